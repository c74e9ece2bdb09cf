/*
 * Adapter base for lists with several row layouts. A subclass maps items to view types through
 * getItemViewType and each type to a layout through getItemViewResourceByType. Row creation
 * inflates that layout and wires the same item click as the base class.
 */
package com.raltevia.eshop.common.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.raltevia.eshop.common.recyclerview.ViewHolder;

/**
 * 支持多种条目布局的适配器：子类重写 getItemViewType 和 getItemViewResourceByType
 * 即可按类型使用不同布局
 */
public abstract class MoreRecyclerAdapter<T, VH extends ViewHolder> extends BaseRecyclerAdapter<T, VH> {

    public MoreRecyclerAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    /**
     * 条目类型对应的布局，默认为构造时的布局
     */
    protected int getItemViewResourceByType(int viewType) {
        return mLayoutId;
    }

    @Override
    public ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // Any type not handled by an override falls back to the constructor's layout.
        View view = mInflater.inflate(getItemViewResourceByType(viewType), parent, false);
        ViewHolder holder = new ViewHolder(view);
        setListener(parent, holder, viewType);
        return holder;
    }
}
