/*
 * Serializable pair of an id and a display name, both Strings, with plain getters and setters and
 * no checks.
 */
package com.raltevia.eshop.vp.channel.model;

import java.io.Serializable;

public class TabModel implements Serializable {
    private String id;
    private String name;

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
}
