/*
 * Connects an inflated card-type detail screen to its activity. bind looks up each required view
 * by resource id, casts it into the matching field on the target, and attaches click listeners
 * that forward to the activity's handlers; unbind clears those same fields. Both methods work only
 * on the target passed in, so bind must run after the layout exists and before the fields are
 * read, and unbind once the screen no longer uses them.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.cardtypecomment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;
import com.raltevia.eshop.ui.MyGridView;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.eshop.vp.marketingtools.membershipcard.view.MemberShipCardView;

/**
 * The type parameter T lets the same binder serve CardTypeDetailActivity or any subclass, since
 * every field and handler it touches is declared there.
 */
public class CardTypeDetailActivity$$ViewBinder<T extends CardTypeDetailActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// The Finder fails with the given description if the id is absent from the layout, and
		// castView casts the found view to the field's declared type, failing with the same
		// description on a type mismatch.
		target.angel_layout = finder.castView(finder.findRequiredView(source, R.id.angel_layout, "field 'angel_layout'"), R.id.angel_layout, "field 'angel_layout'");
		target.head_image = finder.castView(finder.findRequiredView(source, R.id.head_image, "field 'head_image'"), R.id.head_image, "field 'head_image'");
		target.angel_name = finder.castView(finder.findRequiredView(source, R.id.angel_name, "field 'angel_name'"), R.id.angel_name, "field 'angel_name'");
		// One local is reused for every view that needs a listener. When such a view is also a
		// field, it is found once, cast into the field and given the listener.
		View view;
		target.member_ship_card = finder.castView(finder.findRequiredView(source, R.id.member_ship_card, "field 'member_ship_card'"), R.id.member_ship_card, "field 'member_ship_card'");
		// card_layout is looked up here only for its click handler; its field is filled near the
		// end of bind by a second lookup of the same id.
		view = finder.findRequiredView(source, R.id.card_layout, "method 'toCardDetail'");
		// DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls the
		// handler once; the clicked view is passed through unchanged.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					View v
					) {
				target.toCardDetail(v
						);
			}
		});
		target.user_timer = finder.castView(finder.findRequiredView(source, R.id.user_timer, "field 'user_timer'"), R.id.user_timer, "field 'user_timer'");
		// The discount, balance, user_time, integration and coupon rows all follow one pattern.
		// The layout is found once, stored in its field and given the handler named in the
		// description, while the views inside it are fields only.
		view = finder.findRequiredView(source, R.id.discount_layout, "field 'discount_layout' and method 'goToDiscount'");
		target.discount_layout = finder.castView(view, R.id.discount_layout, "field 'discount_layout'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					View v
					) {
				target.goToDiscount(v
						);
			}
		});
		target.discount = finder.castView(finder.findRequiredView(source, R.id.discount, "field 'discount'"), R.id.discount, "field 'discount'");
		target.discount_view = finder.castView(finder.findRequiredView(source, R.id.discount_view, "field 'discount_view'"), R.id.discount_view, "field 'discount_view'");
		view = finder.findRequiredView(source, R.id.balance_layout, "field 'balance_layout' and method 'goToCardBalance'");
		target.balance_layout = finder.castView(view, R.id.balance_layout, "field 'balance_layout'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					View v
					) {
				target.goToCardBalance(v
						);
			}
		});
		target.balance_view = finder.castView(finder.findRequiredView(source, R.id.balance_view, "field 'balance_view'"), R.id.balance_view, "field 'balance_view'");
		target.balance_money = finder.castView(finder.findRequiredView(source, R.id.balance_money, "field 'balance_money'"), R.id.balance_money, "field 'balance_money'");
		view = finder.findRequiredView(source, R.id.user_time_layout, "field 'user_time_layout' and method 'goToUseTime'");
		target.user_time_layout = finder.castView(view, R.id.user_time_layout, "field 'user_time_layout'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					View v
					) {
				target.goToUseTime(v
						);
			}
		});
		target.user_time_view = finder.castView(finder.findRequiredView(source, R.id.user_time_view, "field 'user_time_view'"), R.id.user_time_view, "field 'user_time_view'");
		target.user_time = finder.castView(finder.findRequiredView(source, R.id.user_time, "field 'user_time'"), R.id.user_time, "field 'user_time'");
		view = finder.findRequiredView(source, R.id.integration_layout, "field 'integration_layout' and method 'goToIntegation'");
		target.integration_layout = finder.castView(view, R.id.integration_layout, "field 'integration_layout'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					View v
					) {
				target.goToIntegation(v
						);
			}
		});
		target.integration_num = finder.castView(finder.findRequiredView(source, R.id.integration_num, "field 'integration_num'"), R.id.integration_num, "field 'integration_num'");
		target.integration_view = finder.castView(finder.findRequiredView(source, R.id.integration_view, "field 'integration_view'"), R.id.integration_view, "field 'integration_view'");
		view = finder.findRequiredView(source, R.id.coupon_layout, "field 'coupon_layout' and method 'goToCoupon'");
		target.coupon_layout = finder.castView(view, R.id.coupon_layout, "field 'coupon_layout'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					View v
					) {
				target.goToCoupon(v
						);
			}
		});
		target.coupon_num = finder.castView(finder.findRequiredView(source, R.id.coupon_num, "field 'coupon_num'"), R.id.coupon_num, "field 'coupon_num'");
		target.secondary_card_discount_layout = finder.castView(finder.findRequiredView(source, R.id.secondary_card_discount_layout, "field 'secondary_card_discount_layout'"), R.id.secondary_card_discount_layout, "field 'secondary_card_discount_layout'");
		// discount_view was already stored in its field above; this second lookup only adds the
		// listener that calls goToDiscountDetail.
		view = finder.findRequiredView(source, R.id.discount_view, "method 'goToDiscountDetail'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					View v
					) {
				target.goToDiscountDetail(v
						);
			}
		});
		target.secondary_card_discount = finder.castView(finder.findRequiredView(source, R.id.secondary_card_discount, "field 'secondary_card_discount'"), R.id.secondary_card_discount, "field 'secondary_card_discount'");
		target.vip_service_gv = finder.castView(finder.findRequiredView(source, R.id.vip_service_gv, "field 'vip_service_gv'"), R.id.vip_service_gv, "field 'vip_service_gv'");
		// Both action buttons are stored in fields and wired to their own handlers, buttonOneClick
		// and buttonTwoClick.
		view = finder.findRequiredView(source, R.id.button_one, "field 'button_one' and method 'buttonOneClick'");
		target.button_one = finder.castView(view, R.id.button_one, "field 'button_one'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					View v
					) {
				target.buttonOneClick(v
						);
			}
		});
		view = finder.findRequiredView(source, R.id.button_two, "field 'button_two' and method 'buttonTwoClick'");
		target.button_two = finder.castView(view, R.id.button_two, "field 'button_two'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					View v
					) {
				target.buttonTwoClick(v
						);
			}
		});
		// Lookups run in order, so a missing view stops bind with the earlier fields already set
		// and the later ones still unassigned.
		target.card_layout = finder.castView(finder.findRequiredView(source, R.id.card_layout, "field 'card_layout'"), R.id.card_layout, "field 'card_layout'");
		target.button_layout = finder.castView(finder.findRequiredView(source, R.id.button_layout, "field 'button_layout'"), R.id.button_layout, "field 'button_layout'");
	}

	/**
	 * Resets every field that bind filled to null, so the activity no longer refers to the views.
	 * The click listeners set in bind stay on their views.
	 */
	@Override
	public void unbind(final T target) {
		target.angel_layout = null;
		target.head_image = null;
		target.angel_name = null;
		target.member_ship_card = null;
		target.user_timer = null;
		target.discount_layout = null;
		target.discount = null;
		target.discount_view = null;
		target.balance_layout = null;
		target.balance_view = null;
		target.balance_money = null;
		target.user_time_layout = null;
		target.user_time_view = null;
		target.user_time = null;
		target.integration_layout = null;
		target.integration_num = null;
		target.integration_view = null;
		target.coupon_layout = null;
		target.coupon_num = null;
		target.secondary_card_discount_layout = null;
		target.secondary_card_discount = null;
		target.vip_service_gv = null;
		target.button_one = null;
		target.button_two = null;
		target.card_layout = null;
		target.button_layout = null;
	}
}
