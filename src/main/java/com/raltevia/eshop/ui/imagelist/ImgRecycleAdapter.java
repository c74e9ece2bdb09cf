/*
 * Binds HttpCustomer items to MyIncomeHeaderViewHolder rows that show a head image and a nickname,
 * and reports taps on the head image by position to a listener. Rows are inflated from the layout
 * id given to the constructor, and the data comes from mListData in the base adapter.
 */
package com.raltevia.eshop.ui.imagelist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.m.http.HttpCustomer;
import com.raltevia.library.base.app.Pub;


public class ImgRecycleAdapter extends MoreRecyclerAdapter<HttpCustomer, MyIncomeHeaderViewHolder> {

    public ImgRecycleAdapter(Context mContext, int resId) {
        super(mContext, resId);
    }

    @Override
    public MyIncomeHeaderViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = createView(parent);
        MyIncomeHeaderViewHolder viewHolder = new MyIncomeHeaderViewHolder(view);
        setListener(parent, viewHolder, viewType);
        return viewHolder;
    }

    @Override
    public void onBindDataViewHolder(final MyIncomeHeaderViewHolder holder, final int position) {
        HttpCustomer httpCustomer = mListData.get(position);
        String head_img = httpCustomer.getHead_img();
        GlideHelp.ShowUserHeadImage(mContext, head_img, holder.head_img);
        // A nickname that Pub.IsStringExists rejects hides the name view and clears its text, so a
        // reused row shows no stale name.
        holder.user_name.setVisibility(Pub.IsStringExists(httpCustomer.getNickname()) ? View.VISIBLE : View.GONE);
        holder.user_name.setText(Pub.IsStringExists(httpCustomer.getNickname()) ? httpCustomer.getNickname() : "");
        holder.head_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at tap time, so one set after binding still takes effect;
                // with none set, the tap is ignored.
                if (headImageListener != null) {
                    headImageListener.onHeadImageClickListener(position);
                }
            }
        });
    }

    public void setListener(setOnHeadImageClickListener headImageListener) {
        this.headImageListener = headImageListener;
    }

    private setOnHeadImageClickListener headImageListener;

    public interface setOnHeadImageClickListener {
        void onHeadImageClickListener(int position);
    }
}
