/*
 * Wraps WeChat login on top of Umeng through one shared instance. init binds the instance to an
 * Activity and builds the Umeng wrapper and the WeChat API from the app id resource, so oauth and
 * getWXInfo must come after it. Both of those first check that the WeChat client is installed; if
 * it is not, they report an error to the caller's listener and never call Umeng. A profile map
 * from Umeng becomes a WechatInfo through generateWechatInfo, and the static methods keep that
 * info as JSON, and the login phone number, in shared preferences.
 */
package com.raltevia.eshop.m;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.raltevia.eshop.R;
import com.raltevia.library.tools.SpUtils;
import com.raltevia.library.tools.app.ToastTool;
import com.raltevia.youmensharelibrary.UmengWrapper;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.Map;

/**
 * 微信授权登录、绑定，以及登录信息的本地保存
 */
public class WechatOauthHelper {

    /**
     * Preference keys. clearWxInfo removes only the WeChat entry, so a saved phone number stays.
     */
    private static final String KEY_WECHAT_INFO = "wechat_info";
    private static final String KEY_LOGIN_TEL = "login_tel";

    private static WechatOauthHelper instance;

    /**
     * init replaces these three fields each time it runs, so the shared instance always works with
     * the Activity passed to the latest init.
     */
    private Activity activity;
    private UmengWrapper umengWrapper;
    private IWXAPI wxApi;

    private WechatOauthHelper() {
    }

    /**
     * Lazily creates the single instance. It is synchronized so that two threads calling at once
     * cannot each create one.
     */
    public static synchronized WechatOauthHelper getInstance() {
        if (instance == null) {
            instance = new WechatOauthHelper();
        }
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;
        umengWrapper = UmengWrapper.newInstance(activity);
        wxApi = WXAPIFactory.createWXAPI(activity, activity.getString(R.string.weixin_appid), false);
    }

    /**
     * Returns false until init has set wxApi, so before init both oauth and getWXInfo take their
     * not-installed branch.
     */
    public boolean isWXAppInstalled() {
        return wxApi != null && wxApi.isWXAppInstalled();
    }

    /**
     * 微信授权，未安装微信时提示并回调失败
     */
    public void oauth(UMAuthListener listener) {
        // Shows a toast and calls onError with ACTION_AUTHORIZE; the return keeps Umeng from being
        // asked.
        if (!isWXAppInstalled()) {
            ToastTool.showShortToast(activity, "您还没有安装微信客户端");
            listener.onError(SHARE_MEDIA.WEIXIN, UMShareAPI.ACTION_AUTHORIZE, new IllegalStateException("微信未安装"));
            return;
        }
        umengWrapper.authLogin(activity, SHARE_MEDIA.WEIXIN, listener);
    }

    /**
     * 取授权用户的微信资料，资料里没有 unionid 时补上授权时得到的
     */
    public void getWXInfo(final String unionId, final UMAuthListener listener) {
        // Unlike oauth, no toast is shown here; only the listener hears of it, with
        // ACTION_GET_PROFILE.
        if (!isWXAppInstalled()) {
            listener.onError(SHARE_MEDIA.WEIXIN, UMShareAPI.ACTION_GET_PROFILE, new IllegalStateException("微信未安装"));
            return;
        }
        umengWrapper.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Writes the unionid from authorisation into the same map before passing it on,
                // but only when the profile lacks one and a non-null id was given. For example,
                // profile {openid=o1} with unionId "u9" reaches the listener as {openid=o1,
                // unionid=u9}. An existing unionid is never overwritten.
                if (data != null && data.get("unionid") == null && unionId != null) {
                    data.put("unionid", unionId);
                }
                listener.onComplete(platform, action, data);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                listener.onError(platform, action, t);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                listener.onCancel(platform, action);
            }
        });
    }

    /**
     * 由授权返回的资料生成微信用户信息（兼容微信原始字段和友盟统一字段）
     */
    public static WechatInfo generateWechatInfo(Map<String, String> map) {
        // The map must be non-null, because it is read with map.get directly. For each field the
        // first key with a non-null value wins, WeChat's name before Umeng's: {uid=u1, name=Li,
        // iconurl=x} gives openid u1, nickname Li and headimgurl x. A field whose keys are all
        // absent stays null.
        WechatInfo info = new WechatInfo();
        info.openid = first(map, "openid", "uid");
        info.unionid = map.get("unionid");
        info.nickname = first(map, "nickname", "name", "screen_name");
        info.headimgurl = first(map, "headimgurl", "iconurl", "profile_image_url");
        // A sex value that is present is kept as given. Only when it is absent is it derived from
        // gender: 男 or m gives "1", 女 or f gives "2", and anything else, or no gender at all,
        // gives "0".
        String sex = map.get("sex");
        if (sex == null) {
            String gender = map.get("gender");
            if ("男".equals(gender) || "m".equals(gender)) {
                sex = "1";
            } else if ("女".equals(gender) || "f".equals(gender)) {
                sex = "2";
            } else {
                sex = "0";
            }
        }
        info.sex = sex;
        return info;
    }

    /**
     * Returns null if keys is empty or if none of them has a non-null value.
     */
    private static String first(Map<String, String> map, String... keys) {
        for (String key : keys) {
            String value = map.get(key);
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    public static void saveWechatInfo(Context context, WechatInfo info) {
        // Gson writes the private fields under their own names (openid, unionid, nickname,
        // headimgurl, sex), so renaming a field changes the stored JSON.
        SpUtils.putString(context, KEY_WECHAT_INFO, new Gson().toJson(info));
    }

    public static void saveTelInfo(Context context, String tel, String password) {
        // 密码不存到本地：明文存着，备份或 root 过的手机都能读到
        SpUtils.putString(context, KEY_LOGIN_TEL, tel);
    }

    public static void clearWxInfo(Context context) {
        SpUtils.remove(context, KEY_WECHAT_INFO);
    }

    /**
     * 微信用户信息
     */
    public static class WechatInfo implements Serializable {
        /**
         * There are no setters. The fields are filled by generateWechatInfo, which as the outer
         * class can reach them, or by Gson when stored JSON is read back. Being Serializable lets
         * the object travel in an Intent or a Bundle.
         */
        private String openid;
        private String unionid;
        private String nickname;
        private String headimgurl;
        private String sex;

        public String getOpenid() {
            return openid;
        }

        public String getUnionid() {
            return unionid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getSex() {
            return sex;
        }
    }
}
