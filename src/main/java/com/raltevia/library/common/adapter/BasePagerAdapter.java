/*
 * Pager adapter over an in-memory item list: subclasses build each page's View, and the adapter
 * adds it to the container and uses that View itself as the page key.
 */
package com.raltevia.library.common.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * ViewPager 的 View 适配器，子类只需用 {@link #getView(ViewGroup, int)} 给出每页的 View
 */
public abstract class BasePagerAdapter<T> extends PagerAdapter {

  protected final List<T> mItems = new ArrayList<>();

  public void replaceAll(Collection<? extends T> items) {
    // Copies the given items into the owned list; null just clears it.
    mItems.clear();
    if (items != null) {
      mItems.addAll(items);
    }
    notifyDataSetChanged();
  }

  public T getItem(int position) {
    return mItems.get(position);
  }

  @Override public int getCount() {
    return mItems.size();
  }

  protected abstract View getView(ViewGroup container, int position);

  @Override public Object instantiateItem(ViewGroup container, int position) {
    View view = getView(container, position);
    // A null page would break the add and remove cycle, so an empty View is added instead.
    if (view == null) {
      view = new View(container.getContext());
    }
    container.addView(view);
    return view;
  }

  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override public int getItemPosition(Object object) {
    // Reports every page as gone, so notifyDataSetChanged after replaceAll destroys and rebuilds
    // all pages.
    return POSITION_NONE;
  }
}
