/*
 * A CheckLinearLayout that uses the manage_bot drawables for its checked and unchecked images.
 */
package com.raltevia.eshop.ui.checkbox;

import android.content.Context;
import android.util.AttributeSet;

import com.raltevia.eshop.R;

/**
 * 使用 manage_bot 图标的复选框
 */
public class RedBotCheckBox extends CheckLinearLayout {
    public RedBotCheckBox(Context context) {
        super(context);
    }

    public RedBotCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RedBotCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Runs from the superclass constructor, so it must write only fields declared in
     * CheckLinearLayout; fields declared in this class would not yet be initialised.
     */
    @Override
    protected void initRes() {
        checkRes = new int[2];
        checkRes[0] = R.drawable.manage_bot_selected;
        checkRes[1] = R.drawable.manage_bot_normal;

        colorRes = new int[2];
        colorRes[0] = R.color.stw_title;
        colorRes[1] = R.color.stw_title;
    }

    /**
     * Replaces the base class's unchecked drawable, which was set during inflation.
     */
    @Override
    protected void InitView(Context context) {
        super.InitView(context);
        image.setImageResource(checkRes[1]);
    }
}
