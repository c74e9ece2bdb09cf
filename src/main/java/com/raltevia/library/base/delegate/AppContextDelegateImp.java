/*
 * Answers AppContextDelegate queries by checking what kind of object the wrapped Context is: an
 * Activity, an ActivityDelegate or a FragmentActivity. Getters return null when the context is not
 * of the needed kind or after destroy has cleared it.
 */
package com.raltevia.library.base.delegate;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.raltevia.library.base.app.FragmentManagerDelegate;

/**
 * {@link AppContextDelegate} 默认实现，持有一个 {@link Context}（通常是 Activity）
 */
public class AppContextDelegateImp implements AppContextDelegate {

  private Context context;
  private FragmentManagerDelegate fragmentManagerDelegate;

  protected AppContextDelegateImp(Context context) {
    this.context = context;
  }

  public static AppContextDelegate create(Context context) {
    return new AppContextDelegateImp(context);
  }

  @Override public AppContextDelegate getAppContextDelegate() {
    return this;
  }

  @Override public Activity getHoldingActivity() {
    if (context instanceof Activity) {
      return (Activity) context;
    }
    return null;
  }

  @SuppressWarnings("unchecked")
  @Override public <T> T getHoldingActivityForT() {
    return (T) getHoldingActivity();
  }

  @Override public ActivityDelegate getActivityDelegate() {
    if (context instanceof ActivityDelegate) {
      return (ActivityDelegate) context;
    }
    return null;
  }

  @Override public ApplicationDelegate getApplicationDelegate() {
    if (context == null) {
      return null;
    }
    // Casts the application context to Application and lets createProxy choose either the
    // Application itself or the default fade animations.
    return ApplicationDelegateImp.createProxy((Application) context.getApplicationContext());
  }

  @Override public FragmentManagerDelegate getChildFragmentManagerDelegate(Fragment fragment) {
    // A new delegate is built on each call, bound to the fragment's child manager rather than to
    // the activity's manager.
    FragmentManagerDelegate delegate = new FragmentManagerDelegate(fragment.getActivity());
    delegate.setFragmentManager(fragment.getChildFragmentManager());
    return delegate;
  }

  @Override public FragmentManagerDelegate getFragmentManagerDelegate() {
    // An ActivityDelegate activity supplies its own manager; otherwise one is created once for a
    // FragmentActivity and cached, and any other context gets null.
    if (context instanceof ActivityDelegate) {
      return ((ActivityDelegate) context).getFragmentManagerDelegate();
    }
    if (fragmentManagerDelegate == null && context instanceof FragmentActivity) {
      fragmentManagerDelegate = new FragmentManagerDelegate((FragmentActivity) context);
    }
    return fragmentManagerDelegate;
  }

  @Override public boolean eventEnable() {
    return false;
  }

  @Override public void destroy() {
    // After this the context-based getters return null, while getChildFragmentManagerDelegate
    // still works because it uses only the fragment passed in.
    context = null;
    fragmentManagerDelegate = null;
  }
}
