/*
 * setData rebuilds the section from a list. It cancels and drops the old timers and removes the
 * old item views. Then, for each GroupBookDetail, it inflates an item, binds it with bindGroupBook
 * and starts a GroupBookTimer whose callback redraws that item's countdown. The view stays GONE
 * from construction until a non-empty list arrives. bindGroupBook and showCountdown are
 * package-level statics, so MicroShopGroupBookFragment binds its rows the same way.
 */
package com.raltevia.eshop.vp.groupbook;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.GroupBookDetail;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.library.base.app.Pub;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城首页的拼团专区：横向列出正在拼团的商品，每件带倒计时；没有拼团时隐藏
 */
public class MarketGroupBookView extends LinearLayout {

    private LinearLayout mItemLayout;
    /**
     * One timer per item of the current list; each keeps posting to the main looper until
     * setTimerCancel or the next setData cancels it.
     */
    private final List<GroupBookTimer> mTimers = new ArrayList<>();

    public MarketGroupBookView(Context context) {
        super(context);
        initView(context);
    }

    public MarketGroupBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_market_group_book, this, true);
        mItemLayout = (LinearLayout) findViewById(R.id.ll_group_book_items);
        setVisibility(GONE);
    }

    public void setData(List<GroupBookDetail> list) {
        // Old timers are cancelled first so none keeps updating a removed item.
        setTimerCancel();
        mItemLayout.removeAllViews();
        if (!Pub.IsListExists(list)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        for (GroupBookDetail detail : list) {
            // Inflated with attachToRoot false so the item gets layout params from mItemLayout,
            // then added only after binding and starting its timer.
            View item = LayoutInflater.from(getContext()).inflate(R.layout.item_market_group_book, mItemLayout, false);
            ViewHolder holder = new ViewHolder(item);
            bindGroupBook(getContext(), holder, detail);
            mTimers.add(new GroupBookTimer(getContext(), holder, detail, new GroupBookTimer.CallBack() {
                @Override
                public void onRefreshView(ViewHolder holder, GroupBookDetail detail) {
                    showCountdown(holder, detail);
                }
            }));
            mItemLayout.addView(item);
        }
    }

    public void setTimerCancel() {
        for (GroupBookTimer timer : mTimers) {
            timer.setTimerCancel();
        }
        mTimers.clear();
    }

    /**
     * 拼团商品条目：图片、名称、拼团价、原价、成团人数，点击进入拼团商品详情
     */
    static void bindGroupBook(final Context context, ViewHolder holder, final GroupBookDetail detail) {
        GlideHelp.ShowImage(context, detail.getImage(), (ImageView) holder.getView(R.id.iv_group_book_image));
        ((TextView) holder.getView(R.id.tv_group_book_name)).setText(Pub.IsStringExists(detail.getProduct_name()) ? detail.getProduct_name() : "");
        ((StwTextView) holder.getView(R.id.tv_group_book_price)).setRMBText(detail.getPrice());
        TextView originalPrice = holder.getView(R.id.tv_group_book_original_price);
        // An absent original price leaves the text empty rather than hiding the view, and the
        // strike-through flags replace the paint's flags in both cases.
        originalPrice.setText(Pub.IsStringExists(detail.getOriginal_price()) ? context.getString(R.string.RMB) + detail.getOriginal_price() : "");
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        ((TextView) holder.getView(R.id.tv_group_book_number)).setText(Pub.IsStringExists(detail.getNumber()) ? detail.getNumber() + "人团" : "");
        showCountdown(holder, detail);
        holder.getConvertView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Pub.isFastDoubleClick()) {
                    return;
                }
                // Opens the group-buy product detail with both the product id and the activity id.
                StwActivityChangeUtil.goToShoppingProductDetailActivity(context, detail.getProduct_id(), detail.getActivity_id());
            }
        });
    }

    static void showCountdown(ViewHolder holder, GroupBookDetail detail) {
        TextView time = holder.getView(R.id.tv_group_book_time);
        // is_begin of 1 means the countdown runs to the end; any other value means it runs to the
        // start. e.g. is_begin 1 with 65 seconds shows 距结束 00:01:05. At 0 or below the label reads
        // ended or started instead of a time.
        boolean begun = detail.getIs_begin() == 1;
        if (detail.getCountdown() > 0) {
            time.setText((begun ? "距结束 " : "距开始 ") + GroupBookTimer.secToTime(detail.getCountdown()));
        } else {
            time.setText(begun ? "已结束" : "已开始");
        }
    }
}
