package com.raltevia.eshop.vp.makeorder.car;

public class ActivityType {
    /**
     *     购物车活动类型
     * ACTIONTYPE_NORMAL     普通
     * ACTIONTYPE_SHOPPGROUP 拼团
     * ActionType_LEVLE      会员等级
     * ACTIONTYPE_DISCOUNT   限时折扣
     * ACTIONTYPE_ONEYUAN    一元抢购
     */

    public static final int ACTIONTYPE_NORMAL = 0;
    public static final int ACTIONTYPE_SHOPPGROUP = 1;
    public static final int ActionType_LEVLE = 2;
    public static final int ACTIONTYPE_DISCOUNT = 3;
    /**
     * This value is -2, outside the 0 to 3 run of the other types.
     */
    public static final int ACTIONTYPE_ONEYUAN = -2;


}
