/*
 * Connects VerGroupFragment to its inflated layout. The constructor looks up 21 views by id into
 * the fragment's fields, failing if one is missing or has the wrong class, and attaches a
 * debouncing click listener to 16 views that forwards to the fragment's onClick. It keeps its own
 * reference to each clickable view, so unbind can detach the listeners after the fragment's fields
 * are cleared. unbind nulls those fields and listeners and may run only once per binding;
 * VerGroupFragment calls it from onDestroyView.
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

public class VerGroupFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value as its already-cleared
   * marker.
   */
  private VerGroupFragment target;

  /**
   * Held apart from the fragment's fields so that unbind can clear their listeners; 14 of these 16
   * views have no field in the fragment at all.
   */
  private View layoutVerticalLightView;
  private View layoutVerticalTimeView;
  private View tvAllOnView;
  private View tvAllOffView;
  private View tvYjpsView;
  private View tvZtpsView;
  private View tvHalfView;
  private View tvFullView;
  private View layoutSleepView;
  private View layoutWorkView;
  private View layoutViewView;
  private View layoutPauseView;
  private View layoutGroupInfoView;
  private View layoutDistanceLeftView;
  private View layoutDistanceMiddleView;
  private View layoutDistanceRightView;

  @UiThread
  public VerGroupFragment_ViewBinding(final VerGroupFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the id and casts the view; the quoted text names the field in
    // the exception thrown when the id is absent or the class differs.
    target.ivVgroup = Utils.findRequiredViewAsType(source, R.id.iv_vgroup, "field 'ivVgroup'", ImageView.class);
    target.tvGroupCount = Utils.findRequiredViewAsType(source, R.id.tv_group_count, "field 'tvGroupCount'", TextView.class);
    target.ivVertical1 = Utils.findRequiredViewAsType(source, R.id.iv_vertical1, "field 'ivVertical1'", ImageView.class);
    target.tvVertical1 = Utils.findRequiredViewAsType(source, R.id.tv_vertical1, "field 'tvVertical1'", TextView.class);
    target.ivVertical3 = Utils.findRequiredViewAsType(source, R.id.iv_vertical3, "field 'ivVertical3'", ImageView.class);
    target.tvVertical5 = Utils.findRequiredViewAsType(source, R.id.tv_vertical5, "field 'tvVertical5'", TextView.class);
    target.ivVertical2 = Utils.findRequiredViewAsType(source, R.id.iv_vertical2, "field 'ivVertical2'", ImageView.class);
    target.tvVertical2 = Utils.findRequiredViewAsType(source, R.id.tv_vertical2, "field 'tvVertical2'", TextView.class);
    target.layoutVerticalSun = Utils.findRequiredViewAsType(source, R.id.layout_vertical_sun, "field 'layoutVerticalSun'", RelativeLayout.class);
    target.ivVertical4 = Utils.findRequiredViewAsType(source, R.id.iv_vertical4, "field 'ivVertical4'", ImageView.class);
    target.ivVertical5 = Utils.findRequiredViewAsType(source, R.id.iv_vertical5, "field 'ivVertical5'", ImageView.class);
    target.ivVertical6 = Utils.findRequiredViewAsType(source, R.id.iv_vertical6, "field 'ivVertical6'", ImageView.class);
    target.ivVertical7 = Utils.findRequiredViewAsType(source, R.id.iv_vertical7, "field 'ivVertical7'", ImageView.class);
    target.ivVertical8 = Utils.findRequiredViewAsType(source, R.id.iv_vertical8, "field 'ivVertical8'", ImageView.class);
    target.ivVertical9 = Utils.findRequiredViewAsType(source, R.id.iv_vertical9, "field 'ivVertical9'", ImageView.class);
    target.ivVerHome3 = Utils.findRequiredViewAsType(source, R.id.iv_ver_home3, "field 'ivVerHome3'", ImageView.class);
    target.layoutModule = Utils.findRequiredViewAsType(source, R.id.layout_module, "field 'layoutModule'", RelativeLayout.class);
    target.ivZkLight = Utils.findRequiredViewAsType(source, R.id.iv_zk_light, "field 'ivZkLight'", ImageView.class);
    // This id is both a bound field and a click target, so the view is found once and then cast
    // separately, and the same instance serves both roles.
    view = Utils.findRequiredView(source, R.id.layout_vertical_light, "field 'layoutVerticalLight' and method 'onClick'");
    target.layoutVerticalLight = Utils.castView(view, R.id.layout_vertical_light, "field 'layoutVerticalLight'", RelativeLayout.class);
    // Kept for unbind, because target.layoutVerticalLight is nulled before the listeners are
    // removed.
    layoutVerticalLightView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // post has run, and that enabled flag is shared by all such listeners, so two quick taps on
    // different buttons still count as one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, so onClick dispatches on its id; ClickUtils.isFastClick
        // in onClick then applies a second guard keyed on that id.
        target.onClick(p0);
      }
    });
    target.ivZkTime = Utils.findRequiredViewAsType(source, R.id.iv_zk_time, "field 'ivZkTime'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_vertical_time, "field 'layoutVerticalTime' and method 'onClick'");
    target.layoutVerticalTime = Utils.castView(view, R.id.layout_vertical_time, "field 'layoutVerticalTime'", RelativeLayout.class);
    layoutVerticalTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Click-only id: the description names only the method, because no fragment field receives
    // this view.
    view = Utils.findRequiredView(source, R.id.tv_all_on, "method 'onClick'");
    tvAllOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_off, "method 'onClick'");
    tvAllOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yjps, "method 'onClick'");
    tvYjpsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ztps, "method 'onClick'");
    tvZtpsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_half, "method 'onClick'");
    tvHalfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_full, "method 'onClick'");
    tvFullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sleep, "method 'onClick'");
    layoutSleepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_work, "method 'onClick'");
    layoutWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_view, "method 'onClick'");
    layoutViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pause, "method 'onClick'");
    layoutPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Leads to the GroupInfoActivity launch in onClick; the other click-only views in this run
    // each publish one DP.
    view = Utils.findRequiredView(source, R.id.layout_group_info, "method 'onClick'");
    layoutGroupInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All three distance views reach the same onClick, which sends 0, 30 or 50 to DP 120 depending
    // on the id.
    view = Utils.findRequiredView(source, R.id.layout_distance_left, "method 'onClick'");
    layoutDistanceLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_distance_middle, "method 'onClick'");
    layoutDistanceMiddleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_distance_right, "method 'onClick'");
    layoutDistanceRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Called from onDestroyView. The target is read and nulled before anything else, so a second
   * call throws IllegalStateException instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    VerGroupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the old view hierarchy; the fragment must not use these
    // fields again until onCreateView binds anew.
    target.ivVgroup = null;
    target.tvGroupCount = null;
    target.ivVertical1 = null;
    target.tvVertical1 = null;
    target.ivVertical3 = null;
    target.tvVertical5 = null;
    target.ivVertical2 = null;
    target.tvVertical2 = null;
    target.layoutVerticalSun = null;
    target.ivVertical4 = null;
    target.ivVertical5 = null;
    target.ivVertical6 = null;
    target.ivVertical7 = null;
    target.ivVertical8 = null;
    target.ivVertical9 = null;
    target.ivVerHome3 = null;
    target.layoutModule = null;
    target.ivZkLight = null;
    target.layoutVerticalLight = null;
    target.ivZkTime = null;
    target.layoutVerticalTime = null;

    // Listeners are removed through the binding's own references, which also cuts the link from
    // each view back to the fragment that the anonymous listener captured.
    layoutVerticalLightView.setOnClickListener(null);
    layoutVerticalLightView = null;
    layoutVerticalTimeView.setOnClickListener(null);
    layoutVerticalTimeView = null;
    tvAllOnView.setOnClickListener(null);
    tvAllOnView = null;
    tvAllOffView.setOnClickListener(null);
    tvAllOffView = null;
    tvYjpsView.setOnClickListener(null);
    tvYjpsView = null;
    tvZtpsView.setOnClickListener(null);
    tvZtpsView = null;
    tvHalfView.setOnClickListener(null);
    tvHalfView = null;
    tvFullView.setOnClickListener(null);
    tvFullView = null;
    layoutSleepView.setOnClickListener(null);
    layoutSleepView = null;
    layoutWorkView.setOnClickListener(null);
    layoutWorkView = null;
    layoutViewView.setOnClickListener(null);
    layoutViewView = null;
    layoutPauseView.setOnClickListener(null);
    layoutPauseView = null;
    layoutGroupInfoView.setOnClickListener(null);
    layoutGroupInfoView = null;
    layoutDistanceLeftView.setOnClickListener(null);
    layoutDistanceLeftView = null;
    layoutDistanceMiddleView.setOnClickListener(null);
    layoutDistanceMiddleView = null;
    layoutDistanceRightView.setOnClickListener(null);
    layoutDistanceRightView = null;
  }
}
