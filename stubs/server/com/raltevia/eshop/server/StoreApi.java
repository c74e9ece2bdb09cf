/* Part of the shop server stand-in: the store home page, micro shop search, views, and the shared like/collect/follow calls. */
package com.raltevia.eshop.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class StoreApi {
    private StoreApi() {
    }

    static void register(ShopServer s) {
        s.on("/v1/store/get_module_pro", req -> {
            List<JsonObject> list = MallApi.storeProducts(req.data, ShopData.str(store(req), "store_id"));
            if ("recommend_pro".equals(req.str("module_key"))) {
                list.removeIf(p -> !MallApi.is(p, "hot"));
                MallApi.sort(req.data, list, 1);
            }
            return list.isEmpty() ? null : ShopData.page(MallApi.cards(req.data, list), req);
        });
        s.on("/v1/store/product/saletop", req -> {
            List<JsonObject> list = MallApi.storeProducts(req.data, ShopData.str(store(req), "store_id"));
            MallApi.sort(req.data, list, 1);
            return MallApi.cards(req.data, list.subList(0, Math.min(3, list.size())));
        });
        s.on("/v1/store/get_store_info", req -> {
            JsonObject st = store(req);
            JsonObject intro = new JsonObject();
            for (String k : new String[]{"store_id", "customer_id", "name", "logo", "bg_img", "full_address", "telephone",
                    "store_properties", "template_id"}) {
                intro.addProperty(k, ShopData.str(st, k));
            }
            intro.addProperty("nps", "5.0");
            intro.addProperty("reimburse_count", 0);
            intro.addProperty("undone_count", 0);
            intro.addProperty("unshipped_count", 0);
            JsonObject o = new JsonObject();
            o.add("store_introduce", intro);
            o.addProperty("store_about", ShopData.str(st, "about"));
            o.addProperty("store_notice", ShopData.str(st, "notice"));
            JsonArray cert = new JsonArray();
            JsonObject c = new JsonObject();
            c.addProperty("cert_id", "1".equals(ShopData.str(st, "store_properties")) ? "1" : "0");
            cert.add(c);
            o.add("cert", cert);
            return o;
        });
        s.on("/w2/store/search", StoreApi::microShopSearch);
        s.on("/v0/pv/update", req -> {
            String id = req.str("id");
            JsonObject row = "1".equals(req.str("type")) ? req.data.first("stores", "store_id", id) : req.data.first("products", "product_id", id);
            if (row != null) {
                String key = row.has("browse_count") ? "browse_count" : "pv";
                row.addProperty(key, String.valueOf(MallApi.num(ShopData.str(row, key)) + 1));
            }
            return new JsonObject();
        });
        s.on("/v1/conllection/getStatusByID", req -> status("collect", mark(req, "collections", false) ? 1 : 0));
        s.on("/v1/conllection/setCollectionStatus", req -> status("status", mark(req, "collections", true) ? 1 : 0));
        s.on("/v1/like/getStatusByID", req -> status("like", mark(req, "likes", false) ? 1 : 0));
        // 答的是点击前的状态：0 表示这次点了赞
        s.on("/v1/like/setLikeStatus", req -> status("status", mark(req, "likes", true) ? 0 : 1));
        s.on("/v0/article/upvote", req -> {
            req.params.put("object_id", req.str("id"));
            req.params.put("type", "article");
            if (!mark(req, "likes", false)) {
                mark(req, "likes", true);
            }
            return status("status", 1);
        });
        s.on("/v1/friend/isfriend", req -> following(req, false));
        s.on("/v1/friend/add", req -> following(req, true));
        s.on("/v1/getServerStatus", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("status", req.data.first("stores", "store_id", req.str("store_id")) != null);
            return o;
        });
        s.on("/v2/pro/intoGroup", req -> {
            JsonObject c = req.login();
            JsonObject p = req.data.get("products", "product_id", req.str("product_id"), "商品不存在");
            JsonObject st = req.data.first("stores", "store_id", ShopData.str(p, "store_id"));
            boolean own = st != null && ShopData.str(st, "customer_id").equals(ShopData.str(c, "customer_id"));
            if (!own && ProductApi.agentRow(req.data, ShopData.str(c, "customer_id"), ShopData.str(p, "product_id")) == null) {
                throw new ShopServer.Fail("101027", "只有成为该商品的天使，才能参与该商品的讨论！");
            }
            return new JsonObject();
        });
        s.on("/v1/affiliate/affiliate_share_support", req -> {
            req.params.put("object_id", req.need("share_id", "分享不存在"));
            req.params.put("type", "share");
            JsonObject o = new JsonObject();
            if (mark(req, "likes", false)) {
                o.addProperty("point", 0);
                return o;
            }
            mark(req, "likes", true);
            JsonObject share = req.data.first("shares", "share_id", req.str("share_id"));
            if (share != null) {
                share.addProperty("support", String.valueOf(MallApi.num(ShopData.str(share, "support")) + 1));
            }
            o.addProperty("point", 1);
            return o;
        });
    }

    /** The store a request names by store_id, or by bid (a banner's relation_id). */
    private static JsonObject store(Req req) {
        String id = req.str("store_id").isEmpty() ? req.str("bid") : req.str("store_id");
        return req.data.get("stores", "store_id", id, "店铺不存在");
    }

    /** 微店内搜索：在 agent_id 的微店商品里按关键字找；找不到时推荐热卖商品（recommend = 1）。 */
    private static Object microShopSearch(Req req) {
        ShopData d = req.data;
        String kw = req.str("keywords").trim();
        JsonObject owner = d.first("customers", "customer_id", req.str("agent_id"));
        String storeId = owner == null ? "" : ShopData.str(owner, "store_id");
        List<JsonObject> shop = storeId.isEmpty() ? new ArrayList<>() : MallApi.storeProducts(d, storeId);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : shop) {
            if (MallApi.matches(p, kw)) {
                found.add(p);
            }
        }
        int recommend = 0;
        if (found.isEmpty()) {
            recommend = 1;
            found = MallApi.onSale(d, p -> MallApi.is(p, "hot"));
            found.sort(Comparator.comparingInt(p -> -MallApi.num(ShopData.str(p, "sales_count"))));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : found) {
            JsonObject c = MallApi.card(d, p);
            c.addProperty("product_name", ShopData.str(p, "name"));
            c.addProperty("page_views", ShopData.str(p, "pv"));
            c.addProperty("customer_profit", ShopData.str(p, "get_price"));
            rows.add(c);
        }
        JsonObject page = ShopData.page(rows, req);
        page.addProperty("recommend", recommend);
        return page;
    }

    private static JsonObject status(String key, int value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    /** Whether the customer has marked (collected, liked) the object; toggle switches it first. */
    private static boolean mark(Req req, String table, boolean toggle) {
        String cid = ShopData.str(req.login(), "customer_id");
        String type = req.str("type");
        String object = req.need("object_id", "参数错误");
        java.util.function.Predicate<JsonObject> mine = r -> cid.equals(ShopData.str(r, "customer_id"))
                && type.equals(ShopData.str(r, "type")) && object.equals(ShopData.str(r, "object_id"));
        boolean on = !req.data.rows(table, mine).isEmpty();
        if (!toggle) {
            return on;
        }
        if (on) {
            req.data.delete(table, mine);
        } else {
            JsonObject row = new JsonObject();
            row.addProperty("customer_id", cid);
            row.addProperty("type", type);
            row.addProperty("object_id", object);
            row.addProperty("created_at", MallApi.now());
            req.data.insert(table, "id", row);
        }
        return !on;
    }

    /** 关注店铺：friend_id 是店铺；答 [1] 已关注，[0] 未关注；add 切换关注状态。 */
    private static Object following(Req req, boolean toggle) {
        req.params.put("object_id", req.need("friend_id", "参数错误"));
        req.params.put("type", "store");
        JsonArray a = new JsonArray();
        a.add(mark(req, "store_follows", toggle) ? 1 : 0);
        return a;
    }
}
