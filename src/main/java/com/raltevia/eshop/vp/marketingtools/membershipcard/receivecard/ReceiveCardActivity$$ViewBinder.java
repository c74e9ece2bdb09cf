/*
 * Binds the receive-card activity's card preview, account text and list into fields, and sends
 * debounced taps on the button view to goToReceiveCard. unbind clears the three fields. Each id is
 * required, so a layout without one fails during bind.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.receivecard;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;

public class ReceiveCardActivity$$ViewBinder<T extends com.raltevia.eshop.vp.marketingtools.membershipcard.receivecard.ReceiveCardActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.card_view = finder.castView((View) finder.findRequiredView(source, R.id.card_view, "field 'card_view'"), R.id.card_view, "field 'card_view'");
        target.account = finder.castView((View) finder.findRequiredView(source, R.id.account, "field 'account'"), R.id.account, "field 'account'");
        target.recycle = finder.castView((View) finder.findRequiredView(source, R.id.recycle, "field 'recycle'"), R.id.recycle, "field 'recycle'");
        View view;
        // The button has no field, only a click handler, so unbind leaves nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.button, "method 'goToReceiveCard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                    target.goToReceiveCard(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.card_view = null;
        target.account = null;
        target.recycle = null;
    }
}
