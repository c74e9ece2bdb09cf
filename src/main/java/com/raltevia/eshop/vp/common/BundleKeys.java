/*
 * Shared string keys for putting values into and reading them from argument Bundles passed between
 * screens. A value is found only when the writer and the reader use the same exact text, so the
 * constant's value matters, not its name. All values here are distinct.
 */
package com.raltevia.eshop.vp.common;

public class BundleKeys {
    /**
     * Keys in this file mix snake_case, camelCase and upper case, and each must be used exactly as
     * written.
     */
    public static final String NEW_PRODUCT_ID="new_product_id";
    public static final String SOURCE_PRODUCT_ID="source_product_id";
    public static final String ONE_YUAN_ORDER_MODEL="one_yuan_order_model";
    public static final String ORDER_ID="order_id";
    public static final String ORDER_PRODUCT_ID="order_product_id";
    /**
     * DATA, TYPE and KEY are generic keys, so two values stored under the same one in a single
     * Bundle overwrite each other.
     */
    public static final String DATA = "data";
    public static final String TYPE = "type";
    public static final String PAGE_TYPE= "page_type";
    public static final String USERNAME= "userName";
    public static final String STORE_TYPE= "store_type";
    public static final String BID= "bid";
    public static final String WEB_PARAMS = "web_params";
    public static final String STORE_PARAMS = "store_params";
    public static final String HTTP_PRODUCT_DETAIL = "http_product_detail";
    public static final String TEAMMANAGERMODEL = "teamManageModel";
    public static final String KEY = "key";
    /**
     * The value keeps its camelCase spelling, "isShowClassification".
     */
    public static final String ISSHOWCLASSIFICATION = "isShowClassification";
    public static final String CHILD_ID="child_id";
    public static final String ACTIVITY_ID="activity_id";
    /**
     * STATUE maps to "statue", while STATUE_ID maps to "status_id", so the two differ in more than
     * their suffix.
     */
    public static final String STATUE="statue";
    public static final String STATUE_ID="status_id";
    public static final String STORE_INFO= "store_info";
    public static final String STORE_PROPERTIES= "store_properties";
    public static final String PRODUCT_ID = "product_id";
    public static final String CUSTOMER_ID = "customer_id";
    public static final String PARENT_ID = "parent_id";
    public static final String WEIDIAN_ID = "weidian_id";
    /**
     * The value is the mixed-case "HttpProductSku", unlike the lower-case PRODUCT_ID key.
     */
    public static final String HTTP_PRODUCT_SKU = "HttpProductSku";
    public static final String ID = "id";
    public static final String TAG = "tag";
    /**
     * The constant is named CITY, but its key text is "httpCity".
     */
    public static final String CITY = "httpCity";
    public static final String CONTENT_KEY = "content_key";
    public static final String COUPON="coupon";
    public static final String MEMBERSHIP_CARD="membership_card";
    public static final String LIST = "list";
    public static final String CARD_ID = "card_id";

    // 提供 跳转成为天使的页面
    public static final String STORE_ID = "store_id";
    /**
     * NEED_UPLOAD_LICENCE and BIND_PHONE_SUBMIT_TEXT use their own upper-case names as key text.
     */
    public static final String NEED_UPLOAD_LICENCE = "NEED_UPLOAD_LICENCE";
    public static final String BIND_PHONE_SUBMIT_TEXT = "BIND_PHONE_SUBMIT_TEXT";

    /**
     * "game_id" is distinct from "id" and "activity_id", so each of these identifiers can sit in
     * the same Bundle.
     */
    public static final String GAME_ID = "game_id";

}
