/*
 * A TextView that shows a value followed by the month character 月.
 */
package com.raltevia.eshop.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MonthTextView extends TextView {
    public MonthTextView(Context context) {
        super(context);
    }

    public MonthTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MonthTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMonthText(CharSequence text){
        // String concatenation turns a null text into null月; 5 shows 5月.
        setText(text+"月");
    }
}
