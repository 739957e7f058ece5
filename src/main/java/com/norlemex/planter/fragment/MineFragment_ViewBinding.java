/*
 * Binds MineFragment's layout: one text view is stored into the fragment, and nine clickable
 * views, including btn_logout and iv_head, are wired to the fragment's onClick without being
 * stored there. Each lookup throws IllegalStateException if its ID is missing, so the layout must
 * contain all ten. unbind clears the text field, removes every click listener, and can run only
 * once.
 */
package com.norlemex.planter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlemex.planter.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null marks bindings that are already cleared.
   */
  private MineFragment target;

  /**
   * The clickable views are held only here, since the fragment has no fields for them; unbind
   * needs them to detach listeners.
   */
  private View layoutMineShareView;
  private View layoutMineLangView;
  private View layoutMineFbView;
  private View ivHeadView;
  private View layoutMineVersionView;
  private View btnLogoutView;
  private View layoutMineGroupView;
  private View layoutMineGrowthView;
  private View layoutMinePwdView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Only tvMineName is typed; the clickable views are fetched as plain View because onClick
    // reads only their ID.
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_mine_share, "method 'onClick'");
    layoutMineShareView = view;
    // Debounced listener: a second tap before the posted re-enable runs is dropped. Each of the
    // nine listeners calls the same onClick, which switches on p0's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mine_lang, "method 'onClick'");
    layoutMineLangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mine_fb, "method 'onClick'");
    layoutMineFbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head, "method 'onClick'");
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mine_version, "method 'onClick'");
    layoutMineVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onClick'");
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mine_group, "method 'onClick'");
    layoutMineGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mine_growth, "method 'onClick'");
    layoutMineGrowthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mine_pwd, "method 'onClick'");
    layoutMinePwdView = view;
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
    MineFragment target = this.target;
    // Reading and nulling target first makes a repeated call throw IllegalStateException rather
    // than a NullPointerException on the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMineName = null;

    // Removing each listener breaks the path from the view to this binding and to the fragment.
    layoutMineShareView.setOnClickListener(null);
    layoutMineShareView = null;
    layoutMineLangView.setOnClickListener(null);
    layoutMineLangView = null;
    layoutMineFbView.setOnClickListener(null);
    layoutMineFbView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    layoutMineVersionView.setOnClickListener(null);
    layoutMineVersionView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    layoutMineGroupView.setOnClickListener(null);
    layoutMineGroupView = null;
    layoutMineGrowthView.setOnClickListener(null);
    layoutMineGrowthView = null;
    layoutMinePwdView.setOnClickListener(null);
    layoutMinePwdView = null;
  }
}
