/*
 * Fragment that shows the shopping roll layout and, when its close view is tapped, calls the
 * inherited OnLeftMenuClick.
 */
package com.raltevia.eshop.vp.productdetail.shopping.roll;

import android.view.View;

import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragment;

public class ShoppingRollFragment extends StwMvpFragment {

    @OnClick(R.id.close)
    void onClick(View view) {
        OnLeftMenuClick();
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_shopping_roll;
    }
}
