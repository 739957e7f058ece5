/*
 * Binds a NicknameActivity's title bar, clear button, nickname field and back icon. It routes
 * three click targets to onClick and edits of the field to onTextChanged2. Clickable views and the
 * field are kept in private fields, and the text watcher is stored as one object so the same
 * instance can be removed later. unbind nulls the activity's eight fields, detaches the three
 * click listeners and the watcher, and throws if called twice.
 */
package com.norlemex.planter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlemex.planter.R;

public class NicknameActivity_ViewBinding implements Unbinder {
  private NicknameActivity target;

  private View layoutTitleLeftView;

  private View layoutTitleRightView;

  private View layoutNickClearView;

  private View etNicknameView;

  /**
   * Stored because a TextWatcher can only be removed by passing the same instance that was added.
   */
  private TextWatcher etNicknameTextWatcher;

  @UiThread
  public NicknameActivity_ViewBinding(NicknameActivity target) {
    // Binds against the window's decor view, so it must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NicknameActivity_ViewBinding(final NicknameActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    // The description names both the field and the method, since this view is assigned to the
    // activity and also receives the click listener.
    view = Utils.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = Utils.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'", RelativeLayout.class);
    layoutTitleLeftView = view;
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
    view = Utils.findRequiredView(source, R.id.layout_nick_clear, "field 'layoutNickClear' and method 'onClick'");
    target.layoutNickClear = Utils.castView(view, R.id.layout_nick_clear, "field 'layoutNickClear'", RelativeLayout.class);
    layoutNickClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field's view is found, cast to EditText and given a watcher; if the id belongs to
    // another kind of view the cast throws.
    view = Utils.findRequiredView(source, R.id.et_nickname, "field 'etNickname' and method 'onTextChanged2'");
    target.etNickname = Utils.castView(view, R.id.et_nickname, "field 'etNickname'", EditText.class);
    etNicknameView = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks are left empty.
    etNicknameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Gets the field's whole current text after each change, including changes made in code
        // such as clearing it.
        target.onTextChanged2(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etNicknameTextWatcher);
    target.ivTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NicknameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitleLeft = null;
    target.layoutTitleLeft = null;
    target.tvTitleRight = null;
    target.layoutTitleRight = null;
    target.layoutNickClear = null;
    target.etNickname = null;
    target.ivTitleBack = null;

    layoutTitleLeftView.setOnClickListener(null);
    layoutTitleLeftView = null;
    layoutTitleRightView.setOnClickListener(null);
    layoutTitleRightView = null;
    layoutNickClearView.setOnClickListener(null);
    layoutNickClearView = null;
    ((TextView) etNicknameView).removeTextChangedListener(etNicknameTextWatcher);
    etNicknameTextWatcher = null;
    etNicknameView = null;
  }
}
