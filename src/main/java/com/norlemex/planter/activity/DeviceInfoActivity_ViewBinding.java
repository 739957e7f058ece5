/*
 * Connects a DeviceInfoActivity to its layout. It finds the title text and the video list, stores
 * both in the activity, and attaches an item listener to the list and a click listener to the back
 * area. unbind clears the two fields, detaches both listeners, and throws if called a second time.
 */
package com.norlemex.planter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlemex.planter.R;

/**
 * Binds list item clicks to videoClick and the title's back area to the no-argument onClick.
 */
public class DeviceInfoActivity_ViewBinding implements Unbinder {
  private DeviceInfoActivity target;

  private View lvVideoListView;

  private View layoutTitleLeftView;

  @UiThread
  public DeviceInfoActivity_ViewBinding(DeviceInfoActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceInfoActivity_ViewBinding(final DeviceInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_videoList, "field 'lvVideoList' and method 'videoClick'");
    target.lvVideoList = Utils.castView(view, R.id.lv_videoList, "field 'lvVideoList'", ListView.class);
    lvVideoListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the position is forwarded. videoClick looks the video up itself.
        target.videoClick(position);
      }
    });
    // The back area has no field; it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.layout_title_left, "method 'onClick'");
    layoutTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is not passed on, because the target's onClick takes no arguments.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.lvVideoList = null;

    ((AdapterView<?>) lvVideoListView).setOnItemClickListener(null);
    lvVideoListView = null;
    layoutTitleLeftView.setOnClickListener(null);
    layoutTitleLeftView = null;
  }
}
