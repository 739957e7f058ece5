/*
 * Binds DeviceFragment's title bar and refresh layout from an inflated view, and routes taps on
 * the right title area to the fragment's onClick. The constructor fills the fragment's fields and
 * attaches a debouncing listener. unbind is meant to run once when the view is torn down: it nulls
 * those fields and detaches the listener so the view no longer calls into the fragment.
 */
package com.norlemex.planter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlemex.planter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DeviceFragment_ViewBinding implements Unbinder {
  private DeviceFragment target;

  /**
   * Kept apart from target.layoutTitleRight so unbind can still detach the listener after the
   * fragment's field has been nulled.
   */
  private View layoutTitleRightView;

  @UiThread
  public DeviceFragment_ViewBinding(final DeviceFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layoutTitleLeft = Utils.findRequiredViewAsType(source, R.id.layout_title_left, "field 'layoutTitleLeft'", RelativeLayout.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    View view;
    // Looked up once as a plain View so it serves both as the field and as the click source; if
    // the layout lacks this id, the required lookup throws at bind time.
    view = Utils.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight' and method 'onClick'");
    target.layoutTitleRight = Utils.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'", RelativeLayout.class);
    layoutTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.layoutTitleLeft = null;
    target.ivTitleRight = null;
    target.layoutTitleRight = null;
    target.layoutRefresh = null;

    layoutTitleRightView.setOnClickListener(null);
    layoutTitleRightView = null;
  }
}
