/* Part of the shop server stand-in: the market tab, search, categories, topics and channels. */
package com.raltevia.eshop.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

final class MallApi {
    private MallApi() {
    }

    static void register(ShopServer s) {
        s.on("/w2/mall/index", MallApi::index);
        s.on("/w2/mall/hot_recommend", req -> ShopData.page(cards(req.data, onSale(req.data, p -> is(p, "hot"))), req));
        s.on("/w2/mall/agent_groupon_list", req -> {
            req.login();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : groupons(req.data, req.str("agent_id"))) {
                list.add(groupon(req.data, g));
            }
            return ShopData.page(list, req);
        });
        s.on("/w2/mall/search", req -> {
            String kw = req.str("keywords").trim();
            return ShopData.page(cards(req.data, onSale(req.data, p -> !kw.isEmpty() && matches(p, kw))), req);
        });
        s.on("/w1/mall/all_category", req -> categories(req.data));
        s.on("/v0/mall/classify", req -> categories(req.data));
        s.on("/v0/mall/recomm", req -> goodStores(req.data));
        s.on("/w2/mall/cate_product", req -> ShopData.page(cards(req.data, inCategory(req.data, req.str("cid"))), req));
        s.on("/w2/mall/sec_classify", req -> {
            List<JsonObject> list = inCategory(req.data, req.str("cid"));
            sort(req.data, list, req.integer("sort", 0));
            return ShopData.page(cards(req.data, list), req);
        });
        s.on("/w2/mall/cate_store", MallApi::cateStore);
        s.on("/w1/mall/new_recommend", req -> ShopData.page(recommended(req.data, onSale(req.data, p -> is(p, "is_new"))), req));
        s.on("/w1/mall/plat_recommend_h", req -> recommended(req.data, onSale(req.data, p -> "h".equals(ShopData.str(p, "plat")))));
        s.on("/w1/mall/plat_recommend_s", req -> ShopData.page(recommended(req.data, onSale(req.data, p -> "s".equals(ShopData.str(p, "plat")))), req));
        s.on("/v1/special/info", req -> {
            JsonObject sp = req.data.get("specials", "special_id", req.str("id"), "专题不存在");
            JsonObject o = new JsonObject();
            for (String k : new String[]{"banner", "desc", "special_id", "share_title", "share_content", "share_img"}) {
                o.addProperty(k, ShopData.str(sp, k));
            }
            o.addProperty("name", ShopData.str(sp, "title"));
            JsonArray a = new JsonArray();
            a.add(o);
            return a;
        });
        s.on("/v1/special/goods", req -> {
            JsonObject sp = req.data.get("specials", "special_id", req.str("id"), "专题不存在");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement id : sp.getAsJsonArray("product_ids")) {
                JsonObject p = req.data.first("products", "product_id", id.getAsString());
                if (p != null && !"2".equals(ShopData.str(p, "status"))) {
                    list.add(p);
                }
            }
            return ShopData.page(cards(req.data, list), req);
        });
        s.on("/v0/special/detail", req -> {
            JsonObject sp = req.data.get("specials", "special_id", req.str("id"), "专题不存在");
            JsonObject o = new JsonObject();
            o.addProperty("title", ShopData.str(sp, "share_title"));
            o.addProperty("summary", ShopData.str(sp, "share_content"));
            o.addProperty("cover", ShopData.str(sp, "share_img"));
            return o;
        });
        s.on("/w2/mall/channel_list", req -> {
            JsonObject top = topChannel(req.data, req.str("id"));
            JsonArray tabs = new JsonArray();
            List<JsonObject> children = req.data.rows("channels", "parent_id", ShopData.str(top, "id"));
            for (JsonObject c : children.isEmpty() ? Collections.singletonList(top) : children) {
                JsonObject t = new JsonObject();
                t.addProperty("id", ShopData.str(c, "id"));
                t.addProperty("name", ShopData.str(c, "name"));
                tabs.add(t);
            }
            JsonObject o = new JsonObject();
            o.addProperty("top_name", ShopData.str(top, "name"));
            o.add("channel_list", tabs);
            return o;
        });
        s.on("/w2/mall/channel_detail", req -> {
            String id = req.str("id");
            JsonObject top = topChannel(req.data, id);
            JsonArray banner = new JsonArray();
            for (JsonObject b : req.data.rows("banners", b -> "channel".equals(ShopData.str(b, "place"))
                    && (id.equals(ShopData.str(b, "channel_id")) || ShopData.str(top, "id").equals(ShopData.str(b, "channel_id"))))) {
                banner.add(banner(b));
            }
            JsonArray brand = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject p : inChannel(req.data, id)) {
                JsonObject st = req.data.first("stores", "store_id", ShopData.str(p, "store_id"));
                if (st != null && !seen.contains(ShopData.str(st, "store_id"))) {
                    seen.add(ShopData.str(st, "store_id"));
                    JsonObject b = new JsonObject();
                    b.addProperty("image", ShopData.str(st, "logo"));
                    b.addProperty("relation_type", "1");
                    b.addProperty("relation_id", ShopData.str(st, "store_id"));
                    b.addProperty("url", "");
                    brand.add(b);
                }
            }
            JsonObject o = new JsonObject();
            o.add("banner", banner);
            o.add("brand", brand);
            return o;
        });
        s.on("/w2/mall/channel_product", req -> ShopData.page(cards(req.data, inChannel(req.data, req.str("id"))), req));
        s.on("/v1/solr/query", MallApi::solr);
        s.on("/v1/recommend/store", req -> ShopData.page(goodStores(req.data), req));
    }

    /** 集市首页：轮播、分类、每日推荐、平台推荐、专题。 */
    private static Object index(Req req) {
        ShopData d = req.data;
        JsonObject o = new JsonObject();
        JsonArray banners = new JsonArray();
        List<JsonObject> rows = d.rows("banners", "place", "market");
        rows.sort(Comparator.comparingInt(b -> num(ShopData.str(b, "sort"))));
        for (JsonObject b : rows) {
            banners.add(banner(b));
        }
        o.add("banner", banners);
        JsonArray cats = new JsonArray();
        for (JsonObject c : d.rows("categories", "parent_id", "0")) {
            JsonObject b = new JsonObject();
            b.addProperty("classify_id", ShopData.str(c, "id"));
            b.addProperty("name", ShopData.str(c, "name"));
            b.addProperty("image", ShopData.str(c, "image"));
            b.addProperty("type", num(ShopData.str(c, "type")));
            cats.add(b);
        }
        o.add("category", cats);
        JsonObject more = new JsonObject();
        more.addProperty("name", "更多分类");
        more.addProperty("images", "img/c_more.png");
        o.add("category_eighth", more);
        JsonArray daily = new JsonArray();
        for (JsonObject p : onSale(d, p -> is(p, "is_daily"))) {
            JsonObject b = new JsonObject();
            b.addProperty("product_id", ShopData.str(p, "product_id"));
            b.addProperty("title", ShopData.str(p, "name"));
            b.addProperty("desc", ShopData.str(p, "desc"));
            b.addProperty("image", ShopData.str(p, "image"));
            b.addProperty("price", ShopData.str(p, "price"));
            b.addProperty("customer_profit", ShopData.str(p, "get_price"));
            daily.add(b);
        }
        o.add("daily_product", daily);
        JsonArray platH = new JsonArray();
        for (JsonObject p : onSale(d, p -> "h".equals(ShopData.str(p, "plat")))) {
            JsonObject b = new JsonObject();
            b.addProperty("image", ShopData.str(p, "image"));
            b.addProperty("relation_id", ShopData.str(p, "product_id"));
            platH.add(b);
        }
        o.add("plat_h", platH);
        JsonArray platS = new JsonArray();
        recommended(d, onSale(d, p -> "s".equals(ShopData.str(p, "plat")))).forEach(platS::add);
        o.add("plat_s", platS);
        JsonArray specials = new JsonArray();
        for (JsonElement e : d.table("specials")) {
            JsonObject sp = e.getAsJsonObject();
            JsonObject b = new JsonObject();
            for (String k : new String[]{"banner", "special_id", "sub_title", "title"}) {
                b.addProperty(k, ShopData.str(sp, k));
            }
            specials.add(b);
        }
        o.add("special", specials);
        return o;
    }

    /** 分类下的店铺（个人店铺）：每家带几件在售商品。 */
    private static Object cateStore(Req req) {
        ShopData d = req.data;
        String cid = req.str("cid");
        List<JsonObject> stores = d.rows("stores", st -> cid.isEmpty()
                ? "1328".equals(parentOf(d, ShopData.str(st, "category_id")))
                : cid.equals(ShopData.str(st, "category_id")) || cid.equals(parentOf(d, ShopData.str(st, "category_id"))));
        JsonArray list = new JsonArray();
        for (JsonElement e : ShopData.page(stores, req).getAsJsonArray("list")) {
            JsonObject st = e.getAsJsonObject();
            String sid = ShopData.str(st, "store_id");
            JsonObject owner = d.first("customers", "customer_id", ShopData.str(st, "customer_id"));
            JsonObject cat = d.first("categories", "id", ShopData.str(st, "category_id"));
            JsonObject o = new JsonObject();
            o.addProperty("store_id", sid);
            o.addProperty("name", ShopData.str(st, "name"));
            o.addProperty("image", ShopData.str(st, "logo"));
            o.addProperty("description", ShopData.str(st, "description"));
            o.addProperty("a_name", owner != null ? ShopData.str(owner, "nickname") : cat != null ? ShopData.str(cat, "name") : "");
            JsonArray products = new JsonArray();
            for (JsonElement c : cards(d, storeProducts(d, sid))) {
                if (products.size() < 3) {
                    products.add(c);
                }
            }
            o.add("products", products);
            list.add(o);
        }
        return list.size() == 0 ? null : list;
    }

    /** 全局搜索：c = goods / goodsstore / angelstore / angel，q 为关键字，答 {count, list}。 */
    private static Object solr(Req req) {
        ShopData d = req.data;
        String q = req.str("q").trim();
        String c = req.str("c");
        List<JsonObject> found = new ArrayList<>();
        if ("goods".equals(c)) {
            for (JsonObject p : onSale(d, p -> matches(p, q))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", ShopData.str(p, "product_id"));
                o.addProperty("name", ShopData.str(p, "name"));
                o.addProperty("image", ShopData.str(p, "image"));
                o.addProperty("price", ShopData.str(p, "price"));
                o.addProperty("pv", ShopData.str(p, "pv"));
                found.add(o);
            }
            if ("sales".equals(req.str("sort"))) {
                found.sort(Comparator.comparingInt(o -> -num(ShopData.str(d.first("products", "product_id", ShopData.str(o, "id")), "sales_count"))));
            }
        } else if ("goodsstore".equals(c) || "angelstore".equals(c)) {
            String kind = "goodsstore".equals(c) ? "1" : "2";
            for (JsonObject st : d.rows("stores", st -> kind.equals(ShopData.str(st, "store_properties"))
                    && (ShopData.str(st, "name").contains(q) || ShopData.str(st, "description").contains(q)))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", ShopData.str(st, "store_id"));
                o.addProperty("store_id", ShopData.str(st, "store_id"));
                o.addProperty("name", ShopData.str(st, "name"));
                o.addProperty("logo", ShopData.str(st, "logo"));
                o.addProperty("description", ShopData.str(st, "description"));
                found.add(o);
            }
        } else {
            for (JsonObject sh : d.rows("shares", sh -> ShopData.str(sh, "description").contains(q))) {
                JsonObject who = d.first("customers", "customer_id", ShopData.str(sh, "customer_id"));
                JsonObject o = sh.deepCopy();
                o.addProperty("nickname", who == null ? "" : ShopData.str(who, "nickname"));
                o.addProperty("head_img", who == null ? "" : ShopData.str(who, "avatar"));
                found.add(o);
            }
        }
        JsonObject page = ShopData.page(found, req);
        if (page.getAsJsonArray("list").size() == 0) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", found.size());
        o.add("list", page.getAsJsonArray("list"));
        return o;
    }

    // ---- shared with ProductApi and StoreApi ----

    /** Products on sale (status 1) that pass the filter. */
    static List<JsonObject> onSale(ShopData d, Predicate<JsonObject> f) {
        return d.rows("products", p -> "1".equals(ShopData.str(p, "status")) && f.test(p));
    }

    static boolean is(JsonObject row, String key) {
        return "1".equals(ShopData.str(row, key));
    }

    static int num(String s) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean matches(JsonObject p, String kw) {
        return ShopData.str(p, "name").contains(kw) || ShopData.str(p, "desc").contains(kw);
    }

    /** The stock of a product: the sum of its SKUs' quantities. */
    static int stock(ShopData d, String productId) {
        int n = 0;
        for (JsonObject sku : d.rows("skus", "product_id", productId)) {
            n += num(ShopData.str(sku, "quantity"));
        }
        return n;
    }

    /** A product as the lists show it (HttpStoreProduct, RecommendInfo.Hot, HttpBannerProduct, ...). */
    static JsonObject card(ShopData d, JsonObject p) {
        JsonObject o = new JsonObject();
        String id = ShopData.str(p, "product_id");
        o.addProperty("product_id", id);
        o.addProperty("name", ShopData.str(p, "name"));
        o.addProperty("image", ShopData.str(p, "image"));
        o.addProperty("price", ShopData.str(p, "price"));
        o.addProperty("original_price", ShopData.str(p, "original_price"));
        o.addProperty("get_price", ShopData.str(p, "get_price"));
        o.addProperty("commission", ShopData.str(p, "commission"));
        o.addProperty("less_commission", ShopData.str(p, "commission"));
        o.addProperty("quantity", stock(d, id));
        o.addProperty("sales_count", ShopData.str(p, "sales_count"));
        o.addProperty("pv", ShopData.str(p, "pv"));
        o.addProperty("viewed", ShopData.str(p, "pv"));
        o.addProperty("status", ShopData.str(p, "status"));
        o.addProperty("store_id", ShopData.str(p, "store_id"));
        JsonObject g = d.first("groupons", "product_id", id);
        if (g != null && "0".equals(ShopData.str(g, "status"))) {
            o.addProperty("activity_id", ShopData.str(g, "activity_id"));
            JsonObject act = new JsonObject();
            act.addProperty("activity_type", "1");
            o.add("product_activity", act);
        }
        return o;
    }

    static List<JsonObject> cards(ShopData d, List<JsonObject> products) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : products) {
            out.add(card(d, p));
        }
        return out;
    }

    /** RecommendProductInfo rows: relation_id is the product. */
    static List<JsonObject> recommended(ShopData d, List<JsonObject> products) {
        List<JsonObject> out = cards(d, products);
        for (JsonObject c : out) {
            c.addProperty("relation_id", ShopData.str(c, "product_id"));
        }
        return out;
    }

    static String parentOf(ShopData d, String categoryId) {
        JsonObject c = d.first("categories", "id", categoryId);
        return c == null ? "" : ShopData.str(c, "parent_id");
    }

    /** Products of a category or of its sub-categories; every product when cid is empty. */
    static List<JsonObject> inCategory(ShopData d, String cid) {
        return onSale(d, p -> cid.isEmpty() || cid.equals(ShopData.str(p, "category_id"))
                || cid.equals(parentOf(d, ShopData.str(p, "category_id"))));
    }

    /** 排序：0 默认，1 销量，2 利润，3 代理人数。 */
    static void sort(ShopData d, List<JsonObject> list, int sort) {
        if (sort == 1) {
            list.sort(Comparator.comparingInt(p -> -num(ShopData.str(p, "sales_count"))));
        } else if (sort == 2) {
            list.sort(Comparator.comparingDouble(p -> -Double.parseDouble("0" + ShopData.str(p, "commission"))));
        } else if (sort == 3) {
            list.sort(Comparator.comparingInt(p -> -d.rows("agent_products", "product_id", ShopData.str(p, "product_id")).size()));
        }
    }

    /** A store's products on sale; a partner's micro shop also shows the products its owner agents. */
    static List<JsonObject> storeProducts(ShopData d, String storeId) {
        JsonObject st = d.first("stores", "store_id", storeId);
        String owner = st == null ? "" : ShopData.str(st, "customer_id");
        return onSale(d, p -> storeId.equals(ShopData.str(p, "store_id"))
                || !owner.isEmpty() && !d.rows("agent_products", a -> owner.equals(ShopData.str(a, "customer_id"))
                && ShopData.str(p, "product_id").equals(ShopData.str(a, "product_id"))).isEmpty());
    }

    static JsonObject banner(JsonObject b) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"image", "relation_type", "relation_id", "url"}) {
            o.addProperty(k, ShopData.str(b, k));
        }
        return o;
    }

    private static JsonObject topChannel(ShopData d, String id) {
        JsonObject c = d.get("channels", "id", id, "频道不存在");
        String parent = ShopData.str(c, "parent_id");
        return parent.isEmpty() || "0".equals(parent) ? c : d.get("channels", "id", parent, "频道不存在");
    }

    private static List<JsonObject> inChannel(ShopData d, String id) {
        return onSale(d, p -> {
            String ch = ShopData.str(p, "channel_id");
            JsonObject c = d.first("channels", "id", ch);
            return !ch.isEmpty() && (id.equals(ch) || c != null && id.equals(ShopData.str(c, "parent_id")));
        });
    }

    private static JsonArray categories(ShopData d) {
        JsonArray a = new JsonArray();
        for (JsonObject c : d.rows("categories", c -> "0".equals(ShopData.str(c, "parent_id")) && !"2".equals(ShopData.str(c, "type")))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", ShopData.str(c, "id"));
            o.addProperty("category_name", ShopData.str(c, "name"));
            o.addProperty("banner_img", ShopData.str(c, "banner_img"));
            JsonArray children = new JsonArray();
            for (JsonObject ch : d.rows("categories", "parent_id", ShopData.str(c, "id"))) {
                JsonObject x = new JsonObject();
                x.addProperty("id", ShopData.str(ch, "id"));
                x.addProperty("name", ShopData.str(ch, "name"));
                x.addProperty("image", ShopData.str(ch, "image"));
                children.add(x);
            }
            o.add("children", children);
            a.add(o);
        }
        return a;
    }

    /** 好店推荐：推荐的店铺在前，每家带几件商品。 */
    private static List<JsonObject> goodStores(ShopData d) {
        List<JsonObject> stores = d.rows("stores", st -> true);
        stores.sort(Comparator.comparingInt(st -> is(st, "is_recommend") ? 0 : 1));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : stores) {
            String sid = ShopData.str(st, "store_id");
            JsonObject cat = d.first("categories", "id", ShopData.str(st, "category_id"));
            JsonObject o = new JsonObject();
            o.addProperty("store_id", sid);
            o.addProperty("name", ShopData.str(st, "name"));
            o.addProperty("logo", ShopData.str(st, "logo"));
            o.addProperty("description", ShopData.str(st, "description"));
            o.addProperty("browse_count", ShopData.str(st, "browse_count"));
            o.addProperty("store_properties", ShopData.str(st, "store_properties"));
            o.addProperty("cate_name", cat == null ? "" : ShopData.str(cat, "name"));
            JsonArray products = new JsonArray();
            for (JsonObject p : storeProducts(d, sid)) {
                if (products.size() < 3) {
                    JsonObject x = new JsonObject();
                    x.addProperty("product_id", ShopData.str(p, "product_id"));
                    x.addProperty("image", ShopData.str(p, "image"));
                    products.add(x);
                }
            }
            o.add("product", products);
            out.add(o);
        }
        return out;
    }

    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    static long seconds(String time) {
        try {
            return new SimpleDateFormat(TIME).parse(time).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    static String now() {
        return new SimpleDateFormat(TIME).format(new java.util.Date());
    }

    /** The group-buys on show: all of them, or those of a partner's store (agent_id, the micro shop's). */
    static List<JsonObject> groupons(ShopData d, String agentId) {
        JsonObject store = agentId.isEmpty() ? null : d.first("stores", "customer_id", agentId);
        return d.rows("groupons", g -> "0".equals(ShopData.str(g, "status"))
                && (agentId.isEmpty() || store != null && ShopData.str(store, "store_id").equals(ShopData.str(g, "store_id"))));
    }

    /** A group-buy as the market strip and the detail read it: times, countdown, product and prices. */
    static JsonObject groupon(ShopData d, JsonObject g) {
        JsonObject o = g.deepCopy();
        long now = System.currentTimeMillis() / 1000;
        long start = seconds(ShopData.str(g, "start_time"));
        long end = seconds(ShopData.str(g, "end_time"));
        boolean begun = now >= start;
        o.addProperty("is_begin", begun ? 1 : 0);
        o.addProperty("countdown", Math.max(0, (begun ? end : start) - now));
        o.addProperty("is_refresh", 0);
        o.addProperty("groupon_price", ShopData.str(g, "price"));
        o.addProperty("surplus_number", Math.max(0, num(ShopData.str(g, "number")) - num(ShopData.str(g, "join_number"))));
        JsonObject p = d.first("products", "product_id", ShopData.str(g, "product_id"));
        if (p != null) {
            o.addProperty("name", ShopData.str(p, "name"));
            o.addProperty("product_name", ShopData.str(p, "name"));
            o.addProperty("image", ShopData.str(p, "image"));
            o.addProperty("original_price", ShopData.str(p, "price"));
        }
        return o;
    }
}
