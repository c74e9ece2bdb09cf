/*
 * Shows a web page in an X5 WebView and lets the page drive native screens. onCreate reads
 * WebParams from the intent extras into page_type, store_Id and customer_Id. init(Bundle) turns
 * these into the URL via getHtmlurl, appends platform=android, syncs cookies, finds the views and
 * calls init(), which installs the clients, the "__appDelegate" JavaScript bridge and the settings
 * before loading. Bridge calls move to the UI thread and are routed to doJsAction, toOtherView,
 * reloadUrl or finish. A "share" action opens a share dialog whose result either calls an API
 * through BaseX5WebViewPresenter.loadCommon or jumps by code to another screen.
 */
package com.raltevia.eshop.vp.x5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwMvpFragmentActivity;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.common.tools.UnitTools;
import com.raltevia.eshop.m.otherbean.DialogModel;
import com.raltevia.eshop.vp.common.PageType;
import com.raltevia.eshop.vp.common.WebUrl;
import com.raltevia.eshop.vp.h5.H5Bean;
import com.raltevia.eshop.vp.h5.HttpH5ShareBean;
import com.raltevia.eshop.vp.h5.WebParams;
import com.raltevia.eshop.vp.me.YMShareDialog;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.app.LogStw;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.base.http.JsonHelper;
import com.raltevia.library.tools.app.ToastTool;
import com.raltevia.youmensharelibrary.UmengWrapper;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.smtt.utils.TbsLog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class BaseX5WebViewActivity extends StwMvpFragmentActivity<Object, BaseX5WebViewView, BaseX5WebViewPresenter>
        implements BaseX5WebViewView {
    /**
     * Null until init(Bundle) finds it; onNewIntent, onDestroy and goback all check for null.
     */
    private X5WebView mWebView;

    private ProgressBar progressBar;

    /**
     * Local asset page, loaded when url is null and after every error passed to onReceivedError.
     */
    private static final String mHomeUrl = "file:///android_asset/fail.html";
    /**
     * Built in init(Bundle); reloadUrl also reads it, and it is copied into shareurl.
     */
    protected String url;
    /**
     * Stays 0 when the extras carry no WebParams.
     */
    private int page_type;
    private WebParams mParams;
    private String customer_Id;
    private String store_Id;

    @Override
    protected int setViewLayoutId() {
        return R.layout.activity_x5;
    }

    @Override
    public BaseX5WebViewPresenter createPresenter() {
        return new BaseX5WebViewPresenter(this);
    }

    /**
     * The whole extras bundle, kept for WebUrl.getURLByPage and for reading the topic id in
     * request_H5_SPECIAL_ShareData.
     */
    Bundle paramsBundle;

    @Override
    protected void onCreate(Bundle arg0) {
        // Extras are parsed before super.onCreate, so page_type, store_Id and customer_Id are
        // already set if the base onCreate leads into init(Bundle).
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            paramsBundle = bundle;
            if (bundle.containsKey("web_params")) {
                mParams = (WebParams) bundle.getSerializable("web_params");
            }
            if (mParams != null) {
                store_Id = mParams.getStoreId();
                customer_Id = mParams.getCustomerId();
                page_type = mParams.getPage_type();
            }
        }
        super.onCreate(arg0);
        try {
            // VERSION.SDK is a string, hence the parse. Any exception from it or from setFlags is
            // swallowed and onCreate still completes.
            if (Integer.parseInt(android.os.Build.VERSION.SDK) >= 11) {
                getWindow()
                        .setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

            }
        } catch (Exception e) {
        }

    }


    @Override
    protected void init(Bundle arg0) {
        super.init(arg0);
        // Order matters: the base URL comes first, then the path ending and the platform
        // parameter, and cookies are synced for that final URL before init() loads it.
        url = getHtmlurl();
        url = UnitTools.addHttpPathEnd(url);
        addExtraParamPlatform();
        if (!TextUtils.isEmpty(url)) {
            UnitTools.synCookies(this, url);
        }
        LogStw.e("HTML==>", url);
        // init() below uses both views, so these lookups must stay before it.
        mWebView = (X5WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);

        init();
    }

    /**
     * Appends platform=android unless the URL already contains "platform" anywhere. For example,
     * "/page?id=7" becomes "/page?id=7&platform=android", while a URL ending in "?" gets no extra
     * "&". An empty URL is left as it is.
     */
    private void addExtraParamPlatform() {
        if (!TextUtils.isEmpty(url) && !url.contains("platform")) {
            if (!url.endsWith("?")) {
                url = url + "&";
            }
            url = url + "platform=android";
        }
    }

    /**
     * The share texts are filled asynchronously by request_H5_SPECIAL_ShareData and stay empty
     * until that response arrives.
     */
    String titleStr = "";
    String contentStr = "";
    String shareurl = "";
    String shareImage = "";
    /**
     * 专题的分享请求
     */
    private void request_H5_SPECIAL_ShareData() {
        // Topic id sent to the detail endpoint; it stays empty when the activity got no extras.
        String productID = "";
        if (paramsBundle != null) {
            productID = ((WebParams) paramsBundle.getSerializable("web_params")).getId();
        }
        StwHttpConfig httpConfig = new StwHttpConfig("/v0/special/detail");
        httpConfig.put("id", productID);
        httpConfig.showLoadingVIew(true);
        // On success, the cover, title and summary become the share image and texts, and the share
        // link is the page URL current at that moment.
        httpConfig.setBack(new StwHttpCallBack<StwRetT<HttpH5ShareBean>>() {
            @Override
            public void onSuccess(StwRetT<HttpH5ShareBean> backStr) {
                HttpH5ShareBean shareBean = backStr.getData();
                shareImage = shareBean.getCover();
                titleStr = shareBean.getTitle();
                contentStr = shareBean.getSummary();
                shareurl = url;
            }
        });
        // Sent through the presenter's DoHttp; getHtmlurl starts this while the page is still
        // being set up.
        getPresenter().DoHttp(httpConfig);
    }


    /**
     * 根据页面类型获取要加载的地址
     *
     * @return
     */
    protected String getHtmlurl() {
        // Every page type except the poster one gets its URL from WebUrl using the extras. The
        // poster type builds a customer card URL and switches to the store card URL when store_Id
        // is non-empty.
        url = "";
        if (page_type != PageType.WEBPage_CREATE_POSTER_TAG) {
            url = WebUrl.getURLByPage(page_type, paramsBundle);
        } else {
            url = String.format("http://m.shop.example/promotion/angel-card?customer_id=%s", customer_Id);
            if(!Pub.IsStringEmpty(store_Id))
            {
                url = String.format("http://m.shop.example/promotion/business-card?store_id=%s", store_Id);
            }
        }
        // Page-type side effects: the special topic page starts its share-data request, two types
        // record analytics events, and all other types do nothing.
        switch (page_type) {
            case PageType.WEBPAGE_H5_SPECIAL:
                request_H5_SPECIAL_ShareData();
                break;
            case PageType.WEBPAGE_INVITE_MERCHANT_TAG:
                MobclickAgent.onEvent(getContext(), "I_invite_business_page");
                break;
            case PageType.WEBPAGE_MY_GRADE:
                MobclickAgent.onEvent(getContext(), "I_my_page");
                MobclickAgent.onEvent(getContext(), "Points_page");
                break;
            default:
                break;
        }
        LogStw.e("h5Url", url);
        return url;
    }

    /**
     * Installs the page clients, the JavaScript bridge and the settings, then loads url; it must
     * run after mWebView and progressBar are found.
     */
    @SuppressLint("NewApi")
    private void init() {
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links that are not http or https go to the system via ACTION_VIEW. Returning
                // true means an activity took the link; if starting it throws, returning false
                // leaves the link to the WebView.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(i);
                        return true;
                    } catch (Exception e) {
                        return false;
                    }
                }
                // http and https links are loaded in this same view.
                view.loadUrl(url);
                return false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Any reported error replaces the page with the local fail page.
                view.loadUrl(mHomeUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Integer.parseInt(android.os.Build.VERSION.SDK);
            }

        });

        // Exposed to page scripts as "__appDelegate". Each callback hops to the UI thread with
        // runOnUiThread because the handlers touch views, dialogs or the activity lifecycle.
        mWebView.addJavascriptInterface(new H5DelegateInterface() {
            @Override
            void action(String actionName, String json) {
                BaseX5WebViewActivity.this.runOnUiThread(() -> doJsAction(actionName, json));
            }

            @Override
            void reloadPage() {
                BaseX5WebViewActivity.this.runOnUiThread(() -> reloadUrl());
            }

            @Override
            void toView(int code) {
                BaseX5WebViewActivity.this.runOnUiThread(() -> toOtherView(code));
            }

            @Override
            void closePage() {
                BaseX5WebViewActivity.this.runOnUiThread(() -> finish());
            }
        }, "__appDelegate");

        mWebView.setWebChromeClient(new WebChromeClient() {


            View myVideoView;
            View myNormalView;
            IX5WebChromeClient.CustomViewCallback callback;


            @Override
            public boolean onJsConfirm(WebView arg0, String arg1, String arg2, JsResult arg3) {
                return super.onJsConfirm(arg0, arg1, arg2, arg3);
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            }

            @Override
            public void onHideCustomView() {
                if (callback != null) {
                    callback.onCustomViewHidden();
                    callback = null;
                }
                if (myVideoView != null) {
                    ViewGroup viewGroup = (ViewGroup) myVideoView.getParent();
                    viewGroup.removeView(myVideoView);
                    viewGroup.addView(myNormalView);
                }
            }

            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
                return super.onJsAlert(null, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView arg0, int arg1) {
                super.onProgressChanged(arg0, arg1);
                progressBar.setProgress(arg1);
                // The bar is hidden only at 100 and shown again for any lower value, so a new
                // navigation brings it back.
                if (arg1 == 100) {
                    progressBar.setVisibility(android.view.View.GONE);
                } else {
                    progressBar.setVisibility(android.view.View.VISIBLE);
                }
            }

        });
        // JavaScript must stay enabled for pages to call the "__appDelegate" bridge, and file
        // access lets the asset fail page load.
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setSupportMultipleWindows(false);
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setGeolocationEnabled(true);
        mWebSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        mWebSettings.setAppCachePath(this.getDir("appcache", 0).getPath());
        mWebSettings.setDatabasePath(this.getDir("databases", 0).getPath());
        mWebSettings.setGeolocationDatabasePath(this.getDir("geolocation", 0).getPath());
        mWebSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        mWebSettings.setDefaultTextEncodingName("utf-8");
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setDisplayZoomControls(false);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setBlockNetworkImage(false);
        // The suffix is appended after the default agent string, so pages and their servers see
        // both in the User-Agent.
        mWebSettings.setUserAgentString(mWebSettings.getUserAgentString() + ";JiHE-App Android");

        // loadUrl only starts loading, so the logged time covers the call, not the page load.
        long t = System.currentTimeMillis();
        // A null url falls back to the local fail page.
        if (url == null) {
            mWebView.loadUrl(mHomeUrl);
        } else {
            mWebView.loadUrl(url);
        }
        TbsLog.d("time-cost", "cost time: " + (System.currentTimeMillis() - t));
    }

    /**
     * 重新加载界面
     */
    protected void reloadUrl() {
        // Opens a new X5 activity with the same url instead of reloading this view.
        StwActivityChangeUtil.toX5WebViewActivity(getContext(), url);
    }

    /**
     * js回调方法 执行
     *
     * @param actionName
     * @param json
     */
    protected void doJsAction(final String actionName, final String json) {
        // The JSON is parsed once for all actions; a null bean or an unknown action name does
        // nothing.
        final H5Bean bean = JsonHelper.fromJson(json, H5Bean.class);
        //产品详情
        if ("productOnClick".equals(actionName) && bean != null) {
            // Only a non-empty product id opens the detail screen.
            if (Pub.IsStringExists(bean.getProduct_id())) {
                StwActivityChangeUtil.goToProductDetailActivity(getContext(), bean.getProduct_id());
            }
        } else if ("share".equals(actionName) && bean != null) {
            //H5调用分享
            YMShareDialog shareDialog=YMShareDialog.newInstance(bean.getTitle(), bean.getContent(), bean.getImageUrl(), bean.getUrl());
            // After a share, a missing success block ends here. Type 15 calls the given API with
            // its params and method through the presenter; any other type is treated as a screen
            // code for toView.
            shareDialog.setShareListener(new YMShareDialog.ShareListener() {
                @Override
                public void shareResult(SHARE_MEDIA mChannel) {
                    if (bean.getSuccess() == null) {
                        return;
                    }
                    //分享完成请求跳转
                    if (bean.getSuccess().getType() == 15) {//请求接口
                        // Any exception while building the params or sending the call is
                        // swallowed, so a malformed success block simply skips the request.
                        try {   Map<String, String> params = new HashMap<String, String>();
                            params = Pub.eachStringProperties(bean.getSuccess().getParams(), params);

                            getPresenter().loadCommon(bean.getSuccess().getApi(), params, bean.getSuccess().getMethod());

                        } catch (Exception e) {

                        }
                    } else {//跳转界面
                        toView(bean.getSuccess().getType());
                    }
                }
            });
            addFragment(shareDialog);


        }
    }

    /**
     * 根据code跳转对应界面
     *
     * @param code
     */

    private void toOtherView(int code) {
        // Codes 1, 2, 3, 6, 10 to 13 and 16 do nothing. Codes 4 and 9 open another screen for the
        // current customer id, and 15 copies a fixed shop name to the clipboard and offers to open
        // WeChat. Any other code goes to toView.
        LogStw.e("code", code + "");
        switch (code) {
            case 1:
            case 2:
            case 3:
            case 6:
            case 10:
            case 11:
            case 12:
            case 13:
            case 16:
                break;
            case 4:
            case 9:
                StwActivityChangeUtil.toOtherActivity(getContext(), Config.getCustomer_id(), false);
                break;
            case 15:
                ClipboardManager copy = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                copy.setText("集盒商城");
                ShowDialog(new DialogModel().setMessage("复制成功，请打开微信-搜索，长按进行粘贴搜索").setSureClickListen((arg0, arg1) -> {
                    // If WeChat cannot be started, a toast asks the user to install it.
                    if (!UmengWrapper.startWeiXinApk(BaseX5WebViewActivity.this)) {
                        ToastTool.showToast(this, "请先安装微信!", Toast.LENGTH_SHORT);
                    }
                }).setSureText("打开微信").setCancelText("取消"));
                break;
            default:
                toView(code);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Loads the data URI of a newly delivered intent in the existing view. The intent is
        // ignored before the view exists or when it carries no data.
        if (intent == null || mWebView == null || intent.getData() == null) {
            return;
        }
        mWebView.loadUrl(intent.getData().toString());
    }

    @Override
    protected void onDestroy() {

        // Releases the WebView before the base class tears the activity down.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed, either stepping back in web history or finishing; every other
        // key returns false.
        if ((keyCode == KeyEvent.KEYCODE_BACK))
        {
            goback();
            return true;
        }
        return false;
    }

    protected void goback() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }


}
