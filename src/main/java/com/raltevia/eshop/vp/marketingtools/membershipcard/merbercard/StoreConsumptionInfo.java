/*
 * Serializable record of five String fields and an int status, reached only through plain getters
 * and setters, so it can travel in a Bundle or Intent extra. money stays a String here, and this
 * class parses no numbers.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.merbercard;

import java.io.Serializable;

public class StoreConsumptionInfo implements Serializable {
    private String created_at;
    private String description;
    private String image;
    private String money;
    /**
     * Holds 0 until setStatus is called.
     */
    private int status;
    private String title;

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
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

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
