/*
 * Formats strings for a text view: it adds the ¥ sign to prices, optionally with a smaller sign,
 * strikethrough or a leading label. It can also put a red bracketed tag before a product name,
 * hide the view when text is empty, and count a number up from zero. Most setters build the whole
 * text, usually as a SpannableString, and replace what was shown. An empty or null price leaves
 * out the sign rather than showing it alone. Only the count-up keeps state: mAnimator, which
 * setAnimText replaces on each call and cancelAnim stops.
 */
package com.raltevia.eshop.ui.stw;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;

import com.raltevia.eshop.ui.JHTextView;

import java.util.Locale;

/**
 * 常用的文字控件：价格（带 ¥）、划线原价、赚的钱、活动/品牌标签、数字滚动动画
 */
public class StwTextView extends AppCompatTextView {

    /**
     * Every price starts with this prefix, and the span ranges below are computed from its length.
     */
    private static final String RMB = "¥";

    /**
     * The running count-up animator; null before the first setAnimText and after cancelAnim.
     */
    private ValueAnimator mAnimator;

    public StwTextView(Context context) {
        super(context);
    }

    public StwTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StwTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 价格，¥ 符号小一号
     */
    public void setRMBText(String price) {
        // An empty or null price shows nothing at all, not a lone ¥.
        if (TextUtils.isEmpty(price)) {
            setText("");
            return;
        }
        SpannableString msp = new SpannableString(RMB + price);
        // Shrinks only the sign. For price "12.50" the text is "¥12.50", and the span covers index
        // 0 to 1, so the digits keep full size.
        msp.setSpan(new RelativeSizeSpan(0.75f), 0, RMB.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(msp);
    }

    /**
     * 带说明的价格，例如 "集盒币已抵扣:¥5.00"，¥ 符号小一号
     */
    public void setRMBText(String label, String price) {
        // A null label is treated as empty, so the span offsets below then start at 0.
        String prefix = label == null ? "" : label;
        // Without a price, only the label is shown and no sign is added.
        if (TextUtils.isEmpty(price)) {
            setText(prefix);
            return;
        }
        SpannableString msp = new SpannableString(prefix + RMB + price);
        // The span is shifted past the label. For label "Paid:" (5 chars) and price "5.00", it
        // covers indices 5 to 6, which is just the ¥.
        msp.setSpan(new RelativeSizeSpan(0.75f), prefix.length(), prefix.length() + RMB.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(msp);
    }

    /**
     * 价格，¥ 与数字同样大小
     */
    public void setNormalRMBText(String price) {
        setText(TextUtils.isEmpty(price) ? "" : RMB + price);
    }

    /**
     * 划线的原价
     */
    public void setOriginalPriceText(String price) {
        if (TextUtils.isEmpty(price)) {
            setText("");
            return;
        }
        SpannableString msp = new SpannableString(RMB + price);
        // Strikes through the whole text, the sign included.
        msp.setSpan(new StrikethroughSpan(), 0, msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(msp);
    }

    /**
     * 带说明的价格，例如 "优惠价¥12.00"
     */
    public void setSpecialOriginalPriceText(String label, String price) {
        // Either part may be missing; a null label with an empty price shows an empty string.
        String text = (label == null ? "" : label) + (TextUtils.isEmpty(price) ? "" : RMB + price);
        SpannableString msp = new SpannableString(text);
        // Here the label, not the sign, is drawn smaller, and the price keeps full size.
        if (label != null && label.length() > 0) {
            msp.setSpan(new RelativeSizeSpan(0.75f), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(msp);
    }

    /**
     * 能赚的钱，例如 "赚¥3.00"
     */
    public void setSpecialPrice(String price) {
        setText(TextUtils.isEmpty(price) ? "" : "赚" + RMB + price);
    }

    /**
     * 名称前加红色的活动标签，例如 "【拼团】商品名"
     */
    public void setActivityText(String name, String activity) {
        // The tag is built only for a non-empty activity. For example, activity "Group" and name
        // "Tea" give "【Group】Tea", with the red span over the first 7 characters.
        String tag = TextUtils.isEmpty(activity) ? "" : String.format("【%s】", activity);
        SpannableString msp = new SpannableString(tag + (name == null ? "" : name));
        if (tag.length() > 0) {
            msp.setSpan(new ForegroundColorSpan(JHTextView.FONT_COLOR_RED), 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(msp);
    }

    /**
     * 名称前加红色的品牌（类型）标签，例如 "[品牌]商品名"
     */
    public void setBrandText(String brand, String name) {
        // Works like setActivityText, but uses square brackets and takes the brand argument first.
        String tag = TextUtils.isEmpty(brand) ? "" : String.format("[%s]", brand);
        SpannableString msp = new SpannableString(tag + (name == null ? "" : name));
        if (tag.length() > 0) {
            msp.setSpan(new ForegroundColorSpan(JHTextView.FONT_COLOR_RED), 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(msp);
    }

    /**
     * 带表情的文字（表情是 Unicode 字符，原样显示）
     */
    public void setEmojiText(String text) {
        setText(text == null ? "" : text);
    }

    /**
     * 文字为空时隐藏
     */
    public void setTextEmptyGone(String text) {
        // Empty text hides the view without changing the text it already holds. Non-empty text
        // makes the view visible again.
        if (TextUtils.isEmpty(text)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            setText(text);
        }
    }

    /**
     * 数字从 0 滚动到 value，显示为 prefix + 两位小数 + suffix
     */
    public void setAnimText(final String prefix, final double value, final String suffix) {
        // Stops any earlier count first, so two animators never write into this view at once.
        cancelAnim();
        // The animator runs on a float from 0 to the target value over one second.
        mAnimator = ValueAnimator.ofFloat(0f, (float) value);
        mAnimator.setDuration(1000);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // On the final frame, the exact double is shown instead of the float animated
                // value, so the end text matches the value passed in.
                double v = animation.getAnimatedFraction() >= 1f ? value : (Float) animation.getAnimatedValue();
                // Locale.CHINA keeps a dot as the decimal separator. For example, prefix "¥",
                // value 3.456 and a null suffix end as "¥3.46".
                setText(String.format(Locale.CHINA, "%s%.2f%s", prefix == null ? "" : prefix, v, suffix == null ? "" : suffix));
            }
        });
        // Shows the zero state at once, so the old text does not linger before the first frame.
        setText(String.format(Locale.CHINA, "%s%.2f%s", prefix == null ? "" : prefix, 0f, suffix == null ? "" : suffix));
        mAnimator.start();
    }

    /**
     * Does nothing when no animation exists; the last text written by the animation stays on
     * screen.
     */
    public void cancelAnim() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }
}
