/*
 * Binds DevMemberActivity's annotated fields to views under a given root and routes clicks on the
 * left and right title layouts and the country layout to its onClick. Every lookup is required, so
 * a layout that lacks one of these ids, or gives one of them another type, fails in the
 * constructor. unbind clears the fields and the three click listeners once, and calling it again
 * throws.
 */
package com.norlemex.planter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlemex.planter.R;
import com.norlemex.planter.view.MyListView;

public class DevMemberActivity_ViewBinding implements Unbinder {
  private DevMemberActivity target;

  /**
   * These views are held so unbind can still remove their listeners after the activity fields are
   * nulled.
   */
  private View layoutTitleLeftView;

  private View layoutTitleRightView;

  private View layoutAddCountryView;

  @UiThread
  public DevMemberActivity_ViewBinding(DevMemberActivity target) {
    // The search starts from the decor view, so this must run after setContentView, as onCreate
    // does through ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevMemberActivity_ViewBinding(final DevMemberActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field and the click method, and castView then checks that the
    // view is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = Utils.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'", RelativeLayout.class);
    layoutTitleLeftView = view;
    // The debouncing listener drops a repeat click that arrives before its posted re-enable runs,
    // and DevMemberActivity adds its own fast-click check for the right button on top of that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight' and method 'onClick'");
    target.layoutTitleRight = Utils.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'", RelativeLayout.class);
    layoutTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMemberCountry = Utils.findRequiredViewAsType(source, R.id.tv_member_country, "field 'tvMemberCountry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_add_country, "field 'layoutAddCountry' and method 'onClick'");
    target.layoutAddCountry = Utils.castView(view, R.id.layout_add_country, "field 'layoutAddCountry'", RelativeLayout.class);
    layoutAddCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are fields only and have no listeners, and check changes in the member
    // list reach the activity through its adapter instead.
    target.tvMember1 = Utils.findRequiredViewAsType(source, R.id.tv_member1, "field 'tvMember1'", TextView.class);
    target.etMemberTel = Utils.findRequiredViewAsType(source, R.id.et_member_tel, "field 'etMemberTel'", EditText.class);
    target.etMemberRemark = Utils.findRequiredViewAsType(source, R.id.et_member_remark, "field 'etMemberRemark'", EditText.class);
    target.lvMember = Utils.findRequiredViewAsType(source, R.id.lv_member, "field 'lvMember'", MyListView.class);
    target.tvMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_member_count, "field 'tvMemberCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DevMemberActivity target = this.target;
    // A second unbind throws here instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.layoutTitleLeft = null;
    target.tvTitleRight = null;
    target.layoutTitleRight = null;
    target.tvMemberCountry = null;
    target.layoutAddCountry = null;
    target.tvMember1 = null;
    target.etMemberTel = null;
    target.etMemberRemark = null;
    target.lvMember = null;
    target.tvMemberCount = null;

    // The listeners are cleared before the references are dropped, so the views stop holding the
    // anonymous listeners that capture the activity.
    layoutTitleLeftView.setOnClickListener(null);
    layoutTitleLeftView = null;
    layoutTitleRightView.setOnClickListener(null);
    layoutTitleRightView = null;
    layoutAddCountryView.setOnClickListener(null);
    layoutAddCountryView = null;
  }
}
