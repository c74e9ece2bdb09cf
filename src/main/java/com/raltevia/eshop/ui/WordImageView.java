/*
 * Image button that paints a short word over its image, taken from its content description. When
 * code sets an image or background resource that appears in the WORDS table, the matching string
 * becomes the content description, and onDraw draws it centred in dark text with a white glow,
 * shrinking it to fit the width. The constructor passes a default style of 0 and turns focus off,
 * so it keeps ImageView's look and focus behaviour.
 */
package com.raltevia.eshop.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.raltevia.eshop.R;

/**
 * 只靠图片的按钮：图片只是一块颜色，在它上面写出按钮做什么。
 * 字取自 contentDescription；代码换上下表里的图标（图片或背景）时，换成那个图标的字。
 * 继承 ImageButton，布局里的 ImageView、ImageButton 都可以换成它；样子仍是 ImageView 的（没有按钮背景，不抢焦点）。
 */
public class WordImageView extends ImageButton {

    /**
     * Pairs of drawable id and string id; several drawables share one string.
     */
    private static final int[][] WORDS = {
            {R.drawable.ic_nav_back_w_xh, R.string.lbl_back}, {R.drawable.nav_ic_back_bg_w_xh, R.string.lbl_back},
            {R.drawable.nav_ic_back_bg_xh, R.string.lbl_back}, {R.drawable.stw_back, R.string.lbl_back},
            {R.drawable.ic_android_fanhui_bai_xh, R.string.lbl_back},
            {R.drawable.share, R.string.lbl_share}, {R.drawable.nav_ic_share_w_xh, R.string.lbl_share},
            {R.drawable.nav_ic_share_bg_w_xh, R.string.lbl_share}, {R.drawable.nav_ic_share_bg_xh, R.string.lbl_share},
            {R.drawable.ic_android_fenxiang_bai_xh, R.string.lbl_share},
            {R.drawable.nav_ic_sousuo_bg_ac_xh, R.string.lbl_search_text}, {R.drawable.ic_android_sousuo_xh, R.string.lbl_search_text},
            {R.drawable.tab_icon_search, R.string.lbl_search_text}, {R.drawable.ic_sousuo_wd_xh, R.string.lbl_search_text},
            {R.drawable.ic_b_js_ewm_xh, R.string.lbl_iv_qrcode}, {R.drawable.service_ic_phone, R.string.lbl_telephone},
            {R.drawable.ic_a_b_wd_jb_dw_xxh, R.string.tab_message}, {R.drawable.ic_a_b_wd_jb_xxh, R.string.tab_message},
            {R.drawable.input_ic_face_xh, R.string.word_face}, {R.drawable.input_ic_keyboard_xh, R.string.word_keyboard},
            {R.drawable.chat_voice_btn, R.string.word_voice}, {R.drawable.wechat_keyboard_prompt, R.string.word_keyboard},
            {R.drawable.video_bot_player_play_xh, R.string.word_play}, {R.drawable.video_bot_player_pause_xh, R.string.word_pause}};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WordImageView(Context context) {
        this(context, null);
    }

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setFocusable(false);
        // 深色的字带一圈白边：落在深色、浅色或只有边框的图片上都看得清
        mPaint.setColor(0xFF222222);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setShadowLayer(3, 0, 0, Color.WHITE);
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        setWord(resId);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        setWord(resId);
    }

    /**
     * Scans every pair, so with a duplicated drawable id the last match wins; an id not in the
     * table leaves the current description as it was.
     */
    private void setWord(int resId) {
        for (int[] pair : WORDS) {
            if (pair[0] == resId) setContentDescription(getResources().getString(pair[1]));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        if (word == null || word.length() == 0) return;
        // 12sp，放不下时缩小到按钮的宽度
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        float width = mPaint.measureText(word, 0, word.length());
        // Scales the size by the ratio of widths: 24 px text measuring 120 px in an 80 px view
        // becomes 24*80/120 = 16 px.
        if (width > getWidth()) mPaint.setTextSize(mPaint.getTextSize() * getWidth() / width);
        // ascent is negative, so this puts the middle of the glyph box at the view's middle:
        // height 100, ascent -28, descent 7 gives a baseline of (100+28-7)/2 = 60.5.
        float baseline = (getHeight() - mPaint.ascent() - mPaint.descent()) / 2;
        canvas.drawText(word, 0, word.length(), getWidth() / 2f, baseline, mPaint);
    }
}
