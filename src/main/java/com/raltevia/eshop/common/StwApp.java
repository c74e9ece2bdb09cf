/*
 * Application entry point. onCreate sets the static instance, the global helpers and the base URL,
 * starts login-dependent services for a logged-in user, and registers lifecycle callbacks that
 * keep a list of live activities. That list backs currentActivity and the finish, exit-to-login
 * and full-exit calls. A second list records chat pages that report themselves as foreground
 * through push and pop. The static instance is null until onCreate runs, so getInstance and
 * getAppContext return null before then.
 */
package com.raltevia.eshop.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.raltevia.eshop.BuildConfig;
import com.raltevia.eshop.common.tools.NetBroadcastReceiver;
import com.raltevia.eshop.m.chat.ChatClient;
import com.raltevia.eshop.m.sql.DataBaseHelper;
import com.raltevia.eshop.vp.main.login.LoginActivity;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.common.AppVariables;
import com.raltevia.library.tools.ResTool;
import com.raltevia.youmensharelibrary.UmengWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：初始化全局变量，管理 Activity 栈（退出、回到登录页）和前台聊天页.
 */
public class StwApp extends Application {

    private static StwApp instance;

    /** 已创建、未销毁的 Activity，最后一个为当前 Activity */
    private final List<Activity> activityStack = new ArrayList<>();
    /** 处于前台的聊天页 */
    private final List<Activity> foregroundActivities = new ArrayList<>();

    public static StwApp getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance == null ? null : instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so code run by the initializers below can already reach the app through
        // getInstance or getAppContext.
        instance = this;
        AppVariables.init(this);
        ResTool.init(this);
        Pub.UrlAddress = BuildConfig.UrlAddress;
        if (Config.isLogin()) {
            // 已登录：打开该用户的本地数据库，接上推送和聊天
            DataBaseHelper.getHelper(this);
            PushHelper.getInstance(this);
            ChatClient.getInstance().loginWhenOffline();
        }

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Added on create and removed on destroy, so the list keeps creation order and its
                // last entry is the most recently created live activity.
                activityStack.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityStack.remove(activity);
                // Also dropped from the foreground list, so a chat page that is destroyed without
                // calling popForegroundActivity does not stay counted.
                foregroundActivities.remove(activity);
            }
        });

        // 友盟分享平台配置
        UmengWrapper.initConfig(this);
        // 网络变化通知
        registerReceiver(new NetBroadcastReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        NotifyService.startService(this);
    }

    /**
     * 当前（最后创建的）Activity
     */
    public Activity currentActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.get(activityStack.size() - 1);
    }

    /**
     * 关闭除 exclude 以外的所有 Activity
     */
    public void finishExclude(Activity exclude) {
        // Iterates a copy so the list can change during the loop; activities already finishing are
        // skipped.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity != exclude && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    private void finishAll() {
        // Passing null matches no activity, so every one in the list is finished.
        finishExclude(null);
    }

    /**
     * 关闭所有页面并回到登录页
     */
    public void exit2Login() {
        finishAll();
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK is needed to start an activity from the application context, and CLEAR_TASK
        // removes whatever is left in that task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * 退出应用
     */
    public void AppExit(Context context) {
        finishAll();
        context.stopService(new Intent(context, NotifyService.class));
        // Ends the process at once, after the activities are asked to finish and the notify
        // service is stopped.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public void pushForegroundActivity(Activity activity) {
        // Duplicate pushes are ignored, so a single pop removes the page.
        if (!foregroundActivities.contains(activity)) {
            foregroundActivities.add(activity);
        }
    }

    public void popForegroundActivity(Activity activity) {
        foregroundActivities.remove(activity);
    }

    public boolean hasForegroundActivies() {
        // True while at least one pushed chat page has neither popped itself nor been destroyed.
        return !foregroundActivities.isEmpty();
    }
}
