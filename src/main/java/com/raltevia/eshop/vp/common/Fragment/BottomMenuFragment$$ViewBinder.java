/*
 * Connects BottomMenuFragment's three view fields to their views by id when bind runs: the root
 * layout, the container that menu rows are added to, and the cancel text. findRequiredView fails
 * when an id is missing from the layout. Unbind sets all three fields back to null, so the
 * fragment stops holding the views.
 */
package com.raltevia.eshop.vp.common.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltevia.eshop.R;

public class BottomMenuFragment$$ViewBinder<T extends com.raltevia.eshop.vp.common.Fragment.BottomMenuFragment> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
        target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
        
        view = (View) finder.findRequiredView(source, R.id.ll_menu_container, "field 'llMenuContainer'");
        target.llMenuContainer = finder.castView(view, R.id.ll_menu_container, "field 'llMenuContainer'");
        
        view = (View) finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
        target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    }

    public void unbind(T target) {
        target.ll_root = null;
        target.llMenuContainer = null;
        target.tvCancel = null;
    }
}
