/*
 * Supplies a FlowLayout with items and one view per item through the abstract getView. It calls a
 * single package-level listener from setDatas and notifyDataChanged.
 */
package com.raltevia.eshop.ui.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * TagFlowLayout 的数据适配器
 */
public abstract class TagAdapter<T> {

    private List<T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(List<T> datas) {
        // A null list is swapped for an empty one, so getCount returns 0 instead of throwing.
        mTagDatas = datas != null ? datas : new ArrayList<T>();
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /**
     * Returns the held list itself; editing it does not notify the listener, so call
     * notifyDataChanged afterwards.
     */
    public List<T> getDatas() {
        return mTagDatas;
    }

    public void setDatas(List<T> datas) {
        mTagDatas = datas != null ? datas : new ArrayList<T>();
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
