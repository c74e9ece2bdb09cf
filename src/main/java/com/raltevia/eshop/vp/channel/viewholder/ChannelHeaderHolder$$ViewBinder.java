/*
 * Connects the nine header views of ChannelHeaderHolder to their layout ids and releases them
 * again. bind runs against the source view: for each field it looks the view up by id with
 * findRequiredView, then casts it to the field's type with castView, reusing one local variable.
 * The quoted field description is what the error names if a view is missing or has the wrong type.
 * unbind sets the same fields back to null, so the holder stops referencing the views.
 */
package com.raltevia.eshop.vp.channel.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.raltevia.eshop.R;

public class ChannelHeaderHolder$$ViewBinder<T extends ChannelHeaderHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A new @Bind field on the holder needs a matching find-and-cast pair here and a null
        // assignment in unbind, or it stays unset.
        view = finder.findRequiredView(source, R.id.vp_banner, "field 'vpBanner'");
        target.vpBanner = finder.castView(view, R.id.vp_banner, "field 'vpBanner'");
        view = finder.findRequiredView(source, R.id.indicator_banner, "field 'indicatorBanner'");
        target.indicatorBanner = finder.castView(view, R.id.indicator_banner, "field 'indicatorBanner'");
        view = finder.findRequiredView(source, R.id.rl_banner, "field 'rlBanner'");
        target.rlBanner = finder.castView(view, R.id.rl_banner, "field 'rlBanner'");
        view = finder.findRequiredView(source, R.id.tv_brand, "field 'tvBrand'");
        target.tvBrand = finder.castView(view, R.id.tv_brand, "field 'tvBrand'");
        view = finder.findRequiredView(source, R.id.tv_brand_recommend, "field 'tvBrandRecommend'");
        target.tvBrandRecommend = finder.castView(view, R.id.tv_brand_recommend, "field 'tvBrandRecommend'");
        view = finder.findRequiredView(source, R.id.recycle_view_brand, "field 'recycleViewBrand'");
        target.recycleViewBrand = finder.castView(view, R.id.recycle_view_brand, "field 'recycleViewBrand'");
        view = finder.findRequiredView(source, R.id.ll_brand_root, "field 'llBrandRoot'");
        target.llBrandRoot = finder.castView(view, R.id.ll_brand_root, "field 'llBrandRoot'");
        view = finder.findRequiredView(source, R.id.tv_product, "field 'tvProduct'");
        target.tvProduct = finder.castView(view, R.id.tv_product, "field 'tvProduct'");
        view = finder.findRequiredView(source, R.id.ll_product_commend, "field 'llProductCommend'");
        target.llProductCommend = finder.castView(view, R.id.ll_product_commend, "field 'llProductCommend'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind assigned, in the same order; a field set in bind but left
        // out here would keep its view referenced.
        target.vpBanner = null;
        target.indicatorBanner = null;
        target.rlBanner = null;
        target.tvBrand = null;
        target.tvBrandRecommend = null;
        target.recycleViewBrand = null;
        target.llBrandRoot = null;
        target.tvProduct = null;
        target.llProductCommend = null;
    }
}
