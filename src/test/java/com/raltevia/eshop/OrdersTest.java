/*
 * Robolectric tests that drive a customer's order screens, and one store's logistics screen,
 * through taps on the real views, then check the rows in run.server.data that the app changed.
 * Every test first gets an activity from orders, or logs in and starts the app itself. view, top
 * and tap then find text only on the layer the user sees, and sure confirms dialogs. The shared
 * run field holds the current activity; a test reassigns run.current after the activity is
 * recreated or after a returned result. albumWithOnePicture must run before pickPicture, because
 * pickPicture reads the album that the Album provider serves.
 */
package com.raltevia.eshop;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.Spinner;
import com.raltevia.albums.Picture;
import com.raltevia.eshop.vp.neworder.comment.NewOrderCommentsActivity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import org.robolectric.Robolectric;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import com.raltevia.eshop.common.zxing.StwCaptureActivity;
import com.raltevia.eshop.vp.main.SimpleFragmentActivity;
import com.raltevia.eshop.vp.neworder.logistics.ExpMainFragment;
import com.raltevia.eshop.vp.neworder.logistics.ExpMainPresenter;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import org.robolectric.shadows.ShadowActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.raltevia.eshop.m.http.HttpOrder;
import com.raltevia.eshop.vp.im.ChartRoomActivity;
import com.raltevia.eshop.vp.me.MeMainFragment;
import com.raltevia.eshop.vp.neworder.orderdetail.CustomerOrderDetailFragment;
import com.raltevia.eshop.vp.neworder.ordermain.OrderNormalActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders, order detail, logistics, a changed tracking number, refunds and reviews. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OrdersTest {
    /**
     * JUnit builds a new test-class instance for each test method, so every test gets its own
     * AppRun.
     */
    private final AppRun run = new AppRun();

    @After
    public void stop() {
        // JUnit calls this after each test, whether it passed or failed.
        run.stop();
    }

    /** Logs a customer in, starts the app, opens the Me tab and taps an order entry. */
    private Activity orders(String phone, String password, int entry) {
        // The login comes before StartApp.start, so the app starts with the customer already
        // logged in.
        run.login(phone, password);
        Activity home = StartApp.start(run);
        AppRun.tap(home.findViewById(R.id.home_toolbar_me));
        // The order entry is looked up only once MeMainFragment is among the visible fragments.
        run.until(() -> AppRun.visibleFragments(home).stream().anyMatch(f -> f instanceof MeMainFragment));
        AppRun.tap(home.findViewById(entry));
        // run.follow returns the screen the tap started; the type check fails a test early if an
        // entry opens some other screen.
        Activity list = run.follow();
        assertTrue(list instanceof OrderNormalActivity);
        return list;
    }

    /** The first shown text view that reads the text (of a pager, the page in sight). */
    private static TextView view(View root, String text) {
        // && binds tighter than ||, so a pager child is skipped only when its position differs
        // from the current item. With pages 0 to 4 and item 2 showing, pages 0, 1, 3 and 4 are
        // pruned with their whole subtrees, so text left on a hidden tab never matches.
        if (root.getVisibility() != View.VISIBLE || root.getParent() instanceof ViewPager && page(root) != ((ViewPager) root.getParent()).getCurrentItem()) {
            return null;
        }
        // The match is on the whole text, so a label that only contains the text is not found.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            // The search is depth-first in child order, so the first match in drawing order wins.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = view(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int page(View child) {
        try {
            // position is a non-public field of ViewPager.LayoutParams; reflection is the only way
            // the shown code reads a page's index.
            java.lang.reflect.Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            return position.getInt(child.getLayoutParams());
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test here rather than returning a wrong page.
            throw new IllegalStateException(e);
        }
    }

    /** What the user sees on top: the pages added over the screen, or the screen itself. */
    private View top() {
        // top reads run.current on each call, so it follows a reassigned current activity.
        ViewGroup added = run.current.findViewById(R.id.fragment_container);
        // The last child of the container was added last and is drawn above the others. With no
        // container, or an empty one, the whole window is searched.
        return added != null && added.getChildCount() > 0 ? added.getChildAt(added.getChildCount() - 1) : run.current.getWindow().getDecorView();
    }

    private void tap(String text) {
        // The condition only checks for the view; the lookup is repeated because the lambda's
        // result is not kept.
        run.until(() -> view(top(), text) != null);
        // a touch goes to the nearest view that listens for clicks
        View v = view(top(), text);
        // If no ancestor has a click listener, the climb stops at the root view and taps it.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        AppRun.tap(v);
    }

    /** The topmost clickable view at (x, y) of the window: a finger there touches it, through the views above that take no touches. */
    private static View touched(View v, int x, int y) {
        int[] at = new int[2];
        // Window coordinates let views at any depth be compared with the same x and y.
        v.getLocationInWindow(at);
        // Bounds are half-open. A view at x 100 with width 50 covers 100 to 149, so x 150 misses
        // it.
        if (!v.isShown() || x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) {
            return null;
        }
        // Children are walked from the last index down, because later children are drawn over
        // earlier ones. For a plain view the loop starts at -1 and never runs.
        for (int i = v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() - 1 : -1; i >= 0; i--) {
            View found = touched(((ViewGroup) v).getChildAt(i), x, y);
            if (found != null) {
                return found;
            }
        }
        // A view that is not clickable, with no clickable child under the point, returns null, so
        // the caller goes on to the siblings beneath it.
        return v.isClickable() ? v : null;
    }

    /** Presses the latest dialog's sure button. */
    private void sure() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        // The cast fails for any dialog that is not a support AlertDialog.
        AppRun.tap(((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private JsonObject order(String id) {
        // Returns the first row of the orders table whose order_id equals id.
        return run.server.data.first("orders", "order_id", id);
    }

    private static String str(JsonObject row, String key) {
        // Gson's get returns null for a missing key, so a missing column fails with a
        // NullPointerException.
        return row.get(key).getAsString();
    }

    @Test
    public void myOrdersByStatusWithTheirRowActions() {
        Activity list = orders("13800000002", "654321", R.id.fragment_me_allorder_ll);
        run.until(() -> AppRun.texts(list).contains("智利车厘子 2斤装"));
        // 角标：待付款 2，待发货 2，待收货 2，已完成 1；一单拼团中
        assertEquals("[全部, 待付款, 2, 待发货, 2, 待收货, 2, 已完成, 1]", AppRun.texts(list).subList(1, 10).toString());
        assertTrue(AppRun.texts(list).contains("拼团中"));
        assertEquals("1", ((TextView) list.findViewById(R.id.grop_title)).getText().toString());
        // 待付款 → 取消订单
        tap("待付款");
        tap("取消订单");
        sure();
        run.until(() -> "取消订单成功".equals(ShadowToast.getTextOfLatestToast()));
        // Order 3 is the one cancelled from 待付款; its stored status is asserted as "6".
        assertEquals("6", str(order("3"), "order_status_id"));
        // 待发货 → 提醒发货
        tap("待发货");
        tap("提醒发货");
        run.until(() -> "提醒发货成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", str(order("2"), "reminded"));
        // 待收货 → 确认收货：订单移到已完成页，可以评价
        tap("待收货");
        tap("确认收货");
        sure();
        run.until(() -> "订单确认收货成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("4", str(order("1"), "order_status_id"));
        tap("已完成");
        run.until(() -> AppRun.texts(list).contains("智利车厘子 2斤装") && AppRun.texts(list).contains("评价"));
        // 这笔订单的商品没了：刷新后它的一行不再留着车厘子
        run.server.data.delete("order_products", r -> "1".equals(str(r, "order_id")));
        tap("待收货");
        tap("已完成");
        run.until(() -> view(top(), "共0件商品") != null);
        assertNull(view(top(), "智利车厘子 2斤装"));
    }

    /** The list's screen is rebuilt (a turn of the phone); an order that waits for payment again shows when the user switches to 待付款. */
    @Test
    public void aRebuiltOrderListRefreshesTheTabSwitchedTo() {
        orders("13800000002", "654321", R.id.fragment_me_allorder_ll);
        run.until(() -> view(top(), "智利车厘子 2斤装") != null);
        // The activity is rebuilt; run.current must point at the new instance, because top and tap
        // read it.
        run.controller.recreate();
        run.current = run.controller.get();
        // the rebuilt 全部 and 待付款 pages have both loaded their orders
        run.until(() -> Collections.frequency(AppRun.texts(run.current), "会员卡充值") == 2);
        // The status is changed only after both pages have loaded, so 丝绒哑光口红 can appear under 待付款
        // only if switching to that tab fetches the orders again.
        order("2").addProperty("order_status_id", "1");
        tap("待付款");
        run.until(() -> view(top(), "丝绒哑光口红") != null);
    }

    @Test
    public void orderDetailCancelsDeletesHidesAndChats() {
        Activity list = orders("13800000002", "654321", R.id.fragment_me_allorder_ll);
        tap("赣南脐橙 新鲜当季");
        // Tapping a product's name opens the detail as a fragment over the list, not as a new
        // activity.
        run.until(() -> AppRun.visibleFragments(list).stream().anyMatch(f -> f instanceof CustomerOrderDetailFragment));
        run.until(() -> view(top(), "20240033330003") != null);
        // 匿名购买
        AppRun.tap(top().findViewById(R.id.is_private));
        run.until(() -> "1".equals(str(order("3"), "is_hiding")));
        // 联系商家：聊天室带着这笔订单
        AppRun.tap(top().findViewById(R.id.connect_service_layout));
        // The chat screen is not followed; only the intent that would start it is read.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChartRoomActivity.class.getName(), chat.getComponent().getClassName());
        // The order travels as a serialized HttpOrder, and its id must match the opened order, 3.
        assertEquals("3", ((HttpOrder) chat.getSerializableExtra("order")).getOrder_id());
        tap("取消订单");
        sure();
        run.until(() -> "6".equals(str(order("3"), "order_status_id")));
        tap("删除订单");
        sure();
        run.until(() -> "1".equals(str(order("3"), "deleted")));
        // 删除后回到列表，列表里不再有它
        run.until(() -> view(top(), "20240033330003") == null && view(top(), "赣南脐橙 新鲜当季") == null);
    }

    /** On a phone's height the order detail's freight row lies over the list's rows: a tap on its blank end stays on the detail. */
    @Test
    @Config(qualifiers = "h640dp")
    public void aTapOnABlankPartOfTheOrderDetailOpensNothingBeneathIt() {
        Activity list = orders("13800000002", "654321", R.id.fragment_me_allorder_ll);
        tap("赣南脐橙 新鲜当季");
        run.until(() -> view(top(), "20240033330003") != null);
        View detail = top();
        View freight = detail.findViewById(R.id.layout_freight_price);
        int[] at = new int[2];
        freight.getLocationInWindow(at);
        // The point is 7/8 of the way across the freight row and at its vertical middle. For a row
        // at x 0 and 400 wide, x is 350. touched starts from the whole window, so it returns
        // whatever a real finger would hit, either the detail's view or a list row beneath it.
        AppRun.tap(touched(list.getWindow().getDecorView(), at[0] + freight.getWidth() * 7 / 8, at[1] + freight.getHeight() / 2));
        // no order beneath opened over it, no screen started
        run.until(() -> top() == detail);
        assertEquals(1, AppRun.visibleFragments(list).stream().filter(f -> f instanceof CustomerOrderDetailFragment).count());
        // peek leaves the started-activity queue unchanged, so null means nothing was started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    /** The rows that only a merchant is shown (changed prices, fees, the goods' share) stay hidden in a buyer's order detail. */
    @Test
    public void aBuyersOrderDetailHidesTheMerchantsRows() {
        Activity list = orders("13800000002", "654321", R.id.fragment_me_allorder_ll);
        tap("赣南脐橙 新鲜当季");
        run.until(() -> AppRun.visibleFragments(list).stream().anyMatch(f -> f instanceof CustomerOrderDetailFragment) && view(top(), "20240033330003") != null);
        List<String> shown = AppRun.texts(list);
        // The expected value is an empty list printed as "[]", so a failure names exactly which
        // merchant labels leaked.
        assertEquals("[]", Stream.of("修改价格", "手续费金额", "商品比例").filter(shown::contains).collect(Collectors.toList()).toString());
    }

    /** A card order paid from the balance leads to the card's success page and from there to the card. */
    @Test
    public void aCardOrderPaidLeadsToTheCard() {
        // Both balance fields of customer 2 are raised before the list opens, so paying from the
        // balance can succeed.
        run.server.data.first("customers", "customer_id", "2").addProperty("money", "200.00");
        run.server.data.first("customers", "customer_id", "2").addProperty("usable_balance", "200.00");
        Activity list = orders("13800000002", "654321", R.id.fragment_me_allorder_ll_state_1);
        run.until(() -> view(top(), "会员卡充值") != null);
        View row = view(top(), "会员卡充值");
        // The climb stops at the direct child of the RecyclerView, the order's row, so the pay
        // button found next belongs to this order. It assumes the text lies inside a RecyclerView.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        AppRun.tap(row.findViewById(R.id.send_goods)); // 付款
        run.until(() -> list.findViewById(R.id.fragment_pay_layout_userjhb) != null);
        AppRun.tap(list.findViewById(R.id.fragment_pay_layout_userjhb)); // 余额
        AppRun.tap(list.findViewById(R.id.fragment_pay_layout__button));
        Activity done = run.follow();
        // The whole success sentence is compared, amounts included.
        run.until(() -> AppRun.texts(done).contains("已成功为鲜果园旗舰店-鲜果园储值卡充值100.00元，充值后的余额为230.00元。"));
        AppRun.tap(view(done.getWindow().getDecorView(), "查看会员卡"));
        Activity card = run.follow();
        run.until(() -> AppRun.texts(card).contains("¥230.00"));
    }

    @Test
    public void logisticsOfAParcelFromTheList() {
        // This entry opens the list on its 待收货 tab, the one whose rows offer 查看物流.
        Activity list = orders("13800000002", "654321", R.id.fragment_me_allorder_ll_state_3);
        run.until(() -> view(top(), "智利车厘子 2斤装") != null);
        tap("查看物流");
        // 一个包裹：运单号、状态、快递电话和轨迹
        run.until(() -> view(top(), "SF1234567890") != null);
        assertNotNull(view(top(), "运输中"));
        assertNotNull(view(top(), "95338"));
        assertNotNull(view(top(), "2024-05-02 09:00:00"));
    }

    @Test
    public void aStoreChangesAParcelsTrackingNumberTypedOrScanned() {
        // This test logs in a store account, not a customer.
        run.login("13800000001", "123456");
        Activity home = StartApp.start(run);
        // 商家订单的「查看物流」页：订单 7 由门店 1 发的中通快递
        SimpleFragmentActivity.gotoFragmentActivity(home, ExpMainFragment.class, ExpMainPresenter.newInstance("7", "store").getArguments());
        run.follow();
        run.until(() -> view(top(), "ZT2024042900") != null);
        tap("修改物流");
        // 快递公司：从 /v1/order/explist 的列表里换成韵达
        tap("中通快递");
        tap("韵达快递");
        run.until(() -> view(top(), "韵达快递") != null);
        // 单号：删掉原单号，空单号不让提交
        tap("ZT2024042900");
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView numbers = d.findViewById(R.id.exp_no_recycle);
        run.until(() -> numbers.getChildCount() == 1);
        AppRun.tap(numbers.getChildAt(0).findViewById(R.id.delete));
        AppRun.tap(d.findViewById(R.id.close));
        tap("确认修改");
        run.until(() -> "请输入物流单号~".equals(ShadowToast.getTextOfLatestToast()));
        // 一个单号手输，一个扫码
        View field = top().findViewById(R.id.express_no);
        // The number field is used only after it is visible.
        run.until(() -> field.getVisibility() == View.VISIBLE);
        AppRun.tap(field);
        Dialog typing = ShadowDialog.getLatestDialog();
        ((EditText) typing.findViewById(R.id.layout_getcode_text)).setText("YD1000001");
        // The typed number is confirmed before the scan button is pressed. The test treats the
        // dialog as keeping the first number while the scanner runs.
        AppRun.tap(typing.findViewById(R.id.button_sure));
        AppRun.tap(typing.findViewById(R.id.layout_getcode_bt));
        Activity host = run.current;
        // The intent-for-result is captured before run.follow, so it can be replayed to the host
        // with its request code.
        ShadowActivity.IntentForResult scan = shadowOf(host).peekNextStartedActivityForResult();
        Activity camera = run.follow();
        assertTrue(camera instanceof StwCaptureActivity);
        CaptureFragment capture = (CaptureFragment) ((FragmentActivity) camera).getSupportFragmentManager().findFragmentById(R.id.fl_zxing_container);
        // The decoded text goes straight to the analyze callback with no bitmap, so no camera is
        // needed; the capture screen must then finish.
        capture.getAnalyzeCallback().onAnalyzeSuccess(null, "YD1000002");
        assertTrue(camera.isFinishing());
        // run.follow moved run.current to the camera screen. The host is set back, so the later
        // tap and top calls search the logistics screen.
        run.current = host;
        // The camera's result intent is delivered to the host with the original request, as the
        // system would after the camera finishes.
        shadowOf(host).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        AppRun.tap(typing.findViewById(R.id.button_sure));
        AppRun.tap(typing.findViewById(R.id.close));
        tap("确认修改");
        run.until(() -> "物流修改成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject item = run.server.data.first("order_products", "id", "7");
        // The numbers are joined with a comma in entry order: typed first, then scanned.
        assertEquals("YD1000001,YD1000002", str(item, "exp_no"));
        assertEquals("YD", str(item, "exp_code"));
        // 回到物流页，重新读到新单号
        run.until(() -> view(top(), "YD1000001,YD1000002") != null && view(top(), "韵达快递") != null);
    }

    /** The phone's album holds one picture (the media store that the album screen reads). */
    static void albumWithOnePicture() {
        try {
            // A real 8x8 PNG file is written, so code that opens the album's path finds a
            // decodable image.
            File file = File.createTempFile("photo", ".png");
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Album.picture = file.getPath();
            // Robolectric registers the provider under the authority "media", the one MediaStore
            // URIs use, so the app's media queries reach Album. picture is set first, because
            // query reads it on each call.
            Robolectric.setupContentProvider(Album.class, "media");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The phone's media store: the pictures of its album. */
    public static class Album extends ContentProvider {
        static String picture;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The uri, projection, selection and sort order are ignored; every query gets one row
            // with the file path and the bucket name "Camera".
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
            cursor.addRow(new Object[]{picture, "Camera"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Taps the picture grid's add button and picks the album's picture. */
    private void pickPicture(GridView grid) {
        run.until(() -> grid.getChildCount() > 0);
        // The grid's last cell is taken as the one holding the add-image button.
        AppRun.tap(grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.share_edit_choose_image_item_addimage));
        // Two album cells are expected for the provider's single picture row, and the picture is
        // taken to be cell 1.
        run.until(() -> run.current.findViewById(R.id.gv_albums) != null && ((GridView) run.current.findViewById(R.id.gv_albums)).getAdapter() != null
                && ((GridView) run.current.findViewById(R.id.gv_albums)).getAdapter().getCount() == 2);
        GridView album = run.current.findViewById(R.id.gv_albums);
        AppRun.tap(album.getChildAt(1));
    }

    /** Taps a spinner, then a row of the list it drops down. */
    private static void choose(Spinner spinner, int row) {
        AppRun.tap(spinner);
        // The latest list popup is the spinner's drop-down. row is a child index, so only rows
        // that are laid out can be chosen.
        AppRun.tap(ShadowListPopupWindow.getLatestListPopupWindow().getListView().getChildAt(row));
    }

    private static boolean dialogSays(String message) {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dismissed dialog counts as saying nothing, so an old message that is still stored
        // cannot satisfy the wait.
        TextView m = d == null || !d.isShowing() ? null : (TextView) d.findViewById(android.R.id.message);
        return m != null && message.equals(m.getText().toString());
    }

    @Test
    public void aRefundWithReasonAndPhotoIsFollowedAndCancelled() {
        orders("13800000002", "654321", R.id.fragment_me_allorder_ll);
        albumWithOnePicture();
        tap("丝绒哑光口红");
        tap("申请退款");
        Spinner reasons = top().findViewById(R.id.refund_reason);
        // Choosing before all seven reasons have loaded could pick the wrong row.
        run.until(() -> reasons.getAdapter() != null && reasons.getAdapter().getCount() == 7);
        // 没选退款原因：不提交
        tap("提交申请");
        run.until(() -> dialogSays("请选择退款原因"));
        ShadowDialog.getLatestDialog().dismiss();
        // The rejected submit must not have created any return row.
        assertEquals(0, run.server.data.rows("returns", r -> true).size());
        // Popup row 2 of the reasons is stored as reason id "2", and row 1 of the service spinner
        // as action id "2", as asserted below.
        choose(reasons, 2);
        choose(top().findViewById(R.id.apply_service), 1);
        ((EditText) top().findViewById(R.id.refund_explain)).setText("颜色不对");
        GridView pics = top().findViewById(R.id.gv_pics);
        pickPicture(pics);
        // Two items means the picked picture plus the add cell. A url starting with "img/" is the
        // condition taken as the upload having completed.
        run.until(() -> pics.getAdapter().getCount() == 2 && ((Picture) pics.getAdapter().getItem(0)).getUrlStr().startsWith("img/"));
        tap("提交申请");
        run.until(() -> dialogSays("提交成功"));
        sure();
        JsonObject ret = run.server.data.first("returns", "order_product_id", "2");
        assertEquals("2", str(ret, "return_reason_id"));
        assertEquals("2", str(ret, "return_action_id"));
        assertEquals("颜色不对", str(ret, "comment"));
        assertTrue(str(ret, "image").startsWith("img/"));
        // 详情页的按钮变成退款进度
        tap("退款中");
        run.until(() -> view(top(), "买家申请仅退款，退款金额¥129.00") != null);
        tap("撤销申请");
        sure();
        run.until(() -> view(top(), "退款已撤销") != null && view(top(), "重新申请") != null);
        // After the cancel, the return's stored status is asserted as "7".
        assertEquals("7", str(ret, "return_status_id"));
    }

    @Test
    public void aReviewWithGradeTextAndPhotoCompletesTheOrder() {
        orders("13800000002", "654321", R.id.fragment_me_allorder_ll);
        albumWithOnePicture();
        tap("已完成");
        // 列表的「评价」打开订单详情，在商品上评价
        tap("评价");
        run.until(() -> view(top(), "20240044440004") != null);
        tap("评价");
        Activity review = run.follow();
        assertTrue(review instanceof NewOrderCommentsActivity);
        // 没评分，或低分不写内容：不提交
        tap("提交");
        run.until(() -> "请为商品评分".equals(ShadowToast.getTextOfLatestToast()));
        View bar = review.findViewById(R.id.comment_progress_bar);
        drag(bar, 0.65f);
        // A touch at 0.65 of the track reads as grade "4", and one at 0.25 as "8" further down, so
        // the grade rises toward the track's start.
        assertEquals("4", ((TextView) review.findViewById(R.id.comment_grade)).getText().toString());
        tap("提交");
        run.until(() -> "请填写评价内容".equals(ShadowToast.getTextOfLatestToast()));
        drag(bar, 0.25f);
        assertEquals("8", ((TextView) review.findViewById(R.id.comment_grade)).getText().toString());
        ((EditText) review.findViewById(R.id.account_describe)).setText("补水效果很好");
        GridView pics = review.findViewById(R.id.picture_gv);
        pickPicture(pics);
        tap("确定");
        // The wait ends only when the picture's upload status equals 3, the value this test waits
        // for.
        run.until(() -> pics.getAdapter().getCount() == 2 && ((Picture) pics.getAdapter().getItem(0)).getUploadStatus() == 3);
        tap("提交");
        run.until(review::isFinishing);
        JsonObject comment = run.server.data.first("comments", "order_product_id", "4");
        assertEquals("8", str(comment, "grade"));
        assertEquals("补水效果很好", str(comment, "evaluation_desc"));
        assertTrue(str(comment, "evaluation_img").startsWith("img/"));
        // Order 4 is asserted to reach status "5" once its review is submitted.
        assertEquals("5", str(order("4"), "order_status_id"));
    }

    /** A finger put down on the grade bar at a fraction of its track and lifted. */
    private static void drag(View bar, float fraction) {
        // The ends of the track are inset by half the bar's height. For a bar 300 wide and 40
        // high, r is 20 and the track runs from 20 to 280, so fraction 0.25 gives x = 20 + 0.25 ×
        // 260 = 85.
        float r = bar.getHeight() / 2f;
        float x = r + fraction * (bar.getWidth() - 2 * r);
        // DOWN and UP come at the same point with no MOVE between them, and y = r is the bar's
        // vertical middle.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, r, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, r, 0));
    }
}
