// A plain stand-in for the Tencent X5 WebView (com.tencent.smtt): the X5 engine is not here, so it forwards to the platform WebView.
package com.tencent.smtt.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient.CustomViewCallback;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

/**
 * A FrameLayout holding a platform WebView; loading, history, JavaScript bridges and settings go to
 * it, and its client calls come back to this view's WebViewClient and WebChromeClient.
 */
public class WebView extends FrameLayout {

    private final android.webkit.WebView mWebView;
    private WebSettings mSettings;
    private WebViewClient mClient;
    private WebChromeClient mChromeClient;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mWebView = new android.webkit.WebView(context);
        addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mWebView.setWebViewClient(new PlatformClient());
        mWebView.setWebChromeClient(new PlatformChromeClient());
    }

    public WebSettings getSettings() {
        if (mSettings == null) mSettings = new WebSettings(mWebView.getSettings());
        return mSettings;
    }

    public void setWebViewClient(WebViewClient client) {
        mClient = client;
    }

    public void setWebChromeClient(WebChromeClient client) {
        mChromeClient = client;
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void addJavascriptInterface(Object object, String name) {
        mWebView.addJavascriptInterface(object, name);
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    public boolean canGoBack() {
        return mWebView.canGoBack();
    }

    public void goBack() {
        mWebView.goBack();
    }

    public void destroy() {
        removeView(mWebView);
        mWebView.destroy();
    }

    /**
     * Only shouldOverrideUrlLoading, onPageFinished and onReceivedError reach the app's
     * WebViewClient here; other callbacks it overrides, such as onPageStarted, are never called,
     * whereas the X5 WebView calls them.
     */
    private class PlatformClient extends android.webkit.WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            return mClient != null && mClient.shouldOverrideUrlLoading(WebView.this, url);
        }

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            if (mClient != null) mClient.onPageFinished(WebView.this, url);
        }

        /**
         * The platform calls this overload only from API 23, so on older devices no load error
         * reaches mClient in this stub; the older overload with an error code and URL is not
         * forwarded.
         */
        @Override
        public void onReceivedError(android.webkit.WebView view, final android.webkit.WebResourceRequest request,
                                    final android.webkit.WebResourceError error) {
            if (mClient == null) return;
            mClient.onReceivedError(WebView.this, new WebResourceRequest() {
                @Override
                public Uri getUrl() {
                    return request.getUrl();
                }

                @Override
                public boolean isForMainFrame() {
                    return request.isForMainFrame();
                }
            }, new WebResourceError() {
                @Override
                public int getErrorCode() {
                    return error.getErrorCode();
                }

                @Override
                public CharSequence getDescription() {
                    return error.getDescription();
                }
            });
        }
    }

    /**
     * Only these five callbacks reach the app's WebChromeClient; others it overrides, such as
     * onReceivedTitle or onJsPrompt, are never called here.
     */
    private class PlatformChromeClient extends android.webkit.WebChromeClient {
        @Override
        public boolean onJsAlert(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
            return mChromeClient != null && mChromeClient.onJsAlert(WebView.this, url, message, wrap(result));
        }

        @Override
        public boolean onJsConfirm(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
            return mChromeClient != null && mChromeClient.onJsConfirm(WebView.this, url, message, wrap(result));
        }

        @Override
        public void onProgressChanged(android.webkit.WebView view, int newProgress) {
            if (mChromeClient != null) mChromeClient.onProgressChanged(WebView.this, newProgress);
        }

        @Override
        public void onShowCustomView(View view, final CustomViewCallback callback) {
            if (mChromeClient == null) return;
            mChromeClient.onShowCustomView(view, new IX5WebChromeClient.CustomViewCallback() {
                @Override
                public void onCustomViewHidden() {
                    callback.onCustomViewHidden();
                }
            });
        }

        @Override
        public void onHideCustomView() {
            if (mChromeClient != null) mChromeClient.onHideCustomView();
        }

        private JsResult wrap(final android.webkit.JsResult result) {
            return new JsResult() {
                @Override
                public void confirm() {
                    result.confirm();
                }

                @Override
                public void cancel() {
                    result.cancel();
                }
            };
        }
    }
}
