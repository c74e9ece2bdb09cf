/*
 * Shows a web page inside an activity and connects the page's scripts to native screens. onCreate
 * reads WebParams from the intent extras, and init builds the page URL from the page type, adds a
 * platform parameter, syncs cookies and loads it. init also registers an H5Delegate whose
 * callbacks are posted to the UI thread and routed to doJsAction, toOtherView, reloadUrl or
 * finish. The back key and the left title button step back through web history before closing, and
 * the right title button closes at once. Special pages also request share data into the share
 * fields.
 */
package com.raltevia.eshop.vp.h5;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import butterknife.Bind;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwMvpFragmentActivity;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.SimpleWebView;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.common.tools.UnitTools;
import com.raltevia.eshop.m.http.product.HttpProductSku;
import com.raltevia.eshop.m.otherbean.DialogModel;
import com.raltevia.eshop.ui.stw.TitleLayout;
import com.raltevia.eshop.vp.common.PageType;
import com.raltevia.eshop.vp.common.WebUrl;
import com.raltevia.eshop.vp.guide.SecondGuideActivity;
import com.raltevia.eshop.vp.main.SimpleFragmentActivity;
import com.raltevia.eshop.vp.markes.recommend.banner.BannerFragment;
import com.raltevia.eshop.vp.me.YMShareDialog;
import com.raltevia.eshop.vp.me.coupon.MeCouponFragment;
import com.raltevia.eshop.vp.me.imcome.MyIncomeActivity;
import com.raltevia.eshop.vp.neworder.makeorder.OrderModer;
import com.raltevia.eshop.vp.x5.BaseX5WebViewPresenter;
import com.raltevia.eshop.vp.x5.BaseX5WebViewView;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.app.LogStw;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.base.http.JsonHelper;
import com.raltevia.library.tools.ResTool;
import com.raltevia.library.tools.app.ActivityChangeUtil;
import com.raltevia.library.tools.app.ToastTool;
import com.raltevia.youmensharelibrary.UmengWrapper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Serves both as the web view's listener (getTitle) and as the MVP view; the presenter created
 * below sends the share-success API call and the special-page request.
 */
public class BaseWebViewActivity extends StwMvpFragmentActivity<Object, BaseX5WebViewView, BaseX5WebViewPresenter> implements SimpleWebView.webViewListener, BaseX5WebViewView {

    /**
     * Share title, summary, link and image for special pages; they start empty and are filled only
     * when request_H5_SPECIAL_ShareData gets a non-null response.
     */
    String titleStr = "";
    String contentStr = "";
    String shareurl = "";
    String shareImage = "";

    @Override
    public BaseX5WebViewPresenter createPresenter() {
        return new BaseX5WebViewPresenter(this);
    }

    @Override
    public void getfinish() {

    }

    @Override
    protected boolean isOpenNoNetworkIcon() {
        return false;
    }

    /**
     * Label for the right title button, whose click closes the activity through OnRightMenuClick.
     */
    @Override
    public String setRightTitleText() {
        return "关闭";
    }

    /**
     * Bitwise OR of both flags, so the left (back) and right (close) title buttons are both shown.
     */
    @Override
    public int setViewInVisible() {
        return TitleLayout.VISIBLE_LEFT | TitleLayout.VISIBLE_RIGHT;
    }

    @Override
    protected int setViewLayoutId() {
        return R.layout.activity_mygrade;
    }

    /**
     * Filled by the generated view binder from R.id.webview and set to null in onDestroy.
     */
    @Bind(R.id.webview)
    SimpleWebView mSimpleWebView;
    protected String url;

    private WebParams mParams;
    /**
     * Stays 0 when the intent has no web_params, and that 0 is then passed to WebUrl.getURLByPage.
     */
    private int page_type;
    Bundle paramsBundle;
    private String store_Id;
    private String customer_Id;

    /**
     * Reads the extras before super.onCreate, so page_type, store_Id, customer_Id and paramsBundle
     * are set before the base class's setup runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle p = getIntent().getExtras();
        if (p != null) {
            paramsBundle = p;
            if (p.containsKey("web_params")) {
                mParams = (WebParams) p.getSerializable("web_params");
            }
            // mParams stays null when the extras lack web_params, which leaves both ids null and
            // page_type 0.
            if (mParams != null) {
                store_Id = mParams.getStoreId();
                customer_Id = mParams.getCustomerId();
                page_type = mParams.getPage_type();
            }
        }
        super.onCreate(savedInstanceState);
    }


    protected void addInterface() {
        // Exposes the delegate to page scripts under the name "__appDelegate"; each callback posts
        // its work with runOnUiThread, because JavaScript bridge calls arrive off the main thread.
        mSimpleWebView.setClass(new H5Delegate() {
            @Override
            void action(final String actionName, final String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        doJsAction(actionName, data);
                    }
                });
            }

            @Override
            void reloadPage() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        reloadUrl();
                    }
                });
            }

            @Override
            void closePage() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });

            }

            @Override
            void toView(final int code) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toOtherView(code);
                    }
                });
            }
        }, "__appDelegate");
    }

    /**
     * Parses data as JSON into an H5Bean and acts only on the "jumpPageByType" and "share"
     * actions, and only when parsing gives a non-null bean; every other action is ignored.
     */
    protected void doJsAction(String actionName, String data) {
        final H5Bean h5Bean = JsonHelper.fromJson(data, H5Bean.class);
        if ("jumpPageByType".equals(actionName) && h5Bean != null) {
            // Types with no case here (for example 4 or 13) do nothing; a type of "7" opens the
            // home screen at index 2.
            switch (Pub.GetInt(h5Bean.getType())) {
                case 1:
                    StwActivityChangeUtil.toHomeClear(getContext(), 0);
                    break;
                case 2:
                    StwActivityChangeUtil.toHomeClear(getContext(), 1);
                    break;
                case 3:
                    Bundle bundle = new Bundle();
                    bundle.putString(ResTool.getString(R.string.key_activity_id), h5Bean.getId());
                    bundle.putBoolean("isMicroShop", true);
                    SimpleFragmentActivity.gotoFragmentActivity(getContext(), BannerFragment.class, bundle);
                    break;
                case 5:
                    StwActivityChangeUtil.goToProductDetailActivity(getContext(), h5Bean.getId());
                    break;
                case 6:
                    StwActivityChangeUtil.goToShoppingProductDetailActivity(getContext(), h5Bean.getProduct_id(), h5Bean.getId());
                    break;
                case 7:
                    StwActivityChangeUtil.toHomeClear(getContext(), 2);
                    break;
                case 8:
                    StwActivityChangeUtil.toHomeClear(getContext(), 4);
                    break;
                case 9: //天使订单
                    MobclickAgent.onEvent(getContext(), "I_my_order");
                    StwActivityChangeUtil.toAngelOrderMainActivity(getContext(), Pub.GetInt(h5Bean.getId()), false);
                    break;
                case 10: //天使我的收益页面
                    MobclickAgent.onEvent(getContext(), "I_history_of_accumulated_income");
                    ActivityChangeUtil.toNextActivity(getContext(), MyIncomeActivity.class);
                    break;
                case 11:  //优惠券页面
                    addFragment(new MeCouponFragment());
                    break;
                case 12:
                    SecondGuideActivity.show(getContext(), h5Bean.getId());
                    break;
                // Builds an order from the bean's number and sku_id and opens the order screen
                // with it.
                case 14:
                    OrderModer orderModer = new OrderModer();
                    orderModer.setNumber(Pub.GetInt(h5Bean.getNumber()));
                    HttpProductSku sku = new HttpProductSku();
                    sku.setSku_id(h5Bean.getSku_id());
                    orderModer.setSku(sku);
                    StwActivityChangeUtil.toMakeOrderActivity(getContext(), orderModer, false);
                    break;
            }
        } else if ("share".equals(actionName) && h5Bean != null) {
            // Opens the share dialog with the bean's title, content, image and link, and reacts to
            // the result through the bean's success settings.
            addFragment(YMShareDialog.newInstance(h5Bean.getTitle(), h5Bean.getContent(), h5Bean.getImageUrl(), h5Bean.getUrl()).setShareListener(new YMShareDialog.ShareListener() {
                @Override
                public void shareResult(SHARE_MEDIA share_media) {
                    // A bean without success settings means nothing follows a share.
                    if (h5Bean.getSuccess() == null) return;
                    // Type 15 sends the success API call with its params turned into a string map;
                    // any exception while doing so is swallowed, and other types go to toView.
                    if (h5Bean.getSuccess().getType() == 15) {
                        try {
                            Map<String, String> params = Pub.eachStringProperties(h5Bean.getSuccess().getParams(), new HashMap<String, String>());
                            getPresenter().loadCommon(h5Bean.getSuccess().getApi(), params, h5Bean.getSuccess().getMethod());
                        } catch (Exception e) {
                        }
                    } else {
                        toView(h5Bean.getSuccess().getType());
                    }
                }
            }));
        }
    }

    /**
     * Reopens the detail activity with the same mParams instead of reloading the current web view.
     */
    protected void reloadUrl() {
        StwActivityChangeUtil.toGatherDetailActivity(getContext(), mParams, true);
    }

    /**
     * Handles codes that page scripts send through jumpPageByType.
     */
    private void toOtherView(int code) {
        LogStw.e("code", code + "");
        switch (code) {
            case 15://复制跳转微信
                // Copies a fixed text to the clipboard, then shows a dialog whose confirm button
                // tries to start WeChat and shows a toast if it cannot.
                ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clip.setText("示例店铺");
                ShowDialog(new DialogModel().setMessage("复制成功，请打开微信-搜索，长按进行粘贴搜索").setSureClickListen(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!UmengWrapper.startWeiXinApk(BaseWebViewActivity.this)) {
                            ToastTool.showToast(BaseWebViewActivity.this, "请先安装微信!", Toast.LENGTH_SHORT);
                        }
                    }
                }).setSureText("打开微信").setCancelText("取消"));
                break;
            // Codes 4 and 9 open the other activity using the customer id from Config.
            case 9:
            case 4:
                StwActivityChangeUtil.toOtherActivity(getContext(), Config.getCustomer_id(), false);
                break;
            // These codes are accepted but ignored.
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
            // Any code not listed, such as 5 or 20, is passed on to toView.
            default:
                toView(code);
        }
    }

    /**
     * The left title button shares the back-key behaviour: step back in web history, else close.
     */
    @Override
    public void OnLeftMenuClick() {
        goback();
    }

    @Override
    public void OnRightMenuClick() {
        finish();
    }

    /**
     * Builds the page URL and records analytics for some page types as a side effect. For a poster
     * page with store_Id "42", the customer angel-card address is replaced by the business-card
     * address with store_id=42.
     */
    protected String getHtmlurl() {
        url = "";
        if (page_type != PageType.WEBPage_CREATE_POSTER_TAG) {
            url = WebUrl.getURLByPage(page_type, paramsBundle);
        } else {
            url = String.format("http://m.mall.example/promotion/angel-card?customer_id=%s", customer_Id);
            // The business-card address wins whenever a store id is present; the customer id is
            // used only when it is empty or null.
            if (!Pub.IsStringEmpty(store_Id)) {
                url = String.format("http://m.mall.example/promotion/business-card?store_id=%s", store_Id);
            }
        }
        // For special pages this starts the share-data request before the URL has been loaded.
        switch (page_type) {
            case PageType.WEBPAGE_INVITE_MERCHANT_TAG:
                MobclickAgent.onEvent(getContext(), "I_invite_business_page");
                break;
            case PageType.WEBPAGE_MY_GRADE:
                MobclickAgent.onEvent(getContext(), "I_my_page");
                MobclickAgent.onEvent(getContext(), "Points_page");
                break;
            case PageType.WEBPAGE_H5_SPECIAL:
                request_H5_SPECIAL_ShareData();
                break;
        }
        LogStw.e("h5Url", url);
        return url;
    }

    /**
     * Requests the special page's detail with the id from web_params, or an empty id when there is
     * no bundle, showing the loading view while it runs.
     */
    private void request_H5_SPECIAL_ShareData() {
        String id = "";
        if (paramsBundle != null) {
            id = ((WebParams) paramsBundle.getSerializable("web_params")).getId();
        }

        StwHttpConfig config = new StwHttpConfig("/v0/special/detail");
        config.put("id", id);
        config.showLoadingVIew(true);
        config.setBack(new StwHttpCallBack<StwRetT<HttpH5ShareBean>>() {
            @Override
            public void onSuccess(StwRetT<HttpH5ShareBean> t) {
                HttpH5ShareBean data = t.getData();
                if (data == null) return;
                shareImage = data.getCover();
                titleStr = data.getTitle();
                contentStr = data.getSummary();
                // shareurl takes the url field as it is when the response arrives.
                shareurl = url;
            }
        });
        getPresenter().DoHttp(config);
    }

    /**
     * Order matters here: the URL is built from the fields set in onCreate, then normalised, given
     * the platform parameter and loaded; the listener and script bridge are attached after loadUrl
     * is called.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        url = getHtmlurl();
        url = UnitTools.addHttpPathEnd(url);
        addExtraParamPlatform();
        // An empty URL skips cookie sync and loading, but the listener and bridge are still set
        // up.
        if (!TextUtils.isEmpty(url)) {
            UnitTools.synCookies(this, url);
            mSimpleWebView.loadUrl(url);
        }
        LogStw.e("HTML==>", url);
        mSimpleWebView.setListener(this);
        addInterface();
    }

    /**
     * Appends platform=android unless the URL is empty or already contains "platform". For
     * example, "a?x=1" becomes "a?x=1&platform=android", and "a?" becomes "a?platform=android".
     */
    private void addExtraParamPlatform() {
        if (!TextUtils.isEmpty(url) && !url.contains("platform")) {
            if (!url.endsWith("?")) {
                url += "&";
            }
            url += "platform=android";
        }
    }

    /**
     * Web view listener callback that puts the page's title on the title bar.
     */
    @Override
    public void getTitle(String title) {
        mTitleLayout.setAppTitle(title);
    }

    /**
     * Consumes the back key with goback; every other key returns false without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                goback();
                return true;
            default:
                return false;
        }
    }

    protected void goback() {
        //如果canGoBack 为true 表示webview 可以返回上一级页面
        if (mSimpleWebView.getWebView().canGoBack()) {
            mSimpleWebView.getWebView().goBack();    //返回上一级页面
        } else {
            finish();                                           //退出当前的Activity
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView and drops the field before the base class tears down the activity.
        if (mSimpleWebView.getWebView() != null) {
            mSimpleWebView.getWebView().destroy();
            mSimpleWebView = null;
        }
        super.onDestroy();
    }

}
