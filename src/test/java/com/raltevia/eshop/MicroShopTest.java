/*
 * Robolectric UI tests drive the app's micro shop screens: the shop tab's label pager, the
 * management grid, daily sales lists, the group-buy manager, customer and data pages, and label
 * management. Each test logs in, starts the home activity, taps views and then waits on
 * conditions, checking both the rendered text and the rows in the server data that the shared
 * AppRun holds. Helpers walk the visible view tree to find views by text or id, get pager pages
 * through the pager's adapter, and find dialogs by their fragment tag. The run is stopped after
 * every test.
 */
package com.raltevia.eshop;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.server.ShopData;
import com.raltevia.eshop.vp.common.PageType;
import com.google.gson.JsonObject;
import com.raltevia.eshop.vp.microshop.MicroShopFragment;
import com.raltevia.eshop.ui.EditTextLayout;
import com.raltevia.eshop.vp.microshop.datamanager.DataManagerFragment;
import com.raltevia.eshop.vp.microshop.collage.CollageManagerActivity;
import com.raltevia.eshop.vp.microshop.collage.set.SetCollageActivity;
import com.raltevia.eshop.vp.marketingtools.shoppinggroup.detail.ShoppingGroupDetailFragment;
import com.raltevia.eshop.vp.product.label.LabelManagerFragment;
import com.raltevia.eshop.vp.microshop.sellmanage.SellManagerActivity;
import com.raltevia.eshop.vp.microshop.sellmanage.fallground.FallgroundDialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The partner's micro shop: shop tab, management, daily sales, group-buys, customers and fans, labels and products. */
@RunWith(RobolectricTestRunner.class)
public class MicroShopTest {
    /**
     * JUnit creates a new test instance for each test method, so each test gets its own AppRun and
     * its own server data.
     */
    private final AppRun run = new AppRun();

    @After
    public void stop() {
        // JUnit runs an @After method after every test, even one that fails, so the run is always
        // stopped before the next test builds its own.
        run.stop();
    }

    @Test
    public void shopTab_showsProductsAndPosts_likesAndDeletesAPost() {
        Activity home = shopTab();
        // The header and tab titles come from server data: 全部(2) and 分享(2) each count two items,
        // and the product name shows that the 全部 page has loaded.
        run.until(() -> AppRun.texts(home).containsAll(Arrays.asList("粉丝数 1", "全部(2)", "分享(2)", "赣南脐橙 新鲜当季")));
        click(home, "分享(2)");
        ViewPager pager = home.findViewById(R.id.view_pager);
        // The 分享 tab sits at pager index 1, so clicking it must move the pager there.
        assertEquals(1, pager.getCurrentItem());
        View page = page(pager, 1);
        // The post list loads after the page does, so the test waits for a like button before it
        // taps one.
        run.until(() -> !views(page, v -> v.getId() == R.id.zan_layout).isEmpty());
        // the newest post first: like it, then delete it
        AppRun.tap(views(page, v -> v.getId() == R.id.zan_layout).get(0));
        // The like reaches the server before the view changes, so the test waits on the server
        // row: share 2's support count must read "2".
        run.until(() -> "2".equals(ShopData.str(run.server.data.first("shares", "share_id", "2"), "support")));
        AppRun.tap(views(page, v -> v.getId() == R.id.angel_say_fragment_item_delete).get(0));
        // Deleting removes share 2 from the server data first; the next wait then checks that its
        // text has left the page.
        run.until(() -> run.server.data.first("shares", "share_id", "2") == null);
        run.until(() -> !AppRun.texts(home).contains("补水效果很明显，敷完第二天上妆服帖。"));
        click(home, "品牌馆(2)");
        // 品牌馆 is pager index 2.
        View brands = page(pager, 2);
        // the brand hall: the partner's products by their store
        run.until(() -> texts(brands).containsAll(Arrays.asList("鲜果园旗舰店", "可代理商品1件", "赣南脐橙 新鲜当季")));
    }

    /** A label page that the pager drops and builds again gets a presenter again: 全部 lists its products after 品牌馆, twice. */
    @Test
    public void shopTab_aLabelPageBuiltAgainShowsItsProducts() {
        Activity home = shopTab();
        ViewPager pager = home.findViewById(R.id.view_pager);
        run.until(() -> AppRun.texts(home).contains("品牌馆(2)") && texts(page(pager, 0)).contains("赣南脐橙 新鲜当季"));
        // The taps switch between index 0 and index 2 twice, so page 0 leaves the pager's range
        // and has to be built again before the final check.
        for (String tab : new String[]{"品牌馆(2)", "全部(2)", "品牌馆(2)", "全部(2)"}) {
            // This taps the matching TextView itself, not a clickable parent as click() would,
            // because the tab titles take the tap directly.
            AppRun.tap(views(home.getWindow().getDecorView(), v -> v instanceof TextView && tab.equals(((TextView) v).getText().toString())).get(0));
            // A title that starts with 全部 means index 0; any other title here means 品牌馆 at index
            // 2.
            run.until(() -> pager.getCurrentItem() == (tab.startsWith("全部") ? 0 : 2));
        }
        // The rebuilt page 0 has to list the product again, which shows that its new view got
        // data.
        run.until(() -> texts(page(pager, 0)).contains("赣南脐橙 新鲜当季"));
    }

    /** The first group-buy's countdown goes on while a scroll of the list gives its row to another group-buy. */
    @Test
    public void shopTab_opensOnTheShopsGroupBuys() {
        Activity home = shopTabWithGroupBuys();
        ViewPager pager = home.findViewById(R.id.view_pager);
        run.until(() -> texts(page(pager, 3)).containsAll(Arrays.asList("手工牛轧糖 500g", "3人团")));
        // The shown seconds and the clock reading are taken together, so the drop in the countdown
        // can later be compared with the time that passed.
        long shown = countdown(page(pager, 3));
        long at = SystemClock.elapsedRealtime();
        RecyclerView list = page(pager, 3).findViewById(R.id.fragment_recyclerView);
        // a user scrolls the list to its end, row by row: the rows that leave are given to the group-buys that come
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // Running the main looper's pending tasks after each scroll makes the list lay out
            // that position before the next scroll.
            ShadowLooper.idleMainLooper();
        }
        // Once 3人团 is gone from the page, no row on screen still shows the first group-buy.
        run.until(() -> !texts(page(pager, 3)).contains("3人团"));
        // ten seconds pass with the first out of view; scrolled back, its countdown is less by the time that passed
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        list.scrollToPosition(0);
        run.until(() -> texts(page(pager, 3)).contains("3人团"));
        // The countdown has to drop by the seconds that passed, within one second: if 10.0 s
        // passed and the countdown went from 500 to 490, the difference is 10 and the test passes;
        // 491 would also pass.
        assertEquals((SystemClock.elapsedRealtime() - at) / 1000.0, shown - countdown(page(pager, 3)), 1.0);
    }

    /** The partner's shop tab, with ten group-buys in the shop, the first for 3 people: it opens on the group-buy label (拼团, page 3). */
    private Activity shopTabWithGroupBuys() {
        run.login("13800000001", "123456");
        // Ten group-buys are saved. Only the first has number 3, so countdown() can find its row
        // by the text 3人团, and all the others read 2人团.
        for (String number : "3 2 2 2 2 2 2 2 2 2".split(" ")) {
            // The end time is far ahead, so all ten are running and keep a countdown.
            run.server.call("/w2/groupon_manage/save_groupon", "token", com.raltevia.eshop.common.Config.getCurrToken(), "product_id", "7", "sku_id", "10",
                    "price", "39", "number", number, "start_time", "2024-01-01 10:00:00", "end_time", "2039-01-08 10:00:00");
        }
        Activity home = StartApp.start(run);
        AppRun.tap(home.findViewById(R.id.home_toolbar_third));
        ViewPager pager = home.findViewById(R.id.view_pager);
        // The tab shows all ten as 拼团(10), and with them the pager opens on index 3.
        run.until(() -> AppRun.texts(home).contains("拼团(10)") && pager.getCurrentItem() == 3);
        return home;
    }

    /** The seconds left on the shown countdown of the group-buy for 3 people (距结束 时:分:秒). */
    private static long countdown(View page) {
        // The parent of the 3人团 text is taken as the row, so the time view has to be a direct
        // child of that same parent.
        View row = (View) views(page, v -> v instanceof TextView && "3人团".equals(((TextView) v).getText().toString())).get(0).getParent();
        // After the prefix is removed, the text has to split into exactly three numbers: hours,
        // minutes and seconds.
        String[] time = ((TextView) row.findViewById(R.id.tv_group_book_time)).getText().toString().replace("距结束 ", "").split(":");
        // For example "01:02:03" gives 1*3600 + 2*60 + 3 = 3723 seconds.
        return Long.parseLong(time[0]) * 3600 + Long.parseLong(time[1]) * 60 + Long.parseLong(time[2]);
    }

    /** Opening the group-buy manager loads the shop tab's labels again: the chosen 全部 stays chosen. */
    @Test
    public void shopTab_staysOnTheChosenFirstLabelWhenItsLabelsLoadAgain() {
        Activity home = shopTabWithGroupBuys();
        ViewPager pager = home.findViewById(R.id.view_pager);
        click(home, "全部(2)");
        run.until(() -> pager.getCurrentItem() == 0);
        // The current adapter is kept so the labels reloading can be seen as a different adapter
        // object.
        Object labels = pager.getAdapter();
        AppRun.tap(home.findViewById(R.id.iv_go_group_manager));
        // The activity that opens is followed, but it is not checked; the test only needs the home
        // pager to reload its labels.
        run.follow();
        run.until(() -> pager.getAdapter() != labels);
        // After the reload the pager still shows index 0, which is the chosen 全部.
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void management_showsTheShopAndOpensItsPages() {
        Activity home = shopTab();
        AppRun.tap(home.findViewById(R.id.store_manager));
        // The management page shows the count of products on sale, the income figure and the
        // grid's four entries.
        run.until(() -> AppRun.texts(home).containsAll(Arrays.asList("在售商品2件", "16.00", "商品管理", "标签管理", "客户管理", "数据管理")));
        android.widget.GridView menu = home.findViewById(R.id.micro_shop_gv);
        AppRun.tap(menu.getChildAt(1)); // 标签管理
        run.until(() -> AppRun.visibleFragments(home).stream().anyMatch(f -> f instanceof LabelManagerFragment));
        // Back removes the label manager so the management page is shown again for the next tap.
        home.onBackPressed();
        AppRun.tap(home.findViewById(R.id.micro_shop_sell_2));
        Activity sales = run.follow();
        assertTrue(sales instanceof SellManagerActivity);
        // micro_shop_sell_2 opens the sales activity on its second tab, index 1.
        assertEquals(1, ((ViewPager) sales.findViewById(R.id.viewPager)).getCurrentItem());
        pause(); // 防连点
        // The button is tapped on home, because follow() returns the started activity but leaves
        // home's views in place.
        AppRun.tap(home.findViewById(R.id.income_layout));
        Activity income = run.follow();
        run.until(() -> AppRun.texts(income).containsAll(Arrays.asList("收入管理", "¥16.00", "分享商品「赣南脐橙 新鲜当季」获得佣金")));
    }

    @Test
    public void dailySales_listsOrdersByStatusAndOpensTheDetail() {
        Activity home = loggedInHome();
        Bundle b = new Bundle();
        // The key "statue" with value 1 picks the sales list's second tab, as the next assertion
        // checks.
        b.putInt("statue", 1);
        StwActivityChangeUtil.toView(home, PageType.PAGE_SELL_MANAGER_LIST, b, false);
        Activity sales = run.follow();
        ViewPager pager = sales.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        run.until(() -> texts(page(pager, 1)).contains("每日坚果礼盒 30包"));
        // The second tab filters by status, so the orange order, which is still waiting for
        // payment, is not listed there.
        assertTrue(!texts(page(pager, 1)).contains("赣南脐橙 新鲜当季"));
        click(sales, "全部订单");
        run.until(() -> texts(page(pager, 0)).containsAll(Arrays.asList("赣南脐橙 新鲜当季", "待付款", "￥12.00")));
        // The order detail opens inside the same sales activity, so its texts are checked on
        // sales.
        click(sales, "每日坚果礼盒 30包");
        // the partner's order detail of that order
        run.until(() -> AppRun.texts(sales).containsAll(Arrays.asList("订单详情", "拼团中", "20240066660006")));
    }

    @Test
    public void dailySales_aShopOrdersLogisticsFromAnotherStore() {
        Activity home = loggedInHome();
        AppRun.tap(home.findViewById(R.id.home_toolbar_me));
        run.until(() -> home.findViewById(R.id.fl_weidian_layout).isShown());
        AppRun.tap(home.findViewById(R.id.fl_weidian_layout)); // 我的微店
        run.until(() -> AppRun.texts(home).contains("商品管理"));
        AppRun.tap(home.findViewById(R.id.micro_shop_sell_3)); // 待收货
        Activity sales = run.follow();
        // micro_shop_sell_3 opens the list on pager index 2.
        View page = page(sales.findViewById(R.id.viewPager), 2);
        run.until(() -> texts(page).contains("智利车厘子 2斤装"));
        View row = views(page, v -> v instanceof TextView && "智利车厘子 2斤装".equals(((TextView) v).getText().toString())).get(0);
        // The loop climbs from the product text to the direct child of the RecyclerView, which is
        // the whole row, so the logistics button comes from this order's row and not from another
        // one.
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        AppRun.tap(row.findViewById(R.id.action_logistics));
        // The tracking number has to appear after the logistics tap, which shows that the lookup
        // returned data.
        run.until(() -> AppRun.texts(sales).contains("SF1234567890"));
    }

    @Test
    public void wholesaleDetail_refusesAnEmptyRemarkThenSavesOneAndShowsItAgain() {
        // The server row is changed before the app starts, so the first load of order 6 already
        // treats it as one.
        run.server.data.first("orders", "order_id", "6").addProperty("service_type", "3"); // a 落地配 order
        Activity home = loggedInHome();
        Bundle b = new Bundle();
        b.putInt("statue", 1);
        StwActivityChangeUtil.toView(home, PageType.PAGE_SELL_MANAGER_LIST, b, false);
        Activity sales = run.follow();
        run.until(() -> AppRun.texts(sales).contains("每日坚果礼盒 30包"));
        click(sales, "每日坚果礼盒 30包");
        run.until(() -> AppRun.texts(sales).contains("落地配明细"));
        click(sales, "落地配明细");
        // the list beneath shows 阿芳 and x1 too: wait for the page's own 备注
        run.until(() -> AppRun.texts(sales).containsAll(Arrays.asList("落地详情", "阿芳", "x1", sales.getString(R.string.lbl_tv_mark))));
        // The 备注 label opens the remark dialog as a FallgroundDialogFragment.
        click(sales, sales.getString(R.string.lbl_tv_mark));
        FragmentManager fm = ((FragmentActivity) sales).getSupportFragmentManager();
        // The fragment is added before its Dialog is created, so the wait checks both.
        run.until(() -> fm.getFragments().stream().anyMatch(f -> f instanceof FallgroundDialogFragment && ((DialogFragment) f).getDialog() != null));
        // The dialog's own decor view is searched, so the commit button is taken from the dialog
        // and not from the page behind it.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(dialog, sales.getString(R.string.lbl_tv_commit));
        // An empty remark only shows a toast; nothing is sent to the server.
        assertEquals("请输入备注信息", ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.app_et)).setText("放门卫室");
        click(dialog, sales.getString(R.string.lbl_tv_commit));
        // The saved remark is checked on order 6's server row before it is checked on screen.
        run.until(() -> "放门卫室".equals(ShopData.str(run.server.data.first("orders", "order_id", "6"), "delivery_remark")));
        run.until(() -> AppRun.texts(sales).contains("放门卫室"));
        // shown again from the server
        sales.onBackPressed();
        click(sales, "落地配明细");
        run.until(() -> AppRun.texts(sales).containsAll(Arrays.asList("落地详情", "放门卫室")));
    }

    @Test
    public void groupBuys_createOneRefusedWithoutAPriceThenSavedAndListed() {
        Activity home = shopTab();
        AppRun.tap(home.findViewById(R.id.iv_go_group_manager));
        Activity manager = run.follow();
        run.until(() -> AppRun.texts(manager).contains("添加拼团"));
        AppRun.tap(manager.findViewById(R.id.tv_add_collage));
        Activity choose = run.follow();
        run.until(() -> AppRun.texts(choose).contains("手工牛轧糖 500g"));
        click(choose, "手工牛轧糖 500g");
        Activity set = run.follow();
        assertTrue(set instanceof SetCollageActivity);
        // its only spec is picked; 重新选择 opens ChooseSpecActivity with it checked, 确定 hands it back
        run.until(() -> set.findViewById(R.id.tv_reselect).getVisibility() == View.VISIBLE);
        AppRun.tap(set.findViewById(R.id.tv_reselect));
        Activity spec = run.follow();
        run.until(() -> AppRun.texts(spec).contains("剩余库存:60"));
        AppRun.tap(spec.findViewById(R.id.title_right_layout)); // 确定
        // 确定 finishes the spec activity with its result set.
        assertTrue(spec.isFinishing());
        // Robolectric does not pass results between activities by itself, so the test gives set
        // the spec activity's result code and intent, under the intent that set started.
        shadowOf(set).receiveResult(shadowOf(set).getNextStartedActivityForResult().intent,
                shadowOf(spec).getResultCode(), shadowOf(spec).getResultIntent());
        run.until(() -> AppRun.texts(set).contains("拼团规格:"));
        // The start is on day 1 and the end on day 8 of the month that time() picks, both at
        // 10:00.
        time(set, R.id.tv_start_time, 1);
        time(set, R.id.tv_end_time, 8);
        enter(set, R.id.tv_least_collage_count, "3");
        // no price yet: refused, nothing saved
        AppRun.tap(set.findViewById(R.id.tv_set_preview));
        assertEquals("请设置拼团价", ShadowToast.getTextOfLatestToast());
        // The server data holds two group-buys before this one, and the refused tap added none.
        assertEquals(2, run.server.data.table("groupons").size());
        enter(set, R.id.tv_collage_price, "39");
        pause(); // 防连点
        AppRun.tap(set.findViewById(R.id.tv_set_preview));
        // The new group-buy is the third row, so its activity_id is 3.
        run.until(() -> run.server.data.table("groupons").size() == 3);
        JsonObject g = run.server.data.first("groupons", "activity_id", "3");
        assertEquals("39", ShopData.str(g, "price"));
        assertEquals("1", ShopData.str(g, "store_id"));
        // back on the group-buy list, the new one shows among those not started
        Activity back = run.follow();
        assertTrue(back instanceof CollageManagerActivity);
        run.until(() -> AppRun.texts(back).containsAll(Arrays.asList("未开始(1)", "手工牛轧糖 500g", "成团份数3份")));
    }

    /** Opens the group-buy manager from the shop tab and its tab with this title. */
    private Activity groupManagerTab(Activity home, String tab) {
        AppRun.tap(home.findViewById(R.id.iv_go_group_manager));
        Activity manager = run.follow();
        run.until(() -> AppRun.texts(manager).contains(tab));
        click(manager, tab);
        return manager;
    }

    @Test
    public void groupBuys_aNotStartedOneIsDeletedFromTheList() {
        Activity home = shopTab();
        // Its start time is still ahead, so this group-buy counts as not started.
        run.server.call("/w2/groupon_manage/save_groupon", "token", com.raltevia.eshop.common.Config.getCurrToken(), "product_id", "7",
                "sku_id", "10", "price", "39", "number", "3", "start_time", "2030-01-01 10:00:00", "end_time", "2030-01-08 10:00:00");
        Activity manager = groupManagerTab(home, "未开始(1)");
        View notStarted = page(manager.findViewById(R.id.view_pager), 1);
        run.until(() -> texts(notStarted).containsAll(Arrays.asList("手工牛轧糖 500g", "删除")));
        click(notStarted, "删除");
        // The delete asks for confirmation in an AlertDialog, and tapping its positive button
        // confirms.
        run.until(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AppRun.tap(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        run.until(() -> run.server.data.table("groupons").size() == 2);
        // Both the tab count and the list have to update after the delete.
        run.until(() -> AppRun.texts(manager).contains("未开始(0)") && !texts(notStarted).contains("手工牛轧糖 500g"));
    }

    @Test
    public void groupBuys_aStartedOnesDetailAndParticipants_remarkSaved() {
        Activity home = shopTab();
        // a community group-buy that started, one buyer (customer 2) in it
        run.server.call("/w2/groupon_manage/save_groupon", "token", com.raltevia.eshop.common.Config.getCurrToken(), "product_id", "7", "sku_id", "10",
                "price", "39", "number", "3", "type", "1", "start_time", "2024-01-01 10:00:00", "end_time", "2039-01-08 10:00:00");
        // join_number is set directly on the server row, to match the join inserted next.
        run.server.data.first("groupons", "activity_id", "3").addProperty("join_number", "2");
        JsonObject join = new JsonObject();
        join.addProperty("activity_id", "3");
        join.addProperty("customer_id", "2");
        join.addProperty("number", "2");
        join.addProperty("created_at", "2024-05-06 09:00:00");
        // The join's generated id is kept so the remark can later be checked on that same row.
        String joinId = ShopData.str(run.server.data.insert("groupon_joins", "id", join), "id");
        Activity manager = groupManagerTab(home, "拼团中(1)");
        View started = page(manager.findViewById(R.id.view_pager), 2);
        // The started list is pager index 2 of the manager.
        run.until(() -> texts(started).containsAll(Arrays.asList("手工牛轧糖 500g", "已参团份数2份", "拼团明细")));
        // the group-buy's detail: people in it, a community group-buy
        click(started, "手工牛轧糖 500g");
        run.until(() -> AppRun.visibleFragments(manager).stream().anyMatch(f -> f instanceof ShoppingGroupDetailFragment
                && texts(f.getView()).containsAll(Arrays.asList("手工牛轧糖 500g", "2份", "3份", "拼团中", "是"))));
        // Back closes the detail fragment, so the started list can be clicked again.
        manager.onBackPressed();
        // its participants
        click(started, "拼团明细");
        Activity people = run.follow();
        run.until(() -> AppRun.texts(people).containsAll(Arrays.asList("拼团明细(共2份)", "阿芳", "13800000002", "(社区自提)", "x2")));
        // a remark for the buyer
        click(people, "备注");
        // The remark dialog is found by the tag CollageDetailActivity.
        Dialog remark = dialog(people, "CollageDetailActivity");
        ((TextView) remark.findViewById(R.id.app_et)).setText("放门卫室");
        AppRun.tap(remark.findViewById(R.id.tv_commit));
        run.until(() -> "放门卫室".equals(ShopData.str(run.server.data.first("groupon_joins", "id", joinId), "delivery_remark")));
        // The dialog has to close and the remark has to appear in the list once it is saved.
        run.until(() -> AppRun.texts(people).contains("放门卫室") && !remark.isShowing());
    }

    @Test
    public void customersVisitorsBuyersFansAndData_showTheShopsPeople() {
        Activity home = shopTab();
        AppRun.tap(home.findViewById(R.id.store_manager));
        run.until(() -> AppRun.texts(home).contains("客户管理"));
        // Grid position 2 is 客户管理.
        menu(home, 2); // 客户管理
        run.until(() -> AppRun.texts(home).containsAll(Arrays.asList("累计访客1人", "1人")));
        AppRun.tap(home.findViewById(R.id.rl_more_visitor));
        // visits grouped by day, the day first
        run.until(() -> AppRun.texts(home).containsAll(Arrays.asList("累计访客：1  今日访客：0", "2024-05-16", "阿芳", "2024-05-16 08:30:00浏览过您的微店")));
        home.onBackPressed();
        AppRun.tap(home.findViewById(R.id.rl_more_consumer));
        run.until(() -> AppRun.texts(home).containsAll(Arrays.asList("客户总数：1", "阿芳", "最近一次购买2024-05-05 20:00:00", "累积下单7次")));
        home.onBackPressed();
        AppRun.tap(home.findViewById(R.id.rl_fans));
        Activity fans = run.follow();
        // The fans page opens as its own activity.
        run.until(() -> AppRun.texts(fans).containsAll(Arrays.asList("有效粉丝", "05-01", "阿芳", "累计下单7次")));
        // Back is sent to home after the fans activity has opened, to leave the customer page.
        home.onBackPressed();
        menu(home, 3); // 数据管理: visitors, orders, income
        run.until(() -> AppRun.visibleFragments(home).stream().anyMatch(f -> f instanceof DataManagerFragment
                && texts(f.getView()).containsAll(Arrays.asList("1", "累计访客（人）", "7", "累计订单（笔）", "16.00", "累计收入（元）"))));
    }

    @Test
    public void labelsAndProducts_addATopLabelMoveAProductAndTheShopTabShowsIt() {
        Activity home = shopTab();
        Fragment labels = labelManager(home);
        run.until(() -> texts(labels.getView()).containsAll(Arrays.asList("水果生鲜", "美妆好物")));
        Dialog add = addLabelDialog(home, labels);
        ((EditTextLayout) add.findViewById(R.id.et_label)).desc.setText("零食");
        AppRun.tap(add.findViewById(R.id.iv_ok));
        run.until(() -> texts(labels.getView()).contains("零食"));
        // The two seeded labels have ids 1 and 2, so the new one gets id 3.
        assertEquals("零食", ShopData.str(run.server.data.first("labels", "label_id", "3"), "label"));
        // 美妆好物 to the top
        click(home, "美妆好物");
        Dialog edit = dialog(home, "EditLabelFragment");
        AppRun.tap(edit.findViewById(R.id.iv_set_top));
        // Moving a label to the top means its name comes earlier in the list's texts than 水果生鲜.
        run.until(() -> texts(labels.getView()).indexOf("美妆好物") < texts(labels.getView()).indexOf("水果生鲜"));
        home.onBackPressed();
        // 商品管理: the first product to 零食
        menu(home, 0);
        run.until(() -> AppRun.texts(home).contains("赣南脐橙 新鲜当季"));
        // The first move button belongs to the first product row, the orange.
        AppRun.tap(views(home.getWindow().getDecorView(), v -> v.getId() == R.id.ll_move_2_label).get(0));
        Dialog move = dialog(home, "Move2LabelFragment");
        // 零食 shows (0) because no product is in it yet.
        click(move.getWindow().getDecorView(), "零食(0)");
        AppRun.tap(move.findViewById(R.id.tv_sure));
        // The server row of product 1 now points to label 3.
        run.until(() -> "3".equals(ShopData.str(run.server.data.first("agent_products", "product_id", "1"), "label_id")));
        // the shop tab, opened again: the new label's page holds the moved product
        Activity again = StartApp.start(run);
        AppRun.tap(again.findViewById(R.id.home_toolbar_third));
        run.until(() -> AppRun.texts(again).contains("零食(1)"));
        click(again, "零食(1)");
        run.until(() -> texts(page(again.findViewById(R.id.view_pager), 1)).contains("赣南脐橙 新鲜当季"));
    }

    @Test
    public void labels_renameOneDeleteAnotherMovingItsProductsAndTheShopTabShowsIt() {
        Activity home = shopTab();
        // Product 4 is put under label 2, so deleting that label first asks where its product
        // should go.
        run.server.data.first("agent_products", "product_id", "4").addProperty("label_id", "2"); // 面膜 in 美妆好物
        Fragment labels = labelManager(home);
        // "(1)" is the count of products in 美妆好物 after the change above.
        run.until(() -> texts(labels.getView()).containsAll(Arrays.asList("水果生鲜", "美妆好物", "(1)")));
        // rename 水果生鲜
        click(home, "水果生鲜");
        AppRun.tap(dialog(home, "EditLabelFragment").findViewById(R.id.iv_edit));
        Dialog edit = dialog(home, "AddLabelFragment");
        EditTextLayout name = edit.findViewById(R.id.et_label);
        // The edit dialog opens with the current name already filled in.
        assertEquals("水果生鲜", name.getText());
        name.desc.setText("鲜果");
        AppRun.tap(edit.findViewById(R.id.iv_ok));
        run.until(() -> texts(labels.getView()).contains("鲜果") && !texts(labels.getView()).contains("水果生鲜"));
        // The rename is saved to label 1's server row.
        assertEquals("鲜果", ShopData.str(run.server.data.first("labels", "label_id", "1"), "label"));
        // delete 美妆好物: its product goes to 鲜果 first, then the label is deleted
        click(home, "美妆好物");
        AppRun.tap(dialog(home, "EditLabelFragment").findViewById(R.id.iv_delete));
        Dialog move = dialog(home, "Move2LabelFragment");
        click(move.getWindow().getDecorView(), "鲜果(0)");
        AppRun.tap(move.findViewById(R.id.tv_sure));
        run.until(() -> "1".equals(ShopData.str(run.server.data.first("agent_products", "product_id", "4"), "label_id")));
        // 确定删除该标签吗？ (the list's loading dialog shows after it)
        run.until(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof android.support.v7.app.AlertDialog && d.isShowing()));
        AppRun.tap(((android.support.v7.app.AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof android.support.v7.app.AlertDialog
                && d.isShowing()).findFirst().get()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // The label is deleted only after its product has moved.
        run.until(() -> run.server.data.first("labels", "label_id", "2") == null);
        run.until(() -> !texts(labels.getView()).contains("美妆好物"));
        Activity again = StartApp.start(run);
        AppRun.tap(again.findViewById(R.id.home_toolbar_third));
        run.until(() -> AppRun.texts(again).contains("鲜果(1)"));
        // The list is searched as one string, so neither old name can appear inside any text of
        // the shop tab.
        assertTrue(!AppRun.texts(again).toString().contains("美妆好物") && !AppRun.texts(again).toString().contains("水果生鲜"));
    }

    @Test
    public void labels_anEmptyNameIsRefused() {
        Activity home = shopTab();
        Fragment labels = labelManager(home);
        run.until(() -> texts(labels.getView()).contains("水果生鲜"));
        Dialog add = addLabelDialog(home, labels);
        AppRun.tap(add.findViewById(R.id.iv_ok));
        // An empty name only shows a toast, and the dialog stays open.
        assertEquals("请输入标签名称", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isShowing());
        // The labels table keeps only the two seeded labels.
        assertEquals(2, run.server.data.table("labels").size());
    }

    private Fragment labelManager(Activity home) {
        AppRun.tap(home.findViewById(R.id.store_manager));
        run.until(() -> AppRun.texts(home).contains("标签管理"));
        menu(home, 1);
        run.until(() -> AppRun.visibleFragments(home).stream().anyMatch(f -> f instanceof LabelManagerFragment));
        // The LabelManagerFragment is returned so its own view can be searched apart from the home
        // page.
        return AppRun.visibleFragments(home).stream().filter(f -> f instanceof LabelManagerFragment).findFirst().get();
    }

    private Dialog addLabelDialog(Activity home, Fragment labels) {
        AppRun.tap(labels.getView().findViewById(R.id.title_right_layout)); // 新增
        return dialog(home, "AddLabelFragment");
    }

    private Dialog dialog(Activity a, String tag) {
        FragmentManager fm = ((FragmentActivity) a).getSupportFragmentManager();
        // The dialog fragment is found by its tag, and the wait holds until its Dialog exists,
        // because the fragment is added before the Dialog is built.
        run.until(() -> fm.findFragmentByTag(tag) != null && ((DialogFragment) fm.findFragmentByTag(tag)).getDialog() != null);
        return ((DialogFragment) fm.findFragmentByTag(tag)).getDialog();
    }

    private void menu(Activity home, int position) {
        android.widget.GridView menu = home.findViewById(R.id.micro_shop_gv);
        // The position is the index of a child the grid has already laid out: 0 is products, 1
        // labels, 2 customers and 3 data.
        AppRun.tap(menu.getChildAt(position));
    }

    private static void pause() {
        try {
            // This blocks the test thread for 600 ms of real time; an interrupt is rethrown as an
            // unchecked exception, so callers need no throws clause.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the pickers of a time field and picks that day of January 2030 at 10:00. */
    private void time(Activity a, int field, int day) {
        AppRun.tap(a.findViewById(field));
        // Tapping the field has to open a DatePickerDialog as the latest dialog, or the cast
        // fails.
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months in updateDate count from zero, so 0 is January.
        date.updateDate(2030, 0, day);
        AppRun.tap(date.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // Confirming the date opens a TimePickerDialog, which then becomes the latest dialog.
        android.app.TimePickerDialog time = (android.app.TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(10, 0);
        AppRun.tap(time.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }

    /** Opens the input dialog of a field, types the value and commits it. */
    private void enter(Activity a, int field, String value) {
        // This wait always holds, so the run gets one pass before the field is tapped.
        run.until(() -> true);
        AppRun.tap(a.findViewById(field));
        // The input dialog has to be open before its text field is looked up.
        run.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.edit_content)).setText(value);
        AppRun.tap(d.findViewById(R.id.tv_commit));
        // The wait until the dialog closes keeps the next call from finding this dialog as the
        // latest one.
        run.until(() -> !d.isShowing());
    }

    // ---- helpers ----

    private Activity loggedInHome() {
        // Logging in comes before the start, so the app opens with the partner's token.
        run.login("13800000001", "123456");
        return StartApp.start(run);
    }

    private Activity shopTab() {
        Activity home = loggedInHome();
        AppRun.tap(home.findViewById(R.id.home_toolbar_third));
        // The third toolbar button shows the MicroShopFragment, and the wait holds until it is
        // visible.
        run.until(() -> AppRun.visibleFragments(home).stream().anyMatch(f -> f instanceof MicroShopFragment));
        return home;
    }

    private static List<View> views(View root, Predicate<View> p) {
        List<View> out = new ArrayList<>();
        // A view that is not VISIBLE is skipped together with all of its children, so hidden tabs
        // and dialogs add no matches.
        if (root.getVisibility() == View.VISIBLE) {
            // The search checks a parent before its children, so get(0) is the first match in tree
            // order.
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
        // The adapter has to return a Fragment for that position; the page is that fragment's
        // view, which is null until the fragment has created it.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // Text views with empty text are left out, so indexOf and contains only see real text.
        for (View v : views(root, v -> v instanceof TextView && ((TextView) v).getText().length() > 0)) {
            out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    /** Clicks the visible text view with this text (or the first clickable view holding it). */
    private void click(Activity a, String text) {
        click(a.getWindow().getDecorView(), text);
    }

    private void click(View root, String text) {
        List<View> found = views(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
        // If nothing matches, the failure message lists every text under root.
        assertTrue("no " + text + " in " + texts(root), !found.isEmpty());
        View v = found.get(0);
        // The loop climbs to the nearest ancestor with a click listener; if there is none, it
        // stops at the topmost View and taps that.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        AppRun.tap(v);
        // After the tap comes one always-true wait, so the tap's work gets a pass before the
        // caller goes on.
        run.until(() -> true);
    }
}
