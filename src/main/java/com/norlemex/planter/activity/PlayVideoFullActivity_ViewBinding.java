/*
 * Binds PlayVideoFullActivity's video view and back layout, and wires a debounced click on that
 * layout to the activity's no-argument onClick. unbind clears the target, both fields and the
 * listener. Because target is nulled first, a second call throws IllegalStateException instead of
 * touching views already released.
 */
package com.norlemex.planter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlemex.planter.R;
import com.norlemex.planter.view.MyVideoView;

public class PlayVideoFullActivity_ViewBinding implements Unbinder {
  private PlayVideoFullActivity target;

  private View layoutBackView;

  @UiThread
  public PlayVideoFullActivity_ViewBinding(PlayVideoFullActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayVideoFullActivity_ViewBinding(final PlayVideoFullActivity target, View source) {
    this.target = target;

    View view;
    target.video = Utils.findRequiredViewAsType(source, R.id.video_full, "field 'video'", MyVideoView.class);
    // This view is both a field and a click source, so it is looked up once and then cast with
    // castView, which reports the field name if the type does not match.
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onClick'");
    target.layoutBack = Utils.castView(view, R.id.layout_back, "field 'layoutBack'", RelativeLayout.class);
    layoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no view here, because only this one view is wired to it.
        target.onClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    PlayVideoFullActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video = null;
    target.layoutBack = null;

    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
  }
}
