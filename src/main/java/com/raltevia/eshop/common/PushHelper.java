/*
 * Connects Umeng push to the app. The single instance, built with the first Context given, enables
 * push, stores the device token in shared preferences, and installs a message handler and a
 * notification-click handler. setDeviceToken and delDeviceToken send that token to the server's
 * set and delete endpoints through StwHttp. Custom messages of type 0 save update details to
 * preferences, and notification messages post an event that refreshes the notice count. Clicked
 * notifications open the app, passing the parsed payload when a customer is logged in.
 */
package com.raltevia.eshop.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwHttp;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.HttpCustomer;
import com.raltevia.eshop.m.http.HttpNotificationCustom;
import com.raltevia.eshop.vp.main.HomeActivity;
import com.raltevia.library.base.StwRet;
import com.raltevia.library.base.app.LogStw;
import com.raltevia.library.event.Event;
import com.raltevia.library.event.EventWrapper;
import com.raltevia.library.tools.ResTool;
import com.raltevia.library.tools.SpUtils;
import com.raltevia.library.tools.app.AppUtils;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.UmengRegistrar;
import com.umeng.message.entity.UMessage;

import java.util.Map;

public class PushHelper {
    private Context mContext;
    /**
     * Created on the first getInstance call. The Context given then is kept, and Contexts passed
     * later are ignored.
     */
    private static PushHelper instance;

    /**
     * Registering the Umeng handlers here installs them once, when the instance is first built.
     */
    private PushHelper(Context context) {
        mContext = context;
        handleUmengMessage();
    }

    public static PushHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PushHelper(context);
        }
        return instance;
    }

    /**
     * The token is written to preferences only after the server accepts it, under the same key the
     * Umeng callbacks use.
     */
    public void setDeviceToken(final String deviceToken) {
        LogStw.e("dev","deviceToken======"+deviceToken);

        StwHttpConfig httpConfig = new StwHttpConfig("/v1/set_token")
                .put("device_token", deviceToken)
                .setBack(new StwHttpCallBack<StwRet>(null) {
                    @Override
                    public void onSuccess(StwRet httpData) {
                        super.onSuccess(httpData);
                        SpUtils.putString(mContext, ResTool.getString(R.string.key_umeng_device_token), deviceToken);
                    }
                });
        StwHttp.getInstance(this).getResponse(httpConfig);
    }

    public void delDeviceToken() {
        // Sends whichever token is currently stored under that key. The success handler only calls
        // the base callback, so the preferences are left as they are.
        StwHttpConfig httpConfig = new StwHttpConfig("/v1/del_token")
                .put("device_token", SpUtils.getString(mContext, ResTool.getString(R.string.key_umeng_device_token)))
                .setBack(new StwHttpCallBack<StwRet>(null) {
                    @Override
                    public void onSuccess(StwRet httpData) {
                        super.onSuccess(httpData);
                    }
                });
        StwHttp.getInstance(this).getResponse(httpConfig);
    }

    private void handleUmengMessage() {

        PushAgent mPushAgent = PushAgent.getInstance(mContext);
        // The registration callback overwrites the stored token whenever Umeng reports an id.
        mPushAgent.enable(new IUmengRegisterCallback() {

            @Override
            public void onRegistered(String registrationId) {
                SpUtils.putString(mContext, ResTool.getString(R.string.key_umeng_device_token), registrationId);
            }
        });
        // Also stores the id Umeng holds at this moment, so the key has a value without waiting
        // for the callback.
        String deviceToken = UmengRegistrar.getRegistrationId(mContext);
        SpUtils.putString(mContext, ResTool.getString(R.string.key_umeng_device_token), deviceToken);

        // 设置通知栏最大显示数量
        mPushAgent.setDisplayNotificationNumber(10);

        UmengMessageHandler messageHandler = new UmengMessageHandler() {

            @Override
            public void dealWithCustomMessage(final Context context,
                                              final UMessage msg) {
                // Messages without extras are ignored, and only type "0" is handled. It saves
                // version, url and update_forcable from the extras, and the custom body as the tip
                // text, each under its own preference key.
                if (msg.extra == null) return;

                Map<String, String> values = msg.extra;
                String type = values.get("type");
                if (TextUtils.equals(type, "0")) {

                    SpUtils.putString(mContext, ResTool.getString(R.string.key_update_version), values.get("version"));
                    SpUtils.putString(mContext, ResTool.getString(R.string.key_update_tips), msg.custom);
                    SpUtils.putString(mContext, ResTool.getString(R.string.key_update_url), values.get("url"));
                    SpUtils.putString(mContext, ResTool.getString(R.string.key_update_forcable), values.get("update_forcable"));
                }

            }

            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                // Keeps the library's default display, then posts the event that refreshes the
                // notice count.
                super.dealWithNotificationMessage(context, msg);

                EventWrapper.post(Event.create(R.id.event_refresh_ym_notice_count));
            }

        };
        mPushAgent.setMessageHandler(messageHandler);

        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {

            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {

                // Only notification clicks are handled. With no logged-in customer (none, or an
                // empty id) the user is sent to HomeActivity and the payload is dropped.
                if(TextUtils.equals(msg.display_type,"notification")){
                    HttpCustomer customer = Config.getCurrCustomer();
                    if(customer==null|| TextUtils.isEmpty(customer.getCustomer_id())){
                        StwActivityChangeUtil.toNextActivity(context,HomeActivity.class,true);
                        return;
                    }
                    // Only the go_custom action reads msg.custom. It is parsed as JSON into
                    // HttpNotificationCustom and passed on as a Serializable extra together with
                    // type 1.
                    if(TextUtils.equals(msg.after_open, "go_custom")){
                        Gson gson = new Gson();
                        LogStw.e("dev","custom="+msg.custom);
                        HttpNotificationCustom notification = gson.fromJson(msg.custom, HttpNotificationCustom.class);
                        // The route depends on the app's state. Both branches set NEW_TASK, which
                        // Android requires when an activity is started from a context that is not
                        // an Activity.
                        switch (AppUtils.getAppSatus(context)){
                            case DIE:
                                // When the app is not running, the package's launch intent starts
                                // it fresh with the payload.
                                Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                Bundle bundle = new Bundle();
                                bundle.putInt("type", 1);
                                bundle.putSerializable(ResTool.getString(R.string.key_push_custom),notification);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                                break;
                            case FOREGROUND:
                            case BACKGROUND:
                                // When the app is in the foreground or background, HomeActivity is
                                // targeted directly. CLEAR_TOP removes any activities above an
                                // existing HomeActivity so it comes back to the top with the new
                                // extras.
                                Intent intent1 = new Intent();
                                intent1.setClass(context, HomeActivity.class);
                                intent1.setAction(HomeActivity.class.getName());
                                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                Bundle bundle1= new Bundle();
                                bundle1.putInt("type", 1);
                                bundle1.putSerializable(ResTool.getString(R.string.key_push_custom),notification);
                                intent1.putExtras(bundle1);
                                context.startActivity(intent1);
                               break;
                        }
                    }
                }
            }
        };
        mPushAgent.setNotificationClickHandler(notificationClickHandler);

    }

}
