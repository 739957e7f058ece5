/*
 * Connects VideoFragment's fields to the views of its inflated layout and releases them again. The
 * constructor finds each required view by id, assigns it to the fragment and routes list item
 * clicks to ItemClick with the clicked position. unbind nulls those fields and removes the click
 * listener, and can run only once.
 */
package com.norlemex.planter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlemex.planter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  /**
   * Kept so unbind can still remove the click listener after the fragment's field is nulled.
   */
  private View lvVideoView;

  @UiThread
  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lv_video, "field 'lvVideo' and method 'ItemClick'");
    target.lvVideo = Utils.castView(view, R.id.lv_video, "field 'lvVideo'", ListView.class);
    lvVideoView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(
        AdapterView<?> p0,
        View p1,
        int p2,
        long p3
      ) {
        target.ItemClick(p2);
      }
    });
    target.layoutNodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layoutNodata'", RelativeLayout.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvVideo = null;
    target.layoutNodata = null;
    target.layoutRefresh = null;

    ((AdapterView<?>) lvVideoView).setOnItemClickListener(null);
    lvVideoView = null;
  }
}
