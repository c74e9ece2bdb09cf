/*
 * Static navigation helpers that build Intents with the extras each target screen reads, then
 * start them. Most go through start, which ignores a null context, adds FLAG_ACTIVITY_NEW_TASK
 * when the context is not an Activity, and closes the calling Activity when isFinish is true. A
 * few instead return a Fragment for the caller to show, set a result without starting anything, or
 * start for a result so the answer comes back to onActivityResult. toView maps numeric page ids,
 * including ones sent from H5 pages, onto these helpers or directly onto screens.
 */
package com.raltevia.eshop.common.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.m.chat.HttpExt;
import com.raltevia.eshop.m.http.HttpCustomer;
import com.raltevia.eshop.m.http.HttpOrder;
import com.raltevia.eshop.m.http.angel.HttpAddress;
import com.raltevia.eshop.m.http.business.HttpDesignStore;
import com.raltevia.eshop.m.http.microshop.HttpProdectManageItem;
import com.raltevia.eshop.m.http.orders.HttpNewOrderDetails;
import com.raltevia.eshop.m.http.store.HttpOrderComments;
import com.raltevia.eshop.m.http.store.service.HttpServiceStoreInfo;
import com.raltevia.eshop.m.otherbean.Video;
import com.raltevia.eshop.vp.common.PageType;
import com.raltevia.eshop.vp.common.WebUrl;
import com.raltevia.eshop.vp.common.Fragment.YMShareDialog;
import com.raltevia.eshop.vp.common.present.ValidPresenter;
import com.raltevia.eshop.vp.h5.BaseWebViewActivity;
import com.raltevia.eshop.vp.h5.WebParams;
import com.raltevia.eshop.vp.im.ChartRoomActivity;
import com.raltevia.eshop.vp.main.HomeActivity;
import com.raltevia.eshop.vp.main.SimpleFragmentActivity;
import com.raltevia.eshop.vp.main.login.LoginActivity;
import com.raltevia.eshop.vp.main.login.TelLoginActivity;
import com.raltevia.eshop.vp.main.login.TelRegisterActivity;
import com.raltevia.eshop.vp.makeorder.MakeOrderActivity;
import com.raltevia.eshop.vp.makeorder.cart.MakeCartOrderActivity;
import com.raltevia.eshop.vp.marketingtools.membershipcard.CardRechargeActivity;
import com.raltevia.eshop.vp.marketingtools.membershipcard.cardtypecomment.CardTypeDetailActivity;
import com.raltevia.eshop.vp.marketingtools.membershipcard.merbercard.PerfectCardsActivity;
import com.raltevia.eshop.vp.me.address.AddAddressActivity;
import com.raltevia.eshop.vp.me.coupon.MeCouponFragment;
import com.raltevia.eshop.vp.me.design.BindPhoneFragment;
import com.raltevia.eshop.vp.me.design.NickNameActivity;
import com.raltevia.eshop.vp.me.design.SetHeadImageActivity;
import com.raltevia.eshop.vp.me.message.MessageDetailsActivity;
import com.raltevia.eshop.vp.microshop.incomemanager.IncomeManagerFragment;
import com.raltevia.eshop.vp.microshop.sellmanage.SellManagerActivity;
import com.raltevia.eshop.vp.neworder.comment.NewOrderCommentsActivity;
import com.raltevia.eshop.vp.neworder.makeorder.OrderModer;
import com.raltevia.eshop.vp.neworder.orderdetail.NewOrderDetailPresent;
import com.raltevia.eshop.vp.neworder.ordermain.OrderNormalActivity;
import com.raltevia.eshop.vp.productdetail.ProductDetailActivity;
import com.raltevia.eshop.vp.productdetail.shopping.ShoppingProductDetailActivity;
import com.raltevia.eshop.vp.productdetail.video.FullVideoActivity;
import com.raltevia.eshop.vp.store.StoreIndexActivity;
import com.raltevia.eshop.vp.store.StoreParams;
import com.raltevia.eshop.vp.x5.BaseX5WebViewActivity;
import com.raltevia.library.base.app.LogStw;
import com.raltevia.library.tools.app.ActivityChangeUtil;
import com.raltevia.library.tools.app.ToastTool;

import java.io.File;
import java.util.HashMap;

/**
 * 应用内页面跳转。
 * 各方法最后的 boolean 参数 isFinish：跳转后是否关闭当前页面（context 为 Activity 时）。
 */
public class StwActivityChangeUtil extends ActivityChangeUtil {

    /** 绑定手机页面的请求码，结果由 stwEvent(0x87, resultCode) 转交 */
    public static final int REQUEST_BIND_PHONE = 0x87;
    /** 拍照的请求码 */
    public static final int REQUEST_TAKE_PICTURE = 100;

    /**
     * Android requires FLAG_ACTIVITY_NEW_TASK when starting from a context that is not an
     * Activity, such as the application context.
     */
    private static void start(Context context, Intent intent, boolean isFinish) {
        if (context == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // isFinish is ignored for non-Activity contexts, since there is no screen to close.
        if (isFinish && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public static void toNextActivity(Context context, Class<?> cls, boolean isFinish) {
        start(context, new Intent(context, cls), isFinish);
    }

    public static void toNextActivityAndFinish(Activity activity, Class<?> cls) {
        toNextActivity(activity, cls, true);
    }

    /** 拨打电话（打开拨号盘） */
    public static void call(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        // ACTION_DIAL only opens the dialer with the number filled in; the user places the call,
        // so no call permission is needed. Empty numbers are ignored.
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim())), false);
    }

    /** 回到首页的某个 tab，并清空页面栈 */
    public static void toHomeClear(Context context, int tab) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("nowHome", tab);
        // CLEAR_TASK together with NEW_TASK removes every screen in the task, so HomeActivity
        // becomes the only one; the tab index travels as "nowHome". This bypasses start, so
        // context must be non-null and there is no isFinish.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    // ------------------------------ 商品 ------------------------------

    public static void goToProductDetailActivity(Context context, String productId) {
        // Opens without the spec picker and keeps the current screen.
        goToProductDetailActivity(context, productId, false, false);
    }

    /**
     * @param index 打开后直接切换到的页签，例如 {@link ProductDetailActivity#INDEX_MATERIAL}
     */
    public static void goToProductDetailActivity(Context context, String productId, String index) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("product_id", productId);
        // This overload sends only "index", while the boolean overloads send only "showSku", so
        // the target receives just the extra its overload sets.
        intent.putExtra("index", index);
        start(context, intent, false);
    }

    /**
     * @param showSku 打开后直接弹出规格选择
     */
    public static void goToProductDetailActivity(Context context, String productId, boolean showSku) {
        goToProductDetailActivity(context, productId, showSku, false);
    }

    public static void goToProductDetailActivity(Context context, String productId, boolean showSku, boolean isFinish) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("product_id", productId);
        intent.putExtra("showSku", showSku);
        start(context, intent, isFinish);
    }

    /** 团购商品详情 */
    public static void goToShoppingProductDetailActivity(Context context, String productId, String activityId) {
        goToShoppingProductDetailActivity(context, productId, false, activityId);
    }

    public static void goToShoppingProductDetailActivity(Context context, String productId, boolean isShowShare, String activityId) {
        Intent intent = new Intent(context, ShoppingProductDetailActivity.class);
        intent.putExtra("product_id", productId);
        intent.putExtra("isShowShare", isShowShare);
        intent.putExtra("activity_id", activityId);
        start(context, intent, false);
    }

    /** 分享商品到微信的弹窗 */
    public static Fragment shareProduct2Weixin(HttpProdectManageItem item) {
        // The H5 product URL is filled with the product id and then the current customer's id. The
        // dialog gets the name, a price line with current and original price, the image and that
        // URL. The returned Fragment is not shown here.
        String shareUrl = String.format(WebUrl.H5_PRODUCT_URL, item.getProduct_id(), Config.getCustomer_id());
        return YMShareDialog.newInstance(item.getName(),
                String.format("优惠价：%s元;　市场价：%s元", item.getPrice(), item.getOriginal_price()),
                item.getImage(),
                shareUrl);
    }

    public static void toFullVideoActivity(Context context, Video video, boolean isFinish) {
        Intent intent = new Intent(context, FullVideoActivity.class);
        intent.putExtra("video", video);
        start(context, intent, isFinish);
    }

    // ------------------------------ 店铺 ------------------------------

    /** 先取店铺资料，再打开店铺首页 */
    public static void toStoreIndexActivity(final Context context, final StoreParams params, final boolean isFinish) {
        if (params == null) {
            return;
        }
        // The store page opens only after the store check delivers its result through ok. A null
        // result, or one without store_introduce, opens nothing, and isFinish then has no effect.
        ValidPresenter.newInstance().IsTemplateStore(context, params, new ValidPresenter.IsTemplateStoreBack() {
            @Override
            public void ok(HttpServiceStoreInfo serviceStoreInfo) {
                if (serviceStoreInfo == null || serviceStoreInfo.getStore_introduce() == null) {
                    return;
                }
                Intent intent = new Intent(context, StoreIndexActivity.class);
                intent.putExtra("store_info", serviceStoreInfo);
                intent.putExtra("store_params", params);
                start(context, intent, isFinish);
            }
        });
    }

    // ------------------------------ 订单 ------------------------------

    public static void toMakeOrderActivity(Context context, OrderModer orderModer, boolean isFinish) {
        Intent intent = new Intent(context, MakeOrderActivity.class);
        intent.putExtra("orderModer", orderModer);
        start(context, intent, isFinish);
    }

    /** 购物车结算 */
    public static void toMakeCarOrderActivity(Context context, String cartIds, boolean isFinish) {
        Intent intent = new Intent(context, MakeCartOrderActivity.class);
        intent.putExtra("ids", cartIds);
        start(context, intent, isFinish);
    }

    /**
     * 我的订单
     *
     * @param statue 页签：0 全部，1 待付款，2 待发货，3 待收货，4 已完成
     */
    public static void toAngelOrderMainActivity(Context context, int statue, boolean isFinish) {
        toAngelOrderMainActivity(context, statue, false, isFinish);
    }

    /**
     * @param clearTop 已打开的订单列表移到最前（其上的页面关闭），并切换到 statue 页签
     */
    public static void toAngelOrderMainActivity(Context context, int statue, boolean clearTop, boolean isFinish) {
        Intent intent = new Intent(context, OrderNormalActivity.class);
        intent.putExtra("statue", statue);
        if (clearTop) {
            // CLEAR_TOP closes the screens above an existing order list. With SINGLE_TOP that
            // instance is kept and gets the intent in onNewIntent instead of being recreated, so
            // it must read "statue" there too.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        start(context, intent, isFinish);
    }

    /** 待付款订单 */
    public static void toOrderMainReadyPayActivity(Context context, boolean isFinish) {
        // Passes the enum position as the tab index, so the order of the OrderStatus constants
        // must match the tab order.
        toAngelOrderMainActivity(context, OrderNormalActivity.OrderStatus.READY_PAY.ordinal(), true, isFinish);
    }

    /** 订单详情页面（由调用方 addFragment） */
    public static Fragment toOrderDetailFragment(Context context, String orderId, String storeId, String role) {
        HashMap<String, String> params = new HashMap<>();
        // role is sent under the key "type", next to order_id and store_id.
        params.put("order_id", orderId);
        params.put("store_id", storeId);
        params.put("type", role);
        return NewOrderDetailPresent.newInstance(params);
    }

    public static void toNewOrderCommentsActivity(Activity activity, HttpOrderComments comments, boolean isFinish) {
        Intent intent = new Intent(activity, NewOrderCommentsActivity.class);
        intent.putExtra("httpOrderComments", comments);
        start(activity, intent, isFinish);
    }

    // ------------------------------ 地址 ------------------------------

    /** 新增收货地址（没有已有的地址，address 为空串） */
    public static void toAddAddressActivity(Context context, String address, boolean isFinish, boolean fromOrder) {
        // The cast picks the HttpAddress overload; a bare null would match both four-argument
        // overloads and not compile. The target then gets a null "address" extra.
        toAddAddressActivity(context, (HttpAddress) null, isFinish, fromOrder);
    }

    /** 编辑收货地址 */
    public static void toAddAddressActivity(Context context, HttpAddress address, boolean isFinish, boolean fromOrder) {
        Intent intent = new Intent(context, AddAddressActivity.class);
        intent.putExtra("address", address);
        intent.putExtra("from_order", fromOrder);
        start(context, intent, isFinish);
    }

    public static void toAddAddressActivity(Context context, HttpAddress address, boolean isFinish) {
        // fromOrder defaults to true here.
        toAddAddressActivity(context, address, isFinish, true);
    }

    /** 把选中的地址交回下单页面（onActivityResult 读 "httpAddress"） */
    public static void toAddOrderActivity(Activity activity, int resultCode, HttpAddress address, boolean isFinish) {
        Intent intent = new Intent();
        intent.putExtra("httpAddress", address);
        // Only sets the result, which reaches the caller's onActivityResult once this activity
        // finishes. With isFinish false, the caller waits until this screen closes some other way.
        activity.setResult(resultCode, intent);
        if (isFinish) {
            activity.finish();
        }
    }

    // ------------------------------ 我的 ------------------------------

    /** 绑定手机号，结果（1 已绑定，0 未绑定）回到 stwEvent(0x87, resultCode) */
    public static void toBindPhone(StwMvpView view) {
        if (view == null) {
            return;
        }
        // The request is started from the component whose onActivityResult should receive it: a
        // Fragment view first, then an Activity view, then the fragment the view exposes. If none
        // applies, nothing opens.
        if (view instanceof Fragment) {
            Fragment fragment = (Fragment) view;
            fragment.startActivityForResult(new Intent(fragment.getActivity(), BindPhoneFragment.class), REQUEST_BIND_PHONE);
        } else if (view instanceof Activity) {
            Activity activity = (Activity) view;
            activity.startActivityForResult(new Intent(activity, BindPhoneFragment.class), REQUEST_BIND_PHONE);
        } else if (view.getFragment() != null) {
            Fragment fragment = view.getFragment();
            fragment.startActivityForResult(new Intent(fragment.getActivity(), BindPhoneFragment.class), REQUEST_BIND_PHONE);
        }
    }

    /**
     * @param type 0 昵称，1 性别，2 个人介绍
     */
    public static void toNickNameActivity(Activity activity, int type, boolean isFinish) {
        Intent intent = new Intent(activity, NickNameActivity.class);
        intent.putExtra("type", type);
        start(activity, intent, isFinish);
    }

    /** 修改头像（用户）或店铺 logo（店铺） */
    public static void toSetHeadImageActivity(Activity activity, HttpCustomer customer, HttpDesignStore designStore, boolean isFinish) {
        Intent intent = new Intent(activity, SetHeadImageActivity.class);
        // Each extra is added only when present, so the target can tell an avatar edit from a
        // store logo edit by which key exists.
        if (customer != null) {
            intent.putExtra("httpCustomer", customer);
        }
        if (designStore != null) {
            intent.putExtra("httpDesignStore", designStore);
        }
        start(activity, intent, isFinish);
    }

    public static void toMessageDetailsActivity(Activity activity, String logId, String id, String tag) {
        Intent intent = new Intent(activity, MessageDetailsActivity.class);
        intent.putExtra("log_id", logId);
        intent.putExtra("id", id);
        intent.putExtra("tag", tag);
        start(activity, intent, false);
    }

    /** 某位用户的集盒微店 */
    public static void toOtherActivity(Context context, String customerId, boolean isFinish) {
        // An empty customer id opens nothing.
        if (TextUtils.isEmpty(customerId)) {
            return;
        }
        toWebViewActivity(context, String.format(WebUrl.H5_MICRO_SHOP, customerId), isFinish);
    }

    // ------------------------------ 会员卡 ------------------------------

    public static void toCardTypeDetailActivity(Context context, String cardId, boolean isFinish) {
        Intent intent = new Intent(context, CardTypeDetailActivity.class);
        intent.putExtra("card_id", cardId);
        start(context, intent, isFinish);
    }

    /** 激活会员卡 */
    public static void toPerfectCardsActivity(Context context, String cardId, boolean isFinish) {
        Intent intent = new Intent(context, PerfectCardsActivity.class);
        intent.putExtra("card_id", cardId);
        start(context, intent, isFinish);
    }

    /** 会员卡充值 */
    public static void toCardRechargeActivity(Context context, String cardId, String storeId, boolean isFinish) {
        Intent intent = new Intent(context, CardRechargeActivity.class);
        intent.putExtra("card_id", cardId);
        intent.putExtra("store_id", storeId);
        start(context, intent, isFinish);
    }

    /** 会员卡续费：与充值同一页面，可选金额/次数由服务端按卡类型给出 */
    public static void toCardRenewActivity(Context context, String cardId, String storeId, boolean isFinish) {
        // Uses the same screen and extras as recharge, so the intent alone does not distinguish a
        // renewal from a recharge.
        toCardRechargeActivity(context, cardId, storeId, isFinish);
    }

    /** 购买会员卡（会员卡商品的 H5 页面） */
    public static void toCardBuyActivity(Context context, String customerId, String productId, boolean isFinish) {
        // The format arguments go product id first, then customer id, the reverse of the parameter
        // order.
        toWebViewActivity(context, String.format(WebUrl.BUY_CARD, productId, customerId), isFinish);
    }

    // ------------------------------ H5 ------------------------------

    public static void toWebViewActivity(Context context, String url) {
        toWebViewActivity(context, url, false);
    }

    /**
     * Used by the helpers here that pass isFinish through; outside this class only the
     * two-argument form, which keeps the caller open, can be called.
     */
    private static void toWebViewActivity(Context context, String url, boolean isFinish) {
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        intent.putExtra("url", url);
        start(context, intent, isFinish);
    }

    /** 按 WebParams 的 page_type 打开 H5 页面 */
    public static void toGatherDetailActivity(Context context, WebParams params, boolean isFinish) {
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        // The target reads its page settings from "web_params" instead of a plain "url".
        intent.putExtra("web_params", params);
        start(context, intent, isFinish);
    }

    /** 用 X5 内核的页面打开网址 */
    public static void toX5WebViewActivity(Context context, String url) {
        Intent intent = new Intent(context, BaseX5WebViewActivity.class);
        intent.putExtra("url", url);
        start(context, intent, false);
    }

    // ------------------------------ 聊天 ------------------------------

    /** 就订单联系商家 */
    public static void toChartRoomActivity(Context context, HttpNewOrderDetails details, boolean isFinish) {
        Gson gson = new Gson();
        // Round-trips through JSON to turn the order details into an HttpOrder. Fields whose JSON
        // names match are copied; the rest are dropped or left at their defaults.
        HttpOrder order = gson.fromJson(gson.toJson(details), HttpOrder.class);
        Intent intent = new Intent(context, ChartRoomActivity.class);
        intent.putExtra("chat_type", HttpExt.CHAT_TYPE_SINGLE);
        intent.putExtra("order", order);
        start(context, intent, isFinish);
    }

    /** 打开一条会话 */
    public static void toChartRoomActivity(Context context, HttpExt ext, boolean isFinish) {
        Intent intent = new Intent(context, ChartRoomActivity.class);
        // ext must be non-null, since its chat type is read here.
        intent.putExtra("chat_type", ext.getChat_type());
        intent.putExtra("ext", ext);
        start(context, intent, isFinish);
    }

    // ------------------------------ 相机 ------------------------------

    /**
     * 拍照，照片存到 path，结果回到 fragment 的 onActivityResult(100, ...)
     *
     * @return 照片的 Uri，没有相机时为 null
     */
    public static Uri toTakePicture(Fragment fragment, String path) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // fragment must be attached, since getActivity is used. When no app handles image capture,
        // this shows a toast and returns null, which callers must check.
        if (intent.resolveActivity(fragment.getActivity().getPackageManager()) == null) {
            ToastTool.showToast(fragment.getActivity(), "未找到相机", Toast.LENGTH_SHORT);
            return null;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            // Creates missing parent folders so the camera app has a folder to write the file
            // into.
            file.getParentFile().mkdirs();
        }
        // With EXTRA_OUTPUT the camera writes to this file, so the caller keeps the returned Uri
        // to find the photo in onActivityResult.
        Uri uri = Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        fragment.startActivityForResult(intent, REQUEST_TAKE_PICTURE);
        return uri;
    }

    // ------------------------------ 页面编号 ------------------------------

    /**
     * 打开页面编号（{@link PageType}，以及 H5 页面传来的编号）对应的页面
     *
     * @param bundle 传给目标页面的参数，可为 null
     */
    public static void toView(Activity activity, int pageId, Bundle bundle, boolean isFinish) {
        if (activity == null) {
            return;
        }
        // The caller's bundle is used as is, not copied, and some cases below add keys to it.
        Bundle args = bundle == null ? new Bundle() : bundle;
        Intent intent = null;
        switch (pageId) {
            case PageType.PAGE_MALL_INDEX:
            case PageType.PAGE_DETAIL_WEBVIEW:
                // Clears the whole task and opens the first home tab, so isFinish is not needed.
                toHomeClear(activity, 0);
                return;
            case PageType.PAGE_CLOSE_WEBVIEW:
                // Only closes the current screen, whatever isFinish is.
                activity.finish();
                return;
            case PageType.PAGE_ORDER_LIST:
                // A missing "statue" reads as 0, the all-orders tab.
                toAngelOrderMainActivity(activity, args.getInt("statue"), isFinish);
                return;
            case PageType.PAGE_ME_BIND_PHONE:
                intent = new Intent(activity, BindPhoneFragment.class);
                // Started for a result so the answer returns to this activity. It returns before
                // the isFinish step, so the activity stays open to receive it.
                activity.startActivityForResult(intent, REQUEST_BIND_PHONE);
                return;
            case PageType.Page_CouponList:
                // gotoFragmentActivity starts its own screen and leaves intent null, so only the
                // isFinish step below runs.
                SimpleFragmentActivity.gotoFragmentActivity(activity, MeCouponFragment.class, args);
                break;
            case PageType.PAGE_TEL_REGISTER:
                intent = new Intent(activity, TelRegisterActivity.class);
                break;
            case PageType.PAGE_TEL_LOGIN:
                intent = new Intent(activity, TelLoginActivity.class);
                break;
            case PageType.PAGE_LOGIN_HOME:
                intent = new Intent(activity, LoginActivity.class);
                break;
            case PageType.PAGE_PRODUCT_DETAIL:
                intent = new Intent(activity, ProductDetailActivity.class);
                break;
            case PageType.PAGE_SELL_MANAGER_LIST:
                // 销售管理列表，"statue"/"index" 为打开的页签
                if (!args.containsKey("index") && args.containsKey("statue")) {
                    // Runs only when "statue" is given without "index". For example, {statue: 2}
                    // becomes {statue: 2, index: 2}; an explicit index wins.
                    args.putInt("index", args.getInt("statue"));
                }
                intent = new Intent(activity, SellManagerActivity.class);
                break;
            case PageType.PAGE_INCOME_MANAGER:
                SimpleFragmentActivity.gotoFragmentActivity(activity, IncomeManagerFragment.class, args);
                break;
            case PageType.PAGE_WEIDIAN_BRAND_STORE: {
                // The store page opens later, through the check in toStoreIndexActivity, which
                // applies isFinish itself; that is why this case returns early.
                StoreParams params = new StoreParams();
                params.setBid(args.getString("bid"));
                params.setStore_id(args.getString("store_id"));
                toStoreIndexActivity(activity, params, isFinish);
                return;
            }
            case PageType.PAGE_ONE_YUAN_GAME_DETAIL:
                intent = new Intent(activity, BaseWebViewActivity.class);
                // The URL is placed in args under "url" and reaches the web page as an extra. Its
                // four values are the product, activity and game ids and the current customer id;
                // a missing one is formatted as the text null.
                args.putString("url", String.format(WebUrl.URL_ONE_PRICE_GAME_DETAIL, args.getString("product_id"),
                        args.getString("activity_id"), args.getString("game_id"), Config.getCustomer_id()));
                break;
            case PageType.WEBPAGE_ABOUT_GATHER1:
            case PageType.WEBPAGE_ABOUT_GATHER2:
            case PageType.WEBPAGE_ABOUT_GATHER3:
            case PageType.WEBPAGE_ABOUT_GATHER4:
            case PageType.WEBPAGE_INVITE_MERCHANT_TAG:
            case PageType.WEBPAGE_SELL_COUNT_HTML:
            case PageType.WEBPAGE_CHART_VIEWS_HTML:
            case PageType.WEBPAGE_ABOUNT_CERT:
            case PageType.WEBPAGE_ABOUNT_WEIDIAN_PROTOCOL:
            case PageType.WEBPage_CREATE_POSTER_TAG:
            case PageType.WEBPAGE_MY_GRADE:
            case PageType.WEBPAGE_MY_LOTTERY:
            case PageType.WEBPAGE_MY_GROP:
            case PageType.WEBPAGE_MY_INTEGRATION:
            case PageType.WEBPage_ONE_PRICE_REGULAR:
            case PageType.WEBPage_ONE_PRICE_CACL:
            case PageType.WEBPage_MARKET_ACTIVITY:
            case PageType.WEBPAGE_H5_SPECIAL: {
                // Reuses WebParams passed by the caller, or a blank one, and stamps pageId as its
                // page type so one web screen serves all these ids.
                WebParams params = (WebParams) args.getSerializable("web_params");
                if (params == null) {
                    params = new WebParams();
                }
                params.setPage_type(pageId);
                args.putSerializable("web_params", params);
                intent = new Intent(activity, BaseWebViewActivity.class);
                break;
            }
            default:
                // Unknown ids only log; the current screen stays open even when isFinish is true.
                LogStw.e("toView", "没有对应的页面：" + pageId);
                return;
        }
        if (intent != null) {
            // Every key in args, including those added above, travels as an extra.
            intent.putExtras(args);
            activity.startActivity(intent);
        }
        // Reached by the intent cases and the two gotoFragmentActivity cases; the early returns
        // above skip it.
        if (isFinish) {
            activity.finish();
        }
    }
}
