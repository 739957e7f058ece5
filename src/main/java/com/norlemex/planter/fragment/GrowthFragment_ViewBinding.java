/*
 * Connects GrowthFragment's annotated fields and item-click method to the inflated layout. The
 * constructor looks up each required view, assigns lvGrowth and layoutRefresh, and routes list
 * item clicks to ItemClick with the row position. unbind reverses all of this.
 */
package com.norlemex.planter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlemex.planter.R;
import com.norlemex.planter.view.swipelistview.SwipeMenuListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GrowthFragment_ViewBinding implements Unbinder {
  private GrowthFragment target;

  private View lvGrowthView;

  @UiThread
  public GrowthFragment_ViewBinding(final GrowthFragment target, View source) {
    this.target = target;

    View view;
    // If the view is missing, the lookup fails, and this text names the field and method in the
    // message.
    view = Utils.findRequiredView(source, R.id.lv_growth, "field 'lvGrowth' and method 'ItemClick'");
    target.lvGrowth = Utils.castView(view, R.id.lv_growth, "field 'lvGrowth'", SwipeMenuListView.class);
    lvGrowthView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.ItemClick(position);
      }
    });
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrowthFragment target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the fragment's getPhoto callbacks detect a destroyed view.
    target.lvGrowth = null;
    target.layoutRefresh = null;

    ((AdapterView<?>) lvGrowthView).setOnItemClickListener(null);
    lvGrowthView = null;
  }
}
