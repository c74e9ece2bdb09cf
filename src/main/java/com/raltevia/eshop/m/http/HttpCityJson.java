/*
 * A city entry that also carries a nested list of cities, inheriting its own cid and name from
 * HttpCity.
 */
package com.raltevia.eshop.m.http;

import java.io.Serializable;
import java.util.List;

public class HttpCityJson extends HttpCity implements Serializable {
    private List<HttpCity> list;

    public List<HttpCity> getList() {
        return list;
    }

    public void setList(List<HttpCity> list) {
        this.list = list;
    }
}
