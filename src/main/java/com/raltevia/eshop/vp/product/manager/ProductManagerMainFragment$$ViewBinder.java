/*
 * Connects a ProductManagerMainFragment to its layout: bind looks up each view by resource id,
 * casts it to the field's type and stores it on the target, and gives the clickable views
 * listeners that all call the target's single onClick(View). unbind later clears the same ten
 * fields so the fragment no longer references those views. bind has to run before the fragment
 * reads any of these fields.
 */
package com.raltevia.eshop.vp.product.manager;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;
import com.raltevia.eshop.ui.CustomViewPager;
import com.raltevia.eshop.ui.checkbox.RedBotCheckBox;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ProductManagerMainFragment$$ViewBinder<T extends ProductManagerMainFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the quoted field when the id is absent from
        // source, and castView throws likewise when the view has a different type, so a layout
        // change fails here at binding instead of later as a null.
        view = finder.findRequiredView(source, R.id.empty_ll, "field 'emptyLL'");
        target.emptyLL = finder.<LinearLayout>castView(view, R.id.empty_ll, "field 'emptyLL'");
        view = finder.findRequiredView(source, R.id.empty_desc, "field 'emptyDesc'");
        target.emptyDesc = finder.<TextView>castView(view, R.id.empty_desc, "field 'emptyDesc'");
        view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
        target.indicator = finder.<MagicIndicator>castView(view, R.id.indicator, "field 'indicator'");
        view = finder.findRequiredView(source, R.id.vp_product_list, "field 'vpProductList'");
        target.vpProductList = finder.<CustomViewPager>castView(view, R.id.vp_product_list, "field 'vpProductList'");
        view = finder.findRequiredView(source, R.id.ll_batch_manager_menu, "field 'llBatchManagerMenu'");
        target.llBatchManagerMenu = finder.<LinearLayout>castView(view, R.id.ll_batch_manager_menu, "field 'llBatchManagerMenu'");
        view = finder.findRequiredView(source, R.id.ll_batch_manager_responser, "field 'llBatchManagerResponser'");
        target.llBatchManagerResponser = finder.<LinearLayout>castView(view, R.id.ll_batch_manager_responser, "field 'llBatchManagerResponser'");
        view = finder.findRequiredView(source, R.id.cb_select_all, "field 'cbSelectAll'");
        target.cbSelectAll = finder.<RedBotCheckBox>castView(view, R.id.cb_select_all, "field 'cbSelectAll'");
        view = finder.findRequiredView(source, R.id.tv_batch_delete, "field 'tvBatchDelete' and method 'onClick'");
        target.tvBatchDelete = finder.<TextView>castView(view, R.id.tv_batch_delete, "field 'tvBatchDelete'");
        // DebouncingOnClickListener drops rapid repeat clicks; doClick forwards to onClick, which
        // tells the four clickable views apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_batch_move_2_label, "field 'tvBatchMove2Label' and method 'onClick'");
        target.tvBatchMove2Label = finder.<TextView>castView(view, R.id.tv_batch_move_2_label, "field 'tvBatchMove2Label'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.fl_batch_manager, "field 'flBatchManager'");
        target.flBatchManager = finder.<FrameLayout>castView(view, R.id.fl_batch_manager, "field 'flBatchManager'");
        // These two menu rows are bound only to onClick and get no field, so unbind has nothing to
        // clear for them.
        view = finder.findRequiredView(source, R.id.ll_batch_menu_move_2_label, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_batch_menu_delete, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only the fields are cleared; the click listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.emptyLL = null;
        target.emptyDesc = null;
        target.indicator = null;
        target.vpProductList = null;
        target.llBatchManagerMenu = null;
        target.llBatchManagerResponser = null;
        target.cbSelectAll = null;
        target.tvBatchDelete = null;
        target.tvBatchMove2Label = null;
        target.flBatchManager = null;
    }
}
