/*
 * ViewHolder that also carries a page object of type V, set by whoever binds it, plus a price
 * setter for StwTextView children.
 */
package com.raltevia.eshop.common.recyclerview;

import android.view.View;

import com.raltevia.eshop.ui.stw.StwTextView;

/**
 * 带页面代理的 ViewHolder：条目的点击交给 mvpView 处理
 */
public class ViewHolderWithDelegate<V> extends ViewHolder {

    private V mvpView;

    public ViewHolderWithDelegate(View itemView) {
        super(itemView);
    }

    public V getMvpView() {
        return mvpView;
    }

    public void setMvpView(V mvpView) {
        this.mvpView = mvpView;
    }

    /**
     * 价格文字（带 ¥）
     */
    public ViewHolderWithDelegate<V> setRMBText(int viewId, String price) {
        // The view at viewId must be a StwTextView, or this assignment throws ClassCastException.
        StwTextView tv = getView(viewId);
        tv.setRMBText(price);
        return this;
    }
}
