/*
 * Reshapes the tabs of a support TabLayout by reaching into its private fields with reflection.
 * reflexTextViewSize writes a float into the field mTabTextSize. reflex strips each tab's padding,
 * sizes the tab to its text and gives it 10dp side margins. setIndicator spreads the tabs evenly
 * with weight 1 and margins given in dip. All three depend on the field names of the TabLayout in
 * use, and a missing field ends the method after its stack trace is printed.
 */
package com.raltevia.eshop;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltevia.library.tools.ui.DensityUtils;

import java.lang.reflect.Field;

public class TabLayoutUtils {
    /**
     * 当前使用的反射方式
     *
     * @param tabLayout
     */
    public static void reflexTextViewSize(TabLayout tabLayout, float spValue) {

        // invalidate asks only for a redraw, not a new layout pass, after spValue is written into
        // the field as given.
        try {
            // 1、拿到mTabTextSize
            Field reflexTextView = tabLayout.getClass().getDeclaredField("mTabTextSize");
            // 2、允许访问私有字段
            reflexTextView.setAccessible(true);
            // 3、通过反射设置值
            reflexTextView.set(tabLayout, spValue);
            // 下面代码一定要重新绘制布局
            tabLayout.invalidate();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 反射修改TextView的长度
     *
     * @param tabLayout
     */
    public static void reflex(final TabLayout tabLayout) {
        // Assumes child 0 of the TabLayout is the LinearLayout strip that holds one view per tab.
        try {
            // 拿到Tablayout的slidingTabIndicator属性 相当于布线文件的 LinearLayout
            LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
            int dp10 = DensityUtils.dp2px(tabLayout.getContext(), 10.0F);
            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                View tabView = mTabStrip.getChildAt(i);
                // getDeclaredField looks only at the tab view's own class, so a tab view without
                // its own mTextView field throws and stops the loop at that tab.
                Field textViewReflex = tabView.getClass().getDeclaredField("mTextView");
                // 执行自定义TabView中的私有内部类 TextView
                textViewReflex.setAccessible(true);
                TextView mTextView = (TextView) textViewReflex.get(tabView);
                //这里和源码不同——清除padding使其可以更好的适配小屏幕
                tabView.setPadding(0, 0, 0, 0);
                // 拿到字体的宽度
                int width = mTextView.getWidth();
                // Width is 0 before the first layout; measure(0, 0) passes UNSPECIFIED specs, so
                // the TextView reports the width its text wants.
                if (width == 0) {
                    mTextView.measure(0, 0);
                    // 0的情况根据测量情况取宽
                    width = mTextView.getMeasuredWidth();
                }
                // The tab's width becomes the text width, with dp10 from DensityUtils.dp2px on
                // each side.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                // 设置字体所占宽度
                params.width = width;
                params.leftMargin = dp10;
                params.rightMargin = dp10;
                tabView.setLayoutParams(params);
                tabView.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 反射修改TextView的长度
     *
     * @param context
     * @param tabs
     * @param leftDip  左边距
     * @param rightDip 右边距
     */
    public static void setIndicator(Context context, TabLayout tabs, double leftDip, double rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // Reads the strip from the private mTabStrip field; if the TabLayout class has no such
            // field, nothing is changed.
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }

        tabStrip.setAccessible(true);
        LinearLayout ll_tab = null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Dip values are scaled by screen density and truncated, e.g. leftDip 5 at density 2.75
        // gives 13.75, stored as 13 px.
        int left = (int) (getDisplayMetrics(context).density * leftDip);
        int right = (int) (getDisplayMetrics(context).density * rightDip);

        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            //清空Android L上更改内边距的障碍
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 shares the strip's width evenly among the tabs, with the
            // margins taken out of each share.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * Casts the context to Activity, so setIndicator needs an Activity context.
     */
    private static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric;
    }
}
