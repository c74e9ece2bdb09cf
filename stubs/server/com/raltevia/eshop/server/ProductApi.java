/* Part of the shop server stand-in: product detail, stock check, group-buy detail, agents, the detail's coupons. */
package com.raltevia.eshop.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class ProductApi {
    private ProductApi() {
    }

    static void register(ShopServer s) {
        s.on("/v1/product/pro_details", ProductApi::details);
        s.on("/v0/product/pro_details_type", req -> {
            JsonObject p = product(req);
            JsonObject o = new JsonObject();
            o.addProperty("product_type", ShopData.str(p, "product_type"));
            return o;
        });
        s.on("/v1/product/pro_details_material", ProductApi::material);
        s.on("/v3/product/other_pro", req -> {
            String id = req.str("product_id");
            List<JsonObject> others = new ArrayList<>();
            for (JsonObject p : MallApi.storeProducts(req.data, req.str("store_id"))) {
                if (!id.equals(ShopData.str(p, "product_id"))) {
                    others.add(p);
                }
            }
            JsonObject page = ShopData.page(MallApi.cards(req.data, others), req);
            JsonObject o = new JsonObject();
            o.add("list", page.get("list"));
            o.addProperty("total", others.size());
            return o;
        });
        s.on("/v3/product/verify_stock", req -> {
            JsonObject p = product(req);
            if (!"1".equals(ShopData.str(p, "status"))) {
                throw new ShopServer.Fail("商品已下架");
            }
            JsonObject sku = sku(req.data, ShopData.str(p, "product_id"), req.str("spec_option_ids"));
            if (sku == null) {
                throw new ShopServer.Fail("请选择商品规格");
            }
            int left = MallApi.num(ShopData.str(sku, "quantity"));
            int want = Math.max(1, req.integer("buy_number", 1));
            if (left <= 0) {
                throw new ShopServer.Fail("该商品已售罄");
            }
            if (want > left) {
                throw new ShopServer.Fail("库存不足，仅剩" + left + "件");
            }
            return new JsonObject();
        });
        s.on("/w2/product/become_agent", req -> {
            JsonObject c = req.login();
            if (!isPartner(c)) {
                throw new ShopServer.Fail("开通微店后才能代理商品");
            }
            becomeAgent(req, c);
            return new JsonObject();
        });
        s.on("/v1/affiliate/become", req -> {
            becomeAgent(req, req.login());
            return new JsonObject();
        });
        s.on("/v1/affiliate/isaffiliate", req -> {
            JsonObject a = agentRow(req.data, ShopData.str(req.login(), "customer_id"), req.str("product_id"));
            JsonObject o = new JsonObject();
            o.addProperty("id", a == null ? 0 : MallApi.num(ShopData.str(a, "id")));
            return o;
        });
        s.on("/w2/product/agent_groupon_detail", req -> {
            JsonObject g = req.data.get("groupons", "activity_id", req.str("activity_id"), "拼团活动不存在");
            return joins(req.data, req.data.rows("groupon_joins", "activity_id", ShopData.str(g, "activity_id")));
        });
        s.on("/w2/product/agent_groupon_roll", req -> {
            List<JsonObject> all = req.data.rows("groupon_joins", j -> true);
            all.sort(Comparator.comparing((JsonObject j) -> ShopData.str(j, "created_at")).reversed());
            return joins(req.data, all.subList(0, Math.min(10, all.size())));
        });
        s.on("/v3/coupon/unconditionalList", req -> {
            JsonObject c = req.customer();
            JsonArray a = new JsonArray();
            for (JsonObject cp : storeCoupons(req.data, req.str("store_id"))) {
                JsonObject o = coupon(cp);
                JsonObject mine = c == null ? null : received(req.data, c, ShopData.str(cp, "id"));
                o.addProperty("use_status", mine == null ? "" : ShopData.str(mine, "status"));
                a.add(o);
            }
            return a.size() == 0 ? null : a;
        });
        s.on("/v3/coupon/maxdiscount", req -> {
            JsonObject p = req.data.first("products", "product_id", req.str("product_id"));
            double price = p == null ? Double.MAX_VALUE : Double.parseDouble(ShopData.str(p, "price"));
            JsonObject best = null;
            for (JsonObject cp : storeCoupons(req.data, req.str("store_id"))) {
                if (Double.parseDouble(ShopData.str(cp, "order_full")) <= price
                        && (best == null || Double.parseDouble(ShopData.str(cp, "price")) > Double.parseDouble(ShopData.str(best, "price")))) {
                    best = cp;
                }
            }
            return best == null ? null : coupon(best);
        });
        s.on("/v3/coupon/receive", req -> {
            JsonObject c = req.login();
            JsonObject cp = req.data.get("coupons", "id", req.need("coupon_id", "优惠券不存在"), "优惠券不存在");
            if (received(req.data, c, ShopData.str(cp, "id")) != null) {
                throw new ShopServer.Fail("您已经领取过该优惠券");
            }
            int taken = req.data.rows("customer_coupons", "coupon_id", ShopData.str(cp, "id")).size();
            if (!ShopData.str(cp, "total").isEmpty() && taken >= MallApi.num(ShopData.str(cp, "total"))) {
                throw new ShopServer.Fail("优惠券已被领完");
            }
            JsonObject row = new JsonObject();
            row.addProperty("customer_id", ShopData.str(c, "customer_id"));
            row.addProperty("coupon_id", ShopData.str(cp, "id"));
            row.addProperty("status", "0");
            row.addProperty("created_at", MallApi.now());
            req.data.insert("customer_coupons", "id", row);
            return coupon(cp);
        });
    }

    private static JsonObject product(Req req) {
        return req.data.get("products", "product_id", req.need("product_id", "商品不存在"), "商品不存在");
    }

    /** 商品详情；带 activity_id 时是拼团商品的详情。 */
    private static Object details(Req req) {
        ShopData d = req.data;
        JsonObject p = product(req);
        if ("2".equals(ShopData.str(p, "status"))) {
            throw new ShopServer.Fail("商品已删除");
        }
        String pid = ShopData.str(p, "product_id");
        JsonObject st = d.first("stores", "store_id", ShopData.str(p, "store_id"));
        JsonObject viewer = req.customer();
        JsonObject o = new JsonObject();
        for (String k : new String[]{"product_id", "store_id", "name", "image", "price", "original_price", "get_price",
                "freight", "shipping", "status", "sales_count"}) {
            o.addProperty(k, ShopData.str(p, k));
        }
        o.addProperty("quantity", MallApi.stock(d, pid));
        o.addProperty("is_cross_board", OrderApi.integer(p, "is_cross_board"));
        o.addProperty("is_weidian", viewer != null && isPartner(viewer) ? "1" : "0");
        JsonObject agent = agentOf(req);
        o.addProperty("is_agent", agent != null && agentRow(d, ShopData.str(agent, "customer_id"), pid) != null ? "1" : "0");
        if (st != null) {
            o.addProperty("store_name", ShopData.str(st, "name"));
            o.addProperty("store_properties", ShopData.str(st, "store_properties"));
            o.addProperty("telephone", ShopData.str(st, "telephone"));
            JsonObject intro = new JsonObject();
            intro.addProperty("logo", ShopData.str(st, "logo"));
            intro.addProperty("store_name", ShopData.str(st, "name"));
            o.add("store_intro", intro);
            JsonArray cert = new JsonArray();
            JsonObject c = new JsonObject();
            c.addProperty("cert_id", "1".equals(ShopData.str(st, "store_properties")) ? "1" : "0");
            cert.add(c);
            o.add("cert", cert);
        }
        o.addProperty("weidian_telephone", agent == null ? "" : ShopData.str(agent, "phone"));
        JsonArray images = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("images")) {
            JsonObject im = new JsonObject();
            im.addProperty("image", e.getAsString());
            im.addProperty("img", e.getAsString());
            im.addProperty("filetype", "IMAGE");
            images.add(im);
        }
        o.add("product_image", images);
        JsonObject desc = new JsonObject();
        JsonArray content = p.getAsJsonArray("content").deepCopy();
        for (JsonElement e : content) {
            JsonObject item = e.getAsJsonObject();
            item.addProperty("fileType", ShopData.str(item, "video").isEmpty() ? "IMAGE" : "VIDEO");
        }
        desc.add("description", content);
        o.add("product_desc", desc);
        if (!ShopData.str(p, "video").isEmpty()) {
            JsonObject video = new JsonObject();
            video.addProperty("image", ShopData.str(p, "image"));
            video.addProperty("video", req.server.url() + "/" + ShopData.str(p, "video"));
            video.addProperty("video_duration", ShopData.str(p, "video_duration"));
            o.add("product_video", video);
        }
        JsonArray specs = specs(d, pid);
        JsonArray skus = skus(d, pid);
        o.add("has_spec_option", specs);
        o.add("product_sku", skus);
        o.addProperty("activity_type", "0");
        String activityId = req.str("activity_id");
        if (!activityId.isEmpty() && !"0".equals(activityId)) {
            JsonObject g = d.get("groupons", "activity_id", activityId, "拼团活动不存在");
            JsonObject info = MallApi.groupon(d, g);
            JsonObject sku = d.first("skus", "sku_id", ShopData.str(g, "sku_id"));
            info.addProperty("id", activityId);
            info.addProperty("type", "1");
            info.addProperty("number", MallApi.num(ShopData.str(g, "number")));
            info.addProperty("quota", MallApi.num(ShopData.str(g, "quota")));
            info.addProperty("sku", sku == null ? 0 : MallApi.num(ShopData.str(sku, "quantity")));
            info.addProperty("spec_option_ids", sku == null ? "" : ShopData.str(sku, "spec_option_ids"));
            info.addProperty("is_begin", MallApi.num(ShopData.str(info, "is_begin")) == 1 ? "1" : "0");
            info.add("has_spec_option", specs.deepCopy());
            info.add("product_sku", skus.deepCopy());
            o.add("activity_info", info);
            o.addProperty("activity_type", "1");
            o.add("button", grouponButtons(p, g));
        }
        return o;
    }

    /** 商品素材：文字、图片和视频，图片与视频给完整地址（保存时直接下载）。 */
    private static JsonObject material(Req req) {
        JsonObject m = product(req).getAsJsonObject("material");
        JsonObject o = new JsonObject();
        for (String k : new String[]{"description", "voice", "recording_time", "url"}) {
            o.addProperty(k, ShopData.str(m, k));
        }
        JsonArray images = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("images")) {
            images.add(req.server.url() + "/" + e.getAsString());
        }
        o.add("images", images);
        o.addProperty("image", images.size() == 0 ? "" : images.get(0).getAsString());
        String video = ShopData.str(m, "video");
        if (!video.isEmpty()) {
            JsonObject movie = new JsonObject();
            movie.addProperty("url", req.server.url() + "/" + video);
            movie.addProperty("thumburl", o.get("image").getAsString());
            o.addProperty("video", req.server.url() + "/" + video);
            o.add("movie", movie);
        }
        return o;
    }

    /** 拼团详情底部按钮：买家“单独购买 / 我要参团”，店主“拼团管理 / 我要参团”。 */
    private static JsonArray grouponButtons(JsonObject p, JsonObject g) {
        JsonArray a = new JsonArray();
        a.add(button("单独购买", "¥" + ShopData.str(p, "price"), "1", "0", 0xFFFF9500));
        a.add(button("我要参团", "¥" + ShopData.str(g, "price"), "2", "0", 0xFFF23030));
        a.add(button("拼团管理", "", "4", "1", 0xFFFF9500));
        a.add(button("我要参团", "¥" + ShopData.str(g, "price"), "2", "1", 0xFFF23030));
        return a;
    }

    private static JsonObject button(String text, String small, String to, String weidian, int color) {
        JsonObject b = new JsonObject();
        b.addProperty("text", text);
        b.addProperty("small_text", small);
        b.addProperty("to", to);
        b.addProperty("is_weidian", weidian);
        b.addProperty("buttonBackColor", color);
        return b;
    }

    /** The spec groups a product's SKUs use: [{spec_name, spec_option: [...]}]. */
    private static JsonArray specs(ShopData d, String pid) {
        Map<String, JsonObject> groups = new TreeMap<>();
        for (JsonObject opt : d.rows("spec_options", "product_id", pid)) {
            JsonObject g = groups.get(ShopData.str(opt, "spec_id"));
            if (g == null) {
                g = new JsonObject();
                g.addProperty("spec_name", ShopData.str(opt, "spec_name"));
                g.add("spec_option", new JsonArray());
                groups.put(ShopData.str(opt, "spec_id"), g);
            }
            g.getAsJsonArray("spec_option").add(opt.deepCopy());
        }
        JsonArray a = new JsonArray();
        for (JsonObject g : groups.values()) {
            a.add(g);
        }
        return a;
    }

    /** The product's SKUs as HttpProductSku: sku is the stock, spec_option_info the options. */
    private static JsonArray skus(ShopData d, String pid) {
        JsonArray a = new JsonArray();
        for (JsonObject sku : d.rows("skus", "product_id", pid)) {
            JsonObject o = new JsonObject();
            o.addProperty("sku_id", ShopData.str(sku, "sku_id"));
            o.addProperty("name", ShopData.str(sku, "name"));
            o.addProperty("s_name", ShopData.str(sku, "name"));
            o.addProperty("sku_name_str", ShopData.str(sku, "spec_option_ids").isEmpty() ? "" : ShopData.str(sku, "name"));
            o.addProperty("spec_option_name", ShopData.str(sku, "name"));
            o.addProperty("price", ShopData.str(sku, "price"));
            o.addProperty("sku", ShopData.str(sku, "quantity"));
            o.addProperty("spec_option_ids", ShopData.str(sku, "spec_option_ids"));
            JsonArray info = new JsonArray();
            for (String id : ids(ShopData.str(sku, "spec_option_ids"))) {
                JsonObject opt = d.first("spec_options", "spec_option_id", id);
                if (opt != null) {
                    info.add(opt.deepCopy());
                }
            }
            o.add("spec_option_info", info);
            JsonArray batch = new JsonArray();
            JsonObject b = new JsonObject();
            b.addProperty("batch_num", "1");
            b.addProperty("batch_price", ShopData.str(sku, "price"));
            b.addProperty("get_price", ShopData.str(sku, "get_price"));
            batch.add(b);
            o.add("product_sku_batch", batch);
            a.add(o);
        }
        return a;
    }

    private static List<String> ids(String s) {
        List<String> out = new ArrayList<>();
        for (String x : s.split(",")) {
            if (!x.trim().isEmpty() && !"0".equals(x.trim())) {
                out.add(x.trim());
            }
        }
        return out;
    }

    /** The SKU whose options are the given ids (in any order); a product without specs has its one SKU. */
    static JsonObject sku(ShopData d, String pid, String specOptionIds) {
        HashSet<String> want = new HashSet<>(ids(specOptionIds));
        for (JsonObject sku : d.rows("skus", "product_id", pid)) {
            if (new HashSet<>(ids(ShopData.str(sku, "spec_option_ids"))).equals(want)) {
                return sku;
            }
        }
        return null;
    }

    static boolean isPartner(JsonObject c) {
        return MallApi.is(c, "is_weidian") || MallApi.is(c, "is_affiliate");
    }

    /** The micro shop the request is made for: agent_id names its owner by weidian_customer_id; else the customer. */
    private static JsonObject agentOf(Req req) {
        String agentId = req.str("agent_id");
        JsonObject c = req.customer();
        if (c != null && isPartner(c)) {
            return c;
        }
        return agentId.isEmpty() ? null : req.data.first("customers", "customer_id", agentId);
    }

    static JsonObject agentRow(ShopData d, String customerId, String productId) {
        List<JsonObject> rows = d.rows("agent_products", a -> customerId.equals(ShopData.str(a, "customer_id"))
                && productId.equals(ShopData.str(a, "product_id")));
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static void becomeAgent(Req req, JsonObject c) {
        JsonObject p = product(req);
        String cid = ShopData.str(c, "customer_id");
        String pid = ShopData.str(p, "product_id");
        if (agentRow(req.data, cid, pid) != null) {
            throw new ShopServer.Fail("您已经代理了该商品");
        }
        JsonObject row = new JsonObject();
        row.addProperty("customer_id", cid);
        row.addProperty("product_id", pid);
        row.addProperty("label_id", "");
        row.addProperty("created_at", MallApi.now());
        req.data.insert("agent_products", "id", row);
    }

    /** Group-buy joins as HttpAgentGrouponDetail: who joined, how many, when. */
    private static JsonArray joins(ShopData d, List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject j : rows) {
            JsonObject who = d.first("customers", "customer_id", ShopData.str(j, "customer_id"));
            JsonObject o = new JsonObject();
            o.addProperty("nickname", who == null ? "" : ShopData.str(who, "nickname"));
            o.addProperty("head_img", who == null ? "" : ShopData.str(who, "head_img"));
            o.addProperty("number", ShopData.str(j, "number"));
            o.addProperty("created_at", ShopData.str(j, "created_at"));
            o.addProperty("time", ShopData.str(j, "created_at"));
            a.add(o);
        }
        return a;
    }

    /** A store's coupons that have not ended. */
    private static List<JsonObject> storeCoupons(ShopData d, String storeId) {
        String today = MallApi.now().substring(0, 10);
        return d.rows("coupons", cp -> storeId.equals(ShopData.str(cp, "store_id"))
                && ShopData.str(cp, "time_end").compareTo(today) >= 0);
    }

    private static JsonObject received(ShopData d, JsonObject c, String couponId) {
        List<JsonObject> rows = d.rows("customer_coupons", r -> ShopData.str(c, "customer_id").equals(ShopData.str(r, "customer_id"))
                && couponId.equals(ShopData.str(r, "coupon_id")));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** A coupon as HttpCoupon. */
    static JsonObject coupon(JsonObject cp) {
        JsonObject o = new JsonObject();
        for (String k : Arrays.asList("id", "coupon_name", "price", "order_full", "time_end")) {
            o.addProperty(k, ShopData.str(cp, k));
        }
        long days = (MallApi.seconds(ShopData.str(cp, "time_end") + " 23:59:59") - System.currentTimeMillis() / 1000) / 86400;
        o.addProperty("remaining_days", String.valueOf(Math.max(0, days)));
        o.addProperty("use_status", "0");
        return o;
    }
}
