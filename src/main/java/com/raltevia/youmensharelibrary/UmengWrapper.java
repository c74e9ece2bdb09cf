/*
 * Wraps the Umeng social SDK and the WeChat SDK. The static initConfig registers platform keys
 * read from string resources. Each instance holds a UMShareAPI for install checks, OAuth, profile
 * lookups and sharing a ShareBody, plus a WeChat API created on first direct login. Static helpers
 * request runtime permissions, check one permission across API levels, build a JSON device
 * identifier and launch the WeChat client. initConfig supplies the keys the platform calls depend
 * on, so it belongs before them, for example at application start.
 */
package com.raltevia.youmensharelibrary;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.raltevia.library.common.AppVariables;
import com.raltevia.youmensharelibrary.share.ShareBody;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class UmengWrapper {

    /**
     * Set once in the constructor and used by every instance method except the WeChat login.
     */
    private UMShareAPI shareAPI;

    /**
     * Null until authLogin(Context) first runs, then reused by later calls on the same wrapper.
     */
    private IWXAPI mWeixinAPI;

    private UmengWrapper() {
        // Built from the application context held by AppVariables, not from an activity, so the
        // wrapper keeps no activity reference.
        shareAPI = UMShareAPI.get(AppVariables.getInstance().getApplicationContext());
    }

    /**
     * Each platform takes an id or key and a secret from string resources; changing a key only
     * needs the resource edited.
     */
    public static void initConfig(Application application) {

        Resources resources = application.getResources();
        PlatformConfig.setWeixin(resources.getString(R.string.weixin_appid),
                resources.getString(R.string.weixin_secret));
        PlatformConfig.setSinaWeibo(resources.getString(R.string.sina_appkey),
                resources.getString(R.string.sina_appsecret));
        PlatformConfig.setQQZone(resources.getString(R.string.qq_appid),
                resources.getString(R.string.qq_secret));
    }

    /**
     * Each call returns a new wrapper; the share API is looked up in the constructor.
     */
    public static UmengWrapper newInstance(Activity activity) {
        return new UmengWrapper();
    }

    public boolean isInstalled(Activity activity, SHARE_MEDIA media) {
        return shareAPI.isInstall(activity, media);
    }

    /**
     * Returns at once; the outcome arrives later through the listener's callbacks.
     */
    public void authLogin(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        shareAPI.doOauthVerify(activity, media, listener);
    }

    /**
     * Fetches the user's profile for the platform; the data comes back through the listener, not
     * as a return value.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        shareAPI.getPlatformInfo(activity, media, listener);
    }

    /**
     * 微信登陆
     *
     * @param context
     */
    public void authLogin(Context context) {

        Resources resources = context.getResources();
        // The third argument to createWXAPI turns off the SDK's signature check; the API is
        // created once per wrapper.
        if (mWeixinAPI == null) {
            mWeixinAPI = WXAPIFactory.createWXAPI(context, resources.getString(R.string.weixin_appid), false);
        }
        //先判断是否安装微信APP
        if (!mWeixinAPI.isWXAppInstalled()) {
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // The scope asks WeChat for profile access, and state is echoed back unchanged in the
        // response, so the receiver can match it to this request.
        req.scope = "snsapi_userinfo";
        req.state = "wx";
        // Nothing is returned here; the WeChat SDK delivers the login response to the app
        // separately.
        mWeixinAPI.sendReq(req);
    }

    /**
     * Text is always set, title and link only when non-empty, image and callback only when
     * non-null. A ShareBody built with just a platform and text therefore shares text alone, since
     * the builder's other strings default to empty.
     */
    public void share(Activity activity, ShareBody shareBody) {
        ShareAction shareAction = new ShareAction(activity)
                .setPlatform(shareBody.getShareMedia())
                .withText(shareBody.getText());
        if (!TextUtils.isEmpty(shareBody.getTitle())) {
            shareAction.withTitle(shareBody.getTitle());
        }
        if (!TextUtils.isEmpty(shareBody.getTargetUrl())) {
            shareAction.withTargetUrl(shareBody.getTargetUrl());
        }
        if (shareBody.getImage() != null) {
            shareAction.withMedia(shareBody.getImage());
        }
        if (shareBody.getShareListener() != null) {
            shareAction.setCallback(shareBody.getShareListener());
        }
        shareAction.share();
    }

    /**
     * 申请运行时权限
     */
    public void requestPermissions(Activity activity) {
        // Runtime grants exist only from API 23; below that the manifest grants apply. Request
        // code 100 is what the activity's permission result callback will receive.
        if (Build.VERSION.SDK_INT >= 23) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,//定位
                            Manifest.permission.CALL_PHONE,//打电话
                            Manifest.permission.READ_LOGS,
                            Manifest.permission.READ_PHONE_STATE,//读取电话状态
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.SET_DEBUG_APP,
                            Manifest.permission.SYSTEM_ALERT_WINDOW,
                            Manifest.permission.GET_ACCOUNTS,
                    },
                    100);
        }

    }

    /**
     * From API 23 it calls Context.checkSelfPermission by reflection, and any exception there
     * yields false. Below 23 it asks PackageManager whether this package holds the permission.
     */
    public static boolean checkPermission(Context context, String permission) {
        boolean result = false;

        if (Build.VERSION.SDK_INT >= 23) {
            try {
                Class<?> clazz = Class.forName("android.content.Context");
                Method method = clazz.getMethod("checkSelfPermission", String.class);
                int rest = (Integer) method.invoke(context, permission);
                if (rest == PackageManager.PERMISSION_GRANTED) {
                    result = true;
                } else {
                    result = false;
                }
            } catch (Exception e) {
                result = false;
            }
        } else {
            PackageManager pm = context.getPackageManager();
            if (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                result = true;
            }
        }

        return result;
    }


    /**
     * Returns JSON with "mac" and "device_id", or null if anything throws. device_id is the first
     * non-empty of the telephony device id, which is read only with READ_PHONE_STATE, then the MAC
     * address, then ANDROID_ID. For example, without the permission but with a readable wlan0
     * file, device_id equals mac.
     */
    public static String getDeviceInfo(Context context) {
        String macAddress = null;
        try {
            JSONObject json = new JSONObject();
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceID = null;
            if (checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                deviceID = tm.getDeviceId();
            }
            FileReader fstream = null;
            try {
                // Tries the wlan0 interface first and falls back to eth0; if neither file exists,
                // macAddress stays null.
                fstream = new FileReader("/sys/class/net/wlan0/address");
            } catch (FileNotFoundException fnfe) {
                try {
                    fstream = new FileReader("/sys/class/net/eth0/address");
                } catch (FileNotFoundException e) {
                    fstream = null;
                }
            }
            BufferedReader in = null;
            if (fstream != null) {
                try {
                    in = new BufferedReader(fstream, 1024);
                    // Only the first line of the file is used as the address.
                    macAddress = in.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (fstream != null) {
                        try {
                            fstream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
            // With org.json, putting a null value removes the key, so "mac" is absent when no
            // address was read.
            json.put("mac", macAddress);
            if (TextUtils.isEmpty(deviceID)) {
                deviceID = macAddress;
            }
            json.put("device_id", TextUtils.isEmpty(deviceID) ? Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) : deviceID);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 启动微信客户端
     *
     * @return 是否已安装微信
     */
    public static boolean startWeiXinApk(Activity activity) {
        // Creates its own API object instead of using an instance field, so it works without a
        // wrapper.
        final IWXAPI mWeixinAPI = WXAPIFactory.createWXAPI(activity, activity.getResources().getString(R.string.weixin_appid), false);
        if (mWeixinAPI.isWXAppInstalled()) {
            WeiXinApk(activity);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Starts WeChat's launcher activity by its explicit component; without WeChat installed,
     * startActivity throws, which is why startWeiXinApk checks first. FLAG_ACTIVITY_NEW_TASK opens
     * it in its own task.
     */
    public static void WeiXinApk(Activity context) {
        Intent intent = new Intent();
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        context.startActivity(intent);
    }
}
