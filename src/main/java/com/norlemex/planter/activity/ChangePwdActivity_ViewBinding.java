/*
 * Binds the views of a ChangePwdActivity. Each view is looked up by id in a source view and stored
 * in the activity's field. The clickable and input views get listeners that pass events on to the
 * activity's handlers. The constructor does all the lookups and wiring at once, and unbind undoes
 * them. The binding keeps its own reference to every view that has a listener and to each text
 * watcher, because unbind clears the activity's fields before it detaches the listeners. Construct
 * it once after the layout is set, and call unbind at most once.
 */
package com.norlemex.planter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlemex.planter.R;

/**
 * Every click target here calls the same target.onViewClicked, so the activity must tell clicks
 * apart by the view passed in, for example by its id.
 */
public class ChangePwdActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  private ChangePwdActivity target;

  /**
   * Each ...View field keeps a plain View reference to a view that has a listener, so unbind can
   * still remove that listener after the activity's typed field has been set to null.
   */
  private View layoutTitleLeftView;

  private View layoutPhoneDelView;

  private View layoutCountryView;

  private View etLoginPhoneView;

  /**
   * The watcher object is kept because removeTextChangedListener removes only the exact instance
   * that was added; a newly made watcher there would leave the old one attached.
   */
  private TextWatcher etLoginPhoneTextWatcher;

  private View layoutCodeDelView;

  private View etLoginCodeView;

  private TextWatcher etLoginCodeTextWatcher;

  private View tvGetCodeView;

  private View layoutPwdDelView;

  private View etLoginPwdView;

  private TextWatcher etLoginPwdTextWatcher;

  private View layoutPwdDel2View;

  private View etLoginPwd2View;

  private TextWatcher etLoginPwd2TextWatcher;

  private View tvLoginView;

  private View tvLoginAgreementView;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // Uses the window's decor view as the lookup root, so the ids are searched in the whole
    // window. The content view must already be set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener.
    View view;
    // A required lookup fails with an exception when the id is missing from the source or the view
    // has another type; the quoted text names the field in that message.
    target.llFbTop = Utils.findRequiredViewAsType(source, R.id.ll_fb_top, "field 'llFbTop'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    // A view with a listener is found first as a plain View and then cast for the field, so the
    // same reference can be stored in layoutTitleLeftView and also given the listener.
    view = Utils.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onViewClicked'");
    target.layoutTitleLeft = Utils.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'", RelativeLayout.class);
    layoutTitleLeftView = view;
    // The debouncing listener ignores further clicks that arrive right after one it has passed on,
    // so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.layoutTitleRight = Utils.findRequiredViewAsType(source, R.id.layout_title_right, "field 'layoutTitleRight'", RelativeLayout.class);
    target.ivTilteRight2 = Utils.findRequiredViewAsType(source, R.id.iv_tilte_right2, "field 'ivTilteRight2'", ImageView.class);
    target.layoutTitleCamera = Utils.findRequiredViewAsType(source, R.id.layout_title_camera, "field 'layoutTitleCamera'", RelativeLayout.class);
    target.layoutTitleRight2 = Utils.findRequiredViewAsType(source, R.id.layout_title_right2, "field 'layoutTitleRight2'", RelativeLayout.class);
    target.layoutTitleVertical = Utils.findRequiredViewAsType(source, R.id.layout_title_vertical, "field 'layoutTitleVertical'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_phone_del, "field 'layoutPhoneDel' and method 'onViewClicked'");
    target.layoutPhoneDel = Utils.castView(view, R.id.layout_phone_del, "field 'layoutPhoneDel'", RelativeLayout.class);
    layoutPhoneDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_country, "field 'layoutCountry' and method 'onViewClicked'");
    target.layoutCountry = Utils.castView(view, R.id.layout_country, "field 'layoutCountry'", RelativeLayout.class);
    layoutCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_login_phone, "field 'etLoginPhone', method 'onFocuceChange', and method 'onTextChanged'");
    target.etLoginPhone = Utils.castView(view, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
    etLoginPhoneView = view;
    // Only the focus flag is passed on and the view argument is dropped, which is why each of the
    // four input fields has its own numbered focus handler.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocuceChange(p1);
      }
    });
    // Only afterTextChanged passes anything on, the field's Editable; the other two callbacks do
    // nothing. The handler runs on every edit, including text set from code.
    etLoginPhoneTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etLoginPhoneTextWatcher);
    // Views without a handler are only stored in the activity's field.
    target.tvLoginPwdlable = Utils.findRequiredViewAsType(source, R.id.tv_login_pwdlable, "field 'tvLoginPwdlable'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_code_del, "field 'layoutCodeDel' and method 'onViewClicked'");
    target.layoutCodeDel = Utils.castView(view, R.id.layout_code_del, "field 'layoutCodeDel'", RelativeLayout.class);
    layoutCodeDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The code field follows the phone field's pattern, with the handlers onFocuceChange2 and
    // onTextChanged2.
    view = Utils.findRequiredView(source, R.id.et_login_code, "field 'etLoginCode', method 'onFocuceChange2', and method 'onTextChanged2'");
    target.etLoginCode = Utils.castView(view, R.id.et_login_code, "field 'etLoginCode'", EditText.class);
    etLoginCodeView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocuceChange2(p1);
      }
    });
    etLoginCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChanged2(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etLoginCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pwd_del, "field 'layoutPwdDel' and method 'onViewClicked'");
    target.layoutPwdDel = Utils.castView(view, R.id.layout_pwd_del, "field 'layoutPwdDel'", RelativeLayout.class);
    layoutPwdDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The first password field follows the same pattern and forwards to the handlers numbered 3.
    view = Utils.findRequiredView(source, R.id.et_login_pwd, "field 'etLoginPwd', method 'onFocuceChange3', and method 'onTextChanged3'");
    target.etLoginPwd = Utils.castView(view, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
    etLoginPwdView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocuceChange3(p1);
      }
    });
    etLoginPwdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChanged3(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etLoginPwdTextWatcher);
    view = Utils.findRequiredView(source, R.id.layout_pwd_del2, "field 'layoutPwdDel2' and method 'onViewClicked'");
    target.layoutPwdDel2 = Utils.castView(view, R.id.layout_pwd_del2, "field 'layoutPwdDel2'", RelativeLayout.class);
    layoutPwdDel2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The second password field forwards to the handlers numbered 4; each id must stay paired with
    // its own numbered handlers.
    view = Utils.findRequiredView(source, R.id.et_login_pwd2, "field 'etLoginPwd2', method 'onFocuceChange4', and method 'onTextChanged4'");
    target.etLoginPwd2 = Utils.castView(view, R.id.et_login_pwd2, "field 'etLoginPwd2'", EditText.class);
    etLoginPwd2View = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocuceChange4(p1);
      }
    });
    etLoginPwd2TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChanged4(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etLoginPwd2TextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cbLogin is stored with no listener, so toggling it runs no handler from this binding.
    target.cbLogin = Utils.findRequiredViewAsType(source, R.id.cb_login, "field 'cbLogin'", CheckBox.class);
    target.layoutCb = Utils.findRequiredViewAsType(source, R.id.layout_cb, "field 'layoutCb'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login_agreement, "field 'tvLoginAgreement' and method 'onViewClicked'");
    target.tvLoginAgreement = Utils.castView(view, R.id.tv_login_agreement, "field 'tvLoginAgreement'", TextView.class);
    tvLoginAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutInput = Utils.findRequiredViewAsType(source, R.id.layout_input, "field 'layoutInput'", LinearLayout.class);
    target.layoutXieyi = Utils.findRequiredViewAsType(source, R.id.layout_xieyi, "field 'layoutXieyi'", LinearLayout.class);
    target.tvPwdNew = Utils.findRequiredViewAsType(source, R.id.tv_pwd_new, "field 'tvPwdNew'", TextView.class);
  }

  /**
   * Clears every binding. A second call throws IllegalStateException because the first call set
   * target to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChangePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first; the local copy is used for the field resets below.
    this.target = null;

    // Drops the activity's references to all bound views, so any use of them after unbind finds
    // null.
    target.llFbTop = null;
    target.tvTitle = null;
    target.ivTitleBack = null;
    target.tvTitleLeft = null;
    target.layoutTitleLeft = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.layoutTitleRight = null;
    target.ivTilteRight2 = null;
    target.layoutTitleCamera = null;
    target.layoutTitleRight2 = null;
    target.layoutTitleVertical = null;
    target.layoutPhoneDel = null;
    target.tvCountry = null;
    target.layoutCountry = null;
    target.etLoginPhone = null;
    target.tvLoginPwdlable = null;
    target.layoutCodeDel = null;
    target.etLoginCode = null;
    target.tvGetCode = null;
    target.layoutPwdDel = null;
    target.etLoginPwd = null;
    target.layoutPwdDel2 = null;
    target.etLoginPwd2 = null;
    target.tvLogin = null;
    target.cbLogin = null;
    target.layoutCb = null;
    target.tvLoginAgreement = null;
    target.layoutInput = null;
    target.layoutXieyi = null;
    target.tvPwdNew = null;

    // Listeners are removed through the stored View references, since the activity's fields are
    // already null; each reference is then dropped.
    layoutTitleLeftView.setOnClickListener(null);
    layoutTitleLeftView = null;
    layoutPhoneDelView.setOnClickListener(null);
    layoutPhoneDelView = null;
    layoutCountryView.setOnClickListener(null);
    layoutCountryView = null;
    // Removes both the focus listener and the same watcher instance added in the constructor, so
    // later edits to a view that is still kept no longer call the activity.
    etLoginPhoneView.setOnFocusChangeListener(null);
    ((TextView) etLoginPhoneView).removeTextChangedListener(etLoginPhoneTextWatcher);
    etLoginPhoneTextWatcher = null;
    etLoginPhoneView = null;
    layoutCodeDelView.setOnClickListener(null);
    layoutCodeDelView = null;
    etLoginCodeView.setOnFocusChangeListener(null);
    ((TextView) etLoginCodeView).removeTextChangedListener(etLoginCodeTextWatcher);
    etLoginCodeTextWatcher = null;
    etLoginCodeView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    layoutPwdDelView.setOnClickListener(null);
    layoutPwdDelView = null;
    etLoginPwdView.setOnFocusChangeListener(null);
    ((TextView) etLoginPwdView).removeTextChangedListener(etLoginPwdTextWatcher);
    etLoginPwdTextWatcher = null;
    etLoginPwdView = null;
    layoutPwdDel2View.setOnClickListener(null);
    layoutPwdDel2View = null;
    etLoginPwd2View.setOnFocusChangeListener(null);
    ((TextView) etLoginPwd2View).removeTextChangedListener(etLoginPwd2TextWatcher);
    etLoginPwd2TextWatcher = null;
    etLoginPwd2View = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvLoginAgreementView.setOnClickListener(null);
    tvLoginAgreementView = null;
  }
}
