/*
 * Picks random share titles and descriptions from fixed phrase lists for store, product and angel
 * shares. Each method rebuilds its array on every call, draws an index with a new Random, and
 * returns that entry only when the index is 2 or more, otherwise the first entry.
 */
package com.raltevia.eshop.vp.common;

import com.raltevia.eshop.common.Config;

import java.util.Random;

/**
 * 天使分享title desc等
 */
public class ShareTitleDescUtils {


    /**
     * 生成店铺高B投放的随机标题
     */
    public static String getStoreShareTitle(String shopName) {
        // Every entry has exactly one %s, which String.format fills with shopName.
        String[] titles = {"品质商家---%s的集盒店",
                "%s品牌入驻集盒商城",
                "%s品牌加入集盒商城共同弘扬工匠精神",
                "匠心归来，%s践行新商业文明"};

        int random = new Random().nextInt(titles.length);
        // nextInt(4) yields 0 to 3: 2 or 3 returns that entry, while 0 or 1 both return the first
        // one.
        if (random > 1 && random < titles.length) {
            return String.format(titles[random], shopName);
        }
        return String.format(titles[0], shopName);
    }

    /**
     * 生成店铺高B投放的描述
     */
    public static String getStoreShareDesc(){
        String[] titles = {"集合用户的力量，共同推动品质消费",
                "我负责认真，你们帮我赢……",
                "我们共同努力，一起做一份有温度感的事业"};

        int random = new Random().nextInt(titles.length);
        if (random > 1 && random < titles.length) {
            return titles[random];
        }
        return titles[0];
    }

    /**
     * 生成商品图文描述.组分享。
     */
    public static String getShareSayDesc(){
        // The nickname entry is formatted while the array is built, so Config.getCurrCustomer() is
        // read on every call even when another phrase is picked, and a null customer would throw
        // NullPointerException here.
        String[] titles = {"好东西不应该让它孤独",
                "推荐你一样集盒上的好东西",
                "这是我喜欢的好东西",
                "传播匠品，这是我的态度！",
                "喜欢是为了得到，而爱需要付出。",
                "天使驾到，以后请叫我雷锋。",
                String.format("天使%s捎来的礼物,请查收",Config.getCurrCustomer().getNickname())};

        int random = new Random().nextInt(titles.length);
        if (random > 1 && random < titles.length) {
            return titles[random];
        }
        return titles[0];
    }

    /**
     * 商品分享，成就分享。关于天使分享的Title
     */
    public static String getAngelShareTitle(){
        // Indices 0, 1, 3 and 4 hold the same text, so the nickname title comes back only when
        // nextInt(5) yields 2, one draw in five.
        String[] titles = {"这家集盒天使店很赞哦",
                "这家集盒天使店很赞哦",
                String.format("您的好友%s已经成为天使",Config.getCurrCustomer().getNickname()),
                "这家集盒天使店很赞哦",
                "这家集盒天使店很赞哦"};

        int random = new Random().nextInt(titles.length);
        if (random > 1 && random < titles.length) {
            return titles[random];
        }
        return titles[0];
    }

    /**
     * 商品分享，成就分享，关于天使号分享的Desc
     */
    public static String getAngelShareDesc(){
        String[] descs = {"集盒商城——新一代移动社交电商",
                "每一个人，在这里，都可以有一座购物城",
                "好产品、好服务，从这里开始流淌",
                "我的品质消费、品质生活，以后都会在这里……",
                "集盒商城---重新定义手机开店",
                "和我一起做天使吧，把爱与美好传出去……"};

        int random = new Random().nextInt(descs.length);
        if (random > 1 && random < descs.length) {
            return descs[random];
        }
        return descs[0];
    }

}
