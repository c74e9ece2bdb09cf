/*
 * A TextView with preset text colors, a selectable rounded-background style, countdown timers, and
 * helpers that render brand names and prices as styled spans. The style comes from the ViewType
 * attribute or from setBackType. invalidateBack reapplies it whenever the enabled state changes,
 * so countdowns that toggle enabled also repaint it. The three countdown methods share one timer
 * field: each cancels the running timer before starting its own, and cancal stops it. The price
 * helpers take an integer count of hundredths as a string and print it with two decimal places.
 */
package com.raltevia.eshop.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import com.raltevia.eshop.R;
import com.raltevia.library.base.app.Pub;

/**
 * 自己改写的TV控件,定义了常用的字体颜色
 */
public class JHTextView extends AppCompatTextView {

    /**
     * Opaque ARGB colors; setBrandText and setColorText use the yellow and black ones for their
     * spans.
     */
    public static final int FONT_COLOR_MAIN = Color.argb(255, 86, 211, 152);
    public static final int FONT_COLOR_YELLOW = Color.argb(255, 255, 119, 58);
    public static final int FONT_COLOR_BLACK = Color.argb(255, 51, 51, 51);
    public static final int FONT_COLOR_BLACK2 = Color.argb(255, 102, 102, 102);
    public static final int FONT_COLOR_GRAY1 = Color.argb(255, 153, 153, 153);
    public static final int FONT_COLOR_GRAY3 = Color.argb(255, 204, 204, 204);
    public static final int FONT_COLOR_WHITE = Color.argb(255, 255, 255, 255);
    public static final int FONT_COLOR_RED = Color.argb(255, 244, 53, 48);

    /**
     * This constructor skips initView, so mBackType stays null, invalidateBack does nothing and
     * the hint color is not set.
     */
    public JHTextView(Context context) {
        super(context);
    }

    public JHTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public JHTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * The one countdown this view runs at a time; each startCountDownTimer variant replaces it and
     * cancal clears it.
     */
    CountDownTimer timer;
    BackType mBackType;

    /**
     * 如果enable状态变了，重新设置边框样式
     */
    @Override
    public void setEnabled(boolean enabled) {
        // Calling super first means isEnabled already reports the new state when invalidateBack
        // picks the colors.
        super.setEnabled(enabled);
        invalidateBack();
    }

    private void initView(Context context, AttributeSet attrs) {
        // Reads the first ViewType attribute as an integer, 0 when it is absent, and maps it to a
        // BackType.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewType);
        int backType = typedArray.getInt(0, 0);

        mBackType = BackType.getBackType(backType);
        invalidateBack();
        setHintTextColor(ContextCompat.getColor(context, R.color.gray2));
    }

    public void setMyText(String text){
        if (text==null){
            return;
        }
        setText(text);
    }

    public void setBackType(BackType backType) {
        mBackType = backType;
        invalidateBack();
    }

    public void setDefaultCheckType(boolean isChecked){
        if (isChecked){
            setBackType(BackType.OUT_MAIN_INSIDE_WHITE);
        }else {
            setBackType(BackType.OUT_GRAY1_INSIDE_WHITE);
        }
    }
    /**
     * 重新设置按钮圆框样式
     */
    private void invalidateBack() {
        // mBackType is null until a type is set, as with the one-argument constructor, so styling
        // is skipped.
        if (mBackType == null) {
            return;
        }
        // INSIDE_MAIN swaps only the background and keeps whatever text color is already set; the
        // other two types also set the text color and share the same disabled background.
        switch (mBackType) {
            case OUT_MAIN_INSIDE_WHITE:
                if (isEnabled()) {
                    setTextColor(ContextCompat.getColor(getContext(), R.color.blue_dark));
                    setBackgroundResource(R.drawable.button_halfround_board_on);
                } else {
                    setTextColor(ContextCompat.getColor(getContext(), R.color.gray2));
                    setBackgroundResource(R.drawable.button_halfround_board_off);
                }
                break;
            case INSIDE_MAIN:
                if (isEnabled()) {
                    setBackgroundResource(R.drawable.button_halfround_on);
                } else {
                    setBackgroundResource(R.drawable.button_halfround_off);
                }
                break;
            case OUT_GRAY1_INSIDE_WHITE:
                if (isEnabled()) {
                    setTextColor(ContextCompat.getColor(getContext(), R.color.gray1));
                    setBackgroundResource(R.drawable.button_halfround_gray1_board_on);
                } else {
                    setTextColor(ContextCompat.getColor(getContext(), R.color.gray2));
                    setBackgroundResource(R.drawable.button_halfround_board_off);
                }
                break;
        }
    }

    public void startCountDownTimer(long millis){
        if (timer != null) {
            timer.cancel();
        }
        // Ticks every second. Each tick shows the whole seconds left, truncated, so 59,999 ms
        // shows 59S, and disables the view, which repaints its style. Finishing re-enables the
        // view and restores the fixed label.
        timer = new CountDownTimer(millis, 1000) {
            public void onTick(long millisUntilFinished) {
                JHTextView.this.setText(millisUntilFinished / 1000 + "S");
                JHTextView.this.setEnabled(false);
            }

            public void onFinish() {
                JHTextView.this.setEnabled(true);
                JHTextView.this.setText("获取验证码");
            }
        };
        timer.start();
    }
    public void startCountDownTimer(long millis,String text){
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(millis, 1000) {
            public void onTick(long millisUntilFinished) {
                // Shows the remaining time as hours, minutes and seconds followed by the given
                // suffix; the text is cleared when the timer ends.
                JHTextView.this.setText(getTime((int)(millisUntilFinished / 1000)) + text);
            }
            public void onFinish() {
                JHTextView.this.setText("");
            }
        };
        timer.start();
    }
    public void startCountDownTimerWithDay(int millis){
        if (timer != null) {
            timer.cancel();
        }
        // The same scheme, with days. Here millis is an int, so the longest countdown is
        // Integer.MAX_VALUE ms, about 24.8 days. On finish every unit shows zero.
        timer = new CountDownTimer(millis, 1000) {
            public void onTick(long millisUntilFinished) {
                JHTextView.this.setText(getTimeWithDay((int)(millisUntilFinished / 1000)));
            }
            public void onFinish() {
                JHTextView.this.setText("0天0时0分0秒");
            }
        };
        timer.start();
    }
    public void cancal(){
        // Nulling the field after cancel means a later start has nothing to cancel.
        if (timer!=null){
            timer.cancel();
            timer=null;
        }
    }
    private String getTime(int time) {
        // Splits seconds into units. The >= 0 checks pass for any non-negative input, so every
        // unit is printed even when zero: 65 gives 0小时1分钟5秒 and 3725 gives 1小时2分钟5秒.
        int hour = time / 3600;
        int minute = (time - hour * 3600) / 60;
        int second = (time - hour * 3600 - minute * 60) % 60;


        StringBuilder buffer = new StringBuilder();
        if (hour >= 0) {
            buffer.append(hour).append("小时");
        }
        if (minute >= 0) {
            buffer.append(minute).append("分钟");
        }
        if (second >= 0) {
            buffer.append(second).append("秒");
        }
        return buffer.toString();
    }
    private String getTimeWithDay(int time) {
        // The same split with days first: 90061 seconds gives 1 day with 3661 left, then 1 hour, 1
        // minute and 1 second, printed as 1天1时1分1秒.
        int day = time / 86400;
        int hour = (time - day * 86400) / 3600;
        int minute = (time - day * 86400 - hour * 3600) / 60;
        int second = (time - day * 86400 - hour * 3600 - minute * 60) % 60;


        StringBuilder buffer = new StringBuilder();
        if (day >= 0) {
            buffer.append(day).append("天");
        }
        if (hour >= 0) {
            buffer.append(hour).append("时");
        }
        if (minute >= 0) {
            buffer.append(minute).append("分");
        }
        if (second >= 0) {
            buffer.append(second).append("秒");
        }
        return buffer.toString();
    }

    /**
     * 设置品牌名
     *
     * @param brandName   品牌
     * @param productName 商品
     */
    public void setBrandText(String brandName, String productName) {
        // Builds 【brand】product with the brand in yellow at 70% of the current text size and the
        // product in black at full size. For brand A and product Tea the text is 【A】Tea, with
        // spans 0 to 3 and 3 to 6. An empty brand leaves the brand spans zero-length, and the
        // final setText replaces any earlier one in this method.
        float textSize = getTextSize();
        if (Pub.IsStringEmpty(productName))
            setText("");
        if (Pub.IsStringEmpty(brandName))
            brandName = "";
        if (!TextUtils.isEmpty(brandName))
            brandName = String.format("【%s】", brandName);

        String datValue = brandName + productName;
        SpannableString spannedStr = new SpannableString(datValue);
        spannedStr.setSpan(new ForegroundColorSpan(FONT_COLOR_YELLOW), 0, brandName.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannedStr.setSpan(new ForegroundColorSpan(FONT_COLOR_BLACK), brandName.length(), spannedStr.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannedStr.setSpan(new AbsoluteSizeSpan((int) (textSize * 0.7)), 0,
                brandName.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannedStr.setSpan(new AbsoluteSizeSpan(((int) textSize)), brandName.length(),
                spannedStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spannedStr);
    }

    /**
     * 价格为0的时候，判断后再设置默认值
     */
    public void setPriceDefault(String price, String defaultText) {
        // Only a parsed value above zero is formatted as a price; zero or negative values show
        // defaultText instead.
        int tempPrice = Pub.GetInt(price);
        if (tempPrice > 0) {
            setPrice(price);
        } else {
            setText(defaultText);
        }
    }
    /**
     * 设置价格
     */
    public void setPrice(String price) {
        if (Pub.IsStringEmpty(price)) {
            setText("");
        } else {
            float textSize = getTextSize();

            int priceInt = Pub.GetInt(price);
            // Adding 100 keeps the cents at three digits, and deleting the third-last character
            // drops that leading 1. So 1205 gives 12 and 105, then 12.105, then 12.05; 7 gives
            // 0.07.
            int l = priceInt / 100;
            int r = priceInt % 100;
            r += 100;
            StringBuilder builder = new StringBuilder();
            builder.append(l);
            builder.append(".");
            builder.append(r);
            builder.deleteCharAt(builder.length() - 3);
            String curPrice = builder.toString();
            int indexOf = curPrice.indexOf(".");
            // The two-character ¥ prefix shifts every span offset by 2. For 12.05 the dot sits at
            // index 2, so ¥ and the space are at 70%, 12 is at full size and .05 is at 70%.
            SpannableString spannable = new SpannableString("¥ " + curPrice);
            spannable.setSpan(new AbsoluteSizeSpan((int) (textSize * 0.7)), 0, 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (indexOf > 0) {
                spannable.setSpan(new AbsoluteSizeSpan((int) (textSize)), 2, indexOf + 2,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new AbsoluteSizeSpan((int) (textSize * 0.7)), indexOf + 2, curPrice.length() + 2,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannable.setSpan(new AbsoluteSizeSpan((int) (textSize)), 2, curPrice.length() + 2,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            setText(spannable);
        }
    }

    /**
     * 设置原价,中划线,加前缀
     */
    public void setOriginalPriceText(String prefixName, String price) {
        if (Pub.IsStringEmpty(price)) {
            setText("");
        } else {
            int priceInt = Pub.GetInt(price);
            int l = priceInt / 100;
            int r = priceInt % 100;
            r += 100;
            StringBuilder builder = new StringBuilder();
            builder.append(l);
            builder.append(".");
            builder.append(r);
            builder.deleteCharAt(builder.length() - 3);
            String curPrice = builder.toString();
            // The strike-through flag is set on the view's paint, so it stays for any text set
            // later on this view.
            getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            setText(String.format("%s¥%s", prefixName, curPrice));
        }
    }

    /**
     * 正常价格字符串
     */
    public void setNormalPriceText(String prefixName, String price) {
        if (Pub.IsStringEmpty(price)) {
            setText("");
        } else {
            // The same two-decimal formatting as setPrice, printed as prefix, ¥ and amount, with
            // no spans and no strike-through.
            int priceInt = Pub.GetInt(price);
            int l = priceInt / 100;
            int r = priceInt % 100;
            r += 100;
            StringBuilder builder = new StringBuilder();
            builder.append(l);
            builder.append(".");
            builder.append(r);
            builder.deleteCharAt(builder.length() - 3);
            String curPrice = builder.toString();
            setText(String.format("%s¥%s", prefixName, curPrice));
        }
    }

    /**
     * 文本颜色的支持
     */
    public void setColorText(String first, String second) {
        if (Pub.IsStringEmpty(first)) {
            setText("");
            return;
        }
        if (second == null) {
            second = "";
        }
        // The first part is black and the second yellow. EXCLUSIVE_INCLUSIVE means text inserted
        // at a span's end takes that span's color. A null second counts as empty, and an empty
        // first clears the view.
        String content = String.format("%s%s", first, second);
        SpannableString ss = new SpannableString(content);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(FONT_COLOR_BLACK);
        ForegroundColorSpan whiteSpan = new ForegroundColorSpan(FONT_COLOR_YELLOW);
        ss.setSpan(redSpan, 0, first.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(whiteSpan, first.length(), first.length() + second.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        setText(ss);
    }

    public void setVisibilityText(String value){
        // Only visibility changes; the text itself is not set from value.
        if (Pub.IsStringExists(value)){
            setVisibility(View.VISIBLE);
        }else {
            setVisibility(View.GONE);
        }
    }
}
