/*
 * Connects CardRechargeActivity's annotated view fields and its click handler to real views. bind
 * looks up each id in the source, casts the view into the matching field and wires oneyuan_button
 * to next. unbind clears the five view fields.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;

public class CardRechargeActivity$$ViewBinder<T extends com.raltevia.eshop.vp.marketingtools.membershipcard.CardRechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every one of
    // these views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.card_other_value, "field 'otherValue'");
    target.otherValue = finder.castView(view, R.id.card_other_value, "field 'otherValue'");
    view = finder.findRequiredView(source, R.id.your_card_view, "field 'cardView'");
    target.cardView = finder.castView(view, R.id.your_card_view, "field 'cardView'");
    view = finder.findRequiredView(source, R.id.card_read_value_tv, "field 'read_value'");
    target.read_value = finder.castView(view, R.id.card_read_value_tv, "field 'read_value'");
    view = finder.findRequiredView(source, R.id.card_rule_tip, "field 'ruleTip'");
    target.ruleTip = finder.castView(view, R.id.card_rule_tip, "field 'ruleTip'");
    view = finder.findRequiredView(source, R.id.card_rule_layout, "field 'ruleLayout'");
    target.ruleLayout = finder.castView(view, R.id.card_rule_layout, "field 'ruleLayout'");
    view = finder.findRequiredView(source, R.id.oneyuan_button, "method 'next'");
    // DebouncingOnClickListener ignores a tap that arrives while an earlier one is still being
    // handled, so a quick double tap does not run next twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listener set in bind stays on the
    // button.
    target.otherValue = null;
    target.cardView = null;
    target.read_value = null;
    target.ruleTip = null;
    target.ruleLayout = null;
  }
}
