package com.raltevia.eshop;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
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
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders, order detail, logistics, a changed tracking number, refunds and reviews. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OrdersTest {
    private final AppRun run = new AppRun();

    @After
    public void stop() {
        run.stop();
    }

    /** Logs a customer in, starts the app, opens the Me tab and taps an order entry. */
    private Activity orders(String phone, String password, int entry) {
        run.login(phone, password);
        Activity home = StartApp.start(run);
        AppRun.pause();
        home.findViewById(R.id.home_toolbar_me).performClick();
        run.until(() -> AppRun.visibleFragments(home).stream().anyMatch(f -> f instanceof MeMainFragment));
        AppRun.pause();
        home.findViewById(entry).performClick();
        Activity list = run.follow();
        assertTrue(list instanceof OrderNormalActivity);
        return list;
    }

    /** The first shown text view that reads the text. */
    private static TextView view(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = view(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the user sees on top: the pages added over the screen, or the screen itself. */
    private View top() {
        ViewGroup added = run.current.findViewById(R.id.fragment_container);
        return added != null && added.getChildCount() > 0 ? added.getChildAt(added.getChildCount() - 1) : run.current.getWindow().getDecorView();
    }

    private void tap(String text) {
        run.until(() -> view(top(), text) != null);
        // a touch goes to the nearest view that listens for clicks
        View v = view(top(), text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        pause();
        AppRun.pause();
        v.performClick();
        run.until(() -> true);
    }

    /** A user's pause between two taps (the screens ignore a second tap that comes too fast). */
    private static void pause() {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Presses the latest dialog's sure button. */
    private void sure() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        AppRun.pause();
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private JsonObject order(String id) {
        return run.server.data.first("orders", "order_id", id);
    }

    private static String str(JsonObject row, String key) {
        return row.get(key).getAsString();
    }

    @Test
    public void myOrdersByStatusWithTheirRowActions() {
        Activity list = orders("13800000002", "654321", R.id.fragment_me_allorder_ll);
        run.until(() -> AppRun.texts(list).contains("智利车厘子 2斤装"));
        // 角标：待付款 1，待发货 2，待收货 2，已完成 1；一单拼团中
        assertEquals("[全部, 待付款, 1, 待发货, 2, 待收货, 2, 已完成, 1]", AppRun.texts(list).subList(1, 10).toString());
        assertTrue(AppRun.texts(list).contains("拼团中"));
        assertEquals("1", ((TextView) list.findViewById(R.id.grop_title)).getText().toString());
        // 待付款 → 取消订单
        tap("待付款");
        tap("取消订单");
        sure();
        run.until(() -> "取消订单成功".equals(ShadowToast.getTextOfLatestToast()));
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
        System.out.println("TEXTS " + AppRun.texts(list));
    }

    @Test
    public void orderDetailCancelsDeletesHidesAndChats() {
        Activity list = orders("13800000002", "654321", R.id.fragment_me_allorder_ll);
        tap("赣南脐橙 新鲜当季");
        run.until(() -> AppRun.visibleFragments(list).stream().anyMatch(f -> f instanceof CustomerOrderDetailFragment));
        run.until(() -> view(top(), "20240033330003") != null);
        // 匿名购买
        ((CompoundButton) top().findViewById(R.id.is_private)).setChecked(true);
        run.until(() -> "1".equals(str(order("3"), "is_hiding")));
        // 联系商家：聊天室带着这笔订单
        AppRun.pause();
        top().findViewById(R.id.connect_service_layout).performClick();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChartRoomActivity.class.getName(), chat.getComponent().getClassName());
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

    @Test
    public void logisticsOfAParcelFromTheList() {
        Activity list = orders("13800000002", "654321", R.id.fragment_me_allorder_ll_state_3);
        run.until(() -> view(top(), "智利车厘子 2斤装") != null);
        tap("查看物流");
        // 一个包裹：运单号、状态、快递电话和轨迹
        run.until(() -> view(top(), "SF1234567890") != null);
        assertNotNull(view(top(), "运输中"));
        assertNotNull(view(top(), "95338"));
        assertNotNull(view(top(), "2024-05-02 09:00:00"));
    }
}
