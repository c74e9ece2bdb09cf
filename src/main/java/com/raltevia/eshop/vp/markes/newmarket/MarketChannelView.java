/*
 * Shows a two-level channel picker: a grid of first-level channels and, below it, a grid of the
 * selected channel's children. setChannelData resets the selection to the first channel and loads
 * the top grid; each bind of a top item refills the lower grid from the child list of the channel
 * at currentPosition. Tapping a top item moves currentPosition and reloads the top grid, which in
 * turn refreshes the lower one. Tapping a child opens ChannelActivity for its id, while a top
 * channel whose type flag is true only posts a notice through the optional StwMvpView.
 */
package com.raltevia.eshop.vp.markes.newmarket;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.common.BoolEnum;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.StwRecyclerViewUtils;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.m.http.mall.HttpChannel;
import com.raltevia.eshop.vp.channel.ChannelActivity;
import com.raltevia.library.base.app.Pub;

import java.util.ArrayList;
import java.util.List;

public class MarketChannelView extends FrameLayout {
    RecyclerView mFirstChannelRecycle;
    RecyclerView mSecondChannelRecycle;
    MoreRecyclerAdapter firstAdapter;
    MoreRecyclerAdapter secondAdapter;
    private StwMvpView mStwMvpView;
    /**
     * Index of the selected first-level channel, shared by setChannelData, the top-item click
     * handler and every top-item bind that chooses which child list to show.
     */
    private int currentPosition = 0;

    public MarketChannelView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public MarketChannelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MarketChannelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        inflate(context, R.layout.view_market_channel, this);
        mFirstChannelRecycle = findViewById(R.id.first_channel_recycle);
        mSecondChannelRecycle = findViewById(R.id.second_channel_recycle);
        initFirstAdapter(context);
        initSecondAdapter(context);
        mFirstChannelRecycle.setFocusable(false);
        mSecondChannelRecycle.setFocusable(false);
        mFirstChannelRecycle.setAdapter(firstAdapter);
        mSecondChannelRecycle.setAdapter(secondAdapter);
        // Hidden until setChannelData receives a non-empty list.
        setVisibility(GONE);
    }

    protected void initFirstAdapter(Context context) {
        firstAdapter = new MoreRecyclerAdapter<HttpChannel, ViewHolder>(context, R.layout.view_market_channel_first_item) {
            @Override
            public void onBindDataViewHolder(ViewHolder vh, final int comPosition) {
                final HttpChannel channel = mListData.get(comPosition);
                GlideHelp.ShowImage(context, channel.getLogo(), (ImageView) vh.getView(R.id.first_channel_icon));
                ((TextView) vh.getView(R.id.first_channel_name)).setText(Pub.IsStringExists(channel.getName()) ? channel.getName() : "");
                ((ImageView) vh.getView(R.id.channel_leader_icon)).setVisibility(channel.isSelect() ? VISIBLE : GONE);
                // the second row shows the children of the selected first-level channel
                if (Pub.IsListExists(mListData))
                    initSecondRecycleView(mListData.get(currentPosition).getChlid());
                vh.getConvertView().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A true type flag marks a channel that can't be opened yet: the selection
                        // stays as it is and only a notice is shown, and nothing at all happens
                        // when no StwMvpView has been set. Otherwise the tapped index becomes
                        // currentPosition before the list is rebuilt, so the rebinding that
                        // follows loads that channel's children into the lower grid.
                        if (BoolEnum.isTrue(channel.getType())) {
                            if (mStwMvpView != null) {
                                mStwMvpView.setNotice("正在准备中，敬请期待");
                            }
                        } else {
                            currentPosition = comPosition;
                            firstAdapter.putList(reChargeChannelData(mListData, comPosition));
                        }
                    }
                });
            }
        };
    }

    protected void initSecondAdapter(Context context) {
        secondAdapter = new MoreRecyclerAdapter<HttpChannel, ViewHolder>(context, R.layout.view_market_channel_second_item) {
            @Override
            public void onBindDataViewHolder(ViewHolder vh, final int comPosition) {
                final HttpChannel channel = mListData.get(comPosition);
                GlideHelp.ShowImage(context, channel.getImage(), (ImageView) vh.getView(R.id.second_channel_icon));
                vh.getConvertView().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ChannelActivity.show(getContext(), channel.getId());
                    }
                });
            }
        };
    }

    protected void initSecondRecycleView(List<HttpChannel> data) {
        // Three columns when the selected channel has more than two children and two otherwise: 5
        // children give 3 columns, 2 children or none give 2. This runs on every top-item bind, so
        // the lower grid is re-initialised and refilled once per bound top item.
        StwRecyclerViewUtils.InitGridRecyclerView(mSecondChannelRecycle, Pub.getListSize(data) > 2 ? 3 : 2);
        secondAdapter.putList(data);
    }

    public void setChannelData(List<HttpChannel> list) {
        currentPosition = 0;
        setVisibility(!Pub.IsListExists(list)?GONE:VISIBLE);
        // The span count equals the number of channels, so 5 channels give 5 spans; an empty or
        // null list falls back to 1 so the span count never becomes zero.
        StwRecyclerViewUtils.InitGridRecyclerView(mFirstChannelRecycle, Pub.getListSize(list) > 0 ? Pub.getListSize(list) : 1);
        firstAdapter.putList(reChargeChannelData(list, currentPosition));
    }

    // marks only the item at currentPosition as selected and returns the items in a new list
    private List<HttpChannel> reChargeChannelData(List<HttpChannel> oldData, int currentPosition) {
        // Example: for four channels and currentPosition 2, items 0, 1 and 3 get select false and
        // item 2 gets true, so only item 2 shows its leader icon. The flags are set on the
        // original objects, and a null or empty oldData yields an empty list.
        List<HttpChannel> newData = new ArrayList<>();
        if (Pub.IsListExists(oldData)) {
            for (int i = 0; i < Pub.getListSize(oldData); i++) {
                HttpChannel channel = oldData.get(i);
                oldData.get(i).setSelect(false);
                if (i == currentPosition) {
                    oldData.get(i).setSelect(true);
                }
                newData.add(channel);
            }
        }
        return newData;

    }

    public StwMvpView getStwMvpView() {
        return mStwMvpView;
    }

    public void setStwMvpView(StwMvpView mStwMvpView) {
        this.mStwMvpView = mStwMvpView;
    }
}
