/*
 * Base fragment for MVP screens that combines a presenter, a title bar found in the inflated
 * layout, a loading overlay, alert dialogs, toasts, keyboard helpers and page navigation.
 * Subclasses change behaviour by overriding hook methods that return defaults here. The lifecycle
 * drives data loading: onCreateView hands the arguments to the presenter, onViewCreated notifies
 * it, and initRefresh and onResume decide whether to call onRefresh. Network changes call initReq,
 * which also refreshes. The fragment sits in Config's event list from onResume to onPause, and
 * teardown releases the Glide request manager, detaches from VpHelper and unsubscribes from
 * StwHttp.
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
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.util.Util;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.common.VpHelper;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.tools.NetBroadcastReceiver;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.HttpCustomer;
import com.raltevia.eshop.m.otherbean.DialogModel;
import com.raltevia.eshop.ui.AppLoadingView;
import com.raltevia.eshop.ui.stw.TitleLayout;
import com.raltevia.eshop.vp.main.network.NoConnectFragment;
import com.raltevia.eshop.vp.main.network.NoTitleConnectFragment;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.base.mvp.MvpFragment;
import com.raltevia.library.tools.ResTool;
import com.raltevia.library.tools.app.KeyBoardUtils;
import com.raltevia.library.tools.app.NetUtils;
import com.raltevia.library.tools.app.ToastTool;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * M is the item type used by the list and data methods, V is the view contract and P is its
 * presenter. Most interface methods get no-op or empty defaults here, so a subclass overrides only
 * what its screen uses.
 */
public abstract class StwMvpFragment<M, V extends StwMvpView<M>, P extends StwPresenter<V>>
        extends MvpFragment<V, P>
        implements
        StwMvpView<M>,
        IAppTitle,
        VpView,
        NetBroadcastReceiver.NetEvevt,
        XRecyclerView.LoadingListener{

    /**
     * Fixed at true, so findParentView always applies the main title palette with white text.
     */
    private boolean isRedTitle(){
        return true;
    }
    public LinearLayout commom_back;
    /**
     * Created in onCreateView and bound to this fragment; onDestroyView releases it.
     */
    RequestManager requestManager;

    /**
     * Any network change, whatever the netMobile value, reloads the page through initReq and then
     * onRefresh.
     */
    @Override
    public void onNetChange(int netMobile) {
        initReq();
    }

    /**
     * &lt;android.support.v4.widget.SwipeRefreshLayout
     * <p>
     * SwipeRefreshLayout 初始化颜色设置
     *
     * @param layout
     */
    public void initSwipeLayout(SwipeRefreshLayout layout) {
        // getContext here returns the activity, so this must be called while the fragment is
        // attached.
        layout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.red));
    }

    protected void showNormalImage(int resourceId, ImageView imageView) {
        GlideHelp.ShowNormalImage(getFragment(), resourceId, imageView);
    }

    protected void showImage(String url, ImageView imageView) {
        GlideHelp.ShowImage(getFragment(), url, imageView);
    }


    /**
     * Starts the activity through the holding activity, not through the fragment, so results go to
     * the activity.
     */
    @Override
    public void toView(Intent intent) {
        getHoldingActivity().startActivity(intent);
    }

    @Override
    public void toView(Intent intent, boolean isFinish) {
        getHoldingActivity().startActivity(intent);
    }

    /**
     * Routes by page id through StwActivityChangeUtil; the two overloads below pass a null bundle.
     */
    @Override
    public void toView(int pageId, Bundle bundle, boolean isFinish) {
        StwActivityChangeUtil.toView(getHoldingActivity(), pageId, bundle, isFinish);
    }

    @Override
    public void toView(int pageId) {
        toView(pageId, null, false);
    }

    @Override
    public void toView(int pageId, boolean isFinish) {
        toView(pageId, null, isFinish);
    }

    /**
     * Prefers the holding activity and falls back to getActivity when that is null. It returns
     * null only when both are null, and it throws ClassCastException when an activity exists but
     * is not a StwMvpFragmentActivity.
     */
    protected StwMvpFragmentActivity getStwMvpFragmentActivity() {
        if (getHoldingActivity() == null) {
            if (getActivity() == null) {
                return null;
            }
            if (getActivity() instanceof StwMvpFragmentActivity) {
                return (StwMvpFragmentActivity) getActivity();
            } else {
                throw new ClassCastException("你的Activity 不是StwMvpFragmentActivity，你确定要使用这个方法吗？");
            }
        } else {
            if (getHoldingActivity() instanceof StwMvpFragmentActivity) {
                return (StwMvpFragmentActivity) getHoldingActivity();
            } else {
                throw new ClassCastException("你的Activity 不是StwMvpFragmentActivity，你确定要使用这个方法吗？");
            }

        }
    }

    /**
     * Looks up another presenter of the given class through VpHelper; the result may be null, so
     * callers must check it.
     */
    @Nullable
    public <OP extends VpPresenter> OP getPreseneter(Class<OP> mvpPresenterClazz) {
        return VpHelper.getPreseneter(mvpPresenterClazz, this);
    }

    protected Map<Class, VpPresenter> otherPresenters;

    /**
     * Hides the keyboard using the field's window token; a null field is ignored.
     */
    protected void CloseKeyboard(EditText mEditText) {
        if (mEditText == null) return;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE); //强制隐藏键盘
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /**
     * 打开软键盘
     *
     * @param mEditText 输入框
     */
    protected void openKeyboard(final EditText mEditText) {
        if (mEditText == null) return;

        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
        // The keyboard is shown 100 ms later on a Timer thread so that the focus request above can
        // take effect first.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) mEditText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mEditText, 0);
            }
        }, 100);
    }

    StwMvpView lastStwMvp;

    public StwMvpView getLastStwMvp() {
        return lastStwMvp;
    }

    public void setLastStwMvp(StwMvpView lastStwMvp) {
        this.lastStwMvp = lastStwMvp;
    }

    /**
     * The fragment registers with Config before onResumeRefresh runs, so a network event that
     * arrives during the refresh still reaches it.
     */
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName()); //统计页面
        Config.GetIns().addEvevt(this);
        onResumeRefresh();
    }

    /**
     * Snapshot of the global status taken when the fragment is constructed. It is never updated
     * afterwards, so once Config.statue differs, every resume refreshes.
     */
    int statue = Config.getStatue();

    @Override
    protected void initRefresh() {
        if (isInitRefresh()) {
            onRefresh();
        }
    }

    protected void onResumeRefresh() {
        // With the default isInitRefresh true and an unchanged status, resume does not refresh. A
        // subclass that returns false refreshes on every resume instead of at init.
        if (IsStatueChanged() || !isInitRefresh()) {
            onRefresh();
        }
    }

    private boolean IsStatueChanged() {
        return !(statue == Config.statue);
    }

    public void onPause() {
        super.onPause();
        // Mirrors onResume: ends the page statistic and leaves Config's event list.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        Config.GetIns().removeEvevt(this);
    }


    /**
     * Only closes or shows the overlay when the request config asks for it; a null config does
     * nothing.
     */
    @Override
    public void ShowLoaded(StwHttpConfig config) {
        if (config != null && config.isShowLoadingVIew())
            closeLoadingView();
    }

    @Override
    public void ShowLoading(StwHttpConfig config) {
        if (config != null && config.isShowLoadingVIew())
            showLoadingView();
    }

    /**
     * Created lazily once per fragment from the holding activity and reused afterwards.
     */
    protected AppLoadingView appLoadingView;

    @Override
    public void showLoadingView() {
        if (appLoadingView == null) {
            appLoadingView = AppLoadingView.createView(getHoldingActivity());
        }
        // The isShowing check keeps repeated calls from showing the overlay again while it is
        // already visible.
        if (!appLoadingView.isShowing()) {
            appLoadingView.show();
        }
    }

    @Override
    public void closeLoadingView() {
        // Nothing to close if the overlay was never created.
        if (appLoadingView == null) {
            return;
        }
        if (appLoadingView.isShowing()) {
            appLoadingView.dismiss();
        }
    }


    /**
     * The shared default presenter is cast to P without a check; a subclass that needs its own
     * presenter type must override this.
     */
    @Override
    @NonNull
    public P createPresenter() {
        return (P) StwPresenter.defalut();
    }

    @Override
    public String setAppTitle() {
        return "";
    }

    /**
     * 0 means no right icon, because findParentView only applies ids greater than zero.
     */
    @Override
    public int SetRightIcon() {
        return 0;
    }

    @Override
    public void OnRightMenuClick() {}

    @Override
    public void NoticeNoMoreData() {}

    @Override
    public void NoticeEmptyValue() {}

    @Override
    public void NoticeEmptyValue(boolean isLoadMore) {}

    @Override
    public String setLeftTitleText() {
        return "";
    }

    @Override
    public String setRightTitleText() {
        return "";
    }


    @Override
    public void setList(List<M> list) {}

    /**
     * Returns null unless a list screen overrides it.
     */
    @Override
    public List<M> getList() {
        return null;
    }

    @Override
    public String getData(int position) {
        return null;
    }

    @Override
    public void setData(M m) {}

    @Override
    public void addData(M m) {}

    @Override
    public void addList(List<M> strings) {}

    @Override
    public void setGetDataError() {}

    @Override
    public void onLoadMore() {}

    @Override
    public void onRefresh() {}

    @Override
    public void onFragmentBack() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The Glide manager and the argument handoff both happen before super.onCreateView, so the
        // presenter has its arguments before the layout is built.
        requestManager = Glide.with(this);
        if (getPresenter() != null && getArguments() != null){
            getPresenter().handleArguments(getArguments());
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter hears about the view only after super has finished its own setup.
        getPresenter().onViewCreated(view);
    }

    @Override
    protected void initView(View view) {
        findParentView(view);
    }

    /**
     * Intentionally empty hook; subclasses restore state here.
     */
    @Override
    protected void getSavedInstanceState(Bundle savedInstanceState) {

    }

    /**
     * Network changes reload through this method; subclasses may override it to reload differently
     * from a plain refresh.
     */
    protected void initReq(){

        onRefresh();
    }



    @Override
    public int setViewInVisible() {
        return TitleLayout.VISIBLE_LEFT;
    }

    protected TitleLayout mTitleLayout;

    /**
     * Configures the title bar found by R.id.common_title from the hook methods. Without that
     * view, it only logs a warning and no title handlers are wired.
     */
    public void findParentView(View parentView) {
        // 查找标题识别。
        mTitleLayout = (TitleLayout) parentView.findViewById(R.id.common_title);
        if (mTitleLayout != null) {
            mTitleLayout.setAppTitle(setAppTitle());
            mTitleLayout.setViewsVisible(setViewInVisible());
            if (isRedTitle()) {
                mTitleLayout.setAppBackground(Pub.color_font_stw_title_main_arg);
                mTitleLayout.setAppLineColor(Pub.color_font_stw_title_main_arg);
                mTitleLayout.setTitleTextColor(Pub.color_font_stw_white_arg);
                mTitleLayout.setRightTextColor(Pub.color_font_stw_white_arg);
            }
            // Each getter is called twice, once for the check and once for the value, so overrides
            // should return the same result every time.
            if (SetLeftIcon() > 0)
                mTitleLayout.setLeftIcon(SetLeftIcon());
            if (SetRightIcon() > 0)
                mTitleLayout.setRightIcon(SetRightIcon());
            if (setLeftTitleText() != null)
                mTitleLayout.setLeftText(setLeftTitleText());
            if (setRightTitleText() != null)
                mTitleLayout.setRightText(setRightTitleText());
            // Both title buttons delegate to the overridable menu hooks, so subclasses change
            // click behaviour without touching the listeners.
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

    @Override
    public int SetLeftIcon() {
        // Default back arrow on the left; override this to change or remove it.
        return R.drawable.ic_nav_back_w_xh;
    }

    @Override
    public void OnLeftMenuClick() {
        // Closes the keyboard first so it does not linger over the previous screen after the back
        // press.
        KeyBoardUtils.closeKeybord(getHoldingActivity());
        getHoldingActivity().onBackPressed();
    }

    /**
     * Returns the activity, so this is null while the fragment is detached; ShowDialog relies on
     * that to bail out.
     */
    public Context getContext() {
        return getActivity();
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void setShowError(List<String> errors) {
        // The error state is marked before the user is told. showErrorDialog decides between a
        // dialog and a long toast, and its default is the toast.
        setGetDataError();
        if (showErrorDialog()) {
            doShowErrorDialog(new DialogModel().setMessage(getErrorInfo(errors)));
        } else {
            ToastTool.showLongToast(getHoldingActivity(), getErrorInfo(errors));
        }
    }

    public void doShowErrorDialog(DialogModel dialogModel){
        // Error dialogs are always cancelable and get an explicit confirm label.
        ShowDialog(dialogModel.setCancelable(true)
                .setSureText("确定"));
    }

    public boolean showErrorDialog() {
        return false;
    }

    /**
     * Each message is joined with a space after it, for example ["a","b"] gives "a b ". A null or
     * empty list yields a fixed notice text.
     */
    public String getErrorInfo(List<String> errors) {
        if (errors != null && errors.size() > 0) {
            StringBuilder info = new StringBuilder();
            for (String error:errors) {
                info.append(error);
                info.append(" ");
            }
            return info.toString();
        }else{
            return "温馨提示：参数有误";
        }
    }

    @Override
    public String getResString(@StringRes int textID) {
        return ResTool.getString(textID);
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
    public void onDestroyView() {
        super.onDestroyView();

        // Glide is released only on the main thread and only if onCreateView created the manager.
        if (Util.isOnMainThread() && requestManager != null) {
            requestManager.onLowMemory();
            requestManager.onDestroy();
        }
        VpHelper.detechView(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the image cache and drops HTTP subscriptions tied to this fragment when it leaves
        // its activity.
        GlideHelp.clearMemory(getHoldingActivity());
        StwHttp.unsubscribe(this);
    }

    /**
     * Wraps each term found by isBrand in a font tag using the main color's int value and then
     * parses the result as HTML. For example, "<em>Shoe</em> sale" becomes "<em><font
     * color=…>Shoe</font></em> sale" before Html.fromHtml renders it.
     */
    public Spanned formatMainString(String string) {
        ArrayList<String> list = isBrand(string);
        for (String str : list) {
            if (string.contains(str)) {
                string = string.replace(str, "<font color=" + getResources().getColor(R.color.stw_main) + ">" +
                        str + "</font>");
            }
        }
        return Html.fromHtml(string);
    }

    public ArrayList<String> isBrand(String string) {
        ArrayList<String> brands = new ArrayList<>();
        // The non-greedy capture takes only non-whitespace text between em tags, so a tagged
        // phrase that contains a space is not matched.
        Pattern pat = Pattern.compile("<em>([\\S]*?)</em>");
        Matcher mat = pat.matcher(string);
        while (mat.find()) {
            brands.add(mat.group(1));//用group()提取数据
        }
        return brands;
    }

    @Override
    public void ShowDialog(DialogModel dialogModel) {
        // Without an attached activity there is nothing to build a dialog on, so the call is
        // dropped silently.
        if (getContext() == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCancelable(dialogModel.isCancelable());
        // set title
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

        // Fills in the default confirm label, so the positive button is always present.
        if (Pub.IsStringEmpty(dialogModel.getSureText())) {
            dialogModel.setSureText(getResString(R.string.tip_ok));
        }
        if (Pub.IsStringEmpty(dialogModel.getSureText())) {
            dialogModel.setSureText(getResString(R.string.tip_ok));
        }

        if (dialogModel.getSureClickListen() != null) {
            builder.setPositiveButton(dialogModel.getSureText(),
                    dialogModel.getSureClickListen());
        } else {
            // Without a custom listener, the buttons simply dismiss the dialog.
            builder.setPositiveButton(dialogModel.getSureText(), new AlertDialog.OnClickListener() {
                public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt) {
                    paramAnonymousDialogInterface.dismiss();
                }
            });
        }
        // The negative and neutral buttons appear only when their text is set; a listener without
        // text is ignored.
        if (Pub.IsStringExists(dialogModel.getCancelText())) {
            if (dialogModel.getCancelClickListen() != null) {
                builder.setNegativeButton(dialogModel.getCancelText(),
                        dialogModel.getCancelClickListen());
            } else {
                builder.setNegativeButton(dialogModel.getCancelText(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dlg, int i) {
                        dlg.dismiss();
                    }
                });
            }
        }
        if (Pub.IsStringExists(dialogModel.getCancelText())) {
            if (dialogModel.getCancelClickListen() != null) {
                builder.setNegativeButton(dialogModel.getCancelText(),
                        dialogModel.getCancelClickListen());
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
                builder.setNeutralButton(dialogModel.getOtherText(),
                        dialogModel.getOtherClickListen());
            } else {
                builder.setNeutralButton(dialogModel.getOtherText(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dlg, int i) {
                        dlg.dismiss();
                    }
                });
            }
        }
        // The dialog is created and shown here; no reference is kept, so the caller cannot dismiss
        // it later.
        AlertDialog dialog = builder.create();
        dialog.show();

    }


    /**
     * When offline, it puts NoConnectFragment, carrying this page's title, into the container and
     * returns false so the caller can skip its request.
     */
    protected boolean TryConnect() {

        if (NetUtils.isConnected(getContext())) {
            return true;
        } else {
            getFragmentManagerDelegate().addFragment(getFragmentContainerId(), NoConnectFragment.newInstance(setAppTitle()), true, 0, 0, 0, 0);
            return false;
        }
    }



    /**
     * Controls whether onRefresh runs at init or on every resume; see onResumeRefresh.
     */
    protected boolean isInitRefresh() {
        return true;
    }
    /**
     * Subclasses whose layout uses a different container override this so that the offline pages
     * land in the right place.
     */
    protected int getFragmentContainerId() {
        return R.id.fragment_container;
    }
    /**
     * Same check as TryConnect, but the offline page has no title bar.
     */
    protected boolean TryConnect_Notitle() {

        if (NetUtils.isConnected(getContext())) {
            return true;
        } else {
            int fragmentContainerId = getFragmentContainerId();
            Fragment fragment = new NoTitleConnectFragment();
            getFragmentManagerDelegate().addFragment(fragmentContainerId, fragment, true, 0, 0, 0, 0);
            return false;
        }
    }

    /**
     * Receives forwarded results, such as the phone-binding request result from onActivityResult.
     */
    public void stwEvent(int code, String msg) {}

    public void upLoadImageSuccess(String url) {}
    /**
     * Both values are read once, when the fragment is constructed, so they keep what Config
     * returned at that moment.
     */
    public HttpCustomer self = Config.getCurrCustomer();
    public String selfId = Config.getCustomer_id();

    // 请求码 0x87 的结果转交给 stwEvent
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case StwActivityChangeUtil.REQUEST_BIND_PHONE:
                // The result code is passed as text, for example Activity.RESULT_OK (-1) arrives
                // as "-1".
                stwEvent(StwActivityChangeUtil.REQUEST_BIND_PHONE, resultCode + "");
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;

        }
    }
}
