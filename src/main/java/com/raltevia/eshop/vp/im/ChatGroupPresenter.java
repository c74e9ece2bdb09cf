/*
 * Drives a group chat screen: it finds the group, pages through its history, sends messages and
 * opens settings. The group comes either from asking the IM server to join a product's discussion
 * group or from a conversation that is already known. Both initGroup variants end in setGroup,
 * which stores chatId, the group and its id, resets paging and loads the first page. Paging,
 * sending and settings read those fields, so they only show a notice while chatId is still null.
 * Outgoing messages are shown at once as sending, uploaded first when they are voice or picture,
 * saved on the server, then stored locally and pushed to the group. clearRead marks the group's
 * stored messages read on a background thread.
 */
package com.raltevia.eshop.vp.im;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.VpPresenter;
import com.raltevia.eshop.m.chat.ChatClient;
import com.raltevia.eshop.m.chat.HttpExt;
import com.raltevia.eshop.m.chat.HttpExtMessage;
import com.raltevia.eshop.m.chat.HttpExtProduct;
import com.raltevia.eshop.m.chat.HttpExtRoom;
import com.raltevia.eshop.m.chat.HttpExtUser;
import com.raltevia.eshop.m.chat.IMLoginHelper;
import com.raltevia.eshop.m.chat.NotificationUtil;
import com.raltevia.eshop.m.http.HttpImage;
import com.raltevia.eshop.m.http.product.HttpProductDetails;
import com.raltevia.eshop.m.sql.bean.StwMessage;
import com.raltevia.eshop.vp.common.present.UpLoadPresenter;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.base.app.BaseFragmentActivity;
import com.raltevia.library.base.http.StwErronJson;
import com.raltevia.library.db.dao.DaoFactory;
import com.raltevia.library.event.Event;
import com.raltevia.library.event.EventWrapper;
import com.raltevia.library.tools.TimeUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 群聊：进群（商品讨论群或会话列表里的群）、群聊记录、发送群消息、群设置
 */
public class ChatGroupPresenter extends VpPresenter<ChatGroupView> {

    /**
     * Server-side conversation id; it stays null until setGroup runs, and the null checks in
     * paging, sending and settings test exactly this field.
     */
    private String chatId;
    /**
     * Taken from the group's group_id; used as the push target in saveAndSend and as the group_id
     * filter when clearRead marks messages read.
     */
    private String hxGroupId;
    /**
     * Attached as to_group on every outgoing message.
     */
    private HttpExt.HttpExtGroup group;
    /** 群所属的商品，随每条群消息发出（讨论群列表按商品显示） */
    private HttpExtProduct product;
    /**
     * Cursor sent as last_id for the next, older page; null asks for the first page, and setGroup
     * resets it when a group is entered.
     */
    private String lastId;
    /**
     * Set once the server reports is_last_page "1", returns no page or returns no data; after that
     * paging only shows a notice.
     */
    private boolean isLastPage;
    /**
     * Keeps a second history request from starting while one is in flight; doAnytime clears it
     * whatever the outcome.
     */
    private boolean loading;

    public ChatGroupPresenter() {
    }

    /**
     * 商品讨论群：先进群，拿到群会话后加载聊天记录
     */
    public void initGroup(final HttpProductDetails product) {
        // Asks the IM server to put the current user into the product's discussion group; the
        // reply carries the conversation id and the group's id, nickname and head image.
        StwHttpConfig config = new StwHttpConfig(Pub.IMADDRESS + "/v2/pro/intoGroup");
        config.put("product_id", product.getProduct_id());
        config.showLoadingVIew(true);
        config.setBack(new StwHttpCallBack<StwRetT<HttpExtRoom>>(getView(), new TypeToken<StwRetT<HttpExtRoom>>() {
        }) {
            @Override
            public void onSuccess(StwRetT<HttpExtRoom> data) {
                HttpExtRoom room = data.getData();
                // A reply without a chat id counts as failure; the server's message is shown if it
                // has one, otherwise a fixed text.
                if (room == null || Pub.IsStringEmpty(room.getChat_id())) {
                    getView().initGroupError(Pub.IsStringExists(data.getMessage()) ? data.getMessage() : "没有找到该商品的讨论群");
                    return;
                }
                // The group's name and photo fall back to the product's name and image when the
                // room carries none.
                HttpExt.HttpExtGroup g = new HttpExt.HttpExtGroup();
                g.setGroup_id(room.getTo());
                g.setGroup_name(Pub.IsStringExists(room.getTo_nickname()) ? room.getTo_nickname() : product.getName());
                g.setGroup_photo(Pub.IsStringExists(room.getTo_head_img()) ? room.getTo_head_img() : product.getImage());
                // A slim copy of the product (id, name, image, price) is kept because sendMeage
                // attaches it to every outgoing message.
                HttpExtProduct p = new HttpExtProduct();
                p.setProduct_id(product.getProduct_id());
                p.setName(product.getName());
                p.setImage(product.getImage());
                p.setPrice(product.getPrice());
                ChatGroupPresenter.this.product = p;
                setGroup(room.getChat_id(), g);
            }

            @Override
            public void onFailed(String error) {
                // The error body is parsed as StwErronJson; when that yields null a generic
                // join-failure text is shown instead.
                StwErronJson json = new Gson().fromJson(error, StwErronJson.class);
                getView().initGroupError(json == null ? "进群失败" : json.getMessage());
            }
        });
        DoHttp(config);
    }

    /**
     * 会话列表里的群消息
     */
    public void initGroup(HttpExt ext) {
        // Entering from the conversation list needs no request: the group and chat id come from
        // the stored message.
        HttpExt.HttpExtGroup g = ext.getTo_group();
        if (g == null || Pub.IsStringEmpty(ext.getChat_id())) {
            getView().initGroupError("群信息有误，无法进入群聊");
            return;
        }
        // The product comes from the stored message and may be null, in which case outgoing
        // messages carry none.
        product = ext.getProduct();
        setGroup(ext.getChat_id(), g);
    }

    /**
     * Shared end point of both initGroup paths; resetting lastId and isLastPage makes a newly
     * entered group start from its first page.
     */
    private void setGroup(String chatId, HttpExt.HttpExtGroup g) {
        this.chatId = chatId;
        this.group = g;
        this.hxGroupId = g.getGroup_id();
        this.lastId = null;
        this.isLastPage = false;
        if (Pub.IsStringExists(g.getGroup_name())) {
            getView().setTitle(g.getGroup_name());
        }
        // Clears any earlier error state before the first page is requested.
        getView().initGroupErrorDone();
        getGroupChatList();
    }

    public String getHxGroupId() {
        return hxGroupId;
    }

    /**
     * 下拉加载更早的群聊记录
     */
    public void getGroupChatList() {
        // Before a group is set, and after the last page, the view gets an empty list instead of a
        // request being made.
        if (chatId == null) {
            getView().addList(new ArrayList<HttpExt>());
            return;
        }
        if (isLastPage) {
            getView().setNotice("没有更多聊天记录了...");
            getView().addList(new ArrayList<HttpExt>());
            return;
        }
        // A call made while a page is loading is dropped without any view callback.
        if (loading) {
            return;
        }
        loading = true;
        StwHttpConfig config = new StwHttpConfig(Pub.IMADDRESS + "/v1/chatList");
        config.put("chat_id", chatId);
        config.put("last_id", lastId);
        config.showLoadingVIew(true);
        config.setBack(new StwHttpCallBack<StwRetT<GroupChatPage>>(getView(), new TypeToken<StwRetT<GroupChatPage>>() {
        }) {
            @Override
            public void onSuccess(StwRetT<GroupChatPage> data) {
                GroupChatPage page = data.getData();
                // A null page or list becomes an empty list, so the reverse and the loop need no
                // null checks; the page is reversed before display and every entry is marked as a
                // group message.
                List<HttpExt> list = page == null || page.list == null ? new ArrayList<HttpExt>() : page.list;
                Collections.reverse(list);
                for (HttpExt ext : list) {
                    ext.setChat_type(HttpExt.CHAT_TYPE_GROUP);
                }
                getView().addList(list);
                // Clears the app's chat notifications after each loaded page.
                NotificationUtil.clearNotifacation();
                // Example: is_last_page "1" ends paging; any other value, such as "0" or null,
                // keeps it open with last_id as the next cursor; a reply with no page data also
                // ends it.
                if (page != null) {
                    lastId = page.last_id;
                    isLastPage = Pub.equals(page.is_last_page, "1");
                } else {
                    isLastPage = true;
                }
            }

            @Override
            public void onNodata(String response) {
                // A no-data reply is treated as the end of the history.
                isLastPage = true;
                getView().addList(new ArrayList<HttpExt>());
            }

            @Override
            public void doAnytime() {
                loading = false;
            }
        });
        DoHttp(config);
    }

    /**
     * 发送群消息：语音和图片先上传，再保存并推送给群成员
     */
    public void sendMeage(HttpExtMessage msg, String msg_type) {
        // Sending before a group is set only shows a notice; nothing is added to the list.
        if (chatId == null) {
            getView().setNotice("群聊尚未连接，请稍后再试...");
            return;
        }
        // The message is built and shown with SENDING state before any network work; the upload
        // and save callbacks later change the state on this same object and refresh the view.
        final HttpExt ext = new HttpExt();
        ext.setSendOk(HttpExt.SendSign.SENDING);
        ext.setChat_type(HttpExt.CHAT_TYPE_GROUP);
        ext.setChat_id(chatId);
        ext.setGroup_id(hxGroupId);
        ext.setTo_group(group);
        ext.setProduct(product);
        ext.setFrom(new HttpExtUser().getMeUser());
        ext.setMsg(msg);
        ext.setMsg_type(msg_type);
        // created_at is whole seconds as a string, e.g. 12345678 ms becomes "12345".
        ext.setCreated_at(TimeUtils.getCurrentTimeInLong() / 1000 + "");
        ext.setPlatform("android");
        getView().addData(ext);
        // Voice and picture messages upload their file first and carry the returned URL; if the
        // upload fails the message is marked failed and is not saved.
        if (Pub.equals(msg_type, HttpExt.TYPE_SOUND)) {
            UpLoadPresenter.newInstance().upVoice(getView(), msg.getFile(), new UpLoadPresenter.UpBack() {
                @Override
                public void onSuccess(String url) {
                    ext.getMsg().setFile_url(url);
                    saveAndSend(ext);
                }

                @Override
                public void onFail() {
                    sendFail(ext);
                }
            });
        } else if (Pub.equals(msg_type, HttpExt.TYPE_PIC)) {
            UpLoadPresenter.newInstance().upLoadImage(getView(), msg.getPicture().getFile(), "", 1, new UpLoadPresenter.UpImageBack() {
                @Override
                public void onSuccess(HttpImage image) {
                    ext.getMsg().setFile_url(image.getImg());
                    saveAndSend(ext);
                }

                @Override
                public void onFail() {
                    sendFail(ext);
                }
            }, null);
        } else {
            // Other message types need no upload and go straight to saving.
            saveAndSend(ext);
        }
    }

    /**
     * Saves the message on the server; only after success is it stored locally and pushed to the
     * group, so a message whose save fails is not pushed from here.
     */
    private void saveAndSend(final HttpExt ext) {
        StwHttpConfig config = new StwHttpConfig(Pub.IMADDRESS + "/v1/saveMessage");
        // The whole message, including group, product and sender, goes as one JSON string in the
        // ext field.
        config.put("ext", new Gson().toJson(ext));
        config.setBack(new StwHttpCallBack<StwRetT>(getView(), new TypeToken<StwRetT>() {
        }) {
            @Override
            public void onSuccess(StwRetT data) {
                // Order on success: mark sent and refresh, then insert into the local store, then
                // push to hxGroupId.
                ext.setSendOk(HttpExt.SendSign.SEND_OK);
                getView().notifyDataChanged();
                IMLoginHelper.getInstance().insertExt(ext);
                ChatClient.getInstance().sendMessage(ext, hxGroupId);
            }

            @Override
            public void onFailed(String error) {
                // A failed reply marks the message failed; when the error body parses, its status
                // and text also go to the view.
                sendFail(ext);
                StwErronJson json = new Gson().fromJson(error, StwErronJson.class);
                if (json != null) {
                    getView().sendGroupMsgError(Pub.GetInt(json.getStatus()), json.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                // Transport errors keep the base handling and also mark the message failed.
                super.onError(error);
                sendFail(ext);
            }
        });
        DoHttp(config);
    }

    /**
     * Unlike the other view calls in this class, the refresh is skipped when no view is attached.
     */
    private void sendFail(HttpExt ext) {
        ext.setSendOk(HttpExt.SendSign.SEND_FAIL);
        if (getView() != null) {
            getView().notifyDataChanged();
        }
    }

    /**
     * 打开群设置
     */
    public void toGroupSetting() {
        // Settings open only once a chat id is known; the settings fragment is built from that id.
        if (chatId == null) {
            getView().setNotice("群聊尚未连接，请稍后再试...");
            return;
        }
        Activity activity = getHoldingActivity();
        // When the holding activity is not a BaseFragmentActivity, nothing happens.
        if (activity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) activity).addFragment(ChatGroupSettingPresenter.toChatGroupSetting(chatId));
        }
    }

    /**
     * 离开群聊时把本群的消息记为已读
     */
    public void clearRead() {
        // Nothing to mark before a group has been set.
        if (hxGroupId == null) {
            return;
        }
        // Copied for the worker thread, so a later setGroup does not change which group gets
        // marked.
        final String groupId = hxGroupId;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Sets read to 1 on every stored message with this group_id, then posts an
                    // event to refresh unread counts; on an SQL error the trace is printed and no
                    // event is posted.
                    UpdateBuilder builder = DaoFactory.getFactory().getDao(StwMessage.class).updateBuilder();
                    builder.updateColumnValue("read", 1);
                    builder.where().eq("group_id", groupId).prepare();
                    builder.update();
                    EventWrapper.post(Event.create(R.id.event_refresh_msg_count));
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 群聊记录的一页
     */
    public static class GroupChatPage {
        /**
         * Filled from the history reply: is_last_page "1" marks the final page, last_id is the
         * next cursor and list holds the messages.
         */
        String is_last_page;
        String last_id;
        List<HttpExt> list;
    }
}
