/*
 * Models a channel node that can nest further HttpChannel nodes in chlid, forming a tree as deep
 * as the data goes, and carries a mutable select flag beside its id, name, logo, image and type
 * strings.
 */
package com.raltevia.eshop.m.http.mall;

import java.io.Serializable;
import java.util.List;

public class HttpChannel implements Serializable {
    private String id;
    private String name;
    private String logo;
    private String image;
    private String type;
    /**
     * Null rather than empty when the JSON omits the key, so a recursive walk must check it at
     * each level before descending.
     */
    private List<HttpChannel> chlid;
    /**
     * Starts false unless set; each node keeps its own flag, and setting it on a parent leaves its
     * children unchanged.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<HttpChannel> getChlid() {
        return chlid;
    }

    public void setChlid(List<HttpChannel> chlid) {
        this.chlid = chlid;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
