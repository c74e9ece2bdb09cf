/*
 * Holds the app's H5 page addresses as format templates and turns a page code plus a Bundle into
 * the address to load. Templates with %s are filled by String.format in argument order, and the
 * others are used as they stand. getURLByPage switches on a PageType code. Some cases return a
 * fixed address. Some fill a template from the login state that Config holds (token, customer id,
 * current store id). Some read a WebParams object stored under "web_params" in the Bundle. Any
 * code not listed falls back to a "url" string carried in the Bundle.
 */
package com.raltevia.eshop.vp.common;

import android.os.Bundle;

import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.vp.h5.WebParams;
import com.raltevia.library.base.app.Pub;

/**
 * 存放APP所有H5的地址
 */
public class WebUrl {

    //H5店铺地址
    public static final String H5_STOREINDEX_URL = "http://m.mall.example/store/%s?angel_id=%s";
    //H5集盒微店地址
    public static final String H5_MICRO_SHOP = "http://m.mall.example/weidian/store?agent_id=%s";
    //H5服务集盒店铺地址
    public static final String H5_SERVICE_STOREINDEX_URL = "http://m.mall.example/store/s-%s?angel_id=%s";
    //商城专区
    public static final String H5_SPECIALTY_ACTIVITY_URL = "http://m.mall.example/mall/agricultural";

    /**
     * Takes two arguments in order: the card path segment, then angel_id; the template text is the
     * same as BUY_CARD.
     */
    public static final String H5_VIP_CARD_PRODUCT_URL = "http://m.mall.example/vip-card/%s?angel_id=%s";
    //H5商品地址
    public static final String H5_PRODUCT_URL = "http://m.mall.example/item/%s?agent_id=%s";

    /**
     * Takes three arguments in order: the path segment after tuan/, then activity_id, then
     * agent_id.
     */
    public static final String H5_SHOPPING_PRODUCT_URL = "http://m.mall.example/tuan/%s?activity_id=%s&agent_id=%s";
    /**
     * Filled with a single id; getURLByPage fills it from WebParams.getId() for the one-price calc
     * page.
     */
    public static final String URL_ONE_PRICE_CALC = "http://m.mall.example/onepiece/calc?id=%s";
    /**
     * Takes four arguments in this exact order: product_id, activity_id, game_id, angel_id; a
     * swapped order still formats without error but puts values under the wrong keys.
     */
    public static final String URL_ONE_PRICE_GAME_DETAIL = "http://m.mall.example/onepiece/duobao?product_id=%s&activity_id=%s&game_id=%s&angel_id=%s";
    public static final String URL_ONE_PRICE_REGULAR = "http://m.mall.example/onepiece/regular";
    /**
     * The first argument fills the path after agricultural/, and the second fills area_name.
     */
    public static final String URL_FRUITS = "http://m.mall.example/agricultural/%s?area_name=%s";
    //一元购商品地址
    public static final String URL_ONE_YUAN_RPODUCT_DETAIL_URL = "http://m.mall.example/onepiece/item?product_id=%s&activity_id=%s&angel_id=%s";

    /**
     * Takes one argument, the order_id.
     */
    public static final String URL_RECORD = "http://m.mall.example/activity/free-order?order_id=%s";

    /**
     * Same template text as SHOPPING_GROUP_SHARE, so both give the same address for the same three
     * arguments.
     */
    public static final String H5_MY_FIGHT_GROUP = "http://m.mall.example/tuan/%s?activity_id=%s&angel_id=%s";

    /**
     * Takes one argument, the angel_id.
     */
    public static final String H5_FIGHT_GROUP = "http://m.mall.example/mall/tuan?angel_id=%s";

    /**
     * Same template text as URL_ONE_YUAN_RPODUCT_DETAIL_URL; arguments go in the order product_id,
     * activity_id, angel_id.
     */
    public static final String H5_ONEPIECE = "http://m.mall.example/onepiece/item?product_id=%s&activity_id=%s&angel_id=%s";
    //商城水果地址
    public static final String URL_FRUITS_LIST = "http://m.mall.example/mall/fruit?angel_id=%s";
    //邀请好友
    public static final String INVITE_ANGEL_SHARE = "http://m.mall.example/promotion/angel-enter?angel_id=%s&nickname=%s";
    /**
     * String.format does no URL encoding, so invite_id and nickname go into the query exactly as
     * passed.
     */
    public static final String INVITE_MERCHANT_SHARE = "http://m.mall.example/promotion/seller-enter?invite_id=%s&nickname=%s";
    //圈粉
    public static final String FANS = "http://m.mall.example/user/fans?interviewee_id=%s&angel_id=%s";
    //集客值
    public static final String DIAMOND = "http://m.mall.example/user/values?interviewee_id=%s&angel_id=%s";
    //分享
    public static final String SHOPPING_GROUP_SHARE = "http://m.mall.example/tuan/%s?activity_id=%s&angel_id=%s";
    //精品推荐
    public static final String EVERDAY_RECOMMEND = "http://m.mall.example/mall/daily-items?angel_id=%s";
    /**
     * Takes one argument, the angel_id, like EVERDAY_RECOMMEND above.
     */
    public static final String DAILY_GOOD_SHOPS = "http://m.mall.example/mall/daily-stores?angel_id=%s";
    //小美折扣
    public static final String DISCOUNTLIST = "http://m.mall.example/user/discount-list";
    //品牌专区
    public static final String BRAND_PAGE = "http://m.mall.example/mall/channel?id=%s";
    //品公众号店
    public static final String SHOPLIST = "http://m.mall.example/angel/%s/shop-list";
    //天使文章
    public static final String ANGEL = "http://m.mall.example/help/angel?help_from=Android";
    //邀请好友
    public static final String INVITE_FRIENDS = "http://m.mall.example/user/bind-mobile?angel_id=%s";
    //权益
    public static final String BUY_CARD = "http://m.mall.example/vip-card/%s?angel_id=%s";
    //换羽毛
    public static final String FEATHER = "http://m.mall.example/user/influence?=%s&angel_id=%s";
    /**
     * A fixed address with no placeholders, returned as written.
     */
    public static final String INVITE_ANGEL = "http://m.mall.example/promotion/invite-angel?help_from=Android";
    /**
     * A fixed address; getURLByPage returns it unchanged for WEBPAGE_INVITE_MERCHANT_TAG.
     */
    public static final String INVITE_MERCHANT = "http://m.mall.example/promotion/invite-seller?help_from=Android";
    //URL地址
    public static final String URLPAGE_ABOUNT_WEIDIAN_PROTOCOL = "http://m.mall.example/gift-pack/protocol";
    /**
     * Takes three arguments in order: angel_id, rec_id, plateform.
     */
    public static final String URL_FREE_SHOW = "http://m.mall.example/activity/free-order/result?angel_id=%s&rec_id=%s&plateform=%s";
    /**
     * The single argument becomes the last path segment; getURLByPage fills it from
     * WebParams.getId() for WEBPAGE_H5_SPECIAL.
     */
    public static final String URL_H5_SPECIAL = "http://m.mall.example/lp/%s";
    /**
     * The argument is the article path segment, and the query adds from=App.
     */
    public static final String URL_LONG_ARTICLE = "http://m.mall.example/article/%s?from=App";
    /**
     * Same article path as URL_LONG_ARTICLE, but ends in a bare "?" with no query parameters.
     */
    public static final String URL_WX_LONG_ARTICLE = "http://m.mall.example/article/%s?";
    /**
     * Takes the card_id; URL_VIP_CARD_SHUO below takes the same argument for the desc page.
     */
    public static final String URL_VIP_CARD = "http://m.mall.example/vip-card/discount?card_id=%s";
    public static final String URL_VIP_CARD_SHUO = "http://m.mall.example/vip-card/desc?card_id=%s";
    public static final String URL_MY_GROP = "http://m.mall.example/user/level-points";
    public static final String URL_MY_EP = "http://m.mall.example/user/ep";
    /**
     * Takes two arguments in order: card_id, then gift_customer_id.
     */
    public static final String GIVE_VIP_CARD = "http://m.mall.example/user/vip-card/get-gift?card_id=%s&gift_customer_id=%s";
    public static final String URL_RECRUITMENT = "http://m.mall.example/user/recruitment-application";
    public static final String URL_VUP_PRODUCT_LIST = "http://m.mall.example/user/vip-product";
    public static final String URL_MY_GRADE_HTML = "http://m.mall.example/user/level";
    /**
     * Uses https and takes store id, token, customer id in that order; getURLByPage supplies them
     * from Config.
     */
    public static final String URL_PAGE_CHART_VIEWS_HTML = "https://m.mall.example/seller/chart-views?store_id=%s&token=%s&customer_id=%s";
    public static final String URL_PAGE_SELL_COUNT_HTML = "https://m.mall.example/seller/chart-sales?store_id=%s&token=%s&customer_id=%s";
    /**
     * Takes the store_id; getURLByPage fills it with the current store id from Config.
     */
    public static final String URLPAGE_ABOUNT_CERT = "http://m.mall.example/seller/auth-protocol?store_id=%s";
    public static final String URLPAGE_MY_LOTTERY = "http://m.mall.example/activity/free-order";
    public static final String AGREEMENT = "http://m.mall.example/help/service-agreement";
    public static final String RULE = "http://m.mall.example/help/rule";
    public static final String INTRODUCTION = "http://m.mall.example/about/company-introduction";
    /**
     * Uses the custom jihe scheme instead of http, so it is an app link address and not a web
     * page.
     */
    public static final String SCHEME_MARKET = "jihe://app.mall.example?from=market&type=activity";
    /**
     * A fixed address on a different host, with its page_id and preview flag already in the query.
     */
    public static final String URL_MARKET_ACTIVITY = "http://w1.mall.example/?page_id=11936&qfy_preview=1";
    //活动
    public static final String PROJECT_DETAILS = "http://m.mall.example/special/%s?angel_id=%s";
    //H5集合推荐项目合伙人页面
    public static final String H5_RECRUITING_PARTNERS = "http://m.mall.example/activity/recruit";

    /**
     * A fixed address with no placeholders.
     */
    public static final String URL_GIFT_PACK_URL = "http://m.mall.example/gift-pack/invite";
    //海报H5店铺入口名片
    public static final String ANGELSTOREURL = "http://m.mall.example/angel/%s?angel_id=%s&label_id=%s";
    //海报H5名片制作（天使名片）
    public static final String CREATEPOSTER = "http://m.mall.example/promotion/angel-card?customer_id=%s";
    //海报H5名片制作（商家名片）
    public static final String CREATEPOSTERSTORE = "http://m.mall.example/promotion/business-card?store_id=%s";

    /**
     * Takes only a store_id, while CUSTOMER_VOICE below takes product_id then angel_id for the
     * same share list path.
     */
    public static final String STORE_CUSTOMER_VOICE = "http://m.mall.example/share/list?store_id=%s";
    public static final String CUSTOMER_VOICE = "http://m.mall.example/share/list?product_id=%s&angel_id=%s";

    //返回H5地址
    public static String getURLByPage(int page, Bundle bundleData) {
        // Every branch assigns url or returns, which Java needs before the final return.
        String url;
        // Shared by the cases that read "web_params" from the Bundle; only those cases assign it.
        WebParams webParams;
        // Page codes not listed here reach the default branch, so a new page code needs its own
        // case unless the caller passes a "url" string.
        switch (page) {
            case PageType.WEBPAGE_MY_INTEGRATION:
                // Session values come from Config at call time, so the address reflects whoever is
                // logged in when this runs.
                url = String.format(URL_MY_EP, Config.getCurrToken(), Config.getCurrCustomer().getCustomer_id());
                break;
            case PageType.WEBPAGE_MY_GRADE:
                url = String.format(URL_MY_GRADE_HTML, Config.getCurrToken(), Config.getCurrCustomer().getCustomer_id());
                break;
            case PageType.WEBPAGE_MY_LOTTERY:
                url = URLPAGE_MY_LOTTERY;
                break;
            case PageType.WEBPAGE_MY_GROP:
                url = String.format(URL_MY_GROP, Config.getCurrToken(), Config.getCurrCustomer().getCustomer_id());
                break;
            case PageType.WEBPage_ONE_PRICE_REGULAR:
                url = URL_ONE_PRICE_REGULAR;
                break;
            case PageType.WEBPage_ONE_PRICE_CACL:
                // getSerializable returns null when the key is absent, which is why the null check
                // below leads to an empty address.
                webParams = (WebParams) bundleData.getSerializable("web_params");
                if (webParams != null)
                    url = String.format(URL_ONE_PRICE_CALC, webParams.getId());
                else
                    url = "";
                // Returns "" instead of a half-filled template when no WebParams was passed.
                break;
            case PageType.WEBPage_CREATE_POSTER_TAG:
                webParams = (WebParams) bundleData.getSerializable("web_params");
                // Starts empty, so if nothing below assigns it the method returns "".
                url = "";
                if (webParams != null)
                    url = String.format(CREATEPOSTER, webParams.getCustomerId());
                // the store card always replaces the customer card
                String storeId = "store_id";
                // Pub.IsStringEmpty decides whether the store-card template replaces the
                // customer-card address built above.
                if (!Pub.IsStringEmpty(storeId))
                    url = String.format(CREATEPOSTERSTORE, storeId);
                break;
            case PageType.WEBPAGE_SELL_COUNT_HTML:
                // Arguments are in the template's order: current store id, token, customer id.
                url = String.format(URL_PAGE_SELL_COUNT_HTML, Config.getCurrCustomer().getCurrent_store_id(), Config.getCurrToken(), Config.getCurrCustomer().getCustomer_id());
                break;
            case PageType.WEBPAGE_CHART_VIEWS_HTML:
                url = String.format(URL_PAGE_CHART_VIEWS_HTML, Config.getCurrCustomer().getCurrent_store_id(), Config.getCurrToken(), Config.getCurrCustomer().getCustomer_id());
                break;
            case PageType.WEBPAGE_ABOUNT_CERT:
                // Only the current store id is needed here; the token is not part of this
                // template.
                url = String.format(URLPAGE_ABOUNT_CERT, Config.getCurrCustomer().getCurrent_store_id());
                break;
            case PageType.WEBPAGE_ABOUNT_WEIDIAN_PROTOCOL:
                url = String.format(URLPAGE_ABOUNT_WEIDIAN_PROTOCOL, Config.getCurrCustomer().getCurrent_store_id());
                break;
            case PageType.WEBPAGE_ABOUT_GATHER1:
                url = INTRODUCTION;
                break;
            case PageType.WEBPAGE_ABOUT_GATHER2:
                url = RULE;
                break;
            case PageType.WEBPAGE_ABOUT_GATHER3:
                url = AGREEMENT;
                break;
            case PageType.WEBPAGE_ABOUT_GATHER4:
                url = ANGEL;
                break;
            case PageType.WEBPAGE_INVITE_MERCHANT_TAG:
                url = INVITE_MERCHANT;
                break;
            case PageType.WEBPAGE_H5_SPECIAL:
                // Same lookup as the calc page: the id from WebParams becomes the lp path segment,
                // or the result is "" when none was passed.
                webParams = (WebParams) bundleData.getSerializable("web_params");
                if (webParams != null)
                    url = String.format(URL_H5_SPECIAL, webParams.getId());
                else
                    url = "";
                break;
            case PageType.WEBPage_MARKET_ACTIVITY:
                url = URL_MARKET_ACTIVITY;
                break;
            default:
                // The Bundle must not be null on this path, because getString is called on it
                // directly.
                String string = bundleData.getString("url");
                // Pub.IsStringEmpty decides whether the string is usable, and in that case the
                // method returns "" at once.
                if (Pub.IsStringEmpty(string)) return "";
                url = string;
        }
        // The result is whichever address the matched branch built, possibly "".
        return url;
    }

}
