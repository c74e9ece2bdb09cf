/*
 * Holds one profit entry made of status, message, balance, image and timestamp strings, plus a
 * list of HttpCustomer objects under rebate. The accessors pass values through without copying, so
 * getRebate returns the same list object that was set.
 */
package com.raltevia.eshop.m.http.microshop;

import com.raltevia.eshop.m.http.HttpCustomer;
import java.io.Serializable;
import java.util.List;

public class HttpProfitList implements Serializable {
    private String created_at;
    /**
     * frozen_balance is a string, so it must be parsed before any arithmetic.
     */
    private String frozen_balance;
    private String image;
    private String m;
    private String message;
    /**
     * Null when never set, so callers that iterate over it should check first.
     */
    private List<HttpCustomer> rebate;
    private String status;

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getFrozen_balance() {
        return frozen_balance;
    }

    public void setFrozen_balance(String frozen_balance) {
        this.frozen_balance = frozen_balance;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<HttpCustomer> getRebate() {
        return rebate;
    }

    public void setRebate(List<HttpCustomer> rebate) {
        this.rebate = rebate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
