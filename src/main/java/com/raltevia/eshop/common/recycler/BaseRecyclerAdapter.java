/*
 * RecyclerView adapter base that owns an item list and inflates every row from the layout id given
 * at construction. putList replaces the list and addList appends to it; both copy the input and
 * notify a full refresh. onCreateViewHolder inflates a row and wires its click to the
 * OnItemClickListener. onBindViewHolder hands the holder, cast to VH, to the subclass's
 * onBindDataViewHolder.
 */
package com.raltevia.eshop.common.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltevia.eshop.common.recyclerview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 通用适配器：保存数据列表，按布局 id 创建条目，
 * 子类在 onBindDataViewHolder 中绑定数据
 *
 * @param <T>  数据类型
 * @param <VH> 条目 ViewHolder 类型
 */
public abstract class BaseRecyclerAdapter<T, VH extends ViewHolder> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected int mLayoutId;
    protected LayoutInflater mInflater;
    /**
     * Public and mutable; code that edits it directly must call notifyDataSetChanged itself.
     */
    public List<T> mListData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public BaseRecyclerAdapter(Context context, int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * 替换全部数据
     */
    public void putList(List<T> list) {
        // The input is copied first, so clearing mListData is harmless even when the caller passed
        // mListData itself.
        List<T> data = list == null ? new ArrayList<T>() : new ArrayList<>(list);
        mListData.clear();
        mListData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 追加数据（加载更多）
     */
    public void addList(List<T> list) {
        if (list != null && !list.isEmpty()) {
            mListData.addAll(new ArrayList<>(list));
        }
        // Notifies even when nothing was appended.
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    /**
     * 用构造时的布局创建条目视图
     */
    protected View createView(ViewGroup parent) {
        return mInflater.inflate(mLayoutId, parent, false);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Delegates so subclasses can override onCreateDataViewHolder to use other layouts or
        // holder types.
        return onCreateDataViewHolder(parent, viewType);
    }

    public ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(createView(parent));
        setListener(parent, holder, viewType);
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Holders are created as plain ViewHolder, so a subclass whose VH is a subtype must also
        // override onCreateDataViewHolder to create VH, or this hand-off throws
        // ClassCastException.
        onBindDataViewHolder((VH) holder, position);
    }

    public abstract void onBindDataViewHolder(VH holder, int position);

    /**
     * 条目点击交给 OnItemClickListener
     */
    protected void setListener(ViewGroup parent, final ViewHolder holder, int viewType) {
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind time, so it stays right
                // after inserts or moves. NO_POSITION, for example for a row just removed, drops
                // the click.
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, holder, position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // Can be set before or after holders exist, because clicks read the field when they
        // happen.
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ViewHolder holder, int position);
    }
}
