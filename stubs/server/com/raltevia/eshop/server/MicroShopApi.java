/* Part of the shop server stand-in: the partner's micro shop: its page, labels, agent products, shares, customers, income. */
package com.raltevia.eshop.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class MicroShopApi {
    private MicroShopApi() {
    }

    static void register(ShopServer s) {
        s.on("/w2/store/storeinfo", MicroShopApi::storeInfo);
        s.on("/w2/store/label", MicroShopApi::storeLabels);
        s.on("/w2/store/index", MicroShopApi::storeIndex);
        s.on("/v1/affiliate/get_affiliate_product", MicroShopApi::storeIndex);
        s.on("/v1/affiliate/get_share_list", req -> ShopData.page(says(req, partner(req), ""), req));
        s.on("/v1/affiliate/delshare", req -> {
            String cid = id(req.login());
            String sid = req.need("id", "分享不存在");
            if (!req.data.delete("shares", r -> sid.equals(ShopData.str(r, "share_id")) && cid.equals(ShopData.str(r, "customer_id")))) {
                throw new ShopServer.Fail("分享不存在");
            }
            req.data.delete("share_comments", r -> sid.equals(ShopData.str(r, "share_id")));
            return new JsonArray();
        });
        s.on("/v1/affiliate/delsharecomment", req -> {
            String cid = id(req.login());
            String commentId = req.need("id", "评论不存在");
            JsonObject c = req.data.get("share_comments", "id", commentId, "评论不存在");
            JsonObject share = req.data.first("shares", "share_id", ShopData.str(c, "share_id"));
            if (!cid.equals(ShopData.str(c, "customer_id")) && (share == null || !cid.equals(ShopData.str(share, "customer_id")))) {
                throw new ShopServer.Fail("无权删除该评论");
            }
            req.data.delete("share_comments", r -> commentId.equals(ShopData.str(r, "id")));
            return new JsonArray();
        });
        s.on("/v1/affiliate/move_product_to_label", req -> {
            JsonObject row = ProductApi.agentRow(req.data, id(req.login()), req.need("object_id", "商品不存在"));
            if (row == null) {
                throw new ShopServer.Fail("您还没有代理该商品");
            }
            row.addProperty("label_id", labelOf(req, req.str("labels[]")));
            return new JsonArray();
        });
        s.on("/v1/affiliate/get_affiliate_manage_product", req -> manageList(req, false));
        s.on("/w2/product/manage", req -> manageList(req, true));
        s.on("/v1/affiliate/delproduct", req -> {
            JsonObject row = ProductApi.agentRow(req.data, id(req.login()), req.need("product_id", "商品不存在"));
            if (row == null) {
                throw new ShopServer.Fail("商品不存在");
            }
            req.data.delete("agent_products", r -> r == row);
            return new JsonArray();
        });
        s.on("/v1/affiliate/batchdelproduct", req -> {
            List<JsonObject> rows = agentRowsById(req);
            req.data.delete("agent_products", rows::contains);
            return new JsonArray();
        });
        s.on("/v1/affiliate/editsort", req -> {
            JsonObject row = ProductApi.agentRow(req.data, id(req.login()), req.need("product_id", "商品不存在"));
            if (row == null) {
                throw new ShopServer.Fail("商品不存在");
            }
            row.addProperty("sort", req.str("sort"));
            return new JsonArray();
        });
        s.on("/w1/product/sort", req -> {
            String cid = id(req.login());
            for (com.google.gson.JsonElement e : JsonParser.parseString(req.need("sort", "参数错误")).getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                JsonObject row = req.data.first("agent_products", "id", ShopData.str(item, "id"));
                if (row != null && cid.equals(ShopData.str(row, "customer_id"))) {
                    row.addProperty("position", ShopData.str(item, "sort"));
                }
            }
            return new JsonArray();
        });

        s.on("/v1/label/index", req -> labelList(req.data, id(req.login())));
        s.on("/v1/label/add", req -> {
            String cid = id(req.login());
            String name = req.need("label_name", "请输入标签名称");
            if (!req.data.rows("labels", r -> cid.equals(ShopData.str(r, "customer_id")) && name.equals(ShopData.str(r, "label"))).isEmpty()) {
                throw new ShopServer.Fail("该标签已存在");
            }
            JsonObject l = new JsonObject();
            l.addProperty("customer_id", cid);
            l.addProperty("label", name);
            l.addProperty("sort", "0");
            req.data.insert("labels", "label_id", l);
            JsonArray out = new JsonArray();
            out.add(ShopData.str(l, "label_id"));
            return out;
        });
        s.on("/v1/label/edit", req -> {
            label(req).addProperty("label", req.need("label_name", "请输入标签名称"));
            return new JsonArray();
        });
        s.on("/v1/label/del", req -> {
            JsonObject l = label(req);
            String lid = ShopData.str(l, "label_id");
            for (JsonObject a : req.data.rows("agent_products", "label_id", lid)) {
                a.addProperty("label_id", "");
            }
            req.data.delete("labels", r -> r == l);
            return new JsonArray();
        });
        s.on("/v1/label/move", req -> {
            String cid = id(req.login());
            String from = req.need("move_label_id", "请选择标签");
            String to = labelOf(req, req.str("label_id"));
            for (JsonObject a : agentRows(req.data, cid, from)) {
                a.addProperty("label_id", to);
            }
            return new JsonArray();
        });
        s.on("/v1/label/top", req -> {
            JsonObject l = label(req);
            int top = 0;
            for (JsonObject r : req.data.rows("labels", "customer_id", ShopData.str(l, "customer_id"))) {
                top = Math.max(top, MallApi.num(ShopData.str(r, "sort")));
            }
            l.addProperty("sort", String.valueOf(top + 1));
            return new JsonArray();
        });
        s.on("/v1/label/batch_remove_object", req -> {
            String to = labelOf(req, req.str("label_id"));
            for (JsonObject a : agentRowsById(req)) {
                a.addProperty("label_id", to);
            }
            return new JsonArray();
        });

        s.on("/w2/crm/crm_index", req -> {
            String cid = id(req.login());
            JsonObject o = new JsonObject();
            o.addProperty("customer_id", cid);
            o.addProperty("visitor_count", String.valueOf(req.data.rows("visits", "weidian_id", cid).size()));
            o.addProperty("buyer_count", String.valueOf(buyers(req.data, cid).size()));
            o.addProperty("fans_count", String.valueOf(fans(req.data, cid, "0").size()));
            return o;
        });
        s.on("/w2/crm/fans_data", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : fans(req.data, id(req.login()), req.str("type").isEmpty() ? "0" : req.str("type"))) {
                JsonObject o = person(req.data, ShopData.str(f, "customer_id"));
                o.addProperty("become_time", ShopData.str(f, "become_time"));
                o.addProperty("updated_at", ShopData.str(f, "become_time"));
                o.addProperty("total", String.valueOf(SellerApi.ordersOf(req.data, ShopData.str(f, "customer_id")).size()));
                list.add(o);
            }
            JsonObject page = ShopData.page(list, req);
            page.addProperty("today_uv", String.valueOf(todayVisits(req.data, id(req.login()))));
            return page;
        });
        s.on("/w1/crm/visitor_log", req -> {
            String cid = id(req.login());
            List<JsonObject> visits = req.data.rows("visits", "weidian_id", cid);
            visits.sort(Comparator.comparing((JsonObject v) -> ShopData.str(v, "updated_at")).reversed());
            Map<String, JsonArray> byDay = new LinkedHashMap<>();
            for (JsonObject v : visits) {
                String day = ShopData.str(v, "updated_at").length() >= 10 ? ShopData.str(v, "updated_at").substring(0, 10) : "";
                JsonObject o = person(req.data, ShopData.str(v, "customer_id"));
                o.addProperty("key", day);
                o.addProperty("updated_at", ShopData.str(v, "updated_at"));
                byDay.computeIfAbsent(day, k -> new JsonArray()).add(o);
            }
            List<JsonObject> groups = new ArrayList<>();
            for (Map.Entry<String, JsonArray> e : byDay.entrySet()) {
                JsonObject g = new JsonObject();
                g.addProperty("key", e.getKey());
                g.add("log", e.getValue());
                groups.add(g);
            }
            JsonObject page = ShopData.page(groups, req);
            page.addProperty("total", visits.size());
            page.addProperty("today_uv", String.valueOf(todayVisits(req.data, cid)));
            return page;
        });
        s.on("/w1/crm/buyer_log", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> e : buyers(req.data, id(req.login())).entrySet()) {
                JsonObject o = person(req.data, e.getKey());
                o.addProperty("total", String.valueOf(e.getValue().size()));
                String last = "";
                for (JsonObject order : e.getValue()) {
                    last = max(last, SellerApi.time(order));
                }
                o.addProperty("updated_at", last);
                list.add(o);
            }
            return ShopData.page(list, req);
        });
        s.on("/w1/crm/visitor_update", req -> {
            JsonObject c = req.login();
            String weidian = req.str("weidian_id");
            if (weidian.isEmpty() || weidian.equals(id(c))) {
                return new JsonArray();
            }
            List<JsonObject> mine = req.data.rows("visits", v -> weidian.equals(ShopData.str(v, "weidian_id")) && id(c).equals(ShopData.str(v, "customer_id")));
            JsonObject v = mine.isEmpty() ? new JsonObject() : mine.get(0);
            v.addProperty("weidian_id", weidian);
            v.addProperty("customer_id", id(c));
            v.addProperty("count", String.valueOf(MallApi.num(ShopData.str(v, "count")) + 1));
            v.addProperty("updated_at", MallApi.now());
            if (mine.isEmpty()) {
                req.data.insert("visits", "id", v);
            }
            return new JsonArray();
        });
        s.on("/w2/crm/data_index", req -> {
            JsonObject c = req.login();
            String cid = id(c);
            String yesterday = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() - 86400000L));
            String weekAgo = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() - 7 * 86400000L));
            List<JsonObject> orders = SellerApi.partnerOrders(req.data, cid);
            int yOrders = 0;
            int yPaid = 0;
            for (JsonObject o : orders) {
                if (SellerApi.time(o).startsWith(yesterday)) {
                    yOrders++;
                    yPaid += SellerApi.isPaid(o) ? 1 : 0;
                }
            }
            int yVisitors = 0;
            int week = 0;
            for (JsonObject v : req.data.rows("visits", "weidian_id", cid)) {
                yVisitors += ShopData.str(v, "updated_at").startsWith(yesterday) ? 1 : 0;
                week += ShopData.str(v, "updated_at").compareTo(weekAgo) >= 0 ? 1 : 0;
            }
            JsonObject o = new JsonObject();
            o.add("user_info", person(req.data, cid));
            o.addProperty("product_total", agentRows(req.data, cid, "0").size());
            o.addProperty("visitor_total", req.data.rows("visits", "weidian_id", cid).size());
            o.addProperty("sales_total", String.valueOf(orders.size()));
            o.addProperty("profit_total", profit(req.data, cid).get("total_profit").getAsString());
            o.addProperty("yestoday_order", yOrders);
            o.addProperty("yestoday_pay_order", yPaid);
            o.addProperty("yestoday_visitor", yVisitors);
            o.addProperty("seven_visitor", week);
            return o;
        });
        s.on("/w2/store/profit_manage", req -> profit(req.data, id(req.login())));
    }

    // ---- the micro shop page ----

    private static Object storeInfo(Req req) {
        JsonObject c = partner(req);
        JsonObject viewer = req.customer();
        JsonObject store = req.data.first("stores", "customer_id", id(c));
        JsonObject o = new JsonObject();
        o.addProperty("customer_id", id(c));
        o.addProperty("head_img", head(c));
        o.addProperty("nickname", ShopData.str(c, "nickname"));
        o.addProperty("sex", ShopData.str(c, "sex"));
        o.addProperty("total_uv", req.data.rows("visits", "weidian_id", id(c)).size());
        o.addProperty("fans_count", String.valueOf(fans(req.data, id(c), "0").size()));
        o.addProperty("is_self", viewer != null && id(viewer).equals(id(c)) ? "1" : "0");
        o.addProperty("phone_bind", ShopData.str(c, "phone").isEmpty() ? "0" : "1");
        o.addProperty("back_img", store == null ? "" : ShopData.str(store, "bg_img"));
        o.addProperty("affiliate_about", !ShopData.str(c, "affiliate_about").isEmpty() ? ShopData.str(c, "affiliate_about")
                : store == null ? "" : ShopData.str(store, "about"));
        o.addProperty("type", ProductApi.isPartner(c) ? "1" : "0");
        o.addProperty("package_id", 1);
        o.addProperty("store_status", store == null ? 0 : 1);
        return o;
    }

    /** The micro shop's labels: type index (tabs of the shop page), manage and agent (with "全部" first). */
    private static Object storeLabels(Req req) {
        JsonObject c = partner(req);
        JsonObject list = labelList(req.data, id(c));
        JsonArray out = new JsonArray();
        out.add(tab("0", "全部", list.get("product_count").getAsString()));
        for (com.google.gson.JsonElement e : list.getAsJsonArray("labels")) {
            if (!"index".equals(req.str("type")) || MallApi.num(ShopData.str(e.getAsJsonObject(), "count")) > 0) {
                out.add(e);
            }
        }
        if ("index".equals(req.str("type"))) {
            out.add(tab("-1", "分享", String.valueOf(req.data.rows("shares", "customer_id", id(c)).size())));
            int brands = brands(req.data, id(c)).size();
            if (brands > 0) { // the brand hall: the stores of the partner's products
                out.add(tab("-2", "品牌馆", String.valueOf(brands)));
            }
            int groupons = MallApi.groupons(req.data, id(c)).size();
            if (groupons > 0) { // the group-buys of the partner's store
                out.add(tab("-3", "拼团", String.valueOf(groupons)));
            }
        }
        return out;
    }

    /** A tab of the shop page: a label, or one of the shop's own pages (全部, 分享, 品牌馆, 拼团), with its count. */
    private static JsonObject tab(String id, String label, String count) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("label", label);
        o.addProperty("count", count);
        return o;
    }

    /** The products of a label (label_id 0: all; -1: shares; -2: brands); with no agent products, the recommended ones. */
    private static Object storeIndex(Req req) {
        JsonObject c = partner(req);
        String labelId = req.str("label_id");
        if ("-1".equals(labelId)) {
            return ShopData.page(says(req, c, ""), req);
        }
        if ("-2".equals(labelId)) {
            return ShopData.page(brands(req.data, id(c)), req);
        }
        List<JsonObject> list = new ArrayList<>();
        if ("1".equals(req.str("recommend"))) {
            for (JsonObject p : MallApi.onSale(req.data, p -> MallApi.is(p, "hot"))) {
                list.add(angelStore(req.data, null, p, req.customer()));
            }
        } else {
            for (JsonObject a : agentRows(req.data, id(c), labelId)) {
                JsonObject p = req.data.first("products", "product_id", ShopData.str(a, "product_id"));
                if (p != null) {
                    list.add(angelStore(req.data, a, p, req.customer()));
                }
            }
        }
        if (list.isEmpty()) {
            return null;
        }
        JsonObject page = ShopData.page(list, req);
        page.addProperty("can_paginate", !page.get("is_last_page").getAsBoolean());
        page.addProperty("page_data_count", page.getAsJsonArray("list").size());
        page.addProperty("recommend", req.str("recommend"));
        if (page.get("current_page").getAsInt() == 1 && !"1".equals(req.str("recommend"))) {
            page.add("affiliate_share", ShopData.page(says(req, c, ""), req));
        }
        return page;
    }

    /** HttpAngelStore: an agent product row (ar_id) with its product. */
    private static JsonObject angelStore(ShopData d, JsonObject a, JsonObject p, JsonObject viewer) {
        JsonObject o = MallApi.card(d, p);
        String pid = ShopData.str(p, "product_id");
        o.addProperty("ar_id", a == null ? "" : ShopData.str(a, "id"));
        o.addProperty("customer_id", a == null ? "" : ShopData.str(a, "customer_id"));
        o.addProperty("master_store_id", ShopData.str(p, "store_id"));
        o.addProperty("product_name", ShopData.str(p, "name"));
        o.addProperty("description", ShopData.str(p, "desc"));
        o.addProperty("product_status", ShopData.str(p, "status"));
        o.addProperty("type", "1"); // R.string.type_angel_store_good
        o.addProperty("role", "0");
        o.addProperty("label_id", a == null ? "" : ShopData.str(a, "label_id"));
        o.addProperty("sort", a == null ? "0" : ShopData.str(a, "sort"));
        o.addProperty("customer_profit", ShopData.str(p, "get_price"));
        o.addProperty("anti_profit", ShopData.str(p, "get_price"));
        o.addProperty("is_agent", viewer != null && ProductApi.agentRow(d, id(viewer), pid) != null ? "1" : "0");
        o.addProperty("affiliate_num", String.valueOf(d.rows("agent_products", "product_id", pid).size()));
        o.addProperty("sales_count", MallApi.num(ShopData.str(p, "sales_count")));
        o.addProperty("count_trans", d.rows("shares", "product_id", pid).size());
        o.addProperty("share_count", String.valueOf(d.rows("shares", "product_id", pid).size()));
        o.addProperty("page_views", ShopData.str(p, "pv"));
        o.addProperty("support", "0");
        o.addProperty("created_at", a == null ? ShopData.str(p, "created_at") : ShopData.str(a, "created_at"));
        o.addProperty("profit_count", ShopData.str(p, "get_price"));
        o.add("payer", new JsonArray());
        return o;
    }

    /** HttpAngelBrand: the stores of the partner's agent products, each with those products. */
    private static List<JsonObject> brands(ShopData d, String cid) {
        Map<String, JsonObject> byStore = new LinkedHashMap<>();
        for (JsonObject a : agentRows(d, cid, "0")) {
            JsonObject p = d.first("products", "product_id", ShopData.str(a, "product_id"));
            JsonObject st = p == null ? null : d.first("stores", "store_id", ShopData.str(p, "store_id"));
            if (st == null) {
                continue;
            }
            JsonObject b = byStore.computeIfAbsent(ShopData.str(st, "store_id"), k -> {
                JsonObject o = new JsonObject();
                o.addProperty("store_id", k);
                o.addProperty("brand", ShopData.str(st, "name"));
                o.addProperty("logo", ShopData.str(st, "logo"));
                o.addProperty("banner", ShopData.str(st, "bg_img"));
                o.add("products", new JsonArray());
                return o;
            });
            b.getAsJsonArray("products").add(MallApi.card(d, p));
            b.addProperty("product_count", String.valueOf(b.getAsJsonArray("products").size()));
        }
        return new ArrayList<>(byStore.values());
    }

    /** HttpAngelSay rows: the shares of a partner (customer), or of a store's cards (storeId). */
    static List<JsonObject> says(Req req, JsonObject c, String storeId) {
        List<JsonObject> shares = req.data.rows("shares", r -> storeId.isEmpty()
                ? c != null && id(c).equals(ShopData.str(r, "customer_id"))
                : storeId.equals(ShopData.str(r, "store_id")));
        shares.sort(Comparator.comparing((JsonObject r) -> ShopData.str(r, "created_at")).reversed());
        JsonObject viewer = req.customer();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : shares) {
            JsonObject o = new JsonObject();
            String sid = ShopData.str(r, "share_id");
            JsonObject author = person(req.data, ShopData.str(r, "customer_id"));
            o.addProperty("id", sid);
            o.addProperty("share_id", sid);
            o.addProperty("ar_id", ShopData.str(r, "ar_id"));
            o.addProperty("customer_id", ShopData.str(r, "customer_id"));
            o.addProperty("nickname", ShopData.str(author, "nickname"));
            o.addProperty("head_img", ShopData.str(author, "head_img"));
            o.addProperty("product_id", ShopData.str(r, "product_id"));
            JsonObject p = req.data.first("products", "product_id", ShopData.str(r, "product_id"));
            o.addProperty("master_store_id", p == null ? ShopData.str(r, "store_id") : ShopData.str(p, "store_id"));
            o.addProperty("title", ShopData.str(r, "title"));
            o.addProperty("description", ShopData.str(r, "description"));
            o.addProperty("type", ShopData.str(r, "type"));
            o.addProperty("url", ShopData.str(r, "url"));
            o.addProperty("video", "");
            o.addProperty("voice", "");
            o.addProperty("recording_time", "0");
            String t = ShopData.str(r, "created_at");
            o.addProperty("created_at", t);
            o.addProperty("date", t.length() >= 10 ? t.substring(0, 10) : t);
            o.addProperty("time", t.length() >= 16 ? t.substring(11, 16) : "");
            o.addProperty("page_views", ShopData.str(r, "page_views"));
            o.addProperty("support", ShopData.str(r, "support"));
            o.addProperty("share_support", ShopData.str(r, "support"));
            boolean liked = viewer != null && !req.data.rows("likes", l -> id(viewer).equals(ShopData.str(l, "customer_id"))
                    && "share".equals(ShopData.str(l, "type")) && sid.equals(ShopData.str(l, "object_id"))).isEmpty();
            o.addProperty("is_zan", liked ? "1" : "0");
            JsonArray images = new JsonArray();
            if (r.has("images")) {
                for (com.google.gson.JsonElement e : r.getAsJsonArray("images")) {
                    JsonObject img = new JsonObject();
                    img.addProperty("image", e.getAsString());
                    img.addProperty("img", e.getAsString());
                    images.add(img);
                }
            }
            o.add("image", images);
            JsonArray comments = new JsonArray();
            for (JsonObject cm : req.data.rows("share_comments", "share_id", sid)) {
                JsonObject x = new JsonObject();
                x.addProperty("id", ShopData.str(cm, "id"));
                x.addProperty("comment_id", ShopData.str(cm, "id"));
                x.addProperty("share_id", sid);
                x.addProperty("customer_id", ShopData.str(cm, "customer_id"));
                x.addProperty("customer_nickname", ShopData.str(person(req.data, ShopData.str(cm, "customer_id")), "nickname"));
                String to = ShopData.str(cm, "to_customer_id");
                x.addProperty("to_customer_nickname", to.isEmpty() ? "" : ShopData.str(person(req.data, to), "nickname"));
                x.addProperty("description", ShopData.str(cm, "description"));
                comments.add(x);
            }
            o.add("share_comments", comments);
            o.addProperty("comment_count", String.valueOf(comments.size()));
            out.add(o);
        }
        return out;
    }

    // ---- labels and agent products ----

    /** LabelList: the customer's labels (top first) with their product counts, and the count of all agent products. */
    static JsonObject labelList(ShopData d, String cid) {
        List<JsonObject> labels = d.rows("labels", "customer_id", cid);
        labels.sort(Comparator.comparing((JsonObject l) -> -MallApi.num(ShopData.str(l, "sort")))
                .thenComparing(l -> MallApi.num(ShopData.str(l, "label_id"))));
        JsonArray arr = new JsonArray();
        for (JsonObject l : labels) {
            JsonObject o = new JsonObject();
            o.addProperty("id", ShopData.str(l, "label_id"));
            o.addProperty("label", ShopData.str(l, "label"));
            o.addProperty("sc_sort", ShopData.str(l, "sort"));
            o.addProperty("count", String.valueOf(agentRows(d, cid, ShopData.str(l, "label_id")).size()));
            arr.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("labels", arr);
        o.addProperty("product_count", String.valueOf(agentRows(d, cid, "0").size()));
        return o;
    }

    /** The customer's agent product rows of a label ("0" or empty: all), by their sort (higher first), then by the moved position. */
    static List<JsonObject> agentRows(ShopData d, String cid, String labelId) {
        boolean all = labelId.isEmpty() || "0".equals(labelId);
        List<JsonObject> rows = d.rows("agent_products", a -> cid.equals(ShopData.str(a, "customer_id"))
                && (all || labelId.equals(ShopData.str(a, "label_id"))));
        rows.sort(Comparator.comparing((JsonObject a) -> -MallApi.num(ShopData.str(a, "sort")))
                .thenComparing(a -> a.has("position") ? MallApi.num(ShopData.str(a, "position")) : Integer.MAX_VALUE));
        return rows;
    }

    private static List<JsonObject> agentRowsById(Req req) {
        String cid = id(req.login());
        Set<String> ids = new HashSet<>(Arrays.asList(req.need("ar_ids", "请选择商品").split(",")));
        return req.data.rows("agent_products", a -> ids.contains(ShopData.str(a, "id")) && cid.equals(ShopData.str(a, "customer_id")));
    }

    /** HttpProdectManageItem pages: the agent products of a label, by sort (editsort) or by the moved position (/w1/product/sort). */
    private static Object manageList(Req req, boolean byPosition) {
        String cid = id(req.login());
        List<JsonObject> rows = agentRows(req.data, cid, req.str("label_id"));
        if (byPosition) {
            rows.sort(Comparator.comparing((JsonObject a) -> a.has("position") ? MallApi.num(ShopData.str(a, "position")) : Integer.MAX_VALUE));
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : rows) {
            JsonObject p = req.data.first("products", "product_id", ShopData.str(a, "product_id"));
            if (p == null) {
                continue;
            }
            List<JsonObject> sold = SellerApi.itemsSoldBy(req.data, cid, ShopData.str(p, "product_id"));
            BigDecimal profit = BigDecimal.ZERO;
            int number = 0;
            for (JsonObject item : sold) {
                number += Math.max(1, MallApi.num(SellerApi.itemStr(item, "number", "quantity")));
            }
            profit = money(ShopData.str(p, "get_price")).multiply(BigDecimal.valueOf(number));
            JsonObject o = new JsonObject();
            o.addProperty("ar_id", ShopData.str(a, "id"));
            o.addProperty("product_id", ShopData.str(p, "product_id"));
            o.addProperty("store_id", ShopData.str(p, "store_id"));
            o.addProperty("name", ShopData.str(p, "name"));
            o.addProperty("image", ShopData.str(p, "image"));
            o.addProperty("price", ShopData.str(p, "price"));
            o.addProperty("original_price", ShopData.str(p, "original_price"));
            o.addProperty("get_price", ShopData.str(p, "get_price"));
            o.addProperty("label_id", ShopData.str(a, "label_id"));
            o.addProperty("status", ShopData.str(p, "status"));
            o.addProperty("is_agent", "1");
            o.addProperty("type", "0");
            o.addProperty("total_sale", String.valueOf(number));
            o.addProperty("total_profit", profit.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            list.add(o);
        }
        return list.isEmpty() ? null : ShopData.page(list, req);
    }

    private static JsonObject label(Req req) {
        return label(req, req.need("label_id", "请选择标签"));
    }

    private static JsonObject label(Req req, String labelId) {
        String cid = id(req.login());
        JsonObject l = req.data.get("labels", "label_id", labelId, "标签不存在");
        if (!cid.equals(ShopData.str(l, "customer_id"))) {
            throw new ShopServer.Fail("标签不存在");
        }
        return l;
    }

    /** A target label id: one of the customer's labels, or empty for "全部" (no label). */
    private static String labelOf(Req req, String labelId) {
        if (labelId.isEmpty() || "0".equals(labelId)) {
            return "";
        }
        return ShopData.str(label(req, labelId), "label_id");
    }

    // ---- customers, fans and income ----

    /** The micro shop the request names (agent_id, affiliate_id, weidian_id), or the logged-in customer's. */
    static JsonObject partner(Req req) {
        for (String key : new String[]{"agent_id", "affiliate_id"}) {
            if (!req.str(key).isEmpty()) {
                return req.data.get("customers", "customer_id", req.str(key), "微店不存在");
            }
        }
        return req.login();
    }

    /** The fans of a partner: customers who joined the micro shop (status 0) or left it (status 1). */
    private static List<JsonObject> fans(ShopData d, String cid, String status) {
        List<JsonObject> rows = d.rows("fans", f -> cid.equals(ShopData.str(f, "weidian_id")) && status.equals(ShopData.str(f, "status")));
        rows.sort(Comparator.comparing((JsonObject f) -> ShopData.str(f, "become_time")).reversed());
        return rows;
    }

    /** The buyers of a partner's micro shop, with their orders. */
    private static Map<String, List<JsonObject>> buyers(ShopData d, String cid) {
        Map<String, List<JsonObject>> out = new LinkedHashMap<>();
        for (JsonObject o : SellerApi.partnerOrders(d, cid)) {
            String buyer = SellerApi.buyerOf(o);
            if (!buyer.isEmpty() && !buyer.equals(cid)) {
                out.computeIfAbsent(buyer, k -> new ArrayList<>()).add(o);
            }
        }
        return out;
    }

    private static int todayVisits(ShopData d, String cid) {
        String today = MallApi.now().substring(0, 10);
        return d.rows("visits", v -> cid.equals(ShopData.str(v, "weidian_id")) && ShopData.str(v, "updated_at").startsWith(today)).size();
    }

    /** HttpIncomeManager: the partner's income bills, in total, frozen, usable, today and this month. */
    static JsonObject profit(ShopData d, String cid) {
        String today = MallApi.now().substring(0, 10);
        String month = today.substring(0, 7);
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal frozen = BigDecimal.ZERO;
        BigDecimal day = BigDecimal.ZERO;
        BigDecimal mon = BigDecimal.ZERO;
        for (JsonObject b : d.rows("bills", b -> cid.equals(ShopData.str(b, "customer_id")) && "0".equals(ShopData.str(b, "type")))) {
            BigDecimal a = money(ShopData.str(b, "amount"));
            total = total.add(a);
            frozen = "1".equals(ShopData.str(b, "frozen")) ? frozen.add(a) : frozen;
            day = ShopData.str(b, "created_at").startsWith(today) ? day.add(a) : day;
            mon = ShopData.str(b, "created_at").startsWith(month) ? mon.add(a) : mon;
        }
        JsonObject o = new JsonObject();
        o.addProperty("total_profit", total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        o.addProperty("frozen_profit", frozen.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        o.addProperty("usable_profit", total.subtract(frozen).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        o.addProperty("today_profit", day.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        o.addProperty("month_profit", mon.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        return o;
    }

    // ---- small helpers shared by the seller, card and chat areas ----

    static String id(JsonObject customer) {
        return ShopData.str(customer, "customer_id");
    }

    static String head(JsonObject c) {
        return !ShopData.str(c, "head_img").isEmpty() ? ShopData.str(c, "head_img") : ShopData.str(c, "avatar");
    }

    /** A customer as the lists show a person: customer_id, nickname, head_img, phone. */
    static JsonObject person(ShopData d, String customerId) {
        JsonObject c = d.first("customers", "customer_id", customerId);
        JsonObject o = new JsonObject();
        o.addProperty("customer_id", customerId);
        o.addProperty("nickname", c == null ? "" : ShopData.str(c, "nickname"));
        o.addProperty("head_img", c == null ? "" : head(c));
        o.addProperty("phone", c == null ? "" : ShopData.str(c, "phone"));
        return o;
    }

    static BigDecimal money(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String max(String a, String b) {
        return a.compareTo(b) >= 0 ? a : b;
    }
}
