/*
 * A two-field bean that pairs a datetime string with a remark string through plain accessors,
 * without parsing the datetime.
 */
package com.raltevia.eshop.m.http.order;

import java.io.Serializable;

public class HttpExp implements Serializable {
    private String datetime;
    private String remark;

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
