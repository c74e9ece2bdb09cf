/*
 * Extends the add-card binder. bind lets the parent wire the shared fields and clicks first, then
 * binds hint_text and save. unbind clears the parent's fields and then these two.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.receivecard;

import android.view.View;

import butterknife.ButterKnife;

import com.raltevia.eshop.R;

public class MemberInfoFragment$$ViewBinder<T extends com.raltevia.eshop.vp.marketingtools.membershipcard.receivecard.MemberInfoFragment> extends com.raltevia.eshop.vp.marketingtools.membershipcard.receivecard.AddMembershipCardFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        target.hint_text = finder.castView((View) finder.findRequiredView(source, R.id.hint_text, "field 'hint_text'"), R.id.hint_text, "field 'hint_text'");
        // save is bound as a field here, and the parent has already put its click listener on the
        // same id, so one view serves as both.
        target.save = finder.castView((View) finder.findRequiredView(source, R.id.save, "field 'save'"), R.id.save, "field 'save'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.hint_text = null;
        target.save = null;
    }
}
