/*
 * Horizontal strip of selectable labels, each shown as its name followed by its count in brackets.
 * setStwMvpView must run before setLabels or any click, because it builds the adapter and stores
 * the view that receives events. Clicking a label highlights it, clears the previous selection and
 * reports the label id to the owning view as LABLECLICK. setLabels reapplies the last clicked
 * label to a new list, or id "0" if none was clicked, and reports it the same way.
 */
package com.raltevia.eshop.vp.microshop;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.m.http.angel.HttpLabel;
import com.raltevia.library.base.app.Pub;

import java.util.List;

@Deprecated
public class AngelStoreTopView extends FrameLayout {

    StwMvpView stwMvpView;

    TextView recommendTip;
    RecyclerView horRecycler;
    MoreRecyclerAdapter<HttpLabel, ViewHolder> tophorAdapt;
    /**
     * Event code passed to stwMvpView.stwEvent, with the selected label id as payload.
     */
    public static final int LABLECLICK = 10000;

    public AngelStoreTopView(Context context) {
        super(context);
        initView(context);
    }

    public AngelStoreTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AngelStoreTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates the layout into this FrameLayout itself, so the lookups below find this view's
        // own children.
        View.inflate(context, R.layout.angel_store_top_view, this);
        recommendTip = (TextView) findViewById(R.id.angel_store_fragment_head_recommend_tip);
        //默认不显示
        recommendTip.setVisibility(View.GONE);
        horRecycler = (RecyclerView) findViewById(R.id.angel_store_fragment_head_hor);
    }

    public void setStwMvpView(StwMvpView angelStoreFragment) {
        this.stwMvpView = angelStoreFragment;

        // Each row binds one HttpLabel from the list supplied through putList in setLabels.
        tophorAdapt = new MoreRecyclerAdapter<HttpLabel, ViewHolder>(stwMvpView.getContext(), R.layout.tab_common_indicator_wrap) {
            @Override
            public void onBindDataViewHolder(ViewHolder viewHolder, int position) {

                final HttpLabel model = mListData.get(position);
                // For example, a label "Sale" with count 3 reads "Sale(3)".
                String label_text = String.format("%s(%s)", model.getLabel(), model.getCount());
                TextView tv = viewHolder.getView(R.id.tab_common_indicator_tv);
                View line = viewHolder.getView(R.id.tab_common_indicator_line);
                // The selected label gets the highlight text color and a visible underline. Other
                // labels hide the line with INVISIBLE, so it still takes its space and the tabs do
                // not shift.
                if (model.isClick()) {
                    tv.setTextColor(0xfff43530);
                    line.setVisibility(View.VISIBLE);
                } else {
                    tv.setTextColor(0xff1a1a1a);
                    line.setVisibility(View.INVISIBLE);
                }
                tv.setText(label_text);
                viewHolder.getConvertView().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickLabel(model);
                    }
                });

                // A label with an empty name is hidden with GONE but stays in the data list.
                viewHolder.getConvertView().setVisibility(Pub.IsStringExists(model.getLabel()) ? View.VISIBLE : View.GONE);
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(stwMvpView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        horRecycler.setLayoutManager(layoutManager);
        horRecycler.setHasFixedSize(true);
        horRecycler.setFocusable(false);
        horRecycler.setAdapter(tophorAdapt);
    }

    /**
     * Last label the user clicked. setLabels uses its id to keep the selection when a new list
     * arrives.
     */
    private HttpLabel lastLable;

    private void ClickLabel(HttpLabel current) {
        // Labels without an id are ignored and leave the selection unchanged.
        if (current == null || current.getId() == null) {
            return;
        }
        // Stored before the list check, so the choice is kept until setLabels supplies data.
        lastLable = current;
        if (tophorAdapt.mListData == null) {
            return;
        }

        String lable_id = current.getId();
        // Only rows whose state changes are redrawn: the clicked row if it was not already
        // selected, and any other row that was. The event below still fires when the same label is
        // clicked again.
        for (int i = 0; i < tophorAdapt.mListData.size(); i++) {

            if (tophorAdapt.mListData.get(i).getId().equals(lable_id)) {
                if (!tophorAdapt.mListData.get(i).isClick()) {
                    tophorAdapt.mListData.get(i).setClick(true);
                    tophorAdapt.notifyItemChanged(i);
                }
            } else if (tophorAdapt.mListData.get(i).isClick()) {
                tophorAdapt.mListData.get(i).setClick(false);
                tophorAdapt.notifyItemChanged(i);
            }
        }
        stwMvpView.stwEvent(LABLECLICK, lable_id);
        setIsShowTip(lable_id, labels);
    }

    /**
     * Hides the recommend tip whatever label and list are given.
     */
    private void setIsShowTip(String lableId, List<HttpLabel> list) {
        recommendTip.setVisibility(View.GONE);
    }

    private List<HttpLabel> labels;

    public void setLabels(List<HttpLabel> labels) {
        // With no earlier click the id "0" is selected, so a label with id "0" starts highlighted.
        // The list and every label id in it must be non-null here.
        String lable_id = lastLable == null ? "0" : lastLable.getId();
        for (HttpLabel label : labels) {
            label.setClick(label.getId().equals(lable_id));
        }
        // Reports the selection on every new list, so the owning view learns the highlighted label
        // even without a click.
        stwMvpView.stwEvent(LABLECLICK, lable_id);
        setIsShowTip(lable_id, labels);
        // Flags are set before putList, so the first bind already shows the correct highlight.
        tophorAdapt.putList(labels);
        this.labels = labels;
    }
}
