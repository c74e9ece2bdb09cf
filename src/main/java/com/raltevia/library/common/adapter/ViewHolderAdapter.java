/*
 * Base for ListView and GridView adapters that keeps items in a list and recycles rows: getView
 * creates a holder only for a new row, stores it as the row's tag, and binds data on every call.
 */
package com.raltevia.library.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 带 ViewHolder 复用的 ListView/GridView 适配器基类
 *
 * @param <VH> 条目的 ViewHolder
 * @param <M>  条目数据
 */
public abstract class ViewHolderAdapter<VH extends SimpleViewHolderAdapter.SimpleViewHolder, M> extends BaseAdapter {

  protected Context mContext;
  public List<M> mList = new ArrayList<>();

  public ViewHolderAdapter(Context context) {
    mContext = context;
  }

  /**
   * 替换全部数据并刷新
   */
  public ViewHolderAdapter<VH, M> replaceAll(Collection<? extends M> items) {
    mList.clear();
    if (items != null) {
      mList.addAll(items);
    }
    notifyDataSetChanged();
    return this;
  }

  @Override public int getCount() {
    return mList.size();
  }

  @Override public M getItem(int position) {
    return mList.get(position);
  }

  /**
   * Positions double as ids, so ids do not stay tied to items across replaceAll.
   */
  @Override public long getItemId(int position) {
    return position;
  }

  @SuppressWarnings("unchecked")
  @Override public View getView(int position, View convertView, ViewGroup parent) {
    VH holder;
    // A recycled row must have come from this adapter, since its tag is cast straight back to VH.
    if (convertView == null) {
      holder = onCreateViewHolder(parent, getItemViewType(position));
      convertView = holder.getConvertView();
      convertView.setTag(holder);
    } else {
      holder = (VH) convertView.getTag();
    }
    // Binding runs for reused rows too, so subclasses must set every view they touch.
    onBindViewHolder(holder, position);
    return convertView;
  }

  public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

  public abstract void onBindViewHolder(VH holder, int position);
}
