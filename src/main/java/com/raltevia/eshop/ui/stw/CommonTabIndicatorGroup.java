/*
 * Creates one equal-width CommonTabIndicator for each adapter entry, with text and note from the
 * adapter, and keeps one tab selected. setAdapter rebuilds everything and selects the first tab
 * without calling onItemSelected. Later selections, from taps or setCurrentItem, update the focus
 * of every tab and then notify the adapter.
 */
package com.raltevia.eshop.ui.stw;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 一排平分宽度的页签（排序方式等），由 SimpleAdapter 提供个数和文字
 */
public class CommonTabIndicatorGroup extends LinearLayout {

    private SimpleAdapter mAdapter;
    private final List<CommonTabIndicator> mTabs = new ArrayList<>();
    /**
     * -1 while there are no tabs.
     */
    private int mCurrentItem = -1;

    public CommonTabIndicatorGroup(Context context) {
        this(context, null);
    }

    public CommonTabIndicatorGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setAdapter(SimpleAdapter adapter) {
        mAdapter = adapter;
        removeAllViews();
        mTabs.clear();
        mCurrentItem = -1;
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int index = i;
            CommonTabIndicator tab = new CommonTabIndicator(getContext());
            tab.setTabTip(adapter.getTabTip(i));
            tab.setCommentTip(adapter.getCommentTip(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(index);
                }
            });
            // Width 0 with weight 1 gives each tab an equal share of the row.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            mTabs.add(tab);
        }
        if (!mTabs.isEmpty()) {
            // The first tab is selected directly, bypassing setCurrentItem, so the adapter gets no
            // onItemSelected call for it.
            mCurrentItem = 0;
            mTabs.get(0).setCurrentFocus(true);
        }
    }

    /**
     * 选中第 index 个页签；选中项改变时通知 adapter
     */
    public void setCurrentItem(int index) {
        // Out-of-range indexes and taps on the tab already selected do nothing, so onItemSelected
        // fires only on a real change.
        if (index < 0 || index >= mTabs.size() || index == mCurrentItem) return;
        mCurrentItem = index;
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).setCurrentFocus(i == index);
        }
        if (mAdapter != null) mAdapter.onItemSelected(index);
    }

    public static abstract class SimpleAdapter {
        public abstract int getCount();

        public abstract String getTabTip(int position);

        public abstract String getCommentTip(int position);

        public abstract void onItemSelected(int position);
    }
}
