/*
 * Counts a group-buy's remaining seconds down on the main looper. The constructor records when the
 * countdown ends, keyed by the detail, and runs the first tick at once on the calling thread. Each
 * tick writes the seconds left back into the detail, calls the callback and, while the count is
 * above zero, posts the next tick one second later. setTimerCancel stops the chain.
 */
package com.raltevia.eshop.vp.groupbook;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import com.raltevia.eshop.common.GroupBookDetail;
import com.raltevia.eshop.common.recyclerview.ViewHolder;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 拼团倒计时：每秒按结束时刻重算 detail 的 countdown 并回调刷新界面，到 0 时再回调一次后停止
 */
public class GroupBookTimer {

    public interface CallBack {
        void onRefreshView(ViewHolder holder, GroupBookDetail detail);
    }

    private final Handler handler;
    private final ViewHolder holder;
    private final GroupBookDetail detail;
    private final CallBack callBack;
    private boolean cancelled;

    // 每个 detail 倒计时结束的时刻（elapsedRealtime 毫秒）：同一 detail 再建的计时器从真实过去的时间接着走
    private static final Map<GroupBookDetail, Long> ENDS = new WeakHashMap<>();

    public GroupBookTimer(Context context, GroupBookDetail detail, CallBack callBack) {
        this(context, null, detail, callBack);
    }

    public GroupBookTimer(Context context, ViewHolder holder, GroupBookDetail detail, CallBack callBack) {
        this.handler = new Handler(context.getMainLooper());
        this.holder = holder;
        this.detail = detail;
        this.callBack = callBack;
        // The end time is set only the first time a detail is seen, so a later countdown value on
        // the same detail is ignored. The map is shared by all timers.
        if (!ENDS.containsKey(detail)) {
            ENDS.put(detail, SystemClock.elapsedRealtime() + detail.getCountdown() * 1000);
        }
        tick.run();
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (cancelled) {
                return;
            }
            // Rounds the remaining milliseconds up to whole seconds: 2500 ms left gives (2500 +
            // 999) / 1000 = 3, and 1 ms gives 1. A past end time gives 0, so the last refresh
            // shows 0.
            detail.setCountdown(Math.max(0, (ENDS.get(detail) - SystemClock.elapsedRealtime() + 999) / 1000));
            callBack.onRefreshView(holder, detail);
            if (detail.getCountdown() > 0) {
                handler.postDelayed(step, 1000);
            }
        }
    };

    /**
     * Kept as a separate Runnable so that removeCallbacks(step) drops this timer's pending tick;
     * the cancelled flag covers a tick that is already running.
     */
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            tick.run();
        }
    };

    public void setTimerCancel() {
        cancelled = true;
        handler.removeCallbacks(step);
    }

    /**
     * @param time 秒
     * @return 时:分:秒，各两位
     */
    public static String secToTime(long time) {
        // Hours are not capped at 24: 3725 gives 01:02:05 and 90000 gives 25:00:00. Zero or less
        // gives 00:00:00.
        if (time <= 0) {
            return "00:00:00";
        }
        long hour = time / 3600;
        long minute = time % 3600 / 60;
        long second = time % 60;
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }
}
