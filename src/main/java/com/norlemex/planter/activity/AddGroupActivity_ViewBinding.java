/*
 * Connects an AddGroupActivity to its views. The constructor looks up the right title text, the
 * group-name field, the device list and the title, and stores them in the activity's fields.
 * Clicks on both the left and right title-bar layouts go to the same onClick(View), which receives
 * the clicked view. unbind clears the fields and both listeners, and may run only once; a second
 * call throws IllegalStateException.
 */
package com.norlemex.planter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlemex.planter.R;
import com.norlemex.planter.view.MyListView;

/**
 * Binds AddGroupActivity's views (the layout of GroupInfoActivity) and sends clicks on both
 * title-bar layouts to its onClick.
 */
public class AddGroupActivity_ViewBinding implements Unbinder {
  private AddGroupActivity target;

  private View layoutTitleLeftView;

  private View layoutTitleRightView;

  @UiThread
  public AddGroupActivity_ViewBinding(AddGroupActivity target) {
    // The decor view spans the whole window, so every id here is looked up only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddGroupActivity_ViewBinding(final AddGroupActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.etGroupName = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'etGroupName'", EditText.class);
    // findRequiredViewAsType also checks that the view is a MyListView and fails on a mismatch.
    target.lvGroupDev = Utils.findRequiredViewAsType(source, R.id.lv_group_dev, "field 'lvGroupDev'", MyListView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_title_left, "method 'onClick'");
    layoutTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The local view is reused, but each layout keeps its own field so its listener can be removed
    // separately.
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
    AddGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleRight = null;
    target.etGroupName = null;
    target.lvGroupDev = null;
    target.tvTitle = null;

    // Removing the listeners means clicks after unbind no longer reach the activity.
    layoutTitleLeftView.setOnClickListener(null);
    layoutTitleLeftView = null;
    layoutTitleRightView.setOnClickListener(null);
    layoutTitleRightView = null;
  }
}
