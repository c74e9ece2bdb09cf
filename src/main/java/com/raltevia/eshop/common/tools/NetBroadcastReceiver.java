/*
 * Receives connectivity-change broadcasts, reads the current network state once, and passes it to
 * every NetEvevt listener held in Config's list.
 */
package com.raltevia.eshop.common.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.raltevia.eshop.common.Config;
import com.raltevia.library.tools.app.NetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络变化广播：通知 Config 中登记的页面
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action that reaches this receiver is ignored.
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        int netMobile = NetUtils.getNetWorkState(context);
        List<NetEvevt> evevts = Config.GetIns().getEvevts();
        if (evevts == null) {
            return;
        }
        // Iterates over a copy, so a listener may add or remove itself from Config's list during
        // the callback without a ConcurrentModificationException.
        for (NetEvevt evevt : new ArrayList<>(evevts)) {
            evevt.onNetChange(netMobile);
        }
    }

    /**
     * 网络变化回调
     */
    public interface NetEvevt {
        /**
         * @param netMobile NetUtils.NETWORK_NONE / NETWORK_MOBILE / NETWORK_WIFI
         */
        void onNetChange(int netMobile);
    }
}
