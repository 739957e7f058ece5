/*
 * Binds VerticalActivity's title-bar views into the activity's fields and sends clicks on the
 * left, second-right and camera areas to target.onClick(View). The constructor looks each view up
 * under the source root and keeps the three clickable views in its own fields. unbind later uses
 * those fields to detach the listeners, and it also nulls the activity's fields. It may run only
 * once.
 */
package com.norlemex.planter.activity;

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

public class VerticalActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind sees null and throws.
   */
  private VerticalActivity target;

  private View layoutTitleLeftView;

  private View layoutTitleRight2View;

  private View layoutTitleCameraView;

  @UiThread
  public VerticalActivity_ViewBinding(VerticalActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerticalActivity_ViewBinding(final VerticalActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A missing view makes the required lookup throw, using this description that names the field
    // and the handler, instead of binding null.
    view = Utils.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = Utils.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'", RelativeLayout.class);
    layoutTitleLeftView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the earlier click
    // is released, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutTitleVertical = Utils.findRequiredViewAsType(source, R.id.layout_title_vertical, "field 'layoutTitleVertical'", RelativeLayout.class);
    target.ivTilteRight2 = Utils.findRequiredViewAsType(source, R.id.iv_tilte_right2, "field 'ivTilteRight2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_title_right2, "field 'layoutTitleRight2' and method 'onClick'");
    target.layoutTitleRight2 = Utils.castView(view, R.id.layout_title_right2, "field 'layoutTitleRight2'", RelativeLayout.class);
    layoutTitleRight2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The camera area has no activity field; it is stored only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.layout_title_camera, "method 'onClick'");
    layoutTitleCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerticalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleVertical = null;
    target.ivTilteRight2 = null;
    target.layoutTitleRight2 = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    layoutTitleLeftView.setOnClickListener(null);
    layoutTitleLeftView = null;
    layoutTitleRight2View.setOnClickListener(null);
    layoutTitleRight2View = null;
    layoutTitleCameraView.setOnClickListener(null);
    layoutTitleCameraView = null;
  }
}
