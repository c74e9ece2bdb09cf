/*
 * Adds a viewed string to everything inherited from HttpHotProduct.
 */
package com.raltevia.eshop.m.http.square.mall;

public class HttpRecommendProduct extends HttpHotProduct{

    private String viewed;

    public String getViewed() {
        return viewed;
    }

    public void setViewed(String viewed) {
        this.viewed = viewed;
    }
}
