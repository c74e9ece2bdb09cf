/*
 * Shows three counts side by side, each above a fixed label, in equal-width columns. A tap on a
 * column opens the group-buy manager screen for that column. The columns are built once in the
 * constructor from NAMES, and refreshCount fills the count views in the same order.
 */
package com.raltevia.eshop.ui.stw;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltevia.eshop.ui.JHTextView;
import com.raltevia.eshop.vp.microshop.collage.CollageManagerActivity;

/**
 * 拼团数量：未开始、拼团中、拼团成功，点击进入拼团管理的对应页
 */
public class StwTabCountView extends LinearLayout {

    /**
     * This order sets the column order, the type passed on a tap, and the argument order of
     * refreshCount.
     */
    private static final String[] NAMES = {"未开始", "拼团中", "拼团成功"};

    private final TextView[] mCounts = new TextView[NAMES.length];

    public StwTabCountView(Context context) {
        this(context, null);
    }

    public StwTabCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < NAMES.length; i++) {
            // type is 1-based: the first column passes 1 and the third passes 3.
            final int type = i + 1;
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, pad, 0, pad);

            TextView count = new TextView(context);
            count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            count.setTextColor(JHTextView.FONT_COLOR_RED);
            // Shows "0" until refreshCount is called.
            count.setText("0");
            item.addView(count, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            TextView name = new TextView(context);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            name.setTextColor(JHTextView.FONT_COLOR_BLACK2);
            name.setText(NAMES[i]);
            item.addView(name, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CollageManagerActivity.show(getContext(), type);
                }
            });
            // Width 0 with weight 1 splits the row into equal columns.
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            mCounts[i] = count;
        }
    }

    public void refreshCount(String waitStart, String started, String success) {
        // Argument order matches NAMES: not started, in progress, succeeded.
        String[] values = {waitStart, started, success};
        for (int i = 0; i < mCounts.length; i++) {
            // Null or empty values show "0".
            mCounts[i].setText(TextUtils.isEmpty(values[i]) ? "0" : values[i]);
        }
    }
}
