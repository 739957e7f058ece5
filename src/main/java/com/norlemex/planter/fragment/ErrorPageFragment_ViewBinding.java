/*
 * Wires ErrorPageFragment's annotated fields to views inside the inflated error layout. Taps on
 * the refresh block, the add block and the menu icon all go to the fragment's single onClick
 * method, which tells them apart by view id. The constructor looks up each view as required, so a
 * layout lacking any of these ids fails at bind time. unbind can be called once; it nulls the
 * fields and detaches the three listeners.
 */
package com.norlemex.planter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlemex.planter.R;

public class ErrorPageFragment_ViewBinding implements Unbinder {
  private ErrorPageFragment target;

  /**
   * The three click sources are held here, apart from the fragment's fields, so their listeners
   * can be removed in unbind; the menu icon has no field on the fragment at all.
   */
  private View layoutRefreshView;

  private View layoutAddView;

  private View menuView;

  @UiThread
  public ErrorPageFragment_ViewBinding(final ErrorPageFragment target, View source) {
    this.target = target;

    target.ivErrorpage = Utils.findRequiredViewAsType(source, R.id.iv_errorpage, "field 'ivErrorpage'", ImageView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    target.tvErrorBtn = Utils.findRequiredViewAsType(source, R.id.tv_error_btn, "field 'tvErrorBtn'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh' and method 'onClick'");
    target.layoutRefresh = Utils.castView(view, R.id.layout_refresh, "field 'layoutRefresh'", LinearLayout.class);
    layoutRefreshView = view;
    // The debouncing listener drops taps that arrive before the previous one has been dispatched,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvErrorAdd = Utils.findRequiredViewAsType(source, R.id.tv_error_add, "field 'tvErrorAdd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_add, "field 'layoutAdd' and method 'onClick'");
    target.layoutAdd = Utils.castView(view, R.id.layout_add, "field 'layoutAdd'", LinearLayout.class);
    layoutAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutErrorBottom = Utils.findRequiredViewAsType(source, R.id.layout_error_bottom, "field 'layoutErrorBottom'", LinearLayout.class);
    target.tvError2 = Utils.findRequiredViewAsType(source, R.id.tv_error2, "field 'tvError2'", TextView.class);
    // Only a listener is bound for the menu icon; the fragment reaches it through findViewById
    // when setting its visibility, instead of through a field.
    view = Utils.findRequiredView(source, R.id.iv_menu, "method 'onClick'");
    menuView = view;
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
    ErrorPageFragment target = this.target;
    // A second unbind call throws rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivErrorpage = null;
    target.tvError = null;
    target.layoutError = null;
    target.tvErrorBtn = null;
    target.layoutRefresh = null;
    target.tvErrorAdd = null;
    target.layoutAdd = null;
    target.layoutErrorBottom = null;
    target.tvError2 = null;

    layoutRefreshView.setOnClickListener(null);
    layoutRefreshView = null;
    layoutAddView.setOnClickListener(null);
    layoutAddView = null;
    menuView.setOnClickListener(null);
    menuView = null;
  }
}
