/*
 * Connects an AddDevice3Activity to its views. The constructor looks up the title text, progress
 * bar and progress text by id and stores them in the activity's fields. It also routes clicks on
 * the left title-bar layout to the activity's no-argument onClick. unbind reverses this once,
 * clearing those fields and the listener.
 */
package com.norlemex.planter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlemex.planter.R;

/**
 * Binds the pairing page's title, progress views and back-button click.
 */
public class AddDevice3Activity_ViewBinding implements Unbinder {
  private AddDevice3Activity target;

  private View layoutTitleLeftView;

  @UiThread
  public AddDevice3Activity_ViewBinding(AddDevice3Activity target) {
    // With only the activity, the window's decor view is the search root, so the content view must
    // already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDevice3Activity_ViewBinding(final AddDevice3Activity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.pbAdd = Utils.findRequiredViewAsType(source, R.id.pb_add, "field 'pbAdd'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    // The layout is kept in a field so unbind can remove its listener later; findRequiredView
    // fails if the id is missing.
    view = Utils.findRequiredView(source, R.id.layout_title_left, "method 'onClick'");
    layoutTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDevice3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind hit the null check above.
    this.target = null;

    target.tvTitle = null;
    target.pbAdd = null;
    target.tvProgress = null;

    layoutTitleLeftView.setOnClickListener(null);
    layoutTitleLeftView = null;
  }
}
