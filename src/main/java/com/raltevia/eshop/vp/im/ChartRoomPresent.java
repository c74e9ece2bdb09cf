/*
 * Runs a chat screen. A room is opened by asking the IM server for one through /v1/chat or
 * /v1/consultServer, or it is built from an existing message. The room is kept in `room`, and
 * history is paged with getChatList using last_id and is_last_page. Outgoing messages are built by
 * createExt from whatever context was set (product, store, order objects, customer, fromExt,
 * admin). Each one is shown at once, uploaded first if it is voice or a picture, then saved
 * through /v1/saveMessage, stored locally and relayed through ChatClient. Incoming messages reach
 * the view through a Tencent IM listener that push() registers and detachView removes; `room` must
 * be set before createExt or getChatList run.
 */
package com.raltevia.eshop.vp.im;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.base.common.VpHelper;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.StwApp;
import com.raltevia.eshop.m.chat.ChatClient;
import com.raltevia.eshop.m.chat.HttpExt;
import com.raltevia.eshop.m.chat.HttpExtMessage;
import com.raltevia.eshop.m.chat.HttpExtOrder;
import com.raltevia.eshop.m.chat.HttpExtProduct;
import com.raltevia.eshop.m.chat.HttpExtRoom;
import com.raltevia.eshop.m.chat.HttpExtStore;
import com.raltevia.eshop.m.chat.HttpExtUser;
import com.raltevia.eshop.m.chat.HttpJiheAdmin;
import com.raltevia.eshop.m.chat.NotificationUtil;
import com.raltevia.eshop.m.http.HttpCustomer;
import com.raltevia.eshop.m.http.HttpImage;
import com.raltevia.eshop.m.http.HttpOrder;
import com.raltevia.eshop.m.http.business.HttpManagerMentOrderDetails;
import com.raltevia.eshop.m.http.orders.HttpOrders;
import com.raltevia.eshop.m.http.product.HttpProductDetails;
import com.raltevia.eshop.m.http.store.HttpStoreInfo;
import com.raltevia.eshop.m.sql.bean.StwMessage;
import com.raltevia.eshop.ui.stw.TitleLayout;
import com.raltevia.eshop.vp.common.present.UpLoadPresenter;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.app.LogStw;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.base.http.StwErronJson;
import com.raltevia.library.db.client.DBClient;
import com.raltevia.library.db.client.DBWorkObservable;
import com.raltevia.library.db.client.DBWorkSubscriber;
import com.raltevia.library.db.dao.DaoFactory;
import com.raltevia.library.event.Event;
import com.raltevia.library.event.EventWrapper;
import com.raltevia.library.tools.TimeUtils;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Presenter holding the chat context and the current room; most sending and paging paths
 * dereference `room` and cast the view or its context to Activity, so the view must be an
 * Activity.
 */
public class ChartRoomPresent extends StwRereshPresenter<ChartRoomView> {
    /**
     * Context objects set by the caller. Whichever of these are non-null decide the receiver, the
     * store block and the product or order card that createExt and sendAProdctOrOrder produce.
     */
    private HttpProductDetails product;
    private HttpOrders httpOrders;
    private HttpOrder order;
    private HttpManagerMentOrderDetails orderDetails;
    /**
     * Null until a room request succeeds, or until setRoom or setRoomFromExt is called;
     * package-visible.
     */
    HttpExtRoom room;
    private TitleLayout titleLayout;
    private String customer_id;
    /**
     * Paging cursor for getChatList. While last_id is null the next request is the first page, and
     * once is_last_page is true no further request is made.
     */
    private boolean is_last_page;
    private String last_id;
    private HttpCustomer customer;
    /**
     * Only read and written through getRole and setRole in this class.
     */
    private int role = 0;
    /**
     * Message the room was built from. When set, createExt copies its from, to, store and order
     * into every outgoing message.
     */
    private HttpExt fromExt;
    private HttpStoreInfo storeInfo;
    /**
     * Chooses which listener initChartMessageListener installs, so it must be set before push()
     * runs; defaults to one-to-one chat.
     */
    private TIMConversationType chatType = TIMConversationType.C2C;

    private DBClient dbClient;
    public ChartRoomPresent(ChartRoomView mView) {
        super(mView);
    }

    public void setChatType(TIMConversationType chatType) {
        this.chatType = chatType;
    }

    /**
     * Listener currently registered with TIMManager; detachView removes whichever listener this
     * field holds.
     */
    private TIMMessageListener messageListener;
    /**
     * Shortcut for a store consultation with no to_id, so the request carries neither role nor
     * to_id.
     */
    public void consultServer(String id) {
        consultServer(id,null);
    }

    /**
     * Group chats get GroupMessageListener, which filters by group id; every other type gets the
     * chat-id filter. Called from push(), and each call replaces the field with a new instance.
     */
    public void initChartMessageListener(){
        if (chatType == TIMConversationType.C2C){
            messageListener = new chartMessageListener();

        }else {
            messageListener = new GroupMessageListener();
        }

        TIMManager.getInstance().addMessageListener(messageListener);
    }


    @Override
    public void detachView(boolean retainInstance) {
        // Unregisters the listener before the base detach, so incoming messages no longer reach a
        // detached view.
        if (messageListener!=null)
            TIMManager.getInstance().removeMessageListener(messageListener);
        super.detachView(retainInstance);
    }

    /**
     * Marks every locally stored message of this room's group as read, then closes the chat
     * through delChat. With no room, only delChat runs.
     */
    public void removeMessageListener() {
        if (room != null){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // ORMLite update of StwMessage: sets read=1 on rows whose group_id equals
                        // the room's. It runs on a new thread, and a SQLException is only printed.
                        UpdateBuilder builder = DaoFactory.getFactory().getDao(StwMessage.class).updateBuilder();
                        builder.updateColumnValue("read", 1);
                        builder.where().eq("group_id", room.getGroup_id()).prepare();
                        builder.update();
                        // Posted only after the update succeeds, so badge counts are refreshed
                        // from the updated rows.
                        EventWrapper.post(Event.create(R.id.event_refresh_msg_count));
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        }
        // Runs straight away without waiting for the update thread, so the activity may finish
        // before the rows are marked read.
        delChat();
    }

    /**
     * Sends a chatList request for the room with no callback and no last_id, then hides the
     * keyboard and finishes the activity; the view's context must be an Activity or the cast
     * throws.
     */
    private void delChat(){
        if (room != null) {
            StwHttpConfig config = new StwHttpConfig(Pub.IMADDRESS + "/v1/chatList");
            config.put("chat_id", room.getChat_id());
            DoHttp(config);
        }
        getView().closeKey();
        ((Activity) getView().getContext()).finish();

    }

    /**
     * Removes this screen from the app's foreground-activity stack; the inverse of push().
     */
    public void pop() {
        StwApp.getInstance().popForegroundActivity(((Activity) mView));
    }

    /**
     * Registers the message listener and marks this screen as foreground. Every consult* method
     * calls it before requesting a room.
     */
    public void push() {
        initChartMessageListener();
        StwApp.getInstance().pushForegroundActivity(((Activity) mView));
    }

    /**
     * Loads one page of history for `room`, older pages first by cursor. Example: the first call
     * sends last_id null; a reply with last_id "57" and is_last_page "0" makes the next call send
     * last_id=57; after a reply with "1", calls show a notice and request nothing.
     */
    public void getChatList() {
        if (is_last_page) {
            mView.setNotice("没有更多聊天记录了...");
            // An empty list still goes to the view, so it gets a page result even when no request
            // is made.
            mView.addList(new ArrayList<>());
        } else {
            StwHttpConfig config = new StwHttpConfig(Pub.IMADDRESS + "/v1/chatList");
            // Dereferences room, so this must only run after setRoom; every consult callback calls
            // it right after setRoom.
            config.put("chat_id", room.getChat_id());
            config.put("last_id", last_id);
            config.showLoadingVIew(true);
            config.setBack(new StwHttpCallBack<StwRetT<extList>>(mView, new TypeToken<StwRetT<extList>>() {
            }) {
                @Override
                public void onSuccess(StwRetT<extList> data) {
                    if (data != null) {
                        List<HttpExt> list = data.getData().getList();
                        // The page is reversed in place before the view receives it.
                        Collections.reverse(list);
                        // Only on the first page is the product or order card from the entry
                        // context added.
                        if (last_id == null) {
                            sendAProdctOrOrder();
                        }
                        mView.addList(list);
                        NotificationUtil.clearNotifacation();
                        // Cursor and last-page flag are updated only after the page has been
                        // handed to the view.
                        last_id = data.getData().getLast_id();
                        is_last_page = Pub.equals(data.getData().getIs_last_page(), "1");
                    }
                }
            });
            DoHttp(config);
        }
    }

    /**
     * Adds a local, unsent card for the product or order the chat was opened from. If both are
     * set, the order card wins because it is assigned last; with neither, nothing is added.
     */
    private void sendAProdctOrOrder() {
        HttpExt ext = null;
        if (product != null) {
            ext = createProduct(true);
        }
        if (order != null || orderDetails != null || httpOrders != null) {
            ext = createOrder(true);
        }
        if (ext == null){
            return;
        }
        mView.addData(ext);
    }

    /**
     * Builds a product card with the being-sent flag false and runs it through the normal send
     * path; this.product must be set or createProduct throws.
     */
    public void sendProduct() {
        sendMeage(createProduct(false));
    }
    public void sendOrder(){
        sendMeage(createOrder(false));
    }

    /**
     * Builds a type-1, msg_type "N" message from this.product; the local `product` shadows the
     * field. Any failure reading the first product image, such as an empty or null image list,
     * leaves the image as "".
     */
    private HttpExt createProduct(boolean is_append) {
        HttpExt ext = createExt();
        HttpExtProduct product = new HttpExtProduct();
        product.setBeingSend(is_append);
        try {
            product.setImage(this.product.getProduct_image().get(0).getImage());
        }catch (Exception e){
            product.setImage("");
            e.printStackTrace();
        }
        product.setName(this.product.getName());
        product.setPrice(this.product.getPrice());
        product.setProduct_id(this.product.getProduct_id());
        ext.setProduct(product);
        ext.setType(1);
        ext.setMsg_type("N");
        return ext;
    }

    /**
     * Builds a type-2, msg_type "N" card. Sources are applied in the order httpOrders, order,
     * orderDetails, so the last non-null one overwrites the fields. Only the httpOrders branch
     * reads its image from the first order product.
     */
    private HttpExt createOrder(boolean is_append) {
        HttpExt ext = createExt();
        HttpExtOrder order = new HttpExtOrder();
        if (httpOrders != null) {
            order.setOrder_id(httpOrders.getOrder_id());
            order.setOrder_no(httpOrders.getOrder_no());
            order.setPrice(httpOrders.getTotal());
            order.setDate(httpOrders.getCreated_at());
            order.setImage(httpOrders.getOrder_product().get(0).getProduct_pic());
        }
        if (this.order != null) {
            order.setOrder_id(this.order.getOrder_id());
            order.setOrder_no(this.order.getOrder_no());
            order.setPrice(this.order.getTotal());
            order.setDate(this.order.getCreated_at());
            order.setImage(this.order.getImage());
        }
        if (orderDetails != null) {
            order.setOrder_id(orderDetails.getOrder_id());
            order.setOrder_no(orderDetails.getOrder_no());
            order.setPrice(orderDetails.getTotal());
            order.setDate(orderDetails.getOrder_created_at());
            order.setImage(orderDetails.getImage());
        }
        order.setBeingSend(is_append);
        ext.setOrder(order);
        ext.setType(2);
        ext.setMsg_type("N");
        return ext;
    }

    public void setProduct(HttpProductDetails product) {
        this.product = product;
    }

    /**
     * Wraps a text or media payload in a fresh message. It returns early with a notice when no
     * room exists, because createExt dereferences room; a null msg_type keeps whatever HttpExt
     * sets by default.
     */
    public void sendMeage(HttpExtMessage msg, String msg_type) {
        if (room == null) {
            mView.setNotice("会话尚未连接，请稍后再试...");
            return;
        }
        HttpExt ext = createExt();
        ext.setMsg(msg);
        if (msg_type != null) {
            ext.setMsg_type(msg_type);
        }
        sendMeage(ext);
    }

    /**
     * Creates an outgoing message in SENDING state for the current room; the caller must ensure
     * room is non-null.
     */
    private HttpExt createExt() {
        HttpExt ext = new HttpExt();
        ext.setSendOk(HttpExt.SendSign.SENDING);
        ext.setChat_id(room.getChat_id());
        ext.setGroup_id(room.getGroup_id());
        // Current time divided by 1000 with integer division, as a string; for example
        // 1700000000123 becomes "1700000000".
        ext.setCreated_at(TimeUtils.getCurrentTimeInLong() / 1000 + "");
        HttpExtUser from = null;
        HttpExtUser to = null;
        // Sender and receiver are chosen by the blocks below in order, each overwriting the last:
        // a customer chat targets the room user, then any product, store or order context targets
        // the store service, then fromExt copies its parties, and finally admin targets the admin
        // user.
        if (customer != null || customer_id != null) {
            from = new HttpExtUser().getMeUser();
            to = getUser();
        }
        // Store fields follow the same last-wins order: product, storeInfo, order, orderDetails,
        // httpOrders.
        if (product != null || storeInfo!=null|| order != null||orderDetails!=null|| httpOrders!=null){
            from = new HttpExtUser().getMeUser();
            //我本人作为发送方
            to = getService();//用户作为服务方
            HttpExtStore store = new HttpExtStore();
            if (product != null) {
                store.setStore_id(product.getStore_id());
                store.setStore_name(product.getStore_name());
                store.setStore_type(product.getStore_properties());
            }
            if (storeInfo!=null){
                store.setStore_id(storeInfo.getStore_id());
                store.setStore_name(storeInfo.getName());
                store.setStore_type(storeInfo.getStore_properties());
            }
            if (order != null) {
                store.setStore_id(order.getStore_id());
                store.setStore_name(order.getStore_name());
                store.setStore_type(order.getStore_properties());
            }
            if (orderDetails != null){
                store.setStore_id(orderDetails.getStore_id());
                store.setStore_name(orderDetails.getStore_name());
                store.setStore_type(orderDetails.getStore_properties());
            }
            if (httpOrders != null){
                store.setStore_id(httpOrders.getStore_id());
                store.setStore_name(httpOrders.getStore_name());
                store.setStore_type(httpOrders.getStore_properties());
            }
            ext.setStore(store);
        }
        if (fromExt != null) {
            to = fromExt.getTo();
            from = fromExt.getFrom();
            if (fromExt.getStore() != null) {
                ext.setStore(fromExt.getStore());
            }
            if (fromExt.getOrder() != null) {
                ext.setOrder(fromExt.getOrder());
            }
        }
        if (admin != null) {
            from = new HttpExtUser().getMeUser();
            to = getJiheUser();
        }
        // A null receiver leaves the message's to untouched.
        if (to!=null)
            ext.setTo(to);
        // A sender with an empty Huanxin_id is replaced by a fresh getMeUser(). A null sender is
        // passed to setFrom as null.
        if (from != null && TextUtils.isEmpty(from.getHuanxin_id())) {
            ext.setFrom(new HttpExtUser().getMeUser());
        } else {
            ext.setFrom(from);
        }
        ext.setPlatform("android");
        return ext;
    }

    /**
     * Receiver for admin chats: a fixed display name plus ids from admin; only called when admin
     * is non-null.
     */
    private HttpExtUser getJiheUser(){
        HttpExtUser user = new HttpExtUser();
        user.setUser_name("集盒商城官方客服");
        user.setHuanxin_id(admin.getJihe_im_id());
        user.setUser_id(admin.getJihe_id());
        return user;
    }

    /**
     * Opens a one-to-one room with a customer. Keeping `customer` makes createExt address messages
     * to the room's user. On success it sets the room and loads the first page; a reply without
     * data shows the server message instead.
     */
    public void consultUser(HttpCustomer customer) {
        this.customer = customer;
        push();
        StwHttpConfig config = new StwHttpConfig(Pub.IMADDRESS + "/v1/chat");
        config.put("from_id", Config.getCurrCustomer().getCustomer_id());
        config.put("to_id", customer.getCustomer_id());
        config.showLoadingVIew(true);
        config.setBack(new StwHttpCallBack<StwRetT<HttpExtRoom>>(mView, new TypeToken<StwRetT<HttpExtRoom>>() {
        }) {
            @Override
            public void onSuccess(StwRetT<HttpExtRoom> data) {
                if (data != null) {
                    if (data.getData() == null) {
                        mView.setNotice(data.getMessage());
                    } else {
                        setRoom(data.getData());
                        getChatList();
                    }
                }
            }

            @Override
            public void onFailed(String error) {
                // The error body is parsed as StwErronJson, and only its message reaches the view.
                Gson gson = new Gson();
                StwErronJson json = gson.fromJson(error, StwErronJson.class);
                mView.showRoomError(json.getMessage());
            }
        });
        DoHttp(config);

    }

    /**
     * Same flow keyed by a customer id; on success it also sets the title bar to the other side's
     * nickname when a TitleLayout was given.
     */
    public void consultUser(String customer_id) {
        push();
        this.customer_id = customer_id;
        StwHttpConfig config = new StwHttpConfig(Pub.IMADDRESS + "/v1/chat");
        config.put("from_id", Config.getCurrCustomer().getCustomer_id());
        config.put("to_id", customer_id);
        config.showLoadingVIew(true);
        config.setBack(new StwHttpCallBack<StwRetT<HttpExtRoom>>(mView, new TypeToken<StwRetT<HttpExtRoom>>() {
        }) {
            @Override
            public void onSuccess(StwRetT<HttpExtRoom> data) {
                if (data != null) {
                    HttpExtRoom httpExtRoom = data.getData();
                    if (httpExtRoom == null) {
                        mView.setNotice(data.getMessage());
                    } else {
                        setRoom(data.getData());
                        if (titleLayout != null) {
                            if (httpExtRoom != null) {
                                titleLayout.setAppTitle(httpExtRoom.getTo_nickname());
                            }
                        }
                        getChatList();
                    }
                }
            }

            @Override
            public void onFailed(String error) {
                Gson gson = new Gson();
                StwErronJson json = gson.fromJson(error, StwErronJson.class);
                mView.showRoomError(json.getMessage());
            }
        });
        DoHttp(config);
    }
    /**
     * Opens a room with the receiver of an existing message. Only ext's to-user id is read, and
     * nothing from ext is kept for later sends.
     */
    public void consultUser(HttpExt ext) {
        push();
        StwHttpConfig config = new StwHttpConfig(Pub.IMADDRESS + "/v1/chat");
        config.put("from_id", Config.getCurrCustomer().getCustomer_id());
        config.put("to_id", ext.getTo().getUser_id());
        config.showLoadingVIew(true);
        config.setBack(new StwHttpCallBack<StwRetT<HttpExtRoom>>(mView, new TypeToken<StwRetT<HttpExtRoom>>() {
        }) {
            @Override
            public void onSuccess(StwRetT<HttpExtRoom> data) {
                if (data.getData() == null) {
                    mView.setNotice(data.getMessage());
                } else {
                    setRoom(data.getData());
                    getChatList();
                }
            }

            @Override
            public void onFailed(String error) {
                Gson gson = new Gson();
                StwErronJson json = gson.fromJson(error, StwErronJson.class);
                mView.showRoomError(json.getMessage());
            }
        });
        DoHttp(config);
    }
    /**
     * Requests a consultation room for a store. When to_id is given, role "1" and to_id are added;
     * this happens before DoHttp, so they are part of the request even though they come after
     * setBack.
     */
    public void consultServer(String storeid,String to_id) {
        push();
        StwHttpConfig config = new StwHttpConfig(Pub.IMADDRESS + "/v1/consultServer");
        config.put("from_id", Config.getCurrCustomer().getCustomer_id());
        config.put("store_id", storeid);
        config.showLoadingVIew(true);
        config.setBack(new StwHttpCallBack<StwRetT<HttpExtRoom>>(mView, new TypeToken<StwRetT<HttpExtRoom>>() {
        }) {
            @Override
            public void onSuccess(StwRetT<HttpExtRoom> data) {
                if (data != null) {
                    if (data.getData() == null) {
                        mView.setNotice(data.getMessage());
                    } else {
                        setRoom(data.getData());
                        getChatList();
                    }
                }
            }

            @Override
            public void onFailed(String error) {
                Gson gson = new Gson();
                StwErronJson json = gson.fromJson(error, StwErronJson.class);
                mView.showRoomError(json.getMessage());
            }
        });
        if (to_id!=null){
            config.put("role","1");
            config.put("to_id",to_id);
        }
        DoHttp(config);
    }
    /**
     * Set after a successful getAdmin. Once non-null, createExt sends every message to the admin
     * user.
     */
    private HttpJiheAdmin admin;
    /**
     * Fetches the admin configuration through a relative path without the IM address prefix. On
     * success it starts the room request, passes the config to the view and then stores it; empty
     * replies are ignored.
     */
    public void getAdmin() {
        StwHttpConfig config = new StwHttpConfig("/v1/customer/getJiheConfig");
        config.showLoadingVIew(true);
        config.setBack(new StwHttpCallBack<StwRetT<HttpJiheAdmin>>
                (mView, new TypeToken<StwRetT<HttpJiheAdmin>>() {
        }) {
            @Override
            public void onSuccess(StwRetT<HttpJiheAdmin> data) {
                if (data == null || data.getData() == null) {
                    return;
                }
                HttpJiheAdmin jiheAdmin = data.getData();
                consultUser(jiheAdmin);

                mView.setHttpJiheAdmin(jiheAdmin);
                admin = jiheAdmin;
            }
            @Override
            public void onFailed(String error) {
                Gson gson = new Gson();
                StwErronJson json = gson.fromJson(error, StwErronJson.class);
                mView.showRoomError(json.getMessage());
            }
        });
        DoHttp(config);
    }
    /**
     * Opens a room between the current customer and the admin's jihe id, using the same success
     * and failure handling as the other room requests.
     */
    private void consultUser(HttpJiheAdmin admin) {
        push();
        StwHttpConfig config = new StwHttpConfig(Pub.IMADDRESS + "/v1/chat");
        config.put("from_id", Config.getCurrCustomer().getCustomer_id());
        config.put("to_id", admin.getJihe_id());
        config.showLoadingVIew(true);
        config.setBack(new StwHttpCallBack<StwRetT<HttpExtRoom>>(mView, new TypeToken<StwRetT<HttpExtRoom>>() {
        }) {
            @Override
            public void onSuccess(StwRetT<HttpExtRoom> data) {
                if (data.getData() == null) {
                    mView.setNotice(data.getMessage());
                } else {
                    setRoom(data.getData());
                    getChatList();
                }
            }
            @Override
            public void onFailed(String error) {
                Gson gson = new Gson();
                StwErronJson json = gson.fromJson(error, StwErronJson.class);
                mView.showRoomError(json.getMessage());
            }
        });
        DoHttp(config);
    }

    /**
     * Shows the message at once in its current state, then sends it. "S" uploads the voice file
     * and "P" uploads the picture, each storing the returned URL in file_url before saving; other
     * types are saved straight away.
     */
    public void sendMeage(HttpExt ext) {
        mView.addData(ext);
        if (Pub.equals(ext.getMsg_type(), "S")) {
            UpLoadPresenter.newInstance().upVoice(mView, ext.getMsg().getFile(), new UpLoadPresenter.UpBack() {
                @Override
                public void onSuccess(String msg) {
                    ext.getMsg().setFile_url(msg);
                    sendReqMeage(ext);
                }

                @Override
                public void onFail() {
                    // An upload failure only marks the message failed and redraws it; nothing is
                    // saved on the server.
                    ext.setSendOk(HttpExt.SendSign.SEND_FAIL);
                    mView.notifyDataChanged();
                }
            });
        } else if (Pub.equals(ext.getMsg_type(), "P")) {
            UpLoadPresenter.newInstance().upLoadImage(mView, ext.getMsg().getPicture().getFile(), "", 1, new UpLoadPresenter.UpImageBack() {
                @Override
                public void onSuccess(HttpImage image) {
                    ext.getMsg().setFile_url(image.getImg());
                    sendReqMeage(ext);
                }

                @Override
                public void onFail() {
                    ext.setSendOk(HttpExt.SendSign.SEND_FAIL);
                    mView.notifyDataChanged();
                }
            }, null);
        } else {
            sendReqMeage(ext);
        }
    }

    /**
     * Saves the serialized message on the IM server. It needs room for the follow-up, and the JSON
     * holds the message as it is at this moment, send state included.
     */
    public void sendReqMeage(HttpExt ext) {
        if (room == null) {
            mView.setNotice("会话未连接，请稍后再试...");
        }
        String ext_json = new Gson().toJson(ext);

        StwHttpConfig config = new StwHttpConfig(Pub.IMADDRESS + "/v1/saveMessage");
        config.put("ext", ext_json);
        config.setMethod(1);
        config.setBack(new StwHttpCallBack<StwRetT>(mView, new TypeToken<StwRetT>() {
        }) {
            @Override
            public void onSuccess(StwRetT data) {
                // Marked sent and redrawn before the reply text is checked, so a non-"success"
                // reply still leaves it marked sent while showing the notice.
                ext.setSendOk(HttpExt.SendSign.SEND_OK);
                mView.notifyDataChanged();
                if (data.getMessage().equals("success")) {
                    if (room == null) {
                        return;
                    }
                    // Only a "success" reply with a room present stores the message locally and
                    // hands it to ChatClient for the room's receiver.
                    insertExt(ext);
                    ChatClient.getInstance().sendMessage(ext,room.getTo());
                } else {
                    mView.setNotice(data.getMessage());
                }
            }

            @Override
            public void onFailed(String error) {
                super.onFailed(error);
                // Both onFailed and onError keep the base handling and then mark the message
                // failed so the view can show it.
                ext.setSendOk(HttpExt.SendSign.SEND_FAIL);
                mView.notifyDataChanged();
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                ext.setSendOk(HttpExt.SendSign.SEND_FAIL);
                mView.notifyDataChanged();
            }
        });
        DoHttp(config);
    }

    /**
     * Copies a sent message into a local StwMessage with read=1. group_id_user becomes "t1" when
     * my role is 1 and the group id when it is 0; any other role leaves it unset.
     */
    private void insertExt(HttpExt ext) {
        StwMessage stwMessage = new StwMessage();
        stwMessage.setGroup_id(ext.getGroup_id());
        stwMessage.setCustomer_id(ext.getOtherId());
        stwMessage.setHis_role(ext.getOtherRole());
        stwMessage.setMy_role(ext.getMyRole());
        stwMessage.setRead(1);
        stwMessage.setStore_id(ext.getStore_id());
        stwMessage.setTime(ext.getCreated_at());
        stwMessage.setExt(new Gson().toJson(ext));
        if (ext.getMyRole() ==1){
            stwMessage.setGroup_id_user("t1");
        }
        if (ext.getMyRole() ==0){
            stwMessage.setGroup_id_user(ext.getGroup_id());
        }
        insert(stwMessage);
    }


    /**
     * Creates the DBClient on first use and reuses it. The insert runs through DBWorkObservable,
     * and the message-count refresh event is posted once it completes.
     */
    public void insert(StwMessage message) {
        if (dbClient == null) {
            dbClient = DBClient.create();
        }
        DBWorkObservable.create(StwApp.getInstance(), dbClient.insertAsyn(message))
                .subscribe(new DBWorkSubscriber<StwMessage>() {
                    @Override
                    public void onCompleted() {
                        EventWrapper.post(Event.create(R.id.event_refresh_msg_count));
                    }
                });

    }


    /**
     * Receiver built from the other side of the room, with role 0.
     */
    private HttpExtUser getUser() {
        HttpExtUser ext = new HttpExtUser();
        ext.setUser_id(room.getTo_id());
        ext.setHuanxin_id(room.getTo());
        ext.setUser_photo(room.getTo_head_img());
        ext.setUser_role(0);
        ext.setUser_name(room.getTo_nickname());
        return ext;
    }
    /**
     * Store-service receiver with role 1. The photo is the room's store logo when
     * Pub.IsStringExists accepts it. Otherwise the last non-null source wins, in the order
     * product, storeInfo, orderDetails, order, httpOrders.
     */
    private HttpExtUser getService() {
        HttpExtUser ext = new HttpExtUser();
        ext.setHuanxin_id(room.getTo());
        ext.setUser_id(room.getTo_id());

        ext.setUser_name(room.getStore_name());
        ext.setUser_photo(room.getStore_logo());
        if (Pub.IsStringExists(room.getStore_logo())){
            ext.setUser_photo(room.getStore_logo());
        }else {
            if (product != null) {
                ext.setUser_photo(product.getStore_intro().getLogo());
            }
            if (storeInfo != null) {
                ext.setUser_photo(storeInfo.getLogo());
            }
            if (orderDetails != null) {
                ext.setUser_photo(orderDetails.getLogo());
            }
            if (order != null){
                ext.setUser_photo(order.getLogo());
            }
            if (httpOrders != null){
                ext.setUser_photo(httpOrders.getLogo());
            }
        }
        ext.setUser_role(1);
        return ext;
    }


    public void setAppTitle(TitleLayout titleLayout) {
        this.titleLayout = titleLayout;
    }

    /**
     * setOrders and setHttpOrders both write the same httpOrders field.
     */
    public void setOrders(HttpOrders httpOrders) {
        this.httpOrders = httpOrders;
    }

    public void setOrderDetail(HttpManagerMentOrderDetails orderDetails) {
        this.orderDetails = orderDetails;
    }

    public void setOrder(HttpOrder order) {
        this.order = order;
    }

    public HttpExtRoom getRoom() {
        return room;
    }

    public void setRoom(HttpExtRoom room) {
        this.room = room;
    }

    public HttpOrders getHttpOrders() {
        return httpOrders;
    }

    public void setHttpOrders(HttpOrders httpOrders) {
        this.httpOrders = httpOrders;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    /**
     * Builds the room from an existing message and keeps that message, so later sends reuse its
     * from, to, store and order.
     */
    public void setRoomFromExt(HttpExt ext) {
        fromExt = ext;
        setRoom(ext.createHttpExtRoom());
    }

    public void setStore(HttpStoreInfo httpStoreInfo) {
        storeInfo = httpStoreInfo;
    }

    /**
     * Body of a chatList reply: one page of messages, the cursor for the next request, and
     * is_last_page, which getChatList treats as final only when it equals "1".
     */
    public class extList {
        String is_last_page;

        public String getIs_last_page() {
            return is_last_page;
        }

        public void setIs_last_page(String is_last_page) {
            this.is_last_page = is_last_page;
        }

        public String getLast_id() {
            return last_id;
        }

        public void setLast_id(String last_id) {
            this.last_id = last_id;
        }

        public List<HttpExt> getList() {
            return list;
        }

        public void setList(List<HttpExt> list) {
            this.list = list;
        }

        String last_id;
        List<HttpExt> list;
    }


    /**
     * Listener installed for group chats. A message is added only when chatType is Group and its
     * to_groupID matches the group id of the view's ChatGroupPresenter. That lookup casts mView to
     * ChatGroupView, and any exception in the loop is caught and printed.
     */
    class GroupMessageListener extends chartMessageListener {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            LogStw.e("chart room", "有消息了:" + msgs.get(0).getSender());
            try {
                for (int i = 0; i < msgs.size(); i++) {
                    TIMMessage msg = msgs.get(i);
                    HttpExt extByEMMessage = new HttpExt().getExtByEMMessage(msg);
                    if (extByEMMessage != null){
                        if (chatType == TIMConversationType.Group){
                            ChatGroupPresenter preseneter = VpHelper.getPreseneter(ChatGroupPresenter.class, (ChatGroupView) mView);
                            if (Pub.equals(extByEMMessage.getTo_groupID(),preseneter.getHxGroupId())){
                                mView.addData(extByEMMessage);
                            }
                        }
                        LogStw.e("ext-string", extByEMMessage.toString());
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returns false for every batch.
            return false;
        }
    }
    /**
     * Listener installed for one-to-one chats. Messages that do not convert to HttpExt are
     * skipped, and the rest are added only when chatType is C2C and their chat_id matches the
     * current room's; with no room, nothing is added.
     */
    class chartMessageListener implements TIMMessageListener{//消息监听器
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            LogStw.e("zhou", "chart room 有消息了:" + msgs.get(0).getSender());
            for (int i = 0; i < msgs.size(); i++) {
                TIMMessage msg = msgs.get(i);
                HttpExt extByEMMessage = new HttpExt().getExtByEMMessage(msg);
                if (extByEMMessage == null) {
                    continue;
                }

                if (chatType == TIMConversationType.C2C){
                    if (room != null){
                        if (Pub.equals(extByEMMessage.getChat_id(),room.getChat_id())){
                            mView.addData(extByEMMessage);

                        }
                    }
                }
                // Only the logging is guarded, so a failing toString cannot stop the rest of the
                // batch.
                try {
                    LogStw.e("ext-string", extByEMMessage.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        }
    }



}
