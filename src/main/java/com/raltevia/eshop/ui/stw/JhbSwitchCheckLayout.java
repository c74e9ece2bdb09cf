/*
 * Adds one option to CheckLinearLayout: the description text can be held at the stw_main colour
 * instead of following the checked state. The override repaints after the parent's own redraw, so
 * the fixed colour wins.
 */
package com.raltevia.eshop.ui.stw;

import android.content.Context;
import android.util.AttributeSet;

import com.raltevia.eshop.R;
import com.raltevia.eshop.ui.checkbox.CheckLinearLayout;

/**
 * 是否使用余额（集盒币）抵扣的开关
 */
public class JhbSwitchCheckLayout extends CheckLinearLayout {

    /** 说明文字是否随选中状态变色 */
    private boolean textColorDefault = true;

    public JhbSwitchCheckLayout(Context context) {
        super(context);
    }

    public JhbSwitchCheckLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JhbSwitchCheckLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * false：说明文字（可用金额）一直用主色显示，不随选中状态变化
     */
    public void textColorIsDefault(boolean isDefault) {
        textColorDefault = isDefault;
        // Re-runs the redraw with the current ischeck value so the colour change shows at once;
        // notify is passed as false.
        invalidateThis(ischeck, false);
    }

    @Override
    protected void invalidateThis(boolean value, boolean notify) {
        // The parent runs first, so the colour set below overrides whatever it gave desc.
        super.invalidateThis(value, notify);
        if (!textColorDefault) {
            desc.setTextColor(getResources().getColor(R.color.stw_main));
        }
    }
}
