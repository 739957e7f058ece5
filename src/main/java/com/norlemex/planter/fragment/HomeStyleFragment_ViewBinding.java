/*
 * Connects HomeStyleFragment's annotated fields to views in its inflated layout and sends clicks
 * on seven views to the fragment's onClick. ButterKnife.bind(this, myView) in the fragment creates
 * it with the fragment and the root view, and the fragment keeps it as its Unbinder. The
 * constructor finds each view by id and casts it to the field's type. It keeps the clickable views
 * so that unbind can later detach their listeners and null the fragment's fields.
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

public class HomeStyleFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null marks the bindings as already cleared.
   */
  private HomeStyleFragment target;

  /**
   * These View fields exist only so unbind can detach the click listeners. layout_module has a
   * click listener but no fragment field.
   */
  private View layoutHomeSunView;

  private View layoutHomeLightView;

  private View layoutHomeTimeView;

  private View cbHomePowerView;

  private View cbHomeDrainView;

  private View btnSwitchView;

  private View layoutModuleView;

  /**
   * Every one of the 16 ids must exist in source, because findRequiredView fails with the given
   * description when a view is missing.
   */
  @UiThread
  public HomeStyleFragment_ViewBinding(final HomeStyleFragment target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once, cast to the field type, kept
    // for unbind, and then given a listener. castView fails if the view is of another class.
    view = Utils.findRequiredView(source, R.id.cb_home_power, "field 'cbHomePower' and method 'onClick'");
    target.cbHomePower = Utils.castView(view, R.id.cb_home_power, "field 'cbHomePower'", ImageView.class);
    cbHomePowerView = view;
    // doClick passes the tapped view on, and the fragment's switch on getId picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_home_drain, "field 'cbHomeDrain' and method 'onClick'");
    target.cbHomeDrain = Utils.castView(view, R.id.cb_home_drain, "field 'cbHomeDrain'", ImageView.class);
    cbHomeDrainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A view with no click binding is found and cast in one step, and nothing keeps a reference to
    // it here.
    target.tvZkLevel = Utils.findRequiredViewAsType(source, R.id.tv_zk_level, "field 'tvZkLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_home_sun, "field 'layoutHomeSun' and method 'onClick'");
    target.layoutHomeSun = Utils.castView(view, R.id.layout_home_sun, "field 'layoutHomeSun'", RelativeLayout.class);
    layoutHomeSunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvZkLight = Utils.findRequiredViewAsType(source, R.id.tv_zk_light, "field 'tvZkLight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_home_light, "field 'layoutHomeLight' and method 'onClick'");
    target.layoutHomeLight = Utils.castView(view, R.id.layout_home_light, "field 'layoutHomeLight'", RelativeLayout.class);
    layoutHomeLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvZkTime = Utils.findRequiredViewAsType(source, R.id.tv_zk_time, "field 'tvZkTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_home_time, "field 'layoutHomeTime' and method 'onClick'");
    target.layoutHomeTime = Utils.castView(view, R.id.layout_home_time, "field 'layoutHomeTime'", RelativeLayout.class);
    layoutHomeTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVerticalName = Utils.findRequiredViewAsType(source, R.id.tv_vertical_name, "field 'tvVerticalName'", TextView.class);
    target.tvHomeLight = Utils.findRequiredViewAsType(source, R.id.tv_home_light, "field 'tvHomeLight'", TextView.class);
    target.tvWater = Utils.findRequiredViewAsType(source, R.id.tv_water, "field 'tvWater'", TextView.class);
    target.tvVerModle = Utils.findRequiredViewAsType(source, R.id.tv_ver_modle, "field 'tvVerModle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_switch, "field 'btnSwitch' and method 'onClick'");
    target.btnSwitch = Utils.castView(view, R.id.btn_switch, "field 'btnSwitch'", ImageView.class);
    btnSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutAllControl = Utils.findRequiredViewAsType(source, R.id.layout_all_control, "field 'layoutAllControl'", RelativeLayout.class);
    target.layoutWaterLight = Utils.findRequiredViewAsType(source, R.id.layout_water_light, "field 'layoutWaterLight'", LinearLayout.class);
    // layout_module is bound only for its click, so no field is assigned and the description names
    // only the method.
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
    HomeStyleFragment target = this.target;
    // A second unbind throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the fragment's view fields are null, so any use of them after onDestroyView
    // finds null.
    target.cbHomePower = null;
    target.cbHomeDrain = null;
    target.tvZkLevel = null;
    target.layoutHomeSun = null;
    target.tvZkLight = null;
    target.layoutHomeLight = null;
    target.tvZkTime = null;
    target.layoutHomeTime = null;
    target.tvVerticalName = null;
    target.tvHomeLight = null;
    target.tvWater = null;
    target.tvVerModle = null;
    target.btnSwitch = null;
    target.layoutAllControl = null;
    target.layoutWaterLight = null;

    // Clearing each listener drops the anonymous listener that holds target.
    layoutHomeSunView.setOnClickListener(null);
    layoutHomeSunView = null;
    layoutHomeLightView.setOnClickListener(null);
    layoutHomeLightView = null;
    layoutHomeTimeView.setOnClickListener(null);
    layoutHomeTimeView = null;
    cbHomePowerView.setOnClickListener(null);
    cbHomePowerView = null;
    cbHomeDrainView.setOnClickListener(null);
    cbHomeDrainView = null;
    btnSwitchView.setOnClickListener(null);
    btnSwitchView = null;
    layoutModuleView.setOnClickListener(null);
    layoutModuleView = null;
  }
}
