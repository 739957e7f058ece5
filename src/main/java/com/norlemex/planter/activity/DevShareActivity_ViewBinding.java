/*
 * Connects a DevShareActivity to its layout. The constructor finds the title text, the share-add
 * row, the share list and the two containers for the empty and filled states, and stores them in
 * the activity's fields. It routes clicks on three views to the activity's onClick and list item
 * clicks to ItemClick. The View fields hold only the views that got listeners, so that unbind can
 * detach them. unbind may run only once, and after it the activity's bound fields are null.
 */
package com.norlemex.planter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlemex.planter.R;

public class DevShareActivity_ViewBinding implements Unbinder {
  private DevShareActivity target;

  private View layoutShareAddView;

  private View lvShareView;

  private View layoutTitleLeftView;

  private View tvShareAddView;

  @UiThread
  public DevShareActivity_ViewBinding(DevShareActivity target) {
    // The window's decor view is the search root, so every id below is looked up in the whole
    // activity layout. setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevShareActivity_ViewBinding(final DevShareActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // If the id is absent, the lookup fails with an error that quotes this description, so a
    // layout without the row cannot bind.
    view = Utils.findRequiredView(source, R.id.layout_share_add, "field 'layoutShareAdd' and method 'onClick'");
    target.layoutShareAdd = Utils.castView(view, R.id.layout_share_add, "field 'layoutShareAdd'", LinearLayout.class);
    layoutShareAddView = view;
    // The debouncing listener ignores further clicks until the first one has passed through the
    // main thread, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_share, "field 'lvShare' and method 'ItemClick'");
    target.lvShare = Utils.castView(view, R.id.lv_share, "field 'lvShare'", ListView.class);
    lvShareView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the position reaches the activity; the clicked row view and the row id are dropped.
        target.ItemClick(position);
      }
    });
    target.layoutNodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layoutNodata'", RelativeLayout.class);
    target.layoutHasdata = Utils.findRequiredViewAsType(source, R.id.layout_hasdata, "field 'layoutHasdata'", LinearLayout.class);
    // The activity has no field for this view; it is found only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.layout_title_left, "method 'onClick'");
    layoutTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_add, "method 'onClick'");
    tvShareAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DevShareActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.layoutShareAdd = null;
    target.lvShare = null;
    target.layoutNodata = null;
    target.layoutHasdata = null;

    // Each listener is removed so that the views no longer call into the released activity.
    layoutShareAddView.setOnClickListener(null);
    layoutShareAddView = null;
    ((AdapterView<?>) lvShareView).setOnItemClickListener(null);
    lvShareView = null;
    layoutTitleLeftView.setOnClickListener(null);
    layoutTitleLeftView = null;
    tvShareAddView.setOnClickListener(null);
    tvShareAddView = null;
  }
}
