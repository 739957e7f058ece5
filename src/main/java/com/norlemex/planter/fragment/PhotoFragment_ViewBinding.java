/*
 * Connects PhotoFragment to its layout: it fills the grid, no-data and refresh-layout fields, and
 * sends each grid item tap to ItemClick with the tapped position. unbind clears those fields and
 * the item listener, and it throws if called twice.
 */
package com.norlemex.planter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlemex.planter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PhotoFragment_ViewBinding implements Unbinder {
  private PhotoFragment target;

  /**
   * This view is kept only so that unbind can remove its item listener.
   */
  private View gvPhotoItemClickView;

  @UiThread
  public PhotoFragment_ViewBinding(PhotoFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.gv_photo, "field 'gvPhoto' and method 'ItemClick'");
    target.gvPhoto = Utils.castView(view, R.id.gv_photo, "field 'gvPhoto'", GridView.class);
    gvPhotoItemClickView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is passed on; the clicked child view and the row id are dropped.
        target.ItemClick(p2);
      }
    });
    target.layoutNodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layoutNodata'", RelativeLayout.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvPhoto = null;
    target.layoutNodata = null;
    // PhotoFragment's request callbacks return early after the view is gone because of this null.
    target.layoutRefresh = null;

    ((AdapterView<?>) gvPhotoItemClickView).setOnItemClickListener(null);
    gvPhotoItemClickView = null;
  }
}
