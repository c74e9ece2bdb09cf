/*
 * A province entry built on HttpCity's id and name, holding a list of HttpCityJson cities, each of
 * which can carry its own city list.
 */
package com.raltevia.eshop.m.http;

import java.io.Serializable;
import java.util.List;

public class HttpProvinceJson extends HttpCity implements Serializable {
    private List<HttpCityJson> list;

    public List<HttpCityJson> getList() {
        return list;
    }

    public void setList(List<HttpCityJson> list) {
        this.list = list;
    }
}
