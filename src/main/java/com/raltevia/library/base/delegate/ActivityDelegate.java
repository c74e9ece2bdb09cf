package com.raltevia.library.base.delegate;

import android.app.Activity;

import com.raltevia.library.base.app.FragmentManagerDelegate;

/**
 * Activity 对外提供的能力（{@link com.raltevia.library.base.app.BaseFragmentActivity} 实现）
 */
public interface ActivityDelegate {

  Activity getHoldingActivity();

  /**
   * @return 该 Activity 的 Fragment 管理对象
   */
  FragmentManagerDelegate getFragmentManagerDelegate();
}
