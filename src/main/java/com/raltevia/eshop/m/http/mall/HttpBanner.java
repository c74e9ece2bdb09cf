/*
 * Holds one banner's display data (banner, name, desc) together with share_title, share_content,
 * share_img and a special_id, all as strings with direct getters and setters.
 */
package com.raltevia.eshop.m.http.mall;

import java.io.Serializable;

public class HttpBanner implements Serializable {
    private String banner;
    private String desc;
    private String name;
    /**
     * The three share_ fields are set independently, so a banner with a share_title but a null
     * share_img is accepted; any code that reads them for sharing needs its own null checks.
     */
    private String share_content;
    private String share_img;
    private String share_title;
    private String special_id;

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getSpecial_id() {
        return special_id;
    }

    public void setSpecial_id(String special_id) {
        this.special_id = special_id;
    }
}
