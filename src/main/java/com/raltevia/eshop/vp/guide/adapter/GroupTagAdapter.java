/*
 * Renders each subcategory as a tag in a FlowLayout. The checked tag is drawn with red text on a
 * highlighted background, and the others use black text on white. Selection lives in each item's
 * checked flag, so callers change the flags and then ask the adapter to redraw.
 */
package com.raltevia.eshop.vp.guide.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.m.http.HttpCategory;
import com.raltevia.eshop.ui.flowlayout.FlowLayout;
import com.raltevia.eshop.ui.flowlayout.TagAdapter;

import java.util.List;

public class GroupTagAdapter extends TagAdapter<HttpCategory.Children> {

    private Context mContext;
    private OnDeleteListener listener;
    private final int color;

    /**
     * data may be null; SecondGuideFragment passes null here and supplies the list later through
     * setDatas.
     */
    public GroupTagAdapter(Context context, List<HttpCategory.Children> data) {
        super(data);
        mContext = context;
        // The checked text color is resolved once here, while the unchecked colors are resolved on
        // every getView call.
        color = ContextCompat.getColor(mContext, R.color.red);
        ContextCompat.getColor(mContext, R.color.white);
    }

    @Override
    public View getView(FlowLayout parent, int position, HttpCategory.Children goodAttribute) {
        // Each call inflates a fresh tag view, so a redraw after a selection change picks up the
        // new checked flags.
        RelativeLayout group_tag = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.view_layout_group_tag, null, false);
        TextView wx_tv = (TextView) group_tag.findViewById(R.id.wx_tv);
        wx_tv.setText(goodAttribute.getName());
        if (goodAttribute.isChecked()) {
            wx_tv.setTextColor(this.color);
            wx_tv.setBackgroundResource(R.drawable.button_halfround_gray1_board_on);
        } else {
            wx_tv.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            wx_tv.setTextColor(ContextCompat.getColor(mContext, R.color.black1));
        }
        return group_tag;
    }

    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        listener = deleteListener;
    }

    public interface OnDeleteListener {
        void onDelete();
    }
}
