/*
 * Hosts a horizontal RecyclerView of customer head images backed by ImgRecycleAdapter. initView
 * inflates the layout, sets up the list and fills it. It must run before setImageListener, which
 * ignores the listener while no adapter exists.
 */
package com.raltevia.eshop.ui.imagelist;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.raltevia.eshop.R;
import com.raltevia.eshop.m.http.HttpCustomer;

import java.util.List;


public class ImgRecycleView extends LinearLayout {
    /**
     * Row layout id that is passed to the adapter for each item.
     */
    int mItem_HeaderID = R.layout.activity_income_item_header;//头布局
    private ImgRecycleAdapter imgRecycleAdapter;

    public ImgRecycleView(Context context) {
        super(context);

    }

    public ImgRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ImgRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public void initView(Context context, List<HttpCustomer> httpCustomers) {
        View.inflate(context, R.layout.image_recycleview_layout, this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //设置初始位置
        linearLayoutManager.scrollToPosition(0);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        // Made non-focusable so the list does not take focus from other views.
        recyclerView.setFocusable(false);
        imgRecycleAdapter = new ImgRecycleAdapter(context,mItem_HeaderID);
        imgRecycleAdapter.addList(httpCustomers);
        recyclerView.setAdapter(imgRecycleAdapter);

    }

    public void setImageListener(ImgRecycleAdapter.setOnHeadImageClickListener listener) {
        if (imgRecycleAdapter != null) {
            imgRecycleAdapter.setListener(listener);
        }
    }
}
