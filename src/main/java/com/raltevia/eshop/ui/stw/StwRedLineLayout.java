/*
 * Shows a text over a red underline and toggles it between checked and unchecked. The view's
 * selected state decides everything: setCheck sets it first, and showText reads it to pick the
 * focus or unfocus text. This lets setFocusText be called before or after setCheck. The
 * two-argument setCheck can hide the underline even when checked.
 */
package com.raltevia.eshop.ui.stw;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltevia.eshop.ui.JHTextView;

/**
 * 文字 + 红色下划线：选中时文字变红、显示下划线（标签、关注按钮用）
 */
public class StwRedLineLayout extends LinearLayout {

    private TextView mText;
    private View mLine;
    private String mFocusText;
    private String mUnFocusText;

    public StwRedLineLayout(Context context) {
        this(context, null);
    }

    public StwRedLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        mText = new TextView(context);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mText.setGravity(Gravity.CENTER);
        mText.setSingleLine(true);
        int pad = (int) (8 * density);
        mText.setPadding(pad, pad, pad, pad);
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mLine = new View(context);
        mLine.setBackgroundColor(JHTextView.FONT_COLOR_RED);
        // The underline spans the full width of the layout and is 2dp tall.
        addView(mLine, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (2 * density)));

        // Starts unchecked; both texts are still null here, so no text is set yet.
        setCheck(false);
    }

    /**
     * 选中和未选中时显示的文字
     */
    public void setFocusText(String focusText, String unFocusText) {
        mFocusText = focusText;
        mUnFocusText = unFocusText;
        showText();
    }

    public void setCheck(boolean check) {
        setCheck(check, true);
    }

    /**
     * @param check    是否选中
     * @param showLine 选中时是否显示下划线
     */
    public void setCheck(boolean check, boolean showLine) {
        // Has to come before showText, which reads isSelected to choose the text.
        setSelected(check);
        showText();
        mText.setTextColor(check ? JHTextView.FONT_COLOR_RED : JHTextView.FONT_COLOR_BLACK);
        // INVISIBLE keeps the underline's height, so the layout size does not change with the
        // check state.
        mLine.setVisibility(check && showLine ? VISIBLE : INVISIBLE);
    }

    private void showText() {
        String text = isSelected() ? mFocusText : mUnFocusText;
        // A null text for the current state leaves the text already shown.
        if (text != null) mText.setText(text);
    }
}
