/*
 * Hosts the main screen: five bottom tabs, each backed by one fragment shown in home_frame, with
 * the current index kept in nowHome. Tab clicks, page-change events, a dismissed guide and init
 * all go through setCurrentTabByTag. That method sends logged-out users to login for tabs 1 to 4,
 * swaps the fragment and posts a refresh event with the index. On start and on cart events the
 * activity asks HomePresent for the cart count, which returns through setCardNum. Init may show an
 * update dialog built from stored values, and refresh may show a two-step coupon guide.
 */
package com.raltevia.eshop.vp.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragmentActivity;
import com.raltevia.eshop.base.common.NullModel;
import com.raltevia.eshop.common.BoolEnum;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.StwApp;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.HttpCustomer;
import com.raltevia.eshop.m.otherbean.DialogModel;
import com.raltevia.eshop.ui.guidecomponent.Guide1Component;
import com.raltevia.eshop.ui.guidecomponent.Guide2Component;
import com.raltevia.eshop.ui.stw.TabIndicator;
import com.raltevia.eshop.vp.cart.ShoppingCartFragment;
import com.raltevia.eshop.vp.main.login.LoginActivity;
import com.raltevia.eshop.vp.main.message.MessageListFragment;
import com.raltevia.eshop.vp.markes.newmarket.NewMarketFragment;
import com.raltevia.eshop.vp.me.MeMainFragment;
import com.raltevia.eshop.vp.microshop.MicroShopFragment;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.event.Event;
import com.raltevia.library.event.EventWrapper;
import com.raltevia.library.tools.ResTool;
import com.raltevia.library.tools.SpUtils;
import com.raltevia.library.tools.app.AppUtils;

import java.lang.reflect.Field;

public class HomeActivity extends StwMvpFragmentActivity<NullModel, HomeView, HomePresent> implements HomeView {
    public static final int LAUNCH_TYPE_NORMAL = 0;
    public static final int LAUNCH_TYPE_PUSH = 1;
    public static final int LAUNCH_TYPE_OTHER_APP = 2;
    //跳转到当前app
    public static final int LAUNCH_TYPE_LOCAL_APP = 3;

    @Bind(R.id.home_toolbar_first)
    TabIndicator mHomeToolbarFirst;

    @Bind(R.id.home_toolbar_third)
    TabIndicator mHomeToolbarThird;

    @Bind(R.id.home_toolbar_cart)
    TabIndicator mHomeToolBarCart;

    @Bind(R.id.home_toolbar_message)
    TabIndicator mHomeToolbarMessage;

    @Bind(R.id.home_toolbar_me)
    TabIndicator mHomeToolbarMe;

    @Bind(R.id.rg_tab_bar)
    LinearLayout mRgTabBar;

    @Bind(R.id.div_tab_bar)
    View mDivTabBar;

    @Bind(R.id.home_frame)
    FrameLayout mHomeFrame;

    @Bind(R.id.fragment_container)
    FrameLayout mFragmentContainer;
    @Bind(R.id.guide_view_reference)
    View mGuideViewRefrence;


    /**
     * Current tab index, handled as 0 to 4 by the switch in setCurrentTabByTag. The initial 1 is
     * replaced in init by the saved-state value or by the intent extra "nowHome", which defaults
     * to 0.
     */
    private int nowHome = 1;//默认微店

    /**
     * One fragment per tab, created once and reused on every switch. The digits in the names do
     * not match tab indices: index 0 is myFragment1, 1 is myFragment2, 2 is cartFragment, 3 is
     * myFragment3 and 4 is myFragment4.
     */
    private NewMarketFragment myFragment1 = null;//首页
    private MicroShopFragment myFragment2 = null;//集盒
    private ShoppingCartFragment cartFragment = null;//购物车
    private MessageListFragment myFragment3 = null;//信息
    private MeMainFragment myFragment4 = null;//我的


    /**
     * Maps each tab indicator to its index. The message tab passes the literal 3, which is the
     * index that case 3 of setCurrentTabByTag handles.
     */
    @OnClick({R.id.home_toolbar_first, R.id.home_toolbar_third, R.id.home_toolbar_cart, R.id.home_toolbar_message, R.id.home_toolbar_me})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_toolbar_first:
                setCurrentTabByTag(NewMarketFragment.Tag_NewMarket);
                break;
            case R.id.home_toolbar_third:
                setCurrentTabByTag(MicroShopFragment.Tag_MicroShop);
                break;
            case R.id.home_toolbar_cart:
                setCurrentTabByTag(ShoppingCartFragment.Tag_ShoppingCart);
                break;
            case R.id.home_toolbar_message:
                setCurrentTabByTag(3);
                break;
            case R.id.home_toolbar_me:
                setCurrentTabByTag(MeMainFragment.Tag_MeMain);
                break;
        }
    }

    /**
     * Refreshes the cart badge each time the activity becomes visible, for example after returning
     * from another screen. getCartSum does nothing while logged out.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getCartSum();
    }

    /**
     * Order matters here. nowHome is read first, then fragments are recovered or created, and only
     * then is the tab selected, because setCurrentTabByTag switches to whichever fragment field
     * matches the index.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        if (null != savedInstanceState) {
            nowHome = (int) savedInstanceState.getInt("nowHome");
        } else {
            nowHome = getIntent().getIntExtra("nowHome", 0);
        }
        // Runs on every init, so after recreation the update dialog appears again if the stored
        // version is still newer.
        versionUpdateTip();

        // 如果Activity再次实例化
        if (null != savedInstanceState) {
            // 获取已经创建过的Fragment
            myFragment1 = (NewMarketFragment) getFragmentManagerDelegate().getFragment(NewMarketFragment.class);
            myFragment2 = (MicroShopFragment) getFragmentManagerDelegate().getFragment(MicroShopFragment.class);
            cartFragment = (ShoppingCartFragment) getFragmentManagerDelegate().getFragment(ShoppingCartFragment.class);
            myFragment3 = (MessageListFragment) getFragmentManagerDelegate().getFragment(MessageListFragment.class);
            myFragment4 = (MeMainFragment) getFragmentManagerDelegate().getFragment(MeMainFragment.class);
        }

        initBindViews();
        // Fragments recovered from the fragment manager are kept and only missing ones are
        // created, so every tab field is non-null before the first switch.
        if (null == myFragment1) {
            myFragment1 = new NewMarketFragment();
        }
        if (null == myFragment2) {
            myFragment2 = new MicroShopFragment();
        }
        if (null == cartFragment) {
            cartFragment = ShoppingCartFragment.newInstance();

        }
        if (null == myFragment3) {
            myFragment3 = new MessageListFragment();

        }
        if (null == myFragment4) {
            myFragment4 = new MeMainFragment();
        }
        // If nowHome needs a login and the user has none, this opens login and falls back to the
        // Tag_NewMarket tab.
        setCurrentTabByTag(nowHome);
    }

    /**
     * Turns off the focus state of all five indicators. Callers then focus exactly one, or none
     * when the index is outside 0 to 4.
     */
    private void initBindViews() {
        mHomeToolbarFirst.setCurrentFocus(false);
        mHomeToolbarThird.setCurrentFocus(false);
        mHomeToolBarCart.setCurrentFocus(false);
        mHomeToolbarMessage.setCurrentFocus(false);
        mHomeToolbarMe.setCurrentFocus(false);
    }

    /**
     * Example: tabIndex 2 while logged in clears all highlights, focuses the cart indicator and
     * shows cartFragment. It then sets nowHome to 2 and posts event_refresh_main_data with 2. With
     * tabIndex 2 while logged out, LoginActivity is started and the call repeats with the
     * Tag_NewMarket tab.
     */
    public void setCurrentTabByTag(int tabIndex) {
        if ((tabIndex == 1 || tabIndex == 2 || tabIndex == 3 || tabIndex == 4) && !Config.isLogin()) {
            StwActivityChangeUtil.toNextActivity(getHoldingActivity(), LoginActivity.class);
            setCurrentTabByTag(NewMarketFragment.Tag_NewMarket);
            return;
        }
        /**
         * 切换 底部圆点显示
         */
        initBindViews();
        // An index outside 0 to 4 matches no case. No indicator gets focus and the shown fragment
        // stays unchanged, yet nowHome is still set and the event is still posted.
        switch (tabIndex) {
            case 0:
                mHomeToolbarFirst.setCurrentFocus(true);
                getFragmentManagerDelegate().switchFragment(R.id.home_frame, myFragment1);
                break;
            case 1:
                mHomeToolbarThird.setCurrentFocus(true);
                getFragmentManagerDelegate().switchFragment(R.id.home_frame, myFragment2);//切换到集盒
                // Only this tab reports a visit. Reaching it requires passing the login check
                // above, since sendPv reads the current customer.
                getPresenter().sendPv();
                break;
            case 2:
                mHomeToolBarCart.setCurrentFocus(true);
                getFragmentManagerDelegate().switchFragment(R.id.home_frame, cartFragment);
                break;
            case 3:
                mHomeToolbarMessage.setCurrentFocus(true);
                getFragmentManagerDelegate().switchFragment(R.id.home_frame, myFragment3);
                break;
            case 4:
                mHomeToolbarMe.setCurrentFocus(true);
                getFragmentManagerDelegate().switchFragment(R.id.home_frame, myFragment4);
                break;
        }
        nowHome = tabIndex;
        // Listeners of event_refresh_main_data receive the new index as an Integer parameter.
        Event event = Event.create(R.id.event_refresh_main_data);
        event.putParam(Integer.class, tabIndex);
        EventWrapper.post(event);
    }

    @Override
    @NonNull
    public HomePresent createPresenter() {
        return new HomePresent();
    }

    /**
     * Asks for confirmation before leaving. Only the confirm button exits the whole app through
     * StwApp.AppExit; cancelling keeps it open.
     */
    protected void finishNowActivity() {
        ShowDialog(new DialogModel()
                .setMessage("是否要退出集盒？")
                .setSureText(getResString(R.string.tip_exit))
                .setSureClickListen(new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // 退出app
                        StwApp.getInstance().AppExit(getContext());
                    }
                })
                .setCancelText(getResString(R.string.tip_cancel))
                .setCancelable(true));
    }


    /**
     * Holds whichever coupon guide was shown last; showing the second step replaces the first.
     */
    Guide guide;
    /**
     * After the base refresh, the login state is rechecked through the presenter. The coupon guide
     * starts only for a logged-in customer whose data has a new coupon.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        getPresenter().isLogin();
        if (Config.isLogin() && null != Config.getCurrCustomer() && null != Config.getCurrCustomer().getNew_coupon()) {
            // Posting through the Me indicator runs the guide later on the main thread rather than
            // inside onRefresh. The coupon is read again when it runs.
            mHomeToolbarMe.post(new Runnable() {
                @Override
                public void run() {
                    showNewUserCouponGuide(Config.getCurrCustomer().getNew_coupon());
                }
            });
        }
    }

    /**
     * First coupon step: highlights mGuideViewRefrence with a component showing the coupon price
     * and blocks outside touches. Dismissing it opens the second step.
     */
    private void showNewUserCouponGuide(HttpCustomer.NewCouponBean newCouponBean) {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mGuideViewRefrence)
                .setAlpha(150)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                showNewUserCouponGuide2();
            }
        });
        Guide2Component component = new Guide2Component(R.mipmap.ic_coupon_look,
                5,
                32,
                0,
                -100,
                newCouponBean.getPrice());
        builder.addComponent(component);
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show(this);
        component.setBuilder(guide);
    }

    /**
     * 显示新用户优惠券引导2
     */
    private void showNewUserCouponGuide2() {
        // Second step points at the Me tab with padding around the highlight. On dismiss it opens
        // the Me tab, which still sends a logged-out user to login.
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mHomeToolbarMe)
                .setAlpha(150)
                .setHighTargetPadding(5)
                .setOverlayTarget(false)
                .setOutsideTouchable(false)
                .setHighTargetGraphStyle(1);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                setCurrentTabByTag(MeMainFragment.Tag_MeMain);
            }
        });
        builder.addComponent(new Guide1Component(R.mipmap.ic_click_look_left,
                2,
                16,
                -230,
                0));
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show(this);
    }

    /**
     * With no fragment on the back stack, back asks whether to quit the app instead of just
     * closing; otherwise the default handling pops the top fragment.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finishNowActivity();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Other screens change tabs or refresh the cart badge by posting events.
     * event_changepage_on_homepage must carry an Integer parameter, which is read as the tab
     * index.
     */
    @Override
    public void onEventPosting(Event event) {
        super.onEventPosting(event);
        switch (event._id) {
            case R.id.event_changepage_on_homepage:
                setCurrentTabByTag(event.getParam(Integer.class).intValue());
                break;
            case R.id.event_cart_count:
                getCartSum();
                break;
        }
    }

    @Override
    public boolean eventEnable() {
        return true;
    }

    /**
     * Requests the count only while logged in; a logged-out user keeps the last badge value.
     */
    public void getCartSum() {
        if (Config.isLogin()) {
            getPresenter().getCartSum();
        }
    }

    /**
     * Called by the presenter with the count as text; Pub.GetInt turns it into the unread number
     * on the cart indicator.
     */
    @Override
    public void setCardNum(String cardNum) {
        mHomeToolBarCart.setUnread(Pub.GetInt(cardNum));

    }

    /**
     * builder is reused by the forced-update click to show the "updating" dialog. isBool records
     * that the download service was already started, so later clicks do not start it again.
     */
    private AlertDialog.Builder builder;
    private boolean isBool;

    /**
     * Compares the version stored under key_update_version with the installed version code. It
     * prompts only when the stored version is higher and key_update_immediately converts to
     * BoolEnum.TRUE. Example: stored "12" with installed code 10 and the flag true shows a dialog;
     * stored "10" shows nothing.
     */
    private void versionUpdateTip() {
        String tipVersion = SpUtils.getString(this, ResTool.getString(R.string.key_update_version));
        String tipUpdateImmediately = SpUtils.getString(this, ResTool.getString(R.string.key_update_immediately));
        BoolEnum updateImmediately = BoolEnum.convert(tipUpdateImmediately);
        int version = 0;
        // A missing or non-numeric stored version leaves version at 0.
        try {
            version = Integer.parseInt(tipVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (version > AppUtils.getVersionCode(this)) {
            if (updateImmediately == BoolEnum.TRUE) {

                String title = getResString(R.string.tip_update_version);
                String message = SpUtils.getString(this, ResTool.getString(R.string.key_update_tips));
                String leftText = getResString(R.string.tip_update);
                String url = SpUtils.getString(this, ResTool.getString(R.string.key_update_url));
                String forcalbe = SpUtils.getString(this, ResTool.getString(R.string.key_update_forcable));
                // Any stored forcable value other than "0", including none, gives a dialog that
                // cannot be cancelled and offers only the update button. "0" gives a cancelable
                // dialog with update and cancel buttons.
                if (!TextUtils.equals("0", forcalbe)) {
                    builder = new AlertDialog.Builder(getContext());
                    builder.setCancelable(false).setTitle("通知").setMessage(SpUtils.getString(this, getResString(R.string.key_update_tips)))
                            .setNegativeButton("更新", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    try {
                                        // The first click starts UpdateApkService with the stored
                                        // URL and force set to 1. It also shows a second
                                        // non-cancelable dialog whose button starts nothing, and
                                        // isBool then blocks further starts.
                                        if (!isBool) {
                                            Intent updateIntent = new Intent(HomeActivity.this, UpdateApkService.class);
                                            updateIntent.putExtra("UPDATE_URL", url);
                                            updateIntent.putExtra("force", 1);
                                            updateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            HomeActivity.this.startService(updateIntent);
                                            Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                                            field.setAccessible(true); // 设置mShowing值，欺骗android系统
                                            field.set(dialog, false);
                                            builder.setNegativeButton("正在更新中...", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    try {
                                                        Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                                                        field.setAccessible(true); // 设置mShowing值，欺骗android系统
                                                        field.set(dialog, false);
                                                    } catch (Exception e1) {
                                                        e1.printStackTrace();
                                                    }

                                                }
                                            }).setCancelable(false).show();
                                            isBool = true;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                } else {
                    // The optional path starts the same service with the URL but without the force
                    // extra.
                    ShowDialog(new DialogModel()
                            .setMessage(SpUtils.getString(this, getResString(R.string.key_update_tips)))
                            .setSureText(getResString(R.string.tip_update))
                            .setCancelText(ResTool.getString(R.string.tip_cancel))
                            .setCancelable(true)
                            .setSureClickListen(new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Intent updateIntent = new Intent(HomeActivity.this, UpdateApkService.class);
                                    updateIntent.putExtra("UPDATE_URL", url);
                                    startService(updateIntent);

                                }
                            }));
                }
            }
        }
    }

    /**
     * activity_home must contain every id the binder looks up, since each of those lookups is
     * required.
     */
    @Override
    protected int setViewLayoutId() {
        return R.layout.activity_home;
    }

}
