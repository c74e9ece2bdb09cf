/*
 * Base activity that hosts a stack of fragments. onCreate sets the subclass layout when its id is
 * nonzero and then calls init, and added fragments go through a lazily built
 * FragmentManagerDelegate. The back key goes to the top fragment first; after that it pops the
 * back stack, or finishes the activity on the last entry when the subclass opts in through
 * finishWhenNoFragment.
 */
package com.raltevia.library.base.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.raltevia.library.base.delegate.ActivityDelegate;

/**
 * 管理 Fragment 的 Activity 基类：按 {@link #setViewLayoutId()} 设置界面后调用 {@link #init(Bundle)}，
 * Fragment 默认加入 {@link #getFragmentContainerId()} 容器
 */
public abstract class BaseFragmentActivity extends FragmentActivity implements ActivityDelegate {

  private FragmentManagerDelegate fragmentManagerDelegate;

  /**
   * @return 界面布局
   */
  @LayoutRes
  protected abstract int setViewLayoutId();

  /**
   * 界面设置之后初始化
   */
  protected void init(Bundle savedInstanceState) {
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    int layoutId = setViewLayoutId();
    // A subclass may return 0 to skip setting a layout; init still runs.
    if (layoutId != 0) {
      setContentView(layoutId);
    }
    init(savedInstanceState);
  }

  /**
   * @return {@link #addFragment(Fragment)} 使用的容器 id
   */
  public int getFragmentContainerId() {
    // The default container is the window's content view; override this to target a view in the
    // subclass layout.
    return android.R.id.content;
  }

  @Override
  public Activity getHoldingActivity() {
    return this;
  }

  @Override
  public FragmentManagerDelegate getFragmentManagerDelegate() {
    if (fragmentManagerDelegate == null) {
      fragmentManagerDelegate = new FragmentManagerDelegate(this);
    }
    return fragmentManagerDelegate;
  }

  /**
   * 在 {@link #getFragmentContainerId()} 中加入 fragment，并加入回退栈
   */
  public void addFragment(Fragment fragment) {
    getFragmentManagerDelegate().addFragment(fragment);
  }

  /**
   * Fragment 通过 setActivityResult 交回的结果
   *
   * @param data 结果
   * @param requestCode 请求码
   */
  public void onFragmentResult(Bundle data, int requestCode) {
  }

  /**
   * @return 回退栈只剩最后一个 Fragment 时按返回键是否直接关闭 Activity
   */
  public boolean finishWhenNoFragment() {
    return false;
  }

  @Override
  public void onBackPressed() {
    Fragment top = getFragmentManagerDelegate().getTopestFragment();
    // Only a BaseFragment that returns true from onBackHandled consumes the key; other fragments
    // fall through.
    if (top instanceof BaseFragment && ((BaseFragment) top).onBackHandled()) {
      return;
    }
    FragmentManager fm = getSupportFragmentManager();
    int count = fm.getBackStackEntryCount();
    // With one entry and finishWhenNoFragment true, the activity finishes instead of popping. With
    // three entries, one is popped, and with zero the default back behaviour applies.
    if (count == 1 && finishWhenNoFragment()) {
      finish();
    } else if (count > 0) {
      fm.popBackStack();
    } else {
      super.onBackPressed();
    }
  }
}
