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
  private HomeStyleFragment target;

  /**
   * Each of these fields keeps one clickable view so unbind can clear its listener.
   */
  private View view2131165459;

  private View view2131165457;

  private View view2131165460;

  private View view2131165242;

  private View view2131165241;

  private View view2131165236;

  private View view2131165490;

  @UiThread
  public HomeStyleFragment_ViewBinding(final HomeStyleFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cb_home_power, "field 'cbHomePower' and method 'onClick'");
    target.cbHomePower = Utils.castView(view, R.id.cb_home_power, "field 'cbHomePower'", ImageView.class);
    view2131165242 = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until the main thread
    // processes its next posted message. This applies on top of ClickUtils in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_home_drain, "field 'cbHomeDrain' and method 'onClick'");
    target.cbHomeDrain = Utils.castView(view, R.id.cb_home_drain, "field 'cbHomeDrain'", ImageView.class);
    view2131165241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvZkLevel = Utils.findRequiredViewAsType(source, R.id.tv_zk_level, "field 'tvZkLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_home_sun, "field 'layoutHomeSun' and method 'onClick'");
    target.layoutHomeSun = Utils.castView(view, R.id.layout_home_sun, "field 'layoutHomeSun'", RelativeLayout.class);
    view2131165459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvZkLight = Utils.findRequiredViewAsType(source, R.id.tv_zk_light, "field 'tvZkLight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_home_light, "field 'layoutHomeLight' and method 'onClick'");
    target.layoutHomeLight = Utils.castView(view, R.id.layout_home_light, "field 'layoutHomeLight'", RelativeLayout.class);
    view2131165457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvZkTime = Utils.findRequiredViewAsType(source, R.id.tv_zk_time, "field 'tvZkTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_home_time, "field 'layoutHomeTime' and method 'onClick'");
    target.layoutHomeTime = Utils.castView(view, R.id.layout_home_time, "field 'layoutHomeTime'", RelativeLayout.class);
    view2131165460 = view;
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
    view2131165236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutAllControl = Utils.findRequiredViewAsType(source, R.id.layout_all_control, "field 'layoutAllControl'", RelativeLayout.class);
    target.layoutWaterLight = Utils.findRequiredViewAsType(source, R.id.layout_water_light, "field 'layoutWaterLight'", LinearLayout.class);
    // This view has a click handler but no field, so unbind has nothing to null for it except the
    // listener.
    view = Utils.findRequiredView(source, R.id.layout_module, "method 'onClick'");
    view2131165490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * May run only once. target is cleared first, so a second call throws rather than nulling twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeStyleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping view references lets the fragment outlive its view without holding the old
    // hierarchy.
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

    // Removing listeners stops the detached views from keeping the fragment reachable through the
    // click callbacks.
    view2131165459.setOnClickListener(null);
    view2131165459 = null;
    view2131165457.setOnClickListener(null);
    view2131165457 = null;
    view2131165460.setOnClickListener(null);
    view2131165460 = null;
    view2131165242.setOnClickListener(null);
    view2131165242 = null;
    view2131165241.setOnClickListener(null);
    view2131165241 = null;
    view2131165236.setOnClickListener(null);
    view2131165236 = null;
    view2131165490.setOnClickListener(null);
    view2131165490 = null;
  }
}
