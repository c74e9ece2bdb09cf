/*
 * Inflates the stw_empty_include layout as a separate view, laid out against the RecyclerView's
 * parent but not attached to it, and keeps references to its container, image and two text views.
 * Callers use getEmptyView for the inflated view, not this FrameLayout. A tap on that view is
 * forwarded to the OnEmptyViewClickListener, if one is set. Only the (Context, RecyclerView)
 * constructor completes; every other constructor throws.
 */
package com.raltevia.eshop.base.basequick;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltevia.eshop.R;

/**
 * adapter emptyview
 */

public class WxQuickEmptyView extends FrameLayout {
    private final String TAG = getClass().getSimpleName();

    public ImageView getIvEmpty() {
        return ivEmpty;
    }

    public void setIvEmpty(ImageView ivEmpty) {
        this.ivEmpty = ivEmpty;
    }

    private ImageView ivEmpty;

    public LinearLayout getLlIcon() {
        return llIcon;
    }

    public void setLlIcon(LinearLayout llIcon) {
        this.llIcon = llIcon;
    }

    private LinearLayout llIcon;
    private View emptyView;

    private TextView wxFirstTextView;
    private TextView wxSecondTextView;
    private enum Status {EMPTY, REFRESHING, FALIED}

    public interface OnEmptyViewClickListener {
        void onClick();
    }

    public String getTAG() {
        return TAG;
    }

    public OnEmptyViewClickListener getListener() {
        return listener;
    }

    public void setListener(OnEmptyViewClickListener listener) {
        this.listener = listener;
    }

    OnEmptyViewClickListener listener;

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        // Logs each measure pass at error level.
        Log.e(TAG, "onMeasure: onMeasure" );
    }

    public TextView getWxFirstTextView() {
        return wxFirstTextView;
    }

    public void setWxFirstTextView(TextView wxFirstTextView) {
        this.wxFirstTextView = wxFirstTextView;
    }


    public TextView getWxSecondTextView() {
        return wxSecondTextView;
    }

    public void setWxSecondTextView(TextView wxSecondTextView) {
        this.wxSecondTextView = wxSecondTextView;
    }

    public WxQuickEmptyView(Context context) {
        super(context);
        // Always throws, because this layout can only be built from a RecyclerView.
        throw new IllegalArgumentException("请看第四个构造方法");
    }

    public WxQuickEmptyView(Context context, RecyclerView recyclerView) {
        super(context);
        // The inflated layout must contain empty_ll, empty_image, empty_desc and empty_load, which
        // WxListQuickFragment also looks up by id.
        emptyView = LayoutInflater.from(context).inflate(R.layout.stw_empty_include, (ViewGroup) recyclerView.getParent(), false);
        llIcon = emptyView.findViewById(R.id.empty_ll);
        ivEmpty = emptyView.findViewById(R.id.empty_image);
        wxFirstTextView = emptyView.findViewById(R.id.empty_desc);
        wxSecondTextView = emptyView.findViewById(R.id.empty_load);
        emptyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at tap time, so one set after construction still takes
                // effect.
                if (listener != null)
                    listener.onClick();
            }
        });
    }

    public WxQuickEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        throw new IllegalArgumentException("请看第四个构造方法");
    }

    public WxQuickEmptyView(Context context, @Nullable AttributeSet attrs) {
        // Delegates to the working constructor and then still throws, so inflating this view from
        // XML fails.
        this(context, new RecyclerView(context));
        throw new IllegalArgumentException("请看第四个构造方法");
    }

    public void setOnEmptyViewClickListener(OnEmptyViewClickListener listener) {
        this.listener = listener;
    }

    public void setWxFirstTextView(String s) {
        // Does nothing when the layout has no empty_desc view.
        if (wxFirstTextView != null) {
            wxFirstTextView.setText(s);
        }
    }

    public void setWxSecondTextView(String s) {
        if (wxSecondTextView != null) {
            wxSecondTextView.setText(s);
        }
    }

    public View getEmptyView() {
        return emptyView;
    }

}
