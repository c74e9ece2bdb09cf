/*
 * Binds the address map screen: it stores the required mapview in the target and wires debounced
 * clicks on two views, the last-page view to goToAddAddressActivity and the over view to
 * goToProduct.
 */
package com.raltevia.eshop.vp.me.address;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps2d.MapView;
import com.raltevia.eshop.R;

public class ShowAddressActivity$$ViewBinder<T extends ShowAddressActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mapview, "field 'mapview'");
        target.mapview = finder.castView(view, R.id.mapview, "field 'mapview'");
        // The local view is reused for each lookup. Only mapview is kept on the target, and the
        // two button views are reachable only through their listeners.
        view = finder.findRequiredView(source, R.id.activity_show_address_last_page, "method 'goToAddAddressActivity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToAddAddressActivity(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_show_address_over, "method 'goToProduct'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToProduct(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mapview = null;
    }
}
