/*
 * Numeric result codes from server replies, plus a helper that checks a reply's code text against
 * one of them. The values fall into groups: 0, 200 and 300 for success outcomes, 1002xx to 1061xx
 * for product and cart failures, 1080xx and 1090xx for discount purchase failures, and 110008 for
 * the 一元购 game.
 */
package com.raltevia.eshop.vp.common;

import com.raltevia.library.base.app.Pub;

public class ErrorCode {
    /**
     * Success comes in three forms: 0, 200, and 300 when the call succeeded but returned no data.
     */
    public static final int  SUCCESS         = 0;
    public static final int  SUCCESS_200         = 200;
    public static final int  SUCCESS_BUT_NODATA        = 300;

    
    // 商品删除
    public static final int  PRODUCT_HAVE_DOWN         = 100204;
    // 购物车活动结束
    public static final int  SHOPPING_ACTIVITY_STOP         = 106005;
    // 购物车活动结束
    public static final int  SHOPPING_ACTIVITY_END         = 106002;
    // 购物车 配送方式无活动库存
    public static final int  CAR_NOSKU         = 102103;

    // 超值抢购已经结束
    public static final int  DISCOUNT_Activity_END         = 108001;

    
    
    // 已经参加
    public static final int  DISCOUNT_FAIL_001         = 109001;
    // 超过限购
    public static final int  DISCOUNT_FAIL_002         = 109002;
    // 超过限购
    public static final int  DISCOUNT_FAIL_003         = 109003;
    // 来晚了
    public static final int  DISCOUNT_FAIL_004         = 109004;
    // 超过库存
    public static final int  DISCOUNT_FAIL_005         = 109005;
    // 活动结束
    public static final int  DISCOUNT_FAIL_006         = 109006;
    // 还未开始
    public static final int  DISCOUNT_FAIL_007         = 109007;
    // 商品下架
    public static final int  DISCOUNT_FAIL_008         = 109008;
    // 结算失败
    public static final int  DISCOUNT_FAIL_009         = 109009;
    // 重复购买
    public static final int  DISCOUNT_FAIL_010         = 109010;
    
    // 当前等级不能购买此产品
    public static final int  LELEL_FAIL_001         = 106002;
    
    //拼团活动过期
    public static final int  SHOPPINGGROUP_FAIL             = 106007;
    //拼团新名额不足
    public static final int  SHOPPINGGROUP_LITTLE_SKU       = 106008;
    //拼团没有名额
    public static final int  SHOPPINGGROUP_NO_SKU           = 106009;

    /**
     * 110008 is the only code in the 110xxx range.
     */
    public static final int  ONEYUAN_GAME_OVER           = 110008;
    

    
    /**
     * The text is turned into an int with Pub.GetInt, passing 0 as its second argument, and then
     * compared with error by ==. For example, "109004" checked against DISCOUNT_FAIL_004 gives
     * true.
     */
    public static boolean equare(String contentValue, int error) {
        int value = Pub.GetInt(contentValue, 0);
        return value==error;
    }
}
