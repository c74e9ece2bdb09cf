/*
 * Pairs a list of HttpLabel entries with a product count held as text. The count is not derived
 * from the list and can differ from its size.
 */
package com.raltevia.eshop.m.http.product.label;

import com.raltevia.eshop.m.http.angel.HttpLabel;
import java.io.Serializable;
import java.util.List;

public class LabelList implements Serializable {
    private List<HttpLabel> labels;
    private String product_count;

    public List<HttpLabel> getLabels() {
        return labels;
    }

    public void setLabels(List<HttpLabel> labels) {
        this.labels = labels;
    }

    public String getProduct_count() {
        return product_count;
    }

    public void setProduct_count(String product_count) {
        this.product_count = product_count;
    }
}
