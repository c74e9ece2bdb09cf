/*
 * Exposes four methods to page JavaScript through @JavascriptInterface, and each one forwards to
 * an abstract hook that a subclass implements. jumpPageByType first parses its string to an int.
 */
package com.raltevia.eshop.vp.x5;

import android.webkit.JavascriptInterface;

/**
 * 页面里 js 调用的 App 代理（以 __appDelegate 注入），在 JavaBridge 线程回调
 */
public abstract class H5DelegateInterface {

    @JavascriptInterface
    public void jumpPageByType(String type_string) {
        int type;
        try {
            type = Integer.parseInt(type_string);
        } catch (Exception ex) {
            // A non-numeric or null string ends the call here, so toView only ever receives a
            // parsed int.
            return;
        }
        toView(type);
    }

    @JavascriptInterface
    public void callAction(String actionName, String data) {
        action(actionName, data);
    }

    @JavascriptInterface
    public void close() {
        closePage();
    }

    @JavascriptInterface
    public void reload() {
        reloadPage();
    }

    /**
     * js代理执行 参数根据约定
     */
    abstract void action(String actionName, String json);

    abstract void closePage();

    abstract void reloadPage();

    abstract void toView(int code);
}
