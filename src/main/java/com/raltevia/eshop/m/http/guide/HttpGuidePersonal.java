/*
 * Holds one guide entry: a_name, name, description, an image string, a store id and a list of
 * HttpStoreProduct items, with getters and setters that store and return values unchanged.
 */
package com.raltevia.eshop.m.http.guide;

import com.raltevia.eshop.m.http.store.HttpStoreProduct;
import java.io.Serializable;
import java.util.List;

public class HttpGuidePersonal implements Serializable {
    private String a_name;
    private String description;
    private String image;
    private String name;
    /**
     * The setter keeps the caller's list reference rather than a copy, so later changes to that
     * list show through getProducts; the field is null when the JSON omits products.
     */
    private List<HttpStoreProduct> products;
    private String store_id;

    public String getA_name() {
        return a_name;
    }

    public void setA_name(String a_name) {
        this.a_name = a_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<HttpStoreProduct> getProducts() {
        return products;
    }

    public void setProducts(List<HttpStoreProduct> products) {
        this.products = products;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }
}
