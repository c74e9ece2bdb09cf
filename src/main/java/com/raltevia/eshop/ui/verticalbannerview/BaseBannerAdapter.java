/*
 * Holds the list a vertical banner shows and tells a single registered listener when setData
 * replaces it. Subclasses create the item views and bind an item to a view.
 */
package com.raltevia.eshop.ui.verticalbannerview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * VerticalBannerView 的数据适配器
 */
public abstract class BaseBannerAdapter<T> {

    private List<T> mDatas;
    private OnDataChangedListener mOnDataChangedListener;

    public BaseBannerAdapter(List<T> datas) {
        // A null list becomes an empty one, so getCount never works on null.
        mDatas = datas != null ? datas : new ArrayList<T>();
    }

    public void setData(List<T> datas) {
        mDatas = datas != null ? datas : new ArrayList<T>();
        if (mOnDataChangedListener != null) {
            // Only one listener is kept; VerticalBannerView registers itself here in setAdapter.
            mOnDataChangedListener.onChanged();
        }
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    int getCount() {
        return mDatas.size();
    }

    T getItem(int position) {
        return mDatas.get(position);
    }

    /**
     * 创建一个条目的控件
     */
    public abstract View getView(VerticalBannerView parent);

    /**
     * 把数据填进条目控件
     */
    public abstract void setItem(View view, T data);

    interface OnDataChangedListener {
        void onChanged();
    }
}
