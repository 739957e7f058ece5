/*
 * Binds the views of a login screen to fields of a LoginActivity and forwards their clicks, focus
 * changes, checkbox changes and text edits to handler methods on that activity. The two-argument
 * constructor looks up each view by resource id under a root view, casts it to the field's widget
 * type and attaches listeners that call back into the target. Every view that gets a listener is
 * also kept in a field of this object, so that unbind can detach those listeners after the
 * target's own fields have been nulled. Build it on the UI thread once the layout exists, and call
 * unbind at most once.
 */
package com.norlemex.planter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is the only record that the bindings
   * are already cleared.
   */
  private LoginActivity target;

  /**
   * This and the other View fields hold only the views that received listeners. unbind detaches
   * listeners through these references because by then the matching fields on the target are
   * already null.
   */
  private View layoutPhoneDelView;

  private View layoutCountryView;

  private View etLoginPhoneView;

  /**
   * The same watcher instance is kept because removeTextChangedListener only removes the exact
   * object that was added. A new watcher would leave this one attached.
   */
  private TextWatcher etLoginPhoneTextWatcher;

  private View layoutCodeDelView;

  private View etLoginCodeView;

  private TextWatcher etLoginCodeTextWatcher;

  private View tvGetCodeView;

  private View tvLoginView;

  private View cbLoginView;

  private View layoutCbView;

  private View tvLoginAgreementView;

  private View titlePwdView;

  private View titleCodeView;

  private View tvRegisterView;

  private View tvFindpwdView;

  private View etLoginPwdView;

  private TextWatcher etLoginPwdTextWatcher;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   * Otherwise the required lookups below find nothing and fail.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: it is looked up once, cast into
    // the target field, remembered here, and then given its listener.
    View view;
    target.layoutLogo = Utils.findRequiredViewAsType(source, R.id.layout_logo, "field 'layoutLogo'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_phone_del, "field 'layoutPhoneDel' and method 'onClick'");
    target.layoutPhoneDel = Utils.castView(view, R.id.layout_phone_del, "field 'layoutPhoneDel'", RelativeLayout.class);
    layoutPhoneDelView = view;
    // Butter Knife's debouncing listener drops clicks that arrive in quick succession after a
    // handled one, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every click binding in this class calls the same onClick with the clicked view, so the
        // activity must tell the buttons apart by the view it receives.
        target.onClick(clicked);
      }
    });
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_country, "field 'layoutCountry' and method 'onClick'");
    target.layoutCountry = Utils.castView(view, R.id.layout_country, "field 'layoutCountry'", RelativeLayout.class);
    layoutCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_login_phone, "field 'etLoginPhone', method 'onFocuceChange', and method 'onTextChanged'");
    target.etLoginPhone = Utils.castView(view, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
    etLoginPhoneView = view;
    // The phone field gets a focus listener here and a text watcher below. Both are removed
    // separately in unbind.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        // Only the focus flag is passed on. The handler cannot tell which view changed focus, so
        // it works only because this listener is attached to this single field.
        target.onFocuceChange(hasFocus);
      }
    });
    // Of the three watcher callbacks only afterTextChanged forwards, so the target's onTextChanged
    // sees the full edited text after each change, not the changed range.
    etLoginPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onTextChanged(editable);
      }
    };
    ((TextView)view).addTextChangedListener(etLoginPhoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.layout_code_del, "field 'layoutCodeDel' and method 'onClick'");
    target.layoutCodeDel = Utils.castView(view, R.id.layout_code_del, "field 'layoutCodeDel'", RelativeLayout.class);
    layoutCodeDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The code field is wired like the phone field, but forwards to the numbered handlers
    // onFocuceChange2 and onTextChanged2.
    view = Utils.findRequiredView(source, R.id.et_login_code, "field 'etLoginCode', method 'onFocuceChange2', and method 'onTextChanged2'");
    target.etLoginCode = Utils.castView(view, R.id.et_login_code, "field 'etLoginCode'", EditText.class);
    etLoginCodeView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onFocuceChange2(hasFocus);
      }
    });
    etLoginCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onTextChanged2(editable);
      }
    };
    ((TextView)view).addTextChangedListener(etLoginCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The checkbox reports through an OnCheckedChangeListener rather than a click listener, so
    // checkChange also runs when the checked state is set from code, not only on taps.
    view = Utils.findRequiredView(source, R.id.cb_login, "field 'cbLogin' and method 'checkChange'");
    target.cbLogin = Utils.castView(view, R.id.cb_login, "field 'cbLogin'", CheckBox.class);
    cbLoginView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Both the button and its new state are passed. For example, checking the box calls
        // checkChange(cbLogin, true).
        target.checkChange(button, isChecked);
      }
    });
    // The frame that wraps the checkbox is clickable on its own and goes to the shared onClick,
    // separately from the checkbox's own change listener.
    view = Utils.findRequiredView(source, R.id.layout_cb, "field 'layoutCb' and method 'onClick'");
    target.layoutCb = Utils.castView(view, R.id.layout_cb, "field 'layoutCb'", FrameLayout.class);
    layoutCbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_agreement, "field 'tvLoginAgreement' and method 'onClick'");
    target.tvLoginAgreement = Utils.castView(view, R.id.tv_login_agreement, "field 'tvLoginAgreement'", TextView.class);
    tvLoginAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views bound without listeners are not remembered here. unbind only nulls the target's fields
    // for them.
    target.layoutInput = Utils.findRequiredViewAsType(source, R.id.layout_input, "field 'layoutInput'", LinearLayout.class);
    target.layoutLogin = Utils.findRequiredViewAsType(source, R.id.layout_login, "field 'layoutLogin'", LinearLayout.class);
    target.ivLogin = Utils.findRequiredViewAsType(source, R.id.iv_login, "field 'ivLogin'", ImageView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.bgCode = Utils.findRequiredViewAsType(source, R.id.bg_code, "field 'bgCode'", TextView.class);
    target.tvPwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'tvPwd'", TextView.class);
    target.bgPwd = Utils.findRequiredViewAsType(source, R.id.bg_pwd, "field 'bgPwd'", TextView.class);
    // The two titles look like tabs between the password and code modes, and both go to the shared
    // onClick. The mode switch itself happens in the activity.
    view = Utils.findRequiredView(source, R.id.title_pwd, "field 'titlePwd' and method 'onClick'");
    target.titlePwd = Utils.castView(view, R.id.title_pwd, "field 'titlePwd'", LinearLayout.class);
    titlePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_code, "field 'titleCode' and method 'onClick'");
    target.titleCode = Utils.castView(view, R.id.title_code, "field 'titleCode'", LinearLayout.class);
    titleCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_findpwd, "field 'tvFindpwd' and method 'onClick'");
    target.tvFindpwd = Utils.castView(view, R.id.tv_findpwd, "field 'tvFindpwd'", TextView.class);
    tvFindpwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvLoginPwdlable = Utils.findRequiredViewAsType(source, R.id.tv_login_pwdlable, "field 'tvLoginPwdlable'", TextView.class);
    // The password field has a text watcher but no focus listener, so unbind removes only the
    // watcher for it.
    view = Utils.findRequiredView(source, R.id.et_login_pwd, "field 'etLoginPwd' and method 'onTextChanged3'");
    target.etLoginPwd = Utils.castView(view, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
    etLoginPwdView = view;
    etLoginPwdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Forwards the edited password text after each change, the same way the other two fields
        // do.
        target.onTextChanged3(editable);
      }
    };
    ((TextView)view).addTextChangedListener(etLoginPwdTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws instead of running the listener removal again on views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the view fields are cleared, so the null check above
    // sees the cleared state from here on.
    this.target = null;

    // Nulling every bound field on the activity releases the view hierarchy even if the activity
    // object itself stays reachable.
    target.layoutLogo = null;
    target.layoutPhoneDel = null;
    target.tvCountry = null;
    target.layoutCountry = null;
    target.etLoginPhone = null;
    target.layoutCodeDel = null;
    target.etLoginCode = null;
    target.tvGetCode = null;
    target.tvLogin = null;
    target.cbLogin = null;
    target.layoutCb = null;
    target.tvLoginAgreement = null;
    target.layoutInput = null;
    target.layoutLogin = null;
    target.ivLogin = null;
    target.tvCode = null;
    target.bgCode = null;
    target.tvPwd = null;
    target.bgPwd = null;
    target.titlePwd = null;
    target.titleCode = null;
    target.tvRegister = null;
    target.tvFindpwd = null;
    target.tvLoginPwdlable = null;
    target.etLoginPwd = null;

    // Each click listener is set to null before its view reference is dropped, so the views keep
    // no inner listener that points back to the target.
    layoutPhoneDelView.setOnClickListener(null);
    layoutPhoneDelView = null;
    layoutCountryView.setOnClickListener(null);
    layoutCountryView = null;
    // For the phone field the focus listener and the text watcher are cleared separately before
    // the watcher and view references are dropped.
    etLoginPhoneView.setOnFocusChangeListener(null);
    ((TextView)etLoginPhoneView).removeTextChangedListener(etLoginPhoneTextWatcher);
    etLoginPhoneTextWatcher = null;
    etLoginPhoneView = null;
    layoutCodeDelView.setOnClickListener(null);
    layoutCodeDelView = null;
    // The code field is cleared in the same way: focus listener, then text watcher, then the
    // references.
    etLoginCodeView.setOnFocusChangeListener(null);
    ((TextView)etLoginCodeView).removeTextChangedListener(etLoginCodeTextWatcher);
    etLoginCodeTextWatcher = null;
    etLoginCodeView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    ((CompoundButton) cbLoginView).setOnCheckedChangeListener(null);
    // The checked-change listener was cleared through CompoundButton because the field holds a
    // plain View.
    cbLoginView = null;
    layoutCbView.setOnClickListener(null);
    layoutCbView = null;
    tvLoginAgreementView.setOnClickListener(null);
    tvLoginAgreementView = null;
    titlePwdView.setOnClickListener(null);
    titlePwdView = null;
    titleCodeView.setOnClickListener(null);
    titleCodeView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    // The last click-bound view. After it only the password watcher is still attached.
    tvFindpwdView.setOnClickListener(null);
    tvFindpwdView = null;
    ((TextView)etLoginPwdView).removeTextChangedListener(etLoginPwdTextWatcher);
    // The watcher reference can only be dropped after it has been removed from the password field,
    // because the removal needs the same instance.
    etLoginPwdTextWatcher = null;
    etLoginPwdView = null;
  }
}
