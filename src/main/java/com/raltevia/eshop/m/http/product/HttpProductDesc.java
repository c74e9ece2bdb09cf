/*
 * Wraps the ordered list of HttpDescription blocks that make up a product's description, held by
 * HttpProductDetails as product_desc.
 */
package com.raltevia.eshop.m.http.product;

import java.io.Serializable;
import java.util.List;

public class HttpProductDesc implements Serializable {
    private List<HttpDescription> description;

    public List<HttpDescription> getDescription() {
        return description;
    }

    public void setDescription(List<HttpDescription> description) {
        this.description = description;
    }
}
