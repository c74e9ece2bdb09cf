/*
 * Builds a bottom tab in code: an icon above a label, filling the frame, plus a red pill badge
 * near the top centre for an unread count. The icon drawable and label text come from the standard
 * src and text attributes on the XML tag. setCurrentFocus drives the look: it sets the view's
 * selected state, so a selector icon can switch, and it recolours the label. setUnread shows or
 * hides the badge.
 */
package com.raltevia.eshop.ui.stw;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltevia.eshop.ui.JHTextView;

/**
 * 首页底部的一个标签：图标 + 文字 + 未读数角标。
 * 图标和文字取布局里的 android:src（可用 state_selected 的 selector）和 android:text。
 */
public class TabIndicator extends FrameLayout {

    private ImageView mIcon;
    private TextView mLabel;
    private TextView mUnread;

    public TabIndicator(Context context) {
        this(context, null);
    }

    public TabIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sizes below are in dp and are multiplied by density to get pixels; for example, the 24dp
        // icon is 72px at density 3.
        float density = getResources().getDisplayMetrics().density;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        mIcon = new ImageView(context);
        int iconSize = (int) (24 * density);
        content.addView(mIcon, new LinearLayout.LayoutParams(iconSize, iconSize));

        mLabel = new TextView(context);
        mLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mLabel.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) (2 * density);
        content.addView(mLabel, lp);

        mUnread = new TextView(context);
        mUnread.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        mUnread.setTextColor(Color.WHITE);
        mUnread.setGravity(Gravity.CENTER);
        mUnread.setMinWidth((int) (16 * density));
        mUnread.setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        // The corner radius is half of the badge's 16dp height, which rounds the ends. The 16dp
        // minimum width keeps a single digit round.
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(JHTextView.FONT_COLOR_RED);
        badge.setCornerRadius(8 * density);
        mUnread.setBackground(badge);
        mUnread.setVisibility(GONE);
        // The badge starts at the top centre and is shifted 20dp right by the left margin, toward
        // the icon's right side.
        LayoutParams badgeLp = new LayoutParams(LayoutParams.WRAP_CONTENT, (int) (16 * density), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        badgeLp.leftMargin = (int) (20 * density);
        badgeLp.topMargin = (int) (2 * density);
        addView(mUnread, badgeLp);

        if (attrs != null) {
            // Each attribute is read through its own TypedArray, which is recycled right after
            // use.
            TypedArray src = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src});
            Drawable icon = src.getDrawable(0);
            src.recycle();
            TypedArray text = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence label = text.getText(0);
            text.recycle();
            // A missing attribute leaves the icon or the label empty.
            if (icon != null) mIcon.setImageDrawable(icon);
            if (label != null) mLabel.setText(label);
        }
        // Every tab starts unselected, which also gives the label its normal colour.
        setCurrentFocus(false);
    }

    /**
     * 选中时图标取 selected 状态，文字变红
     */
    public void setCurrentFocus(boolean focus) {
        // setSelected passes the state down to the child views, so a state_selected selector on
        // the icon picks its drawable.
        setSelected(focus);
        mLabel.setTextColor(focus ? JHTextView.FONT_COLOR_RED : JHTextView.FONT_COLOR_BLACK2);
    }

    /**
     * 未读数，0 及以下不显示，超过 99 显示 99+
     */
    public void setUnread(int count) {
        // Zero or a negative count hides the badge; 5 shows "5" and 150 shows "99+".
        if (count <= 0) {
            mUnread.setVisibility(GONE);
        } else {
            mUnread.setText(count > 99 ? "99+" : String.valueOf(count));
            mUnread.setVisibility(VISIBLE);
        }
    }
}
