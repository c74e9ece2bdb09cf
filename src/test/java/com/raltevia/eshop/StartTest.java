package com.raltevia.eshop;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.raltevia.eshop.ui.stw.TabIndicator;
import com.raltevia.eshop.vp.main.HomeActivity;
import com.raltevia.eshop.vp.markes.newmarket.NewMarketFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start as the README runs it: WelcomeActivity, its timer, HomeActivity on the market tab. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final AppRun run = new AppRun();

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void startSettlesOnHomeWithFiveTabsAndTheMarket() {
        Activity home = StartApp.start(run);
        assertTrue(home instanceof HomeActivity);
        int[] tabs = {R.id.home_toolbar_first, R.id.home_toolbar_third, R.id.home_toolbar_cart, R.id.home_toolbar_message, R.id.home_toolbar_me};
        for (int id : tabs) {
            assertTrue(home.findViewById(id) instanceof TabIndicator);
        }
        List<Fragment> shown = AppRun.visibleFragments(home);
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof NewMarketFragment);
        // the market's data came from the shop server stand-in: its first product is on screen
        String first = run.server.data.table("products").get(0).getAsJsonObject().get("name").getAsString();
        run.until(() -> AppRun.texts(home).contains(first));
    }
}
