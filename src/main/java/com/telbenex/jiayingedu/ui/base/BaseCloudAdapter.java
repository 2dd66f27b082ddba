/*
 * Generic RecyclerView adapter that passes holder creation and binding to the subclass hooks
 * createView and showViewHolder. Rows live in mDatas, which is the list passed in, not a copy. The
 * two listener fields are only stored here, and subclasses decide when to call them. The paging
 * methods change mDatas in place, so it must be a non-null, modifiable list when they are called.
 */
package com.telbenex.jiayingedu.ui.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a List of T: subclasses inflate rows in createView and fill them in
 * showViewHolder. addItemTop replaces the rows with a refreshed first page, addItemLast appends
 * the next page.
 */
public abstract class BaseCloudAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mDatas;
    protected OnItemClickListener<T> mOnItemClickListener;
    protected IOnClickListener<T> onClickListener;

    public BaseCloudAdapter(Context context, List<T> datas) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mDatas = datas;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        showViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows; the methods below that change the list need it to be
        // non-null.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * 刷新：用新数据替换列表
     */
    public void addItemTop(List<T> datas) {
        // Clearing and refilling the same list object keeps the caller's reference current; for
        // example, 20 old rows followed by a page of 10 leave 10 rows.
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 加载更多：追加到列表末尾
     */
    public void addItemLast(List<T> datas) {
        // New rows go after the existing ones, so 10 rows plus a page of 10 give 20;
        // notifyDataSetChanged rebinds the unchanged rows as well.
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 清空列表，调用者自行 notifyDataSetChanged
     */
    public void removeAll() {
        mDatas.clear();
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnClickListener(IOnClickListener<T> onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Called on every bind, including a recycled holder shown for another position, so it must set
     * every view of the row.
     */
    protected abstract void showViewHolder(BaseRecyclerViewHolder holder, int position);

    /**
     * The holder returned here is the one showViewHolder receives later; parent is only passed
     * through.
     */
    protected abstract BaseRecyclerViewHolder createView(ViewGroup parent, int viewType);

    /**
     * Held in mOnItemClickListener; the subclass decides when the click and long-click methods
     * fire.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T data);

        void onItemLongClick(View view, int position, T data);
    }

    public interface IOnClickListener<T> {
        void OnClickListener(View view, int position, T data);
    }
}
