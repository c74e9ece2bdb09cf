/*
 * Holds process-wide session and app state in static fields. The login token, current customer,
 * user sign and collage-rule flag are mirrored to SpUtils storage under the KEY_ constants, while
 * window size, a status counter and a chat-online flag live only in memory. Getters for stored
 * values load from SpUtils when the field is unset, and setters write storage and the field
 * together. logout clears the cached and stored login data and bumps the counter. A lazily created
 * instance carries a list of network event listeners.
 */
package com.raltevia.eshop.common;

import android.text.TextUtils;

import com.raltevia.eshop.common.tools.NetBroadcastReceiver;
import com.raltevia.eshop.m.http.HttpCustomer;
import com.raltevia.library.base.app.LogStw;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.common.AppVariables;
import com.raltevia.library.tools.SpUtils;

import java.util.ArrayList;
import java.util.List;

public final class Config {


    public static boolean isProxyEnter;
    /**
     * SpUtils keys; logout removes the token, customer body and collage-rule keys, but not the
     * user sign.
     */
    public final static String KEY_LOGIN_BODY = "login_body",
            KEY_LOGIN_TOKEN = "login_token",
            KEY_TENCENT_USER_SIGN = "tencent_user_sign",
                    KEY_IS_CHECK_COLLAGE_RULE = "key_is_check_collage_rule";
    public static String currToken;
    private static boolean isChatOnline;
    public static boolean isCheckCollageRule;
    public static int winWidth, winHeight;
     public static String user_sign = "";
    public static boolean hasAngelProduct = true;
    /**
     * Counter incremented by statueChange; logout increments it only when a token was cached.
     */
    public static int statue;
    public static boolean isProxyEnter() {
        // Logs the current value on every call.
        LogStw.e("isProxyEnter", isProxyEnter+"");
        return isProxyEnter;
    }

    public static void setIsProxyEnter(boolean isProxyEnter) {
        Config.isProxyEnter = isProxyEnter;
    }

    /**
     * Always rereads the flag from SpUtils and overwrites the field, so a value written straight
     * to the public field is replaced on the next read.
     */
    public static boolean isIsCheckCollageRule() {
        isCheckCollageRule = SpUtils.getBoolean(AppVariables.getInstance().getApplicationContext(), KEY_IS_CHECK_COLLAGE_RULE);
        return isCheckCollageRule;
    }

    public static void setIsCheckCollageRule(boolean isCheckCollageRule) {
        Config.isCheckCollageRule = isCheckCollageRule;
        SpUtils.putBoolean(AppVariables.getInstance().getApplicationContext(), KEY_IS_CHECK_COLLAGE_RULE, isCheckCollageRule);
    }

    public static int getStatue() {
        return statue;
    }

    public static void setStatue(int statue) {
        Config.statue = statue;
    }

    public static void statueChange() {
        Config.statue++;
    }

    public static int getWinHeight() {
        return winHeight;
    }

    public static void setWinHeight(int winHeight) {
        Config.winHeight = winHeight;
    }

    public static int getWinWidth() {
        return winWidth;
    }

    public static void setWinWidth(int winWidth) {
        Config.winWidth = winWidth;
    }

    public static boolean isHasAngelProduct() {
        return hasAngelProduct;
    }

    public static void setHasAngelProduct(boolean hasAngelProduct) {
        Config.hasAngelProduct = hasAngelProduct;
    }

    /**
     * Fills the token and customer caches from storage.
     */
    private Config() {
        getCurrToken();
        getCurrCustomer();

    }

    private static Config instance;


    /**
     * Creates the shared instance on the first call; only that instance holds the network event
     * list.
     */
    public static Config GetIns() {
        if (instance == null) {
            instance = new Config();
        }

        return instance;
    }


    /**
     * A null field triggers a read from storage, while a non-null value, even an empty one, is
     * returned without rereading.
     */
    public static String getCurrToken() {
        if (currToken == null)
            currToken = SpUtils.getString(AppVariables.getInstance().getApplicationContext(), KEY_LOGIN_TOKEN);
        return currToken;
    }

    public static void setCurrToken(String currToken) {
        SpUtils.putString(AppVariables.getInstance().getApplicationContext(), KEY_LOGIN_TOKEN, currToken);
        Config.currToken = currToken;
    }

    public static HttpCustomer currCustomer;
    private static HttpCustomer otherCustomer;

    /**
     * Reads the saved customer on first use. When storage has none, a new empty HttpCustomer is
     * returned without caching it, so later calls read storage again; a read failure instead
     * caches an empty customer.
     */
    public static HttpCustomer getCurrCustomer() {
        if (currCustomer == null) {
            try {
                currCustomer = (HttpCustomer) SpUtils.readObject(AppVariables.getInstance().getApplicationContext(), KEY_LOGIN_BODY);
                if (currCustomer == null)
                    return new HttpCustomer();
            } catch (Exception e) {
                e.printStackTrace();
                LogStw.e("获取用户信息失败", e.getMessage());
                currCustomer = new HttpCustomer();
            }
        }
        return currCustomer;
    }


    /**
     * Keeps the previous im_user when the new customer has none, so updating the customer does not
     * lose it; a null customer is saved as is.
     */
    public static void setCurrCustomer(HttpCustomer currCustomer) {
        HttpCustomer old = getCurrCustomer();
        if (old != null && !TextUtils.isEmpty(old.getIm_user())) {
            if (currCustomer != null && TextUtils.isEmpty(currCustomer.getIm_user())) {
                currCustomer.setIm_user(old.getIm_user());
            }
        }
        SpUtils.saveObject(AppVariables.getInstance().getApplicationContext(), KEY_LOGIN_BODY, currCustomer);
        Config.currCustomer = currCustomer;
    }

    public static HttpCustomer getOtherCustomer() {
        return otherCustomer;
    }

    public static void setOtherCustomer(HttpCustomer otherCustomer) {
        Config.otherCustomer = otherCustomer;
    }

    /**
     * Returns an empty string instead of null when no customer id is known.
     */
    public static String getCustomer_id() {

        return getCurrCustomer() != null && getCurrCustomer().getCustomer_id() != null ? getCurrCustomer().getCustomer_id() : "";
    }

    public static String getCurrentImUser() {
        return getCurrCustomer() != null && getCurrCustomer().getIm_user() != null ? getCurrCustomer().getIm_user() : "";
    }

    /**
     * Reads storage while the cached sign is null or empty, so an empty stored sign is looked up
     * again on every call.
     */
    public static String getUser_sign() {
        if (TextUtils.isEmpty(user_sign)) {
            user_sign = SpUtils.getString(AppVariables.getInstance().getApplicationContext(), KEY_TENCENT_USER_SIGN);
        }
        return user_sign;
    }

    public static void setUser_sign(String user_sign) {
        SpUtils.putString(AppVariables.getInstance().getApplicationContext(), KEY_TENCENT_USER_SIGN, user_sign);
        Config.user_sign = user_sign;
    }

    public static boolean isChatOnline() {
        return isChatOnline;
    }

    public static void setChatOnline() {
        isChatOnline = true;
    }

    public static void setChatOffline() {
        isChatOnline = false;
    }

    /**
     * The user counts as logged in when the token passes Pub.IsStringExists; the token is loaded
     * from storage if it is not cached yet.
     */
    public static boolean isLogin() {
        if (Pub.IsStringExists(getCurrToken())) {
            return true;
        }
        return false;
    }

    /**
     * Removing the stored keys matters because the getters reload from storage whenever their
     * field is null, so clearing only the fields would bring the old login back on the next read.
     */
    public static void logout() {
        if (currToken != null)
            statueChange();
        currToken = null;
        currCustomer = null;
        isCheckCollageRule = false;
        Config.setCurrCustomer(null);
        SpUtils.remove(AppVariables.getInstance().getApplicationContext(), KEY_LOGIN_TOKEN);
        SpUtils.remove(AppVariables.getInstance().getApplicationContext(), KEY_LOGIN_BODY);
        SpUtils.remove(AppVariables.getInstance().getApplicationContext(), KEY_IS_CHECK_COLLAGE_RULE);
    }

    /**
     * A null id is never self, but an empty id matches when no customer id is known, since
     * getCustomer_id then returns an empty string.
     */
    public static boolean isSeft(String customer_id) {

        if (customer_id == null) {
            return false;
        }
        return customer_id.equals(getCustomer_id());

    }

    /**
     * Network event listeners, held only on the GetIns instance and created on the first add.
     */
    public List<NetBroadcastReceiver.NetEvevt> evevts;

    public List<NetBroadcastReceiver.NetEvevt> getEvevts() {
        return evevts;
    }

    /**
     * An event already in the list, judged by equals, is not added a second time.
     */
    public void addEvevt(NetBroadcastReceiver.NetEvevt evevt) {
        if (evevts == null) {
            evevts = new ArrayList<>();
        }
        if(!evevts.contains(evevt)) {
            evevts.add(evevt);
        }
    }

    public void removeEvevt(NetBroadcastReceiver.NetEvevt evevt) {
        if (evevts != null) {
            evevts.remove(evevt);
        }
    }

}
