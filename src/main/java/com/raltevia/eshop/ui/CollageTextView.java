/*
 * Shows text with its first character in red and the rest in gray1 when branding is on, or as
 * plain text when it is off. The constructor reads the branded attribute, true by default, and
 * restyles any text set in the layout. The overload that takes a string does the same for new
 * text.
 */
package com.raltevia.eshop.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.raltevia.eshop.R;

public class CollageTextView extends AppCompatTextView {
    public CollageTextView(Context context) {
        this(context, null);
    }

    public CollageTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CollageTextView);
        boolean branded = a.getBoolean(0, true);
        a.recycle();
        setBrandText(branded);
    }

    public void setBrandText(boolean branded) {
        if (branded) {
            // Text of zero or one character is left as it is, along with any spans it already has.
            if (getText().length() <= 1)
                return;
            SpannableString msp = new SpannableString(getText().toString());
            msp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.red)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // For example, with Hello the H is red and ello is gray. Both spans are end-exclusive.
            msp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.gray1)), 1, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(msp);
        } else {
            // Setting the plain string drops any color spans applied earlier.
            setText(getText().toString());
        }
    }

    public void setBrandText(boolean branded, String text) {
        if (branded) {
            // With branding on, null or one-character text returns without calling setText, so the
            // view keeps showing its previous text.
            if (text == null || text.length() <= 1)
                return;
            SpannableString msp = new SpannableString(text);
            msp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.red)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            msp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.gray1)), 1, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(msp);
        } else {
            setText(text);
        }
    }
}
