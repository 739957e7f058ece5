/*
 * Connects TimerCameraActivity's fields and its onClick handler to the views of its layout. The
 * constructor looks up each id under a root view and assigns the five fields. It wraps each of the
 * six clickable views in a DebouncingOnClickListener that forwards the tapped view to
 * target.onClick, and keeps those views so unbind can detach them. unbind may be called only once;
 * it clears both the fields and the listeners.
 */
package com.norlemex.planter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlemex.planter.R;

public class TimerCameraActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is null after unbind, which is how a second unbind is detected.
   */
  private TimerCameraActivity target;

  private View laoutTimerStartView;

  private View layoutTitleLeftView;

  private View layoutTitleRightView;

  private View laoutTimerEndView;

  private View tvTimerCameraView;

  private View tvTimerPhotoView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  @UiThread
  public TimerCameraActivity_ViewBinding(TimerCameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimerCameraActivity_ViewBinding(final TimerCameraActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or the view is not of the
    // given class; the string names the member for that error message.
    target.tvTimerStart = Utils.findRequiredViewAsType(source, R.id.tv_timer_start, "field 'tvTimerStart'", TextView.class);
    target.tvTimerEnd = Utils.findRequiredViewAsType(source, R.id.tv_timer_end, "field 'tvTimerEnd'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    // laout_timer_start is both a bound field and a click target, so it is found once and then
    // cast to RelativeLayout.
    view = Utils.findRequiredView(source, R.id.laout_timer_start, "field 'laoutTimerStart' and method 'onClick'");
    target.laoutTimerStart = Utils.castView(view, R.id.laout_timer_start, "field 'laoutTimerStart'", RelativeLayout.class);
    laoutTimerStartView = view;
    // Debouncing drops a repeated tap delivered before the first one has been handled; this works
    // alongside the ClickUtils checks that some cases in onClick make.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_title_left, "method 'onClick'");
    layoutTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_title_right, "method 'onClick'");
    layoutTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.laout_timer_end, "method 'onClick'");
    laoutTimerEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_timer_camera, "method 'onClick'");
    tvTimerCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_timer_photo, "method 'onClick'");
    tvTimerPhotoView = view;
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
    TimerCameraActivity target = this.target;
    // target is cleared first, so a repeated call throws here instead of touching listeners whose
    // views were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimerStart = null;
    target.tvTimerEnd = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.laoutTimerStart = null;

    // Removing the listeners drops their references to the activity.
    laoutTimerStartView.setOnClickListener(null);
    laoutTimerStartView = null;
    layoutTitleLeftView.setOnClickListener(null);
    layoutTitleLeftView = null;
    layoutTitleRightView.setOnClickListener(null);
    layoutTitleRightView = null;
    laoutTimerEndView.setOnClickListener(null);
    laoutTimerEndView = null;
    tvTimerCameraView.setOnClickListener(null);
    tvTimerCameraView = null;
    tvTimerPhotoView.setOnClickListener(null);
    tvTimerPhotoView = null;
  }
}
