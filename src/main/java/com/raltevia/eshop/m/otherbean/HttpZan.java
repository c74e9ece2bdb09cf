/*
 * Plain bean holding three string values, an id, a flag and a count, each exposed through a getter
 * and setter with no checks or conversion.
 */
package com.raltevia.eshop.m.otherbean;

public class HttpZan {
    private String angelID;
    private String isZan;
    private String count;

    public String getAngelID() {
        return angelID;
    }

    public void setAngelID(String angelID) {
        this.angelID = angelID;
    }

    public String getIsZan() {
        return isZan;
    }

    public void setIsZan(String isZan) {
        this.isZan = isZan;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
