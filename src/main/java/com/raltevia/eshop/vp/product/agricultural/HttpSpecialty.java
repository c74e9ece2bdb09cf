/*
 * Holds one specialty entry as a serializable bean that Gson fills: an area id, type, name and
 * icon reference, plus the list of products under it, each read and written through plain getters
 * and setters.
 */
package com.raltevia.eshop.vp.product.agricultural;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HttpSpecialty implements Serializable{
    @SerializedName("area_id")
    private String areaId;
    private String type;
    private String name;
    @SerializedName("rel_icon")
    private String relIcon;
    /**
     * Stays null when the JSON has no product key. getProduct returns this list object itself.
     */
    private List<HttpSpecialtyProduct> product;

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setRelIcon(String relIcon) {
        this.relIcon = relIcon;
    }

    public List<HttpSpecialtyProduct> getProduct() {
        return product;
    }

    public String getRelIcon() {
        return relIcon;
    }

    public void setProduct(List<HttpSpecialtyProduct> product) {
        this.product = product;
    }
}
