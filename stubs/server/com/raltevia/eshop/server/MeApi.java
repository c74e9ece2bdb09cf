/* Part of the shop server stand-in: the Me tab: addresses, account and profile, customs identity, income and
 * withdrawals, coupons, messages, image upload, partner application. */
package com.raltevia.eshop.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import static com.raltevia.eshop.server.OrderApi.fmt;
import static com.raltevia.eshop.server.OrderApi.now;
import static com.raltevia.eshop.server.OrderApi.num;
import static com.raltevia.eshop.server.ShopData.str;

final class MeApi {
    private MeApi() {
    }

    /** 省市区列表（与 app 的 assets/city.json 相同），读到后留着。 */
    private static JsonArray cities;

    static void register(ShopServer s) {
        for (JsonElement e : s.data.table("customers")) {
            syncIncome(s.data, e.getAsJsonObject());
        }
        s.on("/v1/customer/addresslist", req -> {
            List<JsonObject> all = new ArrayList<>();
            addresses(req.data, req.login()).forEach(a -> all.add(view(a)));
            return slice(all, req);
        });
        s.on("/v1/customer/addressdetail", req -> {
            JsonObject c = req.login();
            String id = req.str("address_id").trim();
            if (!id.isEmpty()) {
                return view(OrderApi.ownAddress(req.data, c, id));
            }
            List<JsonObject> all = addresses(req.data, c);
            return all.isEmpty() ? null : view(all.get(0));
        });
        s.on("/v1/customer/createaddress", req -> {
            JsonObject c = req.login();
            String id = req.str("address_id").trim();
            JsonObject a = id.isEmpty() || "0".equals(id) ? null : OrderApi.ownAddress(req.data, c, id);
            String name = req.need("fullname", "请输入收货人姓名");
            String phone = req.need("telephone", "请输入联系电话");
            if (!phone.matches("1\\d{10}") && !phone.matches("[0-9-]{7,13}")) {
                throw new ShopServer.Fail("请输入正确的联系电话");
            }
            String province = req.need("province_id", "请选择所在地区");
            String address = req.need("address", "请输入详细地址");
            if (a == null) {
                a = new JsonObject();
                a.addProperty("customer_id", str(c, "customer_id"));
                req.data.insert("addresses", "address_id", a);
            }
            a.addProperty("fullname", name);
            a.addProperty("telephone", phone);
            a.addProperty("province_id", province);
            a.addProperty("city_id", req.str("city_id"));
            a.addProperty("area_id", req.str("area_id"));
            a.addProperty("province", place(province, req.str("province")));
            a.addProperty("city", place(req.str("city_id"), req.str("city")));
            a.addProperty("area", place(req.str("area_id"), req.str("area")));
            a.addProperty("address", address);
            a.addProperty("door", req.str("door"));
            a.addProperty("latitude", req.str("latitude"));
            a.addProperty("longitude", req.str("longitude"));
            a.addProperty("is_delivery", "1");
            boolean first = addresses(req.data, c).size() == 1;
            if ("1".equals(req.str("status")) || first) {
                setDefault(req.data, c, a);
            } else {
                a.addProperty("status", "0");
            }
            return view(a);
        });
        s.on("/v1/customer/setdefaultaddress", req -> {
            JsonObject c = req.login();
            setDefault(req.data, c, OrderApi.ownAddress(req.data, c, req.need("address_id", "请选择收货地址")));
            return new JsonObject();
        });
        s.on("/v1/customer/deladdress", req -> {
            JsonObject c = req.login();
            JsonObject a = OrderApi.ownAddress(req.data, c, req.need("address_id", "请选择收货地址"));
            req.data.delete("addresses", r -> r == a);
            List<JsonObject> rest = addresses(req.data, c);
            if ("1".equals(str(a, "status")) && !rest.isEmpty()) {
                setDefault(req.data, c, rest.get(0));
            }
            return new JsonObject();
        });
        s.on("/v1/customer/bindphone", req -> {
            JsonObject c = req.login();
            String phone = req.need("telephone", "请输入手机号");
            if (!phone.matches("1\\d{10}")) {
                throw new ShopServer.Fail("请输入正确的手机号");
            }
            JsonObject other = req.data.first("customers", "phone", phone);
            if (other != null && other != c) {
                throw new ShopServer.Fail("该手机号已绑定其他账号");
            }
            code(req, phone);
            c.addProperty("phone", phone);
            return new JsonObject();
        });
        s.on("/v1/verifycode", req -> {
            req.login();
            code(req, req.need("phone", "请先绑定手机号"));
            return new JsonObject();
        });
        s.on("/v1/set_token", req -> {
            req.login().addProperty("device_token", req.need("device_token", "缺少设备号"));
            return new JsonObject();
        });
        s.on("/v1/del_token", req -> {
            JsonObject c = req.customer();
            if (c != null && str(c, "device_token").equals(req.str("device_token"))) {
                c.remove("device_token");
            }
            return new JsonObject();
        });
        s.on("/v1/qrcode/get", req -> {
            req.login();
            JsonObject o = new JsonObject();
            o.addProperty("url", "img/" + req.data.putImage(qrImage(req.need("data", "缺少二维码内容"), req.integer("size", 400))));
            return o;
        });
        s.on("/v1/customer/save_affiliate_customer", req -> {
            JsonObject c = req.login();
            for (String key : new String[]{"head_img", "back_img", "nickname", "sex", "affiliate_about", "template_id"}) {
                if (!req.str(key).trim().isEmpty()) {
                    c.addProperty(key, req.str(key).trim());
                }
            }
            return AccountApi.visible(c);
        });
        s.on("/v3/store/change_single_store_set", req -> {
            JsonObject c = req.login();
            JsonObject store = req.data.get("stores", "store_id", req.need("store_id", "店铺不存在"), "店铺不存在");
            if (!str(store, "customer_id").equals(str(c, "customer_id"))) {
                throw new ShopServer.Fail("只能修改自己的店铺");
            }
            String field = "1".equals(req.str("type")) ? "logo" : "2".equals(req.str("type")) ? "bg_img" : null;
            if (field == null) {
                throw new ShopServer.Fail("不支持的店铺设置");
            }
            store.addProperty(field, req.need("value", "请上传店铺图片"));
            return new JsonObject();
        });
        s.on("/v3/customer/get_customs", req -> {
            JsonObject row = req.data.first("customs", "customer_id", str(req.login(), "customer_id"));
            if (row == null) {
                return null;
            }
            JsonObject o = new JsonObject();
            o.add("customs", customs(row));
            return o;
        });
        s.on("/v3/customer/save_customs", req -> {
            JsonObject c = req.login();
            String name = req.need("name", "请输入真实姓名");
            String id = req.need("identity", "请输入身份证号").toUpperCase();
            if (!id.matches("\\d{17}[0-9X]")) {
                throw new ShopServer.Fail("请输入正确的身份证号");
            }
            JsonObject row = req.data.first("customs", "customer_id", str(c, "customer_id"));
            if (row == null) {
                row = new JsonObject();
                row.addProperty("customer_id", str(c, "customer_id"));
                req.data.insert("customs", "id", row);
            }
            row.addProperty("name", name);
            row.addProperty("identity", id);
            return customs(row);
        });
        s.on("/v3/customer/billlist", req -> {
            JsonObject c = req.login();
            String type = req.str("type");
            List<JsonObject> all = new ArrayList<>();
            List<JsonObject> rows = req.data.rows("bills", r -> str(r, "customer_id").equals(str(c, "customer_id"))
                    && (type.isEmpty() || str(r, "type").equals(type)));
            rows.sort((a, b) -> str(b, "created_at").compareTo(str(a, "created_at")));
            for (JsonObject r : rows) {
                JsonObject o = r.deepCopy();
                o.remove("customer_id");
                o.addProperty("month", str(r, "created_at").substring(0, 7));
                o.addProperty("m", month(str(r, "created_at")));
                o.addProperty("frozen_balance", str(r, "amount"));
                o.add("rebate", new JsonArray());
                all.add(o);
            }
            return ShopData.page(all, req);
        });
        s.on("/v1/customer/withdraw", req -> {
            JsonObject c = req.login();
            double amount = req.number("amount");
            if (amount <= 0) {
                throw new ShopServer.Fail("请输入提现金额");
            }
            if (amount > num(c, "money")) {
                throw new ShopServer.Fail("可提现余额不足");
            }
            String action = req.str("action_type").isEmpty() ? "1" : req.str("action_type");
            if ("1".equals(action)) {
                req.need("to_account", "请输入支付宝账号");
                req.need("payee_real_name", "请输入真实姓名");
            }
            c.addProperty("money", fmt(num(c, "money") - amount));
            JsonObject w = new JsonObject();
            w.addProperty("customer_id", str(c, "customer_id"));
            w.addProperty("withdraw_no", "TX" + System.currentTimeMillis());
            w.addProperty("amount", fmt(amount));
            w.addProperty("status", "1");
            w.addProperty("action_type", action);
            w.addProperty("to_account", req.str("to_account"));
            w.addProperty("payee_real_name", req.str("payee_real_name"));
            w.addProperty("created_at", now());
            req.data.insert("withdrawals", "id", w);
            bill(req.data, str(c, "customer_id"), "1", "-" + fmt(amount), "余额提现", "", "");
            syncIncome(req.data, c);
            return new JsonObject();
        });
        s.on("/v1/customer/withdrawlist", req -> {
            JsonObject c = req.login();
            List<JsonObject> rows = withdrawals(req.data, c);
            double total = 0;
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject r : rows) {
                total += num(r, "amount");
                JsonObject o = r.deepCopy();
                o.remove("customer_id");
                String at = str(r, "created_at");
                o.addProperty("m", month(at));
                o.addProperty("md", at.substring(5, 10));
                o.addProperty("day", at.substring(0, 10));
                o.addProperty("nickname", str(c, "nickname"));
                all.add(o);
            }
            JsonObject page = ShopData.page(all, req);
            page.addProperty("total_amount", fmt(total));
            return page;
        });
        s.on("/w2/user/default_alipay", req -> {
            for (JsonObject w : withdrawals(req.data, req.login())) {
                if (!str(w, "to_account").isEmpty()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("to_account", str(w, "to_account"));
                    o.addProperty("payee_real_name", str(w, "payee_real_name"));
                    return o;
                }
            }
            return null;
        });
        s.on("/v3/new_coupon/list", req -> {
            JsonObject c = req.login();
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject held : req.data.rows("customer_coupons", "customer_id", str(c, "customer_id"))) {
                if (OrderApi.coupon(req.data, held) != null) {
                    all.add(OrderApi.couponView(req.data, held));
                }
            }
            all.sort((a, b) -> str(a, "use_status").compareTo(str(b, "use_status")));
            return slice(all, req);
        });
        s.on("/v1/message/lists", req -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject m : messages(req.data, req.login())) {
                JsonObject o = m.deepCopy();
                o.remove("customer_id");
                o.remove("message");
                o.addProperty("log_id", str(m, "id"));
                all.add(o);
            }
            return ShopData.page(all, req);
        });
        s.on("/v1/message/lists_new_message", req -> {
            List<JsonObject> all = messages(req.data, req.login());
            int unread = 0;
            for (JsonObject m : all) {
                unread += "1".equals(str(m, "is_read")) ? 0 : 1;
            }
            JsonObject o = new JsonObject();
            o.addProperty("platform_unread_message", unread);
            o.addProperty("title", all.isEmpty() ? "" : str(all.get(0), "title"));
            o.addProperty("created_at", all.isEmpty() ? "" : str(all.get(0), "created_at"));
            return o;
        });
        s.on("/v1/message/detail", req -> {
            JsonObject c = req.login();
            JsonObject o = new JsonObject();
            if (!req.str("id").isEmpty()) {
                JsonObject m = req.data.first("messages", "id", req.str("id"));
                if (m == null || !str(m, "customer_id").equals(str(c, "customer_id"))) {
                    throw new ShopServer.Fail("消息不存在");
                }
                m.addProperty("is_read", "1");
                o.addProperty("title", str(m, "title"));
                o.addProperty("message", str(m, "message"));
                o.addProperty("created_at", str(m, "created_at"));
                return o;
            }
            JsonObject b = req.data.first("bills", "id", req.need("log_id", "消息不存在"));
            if (b == null || !str(b, "customer_id").equals(str(c, "customer_id"))) {
                throw new ShopServer.Fail("消息不存在");
            }
            o.addProperty("title", "0".equals(str(b, "type")) ? "收入明细" : "支出明细");
            o.addProperty("message", str(b, "message") + "，金额¥" + str(b, "amount"));
            o.addProperty("created_at", str(b, "created_at"));
            return o;
        });
        s.on("/v1/image/postUpyun", req -> {
            req.login();
            byte[] file = req.files.get("file");
            if (file == null || file.length == 0) {
                throw new ShopServer.Fail("请选择要上传的图片");
            }
            String path = "img/" + req.data.putImage(file);
            JsonObject o = new JsonObject();
            o.addProperty("img", path);
            o.addProperty("image", path);
            o.addProperty("path", path);
            o.addProperty("width", "");
            o.addProperty("hight", "");
            return o;
        });
        s.on("/w2/user/get_weidian_apply", req -> {
            JsonObject c = req.login();
            List<JsonObject> rows = req.data.rows("weidian_applies", "customer_id", str(c, "customer_id"));
            JsonObject o = new JsonObject();
            if (!rows.isEmpty()) {
                o.addProperty("status", str(rows.get(rows.size() - 1), "status"));
            } else if ("1".equals(str(c, "is_affiliate"))) {
                o.addProperty("status", "1");
            } else {
                return null;
            }
            return o;
        });
        s.on("/w2/user/weidian_apply", req -> {
            JsonObject c = req.login();
            if ("1".equals(str(c, "is_affiliate"))) {
                throw new ShopServer.Fail("您已经是合伙人了");
            }
            for (JsonObject r : req.data.rows("weidian_applies", "customer_id", str(c, "customer_id"))) {
                if ("0".equals(str(r, "status"))) {
                    throw new ShopServer.Fail("您的申请正在审核中");
                }
            }
            JsonObject a = new JsonObject();
            a.addProperty("customer_id", str(c, "customer_id"));
            a.addProperty("name", req.need("name", "请输入姓名"));
            a.addProperty("city", req.need("city", "请输入所在城市"));
            a.addProperty("community", req.str("community"));
            a.addProperty("desc", req.str("desc"));
            a.addProperty("status", "0");
            a.addProperty("created_at", now());
            req.data.insert("weidian_applies", "id", a);
            return new JsonObject();
        });
        s.on("/v3/ad/index", req -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject p : req.data.rows("products", r -> "1".equals(str(r, "status")) && num(r, "get_price") > 0)) {
                JsonObject o = new JsonObject();
                for (String key : new String[]{"product_id", "store_id", "name", "image", "price", "original_price", "get_price", "sales_count"}) {
                    o.addProperty(key, str(p, key));
                }
                all.add(o);
            }
            all.sort((a, b) -> Double.compare(num(b, "get_price"), num(a, "get_price")));
            return slice(all, req);
        });
    }

    /** A page of the list as a plain array, for the lists the app reads without the page fields. */
    private static JsonArray slice(List<JsonObject> all, Req req) {
        int per = Math.max(1, req.integer("per_page", 10));
        int from = (Math.max(1, req.integer("page", 1)) - 1) * per;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + per); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** The customer's balances as the income screens read them (HttpInComeAll) on /v1/customer/getinfo. */
    static void syncIncome(ShopData data, JsonObject c) {
        double cumulative = 0, today = 0;
        String day = now().substring(0, 10);
        for (JsonObject b : data.rows("bills", r -> str(r, "customer_id").equals(str(c, "customer_id")) && "0".equals(str(r, "type")))) {
            cumulative += num(b, "amount");
            today += str(b, "created_at").startsWith(day) ? num(b, "amount") : 0;
        }
        double frozen = 0;
        for (JsonObject w : data.rows("withdrawals", r -> str(r, "customer_id").equals(str(c, "customer_id")) && "1".equals(str(r, "status")))) {
            frozen += num(w, "amount");
        }
        c.addProperty("money", fmt(num(c, "money")));
        c.addProperty("usable_balance", fmt(num(c, "money")));
        c.addProperty("usable_jhb", fmt(num(c, "jhb")));
        c.addProperty("frozen_jhb", "0.00");
        c.addProperty("frozen_balance", fmt(frozen));
        c.addProperty("frozen_total", fmt(frozen));
        c.addProperty("cumulative", fmt(cumulative));
        c.addProperty("today_profit", fmt(today));
    }

    /** A line of the customer's income (type 0) or spending (type 1). */
    static void bill(ShopData data, String customerId, String type, String amount, String message, String image, String productId) {
        JsonObject b = new JsonObject();
        b.addProperty("customer_id", customerId);
        b.addProperty("type", type);
        b.addProperty("action_type", "0".equals(type) ? "1" : "200");
        b.addProperty("amount", amount);
        b.addProperty("message", message);
        b.addProperty("image", image);
        b.addProperty("product_id", productId);
        b.addProperty("status", "0");
        b.addProperty("created_at", now());
        data.insert("bills", "id", b);
    }

    private static List<JsonObject> addresses(ShopData data, JsonObject c) {
        List<JsonObject> all = data.rows("addresses", "customer_id", str(c, "customer_id"));
        all.sort((a, b) -> str(b, "status").compareTo(str(a, "status")));
        return all;
    }

    private static void setDefault(ShopData data, JsonObject c, JsonObject a) {
        for (JsonObject r : addresses(data, c)) {
            r.addProperty("status", "0");
        }
        a.addProperty("status", "1");
    }

    private static JsonObject view(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.remove("customer_id");
        return o;
    }

    /** The name of a province, city or area by its id in the app's own list; else the name sent, else the id. */
    private static String place(String id, String sent) {
        if (!sent.trim().isEmpty()) {
            return sent.trim();
        }
        if (cities == null) {
            Path path = Paths.get("src/main/assets/city.json");
            try {
                cities = JsonParser.parseString(new String(Files.readAllBytes(path), StandardCharsets.UTF_8)).getAsJsonArray();
            } catch (Exception e) {
                cities = new JsonArray();
            }
        }
        String name = find(cities, id);
        return name == null ? id : name;
    }

    private static String find(JsonArray list, String id) {
        for (JsonElement e : list) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject o = e.getAsJsonObject();
            if (str(o, "cid").equals(id)) {
                return str(o, "name");
            }
            if (o.has("list") && o.get("list").isJsonArray()) {
                String found = find(o.getAsJsonArray("list"), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The picture of a QR code for the data. It stands in for the QR service: a square pattern drawn from the
     * data's hash (the same data, the same picture), not a code a scanner can read.
     */
    private static byte[] qrImage(String data, int size) {
        int cells = 21, cell = Math.max(1, size / cells);
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(cells * cell, cells * cell, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.util.Random bits = new java.util.Random(data.hashCode());
        for (int y = 0; y < cells; y++) {
            for (int x = 0; x < cells; x++) {
                int rgb = bits.nextBoolean() ? 0x000000 : 0xFFFFFF;
                for (int py = 0; py < cell; py++) {
                    for (int px = 0; px < cell; px++) {
                        img.setRGB(x * cell + px, y * cell + py, rgb);
                    }
                }
            }
        }
        return ShopData.png(img);
    }

    /** Checks the code /v1/sendmsg sent to the phone. */
    private static void code(Req req, String phone) {
        String code = req.data.codes.get(phone);
        if (code == null || !code.equals(req.need("code", "请输入验证码"))) {
            throw new ShopServer.Fail("验证码错误");
        }
        req.data.codes.remove(phone);
    }

    private static JsonObject customs(JsonObject row) {
        String id = str(row, "identity");
        JsonObject o = new JsonObject();
        o.addProperty("name", str(row, "name"));
        o.addProperty("identity", id.substring(0, 4) + "**********" + id.substring(id.length() - 4));
        o.addProperty("real_identity", id);
        return o;
    }

    private static List<JsonObject> withdrawals(ShopData data, JsonObject c) {
        List<JsonObject> rows = data.rows("withdrawals", "customer_id", str(c, "customer_id"));
        rows.sort((a, b) -> str(b, "created_at").compareTo(str(a, "created_at")));
        return rows;
    }

    /** The customer's messages, newest first. */
    private static List<JsonObject> messages(ShopData data, JsonObject c) {
        List<JsonObject> all = data.rows("messages", "customer_id", str(c, "customer_id"));
        all.sort((a, b) -> str(b, "created_at").compareTo(str(a, "created_at")));
        return all;
    }

    /** "本月" for this month, else "2024年05月". */
    private static String month(String time) {
        if (time.startsWith(now().substring(0, 7))) {
            return "本月";
        }
        return time.substring(0, 4) + "年" + time.substring(5, 7) + "月";
    }
}
