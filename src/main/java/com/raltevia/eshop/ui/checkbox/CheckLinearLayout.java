/*
 * A tappable row with a text label and a check image that toggles its own checked state. InitView
 * calls the overridable initRes first, so subclasses supply their drawables before the layout is
 * inflated. Every state change then goes through invalidateThis, which notifies the
 * onCheckListener and swaps the image and text colour.
 */
package com.raltevia.eshop.ui.checkbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltevia.eshop.R;

import java.io.Serializable;

/**
 * 复选框
 */
public class CheckLinearLayout extends LinearLayout implements Serializable {
    protected boolean ischeck = false;
    protected TextView desc;
    protected ImageView image;
    protected int[] checkRes;
    protected int[] colorRes;
    protected onCheckListener mlistener;


    public CheckLinearLayout(Context context) {
        this(context, null);
    }

    public CheckLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        InitView(context);
    }

    public void setOnCheckListener(onCheckListener listener) {
        this.mlistener = listener;
    }

    protected void InitView(final Context context) {
        initRes();

        View.inflate(context, R.layout.order_price_linearlayout, this);

        desc = (TextView) findViewById(R.id.linearlayout_check_desc);
        image = (ImageView) findViewById(R.id.linearlayout_check_image);

        // The starting image is fixed here rather than taken from checkRes, so subclasses with
        // other drawables must set it again after this runs.
        image.setImageResource(R.drawable.stw_order_uncheck);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickThis();
            }
        });
    }

    protected void initRes() {
        // Index 0 holds the checked resource and index 1 the unchecked one.
        checkRes = new int[2];
        checkRes[0] = R.drawable.stw_order_check;
        checkRes[1] = R.drawable.stw_order_uncheck;

        colorRes = new int[2];
        colorRes[0] = R.color.stw_main;
        colorRes[1] = R.color.stw_font_normal;
    }

    public interface onCheckListener {
        void OnClick(boolean value);
    }

    public void setCheck(boolean value) {
        setCheck(value, true);
    }

    /**
     * Passing false for notify updates the visuals without calling the listener. The one-argument
     * form always notifies, even when the value is unchanged.
     */
    public void setCheck(boolean value, boolean notify) {
        ischeck = value;
        invalidateThis(ischeck, notify);
    }

    public boolean isCheck() {
        return ischeck;
    }

    public void setDesc(String text) {
        desc.setText(text);
    }

    public void onClickThis() {
        ischeck = !ischeck;
        invalidateThis(ischeck, true);
    }

    protected void invalidateThis(boolean value, boolean notify) {
        // The listener runs before the visuals change, so calling isCheck inside it already
        // returns the new value while the image still shows the old state.
        if (mlistener != null && notify) {
            mlistener.OnClick(value);
        }
        if (value) {
            image.setImageResource(checkRes[0]);
            desc.setTextColor(getResources().getColor(R.color.stw_main));
        } else {
            if (unGrayCheck) {
                image.setImageResource(R.drawable.check_unabel);
            } else {
                image.setImageResource(checkRes[1]);
            }
            desc.setTextColor(getResources().getColor(R.color.stw_font_normal));
        }
    }

    /**
     * Affects only the unchecked image and takes effect on the next setCheck or click; setting it
     * does not redraw the view.
     */
    private boolean unGrayCheck = false;

    public void setUnGrayCheck(boolean unGrayCheck) {
        this.unGrayCheck = unGrayCheck;
    }
}
