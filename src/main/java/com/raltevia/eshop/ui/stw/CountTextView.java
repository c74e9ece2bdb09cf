/*
 * Shows a quantity with an "x" prefix, so "2" appears as "x2", and shows nothing for null or empty
 * text.
 */
package com.raltevia.eshop.ui.stw;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 商品数量，显示为 "x2"
 */
public class CountTextView extends AppCompatTextView {

    public CountTextView(Context context) {
        super(context);
    }

    public CountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRMBCount(String count) {
        // Any non-empty string gets the prefix as it is; it is not checked to be a number.
        setText(TextUtils.isEmpty(count) ? "" : "x" + count);
    }
}
