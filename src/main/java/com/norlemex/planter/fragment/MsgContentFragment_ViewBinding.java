/*
 * Binds the single GridView of MsgContentFragment's layout into its gvMsg field, throwing
 * IllegalStateException if the ID is missing or isn't a GridView, and clears that field on unbind.
 */
package com.norlemex.planter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlemex.planter.R;

public class MsgContentFragment_ViewBinding implements Unbinder {
  private MsgContentFragment target;

  @UiThread
  public MsgContentFragment_ViewBinding(MsgContentFragment target, View source) {
    this.target = target;

    target.gvMsg = Utils.findRequiredViewAsType(source, R.id.gv_msg, "field 'gvMsg'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgContentFragment target = this.target;
    // Nulling target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvMsg = null;
  }
}
