/*
 * Robolectric tests that drive the app's home screen, phone login, registration, password reset,
 * update download, push clicks and offline screen by taps and typed text through an AppRun and the
 * server data it holds. They then check toasts, dialogs, preferences, server rows and started
 * intents. JUnit makes a new instance, and so a new AppRun, for each test. Setup clears
 * PushHelper's static instance by reflection; teardown drains the main looper, logs out and stops
 * the run, so each test starts logged out. Static helpers walk view trees depth-first: the
 * reachable group checks that controls can be touched, type and edit fill fields, findText finds a
 * text, and answer presses a dialog button.
 */
package com.raltevia.eshop;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.PushHelper;
import com.raltevia.eshop.server.ShopData;
import com.raltevia.eshop.vp.cart.ShoppingCartFragment;
import com.raltevia.eshop.vp.main.HomeActivity;
import com.raltevia.eshop.vp.main.UpdateApkService;
import com.raltevia.eshop.vp.main.login.FindPassFragment;
import com.raltevia.eshop.vp.main.login.LoginActivity;
import com.raltevia.eshop.vp.main.login.TelLoginActivity;
import com.raltevia.eshop.vp.main.login.TelRegisterActivity;
import com.raltevia.eshop.vp.main.login.WelcomeActivity;
import com.raltevia.eshop.vp.main.network.NoConnectFragment;
import com.raltevia.eshop.vp.makeorder.MakeOrderDialogFragment;
import com.raltevia.eshop.vp.me.MeMainFragment;
import com.raltevia.library.tools.SpUtils;
import com.tencent.imsdk.TIMManager;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.umeng.message.entity.UMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home screen, phone login and registration, password reset, WeChat sign-in, update, push, no network. */
@RunWith(RobolectricTestRunner.class)
public class HomeLoginTest {
    /**
     * Built per test instance, so no run, server data or login is shared between test methods.
     */
    private final AppRun run = new AppRun();

    /** PushHelper registers once a process; each test is a new install (fresh preferences), so a new PushHelper. */
    @Before
    public void newPushHelper() throws Exception {
        // getDeclaredField throws NoSuchFieldException if the field is renamed, and then every
        // test fails at setup; setAccessible is needed because the field is private.
        Field instance = PushHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The first argument is the receiver, which is ignored for a static field; the second is
        // the value written.
        instance.set(null, null);
    }

    @After
    public void stop() {
        // Pending main-looper work from the test runs before the logout, so nothing posted by the
        // test runs against a logged-out state.
        ShadowLooper.idleMainLooper();
        // Clears the app's login, so the next test starts without a session.
        Config.logout();
        run.stop();
    }

    @Test
    public void homeTabsCartBadgeAndLeaving() {
        run.login("13800000001", "123456");
        Activity home = StartApp.start(run);
        // findText needs the whole text to equal "1", so a badge showing "12" would not satisfy
        // this wait.
        run.until(() -> findText(home.findViewById(R.id.home_toolbar_cart), "1") != null);
        AppRun.tap(home.findViewById(R.id.home_toolbar_me));
        // The first visible fragment is taken as the one the tab shows.
        run.until(() -> AppRun.visibleFragments(home).get(0) instanceof MeMainFragment);
        AppRun.tap(home.findViewById(R.id.home_toolbar_cart));
        run.until(() -> AppRun.visibleFragments(home).get(0) instanceof ShoppingCartFragment);
        home.onBackPressed();
        // Back on home asks to confirm leaving; answer reads the message, then presses the
        // positive button, after which the activity must be finishing.
        assertEquals("是否要退出集盒？", answer(DialogInterface.BUTTON_POSITIVE));
        assertTrue(home.isFinishing());
    }

    @Test
    public void aLoginElsewhereLogsThisOneOut() {
        run.login("13800000002", "654321");
        // A second phone login for the same customer is made straight on the server after
        // run.login, so the session the app starts with is the older one and must end with the app
        // logged out.
        run.server.call("/v1/phonelogin", "phone", "13800000002", "password", "654321");
        StartApp.start(run);
        run.until(() -> !Config.isLogin());
    }

    @Test
    public void newUserCouponGuideLeadsToMe() {
        JsonObject coupon = new JsonObject();
        coupon.addProperty("price", "15.00");
        // Customer 2's row gets a new_coupon object whose price the home screen shows as the
        // guide's amount, "15.00" becoming "¥15.00".
        run.server.data.first("customers", "customer_id", "2").add("new_coupon", coupon);
        run.login("13800000002", "654321");
        Activity home = StartApp.start(run);
        run.until(() -> AppRun.texts(home).contains("¥15.00"));
        // The tap goes to the parent of the price text, the view that holds the guide's click.
        AppRun.tap(((View) findText(home.getWindow().getDecorView(), "¥15.00").getParent()));
        // The last child of the decor view is drawn last and so lies over the rest; it is taken as
        // the mask the guide puts over home.
        View mask = lastChild(home);
        long t = SystemClock.uptimeMillis();
        // The arguments are down time, event time, action, x, y and meta state: a press at (1, 1),
        // the mask's top-left corner, with no modifier keys.
        mask.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // A matching up at the same point and time completes the tap, so the mask's touch handling
        // sees a whole gesture.
        mask.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        run.until(() -> AppRun.visibleFragments(home).get(0) instanceof MeMainFragment);
    }

    /**
     * A walk from the start by touch on a phone of 360 by 740 dp: sign-in and password reset, each tab, a category's
     * products, a product and its buy dialog. On each screen every control and text is more than 0 px, on the screen
     * (or in a list or page that scrolls to it) and, for a control, the first thing a touch at its middle reaches.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp")
    public void aWalkFromTheStartReachesEveryControlByTouch() {
        Activity home = StartApp.start(run);
        // Home is first checked before any login.
        reachable(home.getWindow().getDecorView());
        AppRun.tap(home.findViewById(R.id.home_toolbar_me));
        // The tap on the Me tab opens the login screen rather than a fragment, because no customer
        // is logged in yet.
        Activity login = run.follow();
        reachable(login.getWindow().getDecorView());
        AppRun.tap(login.findViewById(R.id.activity_login_tel));
        Activity tel = run.follow();
        reachable(tel.getWindow().getDecorView());
        AppRun.tap(tel.findViewById(R.id.tv_forget_pass));
        run.until(() -> AppRun.visibleFragments(tel).stream().anyMatch(f -> f instanceof FindPassFragment));
        // Only the reset page's own view is checked here, not the login form beneath it.
        reachable(AppRun.visibleFragments(tel).get(0).getView());
        // Back closes the reset page and returns to the phone login form.
        tel.onBackPressed();
        login(tel, "13800000001", "123456");
        run.until(tel::isFinishing);
        // Each tab is checked after login, in this order; the first tab is left for the category
        // walk below.
        for (int tab : new int[] {R.id.home_toolbar_third, R.id.home_toolbar_cart, R.id.home_toolbar_message, R.id.home_toolbar_me}) {
            AppRun.tap(home.findViewById(tab));
            AppRun.pause();
            // The whole window is checked each time, so controls from the tab bar are checked
            // again on every pass.
            reachable(home.getWindow().getDecorView());
        }
        AppRun.tap(home.findViewById(R.id.home_toolbar_first));
        // The first row of the level-one category list opens that category's product guide.
        AppRun.tap(((ViewGroup) home.findViewById(R.id.recycle_one_level_class)).getChildAt(0));
        Activity guide = run.follow();
        run.until(() -> AppRun.texts(guide).contains("赣南脐橙 新鲜当季"));
        reachable(guide.getWindow().getDecorView());
        View product = AppRun.textView(guide, "赣南脐橙 新鲜当季");
        // Climbs from the product name to the nearest ancestor with a click listener, the view
        // that a user's tap on the name reaches.
        while (!product.hasOnClickListeners()) {
            product = (View) product.getParent();
        }
        AppRun.tap(product);
        Activity detail = run.follow();
        // findViewById can return null before the detail layout is in place, so the null test must
        // come before isShown.
        run.until(() -> detail.findViewById(R.id.product_spec_ll) != null && detail.findViewById(R.id.product_spec_ll).isShown());
        reachable(detail.getWindow().getDecorView());
        AppRun.tap(detail.findViewById(R.id.product_spec_ll));
        run.until(() -> AppRun.visibleFragments(detail).stream().anyMatch(f -> f instanceof MakeOrderDialogFragment));
        AppRun.pause();
        // The filter repeats the condition awaited above, so findFirst finds the buy dialog and
        // its view is checked.
        reachable(AppRun.visibleFragments(detail).stream().filter(f -> f instanceof MakeOrderDialogFragment).findFirst().get().getView());
    }

    /** No control or text shown under root is squeezed to 0 px inside its parent, off the screen or covered. */
    private static void reachable(View root) {
        // Every fault found in the tree is collected, so one failure lists them all rather than
        // only the first.
        List<String> faults = new ArrayList<>();
        reachable(root, faults);
        // The assertion compares with an empty list, so its failure message prints each fault
        // text.
        assertEquals(new ArrayList<String>(), faults);
    }

    private static void reachable(View v, List<String> faults) {
        // A view that is not VISIBLE ends the walk for its whole subtree, since its children
        // cannot be shown either.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // A control is any view with a click listener; only controls and text views with at least
        // one character are checked, though the walk goes on through every visible child.
        boolean control = v.hasOnClickListeners();
        // && binds before ||, so the condition reads "control, or a TextView whose text is not
        // empty".
        if (control || v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // getResourceEntryName throws Resources.NotFoundException for an id that is not a
            // resource name, such as one made by View.generateViewId.
            String name = v.getId() == View.NO_ID ? v.getClass().getSimpleName() : v.getResources().getResourceEntryName(v.getId());
            name += v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
            Rect seen = new Rect();
            View parent = (View) v.getParent();
            // A zero width or height is a fault only when the parent has both sides above 0; for
            // example, a 0x40 button in a 360x48 row gives "is 0x40 px", but if the row is also 0
            // high this test passes the button.
            if ((v.getWidth() == 0 || v.getHeight() == 0) && parent.getWidth() > 0 && parent.getHeight() > 0) {
                faults.add(name + " is " + v.getWidth() + "x" + v.getHeight() + " px");
            } else if (!v.getGlobalVisibleRect(seen)) {
                // A view out of sight is no fault when an ancestor list, page or scroll view can
                // bring it in.
                if (!scrolls(v)) {
                    faults.add(name + " is off the screen");
                }
            } else if (control) {
                // The search starts from the root view, so views from the whole window, not only
                // v's siblings, can cover it.
                View touched = touched(v.getRootView(), seen.centerX(), seen.centerY());
                // A touch that lands on a child of the control still counts as reaching it.
                if (!within(touched, v)) {
                    faults.add(name + " is covered by " + touched);
                }
            }
        }
        // Children are walked even after a fault, so nested controls are reported as well.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            reachable(((ViewGroup) v).getChildAt(i), faults);
        }
    }

    /** A list, a page or a scroll view brings the view into sight. */
    private static boolean scrolls(View v) {
        // The walk stops at the first parent that is not a View, the window's root.
        for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            // Any such ancestor counts; the check does not test whether it can scroll far enough
            // to show the view.
            if (p instanceof AdapterView || p instanceof ScrollView || p instanceof HorizontalScrollView || p instanceof RecyclerView || p instanceof ViewPager) {
                return true;
            }
        }
        return false;
    }

    /** The view that a touch at x, y on the screen reaches: the topmost one there that takes taps. */
    private static View touched(View v, int x, int y) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        // Bounds take the left and top edges but not the right and bottom, so a view 100 px wide
        // at x = 20 covers x from 20 to 119.
        if (v.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) {
            return null;
        }
        // Children are tried from last to first, since later children are drawn on top; for a view
        // that is not a ViewGroup, i starts at -1 and the loop does not run.
        for (int i = v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() - 1 : -1; i >= 0; i--) {
            View child = touched(((ViewGroup) v).getChildAt(i), x, y);
            if (child != null) {
                return child;
            }
        }
        // A view that takes no taps returns null, so the caller goes on to the siblings drawn
        // beneath it.
        return v.isClickable() || v.hasOnClickListeners() ? v : null;
    }

    /** The touched view is the control or lies inside it. */
    private static boolean within(View touched, View control) {
        // The walk climbs View parents from the touched view; a null touched view, nothing
        // tappable at that point, ends at once and counts as covered, so the fault reads "covered
        // by null".
        for (View p = touched; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == control) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void phoneLoginFromTheCartTab() {
        Activity home = StartApp.start(run);
        AppRun.tap(home.findViewById(R.id.home_toolbar_cart));
        // Without a login the cart tab does not show the cart; it opens the login screen instead.
        assertFalse(AppRun.visibleFragments(home).get(0) instanceof ShoppingCartFragment);
        Activity login = run.follow();
        assertTrue(login instanceof LoginActivity);
        AppRun.tap(login.findViewById(R.id.activity_login_tel));
        Activity tel = run.follow();
        assertTrue(tel instanceof TelLoginActivity);
        login(tel, "13800000001", "badpass");
        // A wrong password must give this toast and leave the app logged out.
        run.until(() -> "手机号或密码错误".equals(toast()));
        assertFalse(Config.isLogin());
        login(tel, "13800000001", "123456");
        run.until(tel::isFinishing);
        JsonObject c = run.server.data.first("customers", "customer_id", "1");
        // The stored token must be the one the server row holds for customer 1.
        assertEquals(c.get("token").getAsString(), Config.getCurrToken());
        // the phone is kept for the next login, the password is not
        assertEquals("13800000001", SpUtils.getString(tel, "login_tel"));
        // Only whole values are compared, so the check finds the password stored alone as a
        // preference value, not inside a longer string.
        assertFalse(tel.getSharedPreferences(SpUtils.FILE_NAME, 0).getAll().containsValue("123456"));
        // the IM login and the service account follow the login's answer
        run.until(() -> "c1".equals(TIMManager.getInstance().getLoginUser()) && "admin".equals(SpUtils.getString(tel, "jihe_im_id")));
        AppRun.tap(home.findViewById(R.id.home_toolbar_cart));
        // After login the same tab now shows the cart.
        assertTrue(AppRun.visibleFragments(home).get(0) instanceof ShoppingCartFragment);
    }

    @Test
    public void registerWithTheTextedCode() {
        Activity login = run.start(LoginActivity.class, new Intent());
        AppRun.tap(login.findViewById(R.id.activity_login_register));
        Activity reg = run.follow();
        assertTrue(reg instanceof TelRegisterActivity);
        type(reg, R.id.activity_tel_register_layout_tel, "13900000009");
        AppRun.tap(reg.findViewById(R.id.activity_tel_register_layout_validcode_bt));
        run.until(() -> "发送短信成功，请注意查收".equals(toast()));
        type(reg, R.id.activity_tel_register_layout_validcode_password, "abc123");
        type(reg, R.id.activity_tel_register_layout_validcode_ensure_password, "abc123");
        // A code of zeros is tried first and must be refused before the real code is used.
        type(reg, R.id.activity_tel_register_layout_validcode_et, "000000");
        AppRun.tap(reg.findViewById(R.id.activity_tel_register_layout_validcode_register));
        run.until(() -> "验证码错误".equals(toast()));
        // The server data keeps each texted code under its phone number.
        type(reg, R.id.activity_tel_register_layout_validcode_et, run.server.data.codes.get("13900000009"));
        AppRun.tap(reg.findViewById(R.id.activity_tel_register_layout_validcode_register));
        run.until(reg::isFinishing);
        // The new account is proved by logging in with it on a fresh phone login screen.
        Activity tel = run.start(TelLoginActivity.class, new Intent());
        login(tel, "13900000009", "abc123");
        run.until(tel::isFinishing);
        assertEquals("13900000009", Config.getCurrCustomer().getPhone());
    }

    @Test
    public void aNewCustomerLogsInToChatAsTheirOwnUser() {
        Activity home = StartApp.start(run);
        AppRun.tap(home.findViewById(R.id.home_toolbar_cart));
        Activity login = run.follow();
        AppRun.tap(login.findViewById(R.id.activity_login_register));
        Activity reg = run.follow();
        type(reg, R.id.activity_tel_register_layout_tel, "13900000009");
        AppRun.tap(reg.findViewById(R.id.activity_tel_register_layout_validcode_bt));
        // Waits on the code reaching the server data rather than on the toast.
        run.until(() -> run.server.data.codes.containsKey("13900000009"));
        type(reg, R.id.activity_tel_register_layout_validcode_password, "abc123");
        type(reg, R.id.activity_tel_register_layout_validcode_ensure_password, "abc123");
        type(reg, R.id.activity_tel_register_layout_validcode_et, run.server.data.codes.get("13900000009"));
        AppRun.tap(reg.findViewById(R.id.activity_tel_register_layout_validcode_register));
        run.until(reg::isFinishing);
        // The login screen is still under the finished registration screen, so its phone entry can
        // be tapped again.
        AppRun.tap(login.findViewById(R.id.activity_login_tel));
        Activity tel = run.follow();
        type(tel, R.id.activity_tel_login_layout_tel, "13900000009");
        type(tel, R.id.activity_tel_login_layout_password, "abc123");
        AppRun.tap(tel.findViewById(R.id.activity_tel_login_layout_login));
        // The IM user follows the c1 and c2 pattern these tests use for customers 1 and 2; the new
        // customer is expected as c3.
        run.until(() -> "c3".equals(TIMManager.getInstance().getLoginUser()));
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        TelLoginActivity tel = run.start(TelLoginActivity.class, new Intent());
        AppRun.tap(tel.findViewById(R.id.tv_forget_pass));
        // The reset page is the only visible fragment while it is open.
        run.until(() -> AppRun.visibleFragments(tel).get(0) instanceof FindPassFragment);
        View page = AppRun.visibleFragments(tel).get(0).getView();
        // type searches the reset page's view, not the activity's decor view.
        type(page, R.id.find_pass_phone, "13800000002");
        AppRun.tap(page.findViewById(R.id.get_auth_code));
        run.until(() -> "发送短信成功，请注意查收".equals(toast()));
        type(page, R.id.auth_code, "000000");
        type(page, R.id.new_password, "newpass");
        AppRun.tap(page.findViewById(R.id.reset_password));
        run.until(() -> "验证码错误".equals(toast()));
        Thread.sleep(600); // the screen ignores a second tap within half a second; the user takes longer to type
        type(page, R.id.auth_code, run.server.data.codes.get("13800000002"));
        AppRun.tap(page.findViewById(R.id.reset_password));
        // The reset page closes once the reset succeeds, leaving no visible fragment.
        run.until(() -> AppRun.visibleFragments(tel).isEmpty());
        login(tel, "13800000002", "654321");
        // The old password is refused after the reset, and the new one below is accepted.
        run.until(() -> "手机号或密码错误".equals(toast()));
        login(tel, "13800000002", "newpass");
        run.until(tel::isFinishing);
    }

    @Test
    public void wechatSignInWithoutWechatStaysOnLogin() {
        Activity login = run.start(LoginActivity.class, new Intent());
        AppRun.tap(login.findViewById(R.id.activity_login_wechat));
        // The Robolectric device has no WeChat app installed, so the tap gives this toast.
        assertEquals("您还没有安装微信客户端", ShadowToast.getTextOfLatestToast());
        // The refusal is also shown as text on the login screen, which stays open while the app
        // stays logged out.
        assertTrue(AppRun.texts(login).contains("微信授权失败"));
        assertFalse(login.isFinishing());
        assertFalse(Config.isLogin());
    }

    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        JsonObject v = run.server.data.table("version").get(0).getAsJsonObject();
        // A version code far above the app's makes the server offer an update, and
        // update_immediately set to "1" makes the app ask at once.
        v.addProperty("version_code", "9999");
        v.addProperty("update_immediately", "1");
        Activity home = StartApp.start(run);
        // Pressing the positive button accepts the update.
        assertEquals("修复已知问题", answer(DialogInterface.BUTTON_POSITIVE));
        Intent start = shadowOf(home).getNextStartedService();
        // Other services started by home are skipped until the update service's intent is found.
        while (!UpdateApkService.class.getName().equals(start.getComponent().getClassName())) {
            start = shadowOf(home).getNextStartedService();
        }
        // Robolectric does not run a started service by itself, so the service is built and given
        // the captured intent by hand; the flags are 0 and the start id is 1.
        UpdateApkService service = Robolectric.buildService(UpdateApkService.class, start).create().get();
        service.onStartCommand(start, 0, 1);
        NotificationManager nm = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // The download notification is posted under id 1011, and its ticker text says the app is
        // downloading.
        run.until(() -> shadowOf(nm).getNotification(1011) != null);
        assertEquals("集盒正在下载…", shadowOf(nm).getNotification(1011).tickerText.toString());
        run.until(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
        // The install request is read from the application's queue of started activities.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals("jihe.apk", apk.getName());
        // The saved file must hold exactly the bytes the server offers for download.
        assertTrue(Arrays.equals(run.server.data.download("jihe.apk"), Files.readAllBytes(apk.toPath())));
    }

    @Test
    public void aMissingUpdateFileShowsTheConnectionError() {
        JsonObject v = run.server.data.table("version").get(0).getAsJsonObject();
        v.addProperty("version_code", "9999");
        v.addProperty("update_immediately", "1");
        v.addProperty("url", run.server.url() + "/download/jihe-old.apk"); // not in the download area: 404
        Activity home = StartApp.start(run);
        answer(DialogInterface.BUTTON_POSITIVE);
        Intent start = shadowOf(home).getNextStartedService();
        while (!UpdateApkService.class.getName().equals(start.getComponent().getClassName())) {
            start = shadowOf(home).getNextStartedService();
        }
        // The service is built and started by hand as in the test above; the 404 must end in the
        // connection error toast.
        Robolectric.buildService(UpdateApkService.class, start).create().get().onStartCommand(start, 0, 1);
        run.until(() -> "连接失败，请检查网络设置".equals(toast()));
    }

    @Test
    public void pushRegistersAtLoginAndItsClickOpensHome() {
        Activity tel = run.start(TelLoginActivity.class, new Intent());
        login(tel, "13800000002", "654321");
        run.until(tel::isFinishing);
        // The push library's registration id for this device must reach customer 2's device_token
        // on the server after login.
        String device = UmengRegistrar.getRegistrationId(tel);
        run.until(() -> device.equals(ShopData.str(run.server.data.first("customers", "customer_id", "2"), "device_token")));
        // The stored click handler is called as the push service would call it on a notification
        // click.
        PushAgent.getInstance(tel).getNotificationClickHandler().handleMessage(tel, notification());
        // the app is not running in the foreground: the click starts it, and the welcome screen hands the extras on
        assertTrue(run.follow() instanceof WelcomeActivity);
        // The main looper clock moves on 2100 ms, so the welcome screen's delayed work runs and
        // home is started.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        Activity home = run.follow();
        assertTrue(home instanceof HomeActivity);
        // Home receives the push type 1 and the custom-message extra that the welcome screen
        // passed on.
        assertEquals(1, home.getIntent().getIntExtra("type", 0));
        assertTrue(home.getIntent().hasExtra(home.getString(R.string.key_push_custom)));
    }

    /** The app starts again with a saved login: a notification's click is handled, and chat logs the saved IM user in. */
    @Test
    public void aSavedLoginJoinsPushAndChatWhenTheAppStartsAgain() {
        run.login("13800000002", "654321");
        // the process ends (no push handler, chat offline), then the host creates the Application again
        android.app.Application app = RuntimeEnvironment.getApplication();
        PushAgent.getInstance(app).setNotificationClickHandler(null);
        Config.setChatOffline();
        app.onCreate();
        // The library's server address is set again after onCreate, so the restarted app's
        // requests go to the test server.
        com.raltevia.library.base.app.Pub.UrlAddress = run.server.url();
        // Chat must come back online under the saved customer's IM user, c2.
        run.until(() -> Config.isChatOnline() && "c2".equals(TIMManager.getInstance().getLoginUser()));
        PushAgent.getInstance(app).getNotificationClickHandler().handleMessage(app, notification());
        assertTrue(run.follow() instanceof WelcomeActivity);
    }

    /** A notification that opens the app, as the push service hands its click on. */
    private static UMessage notification() {
        UMessage msg = new UMessage();
        // A notification whose after_open is go_custom, with an empty JSON object as its custom
        // content.
        msg.display_type = "notification";
        msg.after_open = "go_custom";
        msg.custom = "{}";
        return msg;
    }

    /** The login screen's password field is one box. */
    @Test
    public void thePasswordFieldIsOneBox() {
        Activity home = StartApp.start(run);
        AppRun.tap(home.findViewById(R.id.home_toolbar_cart));
        AppRun.tap(run.follow().findViewById(R.id.activity_login_tel));
        View password = run.follow().findViewById(R.id.activity_tel_login_layout_password);
        // getTouchables includes the view itself if it is touchable, so exactly one EditText must
        // be found at or below the password view.
        assertEquals(1, password.getTouchables().stream().filter(v -> v instanceof EditText).count());
    }

    @Test
    public void offlineScreenOffersTheWirelessSettings() {
        // With no active network the phone login screen shows the no-connection page.
        shadowOf(((android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))).setActiveNetworkInfo(null);
        TelLoginActivity tel = run.start(TelLoginActivity.class, new Intent());
        run.until(() -> !AppRun.visibleFragments(tel).isEmpty());
        View page = AppRun.visibleFragments(tel).get(0).getView();
        assertTrue(AppRun.visibleFragments(tel).get(0) instanceof NoConnectFragment);
        AppRun.tap(page.findViewById(R.id.reload));
        // The reload tap asks to open settings, and pressing the positive button must start the
        // wireless settings screen.
        assertEquals("网络连接不可用,是否进行设置?", answer(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    /** The latest toast's text, without the space the app's error lists end with. */
    private static String toast() {
        // String.valueOf turns "no toast yet" (null) into the text "null", so comparisons fail
        // rather than throw.
        return String.valueOf(ShadowToast.getTextOfLatestToast()).trim();
    }

    /** Presses a button of the dialog on screen, and returns the dialog's message. */
    private static String answer(int button) {
        AlertDialog dialog = null;
        // All shown dialogs are scanned, and the last AlertDialog still showing is the one kept.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            dialog = d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : dialog;
        }
        // The message is read before the tap, since pressing an AlertDialog button dismisses it by
        // default.
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        AppRun.tap(dialog.getButton(button));
        return message;
    }

    /**
     * Fills the phone and password fields, then taps login; it does not wait for the answer.
     */
    private void login(Activity tel, String phone, String password) {
        type(tel.getWindow().getDecorView(), R.id.activity_tel_login_layout_tel, phone);
        type(tel.getWindow().getDecorView(), R.id.activity_tel_login_layout_password, password);
        AppRun.tap(tel.findViewById(R.id.activity_tel_login_layout_login));
    }

    private static void type(Activity a, int id, String text) {
        type(a.getWindow().getDecorView(), id, text);
    }

    /** Types into the first text field inside the view with this id. */
    private static void type(View root, int id, String text) {
        // If no EditText is found at or below the view, edit returns null and setText throws.
        edit(root.findViewById(id)).setText(text);
    }

    private static EditText edit(View v) {
        // Depth-first, in child order: the first EditText found is returned, the view itself
        // first.
        if (v instanceof EditText) {
            return (EditText) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = edit(((ViewGroup) v).getChildAt(i));
            if (e != null) {
                return e;
            }
        }
        return null;
    }

    private static TextView findText(View v, String text) {
        // contentEquals compares the characters, so styled text matches too; the whole text must
        // equal the wanted string.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = findText(((ViewGroup) v).getChildAt(i), text);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    private static View lastChild(Activity a) {
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        // The decor view's last child is drawn last, so it lies on top of the others.
        return decor.getChildAt(decor.getChildCount() - 1);
    }
}
