/* Part of the shop server stand-in: version, login, registration, codes, the customer's own data. */
package com.raltevia.eshop.server;

import com.google.gson.JsonObject;

import java.util.UUID;

final class AccountApi {
    private AccountApi() {
    }

    static void register(ShopServer s) {
        s.on("/v1/detection/getVersion", req -> {
            // the download address is on this server (/download/...): answered whole, as the app opens it
            JsonObject v = req.data.table("version").get(0).getAsJsonObject().deepCopy();
            if (ShopData.str(v, "url").startsWith("/")) {
                v.addProperty("url", req.server.url() + ShopData.str(v, "url"));
            }
            return v;
        });
        s.on("/v1/set_token", req -> {
            req.login().addProperty("device_token", req.need("device_token", "设备号不能为空"));
            return new JsonObject();
        });
        s.on("/v1/del_token", req -> {
            JsonObject c = req.login();
            if (ShopData.str(c, "device_token").equals(req.str("device_token"))) {
                c.remove("device_token");
            }
            return new JsonObject();
        });
        s.on("/v1/customer/getinfo", req -> visible(req.login()));
        s.on("/v1/islogin", req -> {
            JsonObject o = new JsonObject();
            JsonObject c = req.customer();
            o.addProperty("is_login", String.valueOf(c != null));
            if (c != null) {
                o.addProperty("token", ShopData.str(c, "token"));
            }
            return o;
        });
        s.on("/v1/phonelogin", req -> {
            JsonObject c = req.data.first("customers", "phone", req.need("phone", "请输入手机号"));
            if (c == null || !ShopData.str(c, "password").equals(req.str("password"))) {
                throw new ShopServer.Fail("手机号或密码错误");
            }
            return session(c);
        });
        s.on("/v1/sendmsg", req -> {
            String phone = req.need("telephone", "请输入手机号");
            String code = String.valueOf(100000 + (int) (Math.random() * 900000));
            req.data.codes.put(phone, code);
            System.out.println("shop server: code " + code + " sent to " + phone);
            return new JsonObject();
        });
        s.on("/v1/phoneregister", req -> {
            String phone = req.need("phone", "请输入手机号");
            checkCode(req, phone);
            if (req.data.first("customers", "phone", phone) != null) {
                throw new ShopServer.Fail("该手机号已注册");
            }
            JsonObject c = new JsonObject();
            c.addProperty("phone", phone);
            c.addProperty("password", req.need("password", "请输入密码"));
            c.addProperty("nickname", phone);
            c.addProperty("money", "0.00");
            req.data.insert("customers", "customer_id", c);
            c.addProperty("im_user", "c" + ShopData.str(c, "customer_id"));
            return session(c);
        });
        s.on("/v1/customer/resetpassword", req -> {
            String phone = req.need("phone", "请输入手机号");
            checkCode(req, phone);
            JsonObject c = req.data.get("customers", "phone", phone, "该手机号未注册");
            c.addProperty("password", req.need("password", "请输入密码"));
            c.remove("token");
            return new JsonObject();
        });
    }

    private static void checkCode(Req req, String phone) {
        String code = req.data.codes.get(phone);
        if (code == null || !code.equals(req.str("code"))) {
            throw new ShopServer.Fail("验证码错误");
        }
        req.data.codes.remove(phone);
    }

    /** A login: a new token for the customer, answered as LoginActivityPresent reads it (Data). */
    private static JsonObject session(JsonObject c) {
        c.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        JsonObject o = new JsonObject();
        o.addProperty("token", ShopData.str(c, "token"));
        o.addProperty("login_time_out", "2592000");
        o.add("customer", visible(c));
        return o;
    }

    /** The customer as the app sees it: without the password and token. */
    static JsonObject visible(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.remove("password");
        o.remove("token");
        o.remove("device_token");
        return o;
    }
}
