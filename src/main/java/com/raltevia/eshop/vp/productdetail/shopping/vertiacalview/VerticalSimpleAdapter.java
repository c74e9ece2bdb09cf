/*
 * Supplies the rows of a vertical banner that lists group-buy participants. The base adapter
 * receives the list, and the banner calls getView to inflate a row and setItem to fill it. Each
 * row shows an avatar, a line with the participant's name and time, and the number of portions
 * joined.
 */
package com.raltevia.eshop.vp.productdetail.shopping.vertiacalview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.m.http.shopping.HttpAgentGrouponDetail;
import com.raltevia.eshop.ui.verticalbannerview.BaseBannerAdapter;
import com.raltevia.eshop.ui.verticalbannerview.VerticalBannerView;

import java.util.List;

public class VerticalSimpleAdapter extends BaseBannerAdapter<HttpAgentGrouponDetail> {

    List<HttpAgentGrouponDetail> mList;
    Context mContext;

    public VerticalSimpleAdapter(Context context, List<HttpAgentGrouponDetail> datas) {
        super(datas);
        mList = datas;
        mContext = context;
    }

    @Override
    public View getView(VerticalBannerView parent) {
        // Passing a null parent means the row root's own layout parameters are not applied from
        // XML.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.vertical_view_pager_item, null);
    }

    @Override
    public void setItem(View view, HttpAgentGrouponDetail data) {
        TextView textView = (TextView) view.findViewById(R.id.fullname);
        ImageView head_img = (ImageView) view.findViewById(R.id.head_img);
        TextView textNum = (TextView) view.findViewById(R.id.num);
        GlideHelp.ShowUserHeadImage(mContext, data.getHead_img(), head_img);
        // Name and time are joined with no separator before the fixed suffix.
        textView.setText(String.format("%s%s参与拼团", data.getNewNameStr(), data.getTime()));
        // A number of 2 displays as "+2份".
        textNum.setText(String.format("+%s份", data.getNumber()));
    }
}
