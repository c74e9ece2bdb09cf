/*
 * Hosts a ViewPager under a MagicIndicator tab strip inflated from wxviewpager_layout, and keeps
 * the two in step. Callers pass an adapter and a label list through setAdapter or setFragments.
 * setAdapter installs the adapter, then builds a CommonNavigator that takes its title count from
 * that adapter and its title text from labels by index, then routes the pager's page events to the
 * indicator. Adjust mode is applied only inside setAdapter, while the badge flag and count list
 * are read each time title views are built.
 */
package com.raltevia.eshop.ui.viewpager;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.library.base.app.Pub;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

public class WxViewPager extends FrameLayout {


    public WxViewPager(Context context) {
        super(context);
        init(context);
    }

    public WxViewPager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WxViewPager(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors run this, so mMagicIndicator, mViewPager and commonNavigator exist
     * before any public method can be called.
     */
    private void init(Context context) {
        inflate(getContext(), R.layout.wxviewpager_layout, this);
        mMagicIndicator = UIUtil.dom(this, R.id.magic_indicator);
        mViewPager = UIUtil.dom(this, R.id.view_pager);
        commonNavigator = new CommonNavigator(context);
    }

    private PagerAdapter mAdapter;

    public void setOffscreenPageLimit(int limit) {
        mViewPager.setOffscreenPageLimit(limit);
    }

    private List<String> labels;


    /**
     * The fragments are wrapped in WxViewPagerAdapter and the pager always opens on page 0, so
     * labels must line up with the fragments by index.
     */
    public void setFragments(FragmentManager fm, IWXViewPager iwxViewPager) {
        PagerAdapter adapter = new WxViewPagerAdapter(fm, iwxViewPager.getFragments());
        setAdapter(adapter, iwxViewPager.getLabels(), 0);
    }

    public void setAdapter(PagerAdapter adapter, List<String> labels) {
        setAdapter(adapter, labels, 0);
    }

    /**
     * Order matters here. The pager must hold the new adapter before initMagicIndicator, because
     * the navigator's getCount reads mAdapter. bindViewPager then restores the last selected
     * position, and item is applied last so it wins. For example, if the user last left page 2,
     * setAdapter(a, l, 0) first selects 2 and then moves to 0.
     */
    public void setAdapter(PagerAdapter adapter, List<String> labels, int item) {
        mAdapter = adapter;
        mViewPager.setAdapter(mAdapter);
        this.labels = labels;
        initMagicIndicator();
        bindViewPager();
        mViewPager.setCurrentItem(item);
    }

    MagicIndicator mMagicIndicator;
    protected ViewPager mViewPager;
    protected CommonNavigator commonNavigator;


    private CommonNavigatorAdapter commonNavigatorAdapter;


    private void initMagicIndicator() {
        // A later setAdjustMOdel call has no effect until setAdapter runs again.
        commonNavigator.setAdjustMode(adjustMOdel);
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The title count follows the pager adapter, so labels must hold at least this
                // many entries or labels.get(index) throws.
                return mAdapter.getCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(labels.get(index));
                colorTransitionPagerTitleView.setNormalColor(Pub.color_font_stw_title_arg);
                colorTransitionPagerTitleView.setSelectedColor(Pub.color_font_stw_main_arg);
                colorTransitionPagerTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                if (isShowBadgePager) {
                    BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                    badgePagerTitleView.setInnerPagerTitleView(colorTransitionPagerTitleView);
                    TextView mBadgeView = (TextView) LayoutInflater.from(context).inflate(R.layout.simple_count_badge_layout, null);
                    // A missing list (as Pub.IsListExists judges it) or a zero count hides the
                    // badge. Otherwise the count is shown, capped as text: 7 shows "7" and 150
                    // shows "99+". A non-empty list must have an entry for every index.
                    if (!Pub.IsListExists(countList) || countList.get(index) == 0) {
                        mBadgeView.setVisibility(GONE);
                    } else {
                        mBadgeView.setVisibility(VISIBLE);
                        mBadgeView.setText("" + countList.get(index));
                        if (countList.get(index) > 99) {
                            mBadgeView.setText("99+");
                        }
                    }


                    badgePagerTitleView.setBadgeView(mBadgeView);
                    // The badge is placed 6dp in from the right edge of the title text and lines
                    // up with its top.
                    badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 6)));
                    badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                    // The badge stays visible when its tab is selected.
                    badgePagerTitleView.setAutoCancelBadge(false);
                    return badgePagerTitleView;
                }
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Pub.color_font_stw_main_arg);
                return indicator;
            }
        };

        commonNavigator.setAdapter(commonNavigatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
    }

    private void bindViewPager() {
        // This removes every page-change listener on the pager, including ones added elsewhere, so
        // repeated setAdapter calls don't stack up forwarding listeners.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mMagicIndicator.onPageSelected(position);
                // Remembered so that the next bindViewPager can restore this page.
                statue = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mMagicIndicator.onPageScrollStateChanged(state);
            }
        });

        // The navigator is told directly, so its highlight matches the restored page even if the
        // pager fires no selection event.
        mViewPager.setCurrentItem(statue);
        commonNavigator.onPageSelected(statue);

    }

    public void isShowBadgePager(boolean isShow) {
        this.isShowBadgePager = isShow;
    }

    public void setCountList(List<Integer> countList) {
        this.countList = countList;
    }

    private boolean isShowBadgePager = false;

    public boolean isAdjustMOdel() {
        return adjustMOdel;
    }

    public void setAdjustMOdel(boolean adjustMOdel) {
        this.adjustMOdel = adjustMOdel;
    }

    private boolean adjustMOdel = true;

    List<Integer> countList = null;

    public CommonNavigator getCommonNavigator() {
        return commonNavigator;
    }

    public MagicIndicator getMagicIndicator() {
        return mMagicIndicator;
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    /**
     * Last selected page, starting at 0.
     */
    private int statue;

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        // Notifying the navigator adapter makes the navigator redraw its titles with the new
        // labels and the current badge settings. Before setAdapter there is nothing to notify, so
        // the labels are simply stored until then.
        this.labels = labels;
        if (commonNavigatorAdapter != null) {
            commonNavigatorAdapter.notifyDataSetChanged();
        }
    }
}
