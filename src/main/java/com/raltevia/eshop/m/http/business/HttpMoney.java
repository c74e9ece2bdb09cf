/*
 * Holds an account's money figures as strings: usable and frozen amounts for two separate pools
 * (the jhb pair and the balance pair), along with a cumulative figure and a frozen total.
 */
package com.raltevia.eshop.m.http.business;

import java.io.Serializable;

/**
 * frozen_total is stored on its own and not worked out from frozen_jhb and frozen_balance, so it
 * can disagree with their sum if the supplied data does.
 */
public class HttpMoney implements Serializable {
    private String cumulative;
    private String frozen_total;
    private String usable_jhb;
    private String frozen_jhb;
    private String usable_balance;
    private String frozen_balance;

    public String getUsable_jhb() {
        return usable_jhb;
    }

    public void setUsable_jhb(String usable_jhb) {
        this.usable_jhb = usable_jhb;
    }

    public String getFrozen_jhb() {
        return frozen_jhb;
    }

    public void setFrozen_jhb(String frozen_jhb) {
        this.frozen_jhb = frozen_jhb;
    }

    public String getUsable_balance() {
        return usable_balance;
    }

    public void setUsable_balance(String usable_balance) {
        this.usable_balance = usable_balance;
    }

    public String getFrozen_balance() {
        return frozen_balance;
    }

    public void setFrozen_balance(String frozen_balance) {
        this.frozen_balance = frozen_balance;
    }

    public String getCumulative() {
        return cumulative;
    }

    public void setCumulative(String cumulative) {
        this.cumulative = cumulative;
    }

    public String getFrozen_total() {
        return frozen_total;
    }

    public void setFrozen_total(String frozen_total) {
        this.frozen_total = frozen_total;
    }
}
