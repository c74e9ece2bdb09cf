/*
 * Inflates an empty-state layout for a list screen and exposes its image, icon row and two text
 * views so callers can fill them. Clicks on the whole layout are forwarded to a listener, which
 * may be set at any time. Only the (Context, RecyclerView) constructor completes; the other three
 * throw IllegalArgumentException. The inflated layout is kept in emptyView and is not added to
 * this FrameLayout, so callers fetch it with getEmptyView and place it themselves.
 */
package com.raltevia.eshop.base.basequick;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltevia.eshop.R;

public class ChooseCollageGoodEmptyView extends FrameLayout {

    private final String TAG = getClass().getSimpleName();

    private View emptyView;

    private TextView wxFirstTextView;
    private TextView wxSecondTextView;
    private LinearLayout llIcon;
    private ImageView ivEmpty;

    WxQuickEmptyView.OnEmptyViewClickListener listener;


    public ImageView getIvEmpty() {
        return ivEmpty;
    }

    public void setIvEmpty(ImageView ivEmpty) {
        this.ivEmpty = ivEmpty;
    }

    public LinearLayout getLlIcon() {
        return llIcon;
    }

    public void setLlIcon(LinearLayout llIcon) {
        this.llIcon = llIcon;
    }

    private enum Status {EMPTY, REFRESHING, FALIED}

    public String getTAG() {
        return TAG;
    }

    public WxQuickEmptyView.OnEmptyViewClickListener getListener() {
        return listener;
    }

    public void setListener(WxQuickEmptyView.OnEmptyViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces only the reference. The click handler and the stored text, icon and image views
     * still belong to the layout inflated in the constructor.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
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

    public ChooseCollageGoodEmptyView(Context context) {
        super(context);
        throw new IllegalArgumentException("请看第四个构造方法");
    }

    public ChooseCollageGoodEmptyView(Context context, RecyclerView recyclerView) {
        super(context);
        // The RecyclerView's parent serves only as the root for layout parameters, since
        // attachToRoot is false. If the RecyclerView has no parent yet, null is passed and the
        // layout inflates without parent-derived layout params.
        emptyView = LayoutInflater.from(context).inflate(R.layout.stw_choose_collage_empty_include, (ViewGroup) recyclerView.getParent(), false);

        // findViewById returns null when the layout lacks an id, and the String setters below skip
        // a null view.
        llIcon = (LinearLayout) emptyView.findViewById(R.id.empty_ll);
        ivEmpty = (ImageView) emptyView.findViewById(R.id.empty_image);

        wxFirstTextView = (TextView) emptyView.findViewById(R.id.empty_desc);
        wxSecondTextView = (TextView) emptyView.findViewById(R.id.empty_load);

        // The listener field is read at click time, so a listener set after construction is still
        // used. With no listener set, a click does nothing.
        emptyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
    }

    public ChooseCollageGoodEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        throw new IllegalArgumentException("请看第四个构造方法");
    }

    /**
     * Writes the same field as setListener, so whichever is called last wins.
     */
    public void setOnEmptyViewClickListener(WxQuickEmptyView.OnEmptyViewClickListener listener) {
        this.listener = listener;
    }


    public ChooseCollageGoodEmptyView(Context context, @Nullable AttributeSet attrs) {
        // Runs the full inflation against a fresh RecyclerView and only then throws, so this
        // constructor always fails, including when the view is inflated from XML.
        this(context, new RecyclerView(context));
        throw new IllegalArgumentException("请看第四个构造方法");
    }

    /**
     * Sets text on whatever wxFirstTextView currently holds, which may be a view passed to
     * setWxFirstTextView(TextView) instead of the inflated one.
     */
    public void setWxFirstTextView(String string) {
        if (wxFirstTextView != null) {
            wxFirstTextView.setText(string);
        }
    }

    public void setWxSecondTextView(String string) {
        if (wxSecondTextView != null) {
            wxSecondTextView.setText(string);
        }
    }

    public View getEmptyView() {
        return emptyView;
    }

    /**
     * The listener field and its setters use WxQuickEmptyView.OnEmptyViewClickListener, not this
     * nested type.
     */
    public interface OnEmptyViewClickListener {
        void onClick();
    }
}
