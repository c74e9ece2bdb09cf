/*
 * Wires the add-card fragment's layout to its fields and click handlers. bind looks up each
 * required view by id in the given source and casts it into the matching target field. It attaches
 * debounced listeners that forward taps to the target's methods. unbind nulls the six view fields,
 * while the listeners stay on the views themselves. Any id missing from the layout makes
 * findRequiredView fail during bind.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.receivecard;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;

public class AddMembershipCardFragment$$ViewBinder<T extends com.raltevia.eshop.vp.marketingtools.membershipcard.receivecard.AddMembershipCardFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.card_view = finder.castView((View) finder.findRequiredView(source, R.id.card_view, "field 'card_view'"), R.id.card_view, "field 'card_view'");
        target.name = finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
        target.telephone = finder.castView((View) finder.findRequiredView(source, R.id.telephone, "field 'telephone'"), R.id.telephone, "field 'telephone'");
        View view;
        // The birthday view is both a field and a click target, so it is looked up once and that
        // one reference is both cast and given the listener.
        view = (View) finder.findRequiredView(source, R.id.birthday, "field 'birthday' and method 'selectBirthdy'");
        target.birthday = finder.castView(view, R.id.birthday, "field 'birthday'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                    // Hands the tapped view to the fragment, which opens the date picker preset
                    // from the field's current text.
                    target.selectBirthdy(clicked);
            }
        });
        target.man_image = finder.castView((View) finder.findRequiredView(source, R.id.man_image, "field 'man_image'"), R.id.man_image, "field 'man_image'");
        target.women_image = finder.castView((View) finder.findRequiredView(source, R.id.women_image, "field 'women_image'"), R.id.women_image, "field 'women_image'");
        // man_layout and women_layout are only click targets with no field, so unbind has nothing
        // to clear for them; their handlers change the separate man_image and women_image fields.
        view = (View) finder.findRequiredView(source, R.id.man_layout, "method 'setlectMan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                    target.setlectMan(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.women_layout, "method 'selectWoman'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                    target.selectWoman(clicked);
            }
        });
        // A tap on save passes this debouncing listener and then the fragment's own
        // fast-double-click check before anything is sent.
        view = (View) finder.findRequiredView(source, R.id.save, "method 'saveMessage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                    target.saveMessage(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the six fields set in bind are cleared; the click listeners set on the views are
        // left in place.
        target.card_view = null;
        target.name = null;
        target.telephone = null;
        target.birthday = null;
        target.man_image = null;
        target.women_image = null;
    }
}
