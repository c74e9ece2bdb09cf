/*
 * Pairs a String name with an int code; code reads 0 until setCode is called.
 */
package com.raltevia.eshop.m.otherbean;

import java.io.Serializable;

public class FightGetNetInfo implements Serializable {
    private String name;
    private int code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
