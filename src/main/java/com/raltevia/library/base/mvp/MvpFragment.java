/*
 * Ties a Presenter's lifetime to the fragment. onCreate creates the Presenter, and the first
 * onCreateView after that attaches this fragment as its view. onDestroy detaches the Presenter and
 * destroys it unless the instance is retained. The fragment registers with EventWrapper when
 * eventEnable is overridden to return true. It offers two result paths, one to a target fragment
 * and one to a hosting BaseFragmentActivity, and both call the receiver directly and
 * synchronously.
 */
package com.raltevia.library.base.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltevia.library.base.app.BaseFragment;
import com.raltevia.library.base.app.BaseFragmentActivity;
import com.raltevia.library.event.Event;
import com.raltevia.library.event.EventSubscriber;
import com.raltevia.library.event.EventWrapper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * MVP 的 Fragment 基类
 * <p>
 * onCreate 时创建 Presenter 并绑定 View（{@link #getMvpView()}），onDestroy 时解绑；
 * {@link #eventEnable()} 为 true 时接收事件；Fragment 之间通过 {@link #setResult(Bundle)} /
 * {@link #onFragmentResult(Bundle, int)} 传递结果
 */
public abstract class MvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends BaseFragment
    implements MvpView, EventSubscriber {

  protected P presenter;
  /**
   * Reset in each onCreate, so the presenter is attached at most once per creation even though
   * onCreateView runs again when the view is rebuilt.
   */
  private boolean viewAttached;

  /**
   * @return 该页面的 Presenter
   */
  @NonNull
  public abstract P createPresenter();

  public P getPresenter() {
    return presenter;
  }

  @SuppressWarnings("unchecked")
  public V getMvpView() {
    // The fragment itself is the view handed to the presenter; the cast is unchecked, so
    // subclasses are expected to implement V.
    return (V) this;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    presenter = createPresenter();
    viewAttached = false;
    // Registration happens here, once per onCreate; with the default eventEnable of false, nothing
    // is registered.
    if (eventEnable()) {
      EventWrapper.register(this);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // 视图在页面参数交给 Presenter（handleArguments）之后才接上，Presenter 接上时可以用到参数
    if (presenter != null && !viewAttached) {
      presenter.attachView(getMvpView());
      viewAttached = true;
    }
    // Called on every view creation, with a null bundle on the first creation.
    getSavedInstanceState(savedInstanceState);
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // initRefresh runs here, after the activity and this fragment's view exist, so subclasses can
    // load data into their views.
    initRefresh();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventWrapper.unregister(this);
    if (presenter != null) {
      // The retain flag tells the presenter whether the view may come back; the presenter is
      // destroyed only when the fragment is not retained.
      presenter.detachView(getRetainInstance());
      if (!getRetainInstance()) {
        presenter.destroy();
      }
    }
  }

  /**
   * 创建界面前交出保存的状态
   */
  protected void getSavedInstanceState(Bundle savedInstanceState) {
  }

  /**
   * 界面创建完成后的首次加载
   */
  protected void initRefresh() {
  }

  /**
   * 把结果交给 setTargetFragment 指定的 Fragment 的 {@link #onFragmentResult(Bundle, int)}
   */
  public void setResult(Bundle data) {
    Fragment target = getTargetFragment();
    // With no target, or a target that is not an MvpFragment, the result is dropped; the request
    // code is the one given to setTargetFragment.
    if (target instanceof MvpFragment) {
      ((MvpFragment) target).onFragmentResult(data, getTargetRequestCode());
    }
  }

  /**
   * 把结果交给宿主 Activity 的 {@link BaseFragmentActivity#onFragmentResult(Bundle, int)}
   */
  public void setActivityResult(Bundle data, int requestCode) {
    Activity activity = getActivity();
    // Unlike setResult, the caller supplies the request code here.
    if (activity instanceof BaseFragmentActivity) {
      ((BaseFragmentActivity) activity).onFragmentResult(data, requestCode);
    }
  }

  /**
   * 其他 Fragment 通过 {@link #setResult(Bundle)} 交回的结果
   */
  public void onFragmentResult(Bundle data, int requestCode) {
  }

  @Override
  public boolean eventEnable() {
    return false;
  }

  /**
   * Empty subscribers, one per EventBus thread mode (the poster's thread, the main thread, a
   * background thread, a separate async thread); subclasses override the ones they need.
   */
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
