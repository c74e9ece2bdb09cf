/*
 * Wires PayIdentityVerifyFragment's two EditText fields to their views in the layout and routes
 * commit-button clicks to the fragment's onClick; unbind drops the field references.
 */
package com.raltevia.eshop.vp.common.pay;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;

public class PayIdentityVerifyFragment$$ViewBinder<T extends PayIdentityVerifyFragment> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source)
    {

        // findRequiredView throws with the given description if the id is absent from the layout,
        // so the layout must contain both fields and the button.
        target.etIdentityName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_identity_name,
                "field 'etIdentityName'"), R.id.et_identity_name, "field 'etIdentityName'");
        target.etIdentityCode = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_identity_code,
                "field 'etIdentityCode'"), R.id.et_identity_code, "field 'etIdentityCode'");
        ((View) finder.findRequiredView(source, R.id.btn_commit, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener()
        {
            // DebouncingOnClickListener ignores further clicks until the current one has been
            // handled, so a quick double tap calls onClick once.
            @Override
            public void doClick(final View view)
            {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(final T target)
    {
        // After unbind the fields are null, so the fragment must not touch them once its view is
        // gone.
        target.etIdentityName = null;
        target.etIdentityCode = null;
    }
}
