/*
 * Supplies a coupon-style hint for a guide overlay: an image with the price text centred on top,
 * where a tap anywhere on it dismisses the guide. The Guide has to be passed in through
 * setBuilder; until then a tap does nothing. The placement values are stored at construction and
 * returned unchanged by the Component getters.
 */
package com.raltevia.eshop.ui.guidecomponent;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blog.www.guideview.Component;
import com.blog.www.guideview.Guide;

/**
 * 新用户优惠券引导：优惠券图片上显示金额，点击后关闭引导
 */
public class Guide2Component implements Component {

    private final int imageRes;
    private final int anchor;
    private final int fitPosition;
    private final int xOffset;
    private final int yOffset;
    /**
     * Shown with a yen prefix; null shows no text.
     */
    private final String price;
    /**
     * The only field that is not final; it stays null until setBuilder is called after
     * construction.
     */
    private Guide guide;

    /**
     * @param imageRes    优惠券图片
     * @param anchor      相对目标的方位（Component.ANCHOR_*）
     * @param fitPosition 对齐方式（Component.FIT_*）
     * @param xOffset     横向偏移
     * @param yOffset     纵向偏移
     * @param price       优惠券金额
     */
    public Guide2Component(int imageRes, int anchor, int fitPosition, int xOffset, int yOffset, String price) {
        this.imageRes = imageRes;
        this.anchor = anchor;
        this.fitPosition = fitPosition;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.price = price;
    }

    /**
     * 显示出来的引导，点击优惠券时关闭它
     */
    public void setBuilder(Guide guide) {
        this.guide = guide;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setImageResource(imageRes);
        imageView.setAdjustViewBounds(true);
        // Added first, so the price text added next is drawn on top of it.
        layout.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView priceView = new TextView(inflater.getContext());
        priceView.setTextColor(Color.WHITE);
        // The size is a fixed 28sp and does not scale with the image.
        priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        // For example, "20" is shown as "¥20".
        priceView.setText(price == null ? "" : "¥" + price);
        // Gravity.CENTER in the FrameLayout params centres the text inside the frame, which is
        // sized by the image.
        layout.addView(priceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // The listener sits on the frame, so taps on the image and on the text both reach it.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // guide is read at click time, so setBuilder may also be called after getView has
                // built the view.
                if (guide != null) guide.dismiss();
            }
        });
        return layout;
    }

    @Override
    public int getAnchor() {
        return anchor;
    }

    @Override
    public int getFitPosition() {
        return fitPosition;
    }

    @Override
    public int getXOffset() {
        return xOffset;
    }

    @Override
    public int getYOffset() {
        return yOffset;
    }
}
