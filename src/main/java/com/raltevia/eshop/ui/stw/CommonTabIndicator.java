/*
 * Builds a vertical tab in code. A weighted area holds the tab text and an optional grey note,
 * above a fixed-size red underline. Two selection styles share the underline: setCurrentFocus
 * colours the text red or black, while setNormalColorFocus keeps the text dark and bolds it. Both
 * also set the view's selected state. The constructor leaves the tab unselected.
 */
package com.raltevia.eshop.ui.stw;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltevia.eshop.ui.JHTextView;

/**
 * 页签：文字 + 可选的说明文字 + 底部下划线。选中时下划线显示。
 */
public class CommonTabIndicator extends LinearLayout {

    private TextView mTabTip;
    private TextView mCommentTip;
    private View mLine;

    public CommonTabIndicator(Context context) {
        this(context, null);
    }

    public CommonTabIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER);
        // Height 0 with weight 1 gives the text area all the height left over after the underline.
        addView(texts, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        mTabTip = new TextView(context);
        mTabTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTabTip.setGravity(Gravity.CENTER);
        mTabTip.setSingleLine(true);
        // 10dp of padding above and below the tab text; at density 2 that is 20px each.
        int pad = (int) (10 * density);
        mTabTip.setPadding(0, pad, 0, pad);
        texts.addView(mTabTip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mCommentTip = new TextView(context);
        mCommentTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mCommentTip.setTextColor(JHTextView.FONT_COLOR_GRAY1);
        // Stays hidden until setCommentTip gets non-empty text.
        mCommentTip.setVisibility(GONE);
        texts.addView(mCommentTip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mLine = new View(context);
        mLine.setBackgroundColor(JHTextView.FONT_COLOR_RED);
        // A 40dp by 2dp bar, centred by the parent's horizontal gravity.
        addView(mLine, new LayoutParams((int) (40 * density), (int) (2 * density)));

        // Starts in the unselected style, with black text and a hidden underline.
        setCurrentFocus(false);
    }

    public void setTabTip(String tip) {
        mTabTip.setText(tip);
    }

    /**
     * 页签下方的说明文字，为空时不显示
     */
    void setCommentTip(String tip) {
        mCommentTip.setText(tip);
        mCommentTip.setVisibility(TextUtils.isEmpty(tip) ? GONE : VISIBLE);
    }

    public void setTextSize(float size) {
        // The size is in sp and replaces the 14sp set in the constructor.
        mTabTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * 选中：文字和下划线为红色；未选中：文字为普通颜色，无下划线
     */
    public void setCurrentFocus(boolean focus) {
        mTabTip.setTextColor(focus ? JHTextView.FONT_COLOR_RED : JHTextView.FONT_COLOR_BLACK);
        // INVISIBLE rather than GONE keeps the underline's space, so the text does not shift when
        // the selection changes.
        mLine.setVisibility(focus ? VISIBLE : INVISIBLE);
        setSelected(focus);
    }

    /**
     * 选中时文字保持普通颜色（加粗），只显示红色下划线
     */
    public void setNormalColorFocus(boolean focus) {
        mTabTip.setTextColor(focus ? JHTextView.FONT_COLOR_BLACK : JHTextView.FONT_COLOR_BLACK2);
        // The fake bold stays set on the text paint until this method is called with false.
        mTabTip.getPaint().setFakeBoldText(focus);
        // Forces a redraw, because changing the paint alone does not redraw the text.
        mTabTip.invalidate();
        mLine.setVisibility(focus ? VISIBLE : INVISIBLE);
        setSelected(focus);
    }
}
