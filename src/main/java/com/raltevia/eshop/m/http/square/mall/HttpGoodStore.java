/*
 * Describes one store entry for a mall listing: id, name, logo, category name, description, browse
 * count and properties. It also holds a short list of Product previews, each just an image and a
 * product id. All values are text apart from the list. Every accessor stores or returns its field
 * unchanged, so the list is shared by reference and is null until set.
 */
package com.raltevia.eshop.m.http.square.mall;

import java.io.Serializable;
import java.util.List;

public class HttpGoodStore implements Serializable {
    /**
     * A count held as text, so parse it before any arithmetic.
     */
    private String browse_count;
    private String cate_name;
    private String description;
    private String logo;
    private String name;
    /**
     * Each Product carries only an image and a product_id, with no name or price.
     */
    private List<Product> product;
    private String store_id;
    private String store_properties;

    public String getBrowse_count() {
        return browse_count;
    }

    public void setBrowse_count(String browse_count) {
        this.browse_count = browse_count;
    }

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Product> getProduct() {
        return product;
    }

    public void setProduct(List<Product> product) {
        this.product = product;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_properties() {
        return store_properties;
    }

    public void setStore_properties(String store_properties) {
        this.store_properties = store_properties;
    }

    public static class Product implements Serializable {
        private String image;
        private String product_id;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }
    }
}
