/*
 * Groups a specification name with the list of options offered under it, the shape
 * HttpProductDetails keeps in its has_spec_option list.
 */
package com.raltevia.eshop.m.http.product;

import java.io.Serializable;
import java.util.List;

public class HttpHasSpecOption implements Serializable {
    private String spec_name;
    /**
     * Stored and returned by reference, and null until set.
     */
    private List<HttpSpecOption> spec_option;

    public String getSpec_name() {
        return spec_name;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    public List<HttpSpecOption> getSpec_option() {
        return spec_option;
    }

    public void setSpec_option(List<HttpSpecOption> spec_option) {
        this.spec_option = spec_option;
    }
}
