/*
 * Base for ListView adapters: getView gets a recycled or new ViewHolder from ViewHolder.get,
 * passes it with the item at that position to the subclass's convert, and returns the holder's row
 * view. A null list counts as empty.
 */
package com.norlemex.planter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用适配器
 * Keeps the caller's list itself (no copy): callers change their list and call
 * notifyDataSetChanged, and see the rows an adapter removes from mDatas.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    private Context mContext;
    protected List<T> mDatas;
    private int mItemLayoutId;

    public CommonAdapter(Context context, List<T> mDatas, int itemLayoutId) {
        this.mContext = context;
        this.mDatas = mDatas;
        this.mItemLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it names a slot rather than an item, and it shifts
        // when rows are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId, position);
        convert(viewHolder, getItem(position));
        return viewHolder.getConvertView();
    }

    public abstract void convert(ViewHolder holder, T item);
}
