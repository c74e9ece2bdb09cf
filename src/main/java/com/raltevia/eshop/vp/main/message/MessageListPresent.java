/*
 * Builds the message tab's rows from locally stored chat messages, not from the server. Each list
 * first loads every stored message for one role, buyer or seller, with seller messages limited to
 * the current store. Each message's ext JSON is decoded, and conversations() merges the messages
 * into one row per chat or per product group, with the latest message and an unread count, newest
 * first. addEntry collapses a whole category into one entry row. show() hands the rows to the view
 * or reports an empty list. The queries run on the calling thread.
 */
package com.raltevia.eshop.vp.main.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.m.chat.HttpExt;
import com.raltevia.eshop.m.sql.bean.StwMessage;
import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.db.dao.DaoFactory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息列表：从本地聊天记录（tb_message）整理出会话列表
 */
public class MessageListPresent extends StwRereshPresenter<MessageListView> {

    /** 我作为买家 */
    public static final int ROLE_CUSTOMER = 0;
    /** 我作为商家 */
    public static final int ROLE_BUSINESS = 1;

    /**
     * One Gson instance decodes every stored message's ext.
     */
    private final Gson gson = new Gson();

    /**
     * 消息首页：我作为买家的会话，加上“商家消息”（有店铺消息时）和“商品讨论群”两个入口
     */
    public void getCustomerList() {
        // Row order: the seller-messages entry, then the group entry, then the buyer's one-to-one
        // chats; an entry appears only when its category has at least one conversation.
        List<VMessge> list = new ArrayList<>();
        List<StwMessage> mine = queryByRole(ROLE_CUSTOMER);
        List<StwMessage> business = queryByRole(ROLE_BUSINESS);
        // The seller-messages entry counts only the seller role's one-to-one chats, not its group
        // messages.
        addEntry(list, VMessge.TYPE_BUSINESS, business, false);
        addEntry(list, VMessge.TYPE_GROUP, mine, true);
        list.addAll(conversations(mine, false));
        show(list);
    }

    /**
     * 商家消息：我作为商家的会话，加上商家的“商品讨论群”入口
     */
    public void getBussinessList() {
        List<VMessge> list = new ArrayList<>();
        List<StwMessage> business = queryByRole(ROLE_BUSINESS);
        // Same layout for the seller role, without a seller-messages entry.
        addEntry(list, VMessge.TYPE_GROUP, business, true);
        list.addAll(conversations(business, false));
        show(list);
    }

    /**
     * 商品讨论群列表，一个商品一行
     *
     * @param role 0 买家，1 商家
     */
    public void getGroupList(int role) {
        // Each row is one product's discussion group, built from that role's group messages only.
        show(conversations(queryByRole(role), true));
    }

    /**
     * With no view attached the rows are dropped; an empty result calls NoticeEmptyValue(false)
     * instead of setList.
     */
    private void show(List<VMessge> list) {
        if (mView == null) {
            return;
        }
        if (list.isEmpty()) {
            mView.NoticeEmptyValue(false);
        } else {
            mView.setList(list);
        }
    }

    /** 查出某个身份下的全部聊天记录（不含点赞通知 t2） */
    private List<StwMessage> queryByRole(int role) {
        // Any failure returns an empty list, so callers show the empty state rather than an error.
        try {
            Dao<StwMessage, Integer> dao = DaoFactory.getFactory().getDao(StwMessage.class);
            QueryBuilder<StwMessage, Integer> queryBuilder = dao.queryBuilder();
            // Role must match and group_id_user must differ from "t2" or be null; the isNull
            // branch is needed because an SQL not-equal test never matches NULL.
            Where<StwMessage, Integer> where = queryBuilder.where();
            where.and(where.eq("my_role", role),
                    where.or(where.ne("group_id_user", "t2"), where.isNull("group_id_user")));
            // The store filter applies only when the current customer has a current store id;
            // otherwise all seller-role messages are returned.
            if (role == ROLE_BUSINESS && Config.getCurrCustomer() != null
                    && Pub.IsStringExists(Config.getCurrCustomer().getCurrent_store_id())) {
                where.and().eq("store_id", Config.getCurrCustomer().getCurrent_store_id());
            }
            return queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Returns null for a message with empty or unparsable ext, and conversations() skips such
     * messages.
     */
    private HttpExt toExt(StwMessage message) {
        if (Pub.IsStringEmpty(message.getExt())) {
            return null;
        }
        try {
            return gson.fromJson(message.getExt(), HttpExt.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * A product_id on the stored message makes it a group message even if its chat_type says
     * otherwise.
     */
    private boolean isGroup(StwMessage message, HttpExt ext) {
        return Pub.IsStringExists(message.getProduct_id()) || TextUtils.equals(HttpExt.CHAT_TYPE_GROUP, ext.getChat_type());
    }

    /** 会话的键：群聊按商品，单聊按会话 id */
    private String keyOf(StwMessage message, HttpExt ext, boolean group) {
        // Example: a group message whose product_id is "p1" is keyed "p1"; without one the key
        // falls back to the ext product's id, then to the ext's group id; one-to-one chats key on
        // the group_id column, then the ext's group_id.
        if (group) {
            if (Pub.IsStringExists(message.getProduct_id())) {
                return message.getProduct_id();
            }
            return ext.getProduct() != null ? ext.getProduct().getProduct_id() : ext.getHxGroupId();
        }
        return Pub.IsStringExists(message.getGroup_id()) ? message.getGroup_id() : ext.getGroup_id();
    }

    /**
     * 按会话归并：每个会话取最新一条消息，未读数为其中未读的条数；最新的会话在前
     *
     * @param group true 只取讨论群消息，false 只取单聊消息
     */
    private List<VMessge> conversations(List<StwMessage> messages, boolean group) {
        // LinkedHashMap keeps conversations in first-seen order until the final sort.
        Map<String, HttpExt> latest = new LinkedHashMap<>();
        Map<String, Integer> unread = new LinkedHashMap<>();
        for (StwMessage message : messages) {
            HttpExt ext = toExt(message);
            if (ext == null || isGroup(message, ext) != group) {
                continue;
            }
            // String.valueOf turns a null key into "null", so every message without any key lands
            // in one shared row.
            String key = String.valueOf(keyOf(message, ext, group));
            HttpExt last = latest.get(key);
            // Using >= lets a later message with the same timestamp replace the earlier one.
            if (last == null || compareTime(ext, last) >= 0) {
                latest.put(key, ext);
            }
            // Example: a chat with three messages, two of them read 0, ends with count 2.
            int count = unread.containsKey(key) ? unread.get(key) : 0;
            unread.put(key, message.getRead() == 0 ? count + 1 : count);
        }
        List<VMessge> list = new ArrayList<>();
        for (Map.Entry<String, HttpExt> entry : latest.entrySet()) {
            list.add(new VMessge(group ? VMessge.TYPE_GROUP : VMessge.TYPE_CHAT, entry.getValue(), unread.get(entry.getKey())));
        }
        // The newest conversation comes first.
        Collections.sort(list, new Comparator<VMessge>() {
            @Override
            public int compare(VMessge a, VMessge b) {
                return compareTime(b.getExt(), a.getExt());
            }
        });
        return list;
    }

    /** 一个消息分类的入口行：显示该分类最新的一条消息和未读总数 */
    private void addEntry(List<VMessge> list, int type, List<StwMessage> messages, boolean group) {
        // Example: two conversations with 2 and 3 unread give one entry showing the newest message
        // and 5 unread.
        List<VMessge> items = conversations(messages, group);
        if (items.isEmpty()) {
            return;
        }
        int count = 0;
        for (VMessge item : items) {
            count += item.getCount();
        }
        list.add(new VMessge(type, items.get(0).getExt(), count));
    }

    /**
     * Compares created_at as text, with null read as an empty string so a missing time sorts
     * before any other; second-stamps of equal length, e.g. "1700000100" and "1700000000", order
     * like their numbers.
     */
    private static int compareTime(HttpExt a, HttpExt b) {
        String ta = a.getCreated_at() == null ? "" : a.getCreated_at();
        String tb = b.getCreated_at() == null ? "" : b.getCreated_at();
        return ta.compareTo(tb);
    }
}
