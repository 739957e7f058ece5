/*
 * Binds VerticalFragment's view fields to the views of its inflated layout and routes clicks on
 * nine of those views to the fragment's onClick. The constructor looks up each view by id and
 * casts it to the field's type. For the clickable ones it also keeps the view in a private field,
 * so that unbind can detach the listener later. unbind nulls the fragment's fields and the click
 * listeners, and it may run only once per binding.
 */
package com.norlemex.planter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlemex.planter.R;

public class VerticalFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private VerticalFragment target;

  /**
   * These clickable views are kept only so unbind can remove their listeners; layoutModuleView has
   * no matching field in the fragment.
   */
  private View layoutVerticalSunView;
  private View layoutVerticalLightView;
  private View layoutVerticalTimeView;
  private View cbVerticalLeftView;
  private View cbVerticalRightView;
  private View layoutAllSwitchView;
  private View ivVLightView;
  private View ivVPumpView;
  private View layoutModuleView;

  /**
   * Runs on the UI thread with the fragment's inflated root as source. A missing id or a wrong
   * view type throws, so the layout must contain every id listed here.
   */
  @UiThread
  public VerticalFragment_ViewBinding(final VerticalFragment target, View source) {
    this.target = target;

    target.tvVerticalName = Utils.findRequiredViewAsType(source, R.id.tv_vertical_name, "field 'tvVerticalName'", TextView.class);
    target.tvZkLevel = Utils.findRequiredViewAsType(source, R.id.tv_zk_level, "field 'tvZkLevel'", TextView.class);
    // A holder reused for each clickable view across the lookup, the cast and the listener setup.
    View view;
    // The description string only names the field and method for the error message used when the
    // view is absent.
    view = Utils.findRequiredView(source, R.id.layout_vertical_sun, "field 'layoutVerticalSun' and method 'onClick'");
    target.layoutVerticalSun = Utils.castView(view, R.id.layout_vertical_sun, "field 'layoutVerticalSun'", RelativeLayout.class);
    layoutVerticalSunView = view;
    // ButterKnife's debouncing listener; it passes the clicked view to target.onClick, which picks
    // its branch by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvZkLight = Utils.findRequiredViewAsType(source, R.id.tv_zk_light, "field 'tvZkLight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_vertical_light, "field 'layoutVerticalLight' and method 'onClick'");
    target.layoutVerticalLight = Utils.castView(view, R.id.layout_vertical_light, "field 'layoutVerticalLight'", RelativeLayout.class);
    layoutVerticalLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvZkTime = Utils.findRequiredViewAsType(source, R.id.tv_zk_time, "field 'tvZkTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_vertical_time, "field 'layoutVerticalTime' and method 'onClick'");
    target.layoutVerticalTime = Utils.castView(view, R.id.layout_vertical_time, "field 'layoutVerticalTime'", RelativeLayout.class);
    layoutVerticalTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVerticalWarter = Utils.findRequiredViewAsType(source, R.id.tv_vertical_warter, "field 'tvVerticalWarter'", TextView.class);
    target.tvVerticalLight = Utils.findRequiredViewAsType(source, R.id.tv_vertical_light, "field 'tvVerticalLight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_vertical_left, "field 'cbVerticalLeft' and method 'onClick'");
    target.cbVerticalLeft = Utils.castView(view, R.id.cb_vertical_left, "field 'cbVerticalLeft'", ImageView.class);
    cbVerticalLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_vertical_right, "field 'cbVerticalRight' and method 'onClick'");
    target.cbVerticalRight = Utils.castView(view, R.id.cb_vertical_right, "field 'cbVerticalRight'", ImageView.class);
    cbVerticalRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_all_switch, "field 'layoutAllSwitch' and method 'onClick'");
    target.layoutAllSwitch = Utils.castView(view, R.id.layout_all_switch, "field 'layoutAllSwitch'", ImageView.class);
    layoutAllSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_v_light, "field 'ivVLight' and method 'onClick'");
    target.ivVLight = Utils.castView(view, R.id.iv_v_light, "field 'ivVLight'", ImageView.class);
    ivVLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_v_pump, "field 'ivVPump' and method 'onClick'");
    target.ivVPump = Utils.castView(view, R.id.iv_v_pump, "field 'ivVPump'", ImageView.class);
    ivVPumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVerModle = Utils.findRequiredViewAsType(source, R.id.tv_ver_modle, "field 'tvVerModle'", TextView.class);
    target.layoutAllControl = Utils.findRequiredViewAsType(source, R.id.layout_all_control, "field 'layoutAllControl'", RelativeLayout.class);
    target.layoutWaterLight = Utils.findRequiredViewAsType(source, R.id.layout_water_light, "field 'layoutWaterLight'", LinearLayout.class);
    // layout_module is looked up only to attach a click listener; the fragment has no field for
    // it.
    view = Utils.findRequiredView(source, R.id.layout_module, "method 'onClick'");
    layoutModuleView = view;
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
    VerticalFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the check above trips on any later call.
    this.target = null;

    // From here until the next binding, every one of the fragment's view fields is null.
    target.tvVerticalName = null;
    target.tvZkLevel = null;
    target.layoutVerticalSun = null;
    target.tvZkLight = null;
    target.layoutVerticalLight = null;
    target.tvZkTime = null;
    target.layoutVerticalTime = null;
    target.tvVerticalWarter = null;
    target.tvVerticalLight = null;
    target.cbVerticalLeft = null;
    target.cbVerticalRight = null;
    target.layoutAllSwitch = null;
    target.ivVLight = null;
    target.ivVPump = null;
    target.tvVerModle = null;
    target.layoutAllControl = null;
    target.layoutWaterLight = null;

    // Removing each listener also drops the reference from the view back to the fragment.
    layoutVerticalSunView.setOnClickListener(null);
    layoutVerticalSunView = null;
    layoutVerticalLightView.setOnClickListener(null);
    layoutVerticalLightView = null;
    layoutVerticalTimeView.setOnClickListener(null);
    layoutVerticalTimeView = null;
    cbVerticalLeftView.setOnClickListener(null);
    cbVerticalLeftView = null;
    cbVerticalRightView.setOnClickListener(null);
    cbVerticalRightView = null;
    layoutAllSwitchView.setOnClickListener(null);
    layoutAllSwitchView = null;
    ivVLightView.setOnClickListener(null);
    ivVLightView = null;
    ivVPumpView.setOnClickListener(null);
    ivVPumpView = null;
    layoutModuleView.setOnClickListener(null);
    layoutModuleView = null;
  }
}
