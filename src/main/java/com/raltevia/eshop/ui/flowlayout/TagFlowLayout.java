/*
 * Builds one child view per TagAdapter item and rebuilds every child whenever the adapter reports
 * a change. setAdapter registers this layout as the adapter's data listener and then calls
 * changeAdapter. changeAdapter clears the children, asks the adapter for each item's view, and
 * gives each view a click handler that passes its position to the current OnTagClickListener. The
 * listener is read at click time, so it may be set before or after the adapter.
 */
package com.raltevia.eshop.ui.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 由 TagAdapter 填充标签的流式布局，点击标签回调 OnTagClickListener
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        if (adapter != null) {
            adapter.setOnDataChangedListener(this);
        }
        // Runs even when the adapter is null, so setAdapter(null) removes all tags.
        changeAdapter();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        if (mTagAdapter == null) return;
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            // A final copy of the index is needed because the anonymous click handler captures it.
            final int position = i;
            // The adapter gets this layout as the parent, plus the position and its item, and must
            // return a new view for each call.
            final View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
    }

    public interface OnTagClickListener {
        /**
         * The click handler below ignores the returned boolean.
         */
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
