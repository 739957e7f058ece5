/*
 * Connects ShareUserInfoActivity's fields to the views with the matching ids under a root view,
 * and wires clicks on the back, save and country layouts to the activity's onClick. Each lookup is
 * required: a missing id or a view of the wrong type fails while binding rather than later. unbind
 * reverses everything once: it nulls the activity's fields, detaches the three click listeners and
 * drops its own references.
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

public class ShareUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private ShareUserInfoActivity target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View layoutTitleLeftView;

  private View layoutTitleRightView;

  private View layoutAddCountryView;

  @UiThread
  public ShareUserInfoActivity_ViewBinding(ShareUserInfoActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareUserInfoActivity_ViewBinding(final ShareUserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Looked up as a plain View first because the same view is needed both for the field cast and
    // for attaching the listener.
    view = Utils.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = Utils.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'", RelativeLayout.class);
    layoutTitleLeftView = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until it
    // re-enables on the main thread. The listener then passes the clicked view to onClick, which
    // switches on its id.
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
    target.tvMember1 = Utils.findRequiredViewAsType(source, R.id.tv_member1, "field 'tvMember1'", TextView.class);
    target.etMemberTel = Utils.findRequiredViewAsType(source, R.id.et_member_tel, "field 'etMemberTel'", EditText.class);
    target.etMemberRemark = Utils.findRequiredViewAsType(source, R.id.et_member_remark, "field 'etMemberRemark'", EditText.class);
    target.lvMember = Utils.findRequiredViewAsType(source, R.id.lv_member, "field 'lvMember'", MyListView.class);
    target.tvMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_member_count, "field 'tvMemberCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareUserInfoActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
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

    // Detaching listeners removes the views' references to the anonymous listeners, which hold the
    // activity.
    layoutTitleLeftView.setOnClickListener(null);
    layoutTitleLeftView = null;
    layoutTitleRightView.setOnClickListener(null);
    layoutTitleRightView = null;
    layoutAddCountryView.setOnClickListener(null);
    layoutAddCountryView = null;
  }
}
