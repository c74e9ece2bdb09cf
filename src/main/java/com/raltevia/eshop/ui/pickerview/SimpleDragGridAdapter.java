/*
 * Adds drag state to the library adapter. One position is marked as being dragged and drawn half
 * transparent. reorderItems moves an item inside mList and moves that mark with the item. Both
 * changes refresh the whole list.
 */
package com.raltevia.eshop.ui.pickerview;

import android.content.Context;

import com.raltevia.library.common.adapter.SimpleViewHolderAdapter;

/**
 * DragGridView 用的适配器：长按拖动时交换数据的位置，正在拖动的条目半透明显示
 */
public abstract class SimpleDragGridAdapter<T> extends SimpleViewHolderAdapter<T> {

    /**
     * -1 means no item is being dragged.
     */
    private int mDragPosition = -1;

    public SimpleDragGridAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        // Binding here only sets the alpha; an override that does not call super loses the
        // dimming.
        holder.getConvertView().setAlpha(position == mDragPosition ? 0.5f : 1f);
    }

    /**
     * 开始（position >= 0）或结束（-1）拖动
     */
    public void setDragPosition(int position) {
        mDragPosition = position;
        notifyDataSetChanged();
    }

    /**
     * 把 from 位置的条目移到 to 位置
     */
    public void reorderItems(int from, int to) {
        // Equal or out-of-range positions are ignored.
        if (from == to || from < 0 || to < 0 || from >= mList.size() || to >= mList.size()) return;
        // Moving 0 to 2 turns [A, B, C, D] into [B, C, A, D].
        T item = mList.remove(from);
        mList.add(to, item);
        if (mDragPosition == from) {
            mDragPosition = to;
        }
        notifyDataSetChanged();
    }
}
