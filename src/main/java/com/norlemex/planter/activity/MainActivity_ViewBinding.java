/*
 * Binds the drawer menu and main layout of a MainActivity and routes taps on seven menu items to
 * its single onClick method, which tells them apart by the clicked view. Five of those items are
 * also stored as fields on the activity. The logout and help items exist only as listener holders
 * here, so the activity cannot reach them through a field. The constructor fills the fields and
 * attaches a debounced listener to each clickable view, keeping its own reference to each one.
 * unbind nulls the activity's fields, detaches all seven listeners and clears its target, and it
 * throws if called a second time.
 */
package com.norlemex.planter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlemex.planter.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; the null check in unbind depends on it.
   */
  private MainActivity target;

  private View ivMenuCloseView;

  private View layoutMenuUsernameView;

  private View layoutMenuDeviceView;

  private View layoutMenuLanguageView;

  private View layoutMenuVersionView;

  /**
   * The logout and help views are kept only here, since the activity has no fields for them;
   * without these references unbind could not remove their listeners.
   */
  private View tvMenuLogoutView;

  private View layoutMenuHelpView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the whole window from its decor view, so this form only works after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws at bind time when the id is missing from the layout. A missing
    // view therefore fails here, not on a later tap.
    target.layoutMainContent = Utils.findRequiredViewAsType(source, R.id.layout_main_content, "field 'layoutMainContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_menu_close, "field 'ivMenuClose' and method 'onClick'");
    target.ivMenuClose = Utils.castView(view, R.id.iv_menu_close, "field 'ivMenuClose'", ImageView.class);
    ivMenuCloseView = view;
    // Debounced: a second tap that lands before the main thread has handled the first is dropped,
    // so onClick is not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivMenuUserhead = Utils.findRequiredViewAsType(source, R.id.iv_menu_userhead, "field 'ivMenuUserhead'", ImageView.class);
    target.tvMenuUname = Utils.findRequiredViewAsType(source, R.id.tv_menu_uname, "field 'tvMenuUname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_menu_username, "field 'layoutMenuUsername' and method 'onClick'");
    target.layoutMenuUsername = Utils.castView(view, R.id.layout_menu_username, "field 'layoutMenuUsername'", RelativeLayout.class);
    layoutMenuUsernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_menu_device, "field 'layoutMenuDevice' and method 'onClick'");
    target.layoutMenuDevice = Utils.castView(view, R.id.layout_menu_device, "field 'layoutMenuDevice'", RelativeLayout.class);
    layoutMenuDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_menu_language, "field 'layoutMenuLanguage' and method 'onClick'");
    target.layoutMenuLanguage = Utils.castView(view, R.id.layout_menu_language, "field 'layoutMenuLanguage'", RelativeLayout.class);
    layoutMenuLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_menu_version, "field 'layoutMenuVersion' and method 'onClick'");
    target.layoutMenuVersion = Utils.castView(view, R.id.layout_menu_version, "field 'layoutMenuVersion'", RelativeLayout.class);
    layoutMenuVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root is typed as a DrawerLayout; if the layout declares another class under this id the
    // cast fails and binding throws.
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", DrawerLayout.class);
    target.tvMainVersion = Utils.findRequiredViewAsType(source, R.id.tv_main_version, "field 'tvMainVersion'", TextView.class);
    // The description mentions only the method because no field is assigned; the view is looked up
    // solely to receive the listener.
    view = Utils.findRequiredView(source, R.id.tv_menu_logout, "method 'onClick'");
    tvMenuLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_menu_help, "method 'onClick'");
    layoutMenuHelpView = view;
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
    MainActivity target = this.target;
    // Clearing the target before the fields makes a repeated unbind throw instead of running the
    // null assignments twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutMainContent = null;
    target.ivMenuClose = null;
    target.ivMenuUserhead = null;
    target.tvMenuUname = null;
    target.layoutMenuUsername = null;
    target.layoutMenuDevice = null;
    target.layoutMenuLanguage = null;
    target.layoutMenuVersion = null;
    target.layoutMain = null;
    target.tvMainVersion = null;

    // Every listener captures the activity, so each one is removed to stop the views keeping the
    // activity reachable after unbind.
    ivMenuCloseView.setOnClickListener(null);
    ivMenuCloseView = null;
    layoutMenuUsernameView.setOnClickListener(null);
    layoutMenuUsernameView = null;
    layoutMenuDeviceView.setOnClickListener(null);
    layoutMenuDeviceView = null;
    layoutMenuLanguageView.setOnClickListener(null);
    layoutMenuLanguageView = null;
    layoutMenuVersionView.setOnClickListener(null);
    layoutMenuVersionView = null;
    tvMenuLogoutView.setOnClickListener(null);
    tvMenuLogoutView = null;
    layoutMenuHelpView.setOnClickListener(null);
    layoutMenuHelpView = null;
  }
}
