package com.raltevia.eshop;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.m.http.HttpCustomer;
import com.raltevia.eshop.m.sql.DataBaseHelper;
import com.raltevia.eshop.server.ShopServer;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.base.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a run: the shop server stand-in on this machine, the app's addresses pointed at it,
 * and the screens the app starts, followed as Android would start them.
 */
public class AppRun {
    public final ShopServer server = new ShopServer().start();
    public Activity current;

    public AppRun() {
        enableClicks();
        newEventBus();
        if (Boolean.getBoolean("shop.log")) {
            org.robolectric.shadows.ShadowLog.stream = System.out;
        }
        Pub.UrlAddress = server.url();
        Pub.IMADDRESS = server.url();
        Pub.ImageAddress = server.url() + "/";
    }

    /**
     * ButterKnife's click listeners share one "enabled" flag that a click clears and a posted runnable sets again;
     * a test that ends before its looper runs that runnable would leave every click dead for the tests after it.
     */
    private static void enableClicks() {
        setStatic(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Each run of the app has its own event bus: the screens of earlier tests stay subscribed to the old one. */
    private static void newEventBus() {
        setStatic(EventBus.class, "defaultInstance", null);
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Time passes on the screen as it does for the server: animations end, delayed posts run. */
    private static void step() {
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A user's pause before a tap: the screen's pending answers arrive, and screens ignore a second tap within half a second of the last one
     * (Pub.isFastDoubleClick, ButterKnife's shared flag); a user never taps that fast, a test does.
     */
    public static void pause() {
        // the answers the screen is waiting for land first
        okhttp3.Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 3000;
        do {
            step();
        } while (calls.runningCallsCount() + calls.queuedCallsCount() > 0 && System.currentTimeMillis() < end);
        ShadowLooper.idleMainLooper();
        enableClicks();
        setStatic(Pub.class, "lastClickTime", Long.MIN_VALUE / 2);
    }

    /**
     * A user's tap: after a user's pause, on a view that is shown and at least 2dp wide and high. A finger can't
     * touch a hidden or empty view, though performClick() would still fire on it; every test taps through here.
     */
    public static void tap(View view) {
        seen(view);
        // a finger's tap: the view is pressed while its click runs; a list or grid answers a tap on its row with its item click
        view.setPressed(true);
        if (view.getParent() instanceof AdapterView && !view.hasOnClickListeners()) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        view.setPressed(false);
        ShadowLooper.idleMainLooper();
    }

    /** A user's long press, checked as a tap is; a list or grid answers it on its row with its item long click. */
    public static void longPress(View view) {
        seen(view);
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.getOnItemLongClickListener().onItemLongClick(list, view, position, list.getItemIdAtPosition(position));
        } else {
            view.performLongClick();
        }
        ShadowLooper.idleMainLooper();
    }

    private static void seen(View view) {
        pause();
        float min = 2 * view.getResources().getDisplayMetrics().density;
        if (!view.isShown() || view.getWidth() < min || view.getHeight() < min) {
            String name = view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
            throw new AssertionError("a user can't tap " + name + ": " + (view.isShown() ? view.getWidth() + "x" + view.getHeight() + " px" : "not shown"));
        }
    }

    /** The last started activity's controller: a test can rebuild its screen, as a turn of the phone does. */
    public ActivityController<? extends Activity> controller;

    public <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        this.controller = controller;
        current = controller.get();
        return controller.get();
    }

    /** Waits for the app to ask for an activity (a click or an answer from the server), starts it and returns it. */
    @SuppressWarnings("unchecked")
    public Activity follow() {
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next.getComponent() != null) {
            try {
                start((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return current;
    }

    /** Runs the main looper (answers from the server arrive on other threads) until the condition holds. */
    public void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting; screen shows: " + texts(current));
            }
            step();
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Logs a customer in as the app keeps a login (token, customer, the customer's database), through the
     * stand-in's /v1/phonelogin. The login screens themselves are tested on their own.
     */
    public HttpCustomer login(String phone, String password) {
        JsonObject data = server.call("/v1/phonelogin", "phone", phone, "password", password);
        HttpCustomer customer = new Gson().fromJson(data.get("customer"), HttpCustomer.class);
        Config.setCurrToken(data.get("token").getAsString());
        Config.setCurrCustomer(customer);
        DataBaseHelper.reset();
        DataBaseHelper.getHelper(RuntimeEnvironment.getApplication(), customer.getCustomer_id() + ".db");
        return customer;
    }

    public void stop() {
        server.stop();
    }

    /** The texts of the visible text views of an activity's window, in order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        if (activity != null) {
            collect(activity.getWindow().getDecorView(), out);
        }
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The visible text view that shows the text. */
    public static View textView(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v.isShown()) {
                return v;
            }
        }
        throw new AssertionError("no " + text + " in " + AppRun.texts(a));
    }

    /** The fragments of an activity that are added and visible. */
    public static List<Fragment> visibleFragments(Activity activity) {
        List<Fragment> out = new ArrayList<>();
        if (activity instanceof FragmentActivity && ((FragmentActivity) activity).getSupportFragmentManager().getFragments() != null) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f != null && f.isAdded() && f.isVisible()) {
                    out.add(f);
                }
            }
        }
        return out;
    }
}
