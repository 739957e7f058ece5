/*
 * Binds the views of a bottom-tab main screen into the fields of a MainActivityN and sends taps on
 * its three tab containers to the activity's click method. The constructor finds each view by id
 * under a source view, casts it to the field's type and stores it on the target. The three tab
 * containers also get a debounced click listener and are kept in private fields. unbind reverses
 * this: it nulls every field it set, detaches the three listeners and drops its target, so it may
 * run only once.
 */
package com.norlemex.planter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlemex.planter.R;

public class MainActivityN_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null here is how a second unbind call is
   * detected and rejected.
   */
  private MainActivityN target;

  /**
   * Held only so unbind can detach the click listener from the first tab container; the next two
   * fields do the same for tabs two and three.
   */
  private View layoutMainTab1View;

  private View layoutMainTab2View;

  private View layoutMainTab3View;

  @UiThread
  public MainActivityN_ViewBinding(MainActivityN target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivityN_ViewBinding(final MainActivityN target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if no view has the id, or if the view is of another class; the
    // quoted text names the field in that error.
    target.layoutMainContent = Utils.findRequiredViewAsType(source, R.id.layout_main_content, "field 'layoutMainContent'", FrameLayout.class);
    target.imgMainTab1 = Utils.findRequiredViewAsType(source, R.id.img_main_tab1, "field 'imgMainTab1'", ImageView.class);
    target.tvMainTab1 = Utils.findRequiredViewAsType(source, R.id.tv_main_tab1, "field 'tvMainTab1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_main_tab1, "field 'layoutMainTab1' and method 'click'");
    target.layoutMainTab1 = Utils.castView(view, R.id.layout_main_tab1, "field 'layoutMainTab1'", RelativeLayout.class);
    layoutMainTab1View = view;
    // The debouncing listener ignores a repeat click that arrives before the main thread has
    // finished with the first, so a quick double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.imgMainTab2 = Utils.findRequiredViewAsType(source, R.id.img_main_tab2, "field 'imgMainTab2'", ImageView.class);
    target.tvMainMsg = Utils.findRequiredViewAsType(source, R.id.tv_main_msg, "field 'tvMainMsg'", TextView.class);
    target.tvMainTab2 = Utils.findRequiredViewAsType(source, R.id.tv_main_tab2, "field 'tvMainTab2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_main_tab2, "field 'layoutMainTab2' and method 'click'");
    target.layoutMainTab2 = Utils.castView(view, R.id.layout_main_tab2, "field 'layoutMainTab2'", RelativeLayout.class);
    layoutMainTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.imgMainTab3 = Utils.findRequiredViewAsType(source, R.id.img_main_tab3, "field 'imgMainTab3'", ImageView.class);
    target.tvMainTab3 = Utils.findRequiredViewAsType(source, R.id.tv_main_tab3, "field 'tvMainTab3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_main_tab3, "field 'layoutMainTab3' and method 'click'");
    target.layoutMainTab3 = Utils.castView(view, R.id.layout_main_tab3, "field 'layoutMainTab3'", RelativeLayout.class);
    layoutMainTab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.layoutMainBottom = Utils.findRequiredViewAsType(source, R.id.layout_main_bottom, "field 'layoutMainBottom'", LinearLayout.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivityN target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutMainContent = null;
    target.imgMainTab1 = null;
    target.tvMainTab1 = null;
    target.layoutMainTab1 = null;
    target.imgMainTab2 = null;
    target.tvMainMsg = null;
    target.tvMainTab2 = null;
    target.layoutMainTab2 = null;
    target.imgMainTab3 = null;
    target.tvMainTab3 = null;
    target.layoutMainTab3 = null;
    target.layoutMainBottom = null;
    target.layoutMain = null;

    // Each anonymous listener holds the target, so the listeners are detached as well as the
    // fields nulled.
    layoutMainTab1View.setOnClickListener(null);
    layoutMainTab1View = null;
    layoutMainTab2View.setOnClickListener(null);
    layoutMainTab2View = null;
    layoutMainTab3View.setOnClickListener(null);
    layoutMainTab3View = null;
  }
}
