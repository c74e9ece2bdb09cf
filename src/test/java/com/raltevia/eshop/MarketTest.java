/*
 * Drives the market screens the way a user would. Each test seeds or edits the server's tables
 * through run.server.data, may log in, starts the app with StartApp.start, taps views and waits
 * with run.until until the expected texts appear. Navigation is checked in two ways: by reading
 * the next started Intent from the application shadow, or by run.follow, which gives the next
 * started activity. The helpers find views by visible text, pick the page in front of a ViewPager
 * or a tabbed screen, and collect list rows by scrolling each position into view, because a
 * RecyclerView only binds the rows it lays out.
 */
package com.raltevia.eshop;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.raltevia.eshop.vp.common.Fragment.YMShareDialog;
import com.raltevia.eshop.vp.guide.SecondGuideActivity;
import com.raltevia.eshop.vp.guide.personal.PersonalFragment;
import com.raltevia.eshop.vp.h5.BaseWebViewActivity;
import com.raltevia.eshop.vp.main.SimpleFragmentActivity;
import com.raltevia.eshop.vp.main.login.LoginActivity;
import com.raltevia.eshop.vp.markes.recommend.banner.BannerFragment;
import com.raltevia.eshop.vp.markes.recommend.otherrecommend.PlatformRecommendationFragment;
import com.raltevia.eshop.vp.markes.search.BigAngelSearchActivity;
import com.raltevia.eshop.vp.markes.search.storesearch.StoreSearchFragment;
import com.raltevia.eshop.vp.productdetail.ProductDetailActivity;
import com.raltevia.eshop.vp.store.StoreIndexActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The market tab, search, categories, topics, platform picks and the store home page, run as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class MarketTest {
    private final AppRun run = new AppRun();

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void marketShowsItsPartsAndLoadingMorePagesTheHotList() {
        // twelve hot products: the hot list's second page holds the last two
        for (int i = 0; i < 5; i++) {
            // Each copy is a deepCopy of product 7, so changing the id and name leaves the
            // original row alone. The copies get ids 100 to 104 and names 热卖新品0 to 热卖新品4.
            JsonObject p = run.server.data.first("products", "product_id", "7").deepCopy();
            p.addProperty("product_id", String.valueOf(100 + i));
            p.addProperty("name", "热卖新品" + i);
            run.server.data.table("products").add(p);
        }
        run.login("13800000001", "123456");
        Activity home = StartApp.start(run);
        // Waits for one marker text, then checks the remaining expected texts in a single pass.
        run.until(() -> AppRun.texts(home).contains("当季鲜果节"));
        List<String> texts = AppRun.texts(home);
        for (String s : new String[]{"食品生鲜", "个人店铺", "更多分类", "每日坚果礼盒 30包", "新品尝鲜", "产地直发 限时特惠", "丝绒哑光口红"}) {
            assertTrue(s, texts.contains(s));
        }
        // the group-buy strip (logged in) shows the running group-buy
        run.until(() -> AppRun.texts(home).contains("10人团"));
        RecyclerView list = (RecyclerView) home.findViewById(R.id.fragment_recyclerView);
        // Before scrolling, the last rows of the hot list are not loaded. Scrolling to the end
        // asks for the next page, which brings in 热卖新品4, while 透明收纳箱 三件套 still stays out.
        assertFalse(rows(list).contains("热卖新品3"));
        scrollToEnd(list);
        run.until(() -> rows(list).contains("热卖新品4"));
        assertFalse(rows(list).contains("透明收纳箱 三件套"));
    }

    @Test
    public void bannersOpenWhatTheirRelationTypeSays() {
        Activity home = StartApp.start(run);
        ViewPager banners = (ViewPager) home.findViewById(R.id.vp_banner);
        // The adapter must hold all four banners before the test indexes 0 to 3. The comments
        // below name what each banner's relation type opens.
        run.until(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 4);
        // 3: the topic page
        Intent topic = clickBanner(banners, 0);
        assertEquals(SimpleFragmentActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(BannerFragment.class.getName(), topic.getStringExtra("FRAGMENT_CLASS"));
        // 2: the product
        Intent product = clickBanner(banners, 1);
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("4", product.getStringExtra("product_id"));
        // 1: the store, once its details have come
        tapBanner(banners, 2);
        // The store screen starts only after the store request answers, so the wait uses
        // peekNextStartedActivity, which leaves the Intent queued. getNextStartedActivity then
        // takes it off the queue.
        run.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StoreIndexActivity.class.getName(), store.getComponent().getClassName());
        // 4: a web page asks a visitor to log in first
        assertEquals(LoginActivity.class.getName(), clickBanner(banners, 3).getComponent().getClassName());
        // Without a login, banner 4 leads to LoginActivity. After logging in, the same tap opens
        // the web page with its asset url.
        run.login("13800000002", "654321");
        Intent web = clickBanner(banners, 3);
        assertEquals(BaseWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("file:///android_asset/enterpriseProcurement.html", web.getStringExtra("url"));
    }

    @Test
    public void searchFindsProductsOpensOneAndShowsTheEmptyViewWhenNothingMatches() {
        Activity home = StartApp.start(run);
        AppRun.tap(home.findViewById(R.id.search_layout));
        Activity search = run.follow();
        assertTrue(search instanceof BigAngelSearchActivity);
        EditText field = (EditText) search.findViewById(R.id.search_edit);
        field.setText("坚果");
        // Starts the search the way the keyboard's send key does.
        field.onEditorAction(EditorInfo.IME_ACTION_SEND);
        run.until(() -> AppRun.texts(search).contains("(1个结果)"));
        assertTrue(AppRun.texts(search).contains("每日坚果礼盒 30包"));
        clickText(search, "每日坚果礼盒 30包");
        // Clicking a result starts the product screen at once, so the Intent is read without
        // waiting.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("3", open.getStringExtra("product_id"));

        field.setText("榴莲");
        field.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // A search with no match is recognized by the empty view becoming visible. The earlier
        // result must also be gone.
        run.until(() -> search.findViewById(R.id.empty_ll).getVisibility() == View.VISIBLE);
        assertFalse(AppRun.texts(search).contains("每日坚果礼盒 30包"));
    }

    @Test
    public void microShopSearchFindsTheShopsProductsOrRecommendsHotOnes() {
        run.login("13800000001", "123456");
        Activity home = StartApp.start(run);
        AppRun.tap(home.findViewById(R.id.home_toolbar_third));
        // The title icon appears only once the third tab has loaded, so the wait checks that the
        // view exists and is visible.
        run.until(() -> home.findViewById(R.id.title_left2_icon) != null && home.findViewById(R.id.title_left2_icon).getVisibility() == View.VISIBLE);
        AppRun.tap(home.findViewById(R.id.title_left2_icon));
        Activity search = run.follow();
        // The search opened from the shop tab shows StoreSearchFragment, and the field is used
        // only after that fragment is visible.
        run.until(() -> AppRun.visibleFragments(search).stream().anyMatch(f -> f instanceof StoreSearchFragment));
        EditText field = (EditText) search.findViewById(R.id.search_edit);
        field.setText("牛轧糖");
        field.onEditorAction(EditorInfo.IME_ACTION_SEND);
        run.until(() -> AppRun.texts(search).contains("手工牛轧糖 500g"));
        // Products that were found must not come with the not-found note that heads the
        // recommendations.
        assertFalse(AppRun.texts(search).contains("暂未找到你想要的结果，你可以看看我为你推荐的是否合适？"));
        // an agented product is in the shop too
        field.setText("面膜");
        field.onEditorAction(EditorInfo.IME_ACTION_SEND);
        run.until(() -> AppRun.texts(search).contains("玻尿酸补水面膜") && !AppRun.texts(search).contains("手工牛轧糖 500g"));
        // nothing in the shop: hot products are recommended
        field.setText("榴莲");
        field.onEditorAction(EditorInfo.IME_ACTION_SEND);
        run.until(() -> AppRun.texts(search).contains("暂未找到你想要的结果，你可以看看我为你推荐的是否合适？"));
    }

    @Test
    public void categoryGuideListsACategoryItsSubCategoriesSortsAndPersonalStores() {
        // Gives one product a sales count high enough to move it ahead when the list is sorted by
        // 销量.
        run.server.data.first("products", "product_id", "2").addProperty("sales_count", "999");
        run.login("13800000001", "123456");
        Activity home = StartApp.start(run);
        run.until(() -> AppRun.texts(home).contains("食品生鲜"));
        clickText(home.getWindow().getDecorView(), "食品生鲜");
        Activity guide = run.follow();
        assertTrue(guide instanceof SecondGuideActivity);
        // page(guide) is null until a tab's fragment is in front, and rows then returns an empty
        // list, so the wait simply repeats.
        run.until(() -> rows(page(guide)).contains("每日坚果礼盒 30包"));
        assertTrue(rows(page(guide)).contains("赣南脐橙 新鲜当季"));
        assertFalse(rows(page(guide)).contains("丝绒哑光口红"));
        // a sub-category, then sorted by sales
        clickText(page(guide), "新鲜水果");
        run.until(() -> !rows(page(guide)).contains("每日坚果礼盒 30包"));
        List<String> fruit = rows(page(guide));
        assertTrue(fruit.indexOf("赣南脐橙 新鲜当季") < fruit.indexOf("智利车厘子 2斤装"));
        // After sorting by 销量, the cherries must come ahead of the orange, which reverses the
        // earlier order.
        clickText(page(guide), "销量");
        run.until(() -> {
            List<String> sorted = rows(page(guide));
            return sorted.contains("赣南脐橙 新鲜当季") && sorted.indexOf("智利车厘子 2斤装") < sorted.indexOf("赣南脐橙 新鲜当季");
        });

        // The home activity is still alive underneath, so its decor view is clicked to open the
        // personal stores screen.
        clickText(home.getWindow().getDecorView(), "个人店铺");
        Activity personal = run.follow();
        // Waits until the PersonalFragment page is the one in front, then reads its rows.
        run.until(() -> AppRun.visibleFragments(personal).stream().anyMatch(f -> f instanceof PersonalFragment && f.getUserVisibleHint())
                && rows(page(personal)).contains("小林的微店"));
        assertTrue(rows(page(personal)).contains("所属地区：小林"));
        assertFalse(rows(page(personal)).contains("鲜果园旗舰店"));
    }

    /** Each tab's 全部 loads that tab's category: opened from 美妆个护, 食品生鲜's 全部 lists food again after a sub-category. */
    @Test
    public void categoryGuideAllOnAnotherTabListsThatTabsCategory() {
        Activity home = StartApp.start(run);
        run.until(() -> AppRun.texts(home).contains("美妆个护"));
        clickText(home.getWindow().getDecorView(), "美妆个护");
        Activity guide = run.follow();
        run.until(() -> rows(page(guide)).contains("丝绒哑光口红"));
        // tabsFour holds the guide's category tabs. Clicking 食品生鲜 there switches the category
        // inside the same activity.
        clickText(guide.findViewById(R.id.tabsFour), "食品生鲜");
        run.until(() -> rows(page(guide)).contains("每日坚果礼盒 30包"));
        clickText(page(guide), "新鲜水果");
        run.until(() -> !rows(page(guide)).contains("每日坚果礼盒 30包"));
        // 全部 must reload the whole food category, not the category the screen was opened with.
        clickText(page(guide), "全部");
        run.until(() -> rows(page(guide)).contains("每日坚果礼盒 30包"));
        assertFalse(rows(page(guide)).contains("丝绒哑光口红"));
    }

    @Test
    public void topicPageShowsItsProductsAndSharesToTheShareSheet() {
        Activity home = StartApp.start(run);
        run.until(() -> AppRun.texts(home).contains("零食补给站"));
        clickText(home, "零食补给站");
        Activity topic = run.follow();
        // The description carries two leading spaces, so the comparison matches it exactly.
        run.until(() -> AppRun.texts(topic).contains("手工牛轧糖 500g") && AppRun.texts(topic).contains("  手作零食与坚果，办公室常备"));
        assertTrue(AppRun.texts(topic).contains("每日坚果礼盒 30包"));
        AppRun.tap(topic.findViewById(R.id.title_right_layout));
        // The share sheet is a fragment, so the test looks for it among the visible fragments, not
        // among started activities.
        run.until(() -> AppRun.visibleFragments(topic).stream().anyMatch(f -> f instanceof YMShareDialog));
    }

    @Test
    public void platformPicksListTheRecommendedProducts() {
        Activity home = StartApp.start(run);
        run.until(() -> home.findViewById(R.id.recommend_more).getVisibility() == View.VISIBLE);
        AppRun.tap(home.findViewById(R.id.recommend_more));
        Activity picks = run.follow();
        assertTrue(picks instanceof PlatformRecommendationFragment);
        RecyclerView list = (RecyclerView) picks.findViewById(R.id.fragment_recyclerView);
        // The picks list holds the recommended lipstick and cherries but not the orange.
        run.until(() -> rows(list).contains("丝绒哑光口红"));
        assertTrue(rows(list).contains("智利车厘子 2斤装"));
        assertFalse(rows(list).contains("赣南脐橙 新鲜当季"));
    }

    @Test
    public void storeHomeShowsTheStoresProductsAndCountsTheVisit() {
        // eleven products: the store's second page holds the last one
        for (int i = 0; i < 7; i++) {
            // Seven copies of product 8 are moved to store 2 with ids 200 to 206, which gives the
            // store enough rows to need a second page.
            JsonObject p = run.server.data.first("products", "product_id", "8").deepCopy();
            p.addProperty("product_id", String.valueOf(200 + i));
            p.addProperty("name", "鲜果园新品" + i);
            p.addProperty("store_id", "2");
            run.server.data.table("products").add(p);
        }
        run.login("13800000002", "654321");
        Activity home = StartApp.start(run);
        ViewPager banners = (ViewPager) home.findViewById(R.id.vp_banner);
        run.until(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 4);
        // browse_count is read before the visit so the final assertion can require exactly one
        // more.
        String before = run.server.data.first("stores", "store_id", "2").get("browse_count").getAsString();
        // Banner 2 is the store banner, as in the banner test, and the wait covers the store
        // request made before the activity starts.
        tapBanner(banners, 2);
        run.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity store = run.follow();
        assertTrue(store instanceof StoreIndexActivity);
        RecyclerView list = (RecyclerView) store.findViewById(R.id.fragment_recyclerView);
        run.until(() -> rows(list).contains("鲜果园新品5"));
        List<String> texts = AppRun.texts(store);
        // the header: name, notice, and the three best-selling hot products
        assertTrue(texts.contains("鲜果园旗舰店"));
        assertTrue(texts.contains("全场满99包邮"));
        // Two of the header's hot product prices are checked, shown with ¥ and two decimals.
        assertTrue(texts.contains("¥39.90") && texts.contains("¥129.00"));
        // 鲜果园新品6 is the eleventh and last row, so it loads only after scrolling asks for the next
        // page.
        assertFalse(rows(list).contains("鲜果园新品6"));
        scrollToEnd(list);
        run.until(() -> rows(list).contains("鲜果园新品6"));
        // Products of other stores stay out of this store's list.
        assertFalse(rows(list).contains("丝绒哑光口红"));
        assertEquals(Integer.parseInt(before) + 1, Integer.parseInt(run.server.data.first("stores", "store_id", "2").get("browse_count").getAsString()));
    }

    // ---- helpers ----

    private Intent clickBanner(ViewPager banners, int index) {
        // Reads the Intent right after the tap with no wait, so this suits only banners that start
        // an activity synchronously.
        tapBanner(banners, index);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Swipes the banners to a page and taps the page in sight. */
    private void tapBanner(ViewPager banners, int index) {
        // Jumps to the page without smooth scrolling. The page still needs a layout pass before
        // page() can find it, hence the wait.
        banners.setCurrentItem(index, false);
        run.until(() -> page(banners) != null);
        AppRun.tap(page(banners));
    }

    /** The banner page in sight. */
    private static View page(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page in sight is the child whose left edge equals the pager's scroll offset, and
            // a width above 0 skips children not yet laid out. For example, with 1080-wide pages
            // and scrollX at 2160, the third page sits at left 2160.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX() && pager.getChildAt(i).getWidth() > 0) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps the text's view, or its nearest ancestor that reacts to clicks (a tab reacts without a listener). */
    private void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    private void clickText(View root, String text) {
        View v = find(root, text);
        assertNotNull(text, v);
        // Climbs from the text to the first ancestor that has a listener or the clickable flag,
        // stopping at the root. The clickable flag is needed because tabs react without a
        // listener.
        while (!v.hasOnClickListeners() && !v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        AppRun.tap(v);
    }

    private static View find(View v, String text) {
        // Hidden subtrees are skipped, so text on a page that is not shown never matches. The
        // first match in depth-first order wins.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The page of a tabbed screen that is in front, or null while none is. */
    private static View page(Activity activity) {
        for (Fragment f : AppRun.visibleFragments(activity)) {
            if (f.getUserVisibleHint()) {
                // The first visible fragment whose user-visible hint is set counts as the tab in
                // front.
                return f.getView();
            }
        }
        return null;
    }

    private List<String> rows(View page) {
        // Tab pages hold their list under wxrecyclerview, and a null page gives an empty list so
        // the waits can keep polling.
        return page == null ? new ArrayList<>() : rows((RecyclerView) page.findViewById(R.id.wxrecyclerview));
    }

    /** The texts of every row of a list, scrolled through as a user does. */
    private List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Scrolls each position into view and idles the looper so the RecyclerView binds it, then
        // adds the texts of every bound row. Rows are therefore repeated, and only contains and
        // the indexOf of first occurrences are meaningful.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            out.addAll(texts(list));
        }
        // Returns the list to its top so later steps find it at its start.
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        return out;
    }

    /** Scrolls a list to its end as a user does; where the list pages, that asks for the next page. */
    private void scrollToEnd(RecyclerView list) {
        // Jumps to the last position, lets posted work run, then reports an idle scroll state to
        // the list's scroll listeners. That idle report is what asks a paging list for more.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        run.until(() -> true);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // Collects the text of every visible TextView depth-first, including empty strings. Hidden
        // branches contribute nothing.
        if (root.getVisibility() == View.VISIBLE) {
            if (root instanceof TextView) {
                out.add(((TextView) root).getText().toString());
            }
            if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    out.addAll(texts(((ViewGroup) root).getChildAt(i)));
                }
            }
        }
        return out;
    }
}
