/*
 * Shows an order-management screen of five order lists in a ViewPager under a MagicIndicator tab
 * strip whose titles can carry count badges. init reads the starting page index, statue, from the
 * launching intent, then builds the adapter, the tab navigator and the page listener, in that
 * order. The listener keeps the strip and statue in step with the pager and refreshes the list of
 * the page just selected. Bus events update badge counts, refresh every list, or show and hide a
 * group-order bar. statue is saved and restored across recreation, replaced by onNewIntent, and
 * applied again in onResume.
 */
package com.raltevia.eshop.vp.neworder.ordermain;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragmentActivity;
import com.raltevia.eshop.base.common.NullModel;
import com.raltevia.eshop.base.common.NullPresent;
import com.raltevia.eshop.base.common.NullView;
import com.raltevia.eshop.m.http.HttpOrderStatusCount;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.event.Event;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

/**
 * 订单管理页面
 */
public class OrderNormalActivity extends StwMvpFragmentActivity<NullModel, NullView, NullPresent> implements NullView {

    @Override
    public String setAppTitle() {
        return getResString(R.string.tip_business_order_manage);
    }
    @Bind(R.id.angel_viewPager)
    ViewPager mViewPager;
    @Bind(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @Bind(R.id.grop_layout)
    RelativeLayout mLayout;
    @Bind(R.id.grop_title)
    TextView mTitleCode;
    /**
     * Created in bindViews and then used by setCurrentTabByTag and the event handler to reach each
     * page's fragment.
     */
    private NewOrderMainPagerAdapter mAdapter;

    /**
     * Maps a page index to a status, and any index outside 0..4 falls back to ALL. Index 4 maps to
     * READY_COMMENT, which shows the fifth label and refreshes its page with code "5".
     */
    public enum OrderStatus {
        ALL, READY_PAY, READY_SEND, READY_RECEIVE, READY_COMMENT;

        public static OrderStatus convert(int index) {
            switch (index) {
                case 0:
                    return ALL;
                case 1:
                    return READY_PAY;
                case 2:
                    return READY_SEND;
                case 3:
                    return READY_RECEIVE;
                case 4:
                    return READY_COMMENT;
                default:
                    return ALL;
            }
        }
    }

    /**
     * Indexed by page position, so the array needs at least as many entries as the navigator's
     * getCount returns (5).
     */
    private static final String[] labels = {"全部", "待付款", "待发货", "待收货", "已完成"};    // 顶部title

    /**
     * Static, so every instance shares it, and each init resets it. getOrderStatusCount always
     * puts 0 at index 0, so the "全部" tab never shows a badge.
     */
    private static List<Integer> orderStatusCount;    //角标数量【全部(0), 待付款, 待发货, 待收货, 已完成】
    private CommonNavigator commonNavigator;

    /**
     * Index of the current page, 0..4, used as the page to show on start and on resume.
     */
    private int statue = 0;    //表示fragment的顺序

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // Emptied before the navigator is built, so the first title views are created with their
        // badges hidden.
        orderStatusCount = new ArrayList<>();
        commonNavigator = new CommonNavigator(this);
        // Must run before bindViewPager, which applies statue as the starting page.
        getParams_2();
        bindViews();
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the group bar jumps to page 3, the awaiting-receipt list.
                mViewPager.setCurrentItem(3);
            }
        });

        // Runs before bindViewPager, so the navigator already has its adapter and titles when the
        // starting tab is selected.
        initMagicIndicator();
        bindViewPager();    // Viewpager的滑动监听,或者是切换头监听

    }

    //回到界面时切换到当前页
    @Override
    public void onResume() {
        super.onResume();
        // Reapplies statue, which onNewIntent or onRestoreInstanceState may have changed since the
        // page was last shown.
        mViewPager.setCurrentItem(statue);
    }

    //跳转界面的时候这个方法总是先与onResume执行
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getInt returns 0 when the key is absent, which opens the "全部" page.
        statue = intent.getExtras().getInt("statue");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a recreated activity reopens on the same tab. Android calls
        // onRestoreInstanceState before onResume, which then applies the value.
        outState.putInt("statue", statue);

    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            statue = savedInstanceState.getInt("statue");
        }
    }


    // 页面切换时更新选中的标题，并刷新对应的订单列表
    private void setCurrentTabByTag(int status) {
        // Sets statue, moves the strip, then refreshes only the selected page with its own code.
        // For example, status 4 converts to READY_COMMENT and calls myFragment5.onRefresh("5").
        // Any status outside 1..4 refreshes page 0.
        this.statue = status;
        commonNavigator.onPageSelected(status);

        switch (OrderStatus.convert(status)) {
            case READY_PAY:
                mAdapter.myFragment2.onRefresh("1");
                break;
            case READY_SEND:
                mAdapter.myFragment3.onRefresh("2");
                break;
            case READY_RECEIVE:
                mAdapter.myFragment4.onRefresh("3");
                break;
            case READY_COMMENT:
                mAdapter.myFragment5.onRefresh("5");
                break;
            default:
                mAdapter.myFragment1.onRefresh("0");
                break;
        }
    }


    private void bindViews() {
        // The adapter builds all five fragments at once, so the myFragment fields are non-null
        // from here on.
        mAdapter = new NewOrderMainPagerAdapter(getSupportFragmentManager());    // Fragment滑动切换
        // ViewPager raises any limit below 1 to its default of 1, so the pages next to the current
        // one are still created.
        mViewPager.setOffscreenPageLimit(0);
        mViewPager.setAdapter(mAdapter);
    }


    @Override
    public void onEventPosting(Event event) {
        super.onEventPosting(event);

        switch (event._id) {
            case R.id.event_customer_order_count:    //更新标题角标的订单数量
                // getParam may give null, and in that case the badges stay as they are.
                HttpOrderStatusCount httpOrderStatusCount = event.getParam(HttpOrderStatusCount.class);
                if (httpOrderStatusCount != null) {
                    // Builds the list [0, unpaid, unshipped, awaiting delivery, complete], one
                    // entry for each tab index.
                    orderStatusCount = getOrderStatusCount(httpOrderStatusCount);

                    // Updates the existing title views directly, because the navigator does not
                    // rebuild them when the counts change. Any exception here is swallowed, and
                    // the badges keep their earlier state.
                    try {
                        CommonNavigatorAdapter headAdapter = commonNavigator.getAdapter();
                        if (headAdapter != null) {
                            for (int i = 0; i < headAdapter.getCount(); i++) {
                                View pagerTitleView = commonNavigator.getPagerTitleView(i);
                                if (pagerTitleView instanceof BadgePagerTitleView) {
                                    BadgePagerTitleView rightTitleView = (BadgePagerTitleView) pagerTitleView;
                                    TextView badgeTextView = (TextView) rightTitleView.getBadgeView();
                                    // Hidden first, then shown only for a positive count. For
                                    // example, 0 stays hidden, 7 shows "7" and 150 shows "99+".
                                    badgeTextView.setVisibility(View.GONE);
                                    if (orderStatusCount.get(i) > 0) {
                                        badgeTextView.setVisibility(View.VISIBLE);
                                    }
                                    if (orderStatusCount.get(i) > 99) {
                                        badgeTextView.setText("99+");
                                    } else {
                                        badgeTextView.setText(String.valueOf(orderStatusCount.get(i)));
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // 角标刷新失败时忽略
                    }
                }

                break;
            case R.id.event_send_goods_success:

                // Returns from the whole handler, not just this case, when no adapter exists yet.
                if (mAdapter == null) return;
                // All five lists are refreshed, each with the same status code it was created
                // with.
                if (mAdapter.myFragment1 != null) {
                    mAdapter.myFragment1.onRefresh("0");
                }
                if (mAdapter.myFragment2 != null) {
                    mAdapter.myFragment2.onRefresh("1");
                }
                if (mAdapter.myFragment3 != null) {
                    mAdapter.myFragment3.onRefresh("2");
                }
                if (mAdapter.myFragment4 != null) {
                    mAdapter.myFragment4.onRefresh("3");
                }
                if (mAdapter.myFragment5 != null) {
                    mAdapter.myFragment5.onRefresh("5");
                }
                break;
            case R.id.event_customer_order_group_count:

                // A non-zero count shows the bar with that number, and zero hides it.
                int code = event.getParam(Integer.class);
                if (code != 0) {
                    mLayout.setVisibility(View.VISIBLE);
                    mTitleCode.setText("" + code);
                } else {
                    mLayout.setVisibility(View.GONE);
                }

                break;
        }
    }

    @NonNull
    @Override
    public NullPresent createPresenter() {
        return new NullPresent();
    }


    @Override
    public boolean eventEnable() {
        return true;    // true代表开启事件接收
    }


    @Override
    protected int setViewLayoutId() {
        return R.layout.activity_angel_order_main;
    }


    private void getParams_2() {
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        // Reads the starting page index from the launch extras, and 0 is used when the key is
        // absent.
        statue = bundle.getInt("statue");

    }

    private void initMagicIndicator() {

        /**
         * 使上方ViewPager头自动分配屏幕空间,仅当每一项总宽度小于屏幕宽度时有效
         * 默认均分
         */
        commonNavigator.setAdjustMode(true);
        // The navigator calls getTitleView once for each index below getCount to build the tab
        // titles.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                // 上方文字的颜色颜色切换
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);

                simplePagerTitleView.setText(labels[index]);
                simplePagerTitleView.setNormalColor(Pub.color_font_stw_title_arg);
                simplePagerTitleView.setSelectedColor(Pub.color_font_stw_main_arg);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);


                TextView badgeTextView = (TextView) LayoutInflater.from(context).inflate(R.layout.simple_count_badge_layout, null);    // 角标显示的布局 简单的textView
                // The badge shows the counts as they are when the view is built. After init has
                // cleared the list, it stays hidden until the count event updates it.
                if (orderStatusCount == null || orderStatusCount.size() == 0) {
                    badgeTextView.setVisibility(View.GONE);
                } else {
                    if (orderStatusCount.get(index) == 0) {
                        badgeTextView.setVisibility(View.GONE);
                    } else {
                        badgeTextView.setVisibility(View.VISIBLE);
                        badgeTextView.setText("" + String.valueOf(orderStatusCount.get(index)));
                        // Counts above 99 overwrite the number just set with "99+".
                        if (orderStatusCount.get(index) > 99) {
                            badgeTextView.setText("99+");
                        }
                    }
                }
                badgePagerTitleView.setBadgeView(badgeTextView);
                // Pins the badge to the right edge of the title text, pulled 6dp inward, and level
                // with the top of the text.
                badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 6)));
                badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                // Keeps the badge visible when its tab is selected.
                badgePagerTitleView.setAutoCancelBadge(false);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#FC2828"));
                return indicator;
            }

            @Override
            public int getCount() {
                // Must match the labels array and the adapter's five pages, because indices are
                // shared across all three.
                return 5;
            }
        });
        magic_indicator.setNavigator(commonNavigator);

    }

    private void bindViewPager() {
        // Removes earlier listeners, so a second call does not add a duplicate.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magic_indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magic_indicator.onPageSelected(position);
                statue = position;

                // Refreshes the list that has just come into view. getCurrentItem here equals
                // position.
                setCurrentTabByTag(mViewPager.getCurrentItem());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magic_indicator.onPageScrollStateChanged(state);
            }
        });

        // Selects the starting page from statue.
        mViewPager.setCurrentItem(statue);
        // Marks the starting tab on the strip directly, whether or not the pager reports a page
        // change.
        commonNavigator.onPageSelected(statue);
    }


    /**
     * 获取角标订单数量
     */
    private List<Integer> getOrderStatusCount(HttpOrderStatusCount orderCount) {
        // A null response gives an empty list, which the title builder treats as "no badges".
        List<Integer> counts = new ArrayList<>();
        if (orderCount == null) {
            return counts;
        }

        counts.add(0);
        counts.add(orderCount.getUnpayed_count());
        counts.add(orderCount.getUnshipped_count());
        counts.add(orderCount.getUntakedelivery_count());
        counts.add(orderCount.getComplete_count());

        return counts;
    }
}
