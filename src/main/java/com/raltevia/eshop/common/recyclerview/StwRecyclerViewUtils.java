/*
 * Static helpers that give a RecyclerView its layout manager (vertical list, horizontal list or
 * grid) and add spacing decorations of 10dp converted to pixels for the view's screen. The layout
 * helpers replace any earlier layout manager. Each spacing helper adds another decoration on top
 * of those already present, so calling one twice doubles the gap.
 */
package com.raltevia.eshop.common.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raltevia.eshop.common.tools.UnitTools;

/**
 * RecyclerView 初始化
 */
public class StwRecyclerViewUtils {

    /** 纵向列表 */
    public static void InitRecyclerView(RecyclerView recyclerView, Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    /** 横向列表 */
    public static void InitHorizotalRecyclerView(RecyclerView recyclerView, Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    /** 网格 */
    public static void InitGridRecyclerView(RecyclerView recyclerView, Context context, int spanCount) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
    }

    public static void InitGridRecyclerView(RecyclerView recyclerView, int spanCount) {
        // Takes the context from the view itself, for callers that do not have one at hand.
        InitGridRecyclerView(recyclerView, recyclerView.getContext(), spanCount);
    }

    /** 网格间距 10dp */
    public static void addItemDecoration(RecyclerView recyclerView, int spanCount) {
        // Passes the span count, the 10dp gap in pixels, and false.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount,
                UnitTools.dp2px(recyclerView.getContext(), 10), false));
    }

    /** 卡片列表：卡片之间留 10dp */
    public static void addCardRecyclerView(RecyclerView recyclerView, Context context) {
        final int space = UnitTools.dp2px(context, 10);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every item except the first gets a top gap, so spacing appears only between
                // cards. An item not yet bound reports position -1 and also gets no gap.
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.top = space;
                }
            }
        });
    }
}
