/*
 * Shared integer codes for results and user actions across screens. Code that sees one of these
 * compares it by value, so each value must stay unique. The values fall into groups: -1, 0 and 1
 * for results; 10 and 100 to 137 for purchase and navigation actions; 10000 to 10010 for events
 * such as login checks, cart updates and countdowns; and -2 to -7 for card and 一元购 flows.
 */
package com.raltevia.eshop.vp.common;

public class ActionType {

    /**
     * FAIL and SUCCESS are 0 and 1, and UNKNOW takes -1 so it stays clear of both.
     */
    public static final int FAIL = 0;
    public static final int SUCCESS = 1;
    public static final int UNKNOW = -1;
    /**
     * 登录校验
     */
    public static final int PRIVATE = 10000;
    /**
     * 水果商城广告位
     */
    public static final int FRUITS_BANNER = 10002;

    /**
     * 专柜加入购物车,更新购物车总数
     */
    public static final int CAR_PRODUCT_NUM = 10003;
    /**
     * 专柜加入购物车,跳转购物车
     */
    public static final int SKU_DETAIL = 10004;
    /**
     * These take 10005 to 10007, between the cart codes at 10003 and 10004 and the countdown codes
     * that start at 10008.
     */
    public static final int BUY_PRODUCT = 10005;
    public static final int SHARE_PRODUCT = 10006;
    public static final int AS_PRODUCT_AGENT = 10007;
    /**
     * 购物车结束倒计时
     */
    public static final int SHOPPING_TIME_END = 10008;
    /**
     * 拼团倒计时
     */
    public static final int SHOPPING_GROUP_ROLL = 10009;
    /**
     * 购物车进行加载
     */
    public static final int ENTER_CAR_LIST = 10010;

    // 意外情况 重新刷新 数据
    public static final int DEFAULT = 10;
    // 普通购买
    public static final int NormalBuy = 100;
    // 加入购物车
    public static final int ShopingCar = 101;
    // 发起拼团
    public static final int ShopingGroup = 102;
    // 加入拼团
    public static final int ShopingGroup_JION = 103;
    // 邀请好友
    public static final int INVITE = 104;
    // 超值团购
    public static final int DISCOUNTBuy = 108;
    // 升级会员
    public static final int LEVELBuy = 109;
    /**
     * Placed after LEVELBuy at 109, these take 110 and 111. The next comment-labelled code,
     * SERVICE_BUY, takes 112.
     */
    public static final int CAR_MAKEORDER = 110;
    public static final int ORDERLIST_BUY = 111;
    // 保单服务
    public static final int SERVICE_BUY = 112;
    // 成为天使,门店购买
    public static final int BE_ANGEL_STORE_BUY = 113;
    // 0元购
    public static final int ONE_YUAN = 137;

    // 到门店
    public static final int TOSTORE = 120;
    // 门店图表
    public static final int PRODUCT_CHART = 121;
    // 门店去到营销分支
    public static final int GO_TO_MYCRO_SHOP = 122;
    //门店去 成为天使
    public static final int beAngel = 123;
    //门店去 全员说
    public static final int toAllUserVioce = 124;
    //点击 广告, 去 扫码 弹出框
    public static final int clickShare = 125;
    //领优惠券
    public static final int toGetCouponFrament = 126;

    //到 个人店铺管理
    public static final int toStoreList = 127;
    //到更多大奖
    public static final int toMorePrize = 128;
    //销量 详情
    public static final int countDetail = 129;
    //规则 详情
    public static final int rule = 130;
    //门店 详情
    public static final int toAngelStore = 131;


    /**
     * These take 132 to 134. ONE_YUAN, listed further up, holds 137, so the next free value in
     * this group is 138.
     */
    public static final int TO_ONE_YUAN_WAITING_LIST = 132;
    public static final int TO_PRODUCT_TITEL_CHANGE_DETAIL = 133;
    public static final int TO_PRODUCT_TITEL_CHANGE_SOURCE = 134;
    // 跳转门店绑定手机
    public static final int BIND_PHONE = 135;
    // 提现
    public static final int WITH_DRAW = 136;


    // 开卡
    public static final int OPEN_CARD = -5;
    // 卡 充值
    public static final int CARD_RECHARGE = -6;
    // 卡 续费
    public static final int CARD_RENEW = -7;
    // 一元购 免费创建
    public static final int ONEYUAN_CREATE = -2;
    // 一元购 升级为会员
    public static final int ONEYUAN_JOIN = -3;
    // 一元购 去参加
    public static final int ONEYUAN_GOTO_JOIN = -4;

}
