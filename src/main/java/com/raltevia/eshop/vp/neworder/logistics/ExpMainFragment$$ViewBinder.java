/*
 * Looks up the indicator and the view pager in the inflated layout by resource id, casts them and
 * stores them in the fragment's fields, and unbind sets both fields back to null so the fragment
 * stops holding the views.
 */
package com.raltevia.eshop.vp.neworder.logistics;

import android.view.View;

import butterknife.ButterKnife;

import com.raltevia.eshop.R;
import com.raltevia.eshop.ui.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class ExpMainFragment$$ViewBinder<T extends com.raltevia.eshop.vp.neworder.logistics.ExpMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids must be present in the layout, because findRequiredView fails with the quoted field
    // description when a view is missing.
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = (MagicIndicator) finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = (CustomViewPager) finder.castView(view, R.id.viewpager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.indicator = null;
    target.viewPager = null;
  }
}
