/*
 * A TitleLayout using the stw_titlebar_3 layout with two center tabs. Tapping a tab highlights it
 * through setLeftOrRightRed and sends a detail or source change event to the attached StwMvpView.
 * setStwMvpView therefore has to be called before the tabs are used.
 */
package com.raltevia.eshop.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.ui.stw.TitleLayout;
import com.raltevia.eshop.vp.common.ActionType;

public class ProxyProductTitle extends TitleLayout {
    TextView tv0;
    TextView tv1;
    View line0;
    View line1;
    /**
     * Receives the tab events; while it is null, a tab tap throws a NullPointerException after the
     * recoloring.
     */
    StwMvpView mStwMvpView;
    public void setStwMvpView(StwMvpView activity) {
        mStwMvpView = activity;
    }

    public ProxyProductTitle(Context context) {
        super(context);
    }

    public ProxyProductTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProxyProductTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setViewsVisible(int visible) {
        super.setViewsVisible(visible);
    }

    @Override
    protected void init() {
        super.init();

        // The lookups happen after super.init(), and setLeftOrRightRed dereferences these fields,
        // so it can't be called before init has run.
        tv0 = (TextView) findViewById(R.id.proxy_centen_tv_0);
        tv1 = (TextView) findViewById(R.id.proxy_centen_tv_1);
        line0 = (View) findViewById(R.id.proxy_centen_line_0);
        line1 = (View) findViewById(R.id.proxy_centen_line_1);

        // The left tab highlights itself, then sends TO_PRODUCT_TITEL_CHANGE_DETAIL; the right tab
        // mirrors this with the source event.
        findViewById(R.id.proxy_centen_layout_0).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setLeftOrRightRed(true);
                mStwMvpView.stwEvent(ActionType.TO_PRODUCT_TITEL_CHANGE_DETAIL, null);
            }
        });
        findViewById(R.id.proxy_centen_layout_1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setLeftOrRightRed(false);
                mStwMvpView.stwEvent(ActionType.TO_PRODUCT_TITEL_CHANGE_SOURCE, null);
            }
        });
    }

    /**
     * The selected tab gets the same red as FONT_COLOR_RED (244, 53, 48) for its text and
     * underline; the other tab gets near-black text and a white underline.
     */
    public void setLeftOrRightRed(boolean isLeft){
        if (isLeft){
            tv0.setTextColor(0xFFF43530);
            line0.setBackgroundColor(0xFFF43530);
            tv1.setTextColor(0xFF1A1A1A);
            line1.setBackgroundColor(0xFFFFFFFF);
        }else {
            tv0.setTextColor(0xFF1A1A1A);
            line0.setBackgroundColor(0xFFFFFFFF);
            tv1.setTextColor(0xFFF43530);
            line1.setBackgroundColor(0xFFF43530);
        }
    }
    @Override
    protected int getBackXml() {
        return R.layout.stw_titlebar_3;
    }
}
