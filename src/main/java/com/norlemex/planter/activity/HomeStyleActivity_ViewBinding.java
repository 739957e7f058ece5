/*
 * Butter Knife binding for `HomeStyleActivity`. The constructor looks up each annotated view by id
 * in the source view, stores it in the activity's field, and routes the two title layouts' clicks
 * to `onClick`. `unbind` reverses this: it nulls the fields and detaches the listeners, and it may
 * be called once only.
 */
package com.norlemex.planter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlemex.planter.R;

public class HomeStyleActivity_ViewBinding implements Unbinder {
  private HomeStyleActivity target;

  private View layoutTitleLeftView;
  private View layoutTitleRight2View;

  @UiThread
  public HomeStyleActivity_ViewBinding(HomeStyleActivity target) {
    // Without an explicit root view, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeStyleActivity_ViewBinding(final HomeStyleActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` throws if the id is missing from the layout, with the quoted field
    // name in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = Utils.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'", RelativeLayout.class);
    // The view is kept in this object so that `unbind` can remove its listener after the
    // activity's field has been nulled.
    layoutTitleLeftView = view;
    // Butter Knife's debouncing listener drops further clicks that arrive before the current click
    // has been handled, then forwards the view to the activity's `onClick`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_title_right2, "field 'layoutTitleRight2' and method 'onClick'");
    target.layoutTitleRight2 = Utils.castView(view, R.id.layout_title_right2, "field 'layoutTitleRight2'", RelativeLayout.class);
    layoutTitleRight2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two layouts are bound as fields only, with no listener. The activity only toggles
    // their visibility.
    target.layoutTitleVertical = Utils.findRequiredViewAsType(source, R.id.layout_title_vertical, "field 'layoutTitleVertical'", RelativeLayout.class);
    target.layoutTitleCamera = Utils.findRequiredViewAsType(source, R.id.layout_title_camera, "field 'layoutTitleCamera'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeStyleActivity target = this.target;
    // A second `unbind` call throws, because `target` is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleRight2 = null;
    target.layoutTitleVertical = null;
    target.layoutTitleCamera = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous classes.
    layoutTitleLeftView.setOnClickListener(null);
    layoutTitleLeftView = null;
    layoutTitleRight2View.setOnClickListener(null);
    layoutTitleRight2View = null;
  }
}
