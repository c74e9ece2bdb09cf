/*
 * Part of the shop server stand-in: what partners and merchants do with their sales: the micro shop's orders,
 * group-buys, the merchant's store home, shipping and refund decisions. Orders, their items (order_products)
 * and refunds (returns) are the cart/order area's tables; this area reads and moves them.
 */
package com.raltevia.eshop.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static com.raltevia.eshop.server.ShopData.str;

final class SellerApi {
    private SellerApi() {
    }

    static void register(ShopServer s) {
        s.on("/w2/crm/weidian_manage", SellerApi::weidianManage);
        s.on("/w2/sale_manage/weidian_order", req -> {
            String status = req.str("status");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject order : partnerOrders(req.data, MicroShopApi.id(req.login()))) {
                String st = str(order, "order_status_id");
                if (status.isEmpty() || "0".equals(status) ? !"6".equals(st) : status.equals(shown(st))) {
                    for (JsonObject item : OrderApi.items(req.data, order)) {
                        list.add(subItem(req.data, order, item));
                    }
                }
            }
            return list.isEmpty() ? null : ShopData.page(list, req);
        });
        s.on("/w2/sale_manage/weidian_order_detail", req -> OrderApi.orderView(req.data, partnerOrder(req), true));
        s.on("/w2/sale_manage/pending_product", req -> null);
        s.on("/w2/sale_manage/register_order", req -> null);
        s.on("/w2/sale_manage/retrun_order", req -> {
            JsonObject order = partnerOrder(req);
            decide(req, OrderApi.items(req.data, order), "1".equals(req.str("action")), "");
            return new JsonObject();
        });
        s.on("/w2/sale_manage/pending_detail", req -> pending(req, new ArrayList<>()));
        s.on("/w2/sale_manage/make_sure", req -> {
            List<String> ids = list(req, "order_ids");
            if (ids.isEmpty()) {
                throw new ShopServer.Fail("请选择订单");
            }
            return pending(req, ids);
        });
        s.on("/w2/sale_manage/make_order", req -> {
            List<String> ids = list(req, "order_ids");
            if (ids.isEmpty()) {
                throw new ShopServer.Fail("请选择订单");
            }
            String addressId = req.str("address_id");
            JsonObject address = addressId.isEmpty() ? null : req.data.first("addresses", "address_id", addressId);
            for (String id : ids) {
                JsonObject order = req.data.first("orders", "order_id", id);
                if (order == null || !partnerOrders(req.data, MicroShopApi.id(req.login())).contains(order)) {
                    throw new ShopServer.Fail("订单不存在");
                }
                order.addProperty("sale_order_type", req.str("order_type"));
                if (address != null) {
                    order.addProperty("delivery_address_id", addressId);
                }
            }
            return new JsonObject();
        });
        s.on("/w2/sale_manage/luodi_order_detail", req -> {
            JsonObject order = partnerOrder(req);
            List<JsonObject> list = new ArrayList<>();
            JsonObject o = new JsonObject();
            o.addProperty("id", str(order, "order_id"));
            o.addProperty("fullname", str(order, "fullname"));
            o.addProperty("telephone", str(order, "telephone"));
            o.addProperty("address", str(order, "address"));
            o.addProperty("door", "");
            o.addProperty("number", String.valueOf(count(req.data, order)));
            o.addProperty("delivery_remark", str(order, "delivery_remark"));
            JsonObject area = new JsonObject();
            area.addProperty("province", str(order, "province"));
            area.addProperty("city", str(order, "city"));
            area.addProperty("area", str(order, "area"));
            o.add("area", area);
            list.add(o);
            return ShopData.page(list, req);
        });
        s.on("/w2/sale_manage/add_remark", req -> {
            String remark = req.need("remark", "请输入备注信息");
            String id = req.need("id", "订单不存在");
            JsonObject join = req.data.first("groupon_joins", "id", id);
            JsonObject order = join != null && !str(join, "order_id").isEmpty() ? req.data.first("orders", "order_id", str(join, "order_id"))
                    : req.data.first("orders", "order_id", id);
            if (join != null) {
                join.addProperty("delivery_remark", remark);
            }
            if (order != null) {
                order.addProperty("delivery_remark", remark);
            }
            if (join == null && order == null) {
                throw new ShopServer.Fail("订单不存在");
            }
            JsonArray out = new JsonArray();
            out.add(true);
            return out;
        });

        s.on("/w2/groupon_manage/groupon_list", req -> {
            String status = req.str("status");
            List<JsonObject> list = new ArrayList<>();
            int[] n = new int[4];
            for (JsonObject g : myGroupons(req)) {
                int st = grouponStatus(g);
                n[st]++;
                if (status.isEmpty() || status.equals(String.valueOf(st))) {
                    list.add(grouponView(req.data, g));
                }
            }
            JsonObject page = ShopData.page(list, req);
            page.addProperty("collage_wait_start", n[0]);
            page.addProperty("collage_started", n[1]);
            page.addProperty("collage_success", n[2]);
            return page;
        });
        s.on("/w2/groupon_manage/groupon_detail", req -> grouponView(req.data, myGroupon(req)));
        s.on("/w2/groupon_manage/delete_groupon", req -> {
            JsonObject g = myGroupon(req);
            if (grouponStatus(g) == 1 && MallApi.num(str(g, "join_number")) > 0) {
                throw new ShopServer.Fail("拼团进行中，不能删除");
            }
            req.data.delete("groupons", r -> r == g);
            JsonArray out = new JsonArray();
            out.add(str(g, "activity_id"));
            return out;
        });
        s.on("/w2/groupon_manage/product_list", req -> {
            String name = req.str("name");
            List<JsonObject> list = new ArrayList<>();
            String store = storeId(req);
            for (JsonObject p : req.data.rows("products", "store_id", store)) {
                if ("1".equals(str(p, "status")) && (name.isEmpty() || MallApi.matches(p, name))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("product_id", str(p, "product_id"));
                    o.addProperty("product_name", str(p, "name"));
                    o.addProperty("image", str(p, "image"));
                    o.addProperty("product_price", str(p, "price"));
                    o.addProperty("price", str(p, "price"));
                    o.addProperty("product_original_price", str(p, "original_price"));
                    o.addProperty("original_price", str(p, "original_price"));
                    o.addProperty("get_price", str(p, "get_price"));
                    o.addProperty("quantity", String.valueOf(MallApi.stock(req.data, str(p, "product_id"))));
                    o.add("sku_batch", new JsonArray());
                    list.add(o);
                }
            }
            return list.isEmpty() ? null : ShopData.page(list, req);
        });
        s.on("/w2/groupon_manage/spec_list", req -> {
            JsonObject p = req.data.get("products", "product_id", req.need("product_id", "请选择商品"), "商品不存在");
            JsonObject o = new JsonObject();
            o.addProperty("product_id", str(p, "product_id"));
            o.addProperty("product_name", str(p, "name"));
            o.addProperty("image", str(p, "image"));
            o.addProperty("price", str(p, "price"));
            o.addProperty("original_price", str(p, "original_price"));
            o.addProperty("quantity", String.valueOf(MallApi.stock(req.data, str(p, "product_id"))));
            JsonArray skus = new JsonArray();
            for (JsonObject sku : req.data.rows("skus", "product_id", str(p, "product_id"))) {
                int used = 0;
                for (JsonObject g : req.data.rows("groupons", "sku_id", str(sku, "sku_id"))) {
                    used += grouponStatus(g) < 2 ? MallApi.num(str(g, "number")) : 0;
                }
                JsonObject k = new JsonObject();
                k.addProperty("sku_id", str(sku, "sku_id"));
                k.addProperty("spec_option_ids", str(sku, "spec_option_ids"));
                k.addProperty("spec", str(sku, "name"));
                k.addProperty("price", str(sku, "price"));
                k.addProperty("sku", str(sku, "quantity"));
                k.addProperty("can_use", String.valueOf(used));
                k.addProperty("min_get_price", str(sku, "get_price"));
                k.addProperty("min_get_price_one", str(sku, "get_price"));
                k.addProperty("min_price", str(sku, "price"));
                k.addProperty("min_number", "2");
                k.add("sku_batch", new JsonArray());
                skus.add(k);
            }
            o.add("sku_list", skus);
            o.add("sku_batch", new JsonArray());
            return o;
        });
        s.on("/w2/groupon_manage/save_groupon", req -> {
            JsonObject p = req.data.get("products", "product_id", req.need("product_id", "请选择拼团商品"), "商品不存在");
            if (!str(p, "store_id").equals(storeId(req))) {
                throw new ShopServer.Fail("只能为自己店铺的商品设置拼团");
            }
            JsonObject sku = req.data.get("skus", "sku_id", req.need("sku_id", "请选择商品规格"), "商品规格不存在");
            String price = req.need("price", "请输入拼团价格");
            if (MicroShopApi.money(price).signum() <= 0) {
                throw new ShopServer.Fail("请输入正确的拼团价格");
            }
            String start = req.need("start_time", "请选择拼团开始时间");
            String end = req.need("end_time", "请选择拼团结束时间");
            if (end.compareTo(start) <= 0) {
                throw new ShopServer.Fail("结束时间必须晚于开始时间");
            }
            String id = req.str("id");
            JsonObject g = id.isEmpty() ? new JsonObject() : myGroupon(req);
            g.addProperty("store_id", storeId(req));
            g.addProperty("product_id", str(p, "product_id"));
            g.addProperty("sku_id", str(sku, "sku_id"));
            g.addProperty("attr", str(sku, "name"));
            g.addProperty("price", price);
            g.addProperty("number", req.str("number").isEmpty() ? "2" : req.str("number"));
            g.addProperty("type", req.str("type"));
            g.addProperty("address_id", req.str("address_id"));
            g.addProperty("range", req.str("range"));
            g.addProperty("start_time", start);
            g.addProperty("end_time", end);
            g.addProperty("quota", req.str("limited").isEmpty() ? "0" : req.str("limited"));
            g.addProperty("is_limited", "0".equals(req.str("limited")) || req.str("limited").isEmpty() ? "0" : "1");
            g.addProperty("status", "0");
            if (id.isEmpty()) {
                g.addProperty("join_number", "0");
                g.addProperty("created_at", MallApi.now());
                req.data.insert("groupons", "activity_id", g);
            }
            return new JsonObject();
        });
        s.on("/w2/groupon_manage/order_list", req -> {
            JsonObject g = myGroupon(req);
            List<JsonObject> list = new ArrayList<>();
            int number = 0;
            for (JsonObject join : req.data.rows("groupon_joins", "activity_id", str(g, "activity_id"))) {
                JsonObject order = str(join, "order_id").isEmpty() ? null : req.data.first("orders", "order_id", str(join, "order_id"));
                JsonObject buyer = MicroShopApi.person(req.data, str(join, "customer_id"));
                JsonObject o = new JsonObject();
                o.addProperty("id", str(join, "id"));
                o.addProperty("number", str(join, "number"));
                o.addProperty("order_time", str(join, "created_at"));
                o.addProperty("fullname", order == null ? str(buyer, "nickname") : str(order, "fullname"));
                o.addProperty("telephone", order == null ? str(buyer, "phone") : str(order, "telephone"));
                o.addProperty("address", order == null ? "" : str(order, "province") + str(order, "city") + str(order, "area") + str(order, "address"));
                o.addProperty("delivery_remark", str(join, "delivery_remark"));
                o.addProperty("receive_type", order == null ? "" : str(order, "receive_type")); // a name; none: 社区自提
                o.addProperty("type", str(g, "type"));
                o.addProperty("commity", "1".equals(str(g, "type"))); // 社区团购: delivery remark
                number += MallApi.num(str(join, "number"));
                list.add(o);
            }
            JsonObject page = ShopData.page(list, req);
            page.addProperty("product_num", String.valueOf(number));
            page.addProperty("type", str(g, "type"));
            return page;
        });

        s.on("/w2/seller/seller_home", req -> {
            JsonObject store = myStore(req, "");
            JsonObject o = store.deepCopy();
            int unshipped = 0;
            int undone = 0;
            int refunds = 0;
            for (JsonObject order : storeOrders(req.data, str(store, "store_id"))) {
                String st = str(order, "order_status_id");
                unshipped += "2".equals(st) ? 1 : 0;
                undone += "3".equals(st) ? 1 : 0;
            }
            for (JsonObject r : req.data.rows("returns", "store_id", str(store, "store_id"))) {
                refunds += "1".equals(str(r, "return_status_id")) ? 1 : 0;
            }
            o.addProperty("unshipped_count", unshipped);
            o.addProperty("undone_count", undone);
            o.addProperty("reimburse_count", refunds);
            o.addProperty("nps", "100");
            return o;
        });
        s.on("/v3/order/list", req -> {
            JsonObject store = myStore(req, req.str("store_id"));
            String status = req.str("order_status_id");
            List<JsonObject> orders = storeOrders(req.data, str(store, "store_id"));
            orders.sort(Comparator.comparing((JsonObject o) -> time(o)).reversed());
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject order : orders) {
                String st = str(order, "order_status_id");
                if (status.isEmpty() || "0".equals(status) || st.equals(status) || "5".equals(status) && "4".equals(st)) {
                    list.add(OrderApi.orderView(req.data, order, false));
                }
            }
            JsonObject page = ShopData.page(list, req);
            JsonObject count = new JsonObject();
            count.addProperty("unpayed_count", countStatus(orders, "1"));
            count.addProperty("unshipped_count", countStatus(orders, "2"));
            count.addProperty("untakedelivery_count", countStatus(orders, "3"));
            count.addProperty("complete_count", countStatus(orders, "4") + countStatus(orders, "5"));
            count.addProperty("return_count", req.data.rows("returns", r -> str(store, "store_id").equals(str(r, "store_id"))
                    && "1".equals(str(r, "return_status_id"))).size());
            page.add("order_status_count", count);
            page.addProperty("point", 0);
            return page;
        });
        s.on("/v3/order/detail", req -> OrderApi.orderView(req.data, storeOrder(req), true));
        s.on("/v3/order/shippinglist", req -> {
            JsonObject order = storeOrder(req);
            JsonObject o = OrderApi.orderView(req.data, order, true);
            JsonArray unsent = new JsonArray();
            for (JsonObject item : OrderApi.items(req.data, order)) {
                if (str(item, "exp_no").isEmpty() && !Arrays.asList("5", "6").contains(str(item, "return_status_id"))) {
                    unsent.add(OrderApi.itemView(req.data, order, item));
                }
            }
            o.add("order_product", unsent);
            return o;
        });
        s.on("/v3/order/deliver", req -> {
            JsonObject order = storeOrder(req);
            String no = req.need("exp_no", "请输入快递单号");
            String code = req.need("exp_code", "请选择快递公司");
            JsonObject company = req.data.first("exp_companies", "code", code);
            List<String> ids = list(req, "order_product_ids");
            ship(req.data, order, item -> {
                if (ids.isEmpty() || ids.contains(str(item, "id"))) {
                    item.addProperty("exp_no", no);
                    item.addProperty("exp_code", code);
                    item.addProperty("exp_name", company == null ? code : str(company, "info"));
                }
            });
            return new JsonObject();
        });
        s.on("/v3/order/deliveryorder", req -> {
            JsonObject order = storeOrder(req);
            order.addProperty("delivery_remark", req.str("delivery_remark"));
            ship(req.data, order, item -> { });
            return new JsonObject();
        });
        s.on("/v3/return/list", req -> {
            JsonObject store = myStore(req, req.str("store_id"));
            List<JsonObject> rows = req.data.rows("returns", "store_id", str(store, "store_id"));
            rows.sort(Comparator.comparing((JsonObject r) -> str(r, "created_at")).reversed());
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : rows) {
                JsonObject item = req.data.first("order_products", "id", str(r, "order_product_id"));
                if (item == null) {
                    continue;
                }
                JsonArray progress = r.getAsJsonArray("progress");
                int st = MallApi.num(str(r, "return_status_id"));
                JsonObject o = new JsonObject();
                o.addProperty("return_id", str(r, "return_id"));
                o.addProperty("order_product_id", str(item, "id"));
                o.addProperty("store_id", str(r, "store_id"));
                o.addProperty("product_name", str(item, "product_name"));
                o.addProperty("product_pic", str(item, "product_pic"));
                o.addProperty("attr", str(item, "attr"));
                o.addProperty("number", str(item, "number"));
                o.addProperty("sku_price", str(item, "sku_price"));
                o.addProperty("total", str(item, "order_total"));
                o.addProperty("amount", str(r, "amount"));
                o.addProperty("refund_name", "1".equals(str(r, "return_action_id")) ? "退款退货" : "仅退款");
                o.addProperty("return_status_id", str(r, "return_status_id"));
                o.addProperty("return_status", st > 0 && st < OrderApi.RETURN_STATUS.length ? OrderApi.RETURN_STATUS[st] : "");
                o.addProperty("progress_id", progress == null || progress.size() == 0 ? "" : str(progress.get(progress.size() - 1).getAsJsonObject(), "progress_id"));
                o.addProperty("activity_type", "0");
                list.add(o);
            }
            JsonObject page = ShopData.page(list, req);
            JsonObject count = new JsonObject();
            List<JsonObject> orders = storeOrders(req.data, str(store, "store_id"));
            count.addProperty("unpayed_count", countStatus(orders, "1"));
            count.addProperty("unshipped_count", countStatus(orders, "2"));
            count.addProperty("untakedelivery_count", countStatus(orders, "3"));
            count.addProperty("complete_count", countStatus(orders, "4") + countStatus(orders, "5"));
            int pending = 0;
            for (JsonObject r : rows) {
                pending += "1".equals(str(r, "return_status_id")) ? 1 : 0;
            }
            count.addProperty("return_count", pending);
            count.addProperty("point", 0);
            page.add("order_status_count", count);
            return page;
        });
        s.on("/v3/return/auditing", req -> {
            JsonObject r = req.data.get("returns", "return_id", req.need("return_id", "退款申请不存在"), "退款申请不存在");
            myStore(req, str(r, "store_id"));
            JsonObject item = req.data.get("order_products", "id", str(r, "order_product_id"), "订单商品不存在");
            String status = req.need("status", "请选择同意或拒绝");
            if (!"2".equals(status) && !"3".equals(status)) {
                throw new ShopServer.Fail("请选择同意或拒绝");
            }
            if ("3".equals(status) && req.str("handle_reason").trim().isEmpty()) {
                throw new ShopServer.Fail("请输入拒绝原因");
            }
            decide(req, java.util.Collections.singletonList(item), "2".equals(status), req.str("handle_reason").trim());
            return new JsonObject();
        });
    }

    // ---- the micro shop's orders ----

    private static Object weidianManage(Req req) {
        JsonObject c = req.login();
        String cid = MicroShopApi.id(c);
        List<JsonObject> orders = partnerOrders(req.data, cid);
        JsonObject income = MicroShopApi.profit(req.data, cid);
        JsonObject o = new JsonObject();
        o.addProperty("customer_id", cid);
        o.addProperty("nickname", str(c, "nickname"));
        o.addProperty("head_img", MicroShopApi.head(c));
        o.addProperty("type", ProductApi.isPartner(c) ? "1" : "0");
        o.addProperty("fans_count", req.data.rows("fans", f -> cid.equals(str(f, "weidian_id")) && "0".equals(str(f, "status"))).size());
        o.addProperty("total_uv", req.data.rows("visits", "weidian_id", cid).size());
        o.addProperty("product_total", MicroShopApi.agentRows(req.data, cid, "0").size());
        o.addProperty("sales_total", orders.size());
        o.addProperty("total_profit", str(income, "total_profit"));
        o.addProperty("today_profit", str(income, "today_profit"));
        o.addProperty("month_profit", str(income, "month_profit"));
        o.addProperty("pending_order", countStatus(orders, "2"));
        o.addProperty("order_wait_send", String.valueOf(countStatus(orders, "2")));
        o.addProperty("order_wait_receive", String.valueOf(countStatus(orders, "3")));
        o.addProperty("order_complete", String.valueOf(countStatus(orders, "4") + countStatus(orders, "5")));
        int[] n = new int[4];
        JsonObject store = req.data.first("stores", "customer_id", cid);
        if (store != null) {
            for (JsonObject g : req.data.rows("groupons", "store_id", str(store, "store_id"))) {
                n[grouponStatus(g)]++;
            }
        }
        o.addProperty("collage_wait_start", String.valueOf(n[0]));
        o.addProperty("collage_started", String.valueOf(n[1]));
        o.addProperty("collage_success", String.valueOf(n[2]));
        return o;
    }

    /** The orders sold through a partner's micro shop: items shared by the partner, or bought by the shop's fans. */
    static List<JsonObject> partnerOrders(ShopData d, String cid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject order : d.rows("orders", r -> !"1".equals(str(r, "deleted")))) {
            JsonObject buyer = d.first("customers", "customer_id", str(order, "customer_id"));
            boolean fan = buyer != null && !cid.equals(str(buyer, "customer_id")) && cid.equals(str(buyer, "weidian_customer_id"));
            boolean shared = !d.rows("order_products", i -> str(i, "order_id").equals(str(order, "order_id"))
                    && cid.equals(str(i, "affiliate_id"))).isEmpty();
            if (fan || shared) {
                out.add(order);
            }
        }
        out.sort(Comparator.comparing((JsonObject o) -> time(o)).reversed());
        return out;
    }

    /** The items of the partner's micro shop orders for a product. */
    static List<JsonObject> itemsSoldBy(ShopData d, String cid, String productId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject order : partnerOrders(d, cid)) {
            if (isPaid(order)) {
                for (JsonObject item : OrderApi.items(d, order)) {
                    if (productId.equals(str(item, "product_id"))) {
                        out.add(item);
                    }
                }
            }
        }
        return out;
    }

    static List<JsonObject> ordersOf(ShopData d, String customerId) {
        return d.rows("orders", r -> customerId.equals(str(r, "customer_id")) && !"1".equals(str(r, "deleted")));
    }

    static String buyerOf(JsonObject order) {
        return str(order, "customer_id");
    }

    static String time(JsonObject order) {
        return str(order, "created_at");
    }

    static boolean isPaid(JsonObject order) {
        return Arrays.asList("2", "3", "4", "5").contains(str(order, "order_status_id"));
    }

    static String itemStr(JsonObject item, String key, String other) {
        return str(item, key).isEmpty() ? str(item, other) : str(item, key);
    }

    /** The paid total of orders. */
    static BigDecimal sum(List<JsonObject> orders) {
        BigDecimal t = BigDecimal.ZERO;
        for (JsonObject o : orders) {
            t = isPaid(o) ? t.add(MicroShopApi.money(str(o, "total"))) : t;
        }
        return t.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    /** The tab a status shows under on the sale screens: 2 to ship, 3 to receive, 4 done (to review and finished). */
    private static String shown(String status) {
        return "5".equals(status) ? "4" : status;
    }

    /** HttpSMSubItem: one item of a micro shop order. */
    private static JsonObject subItem(ShopData d, JsonObject order, JsonObject item) {
        JsonObject p = d.first("products", "product_id", str(item, "product_id"));
        JsonObject sku = d.first("skus", "sku_id", str(item, "sku_id"));
        JsonObject buyer = MicroShopApi.person(d, str(order, "customer_id"));
        String getPrice = sku != null ? str(sku, "get_price") : p == null ? "0.00" : str(p, "get_price");
        int number = Math.max(1, MallApi.num(str(item, "number")));
        JsonObject o = new JsonObject();
        o.addProperty("order_id", str(order, "order_id"));
        o.addProperty("store_id", str(order, "store_id"));
        o.addProperty("product_id", str(item, "product_id"));
        o.addProperty("new_product_id", str(item, "product_id"));
        o.addProperty("spec_option_ids", sku == null ? "" : str(sku, "spec_option_ids"));
        o.addProperty("name", str(item, "product_name"));
        o.addProperty("image", str(item, "product_pic"));
        o.addProperty("attr", str(item, "attr"));
        o.addProperty("number", str(item, "number"));
        o.addProperty("price", str(item, "sku_price"));
        o.addProperty("original_price", p == null ? str(item, "sku_price") : str(p, "original_price"));
        o.addProperty("get_price", getPrice);
        o.addProperty("expect_one", getPrice);
        o.addProperty("expect_total", MicroShopApi.money(getPrice).multiply(BigDecimal.valueOf(number)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        String st = shown(str(order, "order_status_id"));
        int si = MallApi.num(str(order, "order_status_id"));
        o.addProperty("order_status_id", st);
        o.addProperty("order_status", si >= 0 && si < OrderApi.ORDER_STATUS.length ? OrderApi.ORDER_STATUS[si] : "");
        o.addProperty("return_status_id", str(item, "return_status_id"));
        o.addProperty("payment_customer_id", str(order, "customer_id"));
        o.addProperty("payment_name", str(buyer, "nickname"));
        o.addProperty("nickname", str(buyer, "nickname"));
        o.addProperty("phone", str(order, "telephone").isEmpty() ? str(buyer, "phone") : str(order, "telephone"));
        o.addProperty("order_count", "1");
        o.addProperty("min_batch_num", "1");
        return o;
    }

    /** SM2SelectWayData: a product's pending micro shop orders (paid, not yet shipped), or the chosen ones. */
    private static Object pending(Req req, List<String> chosen) {
        JsonObject p = req.data.get("products", "product_id", req.need("product_id", "商品不存在"), "商品不存在");
        JsonArray orders = new JsonArray();
        int number = 0;
        for (JsonObject order : partnerOrders(req.data, MicroShopApi.id(req.login()))) {
            if (!"2".equals(str(order, "order_status_id")) || !chosen.isEmpty() && !chosen.contains(str(order, "order_id"))) {
                continue;
            }
            for (JsonObject item : OrderApi.items(req.data, order)) {
                if (str(item, "product_id").equals(str(p, "product_id"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("order_id", str(order, "order_id"));
                    o.addProperty("fullname", str(order, "fullname"));
                    o.addProperty("telephone", str(order, "telephone"));
                    o.addProperty("address", str(order, "province") + str(order, "city") + str(order, "area") + str(order, "address"));
                    o.addProperty("number", str(item, "number"));
                    o.addProperty("return_status_id", str(item, "return_status_id"));
                    o.addProperty("ischeck", chosen.contains(str(order, "order_id")));
                    number += MallApi.num(str(item, "number"));
                    orders.add(o);
                }
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("product_id", str(p, "product_id"));
        info.addProperty("store_id", str(p, "store_id"));
        info.addProperty("name", str(p, "name"));
        info.addProperty("image", str(p, "image"));
        info.addProperty("price", str(p, "price"));
        info.addProperty("original_price", str(p, "original_price"));
        info.addProperty("get_price", str(p, "get_price"));
        info.addProperty("number", String.valueOf(number));
        info.addProperty("order_count", String.valueOf(orders.size()));
        info.addProperty("spec_option_ids", req.str("spec_option_ids"));
        JsonObject expect = new JsonObject();
        expect.addProperty("expect_one", str(p, "get_price"));
        expect.addProperty("expect_total", MicroShopApi.money(str(p, "get_price")).multiply(BigDecimal.valueOf(number)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        JsonObject o = new JsonObject();
        o.add("product_info", info);
        o.add("order_list", orders);
        o.addProperty("is_show", !chosen.isEmpty());
        o.add("expect_info", expect);
        return o;
    }

    /** A micro shop order of the logged-in partner (order_id). */
    private static JsonObject partnerOrder(Req req) {
        JsonObject order = req.data.get("orders", "order_id", req.need("order_id", "订单不存在"), "订单不存在");
        if (!partnerOrders(req.data, MicroShopApi.id(req.login())).contains(order)) {
            throw new ShopServer.Fail("订单不存在");
        }
        return order;
    }

    private static int count(ShopData d, JsonObject order) {
        int n = 0;
        for (JsonObject item : OrderApi.items(d, order)) {
            n += MallApi.num(str(item, "number"));
        }
        return n;
    }

    private static int countStatus(List<JsonObject> orders, String status) {
        int n = 0;
        for (JsonObject o : orders) {
            n += status.equals(str(o, "order_status_id")) ? 1 : 0;
        }
        return n;
    }

    /** A list parameter as the app sends it: key[0], key[1]..., key, key[] or a comma-separated value. */
    private static List<String> list(Req req, String key) {
        String v = !req.str(key).isEmpty() ? req.str(key) : req.str(key + "[]");
        List<String> out = CartApi.array(req, key);
        for (String s : v.replace("[", "").replace("]", "").replace("\"", "").split(",")) {
            if (!s.trim().isEmpty()) {
                out.add(s.trim());
            }
        }
        return out;
    }

    // ---- group-buys ----

    /** 0 not started, 1 going on, 2 succeeded (all shares joined), 3 ended without success. */
    static int grouponStatus(JsonObject g) {
        String now = MallApi.now();
        if (MallApi.num(str(g, "join_number")) >= MallApi.num(str(g, "number")) && MallApi.num(str(g, "number")) > 0) {
            return 2;
        }
        if (now.compareTo(str(g, "start_time")) < 0) {
            return 0;
        }
        return now.compareTo(str(g, "end_time")) <= 0 ? 1 : 3;
    }

    private static final String[] GROUPON_STATUS = {"未开始", "拼团中", "拼团成功", "拼团失败"};

    /** HttpShoppingGroupDetail: a group-buy of the partner's store. */
    private static JsonObject grouponView(ShopData d, JsonObject g) {
        JsonObject o = g.deepCopy();
        JsonObject p = d.first("products", "product_id", str(g, "product_id"));
        JsonObject sku = d.first("skus", "sku_id", str(g, "sku_id"));
        int st = grouponStatus(g);
        o.addProperty("id", str(g, "activity_id"));
        o.addProperty("product_name", p == null ? "" : str(p, "name"));
        o.addProperty("image", p == null ? "" : str(p, "image"));
        o.addProperty("product_price", p == null ? "" : str(p, "price"));
        o.addProperty("product_original_price", p == null ? "" : str(p, "original_price"));
        o.addProperty("original_price", p == null ? "" : str(p, "original_price"));
        o.addProperty("get_price", sku == null ? "" : str(sku, "get_price"));
        o.addProperty("min_get_price", sku == null ? "" : str(sku, "get_price"));
        o.addProperty("spec", str(g, "attr"));
        o.addProperty("spec_price", sku == null ? "" : str(sku, "price"));
        o.addProperty("spec_sku", sku == null ? "" : str(sku, "quantity"));
        o.addProperty("quantity", sku == null ? "" : str(sku, "quantity"));
        o.addProperty("limited_num", str(g, "quota"));
        o.addProperty("groupon_time", str(g, "start_time") + " 至 " + str(g, "end_time"));
        o.addProperty("status", String.valueOf(st));
        o.addProperty("status_name", GROUPON_STATUS[st]);
        o.addProperty("status_name2", "");
        o.addProperty("type_name", "");
        o.add("sku_batch", new JsonArray());
        return o;
    }

    private static List<JsonObject> myGroupons(Req req) {
        List<JsonObject> rows = req.data.rows("groupons", "store_id", storeId(req));
        rows.sort(Comparator.comparing((JsonObject g) -> str(g, "created_at")).reversed());
        return rows;
    }

    private static JsonObject myGroupon(Req req) {
        JsonObject g = req.data.get("groupons", "activity_id", req.need("id", "拼团不存在"), "拼团不存在");
        if (!str(g, "store_id").equals(storeId(req))) {
            throw new ShopServer.Fail("拼团不存在");
        }
        return g;
    }

    // ---- the merchant's store ----

    private static String storeId(Req req) {
        return str(myStore(req, ""), "store_id");
    }

    /** The logged-in customer's store (the one named, when store_id is given). */
    static JsonObject myStore(Req req, String storeId) {
        String cid = MicroShopApi.id(req.login());
        List<JsonObject> mine = req.data.rows("stores", st -> cid.equals(str(st, "customer_id"))
                && (storeId.isEmpty() || storeId.equals(str(st, "store_id"))));
        if (mine.isEmpty()) {
            throw new ShopServer.Fail("您还没有店铺");
        }
        return mine.get(0);
    }

    static List<JsonObject> storeOrders(ShopData d, String storeId) {
        return d.rows("orders", r -> storeId.equals(str(r, "store_id")) && !"1".equals(str(r, "deleted")));
    }

    /** An order of the logged-in merchant's store (order_id). */
    private static JsonObject storeOrder(Req req) {
        JsonObject order = req.data.get("orders", "order_id", req.need("order_id", "订单不存在"), "订单不存在");
        myStore(req, str(order, "store_id"));
        return order;
    }

    /** Ships an order waiting to be shipped: each item gets its parcel; the order waits for the buyer. */
    private static void ship(ShopData d, JsonObject order, java.util.function.Consumer<JsonObject> parcel) {
        if (!"2".equals(str(order, "order_status_id"))) {
            throw new ShopServer.Fail("该订单不是待发货状态");
        }
        for (JsonObject item : OrderApi.items(d, order)) {
            parcel.accept(item);
        }
        OrderApi.setStatus(d, order, "3");
        order.addProperty("deliver_date", OrderApi.now());
    }

    /** A refund decision on items: agreed refunds pay the buyer back to the shop balance; refused ones note the reason. */
    private static void decide(Req req, List<JsonObject> items, boolean agree, String reason) {
        boolean any = false;
        for (JsonObject item : items) {
            JsonObject r = req.data.first("returns", "return_id", str(item, "return_id"));
            if (r == null || !"1".equals(str(r, "return_status_id"))) {
                continue;
            }
            any = true;
            if (!agree) {
                OrderApi.setReturn(req.data, item, "3", "卖家拒绝了退款申请，原因：" + (reason.isEmpty() ? "无" : reason));
                r.addProperty("handle_reason", reason);
                continue;
            }
            OrderApi.setReturn(req.data, item, "2", "卖家同意了退款申请");
            JsonObject buyer = req.data.first("customers", "customer_id", str(r, "customer_id"));
            if (buyer != null) {
                BigDecimal money = MicroShopApi.money(str(buyer, "money")).add(MicroShopApi.money(str(r, "amount")));
                buyer.addProperty("money", money.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
                MeApi.bill(req.data, str(r, "customer_id"), "0", str(r, "amount"), "退款：" + str(item, "product_name"), str(item, "product_pic"), str(item, "product_id"));
                MeApi.syncIncome(req.data, buyer);
            }
            OrderApi.setReturn(req.data, item, "5", "退款¥" + str(r, "amount") + "已退回买家余额");
        }
        if (!any) {
            throw new ShopServer.Fail("没有待处理的退款申请");
        }
    }
}
