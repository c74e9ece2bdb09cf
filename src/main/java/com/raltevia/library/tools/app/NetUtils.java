/*
 * Reads the active network from ConnectivityManager and reports whether it is connected and, if
 * so, whether it is Wi-Fi or any other type, which counts as mobile.
 */
package com.raltevia.library.tools.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetUtils {

  public static final int NETWORK_NONE = -1;
  public static final int NETWORK_MOBILE = 0;
  public static final int NETWORK_WIFI = 1;

  private static NetworkInfo activeNetwork(Context context) {
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    // A missing connectivity service is treated as no network.
    return cm == null ? null : cm.getActiveNetworkInfo();
  }

  public static boolean isConnected(Context context) {
    NetworkInfo info = activeNetwork(context);
    return info != null && info.isConnected();
  }

  /**
   * @return {@link #NETWORK_NONE} 无网络，{@link #NETWORK_WIFI} WIFI，{@link #NETWORK_MOBILE} 移动网络
   */
  public static int getNetWorkState(Context context) {
    NetworkInfo info = activeNetwork(context);
    if (info == null || !info.isConnected()) {
      return NETWORK_NONE;
    }
    // Every connected type other than Wi-Fi, such as ethernet, maps to NETWORK_MOBILE.
    return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
  }
}
