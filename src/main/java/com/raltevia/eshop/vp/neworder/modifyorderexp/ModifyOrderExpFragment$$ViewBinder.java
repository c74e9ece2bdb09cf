/*
 * Connects the fragment's layout to its fields and click handlers. Each required view is looked up
 * by id, cast and stored in the fragment, and clicks go through debouncing listeners to the
 * fragment's methods. unbind clears the stored views once the layout is released.
 */
package com.raltevia.eshop.vp.neworder.modifyorderexp;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;

public class ModifyOrderExpFragment$$ViewBinder<T extends ModifyOrderExpFragment> implements ButterKnife.ViewBinder<T>
{

    @Override public void bind( final ButterKnife.Finder finder, final T target, Object source )
    {
        View view;
        // The description string appears in Butter Knife's error if the id is absent from the
        // layout, because required lookups fail rather than return null.
        view = (View) finder.findRequiredView(source, R.id.express_company, "field 'express_company' and method 'expressCompany'");
        target.express_company = finder.castView(view, R.id.express_company, "field 'express_company'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick( View p0 )
            {
                target.expressCompany(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.express_no, "field 'express_no' and method 'expressNo'");
        target.express_no = finder.castView(view, R.id.express_no, "field 'express_no'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick( View p0 )
            {
                target.expressNo(p0);
            }
        });
        target.expNoRecycleView = finder.castView((View) finder.findRequiredView(source, R.id.exp_no_recycle_view, "field 'expNoRecycleView'"), R.id.exp_no_recycle_view, "field 'expNoRecycleView'");
        // The deliver button gets only a click handler and no field, so unbind has nothing to
        // clear for it.
        view = (View) finder.findRequiredView(source, R.id.deliver_goods, "method 'modifyOrderExp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick( View p0 )
            {
                target.modifyOrderExp(p0);
            }
        });
    }

    @Override public void unbind( T target )
    {
        target.express_company = null;
        target.express_no = null;
        target.expNoRecycleView = null;
    }
}
