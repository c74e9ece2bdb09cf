/*
 * Robolectric tests that drive the app's launch and check where it settles. Each test starts
 * activities through the AppRun held in run and waits with its until() for the screen to reach a
 * state; the @After method calls its stop() after each test. One test expects HomeActivity with
 * five tab indicators and a single visible NewMarketFragment showing the first product of the
 * server's data. The other clears the active network first and expects the no-connection page and
 * its dialog.
 */
package com.raltevia.eshop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.raltevia.eshop.ui.stw.TabIndicator;
import com.raltevia.eshop.vp.main.HomeActivity;
import com.raltevia.eshop.vp.main.login.WelcomeActivity;
import com.raltevia.eshop.vp.main.network.NoConnectFragment;
import com.raltevia.eshop.vp.markes.newmarket.NewMarketFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start as the README runs it: WelcomeActivity, its timer, HomeActivity on the market tab. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own AppRun.
     */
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
        // Exactly one visible fragment is allowed: the market page, with no other tab's page shown
        // beside it.
        List<Fragment> shown = AppRun.visibleFragments(home);
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof NewMarketFragment);
        // the market's data came from the shop server stand-in: its first product is on screen
        String first = run.server.data.table("products").get(0).getAsJsonObject().get("name").getAsString();
        // Waits with until() rather than asserting once, since the product name may appear only
        // after the market's data has loaded.
        run.until(() -> AppRun.texts(home).contains(first));
    }

    @Test
    public void startWithoutNetworkShowsTheNoNetworkPage() {
        // A null active network makes ConnectivityManager report no connection, so the launch
        // below starts offline.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity welcome = run.start(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        run.until(() -> AppRun.visibleFragments(welcome).stream().anyMatch(f -> f instanceof NoConnectFragment));
        // The network is still off, so reload brings up the settings dialog whose message is
        // checked next.
        AppRun.tap(welcome.findViewById(R.id.reload));
        assertEquals("网络连接不可用,是否进行设置?", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }
}
