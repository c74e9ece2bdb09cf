/*
 * Routes taps on the fragment's save_material view to its onClick method through a debouncing
 * click listener; unbind has nothing to release.
 */
package com.raltevia.eshop.vp.productdetail.material;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;

public class ProxyProductSourceFragment$$ViewBinder<T extends ProxyProductSourceFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        ((View) finder.findRequiredView(source, R.id.save_material, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
