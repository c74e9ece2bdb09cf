/*
 * Binds and releases the three TextView fields of ExpTrackingFragment. bind looks up each id as a
 * required view and casts it into its field, and the quoted field name is used in the error text
 * if the view is missing. Note that exp_name comes from the id exp. unbind sets the same fields
 * back to null.
 */
package com.raltevia.eshop.vp.business.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltevia.eshop.R;

public class ExpTrackingFragment$$ViewBinder<T extends ExpTrackingFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.exp_no, "field \'exp_no\'");
        target.exp_no = finder.castView(view, R.id.exp_no, "field \'exp_no\'");

        view = finder.findRequiredView(source, R.id.exp, "field \'exp_name\'");
        target.exp_name = finder.castView(view, R.id.exp, "field \'exp_name\'");

        view = finder.findRequiredView(source, R.id.exp_phone, "field \'exp_phone\'");
        target.exp_phone = finder.castView(view, R.id.exp_phone, "field \'exp_phone\'");
    }

    @Override
    public void unbind(T target) {

        target.exp_no = null;
        target.exp_name = null;
        target.exp_phone = null;

    }
}
