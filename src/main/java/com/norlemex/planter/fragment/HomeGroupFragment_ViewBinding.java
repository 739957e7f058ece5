/*
 * Wires the views of HomeGroupFragment's layout to its fields and to its onClick method. The
 * constructor looks up 17 views by id into the fragment's fields and attaches a debouncing click
 * listener to 16 views. It keeps those 16 in views so unbind can detach them. unbind is the only
 * teardown: it nulls every bound field and removes each listener, and it can succeed only once per
 * instance.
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

public class HomeGroupFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null value marks the binding as already released, so any later
   * unbind call throws.
   */
  private HomeGroupFragment target;

  /**
   * Holds the 16 clickable views in a fixed order: 0 layout_group_info, 1 layout_module, 2
   * layout_home_light, 3 layout_home_time, and 4 to 15 the click-only ids. unbind walks the same
   * slots, so adding a click target means growing the array and changing both methods.
   */
  private View views[] = new View[16];

  /**
   * Must run on the main thread, and throws if any listed id is missing from source or has the
   * wrong view type; the description strings only name the field or method in that error.
   */
  @UiThread
  public HomeGroupFragment_ViewBinding(final HomeGroupFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType combines the lookup with a checked cast to the given class.
    target.ivVgroup = Utils.findRequiredViewAsType(source, R.id.iv_vgroup, "field 'ivVgroup'", ImageView.class);
    target.tvGroupCount = Utils.findRequiredViewAsType(source, R.id.tv_group_count, "field 'tvGroupCount'", TextView.class);
    // Views that are both a field and a click target are fetched once as a plain View and then
    // cast to RelativeLayout for the field, so the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.layout_group_info, "field 'layoutGroupInfo' and method 'onClick'");
    target.layoutGroupInfo = Utils.castView(view, R.id.layout_group_info, "field 'layoutGroupInfo'", RelativeLayout.class);
    views[0] = view;
    // DebouncingOnClickListener, from ButterKnife, drops a click that arrives before the previous
    // one has been handled. Every listener here forwards to the single onClick, which switches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivVertical1 = Utils.findRequiredViewAsType(source, R.id.iv_vertical1, "field 'ivVertical1'", ImageView.class);
    target.tvVertical1 = Utils.findRequiredViewAsType(source, R.id.tv_vertical1, "field 'tvVertical1'", TextView.class);
    target.ivVertical3 = Utils.findRequiredViewAsType(source, R.id.iv_vertical3, "field 'ivVertical3'", ImageView.class);
    target.tvHomeLable6 = Utils.findRequiredViewAsType(source, R.id.tv_home_lable6, "field 'tvHomeLable6'", TextView.class);
    target.ivVertical2 = Utils.findRequiredViewAsType(source, R.id.iv_vertical2, "field 'ivVertical2'", ImageView.class);
    target.tvVertical2 = Utils.findRequiredViewAsType(source, R.id.tv_vertical2, "field 'tvVertical2'", TextView.class);
    target.ivVerHome3 = Utils.findRequiredViewAsType(source, R.id.iv_ver_home3, "field 'ivVerHome3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_module, "field 'layoutModule' and method 'onClick'");
    target.layoutModule = Utils.castView(view, R.id.layout_module, "field 'layoutModule'", RelativeLayout.class);
    views[1] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivZkLight = Utils.findRequiredViewAsType(source, R.id.iv_zk_light, "field 'ivZkLight'", ImageView.class);
    target.tvZkLight = Utils.findRequiredViewAsType(source, R.id.tv_zk_light, "field 'tvZkLight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_home_light, "field 'layoutHomeLight' and method 'onClick'");
    target.layoutHomeLight = Utils.castView(view, R.id.layout_home_light, "field 'layoutHomeLight'", RelativeLayout.class);
    views[2] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivZkTime = Utils.findRequiredViewAsType(source, R.id.iv_zk_time, "field 'ivZkTime'", ImageView.class);
    target.tvZkTime = Utils.findRequiredViewAsType(source, R.id.tv_zk_time, "field 'tvZkTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_home_time, "field 'layoutHomeTime' and method 'onClick'");
    target.layoutHomeTime = Utils.castView(view, R.id.layout_home_time, "field 'layoutHomeTime'", RelativeLayout.class);
    views[3] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are only click targets with no field, so the views slot is the only
    // reference this binding keeps to them.
    view = Utils.findRequiredView(source, R.id.tv_all_on, "method 'onClick'");
    views[4] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_off, "method 'onClick'");
    views[5] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yjps, "method 'onClick'");
    views[6] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quarter, "method 'onClick'");
    views[7] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three, "method 'onClick'");
    views[8] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_half, "method 'onClick'");
    views[9] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_full, "method 'onClick'");
    views[10] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ztps, "method 'onClick'");
    views[11] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sleep, "method 'onClick'");
    views[12] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_work, "method 'onClick'");
    views[13] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_view, "method 'onClick'");
    views[14] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pause, "method 'onClick'");
    views[15] = view;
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
    HomeGroupFragment target = this.target;
    // A second call throws, because the first leaves target null; the fragment therefore unbinds
    // once per created view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    // After this the fragment's view fields are null, so code that touches them, such as
    // showDevice, must not run until the next bind.
    target.ivVgroup = null;
    target.tvGroupCount = null;
    target.layoutGroupInfo = null;
    target.ivVertical1 = null;
    target.tvVertical1 = null;
    target.ivVertical3 = null;
    target.tvHomeLable6 = null;
    target.ivVertical2 = null;
    target.tvVertical2 = null;
    target.ivVerHome3 = null;
    target.layoutModule = null;
    target.ivZkLight = null;
    target.tvZkLight = null;
    target.layoutHomeLight = null;
    target.ivZkTime = null;
    target.tvZkTime = null;
    target.layoutHomeTime = null;
    // Each listener is removed before its slot is nulled, so the views no longer reach the
    // fragment through the anonymous listeners.
    views[0].setOnClickListener(null);
    views[0] = null;
    views[1].setOnClickListener(null);
    views[1] = null;
    views[2].setOnClickListener(null);
    views[2] = null;
    views[3].setOnClickListener(null);
    views[3] = null;
    views[4].setOnClickListener(null);
    views[4] = null;
    views[5].setOnClickListener(null);
    views[5] = null;
    views[6].setOnClickListener(null);
    views[6] = null;
    views[7].setOnClickListener(null);
    views[7] = null;
    views[8].setOnClickListener(null);
    views[8] = null;
    views[9].setOnClickListener(null);
    views[9] = null;
    views[10].setOnClickListener(null);
    views[10] = null;
    views[11].setOnClickListener(null);
    views[11] = null;
    views[12].setOnClickListener(null);
    views[12] = null;
    views[13].setOnClickListener(null);
    views[13] = null;
    views[14].setOnClickListener(null);
    views[14] = null;
    views[15].setOnClickListener(null);
    views[15] = null;
  }
}
