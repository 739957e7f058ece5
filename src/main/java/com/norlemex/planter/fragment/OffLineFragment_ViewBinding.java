/*
 * Connects OffLineFragment to its layout: it fills the two view fields and routes taps on the menu
 * icon, the refresh text and the device text to the fragment's onClick. The clicked views are kept
 * so that unbind can detach their listeners and drop the fragment reference.
 */
package com.norlemex.planter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlemex.planter.R;

public class OffLineFragment_ViewBinding implements Unbinder {
  private OffLineFragment target;

  /**
   * This view and the two below are held only so that unbind can remove the listeners set on them.
   */
  private View ivMenuClickView;

  private View tvOfflineRefreshClickView;

  private View tvOfflineDeviceClickView;

  @UiThread
  public OffLineFragment_ViewBinding(OffLineFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onClick'");
    target.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    ivMenuClickView = view;
    // DebouncingOnClickListener drops a tap that comes right after another debounced tap. It then
    // passes the view to onClick, which tells the three buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutOfflineBottom = Utils.findRequiredViewAsType(source, R.id.layout_offline_bottom, "field 'layoutOfflineBottom'", RelativeLayout.class);
    // The refresh and device texts have no fields in the fragment, so they are looked up only to
    // attach listeners.
    view = Utils.findRequiredView(source, R.id.tv_offline_refresh, "method 'onClick'");
    tvOfflineRefreshClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_offline_device, "method 'onClick'");
    tvOfflineDeviceClickView = view;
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
    OffLineFragment target = this.target;
    // This throws on a second call, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMenu = null;
    target.layoutOfflineBottom = null;

    // Detaching the listeners stops late taps from reaching a fragment whose view is gone.
    ivMenuClickView.setOnClickListener(null);
    ivMenuClickView = null;
    tvOfflineRefreshClickView.setOnClickListener(null);
    tvOfflineRefreshClickView = null;
    tvOfflineDeviceClickView.setOnClickListener(null);
    tvOfflineDeviceClickView = null;
  }
}
