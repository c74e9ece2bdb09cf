/*
 * Drives the app's chat and web screens through AppRun as a user would, against a local shop
 * server and an IM layer. The server's chat_messages table records what the app sends, and the
 * tests push answers and group messages through the IM layer. Each test logs a user in, brings the
 * IM connection online and opens a screen, either by tapping or through the intent the app starts.
 * It then waits with run.until for the server table, the screen's rows or an IM setting to change.
 * openStoreChat, openGroup and receive hold the steps several tests share, and rows and collect
 * read what a message list shows.
 */
package com.raltevia.eshop;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import android.webkit.WebView;
import com.raltevia.eshop.common.SimpleWebView;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.vp.common.PageType;
import com.raltevia.eshop.vp.common.WebUrl;
import com.raltevia.eshop.vp.h5.BaseWebViewActivity;
import com.raltevia.eshop.vp.h5.H5Delegate;
import com.raltevia.eshop.vp.h5.WebParams;
import com.raltevia.eshop.vp.me.YMShareDialog;
import com.raltevia.eshop.vp.me.design.MyDesignActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.m.chat.ChatClient;
import com.raltevia.eshop.m.chat.HttpExt;
import com.raltevia.eshop.m.chat.HttpExtMessage;
import com.raltevia.eshop.m.chat.HttpExtProduct;
import com.raltevia.eshop.m.chat.HttpExtUser;
import com.raltevia.eshop.vp.im.ChartRoomActivity;
import com.raltevia.eshop.vp.main.SimpleFragmentActivity;
import com.raltevia.eshop.vp.neworder.orderdetail.CustomerOrderDetailFragment;
import com.kyleduo.switchbutton.SwitchButton;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The messages tab, chat with a store, incoming messages, group chat and web pages, run as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class ChatWebTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own AppRun, with a fresh
     * server and event bus.
     */
    private final AppRun run = new AppRun();

    /**
     * Stops that test's server after each test, whether it passed or failed.
     */
    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void chatWithTheStoreOfAnOrderSendsOnceAndShowsTheStoresAnswer() {
        Activity room = openStoreChat();
        EditText input = (EditText) room.findViewById(R.id.et_content);
        // an empty message has no send button
        input.setText("  ");
        // Whitespace alone in the box keeps the send button GONE.
        assertEquals(View.GONE, room.findViewById(R.id.send_message).getVisibility());
        input.setText("请问什么时候发货？");
        AppRun.tap(room.findViewById(R.id.send_message));
        // The table already holds two rows before the chat sends, so a count of three means
        // exactly one new row, read at index 2.
        run.until(() -> run.server.data.table("chat_messages").size() == 3);
        HttpExt sent = new Gson().fromJson(run.server.data.table("chat_messages").get(2).getAsJsonObject().get("ext"), HttpExt.class);
        assertEquals("请问什么时候发货？", sent.getMsg().getContent());
        // The store side's IM id, as the message's receiver.
        assertEquals("admin", sent.getTo().getHuanxin_id());
        // the store's service answers through the IM stand-in
        receive(sent, "明天发货");
        // Waits for the answer to show in the room's list, then checks that the question appears
        // once, so an incoming answer does not list the sent message again.
        run.until(() -> rows(room).contains("明天发货"));
        assertEquals(1, rows(room).stream().filter("请问什么时候发货？"::equals).count());
    }

    @Test
    public void aPlainTextFromTheStoreLeavesTheChatOpenForItsNextAnswer() {
        Activity room = openStoreChat();
        ((EditText) room.findViewById(R.id.et_content)).setText("请问什么时候发货？");
        AppRun.tap(room.findViewById(R.id.send_message));
        run.until(() -> run.server.data.table("chat_messages").size() == 3);
        HttpExt sent = new Gson().fromJson(run.server.data.table("chat_messages").get(2).getAsJsonObject().get("ext"), HttpExt.class);
        // a bare text, without the app's message data, as another IM client sends it
        TIMTextElem hello = new TIMTextElem();
        hello.setText("你好");
        TIMMessage plain = new TIMMessage();
        plain.addElement(hello);
        // A plain text element with no app data, sent from the store's IM id into the buyer's
        // conversation, with no callback.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, sent.getFrom().getHuanxin_id()).sendMessageAs(sent.getTo().getHuanxin_id(), plain, null);
        receive(sent, "明天发货");
        run.until(() -> rows(room).contains("明天发货"));
        // The room must still be open after the bare text, and it must still show the next proper
        // answer.
        assertFalse(room.isFinishing());
    }

    @Test
    public void aPicturePickedFromTheAlbumIsSentAsAPictureMessage() {
        // Leaves exactly one picture in the album, which the album grid count of 1 below relies
        // on.
        OrdersTest.albumWithOnePicture();
        Activity room = openStoreChat();
        AppRun.tap(room.findViewById(R.id.wechat_openmenu_btn));
        android.widget.GridView menu = room.findViewById(R.id.gv_menu_items);
        // The menu grid fills after the tap, so the test waits for both of its items before
        // tapping the first.
        run.until(() -> menu.getChildCount() == 2);
        AppRun.tap(menu.getChildAt(0)); // 照片
        run.until(() -> room.findViewById(R.id.gv_albums) != null && ((android.widget.GridView) room.findViewById(R.id.gv_albums)).getCount() == 1);
        AppRun.tap(((android.widget.GridView) room.findViewById(R.id.gv_albums)).getChildAt(0));
        run.until(() -> run.server.data.table("chat_messages").size() == 3);
        HttpExt sent = new Gson().fromJson(run.server.data.table("chat_messages").get(2).getAsJsonObject().get("ext"), HttpExt.class);
        // A picture message carries file type P and a file URL under img/u instead of plain text.
        assertEquals("P", sent.getMsg().getFile_type());
        assertTrue(sent.getMsg().getFile_url().startsWith("img/u"));
    }

    @Test
    public void anIncomingMessageIsStoredAndListedUnreadOnTheMessagesTab() {
        Activity room = openStoreChat();
        ((EditText) room.findViewById(R.id.et_content)).setText("有优惠吗");
        AppRun.tap(room.findViewById(R.id.send_message));
        run.until(() -> run.server.data.table("chat_messages").size() == 3);
        // Leaves the chat, so the messages tab, not the open room, handles the answer.
        room.onBackPressed();
        Activity home = StartApp.start(run);
        HttpExt sent = new Gson().fromJson(run.server.data.table("chat_messages").get(2).getAsJsonObject().get("ext"), HttpExt.class);
        receive(sent, "满100减10");
        AppRun.tap(home.findViewById(R.id.home_toolbar_message));
        run.until(() -> AppRun.texts(home).contains("满100减10"));
        List<String> texts = AppRun.texts(home);
        // Among the home screen's visible texts, the one right after the message is its unread
        // count, which must be 1.
        assertEquals("1", texts.get(texts.indexOf("满100减10") + 1));
        assertTrue(texts.toString(), texts.contains("鲜果园旗舰店"));
    }

    /** A like, a like without its data and a text pushed together: neither like ends the batch, the text is listed on the messages tab. */
    @Test
    public void aLikeAndATextArrivingTogetherBothArrive() {
        // This test sends nothing itself, so it takes the seeded message at index 1 as a template
        // for the text.
        run.login("13800000002", "654321");
        imLogin();
        Activity home = StartApp.start(run);
        HttpExt text = new Gson().fromJson(run.server.data.table("chat_messages").get(1).getAsJsonObject().get("ext"), HttpExt.class);
        text.getMsg().setContent("明天还有吗");
        // Seconds since the epoch, the same stamp receive gives its messages.
        text.setCreated_at(String.valueOf(System.currentTimeMillis() / 1000));
        // like holds its details under data; broken has the same fields at the top level and no
        // data at all.
        String like = "{\"type\":1,\"share_id\":\"1\",\"data\":{\"share_customer_id\":\"2\",\"send_user_name\":\"小林\"}}";
        String broken = "{\"type\":1,\"share_id\":\"1\",\"share_customer_id\":\"2\"}";
        List<TIMMessage> batch = new ArrayList<>();
        // Each string becomes its own message with one custom element, in the order like, broken,
        // text.
        for (String data : new String[]{like, broken, new Gson().toJson(text)}) {
            TIMCustomElem e = new TIMCustomElem();
            e.setData(data.getBytes());
            batch.add(new TIMMessage());
            batch.get(batch.size() - 1).addElement(e);
        }
        // pushAs delivers the three messages to conversation c1 together, as one batch.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "c1").pushAs("c1", batch);
        AppRun.tap(home.findViewById(R.id.home_toolbar_message));
        // Only the text is checked, so the test passes as long as neither like keeps it from being
        // listed.
        run.until(() -> AppRun.texts(home).contains("明天还有吗"));
    }

    @Test
    public void aWebPageLoadsForAndroidShowsItsTitleAndTurnsBridgeActionsIntoScreens() {
        run.login("13800000001", "123456");
        StartApp.start(run);
        Activity design = run.start(MyDesignActivity.class, new Intent());
        AppRun.tap(design.findViewById(R.id.design_about_gather));
        run.until(() -> design.findViewById(R.id.introduce_gather) != null);
        AppRun.tap(design.findViewById(R.id.introduce_gather));
        Activity page = run.follow();
        assertTrue(page instanceof BaseWebViewActivity);
        WebView web = ((SimpleWebView) page.findViewById(R.id.webview)).getWebView();
        // The loaded URL is the page address with platform=android added as a query.
        assertEquals(WebUrl.INTRODUCTION + "?platform=android", shadowOf(web).getLastLoadedUrl());
        // the page reports its title
        web.getWebChromeClient().onReceivedTitle(web, "公司介绍");
        assertTrue(AppRun.texts(page).contains("公司介绍"));
        // the page's script asks for a product through __appDelegate
        H5Delegate bridge = (H5Delegate) shadowOf(web).getJavascriptInterface("__appDelegate");
        bridge.jumpPageByType("首页");
        // This jump starts no activity.
        assertNull(next());
        // Calls an action by name with JSON arguments: type 5 with id 3 must start a screen whose
        // intent carries product_id 3.
        bridge.callAction("jumpPageByType", "{\"type\":\"5\",\"id\":\"3\"}");
        run.until(() -> next() != null);
        // next only peeks, so the intent stays queued.
        Intent product = next();
        assertEquals("3", product.getStringExtra("product_id"));
        // a share asked by the page opens the share sheet; WeChat is not installed, so nothing follows
        bridge.callAction("share", "{\"title\":\"集盒简介\",\"url\":\"" + WebUrl.INTRODUCTION + "\"}");
        // With WeChat absent, opening the share sheet fragment is all a share produces.
        run.until(() -> AppRun.visibleFragments(page).stream().anyMatch(f -> f instanceof YMShareDialog));
    }

    @Test
    public void aSpecialPageLoadsItsShareData() throws Exception {
        run.login("13800000002", "654321");
        Activity home = StartApp.start(run);
        WebParams params = new WebParams();
        params.setId("2");
        Bundle args = new Bundle();
        args.putSerializable("web_params", params);
        // Opens the special page from home with web_params id 2; follow then starts the activity
        // that call asked for.
        StwActivityChangeUtil.toView(home, PageType.WEBPAGE_H5_SPECIAL, args, false);
        Activity page = run.follow();
        WebView web = ((SimpleWebView) page.findViewById(R.id.webview)).getWebView();
        // The special page URL is formatted with the id and then gets the platform query.
        assertEquals(String.format(WebUrl.URL_H5_SPECIAL, "2") + "?platform=android", shadowOf(web).getLastLoadedUrl());
        // The title is kept in a private field, read here by reflection. It is set only once the
        // page's share data arrives from the server, hence the wait.
        java.lang.reflect.Field title = BaseWebViewActivity.class.getDeclaredField("titleStr");
        title.setAccessible(true);
        run.until(() -> {
            try {
                return "美丽加油站".equals(title.get(page));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /**
     * Peeks at the next started activity without taking it, so calls in a row see the same intent,
     * and null means none was started.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    @Test
    public void aLongPressDeletesAConversationFromTheMessagesTab() {
        Activity room = openStoreChat();
        ((EditText) room.findViewById(R.id.et_content)).setText("在吗");
        AppRun.tap(room.findViewById(R.id.send_message));
        run.until(() -> run.server.data.table("chat_messages").size() == 3);
        room.onBackPressed();
        Activity home = StartApp.start(run);
        AppRun.tap(home.findViewById(R.id.home_toolbar_message));
        run.until(() -> AppRun.texts(home).contains("在吗"));
        // The row holding the conversation, found once while the tab is shown, so both long
        // presses act on that same row.
        View row = itemOf(home.getWindow().getDecorView(), "在吗");
        // cancelling keeps the conversation
        AppRun.longPress(row);
        // The negative button closes the dialog without deleting anything.
        AppRun.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        // until with a condition that is already true still idles the main looper once, letting
        // the dialog's work finish before the check.
        run.until(() -> true);
        assertTrue(AppRun.texts(home).contains("在吗"));
        AppRun.longPress(row);
        AppRun.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        run.until(() -> !AppRun.texts(home).contains("在吗"));
        // With its only conversation gone, the tab shows its empty text.
        assertTrue(AppRun.texts(home).contains("暂无消息"));
    }

    @Test
    public void aGroupMessageOpensTheProductGroupWhereAMemberTalksSeesTheMembersAndMutesIt() {
        // Member 13800000002 opens the group from a message that member 1, with IM id c1, posted.
        Activity room = openGroup("13800000002", "654321", groupMessage("1", "小林", "c1", "今天新做了一批牛轧糖"));
        ((EditText) room.findViewById(R.id.et_content)).setText("有原味的吗");
        AppRun.tap(room.findViewById(R.id.send_message));
        // openGroup added one row to the two already there, so the new message is the fourth, at
        // index 3.
        run.until(() -> run.server.data.table("chat_messages").size() == 4);
        HttpExt sent = new Gson().fromJson(run.server.data.table("chat_messages").get(3).getAsJsonObject().get("ext"), HttpExt.class);
        assertEquals("有原味的吗", sent.getMsg().getContent());
        assertEquals("p7", sent.getTo_groupID());
        // the group's product goes with it: the discussion groups are listed by product
        assertEquals("7", sent.getProduct().getProduct_id());
        assertTrue(rows(room).contains("有原味的吗"));
        // the group's settings: its members, and a member may mute it
        AppRun.tap(room.findViewById(R.id.title_right_layout));
        // The settings screen shows the member count in its header.
        run.until(() -> AppRun.texts(room).contains("群成员(2)"));
        assertTrue(AppRun.texts(room).containsAll(Arrays.asList("小林", "阿芳")));
        SwitchButton mute = (SwitchButton) room.findViewById(R.id.sb_group_shield);
        assertTrue(mute.isShown());
        AppRun.tap(mute);
        // The mute switch is judged by the IM receive option for group p7 and IM id c2, which this
        // member uses; NotReceive means muted.
        run.until(() -> TIMGroupManagerExt.getInstance().receiveOpt("p7", "c2") == TIMGroupReceiveMessageOpt.NotReceive);
        assertTrue(mute.isChecked());
        // This message is pushed while the group is muted, and the final check confirms it never
        // appears in the list.
        pushToGroup(groupMessage("1", "小林", "c1", "明天休息"));
        AppRun.tap(mute);
        run.until(() -> TIMGroupManagerExt.getInstance().receiveOpt("p7", "c2") == TIMGroupReceiveMessageOpt.ReceiveAndNotify);
        assertFalse(mute.isChecked());
        // After unmuting, a new push shows in the list again.
        pushToGroup(groupMessage("1", "小林", "c1", "周末有特价"));
        run.until(() -> rows(room).contains("周末有特价"));
        assertFalse(rows(room).contains("明天休息"));
    }

    @Test
    public void theGroupsManagerCannotMuteIt() {
        // Per this test, member 13800000001 is the manager; the message comes from the other
        // member, whose IM id is c2.
        Activity room = openGroup("13800000001", "123456", groupMessage("2", "阿芳", "c2", "牛轧糖甜吗"));
        AppRun.tap(room.findViewById(R.id.title_right_layout));
        run.until(() -> AppRun.texts(room).contains("群成员(2)"));
        // The manager does not see the mute switch at all.
        assertFalse(room.findViewById(R.id.sb_group_shield).isShown());
    }

    /** A member gets a message in the product's discussion group (saved by its sender's app, then pushed) and opens it from the notification. */
    private Activity openGroup(String phone, String password, HttpExt ext) {
        run.login(phone, password);
        imLogin();
        StartApp.start(run);
        // Saves the message on the server as the sender's app would, with chat 2, the sender's
        // user id and the full ext, before the push arrives.
        JsonObject saved = new JsonObject();
        saved.addProperty("chat_id", "2");
        saved.addProperty("from_id", ext.getFrom().getUser_id());
        saved.add("ext", new Gson().toJsonTree(ext));
        run.server.data.insert("chat_messages", "id", saved);
        pushToGroup(ext);
        // no chat is in front: a notification, which opens the group
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // No chat is in front, so the message shows as a notification, which the test waits for.
        run.until(() -> !shadowOf(nm).getAllNotifications().isEmpty());
        // Starts the room from the intent saved in the notification's content PendingIntent, as a
        // tap on the notification would.
        Activity room = run.start(ChartRoomActivity.class, shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent());
        run.until(() -> rows(room).contains(ext.getMsg().getContent()));
        // The room's title is the group's name.
        assertTrue(AppRun.texts(room).contains("手工牛轧糖讨论群"));
        return room;
    }

    /** A text in the discussion group of product 7, as a member's app sends it. */
    private static HttpExt groupMessage(String fromId, String fromName, String fromIm, String text) {
        // Every message goes to group p7, named 手工牛轧糖讨论群, in chat 2 and about product 7; only the
        // sender and the text vary.
        HttpExt ext = new HttpExt();
        ext.setChat_type(HttpExt.CHAT_TYPE_GROUP);
        ext.setChat_id("2");
        ext.setTo_group(new HttpExt.HttpExtGroup());
        ext.getTo_group().setGroup_id("p7");
        ext.getTo_group().setGroup_name("手工牛轧糖讨论群");
        ext.setFrom(new HttpExtUser());
        ext.getFrom().setUser_id(fromId);
        ext.getFrom().setUser_name(fromName);
        ext.getFrom().setHuanxin_id(fromIm);
        ext.setProduct(new HttpExtProduct());
        ext.getProduct().setProduct_id("7");
        ext.getProduct().setName("手工牛轧糖 500g");
        ext.setMsg(new HttpExtMessage());
        ext.getMsg().setContent(text);
        return ext;
    }

    /** The sender's app pushes the message to the group through the IM stand-in. */
    private static void pushToGroup(HttpExt ext) {
        TIMMessage m = new TIMMessage();
        TIMCustomElem e = new TIMCustomElem();
        e.setData(new Gson().toJson(ext).getBytes());
        m.addElement(e);
        // Sent from the sender's IM id into the Group conversation that getTo_groupID names, with
        // no callback.
        TIMManager.getInstance().getConversation(TIMConversationType.Group, ext.getTo_groupID()).sendMessageAs(ext.getFrom().getHuanxin_id(), m, null);
    }

    /** The list item (a child of a RecyclerView) that shows the text. */
    private static View itemOf(View v, String text) {
        // Searches depth-first and returns on the first TextView whose whole text equals the given
        // text, climbing to the ancestor whose parent is a RecyclerView. It assumes that the text
        // sits inside a RecyclerView, and it returns null when no view matches.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            View item = v;
            while (!(item.getParent() instanceof RecyclerView)) {
                item = (View) item.getParent();
            }
            return item;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = itemOf(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A buyer opens the chat with the store from an order's detail. */
    private Activity openStoreChat() {
        // Logs the buyer in and brings chat online before the order is opened.
        run.login("13800000002", "654321");
        imLogin();
        StartApp.start(run);
        Bundle args = new Bundle();
        args.putString("order_id", "1");
        args.putString("store_id", "2");
        args.putString("type", "customer");
        // Order 1 of store 2, seen as its customer.
        SimpleFragmentActivity.gotoFragmentActivity(run.current, CustomerOrderDetailFragment.class, args);
        Activity detail = run.follow();
        // The order number showing means the detail has loaded.
        run.until(() -> AppRun.texts(detail).contains("20240011110001"));
        AppRun.tap(detail.findViewById(R.id.connect_service_layout));
        Activity room = run.follow();
        assertTrue(room instanceof ChartRoomActivity);
        // The chat opens with a row that offers to send the order.
        run.until(() -> rows(room).contains("发送订单"));
        assertTrue(AppRun.texts(room).contains("鲜果园旗舰店"));
        return room;
    }

    private void imLogin() {
        // Fetches the IM signature for the current token from the server and stores it before
        // ChatClient logs in, then waits until Config reports chat as online.
        Config.setUser_sign(run.server.call("/v1/get_user_sign", "token", Config.getCurrToken()).get("data").getAsString());
        ChatClient.getInstance().login();
        run.until(Config::isChatOnline);
    }

    /** The other side answers a message through the IM stand-in, as a push arrives. */
    private void receive(HttpExt to, String text) {
        // A Gson round trip copies the message so the caller's ext stays unchanged; then sender
        // and receiver are swapped and the text is replaced.
        HttpExt ext = new Gson().fromJson(new Gson().toJson(to), HttpExt.class);
        ext.setFrom(to.getTo());
        ext.setTo(to.getFrom());
        ext.getMsg().setContent(text);
        ext.setCreated_at(String.valueOf(System.currentTimeMillis() / 1000));
        TIMMessage m = new TIMMessage();
        TIMCustomElem e = new TIMCustomElem();
        e.setData(new Gson().toJson(ext).getBytes());
        m.addElement(e);
        // Sent from the original receiver's IM id into a conversation of the message's chat type,
        // keyed by the original sender's id. The empty callback discards the result.
        TIMManager.getInstance().getConversation(HttpExt.getHxChatType(ext.getChat_type()), ext.getTo().getHuanxin_id())
                .sendMessageAs(ext.getFrom().getHuanxin_id(), m, new TIMValueCallBack<TIMMessage>() {
            public void onError(int code, String desc) {
            }

            public void onSuccess(TIMMessage msg) {
            }
        });
    }

    private static List<String> rows(Activity a) {
        List<String> out = new ArrayList<>();
        // Texts of the screen's message list; the result is empty when the screen has no
        // fragment_recyclerView.
        RecyclerView list = (RecyclerView) a.findViewById(R.id.fragment_recyclerView);
        if (list != null) {
            collect(list, out);
        }
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Unlike AppRun.collect, this does not skip views that are not visible, so hidden text
        // inside a row counts too.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
