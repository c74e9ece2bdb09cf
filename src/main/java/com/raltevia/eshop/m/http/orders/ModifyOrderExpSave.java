/*
 * Serializable form for changing an order's shipping details. It carries order and store ids, the
 * new courier code and tracking number, the old pair they replace, and a reason text, all strings
 * with getters and setters.
 */
package com.raltevia.eshop.m.http.orders;

import java.io.Serializable;

public class ModifyOrderExpSave implements Serializable {

    //订单ID
    private String order_id;
    //门店ID
    private String store_id;

    //物流公司
    private String exp_code;
    //物流单号
    private String exp_no;

    //原始物流公司
    private String old_exp_code;
    //原始物流单号
    private String old_exp_no;
    
    private String info;	//修改物流理由
    

    public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getExp_code() {
        return exp_code;
    }

    public void setExp_code(String exp_code) {
        this.exp_code = exp_code;
    }

    public String getExp_no() {
        return exp_no;
    }

    public void setExp_no(String exp_no) {
        this.exp_no = exp_no;
    }

    /**
     * The old pair sits beside the new one, so both values travel together in a single object;
     * nothing here checks that they differ.
     */
    public String getOld_exp_code() {
        return old_exp_code;
    }

    public void setOld_exp_code(String old_exp_code) {
        this.old_exp_code = old_exp_code;
    }

    public String getOld_exp_no() {
        return old_exp_no;
    }

    public void setOld_exp_no(String old_exp_no) {
        this.old_exp_no = old_exp_no;
    }
}
