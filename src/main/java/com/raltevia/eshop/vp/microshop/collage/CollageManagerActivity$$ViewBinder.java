/*
 * ButterKnife view binding for CollageManagerActivity. bind looks up each required view in source,
 * casts it into the matching @Bind field on the target, and routes clicks on tv_add_collage and
 * ll_collage_rule to target.onViewClicked through DebouncingOnClickListener. unbind nulls the same
 * fields. The ids and field names here must match the @Bind and @OnClick declarations on the
 * activity.
 */
package com.raltevia.eshop.vp.microshop.collage;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;
import com.raltevia.eshop.ui.stw.TitleLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CollageManagerActivity$$ViewBinder<T extends CollageManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = (TitleLayout) finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = (View) finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = (MagicIndicator) finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
    view = (View) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = (View) finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = (LinearLayout) finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    // The description string names the field and method and is used in the error ButterKnife
    // raises when a required view is missing from the layout.
    view = (View) finder.findRequiredView(source, R.id.tv_add_collage, "field 'tvAddCollage' and method 'onViewClicked'");
    target.tvAddCollage = (TextView) finder.castView(view, R.id.tv_add_collage, "field 'tvAddCollage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_collage_rule has no field on the activity; it is bound only for its click handler.
    view = (View) finder.findRequiredView(source, R.id.ll_collage_rule, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.commonTitle = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.llBottom = null;
    target.tvAddCollage = null;
  }
}
