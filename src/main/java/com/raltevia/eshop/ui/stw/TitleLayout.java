/*
 * Title bar that inflates its layout into itself, looks up each part by id and wires clicks to
 * listeners that pages set later. Any part may be absent from the layout, so each setter checks
 * its view for null and does nothing when it is missing; the bar view itself falls back to the
 * first child or to this. The second left button and the middle right button start hidden and
 * appear only through their setters. Click handlers read the listener fields at click time, so
 * listeners may be set in any order after construction.
 */
package com.raltevia.eshop.ui.stw;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltevia.eshop.R;

/**
 * 每个页面的标题栏：左边返回按钮（图标+文字）、第二个左按钮、标题、右边按钮（文字+图标）、右边中间按钮、底部分割线。
 * 子类通过 getBackXml() 换用别的布局（布局里的 id 相同，没有的控件可以不写）。
 */
public class TitleLayout extends FrameLayout {

    /** setViewsVisible 的标志位：显示左边按钮 */
    public static final int VISIBLE_LEFT = 16;
    /** setViewsVisible 的标志位：显示右边按钮 */
    public static final int VISIBLE_RIGHT = 1;

    private View mViewAppTitle;
    private View mLlLeftGoBack;
    private ImageView mIvLeft;
    private TextView mTvLeft;
    private ImageView mIvLeft2;
    private TextView mTvTitle;
    private View mLlRight;
    private TextView mTvRightComplete;
    private ImageView mIvRightComplete;
    private ImageView mIvRightMiddle;
    private View mLine;

    private OnLeftButtonClickListener mLeftListener;
    private OnLeft2ButtonClickListener mLeft2Listener;
    private OnRightButtonClickListener mRightListener;
    private OnRightMinButtonClickListener mRightMinListener;

    public TitleLayout(Context context) {
        this(context, null);
    }

    public TitleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * getBackXml() is called here from the constructor, before a subclass's own field initialisers
     * run, so an override must return its id without reading subclass fields.
     */
    public TitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(getBackXml(), this, true);
        init();
    }

    /**
     * 标题栏布局
     */
    protected int getBackXml() {
        return R.layout.stw_titlebar;
    }

    protected void init() {
        mViewAppTitle = findViewById(R.id.title_bar_layout);
        mLlLeftGoBack = findViewById(R.id.title_left_layout);
        mIvLeft = (ImageView) findViewById(R.id.title_left_icon);
        mTvLeft = (TextView) findViewById(R.id.title_left_text);
        mIvLeft2 = (ImageView) findViewById(R.id.title_left2_icon);
        mTvTitle = (TextView) findViewById(R.id.title_app_text);
        mLlRight = findViewById(R.id.title_right_layout);
        mTvRightComplete = (TextView) findViewById(R.id.title_right_text);
        mIvRightComplete = (ImageView) findViewById(R.id.title_right_icon);
        mIvRightMiddle = (ImageView) findViewById(R.id.title_right_middle_icon);
        mLine = findViewById(R.id.title_line);
        // The fallback keeps mViewAppTitle non-null, which setAppBackground relies on because it
        // has no null check.
        if (mViewAppTitle == null) {
            mViewAppTitle = getChildCount() > 0 ? getChildAt(0) : this;
        }

        if (mLlLeftGoBack != null) {
            mLlLeftGoBack.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mLeftListener != null) mLeftListener.onLeftButtonClick(v);
                }
            });
        }
        // Hidden until setLeft2Button supplies an image.
        if (mIvLeft2 != null) {
            mIvLeft2.setVisibility(GONE);
            mIvLeft2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mLeft2Listener != null) mLeft2Listener.onLeft2ButtonClick(v);
                }
            });
        }
        if (mLlRight != null) {
            mLlRight.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRightListener != null) mRightListener.OnRightButtonClick(v);
                }
            });
        }
        // Hidden until setRightMiddleIcon gets a positive id.
        if (mIvRightMiddle != null) {
            mIvRightMiddle.setVisibility(GONE);
            mIvRightMiddle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRightMinListener != null) mRightMinListener.OnRightMinButtonClick(v);
                }
            });
        }
        // Hidden unless the layout already gave it an image; setRightIcon can show it later.
        if (mIvRightComplete != null && mIvRightComplete.getDrawable() == null) {
            mIvRightComplete.setVisibility(GONE);
        }
    }

    /**
     * 按标志位显示左右按钮：16 显示左边，1 显示右边，17 两边都显示，0 都不显示
     */
    public void setViewsVisible(int visible) {
        // Each side is tested as its own bit: 17 is 16 | 1, so both show; 16 shows only the left
        // and hides the right.
        if (mLlLeftGoBack != null) {
            mLlLeftGoBack.setVisibility((visible & VISIBLE_LEFT) != 0 ? VISIBLE : GONE);
        }
        if (mLlRight != null) {
            mLlRight.setVisibility((visible & VISIBLE_RIGHT) != 0 ? VISIBLE : GONE);
        }
    }

    public void setAppTitle(String title) {
        // null becomes an empty string, which clears the title.
        if (mTvTitle != null) mTvTitle.setText(title == null ? "" : title);
    }

    public void setTitleTextColor(int color) {
        if (mTvTitle != null) mTvTitle.setTextColor(color);
    }

    public void setAppBackground(int color) {
        mViewAppTitle.setBackgroundColor(color);
    }

    public void setAppLineColor(int color) {
        if (mLine != null) mLine.setBackgroundColor(color);
    }

    public void setLeftIcon(int resId) {
        if (mIvLeft == null) return;
        // An id of 0 or less clears the image and hides the icon.
        if (resId > 0) {
            mIvLeft.setImageResource(resId);
            mIvLeft.setVisibility(VISIBLE);
        } else {
            mIvLeft.setImageDrawable(null);
            mIvLeft.setVisibility(GONE);
        }
    }

    public void setLeftText(String text) {
        if (mTvLeft == null) return;
        mTvLeft.setText(text);
        // Hidden for null or empty text, so an empty label takes no room.
        mTvLeft.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    public void setLeft2Button(int resId, OnLeft2ButtonClickListener listener) {
        // The listener is stored before the null check, so it is kept even when the layout has no
        // second left button.
        mLeft2Listener = listener;
        if (mIvLeft2 == null) return;
        mIvLeft2.setImageResource(resId);
        mIvLeft2.setVisibility(VISIBLE);
    }

    public void setRightIcon(int resId) {
        if (mIvRightComplete == null) return;
        if (resId > 0) {
            mIvRightComplete.setImageResource(resId);
            mIvRightComplete.setVisibility(VISIBLE);
        } else {
            mIvRightComplete.setImageDrawable(null);
            mIvRightComplete.setVisibility(GONE);
        }
    }

    public void setRightMiddleIcon(int resId) {
        if (mIvRightMiddle == null) return;
        if (resId > 0) {
            mIvRightMiddle.setImageResource(resId);
            mIvRightMiddle.setVisibility(VISIBLE);
        } else {
            // Unlike setRightIcon, the old image stays set; only the visibility changes.
            mIvRightMiddle.setVisibility(GONE);
        }
    }

    public void setRightText(String text) {
        // Only the text changes; the right text's visibility is not touched here.
        if (mTvRightComplete != null) mTvRightComplete.setText(text == null ? "" : text);
    }

    public CharSequence getRightText() {
        // Returns an empty string when the layout has no right text view.
        return mTvRightComplete != null ? mTvRightComplete.getText() : "";
    }

    public void setRightTextColor(int color) {
        if (mTvRightComplete != null) mTvRightComplete.setTextColor(color);
    }

    public View getViewAppTitle() {
        return mViewAppTitle;
    }

    public View getLlLeftGoBack() {
        return mLlLeftGoBack;
    }

    public TextView getTvRightComplete() {
        return mTvRightComplete;
    }

    public ImageView getIvRightComplete() {
        return mIvRightComplete;
    }

    public void setOnLeftButtonClickListener(OnLeftButtonClickListener listener) {
        mLeftListener = listener;
    }

    public void setOnRightButtonClickListener(OnRightButtonClickListener listener) {
        mRightListener = listener;
    }

    public void setOnRightMinButtonClickListener(OnRightMinButtonClickListener listener) {
        mRightMinListener = listener;
    }

    public interface OnLeftButtonClickListener {
        void onLeftButtonClick(View v);
    }

    /**
     * Its listener is set only through setLeft2Button, together with the icon.
     */
    public interface OnLeft2ButtonClickListener {
        void onLeft2ButtonClick(View v);
    }

    public interface OnRightButtonClickListener {
        void OnRightButtonClick(View v);
    }

    public interface OnRightMinButtonClickListener {
        void OnRightMinButtonClick(View view);
    }
}
