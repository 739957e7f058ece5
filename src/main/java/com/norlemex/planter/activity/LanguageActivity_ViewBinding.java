/*
 * Butter Knife binding for `LanguageActivity`. It fills the annotated view fields from the source
 * view, sends both title layouts' clicks to `onClick`, and sends the list's item clicks to
 * `onItemClick`. `unbind` nulls every field and removes all three listeners, and it may be called
 * once only.
 */
package com.norlemex.planter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlemex.planter.R;

public class LanguageActivity_ViewBinding implements Unbinder {
  private LanguageActivity target;

  private View layoutTitleLeftView;
  private View lvSelectView;
  private View layoutTitleRightView;

  @UiThread
  public LanguageActivity_ViewBinding(LanguageActivity target) {
    // Without an explicit root view, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanguageActivity_ViewBinding(final LanguageActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // `findRequiredView` throws if the layout lacks this id, naming the field and method in the
    // message.
    view = Utils.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = Utils.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'", RelativeLayout.class);
    layoutTitleLeftView = view;
    // The left title layout (cancel) goes through a debouncing listener, so taps arriving while
    // one is being handled are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list is both a field and an event source, so it is looked up once and cast afterwards.
    view = Utils.findRequiredView(source, R.id.lv_select, "field 'lvLanguage' and method 'onItemClick'");
    target.lvLanguage = Utils.castView(view, R.id.lv_select, "field 'lvLanguage'", ListView.class);
    lvSelectView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p2);
      }
    });
    // The back icon and the two title texts are bound as fields only; the activity sets their text
    // and visibility.
    target.ivTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight' and method 'onClick'");
    target.layoutTitleRight = Utils.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'", RelativeLayout.class);
    layoutTitleRightView = view;
    // The right title layout (confirm) shares the debounced `onClick` entry point with the left
    // layout. The activity tells them apart by view id.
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
    LanguageActivity target = this.target;
    // A second `unbind` call throws, because `target` is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.layoutTitleLeft = null;
    target.lvLanguage = null;
    target.ivTitleBack = null;
    target.tvTitleLeft = null;
    target.tvTitleRight = null;
    target.layoutTitleRight = null;

    // Listeners are removed from the views kept in this object, since the activity's fields were
    // already nulled above.
    layoutTitleLeftView.setOnClickListener(null);
    layoutTitleLeftView = null;
    ((AdapterView<?>) lvSelectView).setOnItemClickListener(null);
    lvSelectView = null;
    layoutTitleRightView.setOnClickListener(null);
    layoutTitleRightView = null;
  }
}
