/*
 * Records one income entry: action_type, amount, created_at, id, image, message, month,
 * product_id, status, the m value and a list of Rebate items. Every field except rebate is a
 * String, so amounts must be parsed before they are summed. No field is validated here, and none
 * is derived from another.
 */
package com.raltevia.eshop.m.http.income;

import com.raltevia.eshop.m.http.Rebate;
import java.io.Serializable;
import java.util.List;

public class HttpInCome implements Serializable {
    private String action_type;
    /**
     * amount is text, so "12.50" and "12.5" are different strings; compare amounts numerically
     * after parsing.
     */
    private String amount;
    private String created_at;
    private String id;
    private String image;
    /**
     * m is stored and returned unchanged; nothing in this class relates it to month or created_at.
     */
    private String m;
    private String message;
    private String month;
    private String product_id;
    /**
     * Holds the given list reference as is and is null when the JSON has no rebate key.
     */
    private List<Rebate> rebate;
    private String status;

    public String getAction_type() {
        return action_type;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public List<Rebate> getRebate() {
        return rebate;
    }

    public void setRebate(List<Rebate> rebate) {
        this.rebate = rebate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
