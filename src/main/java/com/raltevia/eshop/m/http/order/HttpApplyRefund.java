/*
 * Holds the fields of a refund application on an order: return id, freight flag, order id, reason
 * and action ids, comment, order status, total and tax, all as strings with plain getters and
 * setters. Two nested subclasses inherit every field. ApplyRefundSave adds one image string.
 * HttpApplyRefundInfo adds a list of HttpReason entries and a list of Image records, each pairing
 * a return id with one image.
 */
package com.raltevia.eshop.m.http.order;

import com.raltevia.eshop.m.http.HttpReason;

import java.util.List;

public class HttpApplyRefund {

    private String return_id;
    // 是否含邮费 0，无邮费，1含邮费
    private String freight;
    // 订单id
    private String order_id;
    // 退回类型  1无需退回2退回并退款
    private String return_reason_id;
    private String return_action_id;
    private String comment;
    /**
     * Status, total and tax stay as raw strings; nothing in this class parses or checks them, so
     * callers convert them where numbers are needed.
     */
    private String order_status_id;
    private String order_total;
    private String taxation;

    public String getTaxation() {
        return taxation;
    }

    public void setTaxation(String taxation) {
        this.taxation = taxation;
    }

    public String getOrder_status_id() {
        return order_status_id;
    }

    public void setOrder_status_id(String order_status_id) {
        this.order_status_id = order_status_id;
    }

    public String getOrder_total() {
        return order_total;
    }

    public void setOrder_total(String order_total) {
        this.order_total = order_total;
    }

    public String getReturn_id() {
        return return_id;
    }

    public void setReturn_id(String return_id) {
        this.return_id = return_id;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getReturn_reason_id() {
        return return_reason_id;
    }

    public void setReturn_reason_id(String return_reason_id) {
        this.return_reason_id = return_reason_id;
    }

    public String getReturn_action_id() {
        return return_action_id;
    }

    public void setReturn_action_id(String return_action_id) {
        this.return_action_id = return_action_id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public static class ApplyRefundSave extends HttpApplyRefund{
    	//图片，多图
        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
    
    /**
     * Inherits every base field, including return_id, which Image records also carry on their own.
     */
    public static class HttpApplyRefundInfo extends HttpApplyRefund{
   	  	//退货原因
	    private List<HttpReason> reason_list;
	    
	    //图片
	    private List<HttpApplyRefund.Image> image;

        public List<HttpReason> getReason_list() {
            return reason_list;
        }

        public void setReason_list(List<HttpReason> reason_list) {
            this.reason_list = reason_list;
        }

        public List<Image> getImage() {
            return image;
        }

        public void setImage(List<Image> image) {
            this.image = image;
        }
    }
    
    /**
     * Its two fields have package access, so classes in this package can read or set them without
     * the getters and setters.
     */
    public static class Image{
	    //退货单号
	    String return_id;
	    //退货图片
	    String image;
	    
        public String getReturn_id() {
            return return_id;
        }

        public void setReturn_id(String return_id) {
            this.return_id = return_id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
	    
	}
}
