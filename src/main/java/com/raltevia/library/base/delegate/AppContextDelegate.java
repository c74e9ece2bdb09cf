package com.raltevia.library.base.delegate;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.raltevia.library.base.app.FragmentManagerDelegate;

/**
 * 上下文管理：由某个 {@link android.content.Context} 取得 Activity、Fragment 管理等对象
 */
public interface AppContextDelegate {

  AppContextDelegate getAppContextDelegate();

  Activity getHoldingActivity();

  <T> T getHoldingActivityForT();

  ActivityDelegate getActivityDelegate();

  ApplicationDelegate getApplicationDelegate();

  /**
   * @param fragment 宿主 Fragment
   * @return 管理该 Fragment 子 Fragment 的对象
   */
  FragmentManagerDelegate getChildFragmentManagerDelegate(Fragment fragment);

  FragmentManagerDelegate getFragmentManagerDelegate();

  /**
   * @return 是否接收事件（{@link com.raltevia.library.event.EventWrapper}）
   */
  boolean eventEnable();

  /**
   * 释放持有的上下文
   */
  void destroy();
}
