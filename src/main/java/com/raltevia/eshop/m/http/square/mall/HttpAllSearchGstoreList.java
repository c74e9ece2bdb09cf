/*
 * Holds one store hit of a search result: id, name, logo and description as text, plus an int
 * properties value.
 */
package com.raltevia.eshop.m.http.square.mall;

import java.io.Serializable;

public class HttpAllSearchGstoreList implements Serializable {
    private String description;
    private String id;
    private String logo;
    private String name;
    /**
     * An int here, whereas HttpGoodStore and HttpStoreInfo keep store_properties as text. It is 0
     * until set.
     */
    private int properties;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public int getProperties() {
        return properties;
    }

    public void setProperties(int properties) {
        this.properties = properties;
    }
}
