/*
 * Shows an order's logistics as one page per shipment. When the view is created it asks the
 * presenter for shipment data. Each result rebuilds one child list fragment per shipment, a state
 * pager adapter and a strip of numbered titles. The fragment's own arguments are cloned into every
 * child's arguments with the shipment added, so each child also gets the order id and role.
 * currentPos remembers the selected page so that after a refresh the same page is shown again.
 */
package com.raltevia.eshop.vp.neworder.logistics;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragment;
import com.raltevia.eshop.m.http.business.HttpExpData;
import com.raltevia.eshop.ui.CustomViewPager;
import com.raltevia.library.common.adapter.SimpleStateFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * @desc 物流主界面,里面可能继续包含物流列表
 */
public class ExpMainFragment extends StwMvpFragment<List<HttpExpData.HttpExpNewData>, ExpMainView, ExpMainPresenter> implements ExpMainView {
    @Bind(R.id.indicator)
    MagicIndicator indicator;
    @Bind(R.id.viewpager)
    CustomViewPager viewPager;

    /**
     * Reused across refreshes and cleared at the start of each setExpInfo, so it only ever holds
     * the pages of the latest result.
     */
    List<ExpNewListFragment> fragments = new ArrayList();
    /**
     * Starts at 0 and is updated only by the pager listener. Each rebuild restores it.
     */
    int currentPos = 0;


    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_indicator_viewpager;
    }

    @Override
    public String setAppTitle() {
        return "物流信息";
    }

    @Override
    public ExpMainPresenter createPresenter() {
        return new ExpMainPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getPresenter().getExpInfo();
    }

    @Override
    public void setExpInfo(List<HttpExpData.HttpExpNewData> expInfo) {
        // One shipment needs no tabs, so the strip is hidden. The list is never empty here because
        // the presenter only calls this with at least one entry.
        if (expInfo.size() == 1){
            indicator.setVisibility(View.GONE);
        }else {
            indicator.setVisibility(View.VISIBLE);
        }
        Bundle product_data = getArguments();
        fragments.clear();
        for (HttpExpData.HttpExpNewData mexpInfo :expInfo){
            // Each child gets its own copy, so adding exp_data to one child does not touch this
            // fragment's arguments or the other children's.
            Bundle bundle = (Bundle) product_data.clone();
            bundle.putSerializable("exp_data",mexpInfo);
            // The static factory sits on the presenter class but returns the list fragment with
            // the bundle as its arguments.
            fragments.add(ExpNewListPresenter.newInstance(bundle));
        }

        // A new adapter on the child fragment manager replaces the old one, so old pages are not
        // mixed with the new list.
        SimpleStateFragmentPagerAdapter mAdapter = new SimpleStateFragmentPagerAdapter(getChildFragmentManager());
        mAdapter.setFragments(fragments);
        viewPager.setAdapter(mAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(getHoldingActivity());
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return expInfo.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView clipPagerTitleView = (SimplePagerTitleView) View.inflate(getHoldingActivity(), R.layout.item_prodcut_manager_pager_title, null);
                // Titles are numbered from one. Index 0 shows "物流1", and index 2 shows "物流3".
                clipPagerTitleView.setText("物流"+String.valueOf(index+1));
                clipPagerTitleView.setNormalColor(getResources().getColor(R.color.text_gray));
                clipPagerTitleView.setSelectedColor(getResources().getColor(R.color.red));
                int padding = (int) getResources().getDimension(R.dimen.normalPadding);
                clipPagerTitleView.setPadding(padding, padding, padding, padding);
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index is captured per title, so a tap selects the matching page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // With no indicator object, no underline is drawn, and the selected title is
                // marked only by its color.
                return null;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Removes the listener from an earlier rebuild. Otherwise every refresh would add another
        // listener, and each scroll would be forwarded to the strip several times.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
                currentPos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        });
        // Selecting the page that is already current raises no page-selected event, for example
        // page 0 on first load. So the navigator is told directly and colors the right title.
        viewPager.setCurrentItem(currentPos);
        commonNavigator.onPageSelected(currentPos);
    }

    @Override
    public void onFragmentResult(Bundle bundle, int requestCode) {
        super.onFragmentResult(bundle, requestCode);
        // A child's modify screen targets this fragment, so its result lands here. The shipments
        // are fetched again to show the change, and the bundle is passed on to this fragment's own
        // caller.
        getPresenter().getExpInfo();
        setResult(bundle);
    }


}
