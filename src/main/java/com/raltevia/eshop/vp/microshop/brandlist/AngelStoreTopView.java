/*
 * Renders a horizontal strip of labels that act as single-select tabs, each shown as its name
 * followed by its count in parentheses. The is_weidian flag must be set before setStwMvpView,
 * because that call picks one of two row layouts and builds the adapter. setStwMvpView must come
 * before setLabels or any tap, since both use the adapter and the MVP view. Selecting a label, by
 * a tap or through setLabels, updates the click flags in the adapter's list and then sends
 * LABLECLICK with the label id to the MVP view.
 */
package com.raltevia.eshop.vp.microshop.brandlist;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.m.http.angel.HttpLabel;
import com.raltevia.eshop.ui.stw.StwRedLineLayout;
import com.raltevia.library.base.app.Pub;

import java.util.List;

/**
 * 天使店铺顶部标签栏
 *
 */
public class AngelStoreTopView  extends  FrameLayout
{
    /**
     * Event code passed to stwEvent whenever the selection changes; the label id goes along as its
     * argument.
     */
    public static final int LABLECLICK = 10000;
    /**
     * Last label the user tapped; setLabels reads its id to keep that selection when a new list
     * arrives.
     */
    private HttpLabel lastLable;
    private List<HttpLabel> labels;
    StwMvpView stwMvpView;
    MoreRecyclerAdapter<HttpLabel, ViewHolder> tophorAdapt;

    RecyclerView horRecycler;
    TextView recommendTip;

    private boolean is_weidian;

    public boolean is_weidian() {
        return is_weidian;
    }

    public void setIs_weidian(boolean is_weidian) {
        this.is_weidian = is_weidian;
    }

    public AngelStoreTopView(Context context) {
        super(context);
        initView(context);
    }
    public AngelStoreTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AngelStoreTopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Inflates the layout into this FrameLayout itself; the label list gets its layout manager and
     * adapter only later, in setStwMvpView.
     */
    private void initView(Context context) {
        View.inflate(context, R.layout.angel_store_top_view,this);
        recommendTip=(TextView)findViewById(R.id.angel_store_fragment_head_recommend_tip);
        recommendTip.setVisibility(GONE);

        horRecycler = (RecyclerView) findViewById(R.id.angel_store_fragment_head_hor);
    }

    public void setStwMvpView(StwMvpView stwMvpView) {
        this.stwMvpView = stwMvpView;

        if (is_weidian)
        {
            // Underline-style row: a selected label gets the highlight text color and a visible
            // underline. Other labels get the dark color and an INVISIBLE underline, which still
            // keeps its space.
            tophorAdapt = new MoreRecyclerAdapter<HttpLabel, ViewHolder>(stwMvpView.getContext(), R.layout.tab_common_indicator_wrap) {
                @Override
                public void onBindDataViewHolder(ViewHolder holder, int position) {
                    final HttpLabel model = mListData.get(position);
                    String str = model.getLabel();
                    str=String.format("%s(%s)",model.getLabel(),model.getCount());
                    TextView tv=(TextView)holder.getView(R.id.tab_common_indicator_tv);
                    View v=holder.getView(R.id.tab_common_indicator_line);
                    if (model.isClick())
                    {
                        tv.setTextColor(0xFFF43530);
                        v.setVisibility(VISIBLE);
                    }
                    else
                    {
                        tv.setTextColor(0xFF1A1A1A);
                        v.setVisibility(INVISIBLE);
                    }
                    tv.setText(str);
                    // Set on every bind because rows are recycled and must act on the label bound
                    // to them now.
                    holder.getConvertView().setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClickLabel(model);
                        }
                    });
                    // A row with empty label text, judged by Pub.IsStringExists, is hidden but
                    // keeps its position in the list.
                    holder.getConvertView().setVisibility(Pub.IsStringExists(model.getLabel()) ? VISIBLE:GONE);
                }
            };
        }else{
            tophorAdapt = new MoreRecyclerAdapter<HttpLabel, ViewHolder>(stwMvpView.getContext(), R.layout.angel_store_fragment_head_hor) {
                @Override
                public void onBindDataViewHolder(ViewHolder holder, int position) {
                    final HttpLabel model = mListData.get(position);
                    LinearLayout ll=(LinearLayout)holder.getView(R.id.angel_store_fragment_head_hor_layout);
                    StwRedLineLayout sr=(StwRedLineLayout)holder.getView(R.id.angel_store_fragment_head_hor_lable);
                    String str=String.format("%s(%s)",model.getLabel(),model.getCount());
                    sr.setFocusText(str,str);
                    int lableID= Pub.GetInt(model.getId(),0);
                    // The second flag is true when Pub.GetInt, given 0 as its second argument,
                    // reads the id as above -2. An id read as -1 gives true; -2 or lower gives
                    // false.
                    sr.setCheck(model.isClick(),lableID>-2);
                    holder.setOnClickListener(holder.getView(R.id.angel_store_fragment_head_hor_layout), new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClickLabel(model);
                        }
                    });
                    ll.setVisibility(Pub.IsStringExists(model.getLabel()) ? VISIBLE:GONE);
                }
            };
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(stwMvpView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        horRecycler.setLayoutManager(layoutManager);
        horRecycler.setHasFixedSize(true);
        horRecycler.setAdapter(tophorAdapt);
    }

    /**
     * Returns at once for a null label or a null id, before anything is stored. Every list entry
     * needs a non-null id, since its getId().equals is called. Only rows whose flag actually
     * changes are redrawn. Tapping the label that is already selected redraws nothing but still
     * sends LABLECLICK again.
     */
    private void ClickLabel(HttpLabel lastLable) {
        if (lastLable==null||lastLable.getId()==null) {
            return;
        }
        this.lastLable = lastLable;
        if (tophorAdapt.mListData == null) {
            return;
        }
        String labelId = lastLable.getId();
        for (int i = 0; i < tophorAdapt.mListData.size(); i++) {
            if (tophorAdapt.mListData.get(i).getId().equals(labelId)) {
                if (!tophorAdapt.mListData.get(i).isClick()) {
                    tophorAdapt.mListData.get(i).setClick(true);
                    tophorAdapt.notifyItemChanged(i);
                }
            } else {
                if (tophorAdapt.mListData.get(i).isClick()) {
                    tophorAdapt.mListData.get(i).setClick(false);
                    tophorAdapt.notifyItemChanged(i);
                }
            }
        }
        stwMvpView.stwEvent(LABLECLICK, labelId);
        setIsShowTip(labelId,labels);
    }
    // 推荐提示始终隐藏
    private void setIsShowTip(String labelId,List<HttpLabel> labels){
        recommendTip.setVisibility(GONE);
    }
    /**
     * The list and every id in it must be non-null. With no earlier tap the id "0" is used, so
     * only a label with id "0" starts selected. LABLECLICK is sent before the adapter receives the
     * new list.
     */
    public void setLabels(List<HttpLabel> labels) {
        String label_id = lastLable == null ? "0" : lastLable.getId();
        for (HttpLabel label : labels) {
            label.setClick(label.getId().equals(label_id));
        }
        stwMvpView.stwEvent(LABLECLICK, label_id);
        setIsShowTip(label_id,labels);
        tophorAdapt.putList(labels);
        this.labels=labels;
    }

}
