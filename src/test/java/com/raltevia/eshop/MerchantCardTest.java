/*
 * Drives the app's merchant store screens and member card screens end to end under Robolectric,
 * one scenario per test, each with its own AppRun. Setup mostly goes straight to run.server,
 * either calling its endpoints as customer 2 (buy, askRefund) or editing rows in run.server.data.
 * The UI is then driven through small helpers that find the top fragment, search views by text,
 * scroll lists and climb to clickable parents. Because answers arrive asynchronously, steps wait
 * with run.until on a condition before acting, and results are checked in the server's tables, not
 * only on screen. Server setup that the dashboard should reflect comes before store(), which opens
 * it.
 */
package com.raltevia.eshop;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.raltevia.eshop.vp.marketingtools.membershipcard.cardbalancedetail.CardBalanceDetailFragment;
import com.raltevia.eshop.vp.marketingtools.membershipcard.cardbalancedetail.CardPointFragment;
import com.raltevia.eshop.vp.marketingtools.membershipcard.cardbalancedetail.CardTimeDetailFragment;
import com.raltevia.eshop.vp.marketingtools.membershipcard.carddetail.LocalImageShareDialog;
import com.raltevia.eshop.vp.marketingtools.membershipcard.carddetail.RecommendRewardFragment;
import com.raltevia.eshop.vp.marketingtools.membershipcard.receivecard.MemberInfoFragment;
import com.raltevia.eshop.vp.marketingtools.membershipcard.cardtypecomment.CardTypeDetailActivity;
import com.raltevia.eshop.vp.me.MeMainFragment;
import com.raltevia.eshop.vp.me.business.MyStoreMessageFragment;
import com.raltevia.eshop.vp.me.business.order.BusinessOrderManagerFragment;
import com.raltevia.eshop.vp.me.business.order.detail.MerchantsOrderDetailFragment;
import com.raltevia.eshop.vp.me.business.order.refund.RefundRefuseFragment;
import com.raltevia.eshop.vp.me.business.order.sendgoods.SendGoodsFragment;
import com.raltevia.eshop.vp.neworder.logistics.ExpMainFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The merchant's store (dashboard, orders, shipping, refunds) and member cards. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class MerchantCardTest {
    /**
     * JUnit makes a new test instance for each test method, so every test gets a fresh AppRun, and
     * stop() runs after each test, whether it passed or failed.
     */
    private final AppRun run = new AppRun();

    @After
    public void stop() {
        run.stop();
    }

    /** Customer 1 (owner of store 1) opens the Me tab and the store dashboard. */
    private Activity store() {
        // Login comes before StartApp.start, and each tap waits for its target fragment to be on
        // top, because tap() looks ids up in the top fragment first and only then falls back to
        // the whole window.
        run.login("13800000001", "123456");
        Activity home = StartApp.start(run);
        tap(home, R.id.home_toolbar_me);
        run.until(() -> shown(home) instanceof MeMainFragment);
        tap(home, R.id.my_business_layout);
        run.until(() -> shown(home) instanceof MyStoreMessageFragment);
        // the dashboard's buttons answer once the store is loaded
        run.until(() -> withText(shown(home).getView(), "小林的微店") != null);
        return home;
    }

    /** Customer 2 buys store 1's nougat (paid from the balance when asked); returns the order id. */
    private String buy(boolean pay) {
        // Customer 2 logs in through the server endpoint rather than the UI, and the token is used
        // only for the calls in this method.
        String token = run.server.call("/v1/phonelogin", "phone", "13800000002", "password", "654321").get("token").getAsString();
        // Orders one unit of sku 10 to address 1; the id is read from the reply's order_id field.
        String id = run.server.call("/w2/order/make_order", "token", token, "sku_id", "10", "number", "1", "address_id", "1").get("order_id").getAsString();
        if (pay) {
            // The balance is reset to 100.00 before every payment, so each buy(true) can pay no
            // matter what earlier buys spent; the refund test relies on this value when it checks
            // the balance after an agreed refund.
            run.server.data.first("customers", "customer_id", "2").addProperty("money", "100.00");
            run.server.call("/w2/order/new_pay", "token", token, "order_id", id, "type", "4");
        }
        return id;
    }

    /**
     * Treats the last entry of visibleFragments as the one on top and returns null when none is
     * visible, which the wait conditions test before calling getView().
     */
    private static Fragment shown(Activity a) {
        java.util.List<Fragment> f = AppRun.visibleFragments(a);
        return f.isEmpty() ? null : f.get(f.size() - 1);
    }

    /** The visible view showing this text inside a root (the first), or null. */
    private static android.view.View withText(android.view.View v, String text) {
        // Depth-first search in child order. A view that is INVISIBLE or GONE is skipped with its
        // whole subtree, so hidden copies of a text are never returned. The match is on the full
        // text, so "发货" does not match a label reading "发货中".
        if (v.getVisibility() != android.view.View.VISIBLE) {
            return null;
        }
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View found = withText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for a text in the top fragment and clicks it. */
    private void click(Activity a, String text) {
        // Each link of the chain (fragment, its view, the text) is checked, because while the
        // screen changes the fragment may be absent or not yet inflated.
        run.until(() -> shown(a) != null && shown(a).getView() != null && withText(shown(a).getView(), text) != null);
        android.view.View v = withText(shown(a).getView(), text);
        // A text label often has no listener of its own, so the search climbs to the nearest
        // parent that has one. If none has one, the loop stops at the root view, whose parent is
        // not a View, and that root is tapped.
        while (!v.hasOnClickListeners() && v.getParent() instanceof android.view.View) {
            v = (android.view.View) v.getParent();
        }
        AppRun.tap(v);
    }

    /** Taps a view of the top fragment (or the window). */
    private void tap(Activity a, int id) {
        // Prefers the top fragment's view so that ids repeated on screens below it are not hit;
        // when that fragment lacks the id, the activity's findViewById searches the whole window,
        // which also reaches views outside fragments.
        AppRun.tap(shown(a) != null && shown(a).getView() != null && shown(a).getView().findViewById(id) != null
                ? shown(a).getView().findViewById(id) : a.findViewById(id));
    }

    /** Presses the sure button of the latest dialog. */
    private static void sure() {
        // The cast to the support AlertDialog means this works only when the latest dialog is of
        // that type; BUTTON_POSITIVE is its confirming button.
        AppRun.tap(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }

    private String status(String orderId) {
        // Reads the order row straight from the server data, so polls on it see changes as soon as
        // the server makes them, whatever the screen shows.
        return run.server.data.first("orders", "order_id", orderId).get("order_status_id").getAsString();
    }

    @Test
    public void dashboardCountsTheStoreOrders() {
        // Two paid orders and one unpaid: the dashboard's to-ship count must read 2, so the unpaid
        // order is not counted.
        buy(true);
        buy(true);
        buy(false);
        Activity home = store();
        run.until(() -> AppRun.texts(home).contains("小林的微店"));
        assertEquals("2", ((android.widget.TextView) shown(home).getView().findViewById(R.id.for_goods_count)).getText().toString());
        // No refund was asked for, so the refund badge must be GONE.
        assertEquals(android.view.View.GONE, shown(home).getView().findViewById(R.id.refund_count).getVisibility());
    }

    @Test
    public void shipWithoutTrackingWhenPostageIsFree() {
        // Product postage is left as seeded here, so tapping deliver without choosing a courier or
        // a tracking number is enough to change the order status.
        String id = buy(true);
        Activity home = store();
        tap(home, R.id.send_goods_order);
        run.until(() -> shown(home) instanceof BusinessOrderManagerFragment);
        click(home, "发货");
        run.until(() -> shown(home) instanceof SendGoodsFragment);
        tap(home, R.id.deliver_goods);
        // Waits on the stored status string reaching "3" after the delivery, since the server
        // answers asynchronously.
        run.until(() -> "3".equals(status(id)));
    }

    @Test
    public void shipWithACourierAndTrackingNumber() {
        // Set before buy() so the order is made for product 7 with shipping on. With it, deliver
        // demands first a courier and then a tracking number, and each refusal is checked through
        // its toast in turn.
        run.server.data.first("products", "product_id", "7").addProperty("shipping", "1");
        String id = buy(true);
        Activity home = store();
        tap(home, R.id.send_goods_order);
        click(home, "发货");
        run.until(() -> shown(home) instanceof SendGoodsFragment);
        tap(home, R.id.deliver_goods);
        assertEquals("请选择快递公司", ShadowToast.getTextOfLatestToast());
        tap(home, R.id.express_company);
        click(home, "中通快递");
        run.until(() -> shown(home) instanceof SendGoodsFragment);
        tap(home, R.id.deliver_goods);
        assertEquals("请输入快递单号", ShadowToast.getTextOfLatestToast());
        tap(home, R.id.express_no);
        // The tracking number is typed into the dialog that express_no opened; button_sure is
        // tapped before close dismisses the dialog, and only then is deliver tapped again.
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) d.findViewById(R.id.layout_getcode_text)).setText("ZT1001");
        AppRun.tap(d.findViewById(R.id.button_sure));
        AppRun.tap(d.findViewById(R.id.close));
        tap(home, R.id.deliver_goods);
        run.until(() -> "3".equals(status(id)));
        // The number is checked on the order's item row, where exp_no is kept.
        assertEquals("ZT1001", run.server.data.first("order_products", "order_id", id).get("exp_no").getAsString());
    }

    /** Of a two-item order only 桂花酥 is ticked and shipped: the tracking number goes on it alone. */
    @Test
    public void shipOneItemOfTwo() {
        String id = buy(true);
        // A deep copy of the order's item, renamed and inserted, gives the same order a second
        // item; deepCopy leaves the stored row itself unchanged.
        com.google.gson.JsonObject cake = run.server.data.first("order_products", "order_id", id).deepCopy();
        cake.addProperty("product_name", "桂花酥");
        String cakeId = run.server.data.insert("order_products", "id", cake).get("id").getAsString();
        Activity home = store();
        AppRun.tap(home.findViewById(R.id.send_goods_order));
        run.until(() -> shown(home) instanceof BusinessOrderManagerFragment && withText(shown(home).getView(), "发货") != null);
        AppRun.tap(withText(shown(home).getView(), "发货"));
        run.until(() -> shown(home) instanceof SendGoodsFragment && withText(shown(home).getView(), "桂花酥") != null);
        // With nothing ticked, the next tap ticks only the second item, so deliver acts on it
        // alone.
        AppRun.tap(shown(home).getView().findViewById(R.id.all_selected)); // none ticked
        // The label's grandparent is taken as the tappable row, which depends on how deeply that
        // layout nests the label.
        AppRun.tap((android.view.View) withText(shown(home).getView(), "桂花酥").getParent().getParent());
        AppRun.tap(shown(home).getView().findViewById(R.id.express_company));
        run.until(() -> withText(shown(home).getView(), "中通快递") != null);
        AppRun.tap(withText(shown(home).getView(), "中通快递"));
        run.until(() -> shown(home) instanceof SendGoodsFragment);
        AppRun.tap(shown(home).getView().findViewById(R.id.express_no));
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) d.findViewById(R.id.layout_getcode_text)).setText("ZT1001");
        AppRun.tap(d.findViewById(R.id.button_sure));
        AppRun.tap(d.findViewById(R.id.close));
        AppRun.tap(shown(home).getView().findViewById(R.id.deliver_goods));
        run.until(() -> "3".equals(status(id)));
        // The second item carries the number. first() by order id still finds the original item,
        // whose exp_no stays empty, which shows the number was not applied to the whole order.
        assertEquals("ZT1001", run.server.data.first("order_products", "id", cakeId).get("exp_no").getAsString());
        assertEquals("", run.server.data.first("order_products", "order_id", id).get("exp_no").getAsString());
    }

    /** The store's order list heads a paid order with the name of the customer who paid it. */
    @Test
    public void orderListShowsWhoPaid() {
        buy(true);
        Activity home = store();
        AppRun.tap(home.findViewById(R.id.send_goods_order));
        run.until(() -> shown(home) instanceof BusinessOrderManagerFragment && withText(shown(home).getView(), "发货") != null);
        // item() climbs from the row's ship button to its list entry, so store_name is read from
        // that same order's row and not from another one.
        android.view.View row = item(withText(shown(home).getView(), "发货"));
        assertEquals("阿芳", ((android.widget.TextView) row.findViewById(R.id.store_name)).getText().toString());
    }

    /** Customer 2 asks for a refund of an order's item; returns the item id. */
    private String askRefund(String orderId) {
        // Same server-side login as buy(); the refund is asked for on the order's first item row,
        // with reason id 1 and action id 2.
        String token = run.server.call("/v1/phonelogin", "phone", "13800000002", "password", "654321").get("token").getAsString();
        String item = run.server.data.first("order_products", "order_id", orderId).get("id").getAsString();
        run.server.call("/v3/return/product", "token", token, "order_product_id", item, "return_reason_id", "1", "return_action_id", "2");
        return item;
    }

    private String refundStatus(String item) {
        // Reads the item's return status from the server data; the refund test polls it until it
        // reaches "3" or "5".
        return run.server.data.first("order_products", "id", item).get("return_status_id").getAsString();
    }

    @Test
    public void refundsAreRefusedWithAReasonOrAgreed() {
        // Two paid orders, each with a refund request. The test expects the first refuse button
        // found to belong to the first request, and the later agree tap, made once a row shows the
        // refused label, to act on the other.
        String refused = askRefund(buy(true));
        String agreed = askRefund(buy(true));
        Activity home = store();
        tap(home, R.id.refund_order);
        run.until(() -> shown(home) instanceof BusinessOrderManagerFragment);
        click(home, "拒绝退款");
        run.until(() -> shown(home) instanceof RefundRefuseFragment);
        tap(home, R.id.btn_refuse);
        assertEquals("拒绝退款原因必填", ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) shown(home).getView().findViewById(R.id.et_refuse_reason)).setText("商品已发出");
        tap(home, R.id.btn_refuse);
        // the stand-in answers on its own thread: wait for the whole refusal, its status and its reason
        run.until(() -> "3".equals(refundStatus(refused))
                && run.server.data.first("returns", "order_product_id", refused).get("progress").toString().contains("商品已发出"));
        // Waits for the list to come back and show the refused state before the next click, so
        // click() does not act on the refuse form or on a stale list.
        run.until(() -> shown(home) instanceof BusinessOrderManagerFragment && AppRun.texts(home).contains("卖家已拒绝"));
        click(home, "同意退款");
        sure();
        // buy(true) set the balance to 100.00 before each payment, so after the second one it is
        // 100.00 less that order's price. The agreed refund must return exactly that price,
        // bringing the balance back to 100.00.
        run.until(() -> "5".equals(refundStatus(agreed))
                && "100.00".equals(run.server.data.first("customers", "customer_id", "2").get("money").getAsString()));
    }

    @Test
    public void orderDetailShowsTheBuyerAndTheParcel() {
        // With shipping on, the order is delivered with a courier code and a number, which the
        // logistics screen later shows.
        run.server.data.first("products", "product_id", "7").addProperty("shipping", "1");
        String id = buy(true);
        Activity home = store();
        // The delivery goes through the server with the token of the app's current session, the
        // one store() opened, so it must come after store(). The order is then found from the
        // need_accept_order list.
        run.server.call("/v3/order/deliver", "token", com.raltevia.eshop.common.Config.getCurrToken(), "order_id", id, "exp_no", "ZT1001", "exp_code", "ZTO");
        tap(home, R.id.need_accept_order);
        click(home, "手工牛轧糖 500g");
        run.until(() -> shown(home) instanceof MerchantsOrderDetailFragment && AppRun.texts(home).contains("阿芳"));
        click(home, "查看物流");
        // The text must match exactly, including the full-width comma and the spaces around the
        // courier name.
        run.until(() -> shown(home) instanceof ExpMainFragment && withText(shown(home).getView(), "卖家已发货，中通快递 运单号 ZT1001") != null);
    }

    @Test
    public void cardDetailShowsTheBalanceAndItsEntries() {
        // Customer 2 is logged in and the app started before the card screen is opened directly,
        // with card_id 1 in its intent.
        run.login("13800000002", "654321");
        StartApp.start(run);
        Activity card = run.start(CardTypeDetailActivity.class, new android.content.Intent().putExtra("card_id", "1"));
        // Waits for the balance text and "100" on the detail; the two balance entries checked
        // below, +10.00 and +110.00, add up to that 120.00.
        run.until(() -> AppRun.texts(card).contains("¥120.00") && AppRun.texts(card).contains("100"));
        tap(card, R.id.balance_layout);
        run.until(() -> shown(card) instanceof CardBalanceDetailFragment && withText(shown(card).getView(), "推荐奖励") != null);
        assertTrue(AppRun.texts(card).contains("+10.00"));
        assertTrue(AppRun.texts(card).contains("+110.00"));
    }

    /** Customer 2 opens card 1's detail and a service of its menu; returns the screen the menu opened. */
    private Activity menu(String item) {
        // Same login and start as the card detail test. run.follow() then returns the activity
        // that the menu tap started, and callers use it in place of the card detail.
        run.login("13800000002", "654321");
        StartApp.start(run);
        Activity card = run.start(CardTypeDetailActivity.class, new android.content.Intent().putExtra("card_id", "1"));
        pick(card, item);
        return run.follow();
    }

    /** Clicks a service of the card detail's menu once it shows. */
    private void pick(Activity card, String item) {
        // Waits for the menu text, then finds the item by adapter data rather than by view text,
        // comparing getItemText of each MenuWithResAdapter.IMenuItem.
        run.until(() -> AppRun.texts(card).contains(item));
        android.widget.GridView grid = card.findViewById(R.id.vip_service_gv);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (item.equals(((com.raltevia.library.common.adapter.MenuWithResAdapter.IMenuItem) grid.getAdapter().getItem(i)).getItemText())) {
                // Uses child i for adapter position i, which holds while the grid shows its first
                // item at child 0; every item with that text is tapped.
                AppRun.tap(grid.getChildAt(i));
            }
        }
        // Runs the main looper's queued work so that work posted by the tap is done before the
        // caller goes on.
        ShadowLooper.idleMainLooper();
    }

    /** Scrolls the top fragment's lists until a view shows this text; returns it, or null. */
    private android.view.View scrollTo(Activity a, String text) {
        // the list's answer may still be on its way: scroll through it until the text shows
        run.until(() -> shown(a) != null && shown(a).getView() != null && scrolledTo(a, text) != null);
        // scrolledTo runs again after the wait because the wait only reports success; this pass
        // finds the view again, scrolling from the start.
        return scrolledTo(a, text);
    }

    private android.view.View scrolledTo(Activity a, String text) {
        // Scrolls each RecyclerView found, in view order, one position at a time, and idles the
        // main looper after each scroll so the rows are laid out before the whole root is
        // searched. With a match at position 5 of the first list, positions 0 to 5 are scrolled
        // before it is returned; a list that never shows the text is left at its last position
        // before the next list is tried.
        android.view.View root = shown(a).getView();
        java.util.List<android.support.v7.widget.RecyclerView> lists = new java.util.ArrayList<>();
        lists(root, lists);
        for (android.support.v7.widget.RecyclerView rv : lists) {
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                rv.scrollToPosition(i);
                ShadowLooper.idleMainLooper();
                if (withText(root, text) != null) {
                    return withText(root, text);
                }
            }
        }
        // Once every list has been scrolled through without a match, one last search of the root
        // is made, which returns null when the text is absent.
        return withText(root, text);
    }

    private static void lists(android.view.View v, java.util.List<android.support.v7.widget.RecyclerView> out) {
        // Adds lists in pre-order, a parent list before any list nested in it, and keeps
        // descending into each list's children.
        if (v instanceof android.support.v7.widget.RecyclerView) {
            out.add((android.support.v7.widget.RecyclerView) v);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                lists(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The item view (a child of a list) holding this view. */
    private static android.view.View item(android.view.View v) {
        // Climbs until the parent is a RecyclerView; the view passed must sit inside one, because
        // the cast fails once the climb reaches the root.
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (android.view.View) v.getParent();
        }
        return v;
    }

    /** The member centre: the store's head and posts (like, delete); my cards open their detail, the store's cards their purchase. */
    @Test
    public void memberCentreShowsTheStoreAndMyCards() {
        // A comment by customer 2 on share 3 is added to the table directly, so the centre lists
        // it under that post and offers her its delete.
        run.server.data.table("share_comments").add(new com.google.gson.Gson().fromJson("{\"id\":\"7\",\"share_id\":\"3\",\"customer_id\":\"2\","
                + "\"to_customer_id\":\"\",\"description\":\"第二天就到了\",\"created_at\":\"2024-05-16 09:00:00\"}", com.google.gson.JsonObject.class));
        Activity centre = menu("会员中心");
        // Waits for both the spending text and the store's notice before the posts are touched.
        run.until(() -> AppRun.texts(centre).contains("已累计消费120.00元") && AppRun.texts(centre).contains("全场满99包邮"));
        // her own comment on the post: a long press offers its delete
        AppRun.longPress(scrollTo(centre, "第二天就到了"));
        // The delete entry is in the dialog that the long press opened; sure() then confirms in
        // the AlertDialog that follows.
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.delete_comment));
        sure();
        // the centre loads its posts again, without the comment
        run.until(() -> run.server.data.first("share_comments", "id", "7") == null && withText(shown(centre).getView(), "第二天就到了") == null
                && withText(shown(centre).getView(), "用鲜果园会员卡买的，个头大又新鲜。") != null);
        // The like is tapped on the post's row, found by its text; the wait below reads the
        // share's support count from the server.
        android.view.View post = item(scrollTo(centre, "用鲜果园会员卡买的，个头大又新鲜。"));
        AppRun.tap(post.findViewById(R.id.zan_layout));
        run.until(() -> "1".equals(run.server.data.first("shares", "share_id", "3").get("support").getAsString()));
        // the like binds the post's row again: its delete is tapped on the row now shown
        AppRun.pause();
        AppRun.tap(item(scrollTo(centre, "用鲜果园会员卡买的，个头大又新鲜。")).findViewById(R.id.angel_say_fragment_item_delete));
        // Deleting the post removes share 3 from the server data.
        run.until(() -> run.server.data.first("shares", "share_id", "3") == null);
        // mine() switches to the own-cards section: a store card opens a page whose url contains
        // "vip-card", and the own card opens the card detail with card_id 1.
        mine(centre);
        AppRun.tap(item(scrollTo(centre, "鲜果园折扣卡")));
        assertTrue(run.follow().getIntent().getStringExtra("url").contains("vip-card"));
        run.current = centre;
        AppRun.tap(item(scrollTo(centre, "主卡")));
        assertEquals("1", run.follow().getIntent().getStringExtra("card_id"));
    }

    private void mine(Activity centre) {
        // Taps my_vip_card and waits for MyMerberCardCenterFragment, so that later scrollTo calls
        // search that fragment's lists.
        AppRun.tap(centre.findViewById(R.id.my_vip_card));
        run.until(() -> shown(centre) instanceof com.raltevia.eshop.vp.marketingtools.membershipcard.merbercard.MyMerberCardCenterFragment);
    }

    /** A card given to customer 2 is claimed from her cards: the form needs a name and a phone. */
    @Test
    public void claimAGivenCard() {
        // The inserted row is kept so the assertions at the end can read what the save changed.
        com.google.gson.JsonObject given = give();
        Activity centre = menu("会员中心");
        mine(centre);
        android.view.View claim = scrollTo(centre, "领取");
        AppRun.tap(claim);
        Activity receive = run.follow();
        run.until(() -> AppRun.texts(receive).contains("累计在本店消费金额达到0.00元"));
        // The button opens the form, which must already show customer 2's phone.
        tap(receive, R.id.button);
        run.until(() -> shown(receive) != null && AppRun.texts(receive).contains("13800000002"));
        android.widget.EditText name = shown(receive).getView().findViewById(R.id.name);
        // Clearing the name makes the first save fail with the required-field toast; the name is
        // put back before the phone is cleared for the second failure.
        name.setText("");
        tap(receive, R.id.birthday);
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from zero, so the month passed here appears one higher in
        // the saved birthday string checked at the end.
        picker.updateDate(1995, 5, 18);
        AppRun.tap(picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        tap(receive, R.id.save);
        assertEquals("必填字段不可为空", ShadowToast.getTextOfLatestToast());
        name.setText("阿芳");
        ((android.widget.EditText) shown(receive).getView().findViewById(R.id.telephone)).setText("");
        tap(receive, R.id.save);
        run.until(() -> "手机号码不能为空!".equals(ShadowToast.getTextOfLatestToast()));
        ((android.widget.EditText) shown(receive).getView().findViewById(R.id.telephone)).setText("13800000002");
        tap(receive, R.id.save);
        // A good save opens the card detail of card 2, the given card. The row returned by give()
        // is read afterwards, so these checks rely on it being the stored row that the server
        // updates.
        assertEquals("2", run.follow().getIntent().getStringExtra("card_id"));
        assertEquals("1", given.get("is_activation").getAsString());
        assertEquals("1995-06-18", given.get("birthday").getAsString());
    }

    /** Store 2's discount card, given to customer 2 and not yet claimed. */
    private com.google.gson.JsonObject give() {
        // Builds a customer_cards row from pairs of strings, each inner array holding a column and
        // its value: card 2 of store 2, owned by customer 2, with is_activation 0. It returns what
        // insert gives back.
        com.google.gson.JsonObject given = new com.google.gson.JsonObject();
        for (String[] kv : new String[][]{{"card_id", "2"}, {"store_id", "2"}, {"customer_id", "2"}, {"card_no", "8002000003"}, {"money", "0.00"},
                {"point", "0"}, {"belong", "0"}, {"source", "1"}, {"is_activation", "0"}}) {
            given.addProperty(kv[0], kv[1]);
        }
        return run.server.data.insert("customer_cards", "customer_card_id", given);
    }

    /** Card 1's points and recommend reward; its member info refuses an empty name and shows the saved one again; card 3's uses. */
    @Test
    public void cardDetailPagesShowPointsRewardMemberInfoAndUses() {
        run.login("13800000002", "654321");
        StartApp.start(run);
        Activity card = run.start(CardTypeDetailActivity.class, new android.content.Intent().putExtra("card_id", "1"));
        // Waits for "100" on card 1's detail before opening its integration_layout.
        run.until(() -> AppRun.texts(card).contains("100"));
        tap(card, R.id.integration_layout);
        run.until(() -> shown(card) instanceof CardPointFragment && AppRun.texts(card).contains("充值会员卡积分获得"));
        // onBackPressed returns to the card detail, so the next pick finds the menu grid again.
        card.onBackPressed();
        pick(card, "推荐有奖");
        run.until(() -> shown(card) instanceof RecommendRewardFragment && AppRun.texts(card).contains("¥5.00"));
        card.onBackPressed();
        pick(card, "会员信息");
        run.until(() -> shown(card) instanceof MemberInfoFragment && AppRun.texts(card).contains("阿芳"));
        android.widget.EditText name = shown(card).getView().findViewById(R.id.name);
        name.setText("");
        // A save with an empty name is refused by toast; the second save, with a new name, is
        // awaited through its success toast.
        tap(card, R.id.save);
        assertEquals("必填字段不可为空", ShadowToast.getTextOfLatestToast());
        name.setText("李阿芳");
        tap(card, R.id.save);
        run.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        card.onBackPressed();
        // After going back and picking the item again, the form is opened anew and must show the
        // saved name.
        pick(card, "会员信息");
        run.until(() -> shown(card) instanceof MemberInfoFragment && AppRun.texts(card).contains("李阿芳"));
        // A second card detail, for card 3, is opened in the same session; its usage entries must
        // include one of -2.
        Activity uses = run.start(CardTypeDetailActivity.class, new android.content.Intent().putExtra("card_id", "3"));
        run.until(() -> AppRun.texts(uses).contains("8次"));
        tap(uses, R.id.user_time_layout);
        run.until(() -> shown(uses) instanceof CardTimeDetailFragment && AppRun.texts(uses).contains("手作课程"));
        assertTrue(AppRun.texts(uses).contains("-2"));
    }

    /** A given card's detail gives its gift code and opens the share sheet; the member centre's spending opens the store's list. */
    @Test
    public void giftAGivenCardAndSeeTheStoreSpending() {
        com.google.gson.JsonObject given = give();
        for (String amount : new String[]{"-20.00", "-15.00"}) {
            // Two spending entries are copied from card_logs row 1, with amounts -20.00 and
            // -15.00. The store's list opened from the centre must later show 20.00 + 15.00 =
            // 35.00.
            com.google.gson.JsonObject log = run.server.data.first("card_logs", "id", "1").deepCopy();
            log.addProperty("amount", amount);
            log.addProperty("message", "店内消费");
            run.server.data.insert("card_logs", "id", log);
        }
        run.login("13800000002", "654321");
        StartApp.start(run);
        // Opens card 2, the given and not yet claimed card, whose button_one starts the gift.
        Activity card = run.start(CardTypeDetailActivity.class, new android.content.Intent().putExtra("card_id", "2"));
        run.until(() -> AppRun.texts(card).contains("转赠"));
        tap(card, R.id.button_one);
        // Waits until the server has stored a gift_code on the given row and an AlertDialog is up,
        // then checks that the dialog's message carries that same code.
        run.until(() -> given.has("gift_code") && ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        assertTrue(((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()
                .contains("会员卡转赠领取码为" + given.get("gift_code").getAsString()));
        sure();
        // Confirming must make LocalImageShareDialog the top fragment.
        run.until(() -> shown(card) instanceof LocalImageShareDialog);
        Activity centre = menu("会员中心");
        mine(centre);
        // recomed_more is polled until it both exists and is shown before it is tapped.
        run.until(() -> centre.findViewById(R.id.recomed_more) != null && centre.findViewById(R.id.recomed_more).isShown());
        tap(centre, R.id.recomed_more);
        Activity spent = run.follow();
        run.until(() -> AppRun.texts(spent).contains("店内消费"));
        // The texts are passed as the failure message, so a failure shows what the page did
        // display.
        assertTrue(AppRun.texts(spent).toString(), AppRun.texts(spent).contains("35.00"));
    }

    /** The store's physical card A10086 is bound by its number and phone, then completed. */
    @Test
    public void bindAPhysicalCard() {
        Activity centre = menu("会员中心");
        // Waits for the tip text before tapping tip_text, which opens the binding screen.
        run.until(() -> AppRun.texts(centre).contains("提示"));
        tap(centre, R.id.tip_text);
        Activity bind = run.follow();
        ((android.widget.EditText) bind.findViewById(R.id.phone_number)).setText("A10086");
        // The card number alone is refused; the bind also needs the phone tied to that card.
        AppRun.tap(bind.findViewById(R.id.jihuo_btn));
        assertEquals("请输入对应会员卡绑定的手机号", ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) bind.findViewById(R.id.phone_edit)).setText("13800000002");
        AppRun.tap(bind.findViewById(R.id.jihuo_btn));
        // The next screen completes the member's details and already shows her stored birthday.
        // Its jihuo_btn finishes the binding, which is checked by customer_card_id 2 now belonging
        // to customer 2.
        Activity perfect = run.follow();
        run.until(() -> AppRun.texts(perfect).contains("1995-06-18"));
        AppRun.tap(perfect.findViewById(R.id.jihuo_btn));
        run.until(() -> "2".equals(run.server.data.first("customer_cards", "customer_card_id", "2").get("customer_id").getAsString()));
    }

    /** After a physical card is bound, 确定 opens the binding again for the same store, where the next card binds too. */
    @Test
    public void bindASecondPhysicalCardAfterTheFirst() {
        // Card 4 is a copy of card 2 with another offline number; it is added with table().add, so
        // its id is set by hand.
        com.google.gson.JsonObject next = run.server.data.first("customer_cards", "customer_card_id", "2").deepCopy();
        next.addProperty("customer_card_id", "4");
        next.addProperty("offline_no", "A10087");
        run.server.data.table("customer_cards").add(next);
        Activity centre = menu("会员中心");
        run.until(() -> AppRun.texts(centre).contains("提示"));
        AppRun.tap(centre.findViewById(R.id.tip_text));
        // The first follow() gets the binding screen opened from the centre, and the second gets
        // the one reopened by the dialog's negative button.
        for (String no : new String[]{"A10086", "A10087"}) {
            Activity bind = run.follow();
            ((android.widget.EditText) bind.findViewById(R.id.phone_number)).setText(no);
            ((android.widget.EditText) bind.findViewById(R.id.phone_edit)).setText("13800000002");
            AppRun.tap(bind.findViewById(R.id.jihuo_btn));
            Activity perfect = run.follow();
            run.until(() -> AppRun.texts(perfect).contains("1995-06-18"));
            AppRun.tap(perfect.findViewById(R.id.jihuo_btn));
            // The dialog that follows each bind must be showing before its negative button is
            // tapped.
            run.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            AppRun.tap(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE));
        }
        // Only card 4 is checked, since binding it needs the screen that the first pass reopened.
        assertEquals("2", run.server.data.first("customer_cards", "customer_card_id", "4").get("customer_id").getAsString());
    }

    /** Card 1 is recharged with 100 from the shop balance: the success page shows the card, whose balance rose by 100 and its 10% bonus. */
    @Test
    public void rechargeTheCardFromTheBalance() {
        // money and usable_balance are both raised to 200.00, which covers the 100 recharge.
        run.server.data.first("customers", "customer_id", "2").addProperty("money", "200.00");
        run.server.data.first("customers", "customer_id", "2").addProperty("usable_balance", "200.00");
        Activity recharge = menu("会员卡充值");
        run.until(() -> AppRun.texts(recharge).contains("100元"));
        // Tapping the button before an amount is picked is refused by toast.
        tap(recharge, R.id.oneyuan_button);
        assertEquals("请选择有效的充值信息", ShadowToast.getTextOfLatestToast());
        // The amount is picked by tapping the list row holding its label, searched for in the
        // whole window.
        AppRun.tap(item(withText(recharge.getWindow().getDecorView(), "100元")));
        tap(recharge, R.id.oneyuan_button);
        Activity order = run.follow();
        run.until(() -> AppRun.texts(order).contains("¥100.0") && AppRun.texts(order).contains("合计："));
        AppRun.tap(order.findViewById(R.id.activity_add_order_next_button));
        // Waits for the pay screen's balance line, matched by prefix because the amount follows
        // it.
        run.until(() -> AppRun.texts(order).stream().anyMatch(t -> t.startsWith("（可用余额")));
        // fragment_pay_layout_userjhb turns on paying from the balance before the pay button is
        // tapped.
        tap(order, R.id.fragment_pay_layout_userjhb);
        AppRun.tap(order.findViewById(R.id.fragment_pay_layout__button));
        Activity done = run.follow();
        // Card 1 held 120.00 before. With 100.00 recharged and its 10% bonus of 10.00, 120.00 +
        // 100.00 + 10.00 = 230.00, and that figure must appear both in the message and in the
        // stored row.
        run.until(() -> AppRun.texts(done).contains("已成功为鲜果园旗舰店-鲜果园储值卡充值100.00元，充值后的余额为230.00元。"));
        assertEquals("230.00", run.server.data.first("customer_cards", "customer_card_id", "1").get("money").getAsString());
        AppRun.tap(withText(done.getWindow().getDecorView(), "查看会员卡"));
        // The success page's button opens card 1's detail.
        assertEquals("1", run.follow().getIntent().getStringExtra("card_id"));
    }
}
