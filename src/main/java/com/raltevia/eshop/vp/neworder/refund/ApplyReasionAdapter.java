/*
 * Shows a list of HttpReason values as single text rows, reusing recycled row views through a
 * holder kept in each row's tag.
 */
package com.raltevia.eshop.vp.neworder.refund;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.m.http.HttpReason;

import java.util.List;

public class ApplyReasionAdapter extends BaseAdapter {
    private Context mContext;
    private List<HttpReason> list;

    public ApplyReasionAdapter(Context mContext, List<HttpReason> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view requests no items from it.
        if (list == null)
            return 0;
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id does not follow an item if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item;
        ViewHolder viewHolder;
        // The first use inflates the row and stores its holder as the tag; recycled rows reuse
        // that holder and skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated without a parent, so the root layout parameters from the row layout are not
            // applied.
            item = LayoutInflater.from(mContext).inflate(R.layout.activity_addaddress_item, null);
            viewHolder.area_item = (TextView) item.findViewById(R.id.area_item);
            item.setTag(viewHolder);
        } else {
            item = convertView;
            viewHolder = (ViewHolder) item.getTag();
        }
        viewHolder.area_item.setText(list.get(position).getValue());
        return item;
    }

    class ViewHolder {
        TextView area_item;
    }
}
