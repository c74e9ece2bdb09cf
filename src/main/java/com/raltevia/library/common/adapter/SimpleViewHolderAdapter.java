/*
 * List adapter base that creates its holder by inflating the layout a subclass names, plus a
 * holder that caches child views by id so binding code looks each one up only once per row.
 */
package com.raltevia.library.common.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;

/**
 * 只需给出条目布局（{@link #getItemLayoutRes}）和绑定数据（{@link #onBindViewHolder}）的适配器
 */
public abstract class SimpleViewHolderAdapter<M> extends ViewHolderAdapter<SimpleViewHolderAdapter.SimpleViewHolder, M> {

  public SimpleViewHolderAdapter(Context context) {
    super(context);
  }

  @Override public SimpleViewHolderAdapter<M> replaceAll(Collection<? extends M> items) {
    super.replaceAll(items);
    return this;
  }

  /**
   * 条目布局
   */
  public abstract int getItemLayoutRes(ViewGroup parent, int viewType);

  @Override public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflates against the parent for its layout params but without attaching, because the list
    // adds the row itself.
    View view = LayoutInflater.from(mContext).inflate(getItemLayoutRes(parent, viewType), parent, false);
    return new SimpleViewHolder(view);
  }

  public static class SimpleViewHolder {
    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    public SimpleViewHolder(View convertView) {
      this.convertView = convertView;
    }

    public View getConvertView() {
      return convertView;
    }

    public View getView(int id) {
      View view = views.get(id);
      // A null from findViewById is stored too but reads back as absent, so a missing id is
      // searched again on each call.
      if (view == null) {
        view = convertView.findViewById(id);
        views.put(id, view);
      }
      return view;
    }

    public <T extends View> T getView(Class<T> clazz, int id) {
      // Throws ClassCastException when the view at id is not of clazz.
      return clazz.cast(getView(id));
    }
  }
}
