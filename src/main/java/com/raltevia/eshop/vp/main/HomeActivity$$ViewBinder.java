/*
 * Connects a HomeActivity to its inflated layout. bind looks up each view by resource id in the
 * given source and stores it in the matching package-visible field of the target. It also gives
 * the five bottom-tab indicators click listeners, and all of them forward to the target's onClick.
 * unbind clears the same ten fields, so the activity no longer holds the views. bind must run
 * after the layout is in place, because every lookup is required.
 */
package com.raltevia.eshop.vp.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;
import com.raltevia.eshop.ui.stw.TabIndicator;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, which throws with the quoted field description when the
     * id is absent. A layout that lacks any of these ten ids therefore stops binding at that
     * point, and the later fields stay unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = (View) finder.findRequiredView(source, R.id.home_toolbar_first, "field 'mHomeToolbarFirst' and method 'onClick'");
      target.mHomeToolbarFirst = (TabIndicator) finder.castView(view, R.id.home_toolbar_first, "field 'mHomeToolbarFirst'");
      // The debouncing listener drops a second click that arrives before the first is handled, so
      // a fast double tap on a tab triggers one switch. All five tabs share the single onClick,
      // which tells them apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });

      view = (View) finder.findRequiredView(source, R.id.home_toolbar_third, "field 'mHomeToolbarThird' and method 'onClick'");
      target.mHomeToolbarThird = (TabIndicator) finder.castView(view, R.id.home_toolbar_third, "field 'mHomeToolbarThird'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });

      view = (View) finder.findRequiredView(source, R.id.home_toolbar_cart, "field 'mHomeToolBarCart' and method 'onClick'");
      target.mHomeToolBarCart = (TabIndicator) finder.castView(view, R.id.home_toolbar_cart, "field 'mHomeToolBarCart'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });

      view = (View) finder.findRequiredView(source, R.id.home_toolbar_message, "field 'mHomeToolbarMessage' and method 'onClick'");
      target.mHomeToolbarMessage = (TabIndicator) finder.castView(view, R.id.home_toolbar_message, "field 'mHomeToolbarMessage'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });

      view = (View) finder.findRequiredView(source, R.id.home_toolbar_me, "field 'mHomeToolbarMe' and method 'onClick'");
      target.mHomeToolbarMe = (TabIndicator) finder.castView(view, R.id.home_toolbar_me, "field 'mHomeToolbarMe'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });

      // The remaining views are bound without click handling. The tab bar row and the two frames
      // are cast to their layout types.
      view = (View) finder.findRequiredView(source, R.id.rg_tab_bar, "field 'mRgTabBar'");
      target.mRgTabBar = (LinearLayout) finder.castView(view, R.id.rg_tab_bar, "field 'mRgTabBar'");
      view = (View) finder.findRequiredView(source, R.id.div_tab_bar, "field 'mDivTabBar'");
      // Plain View fields need no cast, so the found view is assigned directly.
      target.mDivTabBar = view;
      view = (View) finder.findRequiredView(source, R.id.home_frame, "field 'mHomeFrame'");
      target.mHomeFrame = (FrameLayout) finder.castView(view, R.id.home_frame, "field 'mHomeFrame'");
      view = (View) finder.findRequiredView(source, R.id.fragment_container, "field 'mFragmentContainer'");
      target.mFragmentContainer = (FrameLayout) finder.castView(view, R.id.fragment_container, "field 'mFragmentContainer'");
      view = (View) finder.findRequiredView(source, R.id.guide_view_reference, "field 'mGuideViewRefrence'");
      target.mGuideViewRefrence = view;
    }

    @Override
    public void unbind(T target) {
      // Nulls each field bound above, one for one. A field added to bind needs a matching line
      // here.
      target.mHomeToolbarFirst = null;
      target.mHomeToolbarThird = null;
      target.mHomeToolBarCart = null;
      target.mHomeToolbarMessage = null;
      target.mHomeToolbarMe = null;
      target.mRgTabBar = null;
      target.mDivTabBar = null;
      target.mHomeFrame = null;
      target.mFragmentContainer = null;
      target.mGuideViewRefrence = null;
    }
  }
