/*
 * String markers that record which entry point a flow came from, such as a QR code, a team invite,
 * a group purchase, an order in the one-yuan game or a successful payment. A reader matches them
 * by exact text.
 */
package com.raltevia.eshop.vp.common;

public class PageValue {
    //加入成为微店的人的
    public static final String FROM_CUSTOMER_WX_QRCODE = "from_customer_wx_qrcode";
    //加入成为武魂殿的人的
    public static final String FROM_WX_QRCODE = "from_wx_qrcode";
    //成为我的下属的
    public static final String FROM_MY_LEADER = "from_my_leader";
    //团队邀请下属的
    public static final String FROM_TEAM_SEALS = "from_team_seals";
    //    团队员工邀请下属的
    public static final String FROM_TEAM_STAFF = "from_team_staff";
    //    团队邀请
    public static final String FROM_TEAM_INVITE = "from_team_invite";
    /**
     * These three carry no label. Their values follow the same lower-case "from_" pattern, and
     * every value in the class is distinct.
     */
    public static final String FROM_SHOPPING_GROUP = "from_shopping_group";
    public static final String FROM_ONE_GAME_MAKE_ORDER= "from_one_game_make_order";
    public static final String FROM_PAY_SUCCESS= "from_pay_success";
}
