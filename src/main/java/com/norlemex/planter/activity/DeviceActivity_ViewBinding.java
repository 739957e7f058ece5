/*
 * Connects a DeviceActivity to its layout. The constructor finds the title text, the two title-bar
 * areas, the device list, the add icon, the alert text and the content and no-data containers, and
 * stores them in the activity's fields. Clicks on both title areas go to the single onClick, which
 * tells them apart by view id. unbind may run only once; it nulls those fields and removes the two
 * click listeners.
 */
package com.norlemex.planter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlemex.planter.R;

public class DeviceActivity_ViewBinding implements Unbinder {
  private DeviceActivity target;

  private View layoutTitleLeftView;

  private View layoutTitleRightView;

  @UiThread
  public DeviceActivity_ViewBinding(DeviceActivity target) {
    // The search root is the decor view, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceActivity_ViewBinding(final DeviceActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // This view is both stored in a field and given a listener, so it is looked up once and then
    // cast to its field type.
    view = Utils.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = Utils.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'", RelativeLayout.class);
    layoutTitleLeftView = view;
    // Debouncing ignores further clicks until the first has been handled, so back or add runs once
    // per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight' and method 'onClick'");
    target.layoutTitleRight = Utils.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'", RelativeLayout.class);
    layoutTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These views get no listeners, so only their fields are set and unbind has nothing to detach
    // from them.
    target.lvDevice = Utils.findRequiredViewAsType(source, R.id.lv_device, "field 'lvDevice'", ListView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvDeviceAlert = Utils.findRequiredViewAsType(source, R.id.tv_device_alert, "field 'tvDeviceAlert'", TextView.class);
    target.layoutDeviceContent = Utils.findRequiredViewAsType(source, R.id.layout_device_content, "field 'layoutDeviceContent'", LinearLayout.class);
    target.layoutDeviceNodata = Utils.findRequiredViewAsType(source, R.id.layout_device_nodata, "field 'layoutDeviceNodata'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleRight = null;
    target.lvDevice = null;
    target.ivTitleRight = null;
    target.tvDeviceAlert = null;
    target.layoutDeviceContent = null;
    target.layoutDeviceNodata = null;

    // Only the two views with listeners are kept. Their listeners are removed so that they no
    // longer reference the activity.
    layoutTitleLeftView.setOnClickListener(null);
    layoutTitleLeftView = null;
    layoutTitleRightView.setOnClickListener(null);
    layoutTitleRightView = null;
  }
}
