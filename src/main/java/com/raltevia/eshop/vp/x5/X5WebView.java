/*
 * WebView on the Tencent X5 SDK that applies one fixed set of settings from both constructors.
 * JavaScript and DOM storage are on, pages use a wide viewport loaded in overview mode, and the
 * default text encoding is UTF-8.
 */
package com.raltevia.eshop.vp.x5;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * 基于 X5 内核的 WebView，打开 JavaScript 和本地存储，页面宽度适配屏幕
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
        initSettings();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    private void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
    }
}
