/*
 * Pages through DevPhoto entries in a ViewPager, each page showing the image, creation time and
 * file size. Pages taken down in destroyItem go into a pool that instantiateItem draws from before
 * inflating new ones, with a ViewHolder kept in each view's tag. The constructor registers the
 * adapter as the pager's only page-change listener. It forwards page selections to an optional
 * PageSelectedListener.
 */
package com.norlemex.planter.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlemex.planter.R;
import com.norlemex.planter.bean.DevPhoto;
import com.norlemex.planter.utils.FileUtils;
import com.norlemex.planter.utils.glide.GlideUtils;

import java.util.ArrayList;
import java.util.LinkedList;

public class ViewPageAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    @Override
    public int getCount() {
        if (myData != null) {
            return myData.size();
        } else {
            return 0;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself, so the view is its own key.
        return view == object;
    }

    private LinkedList<View> myViews;
    private Context context;
    private ArrayList<DevPhoto> myData;

    public ViewPageAdapter(Context c, ViewPager pager, ArrayList<DevPhoto> myData) {
        this.context = c;
        this.myData = myData;
        myViews = new LinkedList<>();
        // Clearing drops any listeners already on the pager, so others must be added after this
        // adapter is built or they are lost.
        pager.clearOnPageChangeListeners();
        pager.addOnPageChangeListener(this);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View v = (View) object;
        container.removeView(v);
        // The removed page is kept for reuse instead of discarded. The pool grows by one per
        // destroyed page and shrinks by one per reuse.
        myViews.add(v);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View v;
        ViewHolder vHolder;
        // A page is inflated only when the pool is empty. Otherwise the first pooled view and its
        // holder are rebound.
        if (myViews.size() == 0) {
            v = LayoutInflater.from(context).inflate(R.layout.item_picture, null);
            vHolder = new ViewHolder();
            vHolder.iv_picture = (ImageView) v.findViewById(R.id.iv_picture);
            vHolder.tv_picture_time = (TextView) v.findViewById(R.id.tv_picture_time);
            vHolder.tv_picture_size = (TextView) v.findViewById(R.id.tv_picture_size);
            v.setTag(vHolder);
        } else {
            v = myViews.removeFirst();
            vHolder = (ViewHolder) v.getTag();
        }
        GlideUtils.loadImageViewCornersByPath(context, myData.get(position).url, vHolder.iv_picture, R.mipmap.icon_560);
        // Keeps the first 16 characters, e.g. the "yyyy-MM-dd HH:mm" part of "yyyy-MM-dd
        // HH:mm:ss". Shorter strings make substring throw.
        vHolder.tv_picture_time.setText(myData.get(position).createDate.substring(0, 16));
        String size = FileUtils.formatSize(myData.get(position).fileSize);
        vHolder.tv_picture_size.setText(size);
        container.addView(v);
        return v;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only selection is forwarded, as the scroll callbacks are empty.
        if (listener != null) {
            listener.OnSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private class ViewHolder {
        ImageView iv_picture;
        TextView tv_picture_time;
        TextView tv_picture_size;
    }

    public interface PageSelectedListener {
        void OnSelected(int position);
    }

    /**
     * Optional. While null, page selections are dropped.
     */
    private PageSelectedListener listener;

    public void setListener(PageSelectedListener listener) {
        this.listener = listener;
    }
}
