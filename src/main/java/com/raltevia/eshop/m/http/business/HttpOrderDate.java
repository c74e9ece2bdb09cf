/*
 * Holds an order's lifecycle timestamps (create, pay, deliver, receive, comment and close) as
 * unparsed strings.
 */
package com.raltevia.eshop.m.http.business;

import java.io.Serializable;

/**
 * Each date is kept exactly as given; no format is checked and nothing is parsed, so any date
 * handling belongs to the caller.
 */
public class HttpOrderDate implements Serializable {
    private String close_date;
    private String create_date;
    private String pay_date;
    private String deliver_date;
    private String receiver_date;
    private String comment_date;

    /**
     * getClose_data and setClose_data read and write the close_date field, so code that looks for
     * a getClose_date accessor will not find one.
     */
    public String getClose_data() {
        return close_date;
    }

    public void setClose_data(String close_date) {
        this.close_date = close_date;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getPay_date() {
        return pay_date;
    }

    public void setPay_date(String pay_date) {
        this.pay_date = pay_date;
    }

    public String getDeliver_date() {
        return deliver_date;
    }

    public void setDeliver_date(String deliver_date) {
        this.deliver_date = deliver_date;
    }

    public String getReceiver_date() {
        return receiver_date;
    }

    public void setReceiver_date(String receiver_date) {
        this.receiver_date = receiver_date;
    }

    public String getComment_date() {
        return comment_date;
    }

    public void setComment_date(String comment_date) {
        this.comment_date = comment_date;
    }
}
