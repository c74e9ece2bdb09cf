/*
 * Drives the shop's cart and checkout screens under Robolectric by tapping views, then waits with
 * run.until for the screen text and the rows in run.server.data to change. Each test logs in and
 * starts the app, then reaches a checkout from the cart tab or through buy(), which builds the
 * order model a product page passes. It then makes the order, and often pays it. Orders are found
 * afterwards through lastOrderNo, so it must be read right after the order is made. The
 * tall-screen qualifier gives the cart list room to lay out the rows that row() searches.
 */
package com.raltevia.eshop;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.product.HttpProductDetails;
import com.raltevia.eshop.ui.checkbox.CheckLinearLayout;
import com.raltevia.eshop.vp.main.HomeActivity;
import com.raltevia.eshop.vp.makeorder.cart.MakeCartOrderActivity;
import com.raltevia.eshop.vp.me.YMShareDialog;
import com.raltevia.eshop.vp.me.partnerrecruitment.PartnerRecruitmentDialog;
import com.raltevia.eshop.vp.neworder.makeorder.OrderModer;
import com.raltevia.eshop.vp.neworder.ordercomment.PayMentOrCommentFragment;
import com.raltevia.eshop.vp.neworder.ordermain.OrderNormalActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart, checkout of one product and of the cart, coupons, payment and what follows it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CartCheckoutTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own AppRun and its own
     * server data, and stop() ends it.
     */
    private final AppRun run = new AppRun();

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    public void stop() {
        // lets the clicked buttons take clicks again (ButterKnife re-enables them on the main looper)
        ShadowLooper.idleMainLooper();
        run.stop();
    }

    /** The cart tab lists the items by store with the expired ones apart; quantity, checks, totals, clearing, checkout. */
    @Test
    public void cartTabChangesItemsAndChecksOut() {
        run.login("13800000002", "654321");
        Activity home = StartApp.start(run);
        AppRun.tap(home.findViewById(R.id.home_toolbar_cart));
        // containsAll needs every listed text at once: both stores' items and the separate expired
        // section with its item.
        run.until(() -> AppRun.texts(home).containsAll(java.util.Arrays.asList("鲜果园旗舰店", "赣南脐橙 新鲜当季", "悦美优选", "丝绒哑光口红", "失效商品", "玻尿酸补水面膜")));

        // One tap on the plus of the lipstick row must make the server's cart row 2 hold 3 and the
        // row's input show 3, so both the request and the redraw are checked.
        AppRun.tap(row(home, "丝绒哑光口红").findViewById(R.id.shopcart_chlid_item_jia));
        run.until(() -> "3".equals(cart("2").get("number").getAsString()));
        run.until(() -> "3".contentEquals(((TextView) row(home, "丝绒哑光口红").findViewById(R.id.shopcart_chlid_item_input)).getText()));

        // Checking this one item makes the checkout button count 1, and the total shows its price.
        AppRun.tap(row(home, "赣南脐橙 新鲜当季").findViewById(R.id.item_check));
        assertEquals("结算(1)", ((TextView) home.findViewById(R.id.shopcart_next)).getText().toString());
        assertTrue(AppRun.texts(home).contains("¥39.90"));

        AppRun.tap(AppRun.textView(home, "清空失效商品"));
        // Clearing asks first; confirm() presses the dialog's positive button.
        confirm();
        // Cart row 3 must be gone from the server and its name from the list before the test goes
        // on.
        run.until(() -> cart("3") == null && !AppRun.texts(home).contains("玻尿酸补水面膜"));

        // The orange row's check is tapped again before checkout, and the checkout is then
        // expected to carry only cart id 1 in its ids extra.
        AppRun.tap(row(home, "赣南脐橙 新鲜当季").findViewById(R.id.item_check));
        AppRun.tap(home.findViewById(R.id.shopcart_next));
        // getNextStartedActivity takes the intent off the queue, so it is read only once here.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MakeCartOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("ids"));
    }

    /** The cart's checkout makes the order, the balance pays it, the item leaves the cart, and the success page follows. */
    @Test
    public void cartCheckoutPaidWithBalance() {
        run.login("13800000001", "123456");
        Activity home = StartApp.start(run);
        AppRun.tap(home.findViewById(R.id.home_toolbar_cart));
        run.until(() -> AppRun.texts(home).contains("每日坚果礼盒 30包"));
        // Checks every item in this account's cart, and the order page then counts a single item.
        AppRun.tap(home.findViewById(R.id.check_all));
        AppRun.tap(home.findViewById(R.id.shopcart_next));
        Activity order = run.follow();
        // Waits for the default address and the item count, which load after the page opens.
        run.until(() -> AppRun.texts(order).contains("浙江省杭州市西湖区文三路1号") && AppRun.texts(order).contains("共1件商品"));
        assertTrue(AppRun.texts(order).contains("¥89.00"));

        AppRun.tap(order.findViewById(R.id.activity_add_order_next_button));
        // The pay layout's button exists only once the order is made, so it marks that the order
        // request has returned.
        run.until(() -> order.findViewById(R.id.fragment_pay_layout__button) != null);
        // made is fetched once and polled later, so the later waits end only if the server changes
        // this same row object.
        JsonObject made = run.server.data.first("orders", "order_no", lastOrderNo());
        // Made but not yet paid, the order has status 1, and cart row 4 is already gone before any
        // payment.
        assertEquals("1", made.get("order_status_id").getAsString());
        assertNull(cart("4"));
        assertTrue(AppRun.texts(order).contains("需支付：¥89.00"));

        // The balance option is tapped only once its available-balance text has loaded.
        run.until(() -> AppRun.texts(order).stream().anyMatch(t -> t.startsWith("（可用余额")));
        AppRun.tap(order.findViewById(R.id.fragment_pay_layout_userjhb));
        AppRun.tap(order.findViewById(R.id.fragment_pay_layout__button));
        // Status 2 follows the balance payment, and the customer's money is read only after that.
        run.until(() -> "2".equals(made.get("order_status_id").getAsString()));
        assertEquals("411.00", run.server.data.first("customers", "customer_id", "1").get("money").getAsString());
        Activity done = run.follow();
        run.until(() -> AppRun.texts(done).contains("支付成功") && AppRun.texts(done).contains("查看订单"));
        // The first visible fragment must be the one that shows the payment result.
        assertTrue(AppRun.visibleFragments(done).get(0) instanceof PayMentOrCommentFragment);
        // The home activity is still alive behind, and its cart tab must refresh to the empty-cart
        // message.
        run.until(() -> AppRun.texts(home).contains("购物车暂无商品，去看看其他吧！"));
    }

    /** One product: default address, freight, the best coupon then another chosen; WeChat answers unpaid; too little balance. */
    @Test
    public void buyOneWithCouponAndWeChatStaysUnpaid() {
        run.login("13800000002", "654321");
        StartApp.start(run);
        Activity order = buy("2");
        // The best coupon is chosen by default: 10.00 off, for a total of 129.00 with the freight.
        run.until(() -> AppRun.texts(order).contains("10.00元抵扣红包"));
        assertTrue(AppRun.texts(order).containsAll(java.util.Arrays.asList("浙江省杭州市西湖区文三路100号3幢501室", "邮费", "¥10.00", "¥129.00")));

        AppRun.tap(order.findViewById(R.id.coupon_layout));
        run.until(() -> AppRun.texts(order).contains("鲜果园无门槛券"));
        AppRun.tap(item(AppRun.textView(order, "鲜果园无门槛券")));
        // Picking the other coupon gives 5.00 off and 134.00; both totals come from the same
        // 139.00 before any coupon (129.00 + 10.00 = 134.00 + 5.00).
        run.until(() -> AppRun.texts(order).contains("5.00元抵扣红包") && AppRun.texts(order).contains("¥134.00"));

        AppRun.tap(order.findViewById(R.id.activity_add_order_next_button));
        run.until(() -> order.findViewById(R.id.fragment_pay_layout__button) != null);
        JsonObject made = run.server.data.first("orders", "order_no", lastOrderNo());
        // The order keeps the coupon-reduced 134.00, and the chosen coupon's row, id 2, has status
        // 1.
        assertEquals("134.00", made.get("real_total").getAsString());
        assertEquals("1", run.server.data.first("customer_coupons", "id", "2").get("status").getAsString());

        // the balance (20.00) can't pay 134.00 alone: choosing it alone puts WeChat back
        CheckLinearLayout weChat = order.findViewById(R.id.fragment_pay_layout_weichat);
        // Tapping WeChat first makes the balance the second pick, and the check below shows that
        // this pick did not turn WeChat off.
        AppRun.tap(weChat);
        AppRun.tap(order.findViewById(R.id.fragment_pay_layout_userjhb));
        assertTrue(weChat.isCheck());

        // Nothing is paid: the status stays 1 and the balance stays 20.00.
        payAndSeeTheUnpaidOrders(order);
        assertEquals("1", made.get("order_status_id").getAsString());
        assertEquals("20.00", run.server.data.first("customers", "customer_id", "2").get("money").getAsString());

        // Alipay takes its own path (the order string to the billing stand-in, its result event): unpaid too
        AppRun.tap(order.findViewById(R.id.fragment_pay_layout_ali));
        payAndSeeTheUnpaidOrders(order);
        // pay_requests keeps every payment request; its last row is the one this Alipay tap made,
        // and it must have type 2.
        com.google.gson.JsonArray asked = run.server.data.table("pay_requests");
        assertEquals("2", asked.get(asked.size() - 1).getAsJsonObject().get("type").getAsString());
        assertEquals("1", made.get("order_status_id").getAsString());
    }

    /** A card recharge left unpaid (WeChat, the stand-in answers unpaid): the page cancels the order and opens the order list once. */
    @Test
    public void unpaidCardRechargeIsCancelled() {
        run.login("13800000002", "654321");
        StartApp.start(run);
        // The recharge screen is opened directly from the current activity.
        StwActivityChangeUtil.toCardRechargeActivity(run.current, "1", "2", false);
        Activity recharge = run.follow();
        run.until(() -> AppRun.texts(recharge).contains("100元"));
        // Picks the 100元 card by tapping its whole list item, not just the text.
        AppRun.tap(item(AppRun.textView(recharge, "100元")));
        AppRun.tap(recharge.findViewById(R.id.oneyuan_button));
        Activity order = run.follow();
        run.until(() -> AppRun.texts(order).contains("合计："));
        AppRun.tap(order.findViewById(R.id.activity_add_order_next_button));
        run.until(() -> order.findViewById(R.id.fragment_pay_layout__button) != null);
        JsonObject made = run.server.data.first("orders", "order_no", lastOrderNo());
        AppRun.tap(order.findViewById(R.id.fragment_pay_layout__button));
        // With no payment the page cancels the order, and the server row then reads status 6.
        run.until(() -> "6".equals(made.get("order_status_id").getAsString()));
        // Idles a second so delayed navigation runs; exactly one activity must have started: the
        // first read is the order list and the second must be null.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(OrderNormalActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Without a delivery address the order is refused and none is made. */
    @Test
    public void orderWithoutAddressIsRefused() {
        run.login("13800000002", "654321");
        // Deletes every address of customer 2 before the app starts, so checkout has none to show.
        run.server.data.delete("addresses", r -> "2".equals(r.get("customer_id").getAsString()));
        StartApp.start(run);
        Activity order = buy("3");
        run.until(() -> AppRun.texts(order).contains("添加收货地址") && AppRun.texts(order).contains("5.00元抵扣红包"));
        // Counts the orders before the tap so the later count can show that nothing was added.
        int orders = run.server.data.table("orders").size();
        AppRun.tap(order.findViewById(R.id.activity_add_order_next_button));
        // The refusal is a toast shown at once, before any request.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // Idles a second so any delayed request would have reached the server before the count.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(orders, run.server.data.table("orders").size());
    }

    /** Checkout's 更换 lists the customer's addresses; the one tapped comes back to the order. */
    @Test
    public void checkoutTakesTheAddressPickedFromTheList() {
        run.login("13800000002", "654321");
        StartApp.start(run);
        Activity order = buy("2");
        run.until(() -> AppRun.texts(order).contains("浙江省杭州市西湖区文三路100号3幢501室"));
        AppRun.tap(order.findViewById(R.id.edit_address));
        // peek leaves the request in the queue; its intent is kept so the list's result can be
        // handed back with receiveResult below.
        ShadowActivity.IntentForResult asked = shadowOf(order).peekNextStartedActivityForResult();
        Activity list = run.follow();
        run.until(() -> AppRun.texts(list).contains("上海市上海市徐汇区漕溪北路88号公司前台"));
        // The tap goes to the text's parent, the row that takes the click.
        AppRun.tap((View) AppRun.textView(list, "上海市上海市徐汇区漕溪北路88号公司前台").getParent());
        // Picking an address ends the list at once.
        assertTrue(list.isFinishing());
        shadowOf(order).receiveResult(asked.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        run.until(() -> AppRun.texts(order).contains("上海市上海市徐汇区漕溪北路88号公司前台"));
    }

    /** A cross-border product asks for the receiver's name and ID before ordering; once saved, the order is made with them. */
    @Test
    public void crossBorderOrderNeedsTheReceiversIdentity() {
        run.login("13800000002", "654321");
        // The product is flagged before the app starts and before buy() fetches its details, so
        // the checkout sees the flag.
        run.server.data.first("products", "product_id", "3").addProperty("is_cross_board", "1");
        StartApp.start(run);
        Activity order = buy("3");
        run.until(() -> AppRun.texts(order).contains("跨境商品需填写收货人身份证信息用于清关") && AppRun.texts(order).contains("¥8.10"));
        int orders = run.server.data.table("orders").size();
        // The first tap makes no order; it opens a dialog, and confirming it brings up the
        // identity form.
        AppRun.tap(order.findViewById(R.id.activity_add_order_next_button));
        assertEquals(orders, run.server.data.table("orders").size());
        confirm();
        run.until(() -> order.findViewById(R.id.et_identity_code) != null);

        ((TextView) order.findViewById(R.id.et_identity_name)).setText("李四");
        ((TextView) order.findViewById(R.id.et_identity_code)).setText("33010619900101123");
        // A 17-digit number is refused with a toast; the 18-digit one set after it is accepted.
        AppRun.tap(order.findViewById(R.id.btn_commit));
        assertEquals("收货人身份信息输入有误，请重新输入", ShadowToast.getTextOfLatestToast());
        ((TextView) order.findViewById(R.id.et_identity_code)).setText("330106199001011234");
        AppRun.tap(order.findViewById(R.id.btn_commit));
        // The saved identity shows the name and the masked number: its first 4 and last 4 digits
        // with 10 stars between, 18 characters in all.
        run.until(() -> AppRun.texts(order).contains("李四3301**********1234"));
        // The identity is also stored on the server in customs for customer 2.
        assertEquals("李四", run.server.data.first("customs", "customer_id", "2").get("name").getAsString());

        AppRun.tap(order.findViewById(R.id.activity_add_order_next_button));
        run.until(() -> order.findViewById(R.id.fragment_pay_layout__button) != null);
        JsonObject made = run.server.data.first("orders", "order_no", lastOrderNo());
        // The order carries the full, unmasked number.
        assertEquals("330106199001011234", made.get("customs_identity").getAsString());
    }

    /** A plain buyer pays with the balance; the success page offers the partner program, and shares the product. */
    @Test
    public void afterPayingThePartnerOfferAndShare() {
        run.login("13800000002", "654321");
        // Both money and usable_balance are set, so the balance can cover the 84.00 order alone.
        run.server.data.first("customers", "customer_id", "2").addProperty("money", "200.00");
        run.server.data.first("customers", "customer_id", "2").addProperty("usable_balance", "200.00");
        StartApp.start(run);
        Activity order = buy("3");
        run.until(() -> AppRun.texts(order).contains("¥84.00"));
        AppRun.tap(order.findViewById(R.id.activity_add_order_next_button));
        run.until(() -> order.findViewById(R.id.fragment_pay_layout__button) != null);
        run.until(() -> AppRun.texts(order).stream().anyMatch(t -> t.startsWith("（可用余额")));
        AppRun.tap(order.findViewById(R.id.fragment_pay_layout_userjhb));
        AppRun.tap(order.findViewById(R.id.fragment_pay_layout__button));
        // Waits by peeking, which leaves the started intent in the queue.
        run.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // 200.00 less the 84.00 order leaves 116.00.
        assertEquals("116.00", run.server.data.first("customers", "customer_id", "2").get("money").getAsString());

        Activity done = run.follow();
        run.until(() -> AppRun.texts(done).contains("成为合伙人，分享商品赚佣金"));
        boolean offered = false;
        // |= sets offered if any visible fragment is the partner dialog, wherever it sits in the
        // list.
        for (android.support.v4.app.Fragment f : AppRun.visibleFragments(done)) {
            offered |= f instanceof PartnerRecruitmentDialog;
        }
        assertTrue(offered);
        // The offer's button goes home; nowHome must be 1, and -1 would mean the extra is missing.
        AppRun.tap(done.findViewById(R.id.store_manager));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("nowHome", -1));

        // share the bought product from the title bar
        run.until(() -> !AppRun.texts(done).contains("成为合伙人，分享商品赚佣金"));
        AppRun.tap(done.findViewById(R.id.title_right_layout));
        // Polls until a share dialog is among the visible fragments.
        run.until(() -> {
            for (android.support.v4.app.Fragment f : AppRun.visibleFragments(done)) {
                if (f instanceof YMShareDialog) {
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * The cart row with that cart_id, or null once it is deleted.
     */
    private JsonObject cart(String id) {
        return run.server.data.first("carts", "cart_id", id);
    }

    /** Pays with the chosen way; the stand-in answers unpaid and the orders open on the unpaid tab. */
    private void payAndSeeTheUnpaidOrders(Activity order) {
        AppRun.tap(order.findViewById(R.id.fragment_pay_layout__button));
        // Each poll first idles the main looper by 100 ms so delayed posts can start the orders
        // screen.
        run.until(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        // statue must be 1, the unpaid tab, and -1 would mean it is missing; getNext consumes the
        // intent, so a second payment in the same test starts fresh.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("statue", -1));
    }

    /**
     * Takes the last row of orders, so it must run right after the order is made; on an empty
     * table get(-1) throws.
     */
    private String lastOrderNo() {
        com.google.gson.JsonArray orders = run.server.data.table("orders");
        return orders.get(orders.size() - 1).getAsJsonObject().get("order_no").getAsString();
    }

    /** Opens the checkout of a product as its detail page's buy does (buy type 100, one piece of its first SKU). */
    private Activity buy(String productId) {
        // Fetches the product's details through the server call and parses them into the detail
        // page's model.
        HttpProductDetails details = new Gson().fromJson(run.server.call("/v1/product/pro_details", "product_id", productId), HttpProductDetails.class);
        details.setBuyType(100);
        OrderModer moder = new OrderModer();
        moder.setNumber(1);
        moder.setHttpProductDetails(details);
        // Uses the first SKU, so a product with none fails here.
        moder.setSku(details.getProduct_sku().get(0));
        StwActivityChangeUtil.toMakeOrderActivity(run.current, moder, false);
        return run.follow();
    }

    /**
     * Presses the positive button of the latest dialog, which must be a support AlertDialog or the
     * cast fails.
     */
    private void confirm() {
        AppRun.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The list item (the RecyclerView's child) that holds the view. */
    private static View item(View v) {
        // Climbs until the parent is a RecyclerView; with no such ancestor the climb ends in an
        // exception, not null.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The cart list's row that shows the name. */
    private static View row(Activity a, String name) {
        // Looks only at the list's attached children, so the row must be laid out on screen.
        RecyclerView list = a.findViewById(R.id.wxrecyclerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.shopcart_chlid_item_name);
            // Children without a name view are skipped.
            if (t != null && name.contentEquals(t.getText())) {
                return list.getChildAt(i);
            }
        }
        // Fails with every text on screen, to show what was there instead.
        throw new AssertionError("no row " + name + " in " + AppRun.texts(a));
    }
}
