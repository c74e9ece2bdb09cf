/*
 * Holds a customer's name plus two identity strings, identity and real_identity, each with a plain
 * getter and setter.
 */
package com.raltevia.eshop.m.http.order;

import java.io.Serializable;

public class HttpOrderCustomer implements Serializable {
    private String identity;
    private String name;
    /**
     * Stored independently of identity; the class neither compares the two nor derives one from
     * the other.
     */
    private String real_identity;

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReal_identity() {
        return real_identity;
    }

    public void setReal_identity(String real_identity) {
        this.real_identity = real_identity;
    }
}
