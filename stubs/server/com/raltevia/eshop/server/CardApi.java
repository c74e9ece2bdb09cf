/*
 * Part of the shop server stand-in: member cards. cards are the stores' card kinds (type 0 discount, 1 stored value,
 * 2 stored value with discount, 3 counted uses); customer_cards are the cards customers hold (offline cards have
 * no customer until activated); card_logs note balance, use and point changes. A recharge is bought as the card's
 * product through the order/pay flow; once the order is paid, orderPaid (or the next card read) raises the balance.
 */
package com.raltevia.eshop.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.raltevia.eshop.server.ShopData.str;

final class CardApi {
    private CardApi() {
    }

    static void register(ShopServer s) {
        s.on("/c1/center/store_card", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject card : req.data.rows("cards", "store_id", req.need("store_id", "店铺不存在"))) {
                out.add(view(req.data, card, held(req, str(card, "card_id"))));
            }
            return out.size() == 0 ? null : out;
        });
        s.on("/c1/center/index", req -> {
            JsonObject c = req.login();
            sync(req.data, MicroShopApi.id(c));
            String storeId = req.str("store_id");
            JsonObject o = new JsonObject();
            JsonArray mine = new JsonArray();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonObject held : req.data.rows("customer_cards", h -> MicroShopApi.id(c).equals(str(h, "customer_id"))
                    && (storeId.isEmpty() || storeId.equals(str(h, "store_id"))))) {
                JsonObject card = req.data.first("cards", "card_id", str(held, "card_id"));
                if (card != null) {
                    mine.add(view(req.data, card, held));
                    total = total.add(MicroShopApi.money(str(held, "money")));
                }
            }
            JsonArray store = new JsonArray();
            for (JsonObject card : req.data.rows("cards", k -> storeId.isEmpty() || storeId.equals(str(k, "store_id")))) {
                if (held(req, str(card, "card_id")) == null) {
                    store.add(view(req.data, card, null));
                }
            }
            List<JsonObject> used = consumption(req);
            JsonArray consumption = new JsonArray();
            used.stream().limit(3).forEach(consumption::add);
            JsonObject user = new JsonObject();
            user.addProperty("nickname", str(c, "nickname"));
            user.addProperty("head_img", MicroShopApi.head(c));
            user.addProperty("acount", total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            o.add("user_info", user);
            o.add("customer_card", mine);
            o.add("store_card", store);
            o.add("consumption", consumption);
            o.addProperty("get_more", used.size() > 3 ? "1" : "0");
            return o;
        });
        s.on("/c1/center/card_activity", req -> {
            String storeId = req.need("store_id", "店铺不存在");
            JsonObject o = new JsonObject();
            o.addProperty("store_id", storeId);
            o.addProperty("card_count", req.data.rows("cards", "store_id", storeId).size());
            o.addProperty("member_count", req.data.rows("customer_cards", h -> storeId.equals(str(h, "store_id")) && !str(h, "customer_id").isEmpty()).size());
            return o;
        });
        s.on("/c1/center/card_share", req -> ShopData.page(MicroShopApi.says(req, null, req.need("store_id", "店铺不存在")), req));
        s.on("/c1/center/card_recommend", req -> {
            JsonObject c = req.login();
            JsonObject store = req.data.get("stores", "store_id", req.need("store_id", "店铺不存在"), "店铺不存在");
            BigDecimal total = BigDecimal.ZERO;
            for (JsonObject held : req.data.rows("customer_cards", h -> MicroShopApi.id(c).equals(str(h, "customer_id"))
                    && str(store, "store_id").equals(str(h, "store_id")))) {
                total = total.add(MicroShopApi.money(str(held, "money")));
            }
            JsonObject user = MicroShopApi.person(req.data, MicroShopApi.id(c));
            user.addProperty("acount", total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            user.addProperty("vip_notice", str(store, "notice"));
            user.addProperty("store_properties", str(store, "store_properties"));
            JsonArray buys = new JsonArray();
            for (JsonObject order : SellerApi.storeOrders(req.data, str(store, "store_id"))) {
                if (!SellerApi.isPaid(order)) {
                    continue;
                }
                for (JsonObject item : OrderApi.items(req.data, order)) {
                    JsonObject p = req.data.first("products", "product_id", str(item, "product_id"));
                    JsonObject b = MicroShopApi.person(req.data, str(order, "customer_id"));
                    b.addProperty("customer_id", MallApi.num(str(order, "customer_id")));
                    b.addProperty("product_id", str(item, "product_id"));
                    b.addProperty("name", str(item, "product_name"));
                    b.addProperty("image", str(item, "product_pic"));
                    b.addProperty("price", str(item, "sku_price"));
                    b.addProperty("description", p == null ? "" : str(p, "desc"));
                    b.addProperty("pv", p == null ? 0 : MallApi.num(str(p, "pv")));
                    b.addProperty("store_id", MallApi.num(str(store, "store_id")));
                    b.addProperty("store_properties", MallApi.num(str(store, "store_properties")));
                    b.addProperty("buy_count", MallApi.num(str(item, "number")));
                    b.addProperty("service_type", 0);
                    b.addProperty("status", 1);
                    b.addProperty("created_at", str(order, "created_at"));
                    buys.add(b);
                }
            }
            JsonArray recommend = new JsonArray();
            for (JsonObject p : MallApi.storeProducts(req.data, str(store, "store_id"))) {
                JsonObject r = new JsonObject();
                r.addProperty("product_id", MallApi.num(str(p, "product_id")));
                r.addProperty("product_name", str(p, "name"));
                r.addProperty("product_image", str(p, "image"));
                r.addProperty("price", MicroShopApi.money(str(p, "price")).doubleValue());
                r.addProperty("pv", MallApi.num(str(p, "pv")));
                recommend.add(r);
            }
            JsonObject o = new JsonObject();
            o.add("user_info", user);
            o.add("vip_buy", buys);
            o.add("vip_recommend", recommend);
            return o;
        });
        s.on("/c1/center/card_desc", req -> {
            JsonObject card = req.data.get("cards", "card_id", req.need("card_id", "会员卡不存在"), "会员卡不存在");
            JsonObject store = req.data.first("stores", "store_id", str(card, "store_id"));
            JsonObject o = new JsonObject();
            o.addProperty("title", str(card, "title"));
            // what the customer has spent in the card's store, and the card's claim condition (its price spent there)
            BigDecimal spent = BigDecimal.ZERO;
            JsonObject c = req.customer();
            for (JsonObject order : c == null ? new ArrayList<JsonObject>() : SellerApi.storeOrders(req.data, str(card, "store_id"))) {
                if (SellerApi.isPaid(order) && MicroShopApi.id(c).equals(str(order, "customer_id"))) {
                    spent = spent.add(MicroShopApi.money(str(order, "total")));
                }
            }
            o.addProperty("account", spent.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            JsonArray set = new JsonArray();
            JsonObject rule = new JsonObject();
            rule.addProperty("title", str(card, "description"));
            rule.addProperty("above_amount_give", str(card, "price"));
            set.add(rule);
            o.add("set_card", set);
            o.add("detail", view(req.data, card, held(req, str(card, "card_id"))));
            return o;
        });
        s.on("/c1/center/receive_card", req -> {
            JsonObject c = req.login();
            JsonObject card = req.data.get("cards", "card_id", req.need("card_id", "会员卡不存在"), "会员卡不存在");
            String name = req.need("name", "持卡人姓名不能为空!");
            String phone = req.need("phone", "手机号码不能为空!");
            JsonObject given = held(req, str(card, "card_id"));
            if (given != null && MallApi.num(str(given, "is_activation")) == 1) {
                throw new ShopServer.Fail("您已领取过该会员卡");
            }
            if (given != null) {
                // a card given to the customer (source 1, not yet claimed): claiming fills in the holder and activates it
                info(req, given, name, phone);
                given.addProperty("is_activation", 1);
                return new JsonArray();
            }
            JsonObject h = new JsonObject();
            h.addProperty("card_id", str(card, "card_id"));
            h.addProperty("store_id", str(card, "store_id"));
            h.addProperty("customer_id", MicroShopApi.id(c));
            h.addProperty("card_no", "8" + String.format("%03d", MallApi.num(str(card, "store_id"))) + String.format("%06d", req.data.table("customer_cards").size() + 1));
            h.addProperty("offline_no", "");
            h.addProperty("money", "0.00");
            h.addProperty("use_count", str(card, "use_count"));
            h.addProperty("point", "0");
            h.addProperty("belong", "0");
            h.addProperty("source", "1");
            h.addProperty("is_activation", 1);
            info(req, h, name, phone);
            h.addProperty("created_at", MallApi.now());
            req.data.insert("customer_cards", "customer_card_id", h);
            return new JsonArray();
        });
        s.on("/c1/center/card_activated_do", req -> {
            JsonObject h = held(req, req.need("card_id", "会员卡不存在"));
            JsonObject card = req.data.get("cards", "card_id", req.str("card_id"), "会员卡不存在");
            JsonObject c = req.login();
            JsonObject o = new JsonObject();
            o.addProperty("card_id", str(card, "card_id"));
            o.addProperty("store_id", str(card, "store_id"));
            o.addProperty("type", str(card, "type"));
            // a held card's holder, else (and where it has none yet) the customer's own
            o.addProperty("name", h == null || str(h, "name").isEmpty() ? str(c, "nickname") : str(h, "name"));
            o.addProperty("phone", h == null || str(h, "phone").isEmpty() ? str(c, "phone") : str(h, "phone"));
            o.addProperty("sex", h == null || str(h, "sex").isEmpty() ? str(c, "sex") : str(h, "sex"));
            o.addProperty("birthday", h == null ? "" : str(h, "birthday"));
            o.addProperty("offline_no", h == null ? "" : str(h, "offline_no"));
            return o;
        });
        s.on("/c1/center/offline_card_activated", req -> {
            String no = req.need("offline_no", "请输入会员卡号");
            String phone = req.need("phone", "请输入手机号");
            JsonObject h = first(req.data.rows("customer_cards", r -> no.equals(str(r, "offline_no"))
                    && req.str("store_id").equals(str(r, "store_id"))));
            if (h == null || !phone.equals(str(h, "phone"))) {
                throw new ShopServer.Fail("会员卡号或手机号不正确");
            }
            if (!str(h, "customer_id").isEmpty()) {
                throw new ShopServer.Fail("该会员卡已激活");
            }
            JsonObject card = req.data.get("cards", "card_id", str(h, "card_id"), "会员卡不存在");
            JsonObject o = new JsonObject();
            for (String k : new String[]{"card_id", "store_id", "name", "phone", "sex", "birthday", "offline_no"}) {
                o.addProperty(k, str(h, k));
            }
            o.addProperty("type", str(card, "type"));
            return o;
        });
        s.on("/c1/center/card_activated_done", req -> {
            JsonObject c = req.login();
            String name = req.need("name", "持卡人姓名不能为空!");
            String phone = req.need("phone", "手机号码不能为空!");
            req.need("birthday", "会员生日不能为空!");
            String no = req.str("offline_no");
            JsonObject h = no.isEmpty() ? held(req, req.need("card_id", "会员卡不存在"))
                    : first(req.data.rows("customer_cards", r -> no.equals(str(r, "offline_no")) && str(r, "customer_id").isEmpty()));
            if (h == null) {
                throw new ShopServer.Fail("会员卡不存在");
            }
            h.addProperty("customer_id", MicroShopApi.id(c));
            h.addProperty("is_activation", 1);
            info(req, h, name, phone);
            JsonArray out = new JsonArray();
            out.add(str(h, "card_id"));
            return out;
        });
        s.on("/c1/manage/update_userinfo", req -> {
            JsonObject h = mine(req);
            info(req, h, req.need("name", "持卡人姓名不能为空!"), req.need("phone", "手机号码不能为空!"));
            return new JsonArray();
        });
        s.on("/c1/center/card_gift", req -> {
            JsonObject h = mine(req);
            if (str(h, "gift_code").isEmpty()) {
                h.addProperty("gift_code", OrderApi.md5(str(h, "customer_card_id") + str(h, "card_no")).substring(0, 8).toUpperCase());
            }
            JsonObject o = new JsonObject();
            o.addProperty("code", str(h, "gift_code"));
            return o;
        });
        s.on("/c1/center/consum_list", req -> {
            req.login();
            List<JsonObject> list = consumption(req);
            BigDecimal spent = BigDecimal.ZERO;
            for (JsonObject l : list) {
                spent = l.get("status").getAsInt() == 0 ? spent.add(MicroShopApi.money(str(l, "money").substring(1))) : spent;
            }
            JsonObject page = ShopData.page(list, req);
            page.addProperty("total_consumption", spent.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            return list.isEmpty() ? null : page;
        });
        s.on("/c1/manage/card_detail", req -> {
            JsonObject h = mine(req);
            JsonObject card = req.data.get("cards", "card_id", str(h, "card_id"), "会员卡不存在");
            JsonObject o = view(req.data, card, h);
            JsonObject service = new JsonObject();
            for (String k : new String[]{"xufei", "fushu", "xinxi", "tuijian", "fenxiang"}) {
                service.addProperty(k, 1);
            }
            service.addProperty("xufei", "1".equals(str(card, "can_recharge")) ? 1 : 0);
            o.add("service", service);
            o.addProperty("point", str(h, "point"));
            o.addProperty("properties", "3".equals(str(card, "type")) ? "1" : "0");
            o.addProperty("coupon", "");
            o.addProperty("base_card_id", str(card, "card_id"));
            o.addProperty("expired", str(card, "expired"));
            o.addProperty("is_expired", str(card, "expired").isEmpty() || str(card, "expired").compareTo(MallApi.now()) > 0 ? "0" : "1");
            o.addProperty("can_recharge", str(card, "can_recharge"));
            // the card's number; offline_no "0" is a card with no physical card (the detail offers gift and activation)
            o.addProperty("online_no", str(h, "card_no"));
            o.addProperty("offline_no", str(h, "offline_no").isEmpty() ? "0" : str(h, "offline_no"));
            return o;
        });
        s.on("/c1/manage/balance_list", req -> logs(req, "balance"));
        s.on("/c1/manage/usecount_list", req -> logs(req, "usecount"));
        s.on("/c1/manage/point_list", req -> logs(req, "point"));
        s.on("/c1/manage/recommend_reward", req -> {
            JsonObject h = mine(req);
            JsonObject card = req.data.get("cards", "card_id", str(h, "card_id"), "会员卡不存在");
            JsonObject store = req.data.first("stores", "store_id", str(card, "store_id"));
            JsonObject o = new JsonObject();
            o.addProperty("title", str(card, "title"));
            o.addProperty("acount", str(card, "recommend_reward"));
            o.addProperty("logo", store == null ? "" : str(store, "logo"));
            o.addProperty("store_name", store == null ? "" : str(store, "name"));
            o.addProperty("product_id", str(card, "product_id"));
            return o;
        });
        s.on("/c1/order/recharge_sure_card", req -> {
            String no = req.need("card_no", "会员卡不存在");
            String cid = MicroShopApi.id(req.login());
            sync(req.data, cid);
            JsonObject h = first(req.data.rows("customer_cards", r -> cid.equals(str(r, "customer_id"))
                    && (no.equals(str(r, "card_no")) || no.equals(str(r, "card_id")))));
            if (h == null) {
                throw new ShopServer.Fail("会员卡不存在");
            }
            JsonObject card = req.data.get("cards", "card_id", str(h, "card_id"), "会员卡不存在");
            if (!"1".equals(str(card, "can_recharge"))) {
                throw new ShopServer.Fail("该会员卡不支持充值");
            }
            JsonObject o = view(req.data, card, h);
            o.addProperty("card_no", str(h, "card_no"));
            o.addProperty("master_card_id", str(card, "card_id"));
            o.addProperty("can_recharge", str(card, "can_recharge"));
            o.addProperty("point_amount", "1");
            o.addProperty("point_number", "1");
            o.addProperty("postponed_day", "0");
            o.add("fixed_amount", card.has("recharge_amount") ? amounts(card) : new JsonArray());
            o.add("recharge_amount", card.has("recharge_amount") ? card.get("recharge_amount").deepCopy() : new JsonArray());
            o.add("recharge_rule", card.has("recharge_rule") ? card.get("recharge_rule").deepCopy() : new JsonArray());
            return o;
        });
    }

    /**
     * Called when an order is paid (the order/pay area may call it from its paid hook; card reads call it too):
     * each item whose product is a card's recharge product raises the buyer's card by its amount and the bonus of the
     * card's recharge rules (counted cards: uses), once.
     */
    static void orderPaid(ShopData d, JsonObject order) {
        if (!SellerApi.isPaid(order)) {
            return;
        }
        for (JsonObject item : OrderApi.items(d, order)) {
            JsonObject card = str(item, "product_id").isEmpty() ? null : d.first("cards", "product_id", str(item, "product_id"));
            if (card == null || "1".equals(str(item, "card_credited"))) {
                continue;
            }
            item.addProperty("card_credited", "1");
            JsonObject h = first(d.rows("customer_cards", r -> str(order, "customer_id").equals(str(r, "customer_id"))
                    && str(card, "card_id").equals(str(r, "card_id"))));
            if (h == null) {
                continue;
            }
            BigDecimal paid = MicroShopApi.money(str(item, "order_total"));
            if ("3".equals(str(card, "type"))) {
                int uses = MallApi.num(str(item, "number")) * Math.max(1, MallApi.num(str(card, "recharge_uses")));
                h.addProperty("use_count", String.valueOf(MallApi.num(str(h, "use_count")) + uses));
                log(d, h, "usecount", "+" + uses, "充值" + uses + "次", str(order, "order_id"));
            } else {
                BigDecimal add = paid.add(bonus(card, paid));
                h.addProperty("money", MicroShopApi.money(str(h, "money")).add(add).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
                log(d, h, "balance", "+" + add.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString(), "会员卡充值", str(order, "order_id"));
            }
            int points = paid.intValue();
            h.addProperty("point", String.valueOf(MallApi.num(str(h, "point")) + points));
            log(d, h, "point", "+" + points, "充值赠送积分", str(order, "order_id"));
        }
    }

    /** HttpReturns: the card a paid order recharged (activity_type 5 money, 7 uses), or null when it holds no card product. */
    static JsonObject paid(ShopData d, JsonObject order) {
        orderPaid(d, order);
        for (JsonObject item : OrderApi.items(d, order)) {
            JsonObject card = str(item, "product_id").isEmpty() ? null : d.first("cards", "product_id", str(item, "product_id"));
            JsonObject h = card == null ? null : first(d.rows("customer_cards", r -> str(order, "customer_id").equals(str(r, "customer_id"))
                    && str(card, "card_id").equals(str(r, "card_id"))));
            if (h == null || !SellerApi.isPaid(order)) {
                continue;
            }
            JsonObject store = d.first("stores", "store_id", str(card, "store_id"));
            JsonObject o = new JsonObject();
            boolean uses = "3".equals(str(card, "type"));
            o.addProperty("activity_type", uses ? "7" : "5");
            o.addProperty("bussness_name", store == null ? "" : str(store, "name"));
            o.addProperty("card_id", str(card, "card_id"));
            o.addProperty("card_name", str(card, "title"));
            o.addProperty("pay_money", str(item, "order_total"));
            o.addProperty("balance_money", str(h, "money"));
            o.addProperty("pay_count", String.valueOf(MallApi.num(str(item, "number")) * Math.max(1, MallApi.num(str(card, "recharge_uses")))));
            o.addProperty("use_count", str(h, "use_count"));
            o.addProperty("renew_time", "");
            return o;
        }
        return null;
    }

    /** Applies the customer's paid recharge orders not yet credited. */
    private static void sync(ShopData d, String customerId) {
        for (JsonObject order : SellerApi.ordersOf(d, customerId)) {
            orderPaid(d, order);
        }
    }

    /** The bonus of the card's recharge rules [min, max, percent] for a paid amount. */
    private static BigDecimal bonus(JsonObject card, BigDecimal paid) {
        if (!card.has("recharge_rule")) {
            return BigDecimal.ZERO;
        }
        for (com.google.gson.JsonElement e : card.getAsJsonArray("recharge_rule")) {
            JsonArray r = e.getAsJsonArray();
            BigDecimal min = MicroShopApi.money(r.get(0).getAsString());
            BigDecimal max = MicroShopApi.money(r.get(1).getAsString());
            if (paid.compareTo(min) >= 0 && (max.signum() <= 0 || paid.compareTo(max) <= 0)) {
                return paid.multiply(MicroShopApi.money(r.get(2).getAsString())).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_HALF_UP);
            }
        }
        return BigDecimal.ZERO;
    }

    private static JsonArray amounts(JsonObject card) {
        JsonArray out = new JsonArray();
        for (com.google.gson.JsonElement e : card.getAsJsonArray("recharge_amount")) {
            out.add(e.getAsJsonArray().get(0).getAsString());
        }
        return out;
    }

    /** HttpMemberShipCard: a card kind, with the customer's own card when they hold one. */
    private static JsonObject view(ShopData d, JsonObject card, JsonObject held) {
        JsonObject store = d.first("stores", "store_id", str(card, "store_id"));
        JsonObject o = new JsonObject();
        o.addProperty("card_id", str(card, "card_id"));
        o.addProperty("store_id", str(card, "store_id"));
        o.addProperty("store_properties", store == null ? "" : str(store, "store_properties"));
        o.addProperty("title", str(card, "title"));
        o.addProperty("type", str(card, "type"));
        o.addProperty("discount", str(card, "discount"));
        o.addProperty("price", str(card, "price"));
        o.addProperty("image", str(card, "image"));
        o.addProperty("logo", store == null ? "" : str(store, "logo"));
        o.addProperty("product_id", str(card, "product_id"));
        o.addProperty("money", held == null ? str(card, "price") : str(held, "money"));
        o.addProperty("use_count", held == null ? str(card, "use_count") : str(held, "use_count"));
        o.addProperty("is_activation", held == null ? 0 : MallApi.num(str(held, "is_activation")));
        o.addProperty("belong", held == null ? "" : str(held, "belong"));
        o.addProperty("source", held == null ? "1" : str(held, "source"));
        o.addProperty("card_no_or_timer", held == null ? str(card, "description") : str(held, "card_no"));
        o.addProperty("card_no", held == null ? "" : str(held, "card_no"));
        return o;
    }

    /** The logged-in customer's card of a card kind, or null. */
    private static JsonObject held(Req req, String cardId) {
        JsonObject c = req.customer();
        if (c == null) {
            return null;
        }
        return first(req.data.rows("customer_cards", h -> MicroShopApi.id(c).equals(str(h, "customer_id")) && cardId.equals(str(h, "card_id"))));
    }

    /** The logged-in customer's card named by card_id (the card kind, or the card number). */
    private static JsonObject mine(Req req) {
        String cid = MicroShopApi.id(req.login());
        sync(req.data, cid);
        String id = req.need("card_id", "会员卡不存在");
        JsonObject h = first(req.data.rows("customer_cards", r -> cid.equals(str(r, "customer_id"))
                && (id.equals(str(r, "card_id")) || id.equals(str(r, "card_no")))));
        if (h == null) {
            throw new ShopServer.Fail("您还没有该会员卡");
        }
        return h;
    }

    private static void info(Req req, JsonObject h, String name, String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw new ShopServer.Fail("请输入正确的手机号码");
        }
        h.addProperty("name", name);
        h.addProperty("phone", phone);
        h.addProperty("sex", req.str("sex").isEmpty() ? "1" : req.str("sex"));
        h.addProperty("birthday", req.str("birthday"));
    }

    /** BanlanseBean / PointBean: a page of the card's logs of a kind, with the card's balance, uses or points. */
    private static Object logs(Req req, String kind) {
        JsonObject h = mine(req);
        List<JsonObject> rows = req.data.rows("card_logs", l -> str(h, "customer_card_id").equals(str(l, "customer_card_id")) && kind.equals(str(l, "kind")));
        rows.sort(Comparator.comparing((JsonObject l) -> str(l, "created_at")).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject l : rows) {
            JsonObject o = l.deepCopy();
            String t = str(l, "created_at");
            o.addProperty("ym", t.length() >= 7 ? t.substring(0, 7) : t);
            o.addProperty("m", t.length() >= 7 ? Integer.parseInt(t.substring(5, 7)) + "月" : "");
            o.addProperty("description", str(l, "message"));
            // type 1 is money going out (the screens put the sign before the unsigned amount)
            boolean out = str(l, "amount").startsWith("-");
            String amount = str(l, "amount").replaceFirst("^[+-]", "");
            o.addProperty("right_top", out ? "支出" : "收入");
            o.addProperty("money", amount);
            o.addProperty("use_count", amount);
            o.addProperty("point", amount);
            o.addProperty("type", out ? "1" : "0");
            // points: action_type 1 came with a recharge, 0 with a purchase
            o.addProperty("action_type", str(l, "message").contains("充值") ? "1" : "0");
            o.addProperty("status", "0");
            o.addProperty("pic", "");
            list.add(o);
        }
        JsonObject page = ShopData.page(list, req);
        page.addProperty("acount", str(h, "money"));
        page.addProperty("count", str(h, "use_count"));
        page.addProperty("point", str(h, "point"));
        return page;
    }

    /** StoreConsumptionInfo rows: what the customer's cards of a store paid or received. */
    private static List<JsonObject> consumption(Req req) {
        String cid = MicroShopApi.id(req.login());
        String storeId = req.str("store_id");
        List<JsonObject> rows = req.data.rows("card_logs", l -> cid.equals(str(l, "customer_id")) && "balance".equals(str(l, "kind"))
                && (storeId.isEmpty() || storeId.equals(str(l, "store_id"))));
        rows.sort(Comparator.comparing((JsonObject l) -> str(l, "created_at")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : rows) {
            JsonObject card = req.data.first("cards", "card_id", str(l, "card_id"));
            JsonObject o = new JsonObject();
            o.addProperty("title", card == null ? "" : str(card, "title"));
            o.addProperty("description", str(l, "message"));
            o.addProperty("image", card == null ? "" : str(card, "image"));
            o.addProperty("money", str(l, "amount"));
            o.addProperty("status", str(l, "amount").startsWith("-") ? 0 : 1);
            o.addProperty("created_at", str(l, "created_at"));
            out.add(o);
        }
        return out;
    }

    private static void log(ShopData d, JsonObject h, String kind, String amount, String message, String orderId) {
        JsonObject l = new JsonObject();
        l.addProperty("customer_card_id", str(h, "customer_card_id"));
        l.addProperty("card_id", str(h, "card_id"));
        l.addProperty("customer_id", str(h, "customer_id"));
        l.addProperty("store_id", str(h, "store_id"));
        l.addProperty("kind", kind);
        l.addProperty("amount", amount);
        l.addProperty("message", message);
        l.addProperty("order_id", orderId);
        l.addProperty("created_at", MallApi.now());
        d.insert("card_logs", "id", l);
    }

    private static JsonObject first(List<JsonObject> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }
}
