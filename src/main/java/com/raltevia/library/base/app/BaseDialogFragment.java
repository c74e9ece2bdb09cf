/*
 * Base class for dialog fragments. onCreate drops the title bar and registers for events when
 * eventEnable is true. onCreateView clears the window background, inflates the subclass layout,
 * binds ButterKnife and then calls initView, and onDestroy unregisters. Subclasses opt into events
 * by overriding eventEnable and one of the four subscriber methods, each tied to an EventBus
 * thread mode.
 */
package com.raltevia.library.base.app;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltevia.library.event.Event;
import com.raltevia.library.event.EventSubscriber;
import com.raltevia.library.event.EventWrapper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * 对话框 Fragment 基类：按 {@link #setViewFragmentLayoutId()} 创建内容，绑定 ButterKnife 后交给 {@link #initView(View)}；
 * {@link #eventEnable()} 为 true 时接收事件
 */
public abstract class BaseDialogFragment extends DialogFragment implements EventSubscriber {

  /**
   * Created lazily only when the host is a FragmentActivity but not a BaseFragmentActivity;
   * otherwise the activity's own delegate is used.
   */
  private FragmentManagerDelegate fragmentManagerDelegate;

  @LayoutRes
  protected abstract int setViewFragmentLayoutId();

  protected abstract void initView(View view);

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run in onCreate, before the dialog is built, for the style to take effect.
    setStyle(STYLE_NO_TITLE, 0);
    if (eventEnable()) {
      EventWrapper.register(this);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (getDialog() != null && getDialog().getWindow() != null) {
      // A transparent window background lets the inflated layout draw its own shape instead of the
      // default dialog frame.
      getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    View view = inflater.inflate(setViewFragmentLayoutId(), container, false);
    // Binding comes before initView, so the subclass's @Bind fields are set when initView runs.
    ButterKnife.bind(this, view);
    initView(view);
    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregisters even when eventEnable returned false and register was never called.
    EventWrapper.unregister(this);
  }

  /**
   * 显示对话框
   */
  public void showDialog(FragmentManager manager) {
    // The simple class name serves as the fragment tag.
    show(manager, getClass().getSimpleName());
  }

  /**
   * 关闭对话框
   */
  public void dismissDialog() {
    // The state-loss variant lets dismissal proceed even after the host has saved its state.
    dismissAllowingStateLoss();
  }

  public Activity getHoldingActivity() {
    return getActivity();
  }

  public FragmentManagerDelegate getFragmentManagerDelegate() {
    Activity activity = getActivity();
    if (activity instanceof BaseFragmentActivity) {
      return ((BaseFragmentActivity) activity).getFragmentManagerDelegate();
    }
    // Returns null when there is no host activity or the host is not a FragmentActivity.
    if (fragmentManagerDelegate == null && activity instanceof FragmentActivity) {
      fragmentManagerDelegate = new FragmentManagerDelegate((FragmentActivity) activity);
    }
    return fragmentManagerDelegate;
  }

  @Override
  public boolean eventEnable() {
    // The default of false leaves the dialog unregistered; override it to receive the subscriber
    // callbacks.
    return false;
  }

  @Override
  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onEventPosting(Event event) {
  }

  @Override
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(Event event) {
  }

  @Override
  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onEventBackgroundThread(Event event) {
  }

  @Override
  @Subscribe(threadMode = ThreadMode.ASYNC)
  public void onEventAsync(Event event) {
  }
}
