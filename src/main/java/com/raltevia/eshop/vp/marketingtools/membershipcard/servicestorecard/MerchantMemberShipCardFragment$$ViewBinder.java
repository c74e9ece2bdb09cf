/*
 * Binds the merchant card fragment's views and click handlers by id. Four views are looked up;
 * three are cast into the fragment's fields, and the single-card view and the search view get
 * click handlers that call the fragment's methods. The search view is never stored. Debouncing
 * listeners drop further clicks until the main thread has run again after the first one, and
 * findRequiredView fails with the given description if an id is absent from the layout.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.servicestorecard;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;
import com.raltevia.eshop.ui.MyGridView;
import com.raltevia.eshop.vp.marketingtools.membershipcard.view.MemberShipCardView;

public class MerchantMemberShipCardFragment$$ViewBinder<T extends com.raltevia.eshop.vp.marketingtools.membershipcard.servicestorecard.MerchantMemberShipCardFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.member_ship_card_layout, "field 'member_ship_card_layout'");
    target.member_ship_card_layout = finder.castView(view, R.id.member_ship_card_layout, "field 'member_ship_card_layout'");
    view = finder.findRequiredView(source, R.id.member_ship_card, "field 'member_ship_card' and method 'goToBuyCardDetail'");
    target.member_ship_card = finder.castView(view, R.id.member_ship_card, "field 'member_ship_card'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.goToBuyCardDetail(v);
        }
      });
    view = finder.findRequiredView(source, R.id.member_ship_card_gv, "field 'member_ship_card_gv'");
    target.member_ship_card_gv = finder.castView(view, R.id.member_ship_card_gv, "field 'member_ship_card_gv'");
    view = finder.findRequiredView(source, R.id.search_card_insert, "method 'goToCardInsert'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.goToCardInsert(v);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Clears only the stored fields; the click listeners set in bind stay on their views.
    target.member_ship_card_layout = null;
    target.member_ship_card = null;
    target.member_ship_card_gv = null;
  }
}
