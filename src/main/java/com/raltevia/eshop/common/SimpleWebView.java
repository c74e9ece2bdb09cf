/*
 * Stacks a WebView and a thin horizontal progress bar in a FrameLayout, with JavaScript and DOM
 * storage on and pages fitted to the view width. Load progress drives the bar, which is hidden at
 * 100 or when the page finishes. The page title and finish events go to the optional listener.
 * Link clicks stay in this view, and setClass exposes a Java object to page scripts.
 */
package com.raltevia.eshop.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 带加载进度条的 WebView：网页标题、加载完成通过 webViewListener 回调
 */
public class SimpleWebView extends FrameLayout {

    public interface webViewListener {
        /** 网页标题 */
        void getTitle(String title);

        /** 网页加载完成 */
        void getfinish();
    }

    private final WebView mWebView;
    private final ProgressBar mProgressBar;
    private webViewListener mListener;

    @SuppressLint("SetJavaScriptEnabled")
    public SimpleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWebView = new WebView(context);
        // Added first, so the bar added next is drawn over the top edge of the page.
        addView(mWebView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        // Two density-independent pixels: on a screen with density 3.0 this is 6 px.
        int height = (int) (2 * context.getResources().getDisplayMetrics().density);
        addView(mProgressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The wide viewport with overview mode starts pages zoomed out to fit the view width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every link in this same WebView and returns true, so no other app opens
                // it.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The bar is hidden on finish as well as at progress 100.
                mProgressBar.setVisibility(View.GONE);
                if (mListener != null) {
                    mListener.getfinish();
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // Any progress below 100 shows the bar, so a new navigation makes it reappear.
                mProgressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (mListener != null) {
                    mListener.getTitle(title);
                }
            }
        });
    }

    public WebView getWebView() {
        return mWebView;
    }

    public void loadUrl(String url) {
        // Shown before loading so the bar is visible before the first progress callback.
        mProgressBar.setVisibility(View.VISIBLE);
        mWebView.loadUrl(url);
    }

    /**
     * 注册网页可调用的 js 对象
     */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void setClass(Object jsObject, String name) {
        // name is the global name the page's JavaScript uses to reach jsObject.
        mWebView.addJavascriptInterface(jsObject, name);
    }

    public void setListener(webViewListener listener) {
        // May be null, since every callback checks it first; set it before loadUrl to receive the
        // first title and finish events.
        mListener = listener;
    }
}
