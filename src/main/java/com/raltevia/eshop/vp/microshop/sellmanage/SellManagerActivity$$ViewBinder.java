/*
 * Binds the eleven view fields that SellManagerActivity marks with @Bind by looking each one up by
 * layout id in the given source and casting it to the field's declared type, and clears those same
 * fields again on unbind. Because it assigns the fields directly from the same package, none of
 * those fields can be private.
 */
package com.raltevia.eshop.vp.microshop.sellmanage;

import android.view.View;

import butterknife.ButterKnife;

import com.raltevia.eshop.R;

public class SellManagerActivity$$ViewBinder<T extends SellManagerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is absent from the
        // source, so every listed id must exist in the layout being bound; castView then converts
        // the plain View to the field type, for example ViewPager or CommonTabIndicator.
        view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.view_page_tab_1, "field 'tab_1'");
        target.tab_1 = finder.castView(view, R.id.view_page_tab_1, "field 'tab_1'");
        view = finder.findRequiredView(source, R.id.view_page_tab_2, "field 'tab_2'");
        target.tab_2 = finder.castView(view, R.id.view_page_tab_2, "field 'tab_2'");
        view = finder.findRequiredView(source, R.id.view_page_tab_3, "field 'tab_3'");
        target.tab_3 = finder.castView(view, R.id.view_page_tab_3, "field 'tab_3'");
        view = finder.findRequiredView(source, R.id.view_page_tab_4, "field 'tab_4'");
        target.tab_4 = finder.castView(view, R.id.view_page_tab_4, "field 'tab_4'");
        view = finder.findRequiredView(source, R.id.view_page_tab_5, "field 'tab_5'");
        target.tab_5 = finder.castView(view, R.id.view_page_tab_5, "field 'tab_5'");
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'tab_layout'");
        target.tab_layout = finder.castView(view, R.id.tab_layout, "field 'tab_layout'");
        view = finder.findRequiredView(source, R.id.view_page_tab_line_1, "field 'line_1'");
        target.line_1 = finder.castView(view, R.id.view_page_tab_line_1, "field 'line_1'");
        view = finder.findRequiredView(source, R.id.view_page_tab_line_2, "field 'line_2'");
        target.line_2 = finder.castView(view, R.id.view_page_tab_line_2, "field 'line_2'");
        view = finder.findRequiredView(source, R.id.view_page_tab_line_3, "field 'line_3'");
        target.line_3 = finder.castView(view, R.id.view_page_tab_line_3, "field 'line_3'");
        view = finder.findRequiredView(source, R.id.view_page_tab_line_4, "field 'line_4'");
        target.line_4 = finder.castView(view, R.id.view_page_tab_line_4, "field 'line_4'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field drops the activity's references to the views, so any use of
        // them after unbind sees null.
        target.mViewPager = null;
        target.tab_1 = null;
        target.tab_2 = null;
        target.tab_3 = null;
        target.tab_4 = null;
        target.tab_5 = null;
        target.tab_layout = null;
        target.line_1 = null;
        target.line_2 = null;
        target.line_3 = null;
        target.line_4 = null;
    }
}
