/*
 * Connects DeviceContentFragment to its inflated layout. The constructor looks up each view by id
 * and stores it in the fragment's field. It forwards item clicks on the two grids to itemCLick and
 * groupClick, and taps on the filter and shop layouts to onClick. Each view that gets a listener
 * is also kept here, so unbind can detach it. unbind clears the target first, so a second call
 * throws IllegalStateException.
 */
package com.norlemex.planter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlemex.planter.R;
import com.norlemex.planter.view.MyGridView;

public class DeviceContentFragment_ViewBinding implements Unbinder {
  private DeviceContentFragment target;

  /**
   * Held only so unbind can remove the listeners attached in the constructor.
   */
  private View gvDeviceView;
  private View layoutDevScreenView;
  private View gvDeviceGroupView;
  private View layoutShopView;

  @UiThread
  public DeviceContentFragment_ViewBinding(final DeviceContentFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description text names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.gv_device, "field 'gvDevice' and method 'itemCLick'");
    target.gvDevice = Utils.castView(view, R.id.gv_device, "field 'gvDevice'", MyGridView.class);
    gvDeviceView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.itemCLick(p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_dev_screen, "field 'layoutDevScreen' and method 'onClick'");
    target.layoutDevScreen = Utils.castView(view, R.id.layout_dev_screen, "field 'layoutDevScreen'", RelativeLayout.class);
    layoutDevScreenView = view;
    // This click listener ignores clicks that arrive before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDeviceCount = Utils.findRequiredViewAsType(source, R.id.tv_device_count, "field 'tvDeviceCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gv_device_group, "field 'gvDeviceGroup' and method 'groupClick'");
    target.gvDeviceGroup = Utils.castView(view, R.id.gv_device_group, "field 'gvDeviceGroup'", MyGridView.class);
    gvDeviceGroupView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.groupClick(p2);
      }
    });
    target.tvNogroup = Utils.findRequiredViewAsType(source, R.id.tv_nogroup, "field 'tvNogroup'", TextView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    // layout_shop has no field on the fragment. It is bound only to route its clicks to onClick.
    view = Utils.findRequiredView(source, R.id.layout_shop, "method 'onClick'");
    layoutShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local and then cleared, so a repeat call reaches the throw.
    DeviceContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that runs later sees null views, which is why the fragment's
    // scroll callback checks scroll.
    target.gvDevice = null;
    target.layoutDevScreen = null;
    target.tvDeviceCount = null;
    target.gvDeviceGroup = null;
    target.tvNogroup = null;
    target.scroll = null;

    ((AdapterView<?>) gvDeviceView).setOnItemClickListener(null);
    gvDeviceView = null;
    layoutDevScreenView.setOnClickListener(null);
    layoutDevScreenView = null;
    ((AdapterView<?>) gvDeviceGroupView).setOnItemClickListener(null);
    gvDeviceGroupView = null;
    layoutShopView.setOnClickListener(null);
    layoutShopView = null;
  }
}
