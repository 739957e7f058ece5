/*
 * Connects CountryActivity's fields to views in its layout and routes their events back to it. The
 * two title layouts and the search layout call onClick, a tap on a list row calls onItemClick with
 * only the row position, and each finished edit of the search box calls onTextChanged2. Each
 * lookup is required, so a missing or wrongly typed view fails in the constructor. unbind reverses
 * all of this once, and a second call throws.
 */
package com.norlemex.planter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlemex.planter.R;

public class CountryActivity_ViewBinding implements Unbinder {
  private CountryActivity target;

  /**
   * These views are kept only so unbind can detach the listeners set on them, because the activity
   * fields are nulled first and layoutSearchView has no activity field at all.
   */
  private View layoutTitleLeftView;

  private View layoutTitleRightView;

  private View lvSelectView;

  private View etSearchView;

  /**
   * The watcher is kept so unbind can remove this exact instance, since removeTextChangedListener
   * matches by instance and a new watcher would not detach it.
   */
  private TextWatcher etSearchTextWatcher;

  private View layoutSearchView;

  @UiThread
  public CountryActivity_ViewBinding(CountryActivity target) {
    // The search root is the window's decor view, so every view of the activity's content can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountryActivity_ViewBinding(final CountryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type, so a layout that drops one of these ids fails here rather than later with a
    // null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = Utils.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'", RelativeLayout.class);
    layoutTitleLeftView = view;
    // Butter Knife's debouncing listener drops a second click that arrives before its posted
    // re-enable runs, so a quick double tap calls onClick once.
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
    view = Utils.findRequiredView(source, R.id.lv_select, "field 'lvSelect' and method 'onItemClick'");
    target.lvSelect = Utils.castView(view, R.id.lv_select, "field 'lvSelect'", ListView.class);
    lvSelectView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onTextChanged2'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchView = view;
    // Only afterTextChanged forwards, once per edit and with the whole current text, while the
    // other two callbacks do nothing.
    etSearchTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChanged2(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etSearchTextWatcher);
    // This layout is bound only for its click and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.layout_search, "method 'onClick'");
    layoutSearchView = view;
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
    CountryActivity target = this.target;
    // This guard stops a second unbind, which would otherwise call methods on views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivTitleBack = null;
    target.tvTitleLeft = null;
    target.layoutTitleLeft = null;
    target.tvTitleRight = null;
    target.layoutTitleRight = null;
    target.lvSelect = null;
    target.etSearch = null;

    // The listeners are detached so these views no longer hold the anonymous listeners, which
    // capture target.
    layoutTitleLeftView.setOnClickListener(null);
    layoutTitleLeftView = null;
    layoutTitleRightView.setOnClickListener(null);
    layoutTitleRightView = null;
    ((AdapterView<?>) lvSelectView).setOnItemClickListener(null);
    lvSelectView = null;
    ((TextView) etSearchView).removeTextChangedListener(etSearchTextWatcher);
    etSearchTextWatcher = null;
    etSearchView = null;
    layoutSearchView.setOnClickListener(null);
    layoutSearchView = null;
  }
}
