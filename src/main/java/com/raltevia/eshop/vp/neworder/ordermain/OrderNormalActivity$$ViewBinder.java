/*
 * Finds the four views the order activity needs in its layout and assigns them to its
 * package-private fields, and unbind clears them again. ButterKnife's findRequiredView fails when
 * an id is missing, and the field name passed with it identifies which binding broke.
 */
package com.raltevia.eshop.vp.neworder.ordermain;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltevia.eshop.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderNormalActivity$$ViewBinder<T extends OrderNormalActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.angel_viewPager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.angel_viewPager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magic_indicator'");
        target.magic_indicator = finder.castView(view, R.id.magic_indicator, "field 'magic_indicator'");
        view = finder.findRequiredView(source, R.id.grop_layout, "field 'mLayout'");
        target.mLayout = finder.castView(view, R.id.grop_layout, "field 'mLayout'");
        view = finder.findRequiredView(source, R.id.grop_title, "field 'mTitleCode'");
        target.mTitleCode = finder.castView(view, R.id.grop_title, "field 'mTitleCode'");
    }

    /**
     * Clearing the fields drops the activity's references to the views once the binding is
     * released.
     */
    @Override public void unbind(T target) {
        target.mViewPager = null;
        target.magic_indicator = null;
        target.mLayout = null;
        target.mTitleCode = null;
    }
}
