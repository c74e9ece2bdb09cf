/*
 * A base MVP presenter that ties a view's lifecycle to a context delegate and, when enabled, to
 * the event bus. attachView stores the view, builds an AppContextDelegate from the view's Context
 * and registers for events, and detachView undoes these steps. Every AppContextDelegate method
 * forwards to that delegate, so they work only after attachView has run. The four Subscribe
 * methods are empty hooks, one per EventBus thread mode, for subclasses to override.
 */
package com.raltevia.library.base.app;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.raltevia.library.base.delegate.ActivityDelegate;
import com.raltevia.library.base.delegate.AppContextDelegate;
import com.raltevia.library.base.delegate.AppContextDelegateImp;
import com.raltevia.library.base.delegate.ApplicationDelegate;
import com.raltevia.library.base.mvp.MvpPresenter;
import com.raltevia.library.event.Event;
import com.raltevia.library.event.EventSubscriber;
import com.raltevia.library.event.EventWrapper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * {@link BaseView}
 *
 * presenter 基类 内部默认调用 {@link AppContextDelegateImp#create(Context)}
 */
public class BasePresenter <V extends BaseView> implements MvpPresenter<V>,AppContextDelegate,EventSubscriber {

  /**
   * Created in attachView from the view's context, and every forwarding method below depends on
   * it. detachView destroys it but keeps the reference.
   */
  private AppContextDelegate appContextDelegate;
  private V attachedView;

  public static BasePresenter defalut() {
    return new BasePresenter();
  }

  @Override public void attachView(V view) {
    attachedView = view;
    // This must run before eventEnable() on the next line, because eventEnable reads this
    // delegate.
    appContextDelegate = AppContextDelegateImp.create(view.getContext());
    if (eventEnable()) {
      EventWrapper.register(this);
    }
  }

  public V getView() {
    return attachedView;
  }

  public boolean isViewAttached() {
    return attachedView != null;
  }

  /**
   * The retain flag is not read, so the view is cleared and the delegate destroyed either way.
   * eventEnable is read after destroy to decide whether to unregister, matching the check in
   * attachView.
   */
  @Override public void detachView(boolean retain) {
    attachedView = null;
    appContextDelegate.destroy();
    if (eventEnable()) {
      EventWrapper.unregister(this);
    }
  }

  @Override public void destroy() {

  }

  @Override public AppContextDelegate getAppContextDelegate() {
    return appContextDelegate.getAppContextDelegate();
  }

  @Override public Activity getHoldingActivity() {
    return appContextDelegate.getHoldingActivity();
  }

  @Override public <T> T getHoldingActivityForT() {
    return appContextDelegate.getHoldingActivityForT();
  }

  @Override public ActivityDelegate getActivityDelegate() {
    return appContextDelegate.getActivityDelegate();
  }

  @Override public ApplicationDelegate getApplicationDelegate() {
    return appContextDelegate.getApplicationDelegate();
  }

  @Override public FragmentManagerDelegate getChildFragmentManagerDelegate(Fragment fragment) {
    return appContextDelegate.getChildFragmentManagerDelegate(fragment);
  }

  @Override public FragmentManagerDelegate getFragmentManagerDelegate() {
    return appContextDelegate.getFragmentManagerDelegate();
  }
  public void addFragment(Fragment fragment) {
    getFragmentManagerDelegate().addFragment(fragment);
  }

  @Override public boolean eventEnable() {
    return appContextDelegate.eventEnable();
  }

  @Override @Subscribe(threadMode = ThreadMode.POSTING) public void onEventPosting(Event event) {

  }

  @Override @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(Event event) {

  }

  @Override @Subscribe(threadMode = ThreadMode.BACKGROUND) public void onEventBackgroundThread(Event event) {

  }

  @Override @Subscribe(threadMode = ThreadMode.ASYNC) public void onEventAsync(Event event) {

  }

  /**
   * Reads the intent of the activity the delegate reports as holding this presenter's context, so
   * a view must be attached.
   */
  public Intent getIntent() {
    return getHoldingActivity().getIntent();
  }
}
