/*
 * Integer ids that name app pages and H5 pages, for code that picks a page by number. The values
 * fall into groups: small ids from 4 to 20; 10110 to 10501 for native pages; 100500 to 100707 for
 * login, school, product and team pages; and 20100 to 20125 for web pages, whose constants mostly
 * start with WEBPAGE_ or WEBPage_. Ids are compared by value, so a new id must not reuse an
 * existing value. Two store and product constants already share 10309.
 */
package com.raltevia.eshop.vp.common;

public class PageType {
    /**
     * This is the only negative id, so it cannot clash with any page code here.
     */
    public static final int PAGE_NULL_ID = -1;
    /*
     * 首页主页 (除了工具其他有主页表示tab首页, 有可能包含附属表示导航页面首页）
     */
    public static final int PAGE_MALL_INDEX = 6;
    /**
     * 关注我的
     */
    public static final int PAGE_ME_MYFOCUS = 5;
    /**
     * 语音
     */
    public static final int PAGE_ANGEL_SAY = 4;
    /*
     * 获取店铺资料
     */
    public static final int PAGE_ANGEL_STORE_OTHER = 9;

    /**
     * 11, 12 and 13 sit among the small ids. 14 is not taken in this class.
     */
    public static final int PAGE_ME_BIND_PHONE = 11;
    public static final int PAGE_ME_PHONENUMBER = 12;
    public static final int PAGE_POPULAR_ANGEL = 13;
    //退出页面，关闭webvieew
    public static final int PAGE_CLOSE_WEBVIEW = 19;
    //将微信号，复制到剪切板
    public static final int PAGE_WE_CHART_FOCUS = 15;
    //    开通会员
    public static final int PAGE_VIPJOIN = 16;
    //    免费领取
    public static final int PAGE_FREE = 17;
    //    开奖记录
    public static final int PAGE_RECORD = 18;
    //关闭webview，返回到主页
    public static final int PAGE_DETAIL_WEBVIEW = 20;
    //    订单
    public static final int PAGE_ORDER_LIST = 10;
    //    我的领导
    public static final int PAGE_MY_GUIDE_TEACHER = 10146;


    //点击搜索货源
    public static final int PAGE_BIG_ANGEL_HOME = 100700;
    //    团队成员
    public static final int PAGE_TEAM_STAFF = 100701;
    //    微信个推or导购类型
    public static final int PAGE_WX_OR_LEADER = 100703;
    //    团队成员-客户管理
    public static final int PAGE_TEAM_CUSTOMER = 100702;
    //    销售管理-》列表
    public static final int PAGE_SELL_MANAGER_LIST = 100704;
    //    销售管理-》列表-》详情
    public static final int PAGE_SELL_MANAGER_DETAIL = 100705;
    //    收益管理
    public static final int PAGE_INCOME_MANAGER = 100706;
    //    微店品牌 ，分类，筛选
    public static final int PAGE_WEIDIAN_BRAND_STORE = 100707;
    //首页 点团队处理
    public static final int PAGE_TEAM_MANAGE = 10143;

    /**
     * These two continue the 20xxx web-page block after WEBPAGE_H5_SPECIAL at 20125 and before it,
     * at 20123 and 20124.
     */
    public static final int WEBPage_ONE_PRICE_CACL = 20123;
    public static final int WEBPage_MARKET_ACTIVITY = 20124;


    //首页 处理
    public static final int Page_CouponList = 10120;
    /**
     * Listed among the 20xxx web constants, this one holds the small value 7. It lies next to
     * PAGE_MALL_INDEX at 6 and below PAGE_ANGEL_STORE_OTHER at 9.
     */
    public static final int Page_INVITE_ANGEL_TAG = 7;
    /**
     * Web ids 20117, 20105 and 20125 fill gaps inside the 201xx range, and WEBPAGE_MY_GRADE at
     * 20118 comes directly after 20117.
     */
    public static final int WEBPage_CREATE_POSTER_TAG = 20117;
    public static final int WEBPAGE_INVITE_MERCHANT_TAG = 20105;
    public static final int WEBPAGE_H5_SPECIAL = 20125;


    //首页 点微信渠号，点我们管理 处理
    public static final int PAGE_WE_CHART_CODE = 10145;


    /**
     * 我的店铺列表
     */
    public static final int PAGE_ME_SHOP_LIST_ID = 10133;
    /**
     * 商品，我的商品
     */
    public static final int PAGE_ME_PRODUCT_MANAGE = 10130;

    //品牌管理
    public static final int PAGE_BRAND_MANAGE = 10141;

    //客户管理
    public static final int PAGE_CUSTOMER_MANAGE = 10142;

    //时间设置
    public static final int PAGE_DATE_MANAGE = 10144;


    /**
     * 10148 and 10149 follow PAGE_MY_GUIDE_TEACHER at 10146 and PAGE_SHARE_INVITE at 10147.
     */
    public static final int PAGE_ME_MY_CROSHOUP = 10148;
    public static final int PAGE_ME_MY_INVITE_MYCRO_SHOP = 10149;

    /**
     * 10147 lies between PAGE_MY_GUIDE_TEACHER at 10146 and PAGE_ME_MY_CROSHOUP at 10148.
     */
    public static final int PAGE_SHARE_INVITE = 10147;


    /*
     * 同学校活动首页
     */
    public static final int PAGE_HOME_ACTIVITY = 100500;
    /**
     * 10500 differs from PAGE_HOME_ACTIVITY at 100500 by one digit, and the two are separate ids.
     */
    public static final int PAGE_BUSINESSCIRCLE_INDEX = 10500;

    /*
     * 同学校活动首页的团
     */
    public static final int PAGE_BUSINESSCIRCLE_RECOMMENDFRIENDS = 10501;

    /*
     * 注册登录首页
     */
    public static final int PAGE_TEL_REGISTER = 100501;
    /*
     * 登录首页
     */
    public static final int PAGE_TEL_LOGIN = 100502;
    /*
     * 登录上位
     */
    public static final int PAGE_LOGIN_HOME = 100503;

    /*
     * 学校
     */
    public static final int PAGE_LEADING_LEVEL = 100504;

    //    超值团购首页
    public static final int PAGE_SHOPGROUP_JHSHOPPINGGROUP = 10210;

    //    商品详情
    public static final int PAGE_PRODUCT_DETAIL = 100600;

    //    商品选项（loadingFragment）
    public static final int PAGE_PRODUCT_OPTION = 100601;


    //    电商商家首页
    public static final int PAGE_IM_BUSINESS_HOME = 10200;

    /**
     * 全部晒单
     */
    public static final int PAGE_PRIZE_MSG_SHARE = 10212;

    /**
     * 选择地址
     */
    public static final int PAGE_SELECT_PRIZE_ADDRESS = 10213;

    //    优惠买单
    public static final int PAGE_DISCOUNT = 10211;
    //    商品管理
    public static final int PAGE_BUSINESS_RELEASE_GOOD = 10110;
    //    商品管理
    public static final int PAGE_BUSINESS_GOOD_MANAGER = 10111;
    //    消息列表
    public static final int PAGE_MESSAGE_LIST_FRAGMENT = 10118;
    /**
     * 10134 lies between PAGE_ME_SHOP_LIST_ID at 10133 and PAGE_ME_MY_GROUPSHOPPING at 10135.
     */
    public static final int PAGE_BUSINESS_PARTNER = 10134;


    // 消息中心
    public static final int PAGE_ME_MAIN_FRAGMENT = 10119;

    /*
     * 我的微店
     */
    public static final int PAGE_ME_MY_GROUPSHOPPING = 10135;


    /**
     * 每日推荐门店
     */
    public final static int PAGE_EVERYDAY_RECOMAND_STORE = 10309;

    /**
     * The store and product recommendation constants on either side both equal 10309. A switch
     * cannot use both as case labels, and a comparison by value treats them as the same page.
     * 10310 is the next value after them.
     */
    public final static int PAGE_STORE_LIST = 10310;


    /**
     * 产品推送列表
     */
    public final static int PAGE_EVERYDAY_RECOMAND_PRODUCT = 10309;

    /*
     * 威营销首页，0元购
     */
    public static final int PAGE_ONE_YUAN_DETAIL = 10136;

    /*
     * 俺的卡包
     */
    public static final int PAGE_ME_VIP_CARD = 10157;
    //   有 会员卡
    public static final int PAGE_CARD_DETAIL_VIP_MESSAGE = 10156;
    //    卡详细信息 页面
    public static final int PAGE_CARD_DETAIL_VIP_DETAIL = 10155;

    //我的门店 处理
    public static final int PAGE_CARD_DETAIL_MERCHANT_STORE = 10154;

    //    续费页面
    public static final int PAGE_CARD_DETAIL_RENEWAL = 10150;
    /**
     * 10151 is part of the card block from 10150 to 10159, whose ids are all distinct.
     */
    public static final int PAGE_CARD_DETAIL_SECOND_CARD = 10151;
    // 共享会员卡
    public static final int PAGE_CARD_SHARE_VIP_CARD = 10152;
    //    希望 请先领卡
    public static final int PAGE_CARD_RECOMMEND_HAS_INCOME = 10153;
    //    当前季节水果
    public static final int PAGE_FRUITS_IN_SEASON = 10159;
    //     充值
    public static final int PAGE_CADR_DETAIL_RECHARGE = 10158;


    /*
     * 0元购
     */
    public static final int PAGE_ONEYUAN = 10137;

    /*
     * 待参加
     */
    public static final int PAGE_ONE_YUAN_WAITING_DETAIL = 10138;
    /**
     * 历史信息
     */
    public static final int PAGE_ONE_YUAN_GAME_DETAIL = 10139;
    /**
     * 游戏规则
     */
    public static final int PAGE_ONE_YUAN_ORDER_EXP = 10140;

    /**
     * h5
     */

    public static final int WEBPAGE_ABOUT_GATHER1 = 20100;
    /**
     * The gather pages use 20100 and 20102 to 20104. 20101 is not taken in this class.
     */
    public static final int WEBPAGE_ABOUT_GATHER2 = 20102;
    public static final int WEBPAGE_ABOUT_GATHER3 = 20103;
    public static final int WEBPAGE_ABOUT_GATHER4 = 20104;
    /**
     * 20108 to 20110 follow the gather ids. Web ids 20105 and 20117 to 20125 are declared
     * elsewhere in the class.
     */
    public static final int WEBPAGE_SELL_COUNT_HTML = 20108;
    public static final int WEBPAGE_CHART_VIEWS_HTML = 20109;
    public static final int WEBPAGE_ABOUNT_CERT = 20110;

    /**
     * 20111 and 20122 lie between the other web ids. 20122 sits directly below
     * WEBPage_ONE_PRICE_CACL at 20123.
     */
    public static final int WEBPAGE_ABOUNT_WEIDIAN_PROTOCOL = 20111;
    public static final int WEBPage_ONE_PRICE_REGULAR = 20122;

    /**
     * 我的成绩
     */
    public static final int WEBPAGE_MY_GRADE = 20118;


    /**
     * 我的抽奖
     */
    public static final int WEBPAGE_MY_LOTTERY = 20119;
    /**
     * 我的团
     */
    public static final int WEBPAGE_MY_GROP = 20120;
    /**
     * 我的积分
     */
    public static final int WEBPAGE_MY_INTEGRATION = 20121;




}
