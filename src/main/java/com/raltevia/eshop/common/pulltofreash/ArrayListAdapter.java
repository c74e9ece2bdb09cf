/*
 * Base ListView adapter that keeps its rows in one ArrayList. setList swaps that list and
 * refreshes, and subclasses supply getView, reading mList.
 */
package com.raltevia.eshop.common.pulltofreash;

import android.app.Activity;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * ListView 适配器基类：保存 ArrayList 数据，子类实现 getView
 */
public abstract class ArrayListAdapter<T> extends BaseAdapter {

    protected Activity mContext;
    protected ArrayList<T> mList = new ArrayList<>();

    public ArrayListAdapter(Activity context) {
        mContext = context;
    }

    public void setList(ArrayList<T> list) {
        // Keeps the caller's list by reference, so later edits to it show on the next notify. null
        // becomes an empty list, so getCount never throws.
        mList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids do not stay with items when the list changes.
        return position;
    }
}
