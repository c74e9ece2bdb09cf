/*
 * Holds the views of the channel header: a looping banner pager with its indicator, a brand
 * section with a title, recommendation text and list, and a product section. The constructor binds
 * all nine fields from the given root view through ButterKnife, which fills them via
 * ChannelHeaderHolder$$ViewBinder. The getters then expose the views so other code can fill them.
 * A getter returns null if it is called after the fields are unbound.
 */
package com.raltevia.eshop.vp.channel.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.raltevia.eshop.R;
import com.raltevia.eshop.ui.imagelist.loopviewpager.WxLoopViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ChannelHeaderHolder {

    @Bind(R.id.vp_banner)
    WxLoopViewPager vpBanner;
    @Bind(R.id.indicator_banner)
    MagicIndicator indicatorBanner;
    @Bind(R.id.rl_banner)
    RelativeLayout rlBanner;
    @Bind(R.id.tv_brand)
    TextView tvBrand;
    @Bind(R.id.tv_brand_recommend)
    TextView tvBrandRecommend;
    @Bind(R.id.recycle_view_brand)
    RecyclerView recycleViewBrand;

    @Bind(R.id.ll_brand_root)
    LinearLayout llBrandRoot;
    @Bind(R.id.tv_product)
    TextView tvProduct;
    @Bind(R.id.ll_product_commend)
    LinearLayout llProductCommend;

    public WxLoopViewPager getVpBanner() {
        return vpBanner;
    }

    public MagicIndicator getIndicatorBanner() {
        return indicatorBanner;
    }

    public RelativeLayout getRlBanner() {
        return rlBanner;
    }

    public TextView getTvBrand() {
        return tvBrand;
    }

    public TextView getTvBrandRecommend() {
        return tvBrandRecommend;
    }

    public RecyclerView getRecycleViewBrand() {
        return recycleViewBrand;
    }

    public LinearLayout getLlBrandRoot() {
        return llBrandRoot;
    }

    public TextView getTvProduct() {
        return tvProduct;
    }

    public LinearLayout getLlProductCommend() {
        return llProductCommend;
    }

    /**
     * Pass the inflated header layout; each bound id must exist in it, or binding fails.
     */
    public ChannelHeaderHolder(View v) {
        ButterKnife.bind(this, v);

    }
}
