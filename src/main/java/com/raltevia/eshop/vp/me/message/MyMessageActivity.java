/*
 * Shows the user's messages in a refreshable list screen, optionally limited to a store id taken
 * from the launch intent. A refresh asks the presenter for messages with that id, and the
 * presenter hands results back through setList or addList, which update both the base list state
 * and the adapter. Each row shows the title, time, a description with highlighted words, a quoted
 * comment and an arrow. Tapping a row opens the message details only when the message has no
 * comment id.
 */
package com.raltevia.eshop.vp.me.message;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpListFragmentActivity;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.HttpMessage;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.library.base.app.Pub;

import java.util.HashSet;
import java.util.List;

public class MyMessageActivity extends StwMvpListFragmentActivity<HttpMessage, MyMessageView, MyMessagePresent> implements MyMessageView {
    /**
     * Stays empty when the intent carries no "store_id" extra, so refresh then passes an empty id
     * to the presenter.
     */
    private String storeId="";

    @Override
    public String setAppTitle() {
        return getResString(R.string.title_myMessageActivity);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // Both the extras bundle and the key may be missing, so both are checked before reading.
        if (bundle!=null&&bundle.containsKey("store_id")){
            storeId= bundle.getString("store_id");
        }
        // The empty-state label comes from the base class and may not exist in every layout.
        if (mEmptyDesc != null) {
            mEmptyDesc.setText(getResString(R.string.empty_data_my_message_hint));
        }
    }

    private static final int Item_LayoutID= R.layout.activity_message_item;
    @Override
    protected void InitDefaultAdapt() {
        adapter = new MoreRecyclerAdapter<HttpMessage, ViewHolder>(this,Item_LayoutID) {
            @Override
            public void onBindDataViewHolder(ViewHolder holder, int position) {
                final HttpMessage httpMessage = mListData.get(position);
                TextView title = (TextView) holder.getView(R.id.activity_message_item_title);
                // When Pub.IsStringEmpty reports the title empty, an empty string is shown instead
                // of the raw value.
                title.setText(Pub.IsStringEmpty(httpMessage.getTitle())?"":httpMessage.getTitle());
                TextView timer = (TextView) holder.getView(R.id.activity_message_item_time);
                timer.setText(Pub.IsStringEmpty(httpMessage.getCreated_at())?"":httpMessage.getCreated_at());
                StwTextView desc = (StwTextView) holder.getView(R.id.activity_message_item_desc);
                String about = httpMessage.getAbout();
                // highlight the words marked with <em> in the main color
                HashSet<String> isBrand = getPresenter().isBrand(about);
                for (String brand : isBrand){
                    if (about.contains(brand)){
                        about = about.replace(brand,"<font color="+getResources().getColor(R.color.stw_main)+">"+brand+"</font>");
                    }
                }
                desc.setEmojiText(Html.fromHtml(about).toString());
                StwTextView more = (StwTextView) holder.getView(R.id.activity_message_item_more);
                // A non-empty comment is wrapped in curly quotes, e.g. nice becomes “nice”;
                // otherwise the line is blank.
                String more_str = Pub.IsStringEmpty(httpMessage.getTo_comment())?"":"“"+httpMessage.getTo_comment()+"”";
                more.setEmojiText(more_str);
                TextView arrow  = (TextView) holder.getView(R.id.activity_message_item_arrow);
                String type = httpMessage.getType();
                // TextUtils.equals accepts null, so a missing type hides the arrow and only type
                // "0" shows it.
                arrow.setVisibility(TextUtils.equals(type,"0")?View.VISIBLE:View.GONE);

                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only messages without a comment id navigate, passing the log id, the
                        // message id and "0".
                        if (Pub.IsStringEmpty(httpMessage.getComment_id())){
                            StwActivityChangeUtil.toMessageDetailsActivity(MyMessageActivity.this,httpMessage.getLog_id(),httpMessage.getId(),"0");
                        }
                    }
                });
            }
        };
    }

    @Override
    public void setList(List<HttpMessage> messages) {
        // The base class handles its list state first, then the adapter's rows are replaced;
        // addList appends instead.
        super.setList(messages);
        adapter.putList(messages);
    }

    @Override
    public void addList(List<HttpMessage> messages) {
        super.addList(messages);
        adapter.addList(messages);
    }

    @Override
    public void addData(HttpMessage httpMessage) {
        // The passed message is not used; the adapter only redraws its current rows.
        adapter.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyMessagePresent createPresenter() {
        return new MyMessagePresent(this);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // After the base refresh, the first page is requested again with the stored store id.
        getPresenter().GetTop10(storeId);
    }

    @Override
    public Object getLastCustomNonConfigurationInstance() {
        // Returning null means no instance is kept across configuration changes.
        return null;
    }

    @Override
    protected int setViewLayoutId() {
        return R.layout.fragment_common_hastitle_hasfresh;
    }
}
