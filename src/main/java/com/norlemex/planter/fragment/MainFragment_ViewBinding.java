/*
 * Looks up each view of MainFragment's layout by resource ID and stores it in the matching field
 * of the fragment. It also sends clicks on seven of those views to the fragment's single
 * onClick(View) method. The constructor does every lookup at once and fails fast: a missing ID or
 * a view of the wrong class throws IllegalStateException naming the field, so the fragment never
 * sees a half-filled set of fields. Views that carry a click handler are also kept in private
 * fields here, so unbind can later detach their listeners. unbind must run once, after the view
 * tree is no longer in use; it clears every field it set, and a second call throws.
 */
package com.norlemex.planter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlemex.planter.R;
import com.norlemex.planter.view.MyGridView;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being filled; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MainFragment target;

  /**
   * Private references to the seven clickable views, kept only so unbind can remove their
   * listeners; the fragment's own fields can't serve, because unbind clears those first.
   */
  private View ivMenuView;
  private View ivHomeRefreshView;
  private View cbHomePowerView;
  private View layoutZkPowerView;
  private View layoutZkLevelView;
  private View layoutZkLightView;
  private View layoutZkTimeView;

  /**
   * Must be called on the UI thread with the inflated root of the fragment's layout as source;
   * every lookup searches below source.
   */
  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is first fetched untyped so the same object can be cast
    // into the fragment field, kept here and given a listener.
    View view;
    // The description string is used only in the exception message when the ID is absent.
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onClick'");
    target.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    ivMenuView = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable it posts to the
    // view has run, so a fast double tap reaches onClick once; all seven handlers call the same
    // onClick, which must tell them apart by p0's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views get a single typed lookup with no listener and need no private reference
    // here.
    target.tvMainUname = Utils.findRequiredViewAsType(source, R.id.tv_main_uname, "field 'tvMainUname'", TextView.class);
    target.tvMainXz = Utils.findRequiredViewAsType(source, R.id.tv_main_xz, "field 'tvMainXz'", TextView.class);
    target.ivLbs = Utils.findRequiredViewAsType(source, R.id.iv_lbs, "field 'ivLbs'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_home_refresh, "field 'ivHomeRefresh' and method 'onClick'");
    target.ivHomeRefresh = Utils.castView(view, R.id.iv_home_refresh, "field 'ivHomeRefresh'", ImageView.class);
    ivHomeRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // gvHome is bound as the app's own MyGridView class, so the layout must use that class at this
    // ID or the cast check throws.
    target.gvHome = Utils.findRequiredViewAsType(source, R.id.gv_home, "field 'gvHome'", MyGridView.class);
    target.ivHomePower = Utils.findRequiredViewAsType(source, R.id.iv_home_power, "field 'ivHomePower'", ImageView.class);
    target.tvHomePover = Utils.findRequiredViewAsType(source, R.id.tv_home_pover, "field 'tvHomePover'", TextView.class);
    // The power CheckBox also gets a plain click listener; CompoundButton toggles its checked
    // state before listeners run, so onClick sees the new state.
    view = Utils.findRequiredView(source, R.id.cb_home_power, "field 'cbHomePower' and method 'onClick'");
    target.cbHomePower = Utils.castView(view, R.id.cb_home_power, "field 'cbHomePower'", CheckBox.class);
    cbHomePowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivHomeLight = Utils.findRequiredViewAsType(source, R.id.iv_home_light, "field 'ivHomeLight'", ImageView.class);
    target.tvHomeLight = Utils.findRequiredViewAsType(source, R.id.tv_home_light, "field 'tvHomeLight'", TextView.class);
    target.ivHomeLevel = Utils.findRequiredViewAsType(source, R.id.iv_home_level, "field 'ivHomeLevel'", ImageView.class);
    target.tvHomeLevel = Utils.findRequiredViewAsType(source, R.id.tv_home_level, "field 'tvHomeLevel'", TextView.class);
    target.layoutHomeLevel = Utils.findRequiredViewAsType(source, R.id.layout_home_level, "field 'layoutHomeLevel'", FrameLayout.class);
    target.layoutMainIndicator = Utils.findRequiredViewAsType(source, R.id.layout_main_indicator, "field 'layoutMainIndicator'", RelativeLayout.class);
    target.layoutLevel = Utils.findRequiredViewAsType(source, R.id.layout_level, "field 'layoutLevel'", RelativeLayout.class);
    target.ivHomeWater = Utils.findRequiredViewAsType(source, R.id.iv_home_water, "field 'ivHomeWater'", ImageView.class);
    target.tvHomeWater = Utils.findRequiredViewAsType(source, R.id.tv_home_water, "field 'tvHomeWater'", TextView.class);
    target.ivZkOnoff = Utils.findRequiredViewAsType(source, R.id.iv_zk_onoff, "field 'ivZkOnoff'", ImageView.class);
    target.tvZkOnoff = Utils.findRequiredViewAsType(source, R.id.tv_zk_onoff, "field 'tvZkOnoff'", TextView.class);
    // The four zk layouts form the other clickable group; each follows the same fetch, cast,
    // store, listen order as above.
    view = Utils.findRequiredView(source, R.id.layout_zk_power, "field 'layoutZkPower' and method 'onClick'");
    target.layoutZkPower = Utils.castView(view, R.id.layout_zk_power, "field 'layoutZkPower'", RelativeLayout.class);
    layoutZkPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivZkLevel = Utils.findRequiredViewAsType(source, R.id.iv_zk_level, "field 'ivZkLevel'", ImageView.class);
    target.tvZkLevel = Utils.findRequiredViewAsType(source, R.id.tv_zk_level, "field 'tvZkLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_zk_level, "field 'layoutZkLevel' and method 'onClick'");
    target.layoutZkLevel = Utils.castView(view, R.id.layout_zk_level, "field 'layoutZkLevel'", RelativeLayout.class);
    layoutZkLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivZkLight = Utils.findRequiredViewAsType(source, R.id.iv_zk_light, "field 'ivZkLight'", ImageView.class);
    target.tvZkLight = Utils.findRequiredViewAsType(source, R.id.tv_zk_light, "field 'tvZkLight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_zk_light, "field 'layoutZkLight' and method 'onClick'");
    target.layoutZkLight = Utils.castView(view, R.id.layout_zk_light, "field 'layoutZkLight'", RelativeLayout.class);
    layoutZkLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivZkTime = Utils.findRequiredViewAsType(source, R.id.iv_zk_time, "field 'ivZkTime'", ImageView.class);
    target.tvZkTime = Utils.findRequiredViewAsType(source, R.id.tv_zk_time, "field 'tvZkTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_zk_time, "field 'layoutZkTime' and method 'onClick'");
    target.layoutZkTime = Utils.castView(view, R.id.layout_zk_time, "field 'layoutZkTime'", RelativeLayout.class);
    layoutZkTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining lookups complete the field set; if one of them fails, the constructor aborts
    // after earlier listeners have already been attached.
    target.layoutMainAlert = Utils.findRequiredViewAsType(source, R.id.layout_main_alert, "field 'layoutMainAlert'", LinearLayout.class);
    target.tvMainDevname = Utils.findRequiredViewAsType(source, R.id.tv_main_devname, "field 'tvMainDevname'", TextView.class);
    target.tvZkLable = Utils.findRequiredViewAsType(source, R.id.tv_zk_lable, "field 'tvZkLable'", TextView.class);
  }

  /**
   * Clears the fragment's view fields so it holds no references to a destroyed view tree, then
   * detaches and drops the click listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reading and nulling target first makes a second call throw IllegalStateException instead of
    // a NullPointerException from the already cleared listener fields.
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMenu = null;
    target.tvMainUname = null;
    target.tvMainXz = null;
    target.ivLbs = null;
    target.ivHomeRefresh = null;
    target.gvHome = null;
    target.ivHomePower = null;
    target.tvHomePover = null;
    target.cbHomePower = null;
    target.ivHomeLight = null;
    target.tvHomeLight = null;
    target.ivHomeLevel = null;
    target.tvHomeLevel = null;
    target.layoutHomeLevel = null;
    target.layoutMainIndicator = null;
    target.layoutLevel = null;
    target.ivHomeWater = null;
    target.tvHomeWater = null;
    target.ivZkOnoff = null;
    target.tvZkOnoff = null;
    target.layoutZkPower = null;
    target.ivZkLevel = null;
    target.tvZkLevel = null;
    target.layoutZkLevel = null;
    target.ivZkLight = null;
    target.tvZkLight = null;
    target.layoutZkLight = null;
    target.ivZkTime = null;
    target.tvZkTime = null;
    target.layoutZkTime = null;
    target.layoutMainAlert = null;
    target.tvMainDevname = null;
    target.tvZkLable = null;

    // Removing each listener breaks the link from the view back to this binding and, through it,
    // to the fragment.
    ivMenuView.setOnClickListener(null);
    ivMenuView = null;
    ivHomeRefreshView.setOnClickListener(null);
    ivHomeRefreshView = null;
    cbHomePowerView.setOnClickListener(null);
    cbHomePowerView = null;
    layoutZkPowerView.setOnClickListener(null);
    layoutZkPowerView = null;
    layoutZkLevelView.setOnClickListener(null);
    layoutZkLevelView = null;
    layoutZkLightView.setOnClickListener(null);
    layoutZkLightView = null;
    layoutZkTimeView.setOnClickListener(null);
    layoutZkTimeView = null;
  }
}
