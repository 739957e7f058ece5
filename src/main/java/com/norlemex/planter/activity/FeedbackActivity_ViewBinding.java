/*
 * Wires FeedbackActivity's layout to its fields and handlers. Each required view is looked up and
 * assigned to its field, clicks on the back area and the submit and call buttons go to
 * target.onClick, and edits in et_fb go to target.onTextChanged. The views that carry listeners
 * are also kept here, so unbind can detach exactly those listeners and null every field. A lookup
 * throws when a view is missing or has the wrong type. unbind may run only once.
 */
package com.norlemex.planter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlemex.planter.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View layoutTitleLeftView;

  private View etFbView;

  private TextWatcher etFbTextWatcher;

  private View btnFbSubmitView;

  private View btnFbCallView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // With only an activity given, the window's decor view becomes the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = Utils.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'", RelativeLayout.class);
    layoutTitleLeftView = view;
    // DebouncingOnClickListener suppresses a burst of clicks, so a double tap on a button is
    // delivered as a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_fb, "field 'etFb' and method 'onTextChanged'");
    target.etFb = Utils.castView(view, R.id.et_fb, "field 'etFb'", EditText.class);
    etFbView = view;
    // Only afterTextChanged forwards to the activity, matching the AFTER_TEXT_CHANGED callback it
    // asked for; the other two callbacks do nothing.
    etFbTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etFbTextWatcher);
    target.tvFbCount = Utils.findRequiredViewAsType(source, R.id.tv_fb_count, "field 'tvFbCount'", TextView.class);
    target.etFbEmail = Utils.findRequiredViewAsType(source, R.id.et_fb_email, "field 'etFbEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_fb_submit, "field 'btnFbSubmit' and method 'onClick'");
    target.btnFbSubmit = Utils.castView(view, R.id.btn_fb_submit, "field 'btnFbSubmit'", TextView.class);
    btnFbSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fb_call, "field 'btnFbCall' and method 'onClick'");
    target.btnFbCall = Utils.castView(view, R.id.btn_fb_call, "field 'btnFbCall'", LinearLayout.class);
    btnFbCallView = view;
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
    FeedbackActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind fails loudly
    // instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.layoutTitleLeft = null;
    target.etFb = null;
    target.tvFbCount = null;
    target.etFbEmail = null;
    target.btnFbSubmit = null;
    target.btnFbCall = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity after unbind.
    layoutTitleLeftView.setOnClickListener(null);
    layoutTitleLeftView = null;
    ((TextView) etFbView).removeTextChangedListener(etFbTextWatcher);
    etFbTextWatcher = null;
    etFbView = null;
    btnFbSubmitView.setOnClickListener(null);
    btnFbSubmitView = null;
    btnFbCallView.setOnClickListener(null);
    btnFbCallView = null;
  }
}
