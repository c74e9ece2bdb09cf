/*
 * Inflates a bordered text option that draws red when checked and gray when not. A separate
 * disabled look overrides both states while disabled. All three constructors funnel into InitView,
 * so the inner layout and text view exist before any setter runs.
 */
package com.raltevia.eshop.vp.makeorder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.library.base.app.Pub;

public class RedEnableLayout extends LinearLayout{
    private LinearLayout layout;
    private TextView textV;
    /**
     * Kept apart from the enabled state so the checked state survives a disable/enable cycle.
     */
    boolean isCheck;
    /**
     * Holds the last value passed to setText; getText returns this rather than reading the
     * TextView.
     */
    String text;

    public RedEnableLayout(Context context) {
        this(context, null);
    }

    public RedEnableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedEnableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        InitView(context);
    }

    private void InitView(Context context) {
        View.inflate(context, R.layout.stw_red_enable_layout,this);
        layout = (LinearLayout) findViewById(R.id.stw_red_enable_layout_layout);
        textV = (TextView) findViewById(R.id.stw_red_enable_layout_text);
    }

    public String getText() {
        return text;
    }

    /**
     * Disabling leaves isCheck untouched; re-enabling replays setCheck(isCheck), so a checked
     * option goes disabled-gray and then back to red.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
           setCheck(isCheck);
        }else{

            textV.setTextColor(Pub.getColor(getContext(),R.color.gray3));
            layout.setBackgroundResource(R.drawable.bg_border_stroke);
        }
    }

    public void setText(String text) {
        textV.setText(text);
        this.text = text;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Styling is applied even while disabled, so calling this on a disabled view replaces the
     * disabled border with the checked or unchecked one.
     */
    public void setCheck(boolean check) {
        isCheck = check;
        if (isCheck) {
            layout.setBackgroundResource(R.drawable.border_red);
            textV.setTextColor(Pub.getColor(getContext(),R.color.stw_main));
        }else{

            layout.setBackgroundResource(R.drawable.border);
            textV.setTextColor(Pub.getColor(getContext(),R.color.gray3));
        }
    }
}
