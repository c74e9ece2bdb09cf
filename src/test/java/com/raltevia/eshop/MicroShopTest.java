package com.raltevia.eshop;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.server.ShopData;
import com.raltevia.eshop.vp.common.PageType;
import com.google.gson.JsonObject;
import com.raltevia.eshop.vp.microshop.MicroShopFragment;
import com.raltevia.eshop.vp.microshop.datamanager.DataManagerFragment;
import com.raltevia.eshop.vp.microshop.collage.CollageManagerActivity;
import com.raltevia.eshop.vp.microshop.collage.set.SetCollageActivity;
import com.raltevia.eshop.vp.product.label.LabelManagerFragment;
import com.raltevia.eshop.vp.microshop.sellmanage.SellManagerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The partner's micro shop: shop tab, management, daily sales, group-buys, customers and fans, labels and products. */
@RunWith(RobolectricTestRunner.class)
public class MicroShopTest {
    private final AppRun run = new AppRun();

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void shopTab_showsProductsAndPosts_likesAndDeletesAPost() {
        Activity home = shopTab();
        run.until(() -> AppRun.texts(home).containsAll(Arrays.asList("粉丝数 1", "全部(2)", "分享(2)", "赣南脐橙 新鲜当季")));
        click(home, "分享(2)");
        ViewPager pager = home.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        View page = page(pager, 1);
        run.until(() -> !views(page, v -> v.getId() == R.id.zan_layout).isEmpty());
        // the newest post first: like it, then delete it
        AppRun.pause();
        views(page, v -> v.getId() == R.id.zan_layout).get(0).performClick();
        run.until(() -> "2".equals(ShopData.str(run.server.data.first("shares", "share_id", "2"), "support")));
        AppRun.pause();
        views(page, v -> v.getId() == R.id.angel_say_fragment_item_delete).get(0).performClick();
        run.until(() -> run.server.data.first("shares", "share_id", "2") == null);
        run.until(() -> !AppRun.texts(home).contains("补水效果很明显，敷完第二天上妆服帖。"));
    }

    @Test
    public void management_showsTheShopAndOpensItsPages() {
        Activity home = shopTab();
        AppRun.pause();
        home.findViewById(R.id.store_manager).performClick();
        run.until(() -> AppRun.texts(home).containsAll(Arrays.asList("在售商品2件", "16.00", "商品管理", "标签管理", "客户管理", "数据管理")));
        android.widget.GridView menu = home.findViewById(R.id.micro_shop_gv);
        menu.performItemClick(menu.getChildAt(1), 1, 1); // 标签管理
        run.until(() -> AppRun.visibleFragments(home).stream().anyMatch(f -> f instanceof LabelManagerFragment));
        home.onBackPressed();
        AppRun.pause();
        home.findViewById(R.id.micro_shop_sell_2).performClick();
        Activity sales = run.follow();
        assertTrue(sales instanceof SellManagerActivity);
        assertEquals(1, ((ViewPager) sales.findViewById(R.id.viewPager)).getCurrentItem());
        pause(); // 防连点
        home.findViewById(R.id.income_layout).performClick();
        Activity income = run.follow();
        run.until(() -> AppRun.texts(income).containsAll(Arrays.asList("收入管理", "¥16.00", "分享商品「赣南脐橙 新鲜当季」获得佣金")));
    }

    @Test
    public void dailySales_listsOrdersByStatusAndOpensTheDetail() {
        Activity home = loggedInHome();
        Bundle b = new Bundle();
        b.putInt("statue", 1);
        StwActivityChangeUtil.toView(home, PageType.PAGE_SELL_MANAGER_LIST, b, false);
        Activity sales = run.follow();
        ViewPager pager = sales.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        run.until(() -> texts(page(pager, 1)).contains("每日坚果礼盒 30包"));
        assertTrue(!texts(page(pager, 1)).contains("赣南脐橙 新鲜当季"));
        click(sales, "全部订单");
        run.until(() -> texts(page(pager, 0)).containsAll(Arrays.asList("赣南脐橙 新鲜当季", "待付款", "￥12.00")));
        click(sales, "每日坚果礼盒 30包");
        // the partner's order detail of that order
        run.until(() -> AppRun.texts(sales).containsAll(Arrays.asList("订单详情", "拼团中", "20240066660006")));
    }

    @Test
    public void groupBuys_createOneRefusedWithoutAPriceThenSavedAndListed() {
        Activity home = shopTab();
        AppRun.pause();
        home.findViewById(R.id.iv_go_group_manager).performClick();
        Activity manager = run.follow();
        run.until(() -> AppRun.texts(manager).contains("添加拼团"));
        AppRun.pause();
        manager.findViewById(R.id.tv_add_collage).performClick();
        Activity choose = run.follow();
        run.until(() -> AppRun.texts(choose).contains("手工牛轧糖 500g"));
        click(choose, "手工牛轧糖 500g");
        Activity set = run.follow();
        assertTrue(set instanceof SetCollageActivity);
        // its only spec is picked; 重新选择 opens ChooseSpecActivity with it checked, 确定 hands it back
        run.until(() -> set.findViewById(R.id.tv_reselect).getVisibility() == View.VISIBLE);
        AppRun.pause();
        set.findViewById(R.id.tv_reselect).performClick();
        Activity spec = run.follow();
        run.until(() -> AppRun.texts(spec).contains("剩余库存:60"));
        AppRun.pause();
        spec.findViewById(R.id.title_right_layout).performClick(); // 确定
        assertTrue(spec.isFinishing());
        shadowOf(set).receiveResult(shadowOf(set).getNextStartedActivityForResult().intent,
                shadowOf(spec).getResultCode(), shadowOf(spec).getResultIntent());
        run.until(() -> AppRun.texts(set).contains("拼团规格:"));
        ((TextView) set.findViewById(R.id.tv_start_time)).setText("2030-01-01 10:00");
        ((TextView) set.findViewById(R.id.tv_end_time)).setText("2030-01-08 10:00");
        enter(set, R.id.tv_least_collage_count, "3");
        // no price yet: refused, nothing saved
        AppRun.pause();
        set.findViewById(R.id.tv_set_preview).performClick();
        assertEquals("请设置拼团价", ShadowToast.getTextOfLatestToast());
        assertEquals(2, run.server.data.table("groupons").size());
        enter(set, R.id.tv_collage_price, "39");
        pause(); // 防连点
        set.findViewById(R.id.tv_set_preview).performClick();
        run.until(() -> run.server.data.table("groupons").size() == 3);
        JsonObject g = run.server.data.first("groupons", "activity_id", "3");
        assertEquals("39", ShopData.str(g, "price"));
        assertEquals("1", ShopData.str(g, "store_id"));
        // back on the group-buy list, the new one shows among those not started
        Activity back = run.follow();
        assertTrue(back instanceof CollageManagerActivity);
        run.until(() -> AppRun.texts(back).containsAll(Arrays.asList("未开始(1)", "手工牛轧糖 500g", "成团份数3份")));
    }

    @Test
    public void customersVisitorsBuyersFansAndData_showTheShopsPeople() {
        Activity home = shopTab();
        AppRun.pause();
        home.findViewById(R.id.store_manager).performClick();
        run.until(() -> AppRun.texts(home).contains("客户管理"));
        menu(home, 2); // 客户管理
        run.until(() -> AppRun.texts(home).containsAll(Arrays.asList("累计访客1人", "1人")));
        AppRun.pause();
        home.findViewById(R.id.rl_more_visitor).performClick();
        // visits grouped by day, the day first
        run.until(() -> AppRun.texts(home).containsAll(Arrays.asList("累计访客：1  今日访客：0", "2024-05-16", "阿芳", "2024-05-16 08:30:00浏览过您的微店")));
        home.onBackPressed();
        AppRun.pause();
        home.findViewById(R.id.rl_more_consumer).performClick();
        run.until(() -> AppRun.texts(home).containsAll(Arrays.asList("客户总数：1", "阿芳", "最近一次购买2024-05-05 20:00:00", "累积下单6次")));
        home.onBackPressed();
        AppRun.pause();
        home.findViewById(R.id.rl_fans).performClick();
        Activity fans = run.follow();
        run.until(() -> AppRun.texts(fans).containsAll(Arrays.asList("有效粉丝", "05-01", "阿芳", "累计下单6次")));
        home.onBackPressed();
        menu(home, 3); // 数据管理: visitors, orders, income
        run.until(() -> AppRun.visibleFragments(home).stream().anyMatch(f -> f instanceof DataManagerFragment
                && texts(f.getView()).containsAll(Arrays.asList("1", "累计访客（人）", "6", "累计订单（笔）", "16.00", "累计收入（元）"))));
    }

    private void menu(Activity home, int position) {
        android.widget.GridView menu = home.findViewById(R.id.micro_shop_gv);
        AppRun.pause();
        menu.performItemClick(menu.getChildAt(position), position, position);
    }

    private static void pause() {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the input dialog of a field, types the value and commits it. */
    private void enter(Activity a, int field, String value) {
        run.until(() -> true);
        AppRun.pause();
        a.findViewById(field).performClick();
        run.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.edit_content)).setText(value);
        AppRun.pause();
        d.findViewById(R.id.tv_commit).performClick();
        run.until(() -> !d.isShowing());
    }

    // ---- helpers ----

    private Activity loggedInHome() {
        run.login("13800000001", "123456");
        return StartApp.start(run);
    }

    private Activity shopTab() {
        Activity home = loggedInHome();
        AppRun.pause();
        home.findViewById(R.id.home_toolbar_third).performClick();
        run.until(() -> AppRun.visibleFragments(home).stream().anyMatch(f -> f instanceof MicroShopFragment));
        return home;
    }

    private static List<View> views(View root, Predicate<View> p) {
        List<View> out = new ArrayList<>();
        if (root.getVisibility() == View.VISIBLE) {
            if (p.test(root)) {
                out.add(root);
            }
            if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    out.addAll(views(((ViewGroup) root).getChildAt(i), p));
                }
            }
        }
        return out;
    }

    private static View page(ViewPager pager, int position) {
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (View v : views(root, v -> v instanceof TextView && ((TextView) v).getText().length() > 0)) {
            out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    /** Clicks the visible text view with this text (or the first clickable view holding it). */
    private void click(Activity a, String text) {
        List<View> found = views(a.getWindow().getDecorView(), v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
        assertTrue("no " + text + " in " + AppRun.texts(a), !found.isEmpty());
        View v = found.get(0);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        AppRun.pause();
        v.performClick();
        run.until(() -> true);
    }
}
