/*
 * Shows one message in full. init reads the message ids and a tag from the launch extras, picks
 * the screen title from the tag, and asks the presenter to fetch the details. The presenter then
 * calls setData, which fills the title, the date, the clock time and the body, where words wrapped
 * in em tags are coloured.
 */
package com.raltevia.eshop.vp.me.message;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.widget.TextView;

import butterknife.Bind;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragmentActivity;
import com.raltevia.eshop.m.http.HttpMessageDetails;
import com.raltevia.library.base.app.Pub;

import java.util.HashSet;
import java.util.List;

public class MessageDetailsActivity extends StwMvpFragmentActivity<HttpMessageDetails, MessageDetailsView, MessageDetailsPresent> implements MessageDetailsView {
    /**
     * The list screen opens this activity with tag "0", which selects the first title string.
     */
    private static final String HEADER_TAG = "0";

    @Bind(R.id.msg_details_title)
    TextView mTitle;
    @Bind(R.id.msg_details_timer)
    TextView mTime;
    @Bind(R.id.msg_details_message)
    TextView mMessage;
    @Bind(R.id.timer)
    TextView timer;

    @NonNull
    @Override
    public MessageDetailsPresent createPresenter() {
        return new MessageDetailsPresent(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // log_id and id go to the request unchanged, so either is null when its extra is absent.
        String log_id = bundle.getString("log_id");
        String id     = bundle.getString("id");
        String sign   = bundle.getString("tag");
        // A missing tag is null and falls through to the second title.
        if (sign != null && sign.equals(HEADER_TAG)){
            mTitleLayout.setAppTitle(getResString(R.string.title_Message_detailsActivity));
        }else {
            mTitleLayout.setAppTitle(getResString(R.string.title_MessageDetailsActivity));
        }
        // The request is sent last, after the title is set, so the response can only fill views
        // that are already bound.
        getPresenter().getDetailsMsg(log_id, id);
    }

    @Override
    protected int setViewLayoutId() {
        return R.layout.activity_message_detatils;
    }

    @Override
    public void setList(List<HttpMessageDetails> data) {

    }

    @Override
    public void setData(HttpMessageDetails vo) {
        String title = vo.getTitle();
        String timestamp = vo.getCreated_at();
        String message = vo.getMessage();

        // mTime gets the date part and timer gets the clock part of the same "yyyy-MM-dd HH:mm:ss"
        // timestamp; an empty timestamp leaves both blank.
        mTime.setText(Pub.IsStringExists(timestamp)?getPresenter().getTimer(timestamp):"");
        mTitle.setText(Pub.IsStringExists(title)?title:"");
        timer.setText(Pub.IsStringExists(timestamp)?getPresenter().getTime(timestamp):"");

        // highlight the words marked with <em> in the main color
        HashSet<String> isBrand = ((MessageDetailsPresent)getPresenter()).isBrand(message);
        // Each distinct em word has every occurrence wrapped in a font tag whose colour is the
        // resource's int value in decimal; String.replace also hits copies of the word outside the
        // em tags.
        for (String brand : isBrand){
            if (message.contains(brand)){
                message = message.replace(brand,"<font color="+getResources().getColor(R.color.stw_main)+">"+brand+"</font>");
            }
        }

        // Html.fromHtml turns the font and em tags into styled spans.
        mMessage.setText(Html.fromHtml(message));
    }

    @Override
    public Object getLastCustomNonConfigurationInstance() {
        // Returning null keeps no object across a configuration change.
        return null;
    }
}
