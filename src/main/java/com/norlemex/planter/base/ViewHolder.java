/*
 * Caches a row's inflated view and the child views found in it. get inflates a new row, not
 * attached to the parent, only when the list offers no recycled view; otherwise it reuses the
 * holder stored in that view's tag. getView finds each id once and then serves it from a
 * SparseArray, and setText and setImageResId return the holder so calls can be chained.
 */
package com.norlemex.planter.base;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 通用ViewHolder
 * One per row view, kept in the view's tag. The position is set again each time a recycled row is
 * bound, so listeners that read getmPosition() at click time get the row's current position.
 */
public class ViewHolder {
    private final SparseArray<View> mViews;
    private int mPosition;
    private View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.mPosition = position;
        this.mViews = new SparseArray<>();
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * A non-null convertView must be a row this class inflated, since its tag is cast to
     * ViewHolder.
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.mPosition = position;
        return holder;
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * The return type comes from the caller's variable and the cast is unchecked, so a wrong type
     * fails at the caller. An id that is not found is stored as null and looked up again on the
     * next call.
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolder setImageResId(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public int getmPosition() {
        return mPosition;
    }

    public int getColorForRes(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
