/* Part of the shop server stand-in: the buyer's checkout of one product, payment, orders, logistics, refunds, reviews. */
package com.raltevia.eshop.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import static com.raltevia.eshop.server.ShopData.str;

/**
 * Serves the buyer's side of checkout over paths registered on ShopServer, reading and changing
 * rows held in ShopData. A single SKU is priced with its freight, a 9.1% cross-border tax and the
 * best or chosen coupon, then made into an unpaid order that takes the stock and the coupon.
 * Payment from balance and mall coins marks the orders paid at once, while the WeChat and Alipay
 * choices only reply with client parameters and leave the orders unpaid. Listing, detail, cancel,
 * delete, receipt, parcel tracking, refunds and reviews then move the order and its items through
 * the numbered statuses.
 */
final class OrderApi {
    private OrderApi() {
    }

    /** 订单状态：1 待付款，2 待发货，3 待收货，4 待评价，5 已完成，6 已取消。 */
    static final String[] ORDER_STATUS = {"", "待付款", "待发货", "待收货", "待评价", "已完成", "已取消"};
    /** 退款状态：1 退款中，2 卖家已同意，3 卖家已拒绝，5、6 退款成功，7 已撤销。 */
    static final String[] RETURN_STATUS = {"", "退款中", "卖家已同意", "卖家已拒绝", "", "退款成功", "退款成功", "退款已撤销"};

    static void register(ShopServer s) {
        s.on("/w2/order/make_sure", req -> {
            JsonObject c = req.login();
            List<JsonObject> lines = new ArrayList<>();
            lines.add(line(req.data, skuId(req), req.integer("number", 1), req));
            return makeSure(req.data, c, lines, req.str("plat_cid"));
        });
        s.on("/v3/order/makesure", req -> {
            JsonObject c = req.login();
            List<JsonObject> lines = new ArrayList<>();
            lines.add(line(req.data, skuId(req), req.integer("number", 1), req));
            return makeSure(req.data, c, lines, req.str("plat_cid"));
        });
        s.on("/w2/order/check_range", OrderApi::checkRange);
        s.on("/w2/order/make_order", req -> {
            JsonObject c = req.login();
            JsonObject address = address(req, c);
            List<JsonObject> lines = new ArrayList<>();
            lines.add(line(req.data, skuId(req), req.integer("number", 1), req));
            checkCustoms(req.data, c, lines);
            JsonObject order = createOrder(req, c, lines, address, req.str("comment"), req.str("plat_cid"));
            JsonObject o = new JsonObject();
            o.addProperty("order_id", str(order, "order_id"));
            o.addProperty("total", str(order, "real_total"));
            o.addProperty("groupon_id", str(order, "activity_id"));
            return o;
        });
        s.on("/v3/order/hold_cache", req -> {
            JsonObject c = req.login();
            for (JsonObject order : payable(req.data, c, req.need("order_ids", "订单不存在"))) {
                order.addProperty("hold_at", now());
            }
            return new JsonObject();
        });
        s.on("/w2/order/new_pay", OrderApi::pay);
        s.on("/w2/order/cancelorder", req -> {
            JsonObject order = own(req);
            if (!"1".equals(str(order, "order_status_id"))) {
                throw new ShopServer.Fail("订单当前状态不能取消");
            }
            setStatus(req.data, order, "6");
            order.addProperty("close_date", now());
            for (JsonObject item : items(req.data, order)) {
                JsonObject sku = req.data.first("skus", "sku_id", str(item, "sku_id"));
                if (sku != null) {
                    sku.addProperty("quantity", String.valueOf(integer(sku, "quantity") + integer(item, "number")));
                }
            }
            JsonObject held = req.data.first("customer_coupons", "id", str(order, "customer_coupon_id"));
            if (held != null) {
                held.addProperty("status", "0");
            }
            return new JsonObject();
        });
        s.on("/w2/order/list", req -> {
            JsonObject c = req.login();
            String status = req.str("order_status_id");
            List<JsonObject> all = myOrders(req.data, c);
            JsonArray list = new JsonArray();
            for (JsonObject order : all) {
                String st = str(order, "order_status_id");
                if (status.isEmpty() || "0".equals(status) || st.equals(status) || ("5".equals(status) && "4".equals(st))) {
                    list.add(orderView(req.data, order, false));
                }
            }
            List<JsonObject> rows = new ArrayList<>();
            list.forEach(e -> rows.add(e.getAsJsonObject()));
            JsonObject page = ShopData.page(rows, req);
            JsonObject count = new JsonObject();
            count.addProperty("unpayed_count", countStatus(all, "1"));
            count.addProperty("unshipped_count", countStatus(all, "2"));
            count.addProperty("untakedelivery_count", countStatus(all, "3"));
            count.addProperty("complete_count", countStatus(all, "4") + countStatus(all, "5"));
            int returns = 0;
            for (JsonObject order : all) {
                for (JsonObject item : items(req.data, order)) {
                    if (Arrays.asList("1", "2").contains(str(item, "return_status_id"))) {
                        returns++;
                    }
                }
            }
            count.addProperty("return_count", returns);
            page.add("order_status_count", count);
            int groups = 0;
            for (JsonObject order : all) {
                groups += "1".equals(str(order, "activity_type")) && "0".equals(str(order, "activity_status")) && "2".equals(str(order, "order_status_id")) ? 1 : 0;
            }
            page.addProperty("point", groups);
            return page;
        });
        s.on("/w2/user/my_order_number", req -> {
            List<JsonObject> all = myOrders(req.data, req.login());
            JsonObject o = new JsonObject();
            for (String st : new String[]{"1", "2", "3", "4"}) {
                o.addProperty("order_status_" + st, String.valueOf(countStatus(all, st)));
            }
            return o;
        });
        s.on("/w2/order/detail", req -> orderView(req.data, own(req), true));
        s.on("/v3/order/del", req -> {
            JsonObject order = own(req);
            if (!Arrays.asList("4", "5", "6").contains(str(order, "order_status_id"))) {
                throw new ShopServer.Fail("该订单当前不能删除");
            }
            order.addProperty("deleted", "1");
            return new JsonObject();
        });
        s.on("/v3/order/orderExpediting", req -> {
            JsonObject order = own(req);
            if (!"2".equals(str(order, "order_status_id"))) {
                throw new ShopServer.Fail("该订单不是待发货状态");
            }
            JsonObject o = new JsonObject();
            o.addProperty("result", !"1".equals(str(order, "reminded")));
            order.addProperty("reminded", "1");
            order.addProperty("remind_at", now());
            return o;
        });
        s.on("/w2/order/confirm_receipt", req -> {
            JsonObject order = own(req);
            if (!"3".equals(str(order, "order_status_id"))) {
                throw new ShopServer.Fail("该订单不是待收货状态");
            }
            setStatus(req.data, order, "4");
            order.addProperty("receiver_date", now());
            for (JsonObject item : items(req.data, order)) {
                if ("1".equals(str(item, "return_status_id"))) {
                    setReturn(req.data, item, "7", "买家确认收货，退款申请关闭");
                }
            }
            return new JsonObject();
        });
        s.on("/v3/order/modifyOrderHidingStatus", req -> {
            JsonObject order = own(req);
            order.addProperty("is_hiding", "1".equals(req.str("is_hiding")) ? "1" : "0");
            return new JsonObject();
        });
        s.on("/w2/order/order_exp", req -> {
            JsonObject order = ownOrSold(req);
            Map<String, JsonObject> byNo = new LinkedHashMap<>();
            for (JsonObject item : items(req.data, order)) {
                String no = str(item, "exp_no");
                if (no.isEmpty()) {
                    continue;
                }
                JsonObject exp = byNo.get(no);
                if (exp == null) {
                    exp = expData(req.data, order, item);
                    byNo.put(no, exp);
                }
                exp.getAsJsonArray("product_list").add(itemView(req.data, order, item));
            }
            if (byNo.isEmpty()) {
                return null;
            }
            JsonArray out = new JsonArray();
            byNo.values().forEach(out::add);
            return out;
        });
        s.on("/v3/order/modify_order_exp", req -> {
            JsonObject c = req.login();
            JsonObject order = req.data.get("orders", "order_id", req.need("order_id", "订单不存在"), "订单不存在");
            JsonObject store = req.data.first("stores", "store_id", str(order, "store_id"));
            if (store == null || !str(store, "customer_id").equals(str(c, "customer_id"))) {
                throw new ShopServer.Fail("无权修改该订单");
            }
            String no = req.need("exp_no", "请输入快递单号");
            String code = req.need("exp_code", "请选择快递公司");
            boolean any = false;
            for (JsonObject item : items(req.data, order)) {
                if (str(item, "exp_no").equals(req.str("old_exp_no"))) {
                    JsonObject company = req.data.first("exp_companies", "code", code);
                    item.addProperty("exp_no", no);
                    item.addProperty("exp_code", code);
                    item.addProperty("exp_name", company == null ? code : str(company, "info"));
                    item.addProperty("modify_exp_num", String.valueOf(integer(item, "modify_exp_num") + 1));
                    any = true;
                }
            }
            if (!any) {
                throw new ShopServer.Fail("原快递单号不存在");
            }
            return new JsonObject();
        });
        s.on("/v1/order/explist", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject row : req.data.rows("exp_companies", r -> true)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(row, "code"));
                o.addProperty("info", str(row, "info"));
                out.add(o);
            }
            return out;
        });
        s.on("/v3/order/pay_share", req -> {
            JsonObject order = own(req);
            JsonObject item = null;
            for (JsonObject i : items(req.data, order)) {
                if (item == null || str(i, "product_id").equals(req.str("product_id"))) {
                    item = i;
                }
            }
            if (item == null) {
                return null;
            }
            JsonObject product = req.data.first("products", "product_id", str(item, "product_id"));
            JsonObject o = new JsonObject();
            o.addProperty("product_id", str(item, "product_id"));
            o.addProperty("title", str(item, "product_name"));
            o.addProperty("image", str(item, "product_pic"));
            o.addProperty("price", str(item, "sku_price"));
            o.addProperty("original_price", product == null ? str(item, "sku_price") : str(product, "original_price"));
            o.addProperty("weidian_customer_id", str(req.login(), "weidian_customer_id"));
            // 还不是合伙人的买家付款后弹出合伙人招募
            o.addProperty("is_coupon_pop", "1".equals(str(req.login(), "is_weidian")) ? "0" : "1");
            o.add("card", CardApi.paid(req.data, order));
            return o;
        });
        s.on("/v3/order/get_affiliate_rebate", req -> {
            JsonObject order = own(req);
            double rebate = 0;
            for (JsonObject item : items(req.data, order)) {
                JsonObject sku = req.data.first("skus", "sku_id", str(item, "sku_id"));
                rebate += sku == null ? 0 : num(sku, "get_price") * integer(item, "number");
            }
            JsonObject o = new JsonObject();
            o.addProperty("affiliate_rebate", fmt(rebate));
            return o;
        });
        s.on("/v3/return/init", req -> {
            JsonObject item = ownItem(req);
            JsonObject order = req.data.get("orders", "order_id", str(item, "order_id"), "订单不存在");
            JsonObject ret = req.data.first("returns", "return_id", str(item, "return_id"));
            JsonObject o = new JsonObject();
            o.addProperty("order_id", str(order, "order_id"));
            o.addProperty("order_status_id", str(order, "order_status_id"));
            o.addProperty("order_total", str(item, "order_total"));
            o.addProperty("taxation", str(item, "taxation"));
            o.addProperty("freight", "2".equals(str(order, "order_status_id")) ? str(item, "freight") : "0.00");
            JsonArray images = new JsonArray();
            if (ret != null && "1".equals(str(ret, "return_status_id"))) {
                for (String key : new String[]{"return_id", "return_reason_id", "return_action_id", "comment"}) {
                    o.addProperty(key, str(ret, key));
                }
                for (String img : str(ret, "image").split("\\|")) {
                    if (!img.isEmpty()) {
                        JsonObject i = new JsonObject();
                        i.addProperty("return_id", str(ret, "return_id"));
                        i.addProperty("image", img);
                        images.add(i);
                    }
                }
            }
            JsonArray reasons = new JsonArray();
            for (JsonObject r : req.data.rows("return_reasons", r -> true)) {
                reasons.add(r.deepCopy());
            }
            o.add("reason_list", reasons);
            o.add("image", images);
            return o;
        });
        s.on("/v3/return/product", req -> {
            JsonObject item = ownItem(req);
            JsonObject order = req.data.get("orders", "order_id", str(item, "order_id"), "订单不存在");
            if (!Arrays.asList("2", "3").contains(str(order, "order_status_id"))) {
                throw new ShopServer.Fail("该订单当前不能申请退款");
            }
            if (Arrays.asList("1", "2", "5", "6").contains(str(item, "return_status_id"))) {
                throw new ShopServer.Fail("该商品已申请过退款");
            }
            JsonObject ret = new JsonObject();
            ret.addProperty("order_id", str(order, "order_id"));
            ret.addProperty("order_product_id", str(item, "id"));
            ret.addProperty("customer_id", str(order, "customer_id"));
            ret.addProperty("store_id", str(order, "store_id"));
            ret.addProperty("product_id", str(item, "product_id"));
            ret.addProperty("created_at", now());
            ret.add("progress", new JsonArray());
            fillReturn(req, item, ret);
            req.data.insert("returns", "return_id", ret);
            item.addProperty("return_id", str(ret, "return_id"));
            setReturn(req.data, item, "1", "买家申请" + action(ret) + "，退款金额¥" + str(ret, "amount"));
            return new JsonObject();
        });
        s.on("/v3/return/edit", req -> {
            JsonObject c = req.login();
            JsonObject ret = req.data.get("returns", "return_id", req.need("return_id", "退款申请不存在"), "退款申请不存在");
            if (!str(ret, "customer_id").equals(str(c, "customer_id"))) {
                throw new ShopServer.Fail("退款申请不存在");
            }
            if (!"1".equals(str(ret, "return_status_id"))) {
                throw new ShopServer.Fail("退款申请已处理，不能修改");
            }
            JsonObject item = req.data.get("order_products", "id", str(ret, "order_product_id"), "订单商品不存在");
            fillReturn(req, item, ret);
            ret.addProperty("have_edit", "1");
            setReturn(req.data, item, "1", "买家修改了" + action(ret) + "申请，退款金额¥" + str(ret, "amount"));
            return new JsonObject();
        });
        s.on("/v3/return/progress", req -> {
            JsonObject c = req.login();
            JsonObject item = req.data.get("order_products", "id", req.need("order_product_id", "订单商品不存在"), "订单商品不存在");
            JsonObject ret = req.data.first("returns", "return_id", str(item, "return_id"));
            if (ret == null) {
                return null;
            }
            boolean mine = str(ret, "customer_id").equals(str(c, "customer_id"));
            JsonObject store = req.data.first("stores", "store_id", str(ret, "store_id"));
            if (!mine && (store == null || !str(store, "customer_id").equals(str(c, "customer_id")))) {
                throw new ShopServer.Fail("退款申请不存在");
            }
            JsonObject o = new JsonObject();
            o.addProperty("return_id", str(ret, "return_id"));
            o.addProperty("order_id", str(ret, "order_id"));
            o.addProperty("reg_order_id", str(ret, "order_id"));
            o.addProperty("return_status", str(ret, "return_status_id"));
            o.addProperty("have_edit", "1".equals(str(ret, "have_edit")) ? "1" : "0");
            JsonArray progress = ret.getAsJsonArray("progress");
            o.addProperty("progress_id", progress.size() == 0 ? "" : str(progress.get(progress.size() - 1).getAsJsonObject(), "progress_id"));
            JsonArray list = new JsonArray();
            for (int i = progress.size() - 1; i >= 0; i--) {
                list.add(progress.get(i).deepCopy());
            }
            o.add("list", list);
            return o;
        });
        s.on("/v3/return/cancel", req -> {
            JsonObject item = ownItem(req);
            JsonObject ret = req.data.first("returns", "return_id", str(item, "return_id"));
            if (ret == null || !"1".equals(str(ret, "return_status_id"))) {
                throw new ShopServer.Fail("该退款申请不能撤销");
            }
            setReturn(req.data, item, "7", "买家撤销了退款申请");
            return new JsonObject();
        });
        s.on("/v3/order/pro_evaluate", req -> {
            JsonObject item = ownItem(req);
            JsonObject order = req.data.get("orders", "order_id", str(item, "order_id"), "订单不存在");
            if (!"4".equals(str(order, "order_status_id"))) {
                throw new ShopServer.Fail("确认收货后才能评价");
            }
            if ("1".equals(str(item, "commented"))) {
                throw new ShopServer.Fail("该商品已评价");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("order_id", str(order, "order_id"));
            comment.addProperty("order_product_id", str(item, "id"));
            comment.addProperty("product_id", str(item, "product_id"));
            comment.addProperty("store_id", str(order, "store_id"));
            comment.addProperty("customer_id", str(order, "customer_id"));
            comment.addProperty("attr", str(item, "attr"));
            int grade = Math.max(0, Math.min(10, req.integer("grade", 10)));
            comment.addProperty("grade", String.valueOf(grade));
            // 6 分及以下要写评价内容
            comment.addProperty("evaluation_desc", grade > 6 ? req.str("evaluation_desc") : req.need("evaluation_desc", "请填写评价内容"));
            comment.addProperty("evaluation_img", req.str("evaluation_img"));
            comment.addProperty("created_at", now());
            req.data.insert("comments", "id", comment);
            item.addProperty("commented", "1");
            boolean all = true;
            for (JsonObject i : items(req.data, order)) {
                all &= "1".equals(str(i, "commented"));
            }
            if (all) {
                setStatus(req.data, order, "5");
            }
            return new JsonObject();
        });
    }

    // ---- 下单 ----

    /** The SKU asked for; when only a product with a single SKU is named (a member card's recharge product), that SKU. */
    static String skuId(Req req) {
        List<JsonObject> skus = req.data.rows("skus", "product_id", req.str("product_id"));
        return req.str("sku_id").isEmpty() && !req.str("product_id").isEmpty() && skus.size() == 1
                ? str(skus.get(0), "sku_id") : req.need("sku_id", "请选择商品规格");
    }

    /** One line of an order: the SKU, its product and store, the number and the price paid. */
    static JsonObject line(ShopData data, String skuId, int number, Req req) {
        JsonObject sku = data.get("skus", "sku_id", skuId, "商品规格不存在");
        JsonObject product = data.get("products", "product_id", str(sku, "product_id"), "商品不存在");
        if (!"1".equals(str(product, "status"))) {
            throw new ShopServer.Fail("商品已下架");
        }
        if (number < 1) {
            throw new ShopServer.Fail("商品购买数量必须大于1");
        }
        if (number > integer(sku, "quantity")) {
            throw new ShopServer.Fail("库存不足");
        }
        JsonObject l = new JsonObject();
        l.add("sku", sku);
        l.add("product", product);
        l.addProperty("number", number);
        l.addProperty("price", str(sku, "price"));
        String activity = req == null ? "" : req.str("activity_id");
        if (req != null && "1".equals(req.str("activity_type")) && !activity.isEmpty()) {
            JsonObject groupon = data.get("groupons", "activity_id", activity, "活动不存在");
            if (str(groupon, "end_time").compareTo(now()) < 0) {
                throw new ShopServer.Fail("108001", "活动已结束，下次早点来！");
            }
            l.addProperty("price", str(groupon, "price"));
            l.addProperty("activity_type", "1");
            l.addProperty("activity_id", activity);
        }
        if (req != null) {
            l.addProperty("affiliate_id", req.str("affiliate_id"));
        }
        return l;
    }

    static double goods(JsonObject line) {
        return num(line, "price") * integer(line, "number");
    }

    static double freight(JsonObject line) {
        JsonObject p = line.getAsJsonObject("product");
        return "1".equals(str(p, "shipping")) ? num(p, "freight") : 0;
    }

    /** 跨境商品的综合税（9.1%）。 */
    static double tax(JsonObject line) {
        return "1".equals(str(line.getAsJsonObject("product"), "is_cross_board")) ? round(goods(line) * 0.091) : 0;
    }

    /** The coupons the customer holds and may use on an amount of the store's goods, best first. */
    static List<JsonObject> usableCoupons(ShopData data, JsonObject c, String storeId, double amount) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject held : data.rows("customer_coupons", r -> str(r, "customer_id").equals(str(c, "customer_id")) && "0".equals(str(r, "status")))) {
            JsonObject coupon = data.first("coupons", "id", str(held, "coupon_id"));
            if (coupon != null && (str(coupon, "store_id").equals(storeId) || "0".equals(str(coupon, "store_id")) || str(coupon, "store_id").isEmpty())
                    && num(coupon, "order_full") <= amount && str(coupon, "time_end").compareTo(now().substring(0, 10)) >= 0) {
                out.add(held);
            }
        }
        out.sort((a, b) -> Double.compare(num(coupon(data, b), "price"), num(coupon(data, a), "price")));
        return out;
    }

    static JsonObject coupon(ShopData data, JsonObject held) {
        return data.first("coupons", "id", str(held, "coupon_id"));
    }

    /** The coupon the customer chose (by coupon id), if it may be used on the amount. */
    static JsonObject chosenCoupon(ShopData data, JsonObject c, String storeId, double amount, String couponId) {
        if (couponId.isEmpty()) {
            return null;
        }
        for (JsonObject held : usableCoupons(data, c, storeId, amount)) {
            if (str(held, "coupon_id").equals(couponId)) {
                return held;
            }
        }
        return null;
    }

    /** The coupon in the HttpCoupon form. */
    static JsonObject couponView(ShopData data, JsonObject held) {
        JsonObject coupon = coupon(data, held);
        JsonObject o = new JsonObject();
        o.addProperty("id", str(coupon, "id"));
        o.addProperty("coupon_name", str(coupon, "coupon_name"));
        o.addProperty("price", str(coupon, "price"));
        o.addProperty("order_full", str(coupon, "order_full"));
        o.addProperty("time_end", str(coupon, "time_end"));
        o.addProperty("use_status", str(held, "status"));
        long days = 0;
        try {
            days = (new SimpleDateFormat("yyyy-MM-dd").parse(str(coupon, "time_end")).getTime() - System.currentTimeMillis()) / 86400000L + 1;
        } catch (Exception ignored) {
        }
        o.addProperty("remaining_days", String.valueOf(Math.max(0, days)));
        return o;
    }

    /** 确认订单：运费、税费、可用红包和应付总额（HttpMakeSure）。 */
    private static JsonObject makeSure(ShopData data, JsonObject c, List<JsonObject> lines, String platCid) {
        double goods = 0, freight = 0, tax = 0;
        String shipping = "0";
        for (JsonObject l : lines) {
            goods += goods(l);
            freight += freight(l);
            tax += tax(l);
            if ("1".equals(str(l.getAsJsonObject("product"), "shipping"))) {
                shipping = "1";
            }
        }
        String storeId = str(lines.get(0).getAsJsonObject("product"), "store_id");
        List<JsonObject> usable = usableCoupons(data, c, storeId, goods);
        JsonObject held = platCid.isEmpty() ? (usable.isEmpty() ? null : usable.get(0)) : chosenCoupon(data, c, storeId, goods, platCid);
        double off = held == null ? 0 : Math.min(goods, num(coupon(data, held), "price"));
        JsonObject o = new JsonObject();
        o.addProperty("freight", fmt(freight));
        o.addProperty("taxation", fmt(tax));
        o.addProperty("shipping", shipping);
        o.addProperty("c_total", fmt(goods + freight + tax - off));
        o.addProperty("type", "0");
        o.addProperty("range", "");
        int plat = 0;
        for (JsonObject h : usable) {
            plat += "0".equals(str(coupon(data, h), "store_id")) ? 1 : 0;
        }
        o.addProperty("plat_coupon_num", plat);
        o.addProperty("store_coupon_num", usable.size() - plat);
        if (held != null) {
            o.add("plat_coupon", couponView(data, held));
        }
        return o;
    }

    private static Object checkRange(Req req) {
        JsonObject c = req.login();
        JsonObject address = ownAddress(req.data, c, req.need("address_id", "请选择收货地址"));
        double range = req.number("range");
        if (range <= 0 || num(address, "latitude") == 0 || req.number("latitude") == 0) {
            return new JsonObject();
        }
        double km = distance(num(address, "latitude"), num(address, "longitude"), req.number("latitude"), req.number("longitude"));
        if (km > range) {
            throw new ShopServer.Fail("收货地址超出配送范围");
        }
        return new JsonObject();
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180;
        double a = Math.sin((lat2 - lat1) * r / 2) * Math.sin((lat2 - lat1) * r / 2)
                + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.sin((lng2 - lng1) * r / 2) * Math.sin((lng2 - lng1) * r / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The order's delivery address: the one chosen, which must be the customer's; without one the order is refused. */
    static JsonObject address(Req req, JsonObject c) {
        String id = req.str("address_id").trim();
        if (id.isEmpty() || "0".equals(id)) {
            throw new ShopServer.Fail("请选择收货地址");
        }
        return ownAddress(req.data, c, id);
    }

    static JsonObject ownAddress(ShopData data, JsonObject c, String id) {
        JsonObject a = data.first("addresses", "address_id", id);
        if (a == null || !str(a, "customer_id").equals(str(c, "customer_id"))) {
            throw new ShopServer.Fail("收货地址不存在，请重新选择");
        }
        return a;
    }

    /** Cross-border goods need the buyer's customs identity. */
    static void checkCustoms(ShopData data, JsonObject c, List<JsonObject> lines) {
        for (JsonObject l : lines) {
            if (tax(l) > 0 && data.first("customs", "customer_id", str(c, "customer_id")) == null) {
                throw new ShopServer.Fail("购买跨境商品需要填写清关信息");
            }
        }
    }

    /** Creates one unpaid order of one store's lines; takes the stock and the coupon. */
    static JsonObject createOrder(Req req, JsonObject c, List<JsonObject> lines, JsonObject address, String comment, String couponId) {
        ShopData data = req.data;
        JsonObject first = lines.get(0);
        String storeId = str(first.getAsJsonObject("product"), "store_id");
        JsonObject store = data.first("stores", "store_id", storeId);
        double goods = 0, freight = 0, tax = 0;
        for (JsonObject l : lines) {
            goods += goods(l);
            freight += freight(l);
            tax += tax(l);
        }
        JsonObject held = chosenCoupon(data, c, storeId, goods, couponId);
        double off = held == null ? 0 : Math.min(goods, num(coupon(data, held), "price"));
        double total = goods + freight + tax - off;
        double jhb = "1".equals(req.str("is_jhb")) ? Math.min(num(c, "jhb"), total) : 0;
        JsonObject o = new JsonObject();
        o.addProperty("order_no", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (int) (Math.random() * 9000 + 1000));
        o.addProperty("customer_id", str(c, "customer_id"));
        o.addProperty("store_id", storeId);
        o.addProperty("order_status_id", "1");
        o.addProperty("product_total", fmt(goods));
        o.addProperty("freight", fmt(freight));
        o.addProperty("taxation", fmt(tax));
        boolean platform = held != null && "0".equals(str(coupon(data, held), "store_id"));
        o.addProperty("store_coupon", held == null || platform ? "0.00" : fmt(off));
        o.addProperty("platform_coupon", platform ? fmt(off) : "0.00");
        o.addProperty("customer_coupon_id", held == null ? "" : str(held, "id"));
        o.addProperty("total", fmt(total));
        o.addProperty("jhb_number", fmt(jhb));
        o.addProperty("real_total", fmt(total - jhb));
        o.addProperty("card_number", "");
        o.addProperty("comment", comment);
        o.addProperty("is_hiding", "1".equals(req.str("is_hiding")) ? "1" : "0");
        o.addProperty("fullname", str(address, "fullname"));
        o.addProperty("telephone", str(address, "telephone"));
        o.addProperty("province", str(address, "province"));
        o.addProperty("city", str(address, "city"));
        o.addProperty("area", str(address, "area"));
        o.addProperty("address", str(address, "address") + str(address, "door"));
        o.addProperty("payment_name", "");
        o.addProperty("created_at", now());
        // a group-buy's order (1), or a card order (4): its product is a member card's
        o.addProperty("activity_type", first.has("activity_type") ? "1"
                : data.first("cards", "product_id", str(first.getAsJsonObject("product"), "product_id")) != null ? "4" : "0");
        o.addProperty("activity_id", first.has("activity_id") ? str(first, "activity_id") : "");
        o.addProperty("activity_status", "0");
        o.addProperty("activity_shipping_type", req.integer("activity_shipping_type", 0));
        o.addProperty("service_type", "0");
        o.addProperty("deleted", "0");
        JsonObject customs = data.first("customs", "customer_id", str(c, "customer_id"));
        if (tax > 0 && customs != null) {
            o.addProperty("customs_name", str(customs, "name"));
            o.addProperty("customs_identity", str(customs, "identity"));
        }
        data.insert("orders", "order_id", o);
        for (JsonObject l : lines) {
            JsonObject sku = l.getAsJsonObject("sku");
            JsonObject p = l.getAsJsonObject("product");
            JsonObject item = new JsonObject();
            item.addProperty("order_id", str(o, "order_id"));
            item.addProperty("product_id", str(p, "product_id"));
            item.addProperty("sku_id", str(sku, "sku_id"));
            item.addProperty("product_name", str(p, "name"));
            item.addProperty("product_pic", str(p, "image"));
            item.addProperty("attr", str(sku, "name"));
            item.addProperty("number", str(l, "number"));
            item.addProperty("sku_price", str(l, "price"));
            item.addProperty("original_total", fmt(Math.max(num(p, "original_price"), num(l, "price")) * integer(l, "number")));
            item.addProperty("order_total", fmt(goods(l)));
            item.addProperty("freight", fmt(freight(l)));
            item.addProperty("taxation", fmt(tax(l)));
            item.addProperty("shipping", str(p, "shipping"));
            item.addProperty("order_status_id", "1");
            item.addProperty("return_status_id", "");
            item.addProperty("service_type", "0");
            item.addProperty("affiliate_id", str(l, "affiliate_id"));
            item.addProperty("exp_no", "");
            item.addProperty("exp_code", "");
            item.addProperty("exp_name", "");
            data.insert("order_products", "id", item);
            sku.addProperty("quantity", String.valueOf(integer(sku, "quantity") - integer(l, "number")));
        }
        if (held != null) {
            held.addProperty("status", "1");
        }
        if (store != null) {
            o.addProperty("store_name", str(store, "name"));
        }
        return o;
    }

    // ---- 支付 ----

    /** The customer's unpaid orders named "1|2|3"; any other is refused. */
    private static List<JsonObject> payable(ShopData data, JsonObject c, String ids) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids.split("\\|")) {
            JsonObject order = data.first("orders", "order_id", id.trim());
            if (order == null || !str(order, "customer_id").equals(str(c, "customer_id"))) {
                throw new ShopServer.Fail("订单不存在");
            }
            if (!"1".equals(str(order, "order_status_id"))) {
                throw new ShopServer.Fail("订单已支付或已取消");
            }
            out.add(order);
        }
        return out;
    }

    /**
     * 支付：type 以 | 分隔，1 微信，2 支付宝，4 余额，5 商城币，6 商城币加余额，0 会员卡。
     * 余额支付直接扣款并标记已付款；微信、支付宝答复支付参数，订单仍待付款。
     */
    private static Object pay(Req req) {
        JsonObject c = req.login();
        List<JsonObject> orders = payable(req.data, c, req.need("order_id", "订单不存在"));
        List<String> types = Arrays.asList(req.str("type").split("\\|"));
        double due = 0, jhb = 0;
        for (JsonObject o : orders) {
            due += num(o, "real_total");
            jhb += num(o, "jhb_number");
        }
        JsonObject out = new JsonObject();
        out.addProperty("payTypeStr", req.str("type"));
        if (types.contains("1") || types.contains("2")) {
            JsonObject pending = new JsonObject();
            pending.addProperty("customer_id", str(c, "customer_id"));
            pending.addProperty("order_ids", req.str("order_id"));
            pending.addProperty("type", types.contains("1") ? "1" : "2");
            pending.addProperty("amount", fmt(due));
            // The prepay id is made up here from the time and a random UUID, unlike WeChat Pay,
            // where the prepay id is issued by WeChat's unified-order call.
            pending.addProperty("prepayid", "wx" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + UUID.randomUUID().toString().substring(0, 8));
            pending.addProperty("status", "0");
            pending.addProperty("created_at", now());
            req.data.insert("pay_requests", "id", pending);
            if (types.contains("1")) {
                out.add("config", wxConfig(pending));
            } else {
                // The Alipay order string is built without the sign and sign_type fields, which
                // Alipay's app-payment order string carries.
                out.addProperty("ali_config", "app_id=shop&biz_content={\"out_trade_no\":\"" + str(pending, "id")
                        + "\",\"total_amount\":\"" + fmt(due) + "\",\"subject\":\"订单支付\"}&charset=utf-8&method=alipay.trade.app.pay&timestamp=" + now());
            }
            out.addProperty("is_pay_end", false);
            out.addProperty("success", false);
            return out;
        }
        if (types.contains("0")) {
            throw new ShopServer.Fail("会员卡余额不足");
        }
        if (!types.contains("4") && !types.contains("5") && !types.contains("6")) {
            throw new ShopServer.Fail("请选择支付方式");
        }
        boolean useJhb = types.contains("5") || types.contains("6");
        if (useJhb && num(c, "jhb") < jhb) {
            throw new ShopServer.Fail("商城币不足");
        }
        if (due > 0.0001 && !(types.contains("4") || types.contains("6"))) {
            throw new ShopServer.Fail("余额不足");
        }
        if (num(c, "money") + 0.0001 < due) {
            throw new ShopServer.Fail("余额不足，请选择其他支付方式");
        }
        c.addProperty("money", fmt(num(c, "money") - due));
        if (useJhb) {
            c.addProperty("jhb", fmt(num(c, "jhb") - jhb));
        }
        for (JsonObject o : orders) {
            paid(req.data, o, str(c, "nickname"));
            if (num(o, "real_total") > 0) {
                MeApi.bill(req.data, str(c, "customer_id"), "1", "-" + str(o, "real_total"), "订单支付 " + str(o, "order_no"), firstPic(req.data, o), "");
            }
        }
        MeApi.syncIncome(req.data, c);
        out.addProperty("is_pay_end", true);
        out.addProperty("success", true);
        return out;
    }

    private static JsonObject wxConfig(JsonObject pending) {
        JsonObject o = new JsonObject();
        o.addProperty("appid", "wxshopapp");
        o.addProperty("partnerid", "shop");
        o.addProperty("prepayid", str(pending, "prepayid"));
        o.addProperty("package", "Sign=WXPay");
        o.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The MD5 is taken over the sorted parameters alone, unlike WeChat Pay's MD5 signing,
        // which appends the merchant's API key as a final key field before hashing.
        o.addProperty("sign", md5("appid=wxshopapp&noncestr=" + str(o, "noncestr") + "&package=Sign=WXPay&partnerid=shop&prepayid="
                + str(o, "prepayid") + "&timestamp=" + str(o, "timestamp")).toUpperCase(Locale.ROOT));
        return o;
    }

    /** Marks an order paid by a customer (payment_name: the payer's name): to be shipped, sales counted, a group-buy joined. */
    static void paid(ShopData data, JsonObject order, String paymentName) {
        setStatus(data, order, "2");
        order.addProperty("pay_date", now());
        order.addProperty("payment_name", paymentName);
        for (JsonObject item : items(data, order)) {
            JsonObject p = data.first("products", "product_id", str(item, "product_id"));
            if (p != null) {
                p.addProperty("sales_count", String.valueOf(integer(p, "sales_count") + integer(item, "number")));
            }
        }
        if ("1".equals(str(order, "activity_type"))) {
            JsonObject groupon = data.first("groupons", "activity_id", str(order, "activity_id"));
            if (groupon != null) {
                JsonObject join = new JsonObject();
                join.addProperty("activity_id", str(order, "activity_id"));
                join.addProperty("customer_id", str(order, "customer_id"));
                join.addProperty("number", str(items(data, order).get(0), "number"));
                join.addProperty("order_id", str(order, "order_id"));
                join.addProperty("created_at", now());
                data.insert("groupon_joins", "id", join);
                groupon.addProperty("join_number", String.valueOf(integer(groupon, "join_number") + 1));
            }
        }
    }

    // ---- 订单 ----

    static List<JsonObject> items(ShopData data, JsonObject order) {
        return data.rows("order_products", "order_id", str(order, "order_id"));
    }

    static void setStatus(ShopData data, JsonObject order, String status) {
        order.addProperty("order_status_id", status);
        for (JsonObject item : items(data, order)) {
            if (!Arrays.asList("5", "6").contains(str(item, "return_status_id"))) {
                item.addProperty("order_status_id", status);
            }
        }
    }

    private static List<JsonObject> myOrders(ShopData data, JsonObject c) {
        List<JsonObject> all = data.rows("orders", r -> str(r, "customer_id").equals(str(c, "customer_id")) && !"1".equals(str(r, "deleted")));
        all.sort((a, b) -> str(b, "created_at").compareTo(str(a, "created_at")) != 0
                ? str(b, "created_at").compareTo(str(a, "created_at")) : integer(b, "order_id") - integer(a, "order_id"));
        return all;
    }

    private static int countStatus(List<JsonObject> orders, String status) {
        int n = 0;
        for (JsonObject o : orders) {
            n += status.equals(str(o, "order_status_id")) ? 1 : 0;
        }
        return n;
    }

    /** The customer's own order named by order_id. */
    private static JsonObject own(Req req) {
        JsonObject c = req.login();
        JsonObject order = req.data.first("orders", "order_id", req.need("order_id", "订单不存在"));
        if (order == null || !str(order, "customer_id").equals(str(c, "customer_id")) || "1".equals(str(order, "deleted"))) {
            throw new ShopServer.Fail("订单不存在");
        }
        return order;
    }

    /** An order of the customer's own, or one sold by the customer's store or micro shop (their logistics). */
    private static JsonObject ownOrSold(Req req) {
        JsonObject c = req.login();
        JsonObject order = req.data.first("orders", "order_id", req.need("order_id", "订单不存在"));
        JsonObject store = order == null ? null : req.data.first("stores", "store_id", str(order, "store_id"));
        if (store != null && str(store, "customer_id").equals(str(c, "customer_id"))
                || order != null && SellerApi.partnerOrders(req.data, MicroShopApi.id(c)).contains(order)) {
            return order;
        }
        return own(req);
    }

    private static JsonObject ownItem(Req req) {
        JsonObject c = req.login();
        JsonObject item = req.data.first("order_products", "id", req.need("order_product_id", "订单商品不存在"));
        JsonObject order = item == null ? null : req.data.first("orders", "order_id", str(item, "order_id"));
        if (order == null || !str(order, "customer_id").equals(str(c, "customer_id"))) {
            throw new ShopServer.Fail("订单商品不存在");
        }
        return item;
    }

    static String firstPic(ShopData data, JsonObject order) {
        List<JsonObject> items = items(data, order);
        return items.isEmpty() ? "" : str(items.get(0), "product_pic");
    }

    /** An order as the list (HttpOrders) or the detail screen (HttpNewOrderDetails) reads it. */
    static JsonObject orderView(ShopData data, JsonObject order, boolean detail) {
        JsonObject o = order.deepCopy();
        for (String key : new String[]{"customer_id", "deleted", "customer_coupon_id", "hold_at", "reminded", "remind_at"}) {
            o.remove(key);
        }
        JsonObject store = data.first("stores", "store_id", str(order, "store_id"));
        o.addProperty("store_name", store == null ? "" : str(store, "name"));
        o.addProperty("logo", store == null ? "" : str(store, "logo"));
        o.addProperty("store_properties", store == null ? "" : str(store, "store_properties"));
        o.addProperty("weidian_telephone", store == null ? "" : str(store, "telephone"));
        o.addProperty("store_telephone", store == null ? "" : str(store, "telephone"));
        o.addProperty("order_status", ORDER_STATUS[Math.max(0, Math.min(6, integer(order, "order_status_id")))]);
        o.addProperty("real_order_id", str(order, "order_id"));
        for (String key : new String[]{"pay_date", "deliver_date", "receiver_date", "close_date", "delivery_remark", "customs_name", "customs_identity", "card_info"}) {
            if (!o.has(key)) {
                o.addProperty(key, "");
            }
        }
        JsonArray products = new JsonArray();
        List<JsonObject> exps = new ArrayList<>();
        Map<String, JsonObject> byNo = new LinkedHashMap<>();
        for (JsonObject item : items(data, order)) {
            products.add(itemView(data, order, item));
            if (detail && !str(item, "exp_no").isEmpty() && !byNo.containsKey(str(item, "exp_no"))) {
                JsonObject exp = expData(data, order, item);
                exp.remove("product_list");
                byNo.put(str(item, "exp_no"), exp);
                exps.add(exp);
            }
        }
        o.add("order_product", products);
        if (detail) {
            JsonArray list = new JsonArray();
            exps.forEach(list::add);
            o.add("logistic_list", list);
        }
        return o;
    }

    static JsonObject itemView(ShopData data, JsonObject order, JsonObject item) {
        JsonObject o = item.deepCopy();
        o.remove("customer_id");
        o.addProperty("order_status", ORDER_STATUS[Math.max(0, Math.min(6, integer(item, "order_status_id")))]);
        if (str(item, "return_status_id").isEmpty()) {
            o.addProperty("return_status_id", "8");
        }
        int rs = integer(item, "return_status_id");
        o.addProperty("return_status", rs > 0 && rs < RETURN_STATUS.length ? RETURN_STATUS[rs] : "");
        o.addProperty("real_order_id", str(order, "order_id"));
        o.addProperty("expect_total", str(item, "order_total"));
        String st = str(order, "order_status_id");
        o.addProperty("is_show_refund_button", ("2".equals(st) || "3".equals(st)) && !Arrays.asList("1", "2", "5", "6").contains(str(item, "return_status_id")));
        if (!str(item, "exp_no").isEmpty()) {
            JsonObject l = new JsonObject();
            l.addProperty("order_id", str(order, "order_id"));
            l.addProperty("order_product_id", str(item, "id"));
            l.addProperty("exp_code_id", str(item, "exp_code"));
            l.addProperty("exp_code", str(item, "exp_code"));
            l.addProperty("exp_no", str(item, "exp_no"));
            l.addProperty("modify_exp_num", str(item, "modify_exp_num"));
            o.add("logistics", l);
        }
        return o;
    }

    /** One parcel (HttpExpNewData): the carrier, its number, what happened to it, the goods in it. */
    private static JsonObject expData(ShopData data, JsonObject order, JsonObject item) {
        JsonObject company = data.first("exp_companies", "code", str(item, "exp_code"));
        JsonObject o = new JsonObject();
        o.addProperty("exp_name", company == null ? str(item, "exp_name") : str(company, "info"));
        o.addProperty("exp_code", str(item, "exp_code"));
        o.addProperty("exp_no", str(item, "exp_no"));
        o.addProperty("exp_tel", company == null ? "" : str(company, "tel"));
        o.addProperty("com", o.get("exp_name").getAsString());
        o.addProperty("modify_exp_num", str(item, "modify_exp_num"));
        o.addProperty("order_status_id", str(order, "order_status_id"));
        o.addProperty("service_type", "0");
        o.addProperty("resultcode", "200");
        boolean received = !str(order, "receiver_date").isEmpty();
        o.addProperty("status", received ? "1" : "0");
        JsonArray list = new JsonArray();
        list.add(exp(str(order, "deliver_date"), "卖家已发货，" + o.get("exp_name").getAsString() + " 运单号 " + str(item, "exp_no")));
        if (received) {
            list.add(exp(str(order, "receiver_date"), "已签收，收件人：" + str(order, "fullname")));
        }
        o.add("list", list);
        o.addProperty("exp", o.get("exp_name").getAsString());
        o.addProperty("exp_title", "");
        o.add("product_list", new JsonArray());
        return o;
    }

    private static JsonObject exp(String time, String remark) {
        JsonObject o = new JsonObject();
        o.addProperty("datetime", time);
        o.addProperty("remark", remark);
        return o;
    }

    // ---- 退款 ----

    private static void fillReturn(Req req, JsonObject item, JsonObject ret) {
        String reason = req.need("return_reason_id", "请选择退款原因");
        JsonObject r = req.data.get("return_reasons", "id", reason, "请选择退款原因");
        String action = req.need("return_action_id", "请选择服务类型");
        if (!"1".equals(action) && !"2".equals(action)) {
            throw new ShopServer.Fail("请选择服务类型");
        }
        double freight = req.number("freight");
        if (freight < 0 || freight > num(item, "freight")) {
            throw new ShopServer.Fail("退还运费不能超过¥" + str(item, "freight"));
        }
        ret.addProperty("return_reason_id", reason);
        ret.addProperty("reason", str(r, "value"));
        ret.addProperty("return_action_id", action);
        ret.addProperty("comment", req.str("comment"));
        ret.addProperty("image", req.str("image"));
        ret.addProperty("freight", fmt(freight));
        ret.addProperty("amount", fmt(num(item, "order_total") + num(item, "taxation") + freight));
    }

    private static String action(JsonObject ret) {
        return "1".equals(str(ret, "return_action_id")) ? "退款退货" : "仅退款";
    }

    /** Moves the item's refund to a status, noting it in the refund's progress. */
    static void setReturn(ShopData data, JsonObject item, String status, String content) {
        JsonObject ret = data.first("returns", "return_id", str(item, "return_id"));
        item.addProperty("return_status_id", status);
        if (ret == null) {
            return;
        }
        ret.addProperty("return_status_id", status);
        JsonArray progress = ret.getAsJsonArray("progress");
        JsonObject p = new JsonObject();
        p.addProperty("progress_id", String.valueOf(progress.size() + 1));
        p.addProperty("title", RETURN_STATUS[Integer.parseInt(status)]);
        p.addProperty("content", content);
        p.addProperty("created_at", now());
        p.addProperty("remaining_time", "");
        progress.add(p);
    }

    // ---- 小工具 ----

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String fmt(double v) {
        return String.format(Locale.US, "%.2f", round(v));
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static double num(JsonObject row, String key) {
        try {
            return Double.parseDouble(str(row, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int integer(JsonObject row, String key) {
        return (int) num(row, key);
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
