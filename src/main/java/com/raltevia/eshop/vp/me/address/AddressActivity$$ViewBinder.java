/*
 * Binds the add_address row of the address list screen to the activity: it finds the view, stores
 * it in the target's field and sends debounced clicks to gotoAddAddressActivity, while unbind
 * drops the field reference.
 */
package com.raltevia.eshop.vp.me.address;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;

public class AddressActivity$$ViewBinder<T extends AddressActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.add_address, "field 'add_address' and method 'gotoAddAddressActivity'");
        target.add_address = finder.castView(view, R.id.add_address, "field 'add_address'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoAddAddressActivity(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls the field so the target no longer holds the view after unbinding.
        target.add_address = null;
    }
}
