/*
 * Robolectric tests that drive the product detail screens the way a user does, through the shared
 * AppRun helper. Each test logs a customer in, starts the app with StartApp.start, opens a product
 * detail or group-buy detail, and waits with run.until for asynchronous answers before asserting.
 * Checks cover visible texts, layout positions, toasts, dialogs and fragments found in the
 * activity's support fragment manager, the next intent the activity started, and rows in the
 * server's data tables. One AppRun belongs to each test and is stopped after it.
 */
package com.raltevia.eshop;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.JsonObject;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.otherbean.Video;
import com.raltevia.eshop.ui.imagelist.SquareImageListLayout;
import com.raltevia.eshop.vp.common.Fragment.ShowBigImageFragment;
import com.raltevia.eshop.vp.common.Fragment.YMShareDialog;
import com.raltevia.eshop.vp.makeorder.MakeOrderActivity;
import com.raltevia.eshop.vp.makeorder.MakeOrderDialogFragment;
import com.raltevia.eshop.vp.microshop.collage.CollageManagerActivity;
import com.raltevia.eshop.vp.neworder.makeorder.OrderModer;
import com.raltevia.eshop.vp.productdetail.ProductDetailActivity;
import com.raltevia.eshop.vp.productdetail.label.Move2LabelFragment;
import com.raltevia.eshop.vp.productdetail.material.ProxyProductSourceFragment;
import com.raltevia.eshop.vp.productdetail.shopping.ShoppingProductDetailActivity;
import com.raltevia.eshop.vp.productdetail.skubatch.SkuBatchDialogFragment;
import com.raltevia.eshop.vp.productdetail.video.FullVideoActivity;
import com.raltevia.eshop.vp.store.StoreIndexActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Product detail: spec choice, cart and buy, agents, share and big images, material, group-buy detail, video. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class ProductDetailTest {
    /**
     * JUnit builds a new instance of the class for each test method, so every test gets its own
     * AppRun and shares no state with the others.
     */
    private final AppRun run = new AppRun();

    @After
    public void stop() {
        run.stop();
    }

    /** Logs a customer in, starts the app and opens a product as the app's lists do. */
    private ProductDetailActivity detail(String phone, String password, String productId) {
        // Login comes before the app starts; every helper in the class keeps this order.
        run.login(phone, password);
        Activity home = StartApp.start(run);
        StwActivityChangeUtil.goToProductDetailActivity(home, productId);
        // follow() hands back the activity just started; the cast throws ClassCastException if the
        // navigation led to another screen.
        ProductDetailActivity detail = (ProductDetailActivity) run.follow();
        // Waiting for non-null details means callers can read texts and tap buttons that depend on
        // the loaded product.
        run.until(() -> detail.getDetails() != null);
        return detail;
    }

    /**
     * Returns the first fragment that is an instance of type, subclasses included. Only fragments
     * added to the activity's own manager are searched, not child fragments, and null means none
     * is attached, which tests use to see that a dialog closed.
     */
    private static <T extends Fragment> T fragment(Activity a, Class<T> type) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Taps a spec option of the buy dialog (first spec group). */
    private static void chooseSpec(MakeOrderDialogFragment dialog, int option) {
        RecyclerView specs = (RecyclerView) dialog.getView().findViewById(R.id.fragment_recyclerView);
        // Takes the last row currently laid out in the spec list, then indexes into that row's
        // option views; an index past the options makes getChildAt return null.
        ViewGroup options = (ViewGroup) specs.getChildAt(specs.getChildCount() - 1).findViewById(R.id.brand_layout);
        AppRun.tap(options.getChildAt(option));
    }

    private Intent next(Activity a) {
        // peekNextStartedActivity does not consume the intent, so repeated calls return the same
        // intent, or null while nothing has been started.
        return shadowOf(a).peekNextStartedActivity();
    }

    private List<JsonObject> cart(String customerId, String skuId) {
        // Both ids are compared as strings via getAsString, so a row matches whether its ids are
        // stored as numbers or text; an empty list means no cart row.
        return run.server.data.rows("carts", r -> customerId.equals(r.get("customer_id").getAsString()) && skuId.equals(r.get("sku_id").getAsString()));
    }

    @Test
    public void detailShowsTheProductAndItsStore() {
        ProductDetailActivity d = detail("13800000002", "654321", "1");
        List<String> texts = AppRun.texts(d);
        for (String t : new String[]{"赣南脐橙 新鲜当季", "¥39.90", "鲜果园旗舰店", "果肉饱满，酸甜多汁", "加入购物车", "立即购买"}) {
            // Each expected text must equal one whole text on screen, and the failure message
            // lists everything that was found.
            assertTrue(t + " in " + texts, texts.contains(t));
        }
        // The server's cart count is read once with the current token, then the badge is polled
        // until it shows that same string.
        String inCart = run.server.call("/v3/cart/sum", "token", com.raltevia.eshop.common.Config.getCurrToken()).get("count").getAsString();
        run.until(() -> inCart.equals(((TextView) d.findViewById(R.id.car_count)).getText().toString()));
        AppRun.tap(d.findViewById(R.id.store_layout));
        // The wait is needed because the store screen may be started after the tap returns.
        run.until(() -> next(d) != null);
        assertEquals(StoreIndexActivity.class.getName(), next(d).getComponent().getClassName());
    }

    @Test
    public void theTitleAndTheBottomBarStandAroundTheProduct() {
        ProductDetailActivity d = detail("13800000002", "654321", "1");
        View price = AppRun.textView(d, "¥39.90");
        // The title bar's bottom edge (its top plus its height) must not pass the price's top, so
        // the two cannot overlap on the tall w360dp-h1280dp screen.
        assertTrue(top(d.findViewById(R.id.title_left_layout)) + d.findViewById(R.id.title_left_layout).getHeight() <= top(price));
        // The buy button's top must sit at or below the price's bottom edge.
        assertTrue(top(AppRun.textView(d, "立即购买")) >= top(price) + price.getHeight());
    }

    private static int top(View v) {
        int[] at = new int[2];
        // getLocationOnScreen fills x at index 0 and y at index 1; only y is used.
        v.getLocationOnScreen(at);
        return at[1];
    }

    @Test
    public void theBuyDialogWithItsSpecsShowsNoEmptyState() {
        ProductDetailActivity d = detail("13800000002", "654321", "1");
        AppRun.tap(d.findViewById(R.id.button_left_layout));
        RecyclerView specs = (RecyclerView) fragment(d, MakeOrderDialogFragment.class).getView().findViewById(R.id.fragment_recyclerView);
        // Waits until the spec list is visible and has rows, so the empty-state check is not
        // passed merely because nothing has loaded yet.
        run.until(() -> specs.isShown() && specs.getChildCount() > 0);
        assertFalse(AppRun.texts(d).contains("暂无内容"));
    }

    @Test
    public void addToCartNeedsASpecThenTheCartHoldsIt() {
        ProductDetailActivity d = detail("13800000002", "654321", "1");
        AppRun.tap(d.findViewById(R.id.button_left_layout));
        MakeOrderDialogFragment dialog = fragment(d, MakeOrderDialogFragment.class);
        // Confirming with no spec chosen must only raise the toast; the cart for customer 2 and
        // sku 2 stays empty.
        AppRun.tap(dialog.getView().findViewById(R.id.add_car_ensure));
        assertEquals("请选择一个完整的规格！", ShadowToast.getTextOfLatestToast());
        assertTrue(cart("2", "2").isEmpty());
        chooseSpec(dialog, 1);
        // Choosing option 1 brings up that sku's remaining-stock text before the second confirm.
        assertTrue(AppRun.texts(d).contains("(仅剩50件)"));
        AppRun.tap(dialog.getView().findViewById(R.id.add_car_ensure));
        run.until(() -> "添加成功，在购物车等你哦".equals(ShadowToast.getTextOfLatestToast()));
        // get(0) throws if no row was added; only the first matching row's quantity is checked.
        assertEquals("1", cart("2", "2").get(0).get("number").getAsString());
    }

    @Test
    public void buyNowChecksStockAndOpensCheckoutWithTheChosenSku() {
        ProductDetailActivity d = detail("13800000002", "654321", "1");
        AppRun.tap(d.findViewById(R.id.button_right_layout));
        MakeOrderDialogFragment dialog = fragment(d, MakeOrderDialogFragment.class);
        chooseSpec(dialog, 0);
        // One tap on plus takes the count from 1 to 2, which the order later carries.
        AppRun.tap(dialog.getView().findViewById(R.id.plus_bt));
        AppRun.tap(dialog.getView().findViewById(R.id.button_right_text));
        // Either a started activity or a closed dialog ends the wait; idling the looper 200 ms
        // then lets a delayed start happen before the intent is read.
        run.until(() -> next(d) != null || fragment(d, MakeOrderDialogFragment.class) == null);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Intent checkout = next(d);
        assertEquals(MakeOrderActivity.class.getName(), checkout.getComponent().getClassName());
        // The checkout reads the order from the "orderModer" serializable extra; its sku and count
        // must match option 0 and the two taps.
        OrderModer order = (OrderModer) checkout.getSerializableExtra("orderModer");
        assertEquals("1", order.getSku().getSku_id());
        assertEquals(2, order.getNumber());
    }

    @Test
    public void buyNowIsRefusedWhenTheStockRanOut() {
        ProductDetailActivity d = detail("13800000002", "654321", "2");
        AppRun.tap(d.findViewById(R.id.button_right_layout));
        MakeOrderDialogFragment dialog = fragment(d, MakeOrderDialogFragment.class);
        // Stock is set to zero only after the dialog opened, so the screen still showed stock and
        // the check on buying must meet the new value.
        run.server.data.first("skus", "sku_id", "3").addProperty("quantity", "0");
        AppRun.tap(dialog.getView().findViewById(R.id.button_right_text));
        run.until(() -> "该商品已售罄".equals(ShadowToast.getTextOfLatestToast()));
        // After the sold-out toast, 200 ms of looper time are given so that any late start would
        // show up in next(d).
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertNull(next(d));
        // the detail is asked again and shows the product sold out
        run.until(() -> AppRun.texts(d).contains("已售罄"));
    }

    @Test
    public void plusOnASoldOutProductKeepsTheCountAtZero() {
        // With product 8, plus must leave the count at 0 and the dialog must show the sold-out
        // text.
        ProductDetailActivity d = detail("13800000002", "654321", "8");
        AppRun.tap(d.findViewById(R.id.button_left_layout));
        View dialog = fragment(d, MakeOrderDialogFragment.class).getView();
        AppRun.tap(dialog.findViewById(R.id.plus_bt));
        assertEquals("0", ((TextView) dialog.findViewById(R.id.product_count_buy)).getText().toString());
        assertTrue(AppRun.texts(d).contains("已售罄"));
    }

    @Test
    public void partnerBecomesAgentAndFilesTheProductUnderALabel() {
        // Logging in with this partner account puts the agent button on the right, and tapping it
        // must open the label chooser.
        ProductDetailActivity d = detail("13800000001", "123456", "2");
        assertTrue(AppRun.texts(d).contains("我要代理"));
        AppRun.tap(d.findViewById(R.id.button_right_layout));
        run.until(() -> fragment(d, Move2LabelFragment.class) != null);
        assertTrue(AppRun.texts(d).contains("立即推广"));
        Move2LabelFragment labels = fragment(d, Move2LabelFragment.class);
        RecyclerView list = (RecyclerView) labels.getView().findViewById(R.id.flow_labels);
        // the add entry, "全部", then the partner's labels
        assertEquals("水果生鲜(0)", ((TextView) list.getChildAt(2).findViewById(R.id.adapter_label_item_text)).getText().toString());
        // Picks the first partner label and confirms; the agent row is polled until its label_id
        // becomes 1.
        AppRun.tap(list.getChildAt(2));
        AppRun.tap(labels.getView().findViewById(R.id.tv_sure));
        run.until(() -> "1".equals(agentRow("1", "2").get("label_id").getAsString()));
    }

    @Test
    public void partnerSeesTheBatchPricesOfASku() {
        ProductDetailActivity d = detail("13800000001", "123456", "1");
        RecyclerView skus = (RecyclerView) d.findViewById(R.id.product_desc_recycle);
        // The partner's second sku row has a detail link that opens the batch price dialog for
        // that sku.
        AppRun.tap(skus.getChildAt(1).findViewById(R.id.see_detail));
        run.until(() -> fragment(d, SkuBatchDialogFragment.class) != null);
        View batch = fragment(d, SkuBatchDialogFragment.class).getView();
        assertEquals("10斤装", ((TextView) batch.findViewById(R.id.sku_name)).getText().toString());
        // The first batch row's price is checked as formatted text with two decimals.
        assertEquals("10.00", ((TextView) ((RecyclerView) batch.findViewById(R.id.brand_recycle)).getChildAt(0).findViewById(R.id.get_price)).getText().toString());
    }

    @Test
    public void cancellingTheLabelChoiceLeavesTheAgentProductUnlabelled() {
        ProductDetailActivity d = detail("13800000001", "123456", "2");
        AppRun.tap(d.findViewById(R.id.button_right_layout));
        run.until(() -> fragment(d, Move2LabelFragment.class) != null);
        // Cancel must close the chooser, keep label_id empty and leave the detail open.
        AppRun.tap(fragment(d, Move2LabelFragment.class).getView().findViewById(R.id.iv_cancel));
        run.until(() -> fragment(d, Move2LabelFragment.class) == null);
        assertEquals("", agentRow("1", "2").get("label_id").getAsString());
        assertFalse(d.isFinishing());
    }

    @Test
    public void shareGoesToTheShareServiceAndImagesOpenFullSize() {
        ProductDetailActivity d = detail("13800000002", "654321", "1");
        AppRun.tap(d.findViewById(R.id.title_right_layout)); // a buyer's title shares
        YMShareDialog share = fragment(d, YMShareDialog.class);
        assertNotNull(share);
        // The share link carries the product path and agent_id 2.
        assertTrue(share.getArguments().getString("url").contains("/item/1?agent_id=2"));
        AppRun.tap(share.getView().findViewById(R.id.we_chat_layout));
        // Asserted right after the tap with no wait, so choosing a share target must close the
        // dialog synchronously.
        assertNull(fragment(d, YMShareDialog.class));
        SquareImageListLayout images = (SquareImageListLayout) d.findViewById(R.id.product_desc_imageview);
        AppRun.tap(images.getViewPager().getChildAt(0));
        ShowBigImageFragment big = fragment(d, ShowBigImageFragment.class);
        // Tapping the first pager image must pass both product image urls to the full-size viewer.
        assertEquals(2, big.getArguments().getStringArrayList("imageurls").size());
    }

    @Test
    public void theDescriptionPictureLoadsFromTheImageHostAndOpensLarge() {
        ProductDetailActivity d = detail("13800000002", "654321", "1");
        // the user scrolls down to the description, whose picture then loads
        RecyclerView list = (RecyclerView) d.findViewById(R.id.fragment_recyclerView);
        // Each check scrolls another 100 px, so the list moves down until the description
        // picture's view has been bound.
        run.until(() -> {
            list.scrollBy(0, 100);
            return d.findViewById(R.id.stw_pic_text_image) != null;
        });
        ImageView picture = (ImageView) d.findViewById(R.id.stw_pic_text_image);
        // A positive height shows that the picture was loaded and laid out, not merely bound.
        run.until(() -> picture.getHeight() > 0);
        AppRun.tap(picture);
        assertNotNull(fragment(d, ShowBigImageFragment.class));
    }

    @Test
    public void materialTabShowsTheMaterialAndSavesItsImages() {
        ProductDetailActivity d = detail("13800000001", "123456", "1");
        // Registers free space for the app's external files root and for external storage, so
        // storage checks made before saving find room.
        ShadowStatFs.registerStats(d.getExternalFilesDir(null).getParentFile(), 1000, 1000, 1000);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        AppRun.tap(d.findViewById(R.id.material));
        run.until(() -> AppRun.texts(d).contains("果肉饱满，酸甜多汁，欢迎转发推广"));
        AppRun.tap(fragment(d, ProxyProductSourceFragment.class).getView().findViewById(R.id.save_material));
        // The save ends in an AlertDialog; polling waits until it is the latest dialog and is
        // showing.
        run.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("文字已复制到手机粘贴板，图片 已保存至手机相册，快去分享吧~", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The latest toast holds the saved path after a fixed prefix; the file must exist with
        // some bytes.
        String saved = ShadowToast.getTextOfLatestToast().replace("文件保存位置：", "");
        assertTrue(saved, new File(saved).length() > 0);
        AppRun.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Nothing in the Robolectric package manager answers for WeChat by default, so the
        // positive button ends in the install toast.
        assertEquals("请先安装微信!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void materialVideoPlaysFullScreen() {
        // The material gets a relative video path before the detail opens; the player must receive
        // it joined to the server's url.
        run.server.data.first("products", "product_id", "1").getAsJsonObject("material").addProperty("video", "img/v1.mp4");
        ProductDetailActivity d = detail("13800000001", "123456", "1");
        AppRun.tap(d.findViewById(R.id.material));
        run.until(() -> d.findViewById(R.id.video_bot_play) != null && d.findViewById(R.id.video_bot_play).isShown());
        AppRun.tap(d.findViewById(R.id.video_bot_play));
        // Tapping play starts the full-screen player, which follow() returns.
        Activity player = run.follow();
        assertTrue(player instanceof FullVideoActivity);
        assertEquals(run.server.url() + "/img/v1.mp4", ((Video) player.getIntent().getSerializableExtra("video")).getUrl());
        VideoView video = (VideoView) player.findViewById(R.id.surfaceView);
        assertEquals(run.server.url() + "/img/v1.mp4", shadowOf(video).getVideoURIString());
        // the controls below the video: play and pause, then close
        AppRun.tap(player.findViewById(R.id.player_left_button));
        // The same left button toggles the video: the first tap starts it, the second pauses it.
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        AppRun.tap(player.findViewById(R.id.player_left_button));
        assertEquals(ShadowVideoView.PAUSE, shadowOf(video).getCurrentVideoState());
        AppRun.tap(player.findViewById(R.id.video_bot_close));
        // The close control must finish the player activity.
        assertTrue(player.isFinishing());
    }

    /** A customer opens product 3's group-buy detail as the app's navigation does. */
    private Activity groupBuyDetail(String phone, String password) {
        // Logs in, starts the app and opens the group-buy detail of product 3, passing "1" as the
        // second argument; the checkout order later carries activity id 1.
        run.login(phone, password);
        StwActivityChangeUtil.goToShoppingProductDetailActivity(StartApp.start(run), "3", "1");
        return run.follow();
    }

    @Test
    public void groupBuyDetailShowsJoinersAndJoinsThroughCheckout() {
        Activity d = groupBuyDetail("13800000002", "654321");
        assertTrue(d instanceof ShoppingProductDetailActivity);
        // Waits for both the join button and a joiner's name, since they may arrive from separate
        // answers.
        run.until(() -> AppRun.texts(d).contains("我要参团") && AppRun.texts(d).contains("阿芳"));
        assertTrue(AppRun.texts(d).contains("单独购买"));
        // A buyer must not see the management entry that a partner gets.
        assertFalse(AppRun.texts(d).contains("拼团管理"));
        GridView buttons = (GridView) d.findViewById(R.id.button);
        // The second grid button buys through the group buy; the intent is read without waiting,
        // so the start happens during the tap.
        AppRun.tap(buttons.getChildAt(1));
        OrderModer order = (OrderModer) next(d).getSerializableExtra("orderModer");
        assertEquals(MakeOrderActivity.class.getName(), next(d).getComponent().getClassName());
        assertEquals("1", order.getActivity_id());
        assertEquals("4", order.getSku().getSku_id());
    }

    @Test
    public void partnerOpensGroupBuyManagementFromTheGroupBuyDetail() {
        Activity d = groupBuyDetail("13800000001", "123456");
        run.until(() -> AppRun.texts(d).contains("拼团管理"));
        // For the partner, the first grid button is management and opens the group-buy manager.
        AppRun.tap(((GridView) d.findViewById(R.id.button)).getChildAt(0));
        assertEquals(CollageManagerActivity.class.getName(), next(d).getComponent().getClassName());
    }

    /** The stand-in's agent product row of a customer. */
    private JsonObject agentRow(String customerId, String productId) {
        // Returns the first row matching customer and product; get(0) throws
        // IndexOutOfBoundsException when no such agent row exists.
        return run.server.data.rows("agent_products", r -> customerId.equals(r.get("customer_id").getAsString())
                && productId.equals(r.get("product_id").getAsString())).get(0);
    }
}
