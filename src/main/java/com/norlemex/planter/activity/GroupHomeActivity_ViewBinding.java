/*
 * Binds GroupHomeActivity's title TextView and sends clicks on the left and right title areas to
 * target.onClick. Both clickable views are kept here so unbind can detach their listeners. A
 * missing required view makes construction throw. unbind clears the title field and the listeners
 * once, and throws if called again.
 */
package com.norlemex.planter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlemex.planter.R;

public class GroupHomeActivity_ViewBinding implements Unbinder {
  private GroupHomeActivity target;

  private View layoutTitleLeftView;

  private View layoutTitleRightView;

  @UiThread
  public GroupHomeActivity_ViewBinding(GroupHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupHomeActivity_ViewBinding(final GroupHomeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The activity has no field for this view, only its click handler, so the reference is kept
    // locally for unbind.
    view = Utils.findRequiredView(source, R.id.layout_title_left, "method 'onClick'");
    layoutTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_title_right, "method 'onClick'");
    layoutTitleRightView = view;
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
    GroupHomeActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind fails instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Removing the listeners stops clicks from reaching the activity after unbind.
    layoutTitleLeftView.setOnClickListener(null);
    layoutTitleLeftView = null;
    layoutTitleRightView.setOnClickListener(null);
    layoutTitleRightView = null;
  }
}
