package com.raltevia.eshop;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltevia.eshop.server.ShopData;
import com.raltevia.eshop.vp.microshop.MicroShopFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        run.until(() -> AppRun.texts(home).containsAll(java.util.Arrays.asList("粉丝数 1", "全部(2)", "分享(2)", "赣南脐橙 新鲜当季")));
        click(home, "分享(2)");
        ViewPager pager = home.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        View page = pager.getChildAt(1);
        run.until(() -> !views(page, v -> v.getId() == R.id.zan_layout).isEmpty());
        // the newest post first: like it, then delete it
        views(page, v -> v.getId() == R.id.zan_layout).get(0).performClick();
        run.until(() -> "2".equals(ShopData.str(run.server.data.first("shares", "share_id", "2"), "support")));
        views(page, v -> v.getId() == R.id.angel_say_fragment_item_delete).get(0).performClick();
        run.until(() -> run.server.data.first("shares", "share_id", "2") == null);
        run.until(() -> !AppRun.texts(home).contains("补水效果很明显，敷完第二天上妆服帖。"));
    }

    // ---- helpers ----

    private Activity shopTab() {
        run.login("13800000001", "123456");
        Activity home = StartApp.start(run);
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

    /** Clicks the visible text view with this text (or the first clickable view holding it). */
    private void click(Activity a, String text) {
        List<View> found = views(a.getWindow().getDecorView(), v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
        assertTrue("no " + text + " in " + AppRun.texts(a), !found.isEmpty());
        View v = found.get(0);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        run.until(() -> true);
    }
}
