/*
 * Relative API paths without a host, under /v1 or, for PV_UPDATE, /v0 version prefixes.
 */
package com.raltevia.eshop.vp.common;

public class Url {

    //////////////////////公用地址//////////////////////////////
    public static final String IS_LOGIN = "/v1/islogin";
    public static final String CUSTOMER_INFO = "/v1/customer/getinfo";

    //////////////////////商城模块//////////////////////////////
    public static final String PRO_DETAIL = "/v1/product/pro_details"; //商品详情
    public static final String PV_UPDATE = "/v0/pv/update"; //天使更新PV

}
