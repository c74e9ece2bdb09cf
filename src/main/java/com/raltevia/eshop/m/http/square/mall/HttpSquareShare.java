/*
 * Holds one shared post as text: the sharer's avatar and nickname, an image, a description and a
 * support value. Each is read and written unchanged.
 */
package com.raltevia.eshop.m.http.square.mall;

import java.io.Serializable;

public class HttpSquareShare implements Serializable {
    private String description;
    private String head_img;
    private String image;
    private String nickname;
    /**
     * Held as text, not a number, so callers that count or increment it must parse it first.
     */
    private String support;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSupport() {
        return support;
    }

    public void setSupport(String support) {
        this.support = support;
    }
}
