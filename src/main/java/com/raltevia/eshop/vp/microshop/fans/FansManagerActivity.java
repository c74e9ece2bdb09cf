/*
 * Hosts a two-page fan list: it builds one FansFragment with type 1 and one with type 2, titles
 * them with the available and lost fans strings, and binds them to the ViewPager through
 * FansAdapter. The TabLayout is then tied to that pager, and its indicator is sized so it sits
 * under the title text instead of spanning the whole tab.
 */
package com.raltevia.eshop.vp.microshop.fans;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.raltevia.eshop.R;
import com.raltevia.eshop.TabLayoutUtils;
import com.raltevia.eshop.base.StwMvpFragmentActivity;
import com.raltevia.eshop.vp.microshop.fans.adapter.FansAdapter;
import com.raltevia.eshop.vp.microshop.fans.fragment.FansFragment;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.tools.ui.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FansManagerActivity extends StwMvpFragmentActivity {
    private String[] strings;
    private ViewPager mViewPager;
    private MagicIndicator magicIndicator;



    /**
     * Starts the given activity class from the given context, with no extras.
     */
    public static void show(Context context, Class<FansManagerActivity> fansManagerActivityClass) {
        context.startActivity(new Intent(context, fansManagerActivityClass));
    }

    @Override
    public String setAppTitle() {
        return "粉丝管理";
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        TabLayout mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);


        // Width of the first title measured at size 17, used below to centre the indicator under
        // the text.
        int text_width = Pub.getTextWidth(getContext(), 17, getString(R.string.fans_avaible_fans));
        List<Fragment> mFragments = new ArrayList<>();
        mFragments.add(FansFragment.newInstance(1));
        mFragments.add(FansFragment.newInstance(2));
        strings = new String[]{getString(R.string.fans_avaible_fans), getString(R.string.fans_lost_fans)};
        FansAdapter adapter = new FansAdapter(getSupportFragmentManager(), mFragments, strings);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);

        // Each tab gets an equal share of the screen width, and half of the space left beside the
        // text becomes the inset on each side. That inset is converted to dp and cut to 80% before
        // being passed as both the left and right value. For example, a 1080 px screen gives 540
        // px per tab; with 200 px of text that leaves 170 px per side, about 56 dp if px2dp
        // divides by a density of 3, so the inset is 45.
        long tabLayoutWidth = DensityUtils.getScreenWidth(getContext()) / strings.length;
        long mTabLayoutMargin = (tabLayoutWidth - text_width) / 2;
        int scale = (int) (DensityUtils.px2dp(getContext(), mTabLayoutMargin) * 0.8);
        TabLayoutUtils.setIndicator(getContext(), mTabLayout, scale, scale);

    }


    @Override
    protected int setViewLayoutId() {
        return R.layout.activity_fans_manager;
    }
}
