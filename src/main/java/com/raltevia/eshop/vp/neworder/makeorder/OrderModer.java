/*
 * Holds the settings of one order being placed: product, SKU and quantity, address, payment
 * choices, coupons, comments, and the ids that exist once orders are created. It is mostly plain
 * fields with accessors. A few readers derive values: getPageFrom falls back to the product's buy
 * type, isCrossBoard reads the product's flag, getProductIdByWhatEven tries the product and then
 * the order, and getOrder_idsString joins the order ids. Because the class is Serializable,
 * writing it out fails with NotSerializableException if any non-null field holds a type that is
 * not serializable.
 */
package com.raltevia.eshop.vp.neworder.makeorder;

import com.raltevia.eshop.m.http.coupons.HttpCoupon;
import com.raltevia.eshop.m.http.orders.HttpOrders;
import com.raltevia.eshop.m.http.product.HttpProductDetails;
import com.raltevia.eshop.m.http.product.HttpProductSku;
import com.raltevia.eshop.m.otherbean.KV;
import com.raltevia.eshop.vp.neworder.makeorder.carorder.CarOrderModel;

import java.io.Serializable;
import java.util.List;

/**
 * 下单配置的数据
 */

public class OrderModer implements Serializable {
    /**
     * SKU ID
     */
    private String sku_id;
    /**
     * 产品详情
     */
    private HttpProductDetails httpProductDetails;

    /**
     * 地址ID
     */
    private String addressID;
    /**
     * 商品购买数量
     */
    private int number;
    /**
     * 规格
     */
    private HttpProductSku sku;
    /**
     * 订单ID
     */
    private String orderID;
    /**
     * 0 means unset; getPageFrom then answers with the product's buy type.
     */
    private int pageFrom=0;
    private boolean isPayEnd=false;
    private boolean is_hiding;
    private boolean is_become_affiliate;
    private boolean is_jhb;
    /**
     * 是否是购物车
     */
    private boolean isShoppingCar;
    private String typePay;
    private HttpOrders httpOrders;
    /**
     * Starts at -1 rather than 0, so until setBanlance runs it can be told apart from a zero
     * balance.
     */
    private double banlance=-1;




    /**
     * 是否是VIP支付
     */
    private boolean  vipPay;
    /**
     * 留言备注
     */
    private List<KV> comments;

    /**
     * Package-private, so classes in this package can also reach it without the accessors.
     */
    CarOrderModel carOrderModel;
    private String affiliate_id;

    /**
     * 留言备注
     */
    private String comment;
    private double needPay;
      private double user_jhb;
    private String storeId;
    /**
     * groupon_id, activity_type, activity_id and taxation default to "0" rather than null, so
     * their getters return "0" until a setter runs.
     */
    private String groupon_id="0";
    private String service_type;
    private String cart_ids;
    private List<String> order_ids;
    private String real_get_number;
    private String card_number;
    private String total_money;
    private String tel;
    /**
     * 是否含有跨境商品
     */
    private boolean containsCrossBoard;

    private String activity_type="0";
    private String activity_id="0";
    private String taxation="0";
    private String type;
    private String plat_cid;
    private String activity_shipping_type;
    /**
     * Public fields with no accessors, read and written directly.
     */
    public HttpCoupon store_coupon;
    public HttpCoupon plat_coupon;
    public String getPlat_cid() {
        return plat_cid;
    }

    public void setPlat_cid(String plat_cid) {
        this.plat_cid = plat_cid;
    }

    public String getActivity_shipping_type() {
        return activity_shipping_type;
    }

    public void setActivity_shipping_type(String activity_shipping_type) {
        this.activity_shipping_type = activity_shipping_type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Set by callers and not computed from the product; isCrossBoard reads the product details
     * instead.
     */
    public boolean isContainsCrossBoard() {
        return containsCrossBoard;
    }

    public void setContainsCrossBoard(boolean containsCrossBoard) {
        this.containsCrossBoard = containsCrossBoard;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getTaxation() {
        return taxation;
    }

    public void setTaxation(String taxation) {
        this.taxation = taxation;
    }

    public String getReal_get_number() {
        return real_get_number;
    }

    public void setReal_get_number(String real_get_number) {
        this.real_get_number = real_get_number;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public boolean isVipPay() {
        return vipPay;
    }

    public void setVipPay(boolean vipPay) {
        this.vipPay = vipPay;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public double getNeedPay() {
        return needPay;
    }

    public void setNeedPay(double needPay) {
        this.needPay = needPay;
    }

    public double getUser_jhb() {
        return user_jhb;
    }

    public void setUser_jhb(double user_jhb) {
        this.user_jhb = user_jhb;
    }

    public List<String> getOrder_ids() {
        return order_ids;
    }

    /**
     * Joins order_ids with "|" and leaves no trailing separator: ["a","b"] gives "a|b", and an
     * empty list gives "". order_ids must be set first, because a null list makes the for-each
     * throw NullPointerException.
     */
    public String getOrder_idsString() {
        String ids="";
        for (String id : getOrder_ids()) {
            ids+=id;
            ids+="|";
        }
        // The loop leaves a "|" after the last id, which this removes; the length check stops an
        // empty list from calling substring(0, -1).
        if(ids.length()>0)
            ids=ids.substring(0,ids.length()-1);
        return ids;
    }

    public void setOrder_ids(List<String> order_ids) {
        this.order_ids = order_ids;
    }

    public String getCart_ids() {
        return cart_ids;
    }

    public void setCart_ids(String cart_ids) {
        this.cart_ids = cart_ids;
    }

    public double getBanlance() {
        return banlance;
    }

    public void setBanlance(double banlance) {
        this.banlance = banlance;
    }

    public String getService_type() {
        return service_type;
    }

    public String getGroupon_id() {
        return groupon_id;
    }

    public void setGroupon_id(String groupon_id) {
        this.groupon_id = groupon_id;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getAffiliate_id() {
        return affiliate_id;
    }

    public void setAffiliate_id(String affiliate_id) {
        this.affiliate_id = affiliate_id;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public CarOrderModel getCarOrderModel() {
        return carOrderModel;
    }

    public void setCarOrderModel(CarOrderModel carOrderModel) {
        this.carOrderModel = carOrderModel;
    }

    public List<KV> getComments() {
        return comments;
    }

    public void setComments(List<KV> comments) {
        this.comments = comments;
    }

    public boolean is_jhb() {
        return is_jhb;
    }

    public void setIs_jhb(boolean is_jhb) {
        this.is_jhb = is_jhb;
    }

    public boolean is_become_affiliate() {
        return is_become_affiliate;
    }

    public void setIs_become_affiliate(boolean is_become_affiliate) {
        this.is_become_affiliate = is_become_affiliate;
    }

    public boolean is_hiding() {
        return is_hiding;
    }

    public void setIs_hiding(boolean is_hiding) {
        this.is_hiding = is_hiding;
    }

    public String getAddressID() {
        return addressID;
    }

    public void setAddressID(String addressID) {
        this.addressID = addressID;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public HttpProductDetails getHttpProductDetails() {
        return httpProductDetails;
    }

    /**
     * Tries the product details first, then the first product of the order, then "". On the order
     * path getOrder_product must be non-null and non-empty, or get(0) throws.
     */
    public String getProductIdByWhatEven(){
        if(getHttpProductDetails()!=null)
            return getHttpProductDetails().getProduct_id();
        else if(getHttpOrders()!=null){
            return getHttpOrders().getOrder_product().get(0).getProduct_id();
        }
        return "";
    }


    public void setHttpProductDetails(HttpProductDetails httpProductDetails) {
        this.httpProductDetails = httpProductDetails;
    }

    public HttpProductSku getSku() {
        return sku;
    }

    public void setSku(HttpProductSku sku) {
        this.sku = sku;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public boolean isPayEnd() {
        return isPayEnd;
    }

    public void setPayEnd(boolean payEnd) {
        isPayEnd = payEnd;
    }

    public String getTypePay() {
        return typePay;
    }

    public void setTypePay(String typePay) {
        this.typePay = typePay;
    }

    public int getPageFrom() {
        // An explicit setPageFrom(0) acts the same as never setting it. In that case
        // httpProductDetails must be set, or getBuyType is called on null and throws
        // NullPointerException.
        if(pageFrom==0)
            return getHttpProductDetails().getBuyType();
        return pageFrom;
    }

    public void setPageFrom(int pageFrom) {
        this.pageFrom = pageFrom;
    }

    public HttpOrders getHttpOrders() {
        return httpOrders;
    }

    public void setHttpOrders(HttpOrders httpOrders) {
        this.httpOrders = httpOrders;
    }

    /**
     * 是否是跨境商品
     */
    public boolean isCrossBoard(){
      // True only when the product's is_cross_board equals 1; without product details it returns
      // false and does not consult containsCrossBoard.
      HttpProductDetails httpProductDetails= getHttpProductDetails();
      if(httpProductDetails!=null){
          return getHttpProductDetails().getIs_cross_board()==1;
      }else {
          return false;
      }
    }
}
