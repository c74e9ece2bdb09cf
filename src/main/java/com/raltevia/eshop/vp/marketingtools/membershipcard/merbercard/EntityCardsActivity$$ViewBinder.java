/*
 * Fills the three view fields of EntityCardsActivity from its layout on bind and sets them back to
 * null on unbind. No click handlers are attached here, so the activity wires its button itself.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.merbercard;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.raltevia.eshop.R;

public class EntityCardsActivity$$ViewBinder<T extends EntityCardsActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// mPhoneNumber is bound to the phone_number id, but the activity sends its text as the
		// card number.
		target.mPhoneNumber = finder.castView(finder.findRequiredView(source, R.id.phone_number, "field 'mPhoneNumber'"), R.id.phone_number, "field 'mPhoneNumber'");
		target.mPhoneEdit = finder.castView(finder.findRequiredView(source, R.id.phone_edit, "field 'mPhoneEdit'"), R.id.phone_edit, "field 'mPhoneEdit'");
		target.mJihuoBtn = finder.castView(finder.findRequiredView(source, R.id.jihuo_btn, "field 'mJihuoBtn'"), R.id.jihuo_btn, "field 'mJihuoBtn'");
	}

	@Override
	public void unbind(final T target) {
		target.mPhoneNumber = null;
		target.mPhoneEdit = null;
		target.mJihuoBtn = null;
	}
}
