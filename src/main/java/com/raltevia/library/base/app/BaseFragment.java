package com.raltevia.library.base.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment 基类：按 {@link #setViewFragmentLayoutId()} 创建界面，绑定 ButterKnife 后交给 {@link #initView(View)}
 */
public abstract class BaseFragment extends Fragment {

  private FragmentManagerDelegate fragmentManagerDelegate;

  /**
   * @return 界面布局
   */
  @LayoutRes
  protected abstract int setViewFragmentLayoutId();

  /**
   * 界面创建后初始化
   *
   * @param view 根布局
   */
  protected abstract void initView(View view);

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(setViewFragmentLayoutId(), container, false);
    ButterKnife.bind(this, view);
    initView(view);
    return view;
  }

  public Activity getHoldingActivity() {
    return getActivity();
  }

  /**
   * @return 宿主 Activity 的 Fragment 管理对象
   */
  public FragmentManagerDelegate getFragmentManagerDelegate() {
    Activity activity = getActivity();
    if (activity instanceof BaseFragmentActivity) {
      return ((BaseFragmentActivity) activity).getFragmentManagerDelegate();
    }
    if (fragmentManagerDelegate == null && activity instanceof FragmentActivity) {
      fragmentManagerDelegate = new FragmentManagerDelegate((FragmentActivity) activity);
    }
    return fragmentManagerDelegate;
  }

  /**
   * @param fragment 宿主 Fragment
   * @return 管理 fragment 子 Fragment 的对象
   */
  public FragmentManagerDelegate getChildFragmentManagerDelegate(Fragment fragment) {
    FragmentManagerDelegate delegate = new FragmentManagerDelegate(fragment.getActivity());
    delegate.setFragmentManager(fragment.getChildFragmentManager());
    return delegate;
  }

  /**
   * 在宿主 Activity 的容器中加入 fragment，并加入回退栈
   */
  public void addFragment(Fragment fragment) {
    getFragmentManagerDelegate().addFragment(fragment);
  }

  /**
   * 返回键事件，由 {@link BaseFragmentActivity#onBackPressed()} 交给栈顶的 Fragment
   *
   * @return true 表示已处理
   */
  public boolean onBackHandled() {
    return false;
  }
}
