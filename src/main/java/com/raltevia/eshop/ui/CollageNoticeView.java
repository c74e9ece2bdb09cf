/*
 * A LinearLayout with no behaviour of its own beyond the standard view constructors. The
 * one-argument constructor chains to the three-argument one, with null attributes and default
 * style 0.
 */
package com.raltevia.eshop.ui;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CollageNoticeView extends LinearLayout {

    public CollageNoticeView(Context context) {
        this(context, null);
    }

    public CollageNoticeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollageNoticeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * The four-argument super constructor exists only from API level 21, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CollageNoticeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

}
