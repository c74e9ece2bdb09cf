/*
 * Grid adapter for menu items that keeps MenuWithResAdapter's behaviour and inflates
 * me_main_gridview_item for every view type. It stays abstract, so subclasses provide whatever
 * else the base requires.
 */
package com.raltevia.eshop.vp.me;

import android.content.Context;
import android.view.ViewGroup;

import com.raltevia.eshop.R;
import com.raltevia.library.common.adapter.MenuWithResAdapter;

public abstract class MeMainGridViewAdapter extends MenuWithResAdapter {
    public MeMainGridViewAdapter(Context cxt) {
        super(cxt);
    }

    @Override
    public int getItemLayoutRes(ViewGroup parent, int viewType) {
        return R.layout.me_main_gridview_item;
    }
}
