/*
 * A support TabLayout that adds nothing but starting in scrollable mode; tabs and ViewPager
 * binding are inherited.
 */
package com.raltevia.eshop.ui.tablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * 顶部页签栏，跟随 ViewPager（setupWithViewPager）。
 * 页签类型 XTabLayout.Tab 即继承来的 TabLayout.Tab（select、setCustomView、getText ...）。
 */
public class XTabLayout extends TabLayout {

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor chains here, so the scroll mode is set whichever one inflation uses.
     */
    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 频道数量不定，页签可以左右滚动
        setTabMode(MODE_SCROLLABLE);
    }
}
