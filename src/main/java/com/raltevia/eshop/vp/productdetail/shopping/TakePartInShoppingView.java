/*
 * Shows the people who joined a group purchase in a RecyclerView and hides the whole view when the
 * list is null or empty. setTakePartInData stores the full list in mList. When the list has more
 * than 20 entries, only the first 20 are shown, together with a toggle row. Clicking the toggle
 * swaps the adapter between the full list and the 20-entry cut, tracked by hasShowMore. Each row
 * is numbered from the full list size downward.
 */
package com.raltevia.eshop.vp.productdetail.shopping;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.StwRecyclerViewUtils;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.m.http.shopping.HttpAgentGrouponDetail;
import com.raltevia.library.base.app.Pub;

import java.util.ArrayList;
import java.util.List;

public class TakePartInShoppingView extends FrameLayout {
    LinearLayout searchMore;
    /**
     * True while the full list is shown. Only the toggle click flips it.
     */
    private boolean hasShowMore = false;

    private MoreRecyclerAdapter mRecyclerAdapter;
    /**
     * The full data set last passed to setTakePartInData. Both the toggle and the row numbering
     * read it, whatever the adapter currently holds.
     */
    List<HttpAgentGrouponDetail> mList = null;

    public TakePartInShoppingView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public TakePartInShoppingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TakePartInShoppingView(@NonNull Context context, @Nullable AttributeSet attrs, int def) {
        super(context, attrs, def);
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.view_shopping_group_product, this);

        LinearLayout title_layout = (LinearLayout) findViewById(R.id.title_layout);
        RecyclerView recycle_view = (RecyclerView) findViewById(R.id.recycle_view);

        final TextView searchMoreText = (TextView) findViewById(R.id.search_more_text);
        searchMore = (LinearLayout) findViewById(R.id.search_more);

        searchMoreText.setText("查看更多");
        title_layout.setVisibility(VISIBLE);

        // Turning off focus on the list keeps it from taking focus away from the surrounding
        // layout.
        recycle_view.setFocusable(false);
        StwRecyclerViewUtils.InitRecyclerView(recycle_view, context);
        initAdapter(context);
        recycle_view.setAdapter(mRecyclerAdapter);

        searchMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no data, the click only refreshes the toggle text. Otherwise it switches
                // between the 20-entry cut and the full list and flips the flag.
                if (Pub.IsListExists(mList)) {
                    if (hasShowMore) {
                        hasShowMore = false;
                        mRecyclerAdapter.putList(reChangeData(mList));
                    } else {
                        hasShowMore = true;
                        mRecyclerAdapter.putList(mList);
                    }
                }
                searchMoreText.setText(hasShowMore ? "收起" : "查看更多");
            }
        });
    }

    private void initAdapter(final Context context) {
        mRecyclerAdapter = new MoreRecyclerAdapter<HttpAgentGrouponDetail, ViewHolder>(context, R.layout.view_take_part_in_shopping_item) {
            @Override
            public void onBindDataViewHolder(ViewHolder holder, int position) {
                // Row numbers come from the size of mList, not the adapter's list. With 25
                // entries, position 0 shows 25, and the cut view shows 25 down to 6.
                HttpAgentGrouponDetail detail = mListData.get(position);

                ((TextView) holder.getView(R.id.sequence)).setText(Pub.getListSize(TakePartInShoppingView.this.mList) - position + "");
                // A missing nickname or time shows as blank text, and the portion count is shown
                // with a plus sign after GetInt.
                GlideHelp.ShowUserHeadImage(context, detail.getHead_img(), (ImageView) holder.getView(R.id.head_image));
                ((TextView) holder.getView(R.id.nickname)).setText(Pub.IsStringExists(detail.getNickname()) ? detail.getNickname() : "");
                ((TextView) holder.getView(R.id.create_time)).setText(Pub.IsStringExists(detail.getCreated_at()) ? detail.getCreated_at() : "");
                ((TextView) holder.getView(R.id.number)).setText(String.format("+%s份", Pub.GetInt(detail.getNumber())));
            }
        };
    }

    public void setTakePartInData(List<HttpAgentGrouponDetail> list) {
        mList = list;
        // The view is visible only when the list has entries. The toggle row appears only above 20
        // entries, and the adapter then starts with the cut list.
        setVisibility(Pub.IsListExists(list) ? VISIBLE : GONE);
        searchMore.setVisibility(Pub.getListSize(list) > 20 ? VISIBLE : GONE);
        if (Pub.getListSize(list) > 20) {
            mRecyclerAdapter.putList(reChangeData(list));
        } else {
            mRecyclerAdapter.putList(list);
        }
    }

    /**
     * Returns the first 20 entries as a new list when there are more than 20, and an empty list
     * otherwise. setTakePartInData calls it only after that size check.
     */
    public List<HttpAgentGrouponDetail> reChangeData(List<HttpAgentGrouponDetail> list) {
        List<HttpAgentGrouponDetail> ll = new ArrayList<>();
        if (Pub.getListSize(list) > 20) {
            for (int i = 0; i < 20; i++) {
                ll.add(list.get(i));
            }
        }
        return ll;
    }
}
