/*
 * Base activity that wires a presenter, title bar, loading dialog, event subscription, network
 * listener and page statistics into the activity lifecycle. onCreate creates and attaches the
 * presenter before calling super.onCreate, registers for events when eventEnable is true, and
 * triggers a first onRefresh. init sets up the title bar and can show a no-network page. onResume
 * starts page statistics, passes this activity to Config as a network listener, and refreshes
 * again when Config.statue has changed. onPause undoes the first two steps. Most title, dialog and
 * data hooks are defaults or empty, so a subclass overrides only what it uses.
 */
package com.raltevia.eshop.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.common.VpHelper;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.tools.NetBroadcastReceiver;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.otherbean.DialogModel;
import com.raltevia.eshop.ui.AppLoadingView;
import com.raltevia.eshop.ui.stw.TitleLayout;
import com.raltevia.eshop.vp.main.network.NoConnectFragment;
import com.raltevia.library.base.app.BaseFragmentActivity;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.event.Event;
import com.raltevia.library.event.EventSubscriber;
import com.raltevia.library.event.EventWrapper;
import com.raltevia.library.tools.ResTool;
import com.raltevia.library.tools.app.KeyBoardUtils;
import com.raltevia.library.tools.app.NetUtils;
import com.raltevia.library.tools.app.ToastTool;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import butterknife.ButterKnife;

/**
 * Activity 的 M V P 基类
 * <p>
 * 创建时生成 Presenter 并绑定 View，设置界面后绑定 ButterKnife、初始化标题栏（R.id.common_title），
 * {@link #eventEnable()} 为 true 时接收事件
 */
public abstract class StwMvpFragmentActivity<M, V extends StwMvpView<M>, P extends StwPresenter<V>>
        extends BaseFragmentActivity
        implements
        StwMvpView<M>,
        IAppTitle,
        VpView,
        EventSubscriber,
        NetBroadcastReceiver.NetEvevt,
        XRecyclerView.LoadingListener {

    /**
     * Returns true, so findParentView applies the main title colours to every title bar before the
     * override hooks run.
     */
    private boolean isRedTitle() {
        return true;
    }

    /**
     * Set in onCreate. createPresenter may be overridden to return null, so each use checks for
     * null.
     */
    protected P presenter;
    /**
     * Read in onDestroy: true detaches with the retain flag and skips presenter.destroy().
     */
    private boolean retainInstance;
    protected TitleLayout mTitleLayout;
    protected AppLoadingView appLoadingView;
    /**
     * Snapshot of the global status at construction. onResumeRefresh compares it with
     * Config.statue to decide whether to refresh.
     */
    int statue = Config.getStatue();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init 中就会用到 Presenter，先创建
        presenter = createPresenter();
        if (presenter != null) {
            // Attached through getMvpView, which is this activity cast to V.
            presenter.attachView(getMvpView());
        }
        super.onCreate(savedInstanceState);
        if (eventEnable()) {
            // Registration happens after super.onCreate. With the default eventEnable of false,
            // the subscriber methods below are never registered.
            EventWrapper.register(this);
        }
        // With defaults, onRefresh runs once here. The first onResume does not refresh again
        // unless Config.statue has changed in between.
        initRefresh();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding after super.setContentView means the views from the layout already exist when
        // ButterKnife looks them up.
        ButterKnife.bind(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        findParentView();
        if (isOpenNoNetworkIcon()) {
            // The boolean returned by TryConnect is not used here.
            TryConnect();
        }
    }

    @NonNull
    public P createPresenter() {
        // Returns StwPresenter.defalut() cast to P. A subclass with its own presenter overrides
        // this method.
        return (P) StwPresenter.defalut();
    }

    public P getPresenter() {
        return presenter;
    }

    public V getMvpView() {
        // Works because the concrete subclass implements V itself; the cast is unchecked at this
        // point.
        return (V) this;
    }

    @Nullable
    public <OP extends VpPresenter> OP getPreseneter(Class<OP> mvpPresenterClazz) {
        // Lookup is delegated to VpHelper, with this activity as the host.
        return VpHelper.getPreseneter(mvpPresenterClazz, this);
    }

    /**
     * 跳转后是否保留 Presenter
     *
     * @param retainInstance true 保留，false 不保留
     */
    public void setRetainInstance(boolean retainInstance) {
        // Takes effect only if set before onDestroy, where the flag is read.
        this.retainInstance = retainInstance;
    }

    public boolean getRetainInstance() {
        return retainInstance;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public int getFragmentContainerId() {
        return R.id.fragment_container;
    }

    @Override
    public void onNetChange(int netMobile) {
        // Every network change reported to this listener calls initReq, which does nothing by
        // default.
        initReq();
    }

    /**
     * 网络变化后重新请求，子类按需发起
     */
    protected void initReq() {
    }

    protected void initRefresh() {
        if (isInitRefresh()) {
            onRefresh();
        }
    }

    protected boolean isInitRefresh() {
        return true;
    }

    protected void onResumeRefresh() {
        // Example: if isInitRefresh returns false, onCreate skips the refresh and every onResume
        // refreshes. If it returns true, onResume refreshes only after Config.statue changes.
        if (IsStatueChanged() || !isInitRefresh()) {
            // The snapshot is updated before refreshing, so one status change causes one refresh
            // rather than one per resume.
            statue = Config.statue;
            onRefresh();
        }
    }

    private boolean IsStatueChanged() {
        return !(statue == Config.statue);
    }

    /**
     * @return 打开时是否检查网络，无网络时显示无网络页面
     */
    protected boolean isOpenNoNetworkIcon() {
        return false;
    }

    /**
     * Returns true when connected. Otherwise it adds NoConnectFragment, titled with setAppTitle,
     * into fragment_container and returns false.
     */
    protected boolean TryConnect() {
        if (NetUtils.isConnected(getContext())) {
            return true;
        } else {
            getFragmentManagerDelegate().addFragment(getFragmentContainerId(), NoConnectFragment.newInstance(setAppTitle()), true, 0, 0, 0, 0);
            return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start and end are paired in onResume and onPause under the simple class name.
        MobclickAgent.onPageStart(this.getClass().getSimpleName()); //统计页面
        // Paired with removeEvevt in onPause, so only a resumed activity reaches onNetChange
        // through Config.
        Config.GetIns().addEvevt(this);
        onResumeRefresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        Config.GetIns().removeEvevt(this);
    }

    @Override
    protected void onDestroy() {
        // The loading dialog is dismissed before the activity is torn down, so its window does not
        // outlive the activity.
        closeLoadingView();
        EventWrapper.unregister(this);
        if (presenter != null) {
            // The presenter is detached with the retain flag and destroyed only when it is not
            // retained.
            presenter.detachView(retainInstance);
            if (!retainInstance) {
                presenter.destroy();
            }
        }
        // Ties held by VpHelper and StwHttp for this activity are released before super.onDestroy.
        VpHelper.detechView(this);
        StwHttp.unsubscribe(this);
        super.onDestroy();
    }

    // ---------------- 标题栏 ----------------

    public void findParentView() {
        // 查找标题识别。
        mTitleLayout = (TitleLayout) findViewById(R.id.common_title);
        // A layout without R.id.common_title gets no title setup; only a warning is logged.
        if (mTitleLayout != null) {
            mTitleLayout.setAppTitle(setAppTitle());
            mTitleLayout.setViewsVisible(setViewInVisible());
            if (isRedTitle()) {
                mTitleLayout.setAppBackground(Pub.color_font_stw_title_main_arg);
                mTitleLayout.setAppLineColor(Pub.color_font_stw_title_main_arg);
                mTitleLayout.setTitleTextColor(Pub.color_font_stw_white_arg);
                mTitleLayout.setRightTextColor(Pub.color_font_stw_white_arg);
            }
            // Applied after the red-title colours, so a non-zero value replaces the white right
            // text colour; 0 keeps it.
            if (setRightTitleColor() != 0)
                mTitleLayout.setRightTextColor(setRightTitleColor());
            // Icons are set only for positive resource ids. The defaults are a back arrow on the
            // left and none on the right.
            if (SetLeftIcon() > 0)
                mTitleLayout.setLeftIcon(SetLeftIcon());
            if (SetRightIcon() > 0)
                mTitleLayout.setRightIcon(SetRightIcon());
            // The defaults return "" rather than null, so the left and right texts are set to
            // empty strings unless a subclass returns null.
            if (setLeftTitleText() != null)
                mTitleLayout.setLeftText(setLeftTitleText());
            if (setRightTitleText() != null)
                mTitleLayout.setRightText(setRightTitleText());
            // Title clicks are routed to OnLeftMenuClick and OnRightMenuClick, which subclasses
            // override.
            mTitleLayout.setOnLeftButtonClickListener(new TitleLayout.OnLeftButtonClickListener() {
                @Override
                public void onLeftButtonClick(View v) {
                    OnLeftMenuClick();
                }
            });
            mTitleLayout.setOnRightButtonClickListener(new TitleLayout.OnRightButtonClickListener() {
                @Override
                public void OnRightButtonClick(View v) {
                    OnRightMenuClick();
                }
            });
        } else {
            Log.w("warn", "You don't the appTitle,ensure? 你确定没有标题信息吗");
        }
    }

    /**
     * @return 标题栏右边文字颜色，0 为默认
     */
    public int setRightTitleColor() {
        return 0;
    }

    @Override
    public String setAppTitle() {
        return "";
    }

    @Override
    public int SetLeftIcon() {
        return R.drawable.ic_nav_back_w_xh;
    }

    @Override
    public int SetRightIcon() {
        return 0;
    }

    @Override
    public String setLeftTitleText() {
        return "";
    }

    @Override
    public String setRightTitleText() {
        return "";
    }

    @Override
    public int setViewInVisible() {
        // By default only the left part of the title bar is visible.
        return TitleLayout.VISIBLE_LEFT;
    }

    @Override
    public void OnLeftMenuClick() {
        // The keyboard is closed before going back, so it does not stay open on the previous
        // screen.
        KeyBoardUtils.closeKeybord(getHoldingActivity());
        onBackPressed();
    }

    @Override
    public void OnRightMenuClick() {}

    // ---------------- 事件 ----------------

    @Override
    public boolean eventEnable() {
        return false;
    }

    /**
     * The four subscribers, one per thread mode, are empty. A subclass that returns true from
     * eventEnable overrides the ones it needs.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventPosting(Event event) {}

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event event) {}

    @Override
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(Event event) {}

    @Override
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(Event event) {}

    // ---------------- 加载、提示 ----------------

    @Override
    public void ShowLoaded(StwHttpConfig config) {
        // Acts only on configs that ask for a loading view; a null config is ignored.
        if (config != null && config.isShowLoadingVIew())
            closeLoadingView();
    }

    @Override
    public void ShowLoading(StwHttpConfig config) {
        if (config != null && config.isShowLoadingVIew())
            showLoadingView();
    }

    @Override
    public void showLoadingView() {
        // No dialog is created or shown once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        // One AppLoadingView is created on first use and reused for later calls.
        if (appLoadingView == null) {
            appLoadingView = AppLoadingView.createView(getHoldingActivity());
        }
        if (!appLoadingView.isShowing()) {
            appLoadingView.show();
        }
    }

    @Override
    public void closeLoadingView() {
        // Returns quietly when no loading view was ever created.
        if (appLoadingView == null) {
            return;
        }
        if (appLoadingView.isShowing()) {
            appLoadingView.dismiss();
        }
    }

    @Override
    public void setShowError(List<String> errors) {
        // The setGetDataError hook runs before the toast.
        setGetDataError();
        ToastTool.showLongToast(getHoldingActivity(), getErrorInfo(errors));
    }

    public String getErrorInfo(List<String> errors) {
        // Example: ["a", "b"] gives "a b " with a trailing space. A null or empty list gives a
        // fixed notice instead.
        if (errors != null && errors.size() > 0) {
            StringBuilder info = new StringBuilder();
            for (String error : errors) {
                info.append(error);
                info.append(" ");
            }
            return info.toString();
        } else {
            return "温馨提示：参数有误";
        }
    }

    @Override
    public void setShowCrashError(String error) {
        ToastTool.showLongToast(getHoldingActivity(), error);
    }

    @Override
    public void setNotice(String info) {
        ToastTool.showMyToast(getContext(), info);
    }

    @Override
    public String getResString(@StringRes int textID) {
        return ResTool.getString(textID);
    }

    protected void showNormalImage(int resourceId, ImageView imageView) {
        GlideHelp.ShowNormalImage(getContext(), resourceId, imageView);
    }

    @Override
    public void ShowDialog(DialogModel dialogModel) {
        // Skipped while the activity is finishing, so no dialog is attached to a closing window.
        if (isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCancelable(dialogModel.isCancelable());
        // Without a title, the default hint title is used.
        if (Pub.IsStringExists(dialogModel.getTitle())) {
            builder.setTitle(dialogModel.getTitle());
        } else {
            builder.setTitle(getResString(R.string.dialog_hint_title));
        }
        if (dialogModel.getView() != null) {
            builder.setView(dialogModel.getView());
        }
        if (Pub.IsStringExists(dialogModel.getMessage())) {
            builder.setMessage(dialogModel.getMessage());
        }
        // An empty confirm text is replaced on the caller's model itself, so the model is changed
        // by this call.
        if (Pub.IsStringEmpty(dialogModel.getSureText())) {
            dialogModel.setSureText(getResString(R.string.tip_ok));
        }
        // A button without its own listener only dismisses the dialog.
        if (dialogModel.getSureClickListen() != null) {
            builder.setPositiveButton(dialogModel.getSureText(), dialogModel.getSureClickListen());
        } else {
            builder.setPositiveButton(dialogModel.getSureText(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dlg, int i) {
                    dlg.dismiss();
                }
            });
        }
        // The negative and neutral buttons are added only when their text is given.
        if (Pub.IsStringExists(dialogModel.getCancelText())) {
            if (dialogModel.getCancelClickListen() != null) {
                builder.setNegativeButton(dialogModel.getCancelText(), dialogModel.getCancelClickListen());
            } else {
                builder.setNegativeButton(dialogModel.getCancelText(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dlg, int i) {
                        dlg.dismiss();
                    }
                });
            }
        }
        if (dialogModel.getOnCancelListener() != null) {
            builder.setOnCancelListener(dialogModel.getOnCancelListener());
        }
        if (Pub.IsStringExists(dialogModel.getOtherText())) {
            if (dialogModel.getOtherClickListen() != null) {
                builder.setNeutralButton(dialogModel.getOtherText(), dialogModel.getOtherClickListen());
            } else {
                builder.setNeutralButton(dialogModel.getOtherText(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dlg, int i) {
                        dlg.dismiss();
                    }
                });
            }
        }
        builder.create().show();
    }

    /**
     * 只有确定按钮的提示框
     */
    public void ShowDialog(String message, DialogInterface.OnClickListener sureListener) {
        // Builds a model with only a message and a confirm listener. The title and button text
        // fall back to the defaults above.
        ShowDialog(new DialogModel().setMessage(message).setSureClickListen(sureListener));
    }

    // ---------------- 跳转 ----------------

    @Override
    public void toView(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void toView(Intent intent, boolean isfinish) {
        // The new activity is started before this one finishes.
        startActivity(intent);
        if (isfinish) {
            finish();
        }
    }

    @Override
    public void toView(int pageId, Bundle bundle, boolean isFinish) {
        // Mapping from a page id to a screen is done by StwActivityChangeUtil.
        StwActivityChangeUtil.toView(getHoldingActivity(), pageId, bundle, isFinish);
    }

    @Override
    public void toView(int pageId) {
        // Passes a null bundle and keeps this activity open.
        toView(pageId, null, false);
    }

    @Override
    public void toView(int pageId, boolean isFinish) {
        toView(pageId, null, isFinish);
    }

    // ---------------- 数据（列表子类覆盖） ----------------

    @Override
    public void onRefresh() {}

    /**
     * The data hooks from here on do nothing or return null; list screens override them. onRefresh
     * and onLoadMore are the XRecyclerView callbacks.
     */
    @Override
    public void onLoadMore() {}

    @Override
    public void setData(M m) {}

    @Override
    public void addData(M m) {}

    @Override
    public void setList(List<M> list) {}

    /**
     * Returns null by default, so callers must handle a missing list.
     */
    @Override
    public List<M> getList() {
        return null;
    }

    @Override
    public void addList(List<M> list) {}

    @Override
    public String getData(int position) {
        return null;
    }

    @Override
    public void NoticeNoMoreData() {}

    @Override
    public void NoticeEmptyValue() {}

    @Override
    public void NoticeEmptyValue(boolean isLoadMore) {}

    @Override
    public void setGetDataError() {}

    @Override
    public void stwEvent(int code, String msg) {}

    @Override
    public void upLoadImageSuccess(String url) {}

    @Override
    public void onFragmentBack() {}

    /**
     * Activity 本身不是 Fragment
     */
    @Override
    public Fragment getFragment() {
        return null;
    }
}
