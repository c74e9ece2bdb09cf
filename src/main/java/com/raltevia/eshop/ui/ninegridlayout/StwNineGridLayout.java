/*
 * Shows up to nine images from a URL list as equal squares, three per row, and reports a tap with
 * the full list and the tapped index. setUrlList and setShowSearchMore rebuild every child cell in
 * refresh. onMeasure and onLayout then size each cell from the available width, so the height
 * follows from the number of rows. Each cell is a FrameLayout holding the image. The ninth cell
 * may also hold an overlay with the number of hidden images.
 */
package com.raltevia.eshop.ui.ninegridlayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltevia.eshop.common.GlideHelp;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片：每行三张正方形图片，最多显示九张；
 * setShowSearchMore(true) 且图片超过九张时，第九张上盖一层 "+剩余张数"。点击图片回调 ToShowBigImage。
 */
public class StwNineGridLayout extends ViewGroup {

    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 3;

    /**
     * Holds a copy of the list given to setUrlList, so later changes to the caller's list do not
     * appear here.
     */
    private final List<String> mUrlList = new ArrayList<>();
    /**
     * Starts as true, so the overlay shows unless it is switched off.
     */
    private boolean mShowSearchMore = true;
    private ToShowBigImage mToShowBigImage;
    /**
     * A 4dp gap in pixels; at density 3 that is 12px, used both between columns and between rows.
     */
    private final int mGap;

    public StwNineGridLayout(Context context) {
        this(context, null);
    }

    public StwNineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setUrlList(List<String> urlList) {
        mUrlList.clear();
        // A null list leaves the grid empty.
        if (urlList != null) mUrlList.addAll(urlList);
        refresh();
    }

    public void setShowSearchMore(boolean showSearchMore) {
        mShowSearchMore = showSearchMore;
        refresh();
    }

    public void setToShowBigImage(ToShowBigImage toShowBigImage) {
        mToShowBigImage = toShowBigImage;
    }

    private void refresh() {
        removeAllViews();
        // Only the first nine URLs get cells.
        int count = Math.min(mUrlList.size(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            final int position = i;
            FrameLayout cell = new FrameLayout(getContext());
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            GlideHelp.ShowImage(getContext(), mUrlList.get(i), image);

            // With 12 URLs, more is 3 and the ninth cell shows "+3". With nine or fewer, more is
            // not positive and no overlay is added.
            int more = mUrlList.size() - MAX_COUNT;
            if (mShowSearchMore && i == MAX_COUNT - 1 && more > 0) {
                TextView moreView = new TextView(getContext());
                // The 0x66 alpha makes the black layer translucent, so the image stays visible
                // underneath.
                moreView.setBackgroundColor(0x66000000);
                moreView.setTextColor(Color.WHITE);
                moreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                moreView.setGravity(Gravity.CENTER);
                moreView.setText("+" + more);
                cell.addView(moreView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mToShowBigImage != null) {
                        // Passes a new copy of the whole list, including URLs past the ninth, with
                        // the tapped index in it.
                        mToShowBigImage.toShowBigImage(new ArrayList<>(mUrlList), position);
                    }
                }
            });
            addView(cell);
        }
        requestLayout();
    }

    private int cellSize(int width) {
        // Width 330, no padding and gap 12 give (330 - 24) / 3 = 102. A negative result for very
        // narrow widths is clamped to 0.
        return Math.max(0, (width - getPaddingLeft() - getPaddingRight() - mGap * (COLUMNS - 1)) / COLUMNS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec size is used as the width whatever the spec mode is.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int size = cellSize(width);
        int count = getChildCount();
        // Ceiling division: 4 cells need 2 rows, and 9 cells need 3.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int childSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(childSpec, childSpec);
        }
        // Two rows of 102 with a gap of 12 give 216, before vertical padding.
        int height = rows == 0 ? 0 : rows * size + (rows - 1) * mGap;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the laid-out width with the same formula, so cells match the size measured in
        // onMeasure.
        int size = cellSize(getWidth());
        for (int i = 0; i < getChildCount(); i++) {
            // Index 4 lands in row 1, column 1, so left is paddingLeft + 114 when the cell is 102
            // and the gap is 12.
            int row = i / COLUMNS;
            int column = i % COLUMNS;
            int left = getPaddingLeft() + column * (size + mGap);
            int top = getPaddingTop() + row * (size + mGap);
            getChildAt(i).layout(left, top, left + size, top + size);
        }
    }

    public interface ToShowBigImage {
        void toShowBigImage(ArrayList<String> list, int position);
    }
}
