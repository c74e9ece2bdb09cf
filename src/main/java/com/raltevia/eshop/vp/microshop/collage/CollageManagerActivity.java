/*
 * Group-buy management screen: a MagicIndicator tab strip over a ViewPager with five status tabs
 * (all, not started, in progress, successful, failed). init builds the label list first, then the
 * indicator adapter and the pager adapter from the presenter's getLabelsData, and finally syncs
 * both to the tab passed in the "type" extra. setCount writes order counts into the three middle
 * titles once, until setRefreshCount re-arms it. The rule dialog opens on entry until it has been
 * dismissed once, which Config records. The two bottom actions go through onViewClicked.
 */
package com.raltevia.eshop.vp.microshop.collage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragmentActivity;
import com.raltevia.eshop.base.common.NullModel;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.ui.stw.TitleLayout;
import com.raltevia.eshop.ui.viewpager.WxViewPagerAdapter;
import com.raltevia.eshop.vp.marketingtools.shoppinggroup.detail.ShoppingGroupDetailPresenter;
import com.raltevia.eshop.vp.microshop.collage.dialog.CollageRuleDialogFragment;
import com.raltevia.eshop.vp.microshop.collage.model.TopLabel;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.event.Event;
import com.raltevia.library.event.EventWrapper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 拼团管理
 */
public class CollageManagerActivity extends StwMvpFragmentActivity<NullModel, CollageManagerView, CollageManagerPresenter> implements CollageManagerView {

    @Bind(R.id.common_title)
    TitleLayout commonTitle;
    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.tv_add_collage)
    TextView tvAddCollage;
    /**
     * Found again with findViewById in init using the same ids as the bound fields; the indicator,
     * pager and bindViewPager all use these copies.
     */
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;
    /**
     * 页面选择位置
     */
    private int statue = 0;
    private CommonNavigator commonNavigator;
    private CommonNavigatorAdapter commonNavigatorAdapter;
    private List<TopLabel> labels;

    /**
     * The int extra "type" selects the first tab; init reads it with 0 as the default.
     */
    public static void show(Context context, int type) {
        Intent intent = new Intent(context, CollageManagerActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void showClear(Context context, int type) {
        Intent intent = new Intent(context, CollageManagerActivity.class);
        intent.putExtra("type", type);
        // Same as show, but adds the CLEAR_TOP and CLEAR_TASK flags to the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    @NonNull
    @Override
    public CollageManagerPresenter createPresenter() {
        return new CollageManagerPresenter();
    }


    @Override
    public int setViewInVisible() {
        return super.setViewInVisible();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // The rule dialog opens on every entry until a dismissal has stored true in Config.
        if (!Config.isIsCheckCollageRule()) {
            showCollageRuleDialog();
        }

        int type = getIntent().getIntExtra("type", 0);
        mMagicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        commonNavigator = new CommonNavigator(getContext());
        // Every count starts at "0". labels must exist before initMagicIndicator and
        // getLabelsData, because both read it.
        initLabel("0", "0", "0", "0", "0");
        initMagicIndicator();
        mViewPager.setAdapter(new WxViewPagerAdapter(getSupportFragmentManager(), getPresenter().getLabelsData(labels)));
        // statue is set before bindViewPager, which selects this tab.
        statue = type;
        bindViewPager();
    }

    /**
     * Needs at least five strings; fewer throws ArrayIndexOutOfBoundsException. Each call replaces
     * the labels field with a new list, which the indicator adapter reads. Positions 0 to 4 carry
     * the label ids 0 to 4.
     */
    private List<TopLabel> initLabel(String... count) {
        labels = new ArrayList<>();
        TopLabel all = new TopLabel("全部", count[0], 0);
        TopLabel unStart = new TopLabel("未开始", count[1], 1);
        TopLabel joining = new TopLabel("拼团中", count[2], 2);
        TopLabel successful = new TopLabel("拼团成功", count[3], 3);
        TopLabel fail = new TopLabel("拼团失败", count[4], 4);
        labels.add(all);
        labels.add(unStart);
        labels.add(joining);
        labels.add(successful);
        labels.add(fail);
        return labels;
    }

    private void initMagicIndicator() {
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return labels.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                TopLabel label = labels.get(index);
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // The "all" and "failed" tabs show only their name. Tabs 1 to 3 add the count,
                // e.g. "拼团中(3)" for three groups in progress.
                if (index == 0 || index == 4) {
                    simplePagerTitleView.setText(String.format("%s", label.getName()));
                } else {
                    simplePagerTitleView.setText(String.format("%s(%s)", label.getName(), label.getCount()));
                }
                simplePagerTitleView.setNormalColor(Pub.color_font_stw_title_arg);
                simplePagerTitleView.setSelectedColor(Pub.color_font_stw_main_arg);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A title tap only moves the pager; the page listener then moves the
                        // indicator.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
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
        // Removes earlier listeners so that repeated calls do not stack forwarding listeners.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mMagicIndicator.onPageSelected(position);
                statue = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mMagicIndicator.onPageScrollStateChanged(state);
            }
        });

        // After setting the page, the navigator is told the selection directly, so the indicator
        // shows statue whether or not the pager fires a page-change callback.
        mViewPager.setCurrentItem(statue);
        commonNavigator.onPageSelected(statue);
    }


    @Override

    public String setAppTitle() {
        return getContext().getString(R.string.collage_manager);
    }

    @Override
    public boolean isOpenNoNetworkIcon() {
        return false;
    }


    @OnClick({R.id.ll_collage_rule, R.id.tv_add_collage})
    public void onViewClicked(View view) {
        // Dispatches the two bound clicks: the rule area opens the rule dialog, and the add button
        // opens product selection.
        switch (view.getId()) {
            case R.id.ll_collage_rule:
                showCollageRuleDialog();
                break;
            case R.id.tv_add_collage:
                ChooseCollageGoodsActivity.show(getContext());
                break;
        }
    }

    public void showCollageRuleDialog() {
        // Each call creates a new dialog fragment, tagged with this class's simple name. The
        // dismiss listener sets the Config flag so that init stops opening the dialog.
        FragmentManager fragmentManager = getSupportFragmentManager();
        CollageRuleDialogFragment fragment = CollageRuleDialogFragment.newInstance();
        fragment.show(fragmentManager, this.getClass().getSimpleName());
        fragment.setOnCollageDimissListener(new CollageRuleDialogFragment.OnCollageDimissListener() {
            @Override
            public void onCollageDimiss() {
                Config.setIsCheckCollageRule(true);
            }
        });
    }

    @Override
    protected int setViewLayoutId() {
        return R.layout.activity_collage_manager;
    }

    /**
     * Takes counts for tabs 1 to 3; tabs 0 and 4 get "0". For example, setCount(2, 5, 1) gives
     * "未开始(2)", "拼团中(5)" and "拼团成功(1)". notifyDataSetChanged makes the navigator ask the adapter
     * for title views again, and those read the labels list that initLabel has just replaced.
     */
    public void setCount(int waitStartCount, int startedCount, int successCount) {
        // Runs at most once until setRefreshCount clears the flag. The event is posted only on
        // that first run.
        if (isSetCount) return;
        EventWrapper.post(Event.create(R.id.event_number_collage_manager));
        isSetCount = true;
        // The adapter is null until init has run, so earlier calls only post the event and set the
        // flag.
        if (commonNavigatorAdapter != null) {
            List<TopLabel> labels = initLabel("0", String.valueOf(waitStartCount), String.valueOf(startedCount), String.valueOf(successCount), "0");
            IPagerTitleView view1 = commonNavigatorAdapter.getTitleView(getContext(), 1);
            IPagerTitleView view2 = commonNavigatorAdapter.getTitleView(getContext(), 2);
            IPagerTitleView view3 = commonNavigatorAdapter.getTitleView(getContext(), 3);
            if (view1 instanceof SimplePagerTitleView) {
                ((SimplePagerTitleView) view1).setText(String.format("%s(%s)", labels.get(1).getName(), labels.get(1).getCount()));
            }
            if (view2 instanceof SimplePagerTitleView) {
                ((SimplePagerTitleView) view2).setText(String.format("%s(%s)", labels.get(2).getName(), labels.get(2).getCount()));
            }
            if (view3 instanceof SimplePagerTitleView) {
                ((SimplePagerTitleView) view3).setText(String.format("%s(%s)", labels.get(3).getName(), labels.get(3).getCount()));
            }
            commonNavigatorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Guards setCount; package-private and false at start.
     */
    boolean isSetCount = false;

    public void setRefreshCount() {
        isSetCount = false;
    }

    @Deprecated
    public void goCollageDetail(String shopping_group_id) {
        // Pushes the group-buy detail fragment for the given id through the base addFragment.
        addFragment(ShoppingGroupDetailPresenter.newInstance(shopping_group_id));
    }


}
