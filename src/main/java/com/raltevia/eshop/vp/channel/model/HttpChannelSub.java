/*
 * Serializable model holding two lists of RecommendInfo.Banner, banner and brand, each stored and
 * returned as given; HttpChannelPage.ChannelProduct subclasses this type so products share its
 * list type.
 */
package com.raltevia.eshop.vp.channel.model;

import com.raltevia.eshop.m.otherbean.RecommendInfo;
import java.io.Serializable;
import java.util.List;

public class HttpChannelSub implements Serializable {
    private List<RecommendInfo.Banner> banner;
    private List<RecommendInfo.Banner> brand;

    public List<RecommendInfo.Banner> getBanner() {
        return banner;
    }

    public void setBanner(List<RecommendInfo.Banner> banner) {
        this.banner = banner;
    }

    public List<RecommendInfo.Banner> getBrand() {
        return brand;
    }

    public void setBrand(List<RecommendInfo.Banner> brand) {
        this.brand = brand;
    }
}
