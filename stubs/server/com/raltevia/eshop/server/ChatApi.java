/*
 * Part of the shop server stand-in: the chat server (Pub.IMADDRESS): rooms between two customers or a customer and a
 * store's service, and a product's discussion groups (chats: a group has its members, its IM group id and its manager),
 * the messages saved in them (chat_messages, each the app's HttpExt as sent), media uploads, the members of a room or
 * group (groupInfo), the sign the IM login uses, and the platform's service account (getJiheConfig).
 */
package com.raltevia.eshop.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import static com.raltevia.eshop.server.ShopData.str;

final class ChatApi {
    /** The platform's own service ("官方客服"), which also answers for stores that have no owner's account. */
    static final String SERVICE_ID = "0";
    static final String SERVICE_IM = "admin";

    private ChatApi() {
    }

    static void register(ShopServer s) {
        s.on("/v1/chat", req -> {
            JsonObject c = req.login();
            String to = req.need("to_id", "聊天对象不存在");
            if (to.equals(MicroShopApi.id(c))) {
                throw new ShopServer.Fail("不能和自己聊天");
            }
            if (!SERVICE_ID.equals(to)) {
                req.data.get("customers", "customer_id", to, "聊天对象不存在");
            }
            return room(req.data, room(req.data, MicroShopApi.id(c), to, ""), MicroShopApi.id(c));
        });
        s.on("/v1/consultServer", req -> {
            JsonObject c = req.login();
            JsonObject store = req.data.get("stores", "store_id", req.need("store_id", "店铺不存在"), "店铺不存在");
            String owner = str(store, "customer_id");
            String to = !req.str("to_id").isEmpty() ? req.str("to_id") : owner.isEmpty() || "0".equals(owner) ? SERVICE_ID : owner;
            if (to.equals(MicroShopApi.id(c))) {
                throw new ShopServer.Fail("不能咨询自己的店铺");
            }
            return room(req.data, room(req.data, MicroShopApi.id(c), to, str(store, "store_id")), MicroShopApi.id(c));
        });
        s.on("/v1/chatList", req -> {
            JsonObject c = req.login();
            JsonObject chat = mine(req, c);
            int lastId = req.integer("last_id", Integer.MAX_VALUE);
            int perPage = Math.max(1, req.integer("per_page", 20));
            List<JsonObject> older = req.data.rows("chat_messages", m -> str(m, "chat_id").equals(str(chat, "chat_id"))
                    && MallApi.num(str(m, "id")) < lastId);
            older.sort((a, b) -> MallApi.num(str(b, "id")) - MallApi.num(str(a, "id")));
            JsonArray list = new JsonArray();
            String last = "";
            for (JsonObject m : older.subList(0, Math.min(perPage, older.size()))) {
                JsonObject ext = m.getAsJsonObject("ext").deepCopy();
                ext.addProperty("me", MicroShopApi.id(c).equals(str(m, "from_id")));
                list.add(ext);
                last = str(m, "id");
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            o.addProperty("last_id", last);
            o.addProperty("is_last_page", older.size() <= perPage ? "1" : "0");
            return o;
        });
        s.on("/v1/saveMessage", req -> {
            JsonObject c = req.login();
            JsonObject ext;
            try {
                ext = JsonParser.parseString(req.need("ext", "消息不能为空")).getAsJsonObject();
            } catch (JsonParseException | IllegalStateException e) {
                throw new ShopServer.Fail("消息格式错误");
            }
            req.params.put("chat_id", str(ext, "chat_id"));
            JsonObject chat = mine(req, c);
            if (!ext.has("created_at") || str(ext, "created_at").isEmpty()) {
                ext.addProperty("created_at", MallApi.now());
            }
            ext.remove("me");
            JsonObject m = new JsonObject();
            m.addProperty("chat_id", str(chat, "chat_id"));
            m.addProperty("from_id", MicroShopApi.id(c));
            m.add("ext", ext);
            m.addProperty("created_at", MallApi.now());
            req.data.insert("chat_messages", "id", m);
            chat.addProperty("updated_at", MallApi.now());
            return new JsonArray();
        });
        s.on("/v1/file/chatMediaUpload", req -> {
            req.login();
            byte[] file = req.files.get("file");
            if (file == null || file.length == 0) {
                throw new ShopServer.Fail("上传文件不能为空");
            }
            JsonObject o = new JsonObject();
            o.addProperty("path", "img/" + req.data.putImage(file));
            return o;
        });
        s.on("/v2/pro/groupInfo", req -> {
            JsonObject chat = mine(req, req.login());
            JsonArray members = new JsonArray();
            for (com.google.gson.JsonElement e : chat.getAsJsonArray("members")) {
                members.add(MicroShopApi.person(req.data, e.getAsString()));
            }
            JsonObject manager = req.data.first("customers", "customer_id", str(chat, "manager_id"));
            JsonObject store = str(chat, "store_id").isEmpty() ? null : req.data.first("stores", "store_id", str(chat, "store_id"));
            JsonObject o = new JsonObject();
            o.add("customer", members);
            o.addProperty("count", members.size());
            o.addProperty("hx_group_id", str(chat, "group_id"));
            o.addProperty("hx_manager", manager == null ? "" : str(manager, "im_user"));
            o.addProperty("store_properties", store == null ? "" : str(store, "store_properties"));
            o.addProperty("product_id", str(chat, "product_id"));
            return o;
        });
        s.on("/v1/get_user_sign", req -> {
            JsonObject c = req.login();
            JsonObject o = new JsonObject();
            o.addProperty("data", OrderApi.md5("im:" + str(c, "im_user") + ":" + str(c, "token")));
            return o;
        });
        s.on("/v1/customer/getJiheConfig", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("jihe_id", SERVICE_ID);
            o.addProperty("jihe_im_id", SERVICE_IM);
            o.addProperty("jihe_telephone", "4008000000");
            return o;
        });
    }

    /** The room between two customers (about a store, when given), made on first use. */
    private static JsonObject room(ShopData d, String from, String to, String storeId) {
        List<JsonObject> found = d.rows("chats", r -> storeId.equals(str(r, "store_id"))
                && (from.equals(str(r, "from_id")) && to.equals(str(r, "to_id")) || to.equals(str(r, "from_id")) && from.equals(str(r, "to_id"))));
        if (!found.isEmpty()) {
            return found.get(0);
        }
        JsonObject chat = new JsonObject();
        chat.addProperty("from_id", from);
        chat.addProperty("to_id", to);
        chat.addProperty("store_id", storeId);
        JsonArray members = new JsonArray();
        members.add(from);
        members.add(to);
        chat.add("members", members);
        chat.addProperty("created_at", MallApi.now());
        d.insert("chats", "chat_id", chat);
        chat.addProperty("group_id", "g" + str(chat, "chat_id"));
        return chat;
    }

    /** HttpExtRoom: the room as one of its members sees it. */
    private static JsonObject room(ShopData d, JsonObject chat, String me) {
        String other = me.equals(str(chat, "from_id")) ? str(chat, "to_id") : str(chat, "from_id");
        JsonObject mine = d.first("customers", "customer_id", me);
        JsonObject them = d.first("customers", "customer_id", other);
        JsonObject store = str(chat, "store_id").isEmpty() ? null : d.first("stores", "store_id", str(chat, "store_id"));
        JsonObject o = new JsonObject();
        o.addProperty("chat_id", str(chat, "chat_id"));
        o.addProperty("group_id", str(chat, "group_id"));
        o.addProperty("from", mine == null ? "" : str(mine, "im_user"));
        o.addProperty("to", SERVICE_ID.equals(other) ? SERVICE_IM : them == null ? "" : str(them, "im_user"));
        o.addProperty("to_id", other);
        o.addProperty("to_nickname", store != null ? str(store, "name") : SERVICE_ID.equals(other) ? "官方客服" : them == null ? "" : str(them, "nickname"));
        o.addProperty("to_head_img", store != null ? str(store, "logo") : them == null ? "" : MicroShopApi.head(them));
        o.addProperty("store_name", store == null ? "" : str(store, "name"));
        o.addProperty("store_logo", store == null ? "" : str(store, "logo"));
        return o;
    }

    /** The room named by chat_id, which the customer must be a member of. */
    private static JsonObject mine(Req req, JsonObject c) {
        JsonObject chat = req.data.get("chats", "chat_id", req.need("chat_id", "会话不存在"), "会话不存在");
        List<String> members = new ArrayList<>();
        chat.getAsJsonArray("members").forEach(e -> members.add(e.getAsString()));
        if (!members.contains(MicroShopApi.id(c))) {
            throw new ShopServer.Fail("会话不存在");
        }
        return chat;
    }
}
