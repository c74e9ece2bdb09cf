/*
 * Wraps the IM SDK for this app: signing in, tracking online state in Config, switching whether
 * group messages are received, and sending custom messages whose payload is a JSON-encoded
 * HttpExt. A single eagerly created instance holds the global message listener and the last
 * conversation used. The no-argument login registers the status and message listeners, then logs
 * in with the stored user and signature. The group methods turn SDK callbacks into RxJava streams
 * that start on the io scheduler and deliver to the given subscriber on the main thread.
 */
package com.raltevia.eshop.m.chat;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.StwApp;
import com.raltevia.library.base.app.LogStw;
import com.raltevia.library.common.AppVariables;
import com.raltevia.library.common.callback.SimpleSubscriber;
import com.raltevia.library.common.thread.MainThreadExecutor;
import com.raltevia.library.db.client.DBClient;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageOfflinePushSettings;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.imsdk.ext.group.TIMGroupSelfInfo;

import java.util.concurrent.Executor;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChatClient {

    /**
     * Created when the class loads. The private constructor keeps it the only instance.
     */
    private static ChatClient instance = new ChatClient();
    Executor mainThreadExecutor = new MainThreadExecutor();
    private DBClient dbClient;
    /**
     * Overwritten by each sendMessage call with the conversation just used.
     */
    TIMConversation conversation;

    public static ChatClient getInstance() {
        return instance;
    }

    /**
     * The same listener object is registered on every login, which lets login remove it first and
     * avoid registering it twice.
     */
    ChatGlobalMessageListener globalMessageListener = new ChatGlobalMessageListener();

    private ChatClient() {

    }

    public void login(String uid, String sig, TIMCallBack back) {
        // The online flag is set before the SDK login starts. The no-argument login clears it
        // again in its error callback.
        Config.setChatOnline();
        InitBusiness.start(AppVariables.getInstance().getApplicationContext());
        TlsBusiness.init(AppVariables.getInstance().getApplicationContext());

        // Restores the user id and signature saved by an earlier successful login into UserInfo.
        // The SDK login below uses the uid and sig arguments instead.
        String id = TLSService.getInstance().getLastUserIdentifier(); //获取上一次登录成功后保存的用户ID
        UserInfo.getInstance().setId(id);
        UserInfo.getInstance().setUserSig(TLSService.getInstance().getUserSig(id));          //从本地缓存中获取上次登录成功后保存的票据
        TIMManager.getInstance().login(uid, sig, back);

    }

    public void login() {
        TIMUserConfig userConfig = new TIMUserConfig();
        // The status listener covers two cases. Being forced offline by a login on another device
        // marks chat offline and sends the app back to its login screen. An expired signature only
        // marks chat offline and logs it.
        userConfig.setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                Config.setChatOffline();
                //被其他终端踢下线
                LogStw.e("chat", "另一设备登录了");
                StwApp.getInstance().exit2Login();
            }

            @Override
            public void onUserSigExpired() {
                Config.setChatOffline();
                //用户签名过期了，需要刷新userSig重新登录IM sdk
                LogStw.e("chat", "用户票据过期");
            }
        });
        TIMManager.getInstance().setUserConfig(userConfig);
        // Removing the listener before adding it keeps repeated login calls from registering it
        // twice.
        TIMManager.getInstance().removeMessageListener(globalMessageListener);
        TIMManager.getInstance().addMessageListener(globalMessageListener);
        // On success, chat is marked online and offline push is enabled for the account. On
        // failure, chat is marked offline and the SDK's description is logged.
        login(Config.getCurrentImUser(), Config.getUser_sign(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Config.setChatOffline();
                LogStw.e("chat", "腾讯云登录失败了：" + desc);
            }

            @Override
            public void onSuccess() {
                Config.setChatOnline();
                TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
                settings.setEnabled(true);
                TIMManager.getInstance().setOfflinePushSettings(settings);
                LogStw.e("chat", "腾讯云登录成功了");
            }
        });
    }

    public void loginWhenOffline() {
        // Depends only on Config's flag, which login sets before the SDK answers, so a login still
        // in progress counts as online and is not repeated.
        if (!Config.isChatOnline()) {
            login();
        }
    }


    public void shieldGroup(final String username, SimpleSubscriber<Boolean> mSub) {
        // Wraps the SDK callback in an Observable: success emits true and then completes, while an
        // SDK error or a thrown exception goes to onError. subscribeOn(io) starts the request on a
        // background thread, and observeOn(mainThread) delivers results to mSub on the main
        // thread.
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    // username names the group. The member being changed is the current IM user
                    // from Config.
                    TIMGroupManagerExt.ModifyMemberInfoParam param = new TIMGroupManagerExt.ModifyMemberInfoParam(username,
                            Config.getCurrentImUser());
                    //设置屏蔽群消息
                    param.setReceiveMessageOpt(TIMGroupReceiveMessageOpt.NotReceive);
                    TIMGroupManagerExt.getInstance().modifyMemberInfo(param, new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                            LogStw.e("chat", "modifyMemberInfo failed, code:" + code + "|msg: " + desc);
                            subscriber.onError(new Exception("modifyMemberInfo failed, code:" + code + "|msg: " + desc));
                        }

                        @Override
                        public void onSuccess() {
                            subscriber.onNext(true);
                            subscriber.onCompleted();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mSub);
    }


    /**
     * Same flow as shieldGroup, but sets the option back to receiving messages with notification.
     */
    public void unShieldGroup(final String username, SimpleSubscriber<Boolean> mSub) {
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    TIMGroupManagerExt.ModifyMemberInfoParam param = new TIMGroupManagerExt.ModifyMemberInfoParam(username,
                            Config.getCurrentImUser());
                    //设置不屏蔽群消息
                    param.setReceiveMessageOpt(TIMGroupReceiveMessageOpt.ReceiveAndNotify);
                    TIMGroupManagerExt.getInstance().modifyMemberInfo(param, new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                            LogStw.e("chat", "modifyMemberInfo failed, code:" + code + "|msg: " + desc);
                            subscriber.onError(new Exception("modifyMemberInfo failed, code:" + code + "|msg: " + desc));
                        }

                        @Override
                        public void onSuccess() {
                            subscriber.onNext(true);
                            subscriber.onCompleted();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mSub);
    }


    /**
     * Emits true only when the current user's receive option for the group is NotReceive. Any
     * other option, such as receiving without notification, yields false.
     */
    public void isGroupShield(final String username, SimpleSubscriber<Boolean> mSub) {
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TIMGroupManagerExt.getInstance().getSelfInfo(username, new TIMValueCallBack<TIMGroupSelfInfo>() {
                    @Override
                    public void onError(int code, String desc) {
                        LogStw.e("chat", "modifyMemberInfo failed, code:" + code + "|msg: " + desc);
                        subscriber.onError(new Exception("getSelfInfo failed, code:" + code + "|msg: " + desc));
                    }

                    @Override
                    public void onSuccess(TIMGroupSelfInfo timGroupSelfInfo) {
                        subscriber.onNext(timGroupSelfInfo.getRecvOpt() == TIMGroupReceiveMessageOpt.NotReceive);
                        subscriber.onCompleted();
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mSub);
    }

    // 发送自定义消息，chat_type为"2"时按群会话发送，user为会话id
    public void sendMessage(HttpExt httpExt, String user) {
        // Any chat_type other than "2", including null, stays a one-to-one conversation.
        TIMConversationType type = TIMConversationType.C2C;
        if (TextUtils.equals(httpExt.getChat_type(), "2")) {
            type = TIMConversationType.Group;
        }
        conversation = TIMManager.getInstance().getConversation(type, user);
        TIMMessage mMessage = new TIMMessage();

        // Offline push makes the server notify a recipient who is not connected. It uses a fixed
        // description text and turns on the iOS badge counter.
        TIMMessageOfflinePushSettings settings = new TIMMessageOfflinePushSettings();
        settings.setEnabled(true);
        settings.setDescr("您收到一条消息");
        TIMMessageOfflinePushSettings.IOSSettings iosSettings = new TIMMessageOfflinePushSettings.IOSSettings();
        // 开启ios离线下发badage
        iosSettings.setBadgeEnabled(true);
        settings.setIosSettings(iosSettings);
        mMessage.setOfflinePushSettings(settings);

        TIMCustomElem ext = new TIMCustomElem();
        Gson gson = new Gson();
        // The payload is the whole HttpExt as JSON, encoded with the platform default charset,
        // which is UTF-8 on Android.
        ext.setData(gson.toJson(httpExt).getBytes());
        // A non-zero result means the element was not added. The method then returns without
        // sending or logging anything.
        if (mMessage.addElement(ext) != 0) {
            return;
        }
        // Sending is asynchronous and both outcomes are only logged, so callers get no result.
        conversation.sendMessage(mMessage, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {//发送消息失败
                LogStw.e("chat", "消息发送失败i：" + code + "==s:" + desc);
            }

            @Override
            public void onSuccess(TIMMessage msg) {//发送消息成功
                LogStw.e("chat", "消息发送成功");
            }
        });
    }

    public void logout(boolean user) {

    }

    public void logout(boolean logoutForUninstall, TIMCallBack timCallBack) {

    }
}
