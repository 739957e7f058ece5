/*
 * Binds the title text, tab strip and view pager of a MediaActivity and routes taps on the left
 * and right title areas to its onClick method. The two title areas are not stored on the activity,
 * so this class keeps them itself to detach their listeners in unbind. unbind clears the three
 * view fields and the listeners, and it may run only once.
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
import com.norlemex.planter.view.MyViewPager;
import com.norlemex.planter.view.PagerSlidingTabStrip;

public class MediaActivity_ViewBinding implements Unbinder {
  private MediaActivity target;

  /**
   * The two title-area views are held only here; unbind needs them to remove the listeners, which
   * capture the activity.
   */
  private View layoutTitleLeftView;

  private View layoutTitleRightView;

  @UiThread
  public MediaActivity_ViewBinding(MediaActivity target) {
    // Looks up views from the window's decor view, which needs the content view already set, as in
    // onCreate after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MediaActivity_ViewBinding(final MediaActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabMedia = Utils.findRequiredViewAsType(source, R.id.tab_media, "field 'tabMedia'", PagerSlidingTabStrip.class);
    target.vpMedia = Utils.findRequiredViewAsType(source, R.id.vp_media, "field 'vpMedia'", MyViewPager.class);
    // Only the click method is bound, so the view is found but not cast or assigned; a missing id
    // still throws at bind time.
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
    MediaActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tabMedia = null;
    target.vpMedia = null;

    // Detaching each debounced listener stops the title views from keeping the activity reachable
    // after unbind.
    layoutTitleLeftView.setOnClickListener(null);
    layoutTitleLeftView = null;
    layoutTitleRightView.setOnClickListener(null);
    layoutTitleRightView = null;
  }
}
