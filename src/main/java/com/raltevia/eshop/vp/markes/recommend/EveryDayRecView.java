/*
 * Shows a list of daily products as a two-column grid inside a frame layout that stays hidden
 * until it has items to show. The layout is inflated in every constructor, but the recycler and
 * its adapter are set up only in setStwMvpView, so that method must run before setData. Each bound
 * item opens product detail on click unless an EveryDayRecViewOnClick callback has been set, in
 * which case the callback gets the product instead.
 */
package com.raltevia.eshop.vp.markes.recommend;

import android.content.Context;
import android.support.annotation.AttrRes;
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
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.StwRecyclerViewUtils;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.otherbean.Daily_product;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.library.base.app.Pub;

import java.util.List;

public class EveryDayRecView extends FrameLayout {

    private StwMvpView stwMvpView;
    /**
     * Looked up in setStwMvpView rather than in init, so it is null until that call.
     */
    RecyclerView every_store;

    /**
     * Built in setAdapter; setData calls putList on it, so setData before setStwMvpView would find
     * it null.
     */
    private MoreRecyclerAdapter<Daily_product, ViewHolder> adapter;
    public EveryDayRecViewOnClick getSetOnItemClick() {
        return setOnItemClick;
    }

    public void setSetOnItemClick(EveryDayRecViewOnClick setOnItemClick) {
        this.setOnItemClick = setOnItemClick;
    }

    /**
     * Read at click time, so setting or clearing it affects already bound items too.
     */
    public EveryDayRecViewOnClick setOnItemClick;
    public EveryDayRecView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public EveryDayRecView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EveryDayRecView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Attaches the inflated children to this view, so findViewById on this view can reach the
     * recycler later.
     */
    private void init(Context context) {
        View.inflate(context, R.layout.everyday_remand_view_layout,this);
        // Hidden from the start; only setData with a non-empty list makes it visible.
        setVisibility(GONE);
    }

    public void setData(List<Daily_product> data){
        // Hiding first means a later null or empty list hides a view that was shown before, while
        // the adapter still gets that list.
        setVisibility(GONE);
        adapter.putList(data);
        if (Pub.IsListExists(data)){
            setVisibility(VISIBLE);
        }
    }
    public StwMvpView getStwMvpView() {
        return stwMvpView;
    }

    public void setStwMvpView(StwMvpView stwMvpView) {
        this.stwMvpView = stwMvpView;
        // Safe to look up here because the constructors have already inflated the layout.
        every_store = findViewById(R.id.every_store);
        every_store.setFocusable(false);
        setAdapter();
    }

    private void setAdapter() {
        // Two columns per row, using the context of the given MVP view.
        StwRecyclerViewUtils.InitGridRecyclerView(every_store, stwMvpView.getContext(),2);
        adapter = new MoreRecyclerAdapter<Daily_product, ViewHolder>(stwMvpView.getContext(), R.layout.item_nine_recommen) {
            @Override
            public void onBindDataViewHolder(ViewHolder holderP, int position) {
                ViewHolder holder = holderP;
                final Daily_product info = mListData.get(position);
                TextView title_text = holder.getView(R.id.title_text);
                TextView type_text = holder.getView(R.id.type_text);
                StwTextView text_code = holder.getView(R.id.text_code);
                StwTextView price_text = holder.getView(R.id.price_text);
                ImageView first_pic = holder.getView(R.id.first_pic);
                // Title, description, price and image are each set only when non-null; the
                // customer profit is passed through without a check.
                if (info.getTitle()!=null){
                    title_text.setText(info.getTitle());
                }
                if (info.getDesc()!=null){
                    type_text.setText(info.getDesc());
                }
                if (info.getPrice()!=null){
                    text_code.setRMBText(info.getPrice());
                }
                price_text.setSpecialPrice(info.getCustomer_profit());

                if (info.getImage() != null) {
                    GlideHelp.ShowUserHeadImage(stwMvpView.getContext(), info.getImage(), first_pic);
                }
                // The listener captures the final info of this position, so each rebind replaces
                // it with the new item's product.
                holder.getConvertView().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (info==null)return;
                        // A set callback takes over the click completely, and the default product
                        // detail navigation is skipped.
                        if (setOnItemClick!=null){
                            setOnItemClick.itemClick(info);
                        }else {
                            StwActivityChangeUtil.goToProductDetailActivity(stwMvpView.getContext(), info.getProduct_id());
                        }

                    }
                });
            }
        };
        every_store.setAdapter(adapter);
    }
    /**
     * Lets a host handle a product click instead of the default product detail navigation.
     */
    public interface EveryDayRecViewOnClick{
        void itemClick(Daily_product p);
    }
}
