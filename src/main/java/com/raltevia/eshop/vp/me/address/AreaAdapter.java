/*
 * Adapter for a list view that shows each HttpCity's name in an activity_addaddress_item row. It
 * reuses rows through a ViewHolder kept in the view tag, so each row's TextView is looked up once.
 */
package com.raltevia.eshop.vp.me.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.m.http.HttpCity;

import java.util.List;

public class AreaAdapter extends BaseAdapter {

	private Context mContext;
	private List<? extends HttpCity> mList;
	public AreaAdapter(Context context, List<? extends HttpCity> list){
		mContext = context;
		mList = list;
	}

	public int getCount() {
		// A null list counts as empty, so the list view shows no rows.
		if(mList==null)
			return 0;
		return mList.size();
	}

	public Object getItem(int arg0) {
		return mList.get(arg0);
	}

	public long getItemId(int arg0) {
		// The position doubles as the id, so an item's id changes when the list is reordered.
		return arg0;
	}

	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder = null;
		
		if(convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_addaddress_item, null);
			holder.area_item = (TextView) convertView.findViewById(R.id.area_item);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.area_item.setText(mList.get(position).getName());
		
		return convertView;
	}

	class ViewHolder {
		TextView area_item;
	}

}
