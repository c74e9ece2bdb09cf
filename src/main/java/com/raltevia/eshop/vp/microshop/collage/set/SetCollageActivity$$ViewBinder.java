/*
 * Connects SetCollageActivity's fields to the views in its layout and routes the clicks of ten of
 * them to onViewClicked. Every lookup is by id in source, so bind needs the layout in place first;
 * unbind clears the fields afterwards.
 */
package com.raltevia.eshop.vp.microshop.collage.set;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;

/**
 * The type parameter lets the same binder fill SetCollageActivity or any subclass of it.
 */
public class SetCollageActivity$$ViewBinder<T extends SetCollageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Scroll container for the whole form.
        view = finder.findRequiredView(source, R.id.scroll_view, "field 'nestedScrollView'");
        target.nestedScrollView = finder.castView(view, R.id.scroll_view, "field 'nestedScrollView'");
        // The description names both the field and the click method, so an error message points at
        // both uses of this view.
        view = finder.findRequiredView(source, R.id.tv_choose, "field 'tvChoose' and method 'onViewClicked'");
        target.tvChoose = finder.castView(view, R.id.tv_choose, "field 'tvChoose'");
        // DebouncingOnClickListener drops rapid repeated taps, so one tap calls onViewClicked
        // once; onViewClicked must tell the views apart by v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The product header uses the same ids as a search result row: image, name, discount
        // price, original price and discount label.
        view = finder.findRequiredView(source, R.id.iv_image, "field 'squareImageView'");
        target.squareImageView = finder.castView(view, R.id.iv_image, "field 'squareImageView'");
        view = finder.findRequiredView(source, R.id.tv_good_name, "field 'tvGoodName'");
        target.tvGoodName = finder.castView(view, R.id.tv_good_name, "field 'tvGoodName'");
        view = finder.findRequiredView(source, R.id.tv_discount_price, "field 'tvDiscountPrice'");
        target.tvDiscountPrice = finder.castView(view, R.id.tv_discount_price, "field 'tvDiscountPrice'");
        view = finder.findRequiredView(source, R.id.tv_source_price, "field 'tvSourcePrice'");
        target.tvSourcePrice = finder.castView(view, R.id.tv_source_price, "field 'tvSourcePrice'");
        view = finder.findRequiredView(source, R.id.tv_discount_text, "field 'tvDiscountText'");
        target.tvDiscountText = finder.castView(view, R.id.tv_discount_text, "field 'tvDiscountText'");
        // The reselect text is clickable, and the view_reselect below is only bound.
        view = finder.findRequiredView(source, R.id.tv_reselect, "field 'tvReselect' and method 'onViewClicked'");
        target.tvReselect = finder.castView(view, R.id.tv_reselect, "field 'tvReselect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // viewReselect is declared as a plain View, so it is assigned without a cast.
        view = finder.findRequiredView(source, R.id.view_reselect, "field 'viewReselect'");
        target.viewReselect = view;
        // The radio group and its two buttons are bound separately, so code can read either the
        // group or a single button.
        view = finder.findRequiredView(source, R.id.radio_gp, "field 'radioGroup'");
        target.radioGroup = finder.castView(view, R.id.radio_gp, "field 'radioGroup'");
        view = finder.findRequiredView(source, R.id.radio_yes, "field 'radioYes'");
        target.radioYes = finder.castView(view, R.id.radio_yes, "field 'radioYes'");
        view = finder.findRequiredView(source, R.id.radio_no, "field 'radioNo'");
        target.radioNo = finder.castView(view, R.id.radio_no, "field 'radioNo'");
        // tvLeastTitle is only bound, while tvLeastCollageCount, tvCollagePrice and tvSingleCount
        // below also get click handling.
        view = finder.findRequiredView(source, R.id.tv_least_title, "field 'tvLeastTitle'");
        target.tvLeastTitle = finder.castView(view, R.id.tv_least_title, "field 'tvLeastTitle'");
        view = finder.findRequiredView(source, R.id.tv_least_collage_count, "field 'tvLeastCollageCount' and method 'onViewClicked'");
        target.tvLeastCollageCount = finder.castView(view, R.id.tv_least_collage_count, "field 'tvLeastCollageCount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_collage_price, "field 'tvCollagePrice' and method 'onViewClicked'");
        target.tvCollagePrice = finder.castView(view, R.id.tv_collage_price, "field 'tvCollagePrice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_single_count, "field 'tvSingleCount' and method 'onViewClicked'");
        target.tvSingleCount = finder.castView(view, R.id.tv_single_count, "field 'tvSingleCount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The switch field is bound from check_button; its field name and id differ, so renaming
        // the id in the layout means changing it here too.
        view = finder.findRequiredView(source, R.id.check_button, "field 'switchButton'");
        target.switchButton = finder.castView(view, R.id.check_button, "field 'switchButton'");
        view = finder.findRequiredView(source, R.id.ll_single_count, "field 'llSingleCount'");
        target.llSingleCount = finder.castView(view, R.id.ll_single_count, "field 'llSingleCount'");
        // The whole address row is clickable; llAddressNotice and the address detail, name and
        // phone texts are only bound for display.
        view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
        target.llAddress = finder.castView(view, R.id.ll_address, "field 'llAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_address_notice, "field 'llAddressNotice'");
        target.llAddressNotice = finder.castView(view, R.id.ll_address_notice, "field 'llAddressNotice'");
        // tvSingleEarnPrice reads from the stw_earn_price_four id, so the field name does not
        // match its id.
        view = finder.findRequiredView(source, R.id.stw_earn_price_four, "field 'tvSingleEarnPrice'");
        target.tvSingleEarnPrice = finder.castView(view, R.id.stw_earn_price_four, "field 'tvSingleEarnPrice'");
        // The end time and start time fields are both clickable and share onViewClicked.
        view = finder.findRequiredView(source, R.id.tv_end_time, "field 'mEndTime' and method 'onViewClicked'");
        target.mEndTime = finder.castView(view, R.id.tv_end_time, "field 'mEndTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_start_time, "field 'mStartTime' and method 'onViewClicked'");
        target.mStartTime = finder.castView(view, R.id.tv_start_time, "field 'mStartTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The SKU block from sku_batch, cast to the field's declared type; a layout view of
        // another type fails here.
        view = finder.findRequiredView(source, R.id.sku_batch, "field 'collageSkuView'");
        target.collageSkuView = finder.castView(view, R.id.sku_batch, "field 'collageSkuView'");
        view = finder.findRequiredView(source, R.id.tv_address_detail, "field 'tvAddressDetail'");
        target.tvAddressDetail = finder.castView(view, R.id.tv_address_detail, "field 'tvAddressDetail'");
        view = finder.findRequiredView(source, R.id.tv_address_name, "field 'tvAddressName'");
        target.tvAddressName = finder.castView(view, R.id.tv_address_name, "field 'tvAddressName'");
        view = finder.findRequiredView(source, R.id.tv_address_phone, "field 'tvAddressPhone'");
        target.tvAddressPhone = finder.castView(view, R.id.tv_address_phone, "field 'tvAddressPhone'");
        // llArea is bound for display only, with no listener.
        view = finder.findRequiredView(source, R.id.ll_area, "field 'llArea'");
        target.llArea = finder.castView(view, R.id.ll_area, "field 'llArea'");
        // The last two controls, distance and preview, are both clickable.
        view = finder.findRequiredView(source, R.id.tv_set_distance, "field 'tvSetDistance' and method 'onViewClicked'");
        target.tvSetDistance = finder.castView(view, R.id.tv_set_distance, "field 'tvSetDistance'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_set_preview, "field 'tvSetPreview' and method 'onViewClicked'");
        target.tvSetPreview = finder.castView(view, R.id.tv_set_preview, "field 'tvSetPreview'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Sets every field that bind filled back to null so the activity stops referencing the views;
     * the click listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.nestedScrollView = null;
        target.tvChoose = null;
        target.squareImageView = null;
        target.tvGoodName = null;
        target.tvDiscountPrice = null;
        target.tvSourcePrice = null;
        target.tvDiscountText = null;
        target.tvReselect = null;
        target.viewReselect = null;
        target.radioGroup = null;
        target.radioYes = null;
        target.radioNo = null;
        target.tvLeastTitle = null;
        target.tvLeastCollageCount = null;
        target.tvCollagePrice = null;
        target.tvSingleCount = null;
        target.switchButton = null;
        target.llSingleCount = null;
        target.llAddress = null;
        target.llAddressNotice = null;
        target.tvSingleEarnPrice = null;
        target.mEndTime = null;
        target.mStartTime = null;
        target.collageSkuView = null;
        target.tvAddressDetail = null;
        target.tvAddressName = null;
        target.tvAddressPhone = null;
        target.llArea = null;
        target.tvSetDistance = null;
        target.tvSetPreview = null;
    }
}
