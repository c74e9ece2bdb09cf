/* Part of the shop server stand-in: the buyer's cart and its checkout (one order per store). */
package com.raltevia.eshop.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.raltevia.eshop.server.OrderApi.fmt;
import static com.raltevia.eshop.server.OrderApi.integer;
import static com.raltevia.eshop.server.OrderApi.num;
import static com.raltevia.eshop.server.ShopData.str;

final class CartApi {
    private CartApi() {
    }

    static void register(ShopServer s) {
        s.on("/v3/cart/sum", req -> {
            JsonObject c = req.customer();
            int count = 0;
            if (c != null) {
                for (JsonObject row : rows(req.data, c)) {
                    count += valid(req.data, row) ? integer(row, "number") : 0;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("count", count);
            return o;
        });
        s.on("/v3/cart/list", req -> {
            JsonObject c = req.login();
            Map<String, JsonObject> stores = new LinkedHashMap<>();
            JsonArray expired = new JsonArray();
            double total = 0;
            int count = 0;
            for (JsonObject row : rows(req.data, c)) {
                JsonObject item = item(req.data, row);
                if (!valid(req.data, row)) {
                    expired.add(item);
                    continue;
                }
                JsonObject g = group(req.data, stores, str(row, "store_id"));
                g.getAsJsonArray("product_list").add(item);
                g.addProperty("num", g.get("num").getAsInt() + integer(row, "number"));
                g.addProperty("store_price", fmt(num(g, "store_price") + num(item, "price") * integer(row, "number")));
                total += num(item, "price") * integer(row, "number");
                count += integer(row, "number");
            }
            JsonObject list = new JsonObject();
            stores.forEach((id, g) -> {
                g.remove("order_list");
                list.add(id, g);
            });
            JsonObject o = new JsonObject();
            o.add("list", list);
            o.add("expired", expired);
            o.addProperty("totalPrice", fmt(total));
            o.addProperty("totalCount", count);
            return o;
        });
        s.on("/v3/cart/change", req -> {
            JsonObject c = req.login();
            JsonObject sku = req.data.get("skus", "sku_id", req.need("sku_id", "请选择商品规格"), "商品规格不存在");
            JsonObject product = req.data.get("products", "product_id", str(sku, "product_id"), "商品不存在");
            if (!"1".equals(str(product, "status"))) {
                throw new ShopServer.Fail("商品已下架");
            }
            JsonObject row = null;
            for (JsonObject r : rows(req.data, c)) {
                if (str(r, "sku_id").equals(str(sku, "sku_id"))) {
                    row = r;
                }
            }
            int number = req.integer("number", 1);
            if ("0".equals(req.str("type")) && row != null) {
                number += integer(row, "number");
            }
            if (number < 1) {
                throw new ShopServer.Fail("商品数量不能小于1");
            }
            if (number > integer(sku, "quantity")) {
                throw new ShopServer.Fail("库存不足");
            }
            if (row == null) {
                row = new JsonObject();
                row.addProperty("customer_id", str(c, "customer_id"));
                row.addProperty("product_id", str(product, "product_id"));
                row.addProperty("sku_id", str(sku, "sku_id"));
                row.addProperty("store_id", str(product, "store_id"));
                row.addProperty("created_at", OrderApi.now());
                req.data.insert("carts", "cart_id", row);
            }
            row.addProperty("number", String.valueOf(number));
            row.addProperty("affiliate_id", req.str("affiliate_id"));
            row.addProperty("goods_type", String.valueOf(req.integer("goods_type", 0)));
            JsonObject o = new JsonObject();
            o.addProperty("cart_id", str(row, "cart_id"));
            o.addProperty("number", String.valueOf(number));
            return o;
        });
        s.on("/v3/cart/del", req -> {
            JsonObject c = req.login();
            List<String> skus = array(req, "sku_id");
            if (skus.isEmpty()) {
                throw new ShopServer.Fail("请选择要删除的商品");
            }
            req.data.delete("carts", r -> str(r, "customer_id").equals(str(c, "customer_id")) && skus.contains(str(r, "sku_id")));
            return new JsonObject();
        });
        s.on("/v3/cart/clearoutcart", req -> {
            JsonObject c = req.login();
            List<String> ids = Arrays.asList(req.need("cart_ids", "没有失效商品").split("\\|"));
            req.data.delete("carts", r -> str(r, "customer_id").equals(str(c, "customer_id")) && ids.contains(str(r, "cart_id"))
                    && !valid(req.data, r));
            return new JsonObject();
        });
        s.on("/v3/cart/makesure", req -> {
            JsonObject c = req.login();
            Map<String, JsonObject> stores = new LinkedHashMap<>();
            JsonArray out = new JsonArray();
            double gross = 0, goodsAll = 0;
            int sum = 0;
            Map<String, Double> goodsByStore = new LinkedHashMap<>();
            for (JsonObject row : chosen(req, c)) {
                JsonObject item = item(req.data, row);
                if (!valid(req.data, row)) {
                    out.add(item);
                    continue;
                }
                JsonObject line = OrderApi.line(req.data, str(row, "sku_id"), integer(row, "number"), null);
                JsonObject g = group(req.data, stores, str(row, "store_id"));
                item.addProperty("taxation", fmt(OrderApi.tax(line)));
                g.getAsJsonArray("order_list").add(item);
                g.addProperty("num", g.get("num").getAsInt() + integer(row, "number"));
                g.addProperty("store_price", fmt(num(g, "store_price") + OrderApi.goods(line)));
                g.addProperty("store_freight", fmt(num(g, "store_freight") + OrderApi.freight(line)));
                gross += OrderApi.goods(line) + OrderApi.freight(line) + OrderApi.tax(line);
                goodsAll += OrderApi.goods(line);
                goodsByStore.merge(str(row, "store_id"), OrderApi.goods(line), Double::sum);
                sum += integer(row, "number");
            }
            JsonObject held = platform(req.data, c, goodsByStore, req.str("plat_cid"));
            double off = held == null ? 0 : Math.min(goodsAll, num(OrderApi.coupon(req.data, held), "price"));
            JsonObject list = new JsonObject();
            for (Map.Entry<String, JsonObject> e : stores.entrySet()) {
                JsonObject g = e.getValue();
                boolean here = held != null && e.getKey().equals(couponStore(req.data, held, goodsByStore));
                g.addProperty("discount_price", here ? off : 0);
                g.remove("product_list");
                list.add(e.getKey(), g);
            }
            JsonObject o = new JsonObject();
            o.add("store_list", list);
            o.add("out", out);
            o.addProperty("c_total", OrderApi.round(gross - off));
            o.addProperty("gross", fmt(gross));
            o.addProperty("sum", sum);
            if (held != null) {
                o.add("plat_coupon", OrderApi.couponView(req.data, held));
            }
            return o;
        });
        s.on("/v3/cart/makeorder", req -> {
            JsonObject c = req.login();
            JsonObject address = OrderApi.address(req, c);
            Map<String, List<JsonObject>> byStore = new LinkedHashMap<>();
            Map<String, Double> goodsByStore = new LinkedHashMap<>();
            List<JsonObject> rows = chosen(req, c);
            if (rows.isEmpty()) {
                throw new ShopServer.Fail("102103", "购物车商品已变化，请重新确认");
            }
            List<JsonObject> allLines = new ArrayList<>();
            for (JsonObject row : rows) {
                if (!valid(req.data, row)) {
                    throw new ShopServer.Fail("102103", "部分商品已失效，请重新确认");
                }
                JsonObject line = OrderApi.line(req.data, str(row, "sku_id"), integer(row, "number"), null);
                line.addProperty("affiliate_id", str(row, "affiliate_id"));
                byStore.computeIfAbsent(str(row, "store_id"), k -> new ArrayList<>()).add(line);
                goodsByStore.merge(str(row, "store_id"), OrderApi.goods(line), Double::sum);
                allLines.add(line);
            }
            OrderApi.checkCustoms(req.data, c, allLines);
            JsonObject held = platform(req.data, c, goodsByStore, req.str("plat_cid"));
            String couponStore = held == null ? "" : couponStore(req.data, held, goodsByStore);
            JsonArray ids = new JsonArray();
            double total = 0;
            for (Map.Entry<String, List<JsonObject>> e : byStore.entrySet()) {
                String couponId = e.getKey().equals(couponStore) ? str(held, "coupon_id") : "";
                JsonObject order = OrderApi.createOrder(req, c, e.getValue(), address, req.str("comment[" + e.getKey() + "]"), couponId);
                ids.add(str(order, "order_id"));
                total += num(order, "real_total");
            }
            List<String> done = new ArrayList<>();
            rows.forEach(r -> done.add(str(r, "cart_id")));
            req.data.delete("carts", r -> done.contains(str(r, "cart_id")));
            JsonObject o = new JsonObject();
            o.add("order_ids", ids);
            o.addProperty("total", fmt(total));
            o.addProperty("card_number", "");
            return o;
        });
    }

    private static List<JsonObject> rows(ShopData data, JsonObject c) {
        return data.rows("carts", "customer_id", str(c, "customer_id"));
    }

    /** The customer's cart rows named by cart_ids ("1|2|3"). */
    private static List<JsonObject> chosen(Req req, JsonObject c) {
        List<String> ids = Arrays.asList(req.str("cart_ids").split("\\|"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows(req.data, c)) {
            if (ids.contains(str(row, "cart_id"))) {
                out.add(row);
            }
        }
        return out;
    }

    /** Still on sale and in stock. */
    private static boolean valid(ShopData data, JsonObject row) {
        JsonObject sku = data.first("skus", "sku_id", str(row, "sku_id"));
        JsonObject product = data.first("products", "product_id", str(row, "product_id"));
        return sku != null && product != null && "1".equals(str(product, "status")) && integer(sku, "quantity") > 0;
    }

    /** A cart row as the app's HttpCarProduct. */
    private static JsonObject item(ShopData data, JsonObject row) {
        JsonObject sku = data.first("skus", "sku_id", str(row, "sku_id"));
        JsonObject product = data.first("products", "product_id", str(row, "product_id"));
        JsonObject store = data.first("stores", "store_id", str(row, "store_id"));
        JsonObject o = new JsonObject();
        o.addProperty("cart_id", str(row, "cart_id"));
        o.addProperty("product_id", str(row, "product_id"));
        o.addProperty("sku_id", str(row, "sku_id"));
        o.addProperty("store_id", str(row, "store_id"));
        o.addProperty("store_name", store == null ? "" : str(store, "name"));
        o.addProperty("number", integer(row, "number"));
        o.addProperty("affiliate_id", str(row, "affiliate_id"));
        o.addProperty("goods_type", integer(row, "goods_type"));
        String name = product == null ? "" : str(product, "name");
        o.addProperty("product_name", name);
        o.addProperty("name", name);
        o.addProperty("image", product == null ? "" : str(product, "image"));
        o.addProperty("price", sku != null ? str(sku, "price") : product == null ? "0.00" : str(product, "price"));
        o.addProperty("original_price", product == null ? "" : str(product, "original_price"));
        o.addProperty("attr", sku == null ? "" : str(sku, "name"));
        o.addProperty("sku_spec", sku == null ? "" : str(sku, "name"));
        o.addProperty("quantity", sku == null ? 0 : integer(sku, "quantity"));
        o.addProperty("product_status", product == null ? "0" : str(product, "status"));
        o.addProperty("shipping", product == null ? "1" : str(product, "shipping"));
        o.addProperty("freight", product == null ? "0.00" : str(product, "freight"));
        o.addProperty("is_cross_board", product == null ? 0 : integer(product, "is_cross_board"));
        return o;
    }

    /** The store's group (ShopChindInfo) in the map, made on first use. */
    private static JsonObject group(ShopData data, Map<String, JsonObject> stores, String storeId) {
        return stores.computeIfAbsent(storeId, k -> {
            JsonObject store = data.first("stores", "store_id", storeId);
            JsonObject g = new JsonObject();
            g.addProperty("store_id", OrderApi.integer(store == null ? new JsonObject() : store, "store_id"));
            g.addProperty("store_name", store == null ? "" : str(store, "name"));
            g.addProperty("image", store == null ? "" : str(store, "logo"));
            g.addProperty("num", 0);
            g.addProperty("store_price", "0.00");
            g.addProperty("store_freight", "0.00");
            g.add("product_list", new JsonArray());
            g.add("order_list", new JsonArray());
            return g;
        });
    }

    /** The coupon for the whole cart: the one chosen, or else the best the customer may use on some store's goods. */
    private static JsonObject platform(ShopData data, JsonObject c, Map<String, Double> goodsByStore, String couponId) {
        JsonObject best = null;
        for (Map.Entry<String, Double> e : goodsByStore.entrySet()) {
            for (JsonObject held : OrderApi.usableCoupons(data, c, e.getKey(), e.getValue())) {
                if (couponId.isEmpty() ? best == null || num(OrderApi.coupon(data, held), "price") > num(OrderApi.coupon(data, best), "price")
                        : str(held, "coupon_id").equals(couponId)) {
                    best = held;
                }
            }
        }
        return best;
    }

    /** The store whose order takes the coupon: its own store, or for a platform coupon the first that reaches its threshold. */
    private static String couponStore(ShopData data, JsonObject held, Map<String, Double> goodsByStore) {
        JsonObject coupon = OrderApi.coupon(data, held);
        for (Map.Entry<String, Double> e : goodsByStore.entrySet()) {
            if ((e.getKey().equals(str(coupon, "store_id")) || "0".equals(str(coupon, "store_id"))) && e.getValue() >= num(coupon, "order_full")) {
                return e.getKey();
            }
        }
        return "";
    }

    /** A list parameter as StwHttpConfig sends it: key[0], key[1], ... */
    static List<String> array(Req req, String key) {
        List<String> out = new ArrayList<>();
        for (int i = 0; req.params.containsKey(key + "[" + i + "]"); i++) {
            out.add(req.str(key + "[" + i + "]"));
        }
        return out;
    }
}
