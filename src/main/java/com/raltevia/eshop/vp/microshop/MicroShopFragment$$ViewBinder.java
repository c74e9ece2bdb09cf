/*
 * Binds the fragment's layout views to its fields and wires two of them to its click handler. bind
 * looks up each view by its id inside source, casts it to the type of the matching field on
 * target, and stores it there. Each lookup is required, so a layout missing any of these ids fails
 * during binding instead of leaving a null field. unbind later clears the same twelve fields, so
 * it must pair with an earlier bind on the same target.
 */
package com.raltevia.eshop.vp.microshop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;

public class MicroShopFragment$$ViewBinder<T extends MicroShopFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs in a fixed sequence, reusing one local view variable: find the view, cast and assign it,
   * and for the two clickable ids attach a listener before moving on. The description strings name
   * the field, and the method as well where one is bound, for the error raised when a lookup or
   * cast fails.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_angel_main_back, "field 'mActivityAngelMainBack'");
    target.mActivityAngelMainBack = finder.castView(view, R.id.activity_angel_main_back, "field 'mActivityAngelMainBack'");
    view = finder.findRequiredView(source, R.id.activity_angel_main_userimage, "field 'mActivityAngelMainUserimage'");
    target.mActivityAngelMainUserimage = finder.castView(view, R.id.activity_angel_main_userimage, "field 'mActivityAngelMainUserimage'");
    view = finder.findRequiredView(source, R.id.weidian_main_fanse, "field 'mWeidianMainFanse'");
    target.mWeidianMainFanse = finder.castView(view, R.id.weidian_main_fanse, "field 'mWeidianMainFanse'");
    view = finder.findRequiredView(source, R.id.iv_customer_type, "field 'iv_customer_type'");
    target.iv_customer_type = finder.castView(view, R.id.iv_customer_type, "field 'iv_customer_type'");
    view = finder.findRequiredView(source, R.id.weidian_main_pv, "field 'mWeidianMainPv'");
    target.mWeidianMainPv = finder.castView(view, R.id.weidian_main_pv, "field 'mWeidianMainPv'");
    view = finder.findRequiredView(source, R.id.activity_angel_main_desc, "field 'mActivityAngelMainDesc'");
    target.mActivityAngelMainDesc = finder.castView(view, R.id.activity_angel_main_desc, "field 'mActivityAngelMainDesc'");
    view = finder.findRequiredView(source, R.id.angel_lelvel_up, "field 'mAngelLelvelUp'");
    target.mAngelLelvelUp = finder.castView(view, R.id.angel_lelvel_up, "field 'mAngelLelvelUp'");
    view = finder.findRequiredView(source, R.id.store_manager, "field 'storeManager' and method 'onclick'");
    target.storeManager = finder.castView(view, R.id.store_manager, "field 'storeManager'");
    // The debouncing listener forwards to onclick, which branches on the view id. The same handler
    // therefore serves both store_manager and invite_friends, and rapid repeat taps are filtered
    // before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.invite_friends, "field 'inviteFriends' and method 'onclick'");
    target.inviteFriends = finder.castView(view, R.id.invite_friends, "field 'inviteFriends'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'mMagicIndicator'");
    target.mMagicIndicator = finder.castView(view, R.id.magic_indicator, "field 'mMagicIndicator'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.iv_go_group_manager, "field 'mIvGoGroupManager'");
    target.mIvGoGroupManager = finder.castView(view, R.id.iv_go_group_manager, "field 'mIvGoGroupManager'");
  }

  /**
   * Drops the references to every bound view so the target no longer holds them after its view is
   * gone. It does not detach the click listeners set in bind.
   */
  @Override
  public void unbind(T target) {
    target.mActivityAngelMainBack = null;
    target.mActivityAngelMainUserimage = null;
    target.mWeidianMainFanse = null;
    target.iv_customer_type = null;
    target.mWeidianMainPv = null;
    target.mActivityAngelMainDesc = null;
    target.mAngelLelvelUp = null;
    target.storeManager = null;
    target.inviteFriends = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.mIvGoGroupManager = null;
  }
}
