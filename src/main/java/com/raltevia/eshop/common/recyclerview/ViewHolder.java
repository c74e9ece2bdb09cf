/*
 * RecyclerView holder that looks up child views of its row by id once and caches them, with
 * chainable setters for text, visibility and click listeners. A second constructor also runs
 * ButterKnife binding for subclasses that declare annotated fields.
 */
package com.raltevia.eshop.common.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * 通用 ViewHolder：按 id 缓存子控件
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Keyed by view id. A lookup that found nothing stores null, so that id is searched again next
     * time.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    protected Context mContext;
    /** 当前绑定的位置，由 updatePosition 设置 */
    protected int mPosition;

    public ViewHolder(View itemView) {
        super(itemView);
        mConvertView = itemView;
        // The context comes from the row view unless the three-argument constructor replaces it.
        mContext = itemView.getContext();
    }

    /**
     * 子类用 @Bind 声明控件时使用
     */
    public ViewHolder(View itemView, Context context, ViewGroup parent) {
        this(itemView);
        mContext = context;
        // Fills the subclass's annotated fields from itemView.
        ButterKnife.bind(this, itemView);
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type throws ClassCastException at
        // the caller's assignment.
        return (T) view;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setVisible(int viewId, boolean visible) {
        // Hidden views use GONE, so they also give up their layout space.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder setOnClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }

    public void updatePosition(int position) {
        // Stored only for subclasses; nothing in this class updates it on rebind.
        mPosition = position;
    }
}
