/*
 * Subclasses ListView only to forward the three standard constructors; it adds no behavior of its
 * own.
 */
package com.raltevia.eshop.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 搜索结果列表
 */
public class EndlessListView extends ListView {

    public EndlessListView(Context context) {
        super(context);
    }

    public EndlessListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EndlessListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
