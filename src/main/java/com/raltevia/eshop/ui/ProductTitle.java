/*
 * A TitleLayout variant that differs only in the layout resource it returns from getBackXml.
 */
package com.raltevia.eshop.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.raltevia.eshop.R;
import com.raltevia.eshop.ui.stw.TitleLayout;

public class ProductTitle extends TitleLayout {
    public ProductTitle(Context context) {
        super(context);
    }

    public ProductTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getBackXml() {
        // Supplies stw_titlebar_2 as the layout resource TitleLayout asks for.
        return R.layout.stw_titlebar_2;
    }
}
