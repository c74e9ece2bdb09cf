/*
 * Supplies an image-only hint view for a guide overlay. The placement values are fixed at
 * construction and returned unchanged by the Component getters. getView builds a new ImageView on
 * each call, using the inflater's context.
 */
package com.raltevia.eshop.ui.guidecomponent;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.blog.www.guideview.Component;

/**
 * 新手引导里显示在高亮目标旁边的一张提示图片
 */
public class Guide1Component implements Component {

    /**
     * Drawable resource id passed to setImageResource.
     */
    private final int imageRes;
    /**
     * Stored without checks and passed straight to the guide library through getAnchor.
     */
    private final int anchor;
    private final int fitPosition;
    private final int xOffset;
    private final int yOffset;

    /**
     * @param imageRes    提示图片
     * @param anchor      相对目标的方位（Component.ANCHOR_*）
     * @param fitPosition 对齐方式（Component.FIT_*）
     * @param xOffset     横向偏移
     * @param yOffset     纵向偏移
     */
    public Guide1Component(int imageRes, int anchor, int fitPosition, int xOffset, int yOffset) {
        this.imageRes = imageRes;
        this.anchor = anchor;
        this.fitPosition = fitPosition;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setImageResource(imageRes);
        // Lets the ImageView resize its bounds to keep the drawable's aspect ratio.
        imageView.setAdjustViewBounds(true);
        return imageView;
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
