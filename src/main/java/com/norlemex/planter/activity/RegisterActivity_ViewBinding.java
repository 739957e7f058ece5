/*
 * Connects RegisterActivity to its layout: the constructor looks up each view by id, stores it in
 * the activity's fields, and then hooks up event handlers. Views without handlers use
 * findRequiredViewAsType; views with handlers are found, cast, and also kept in a private field
 * here so that unbind can detach their listeners later. Nine views send clicks to onViewClicked
 * with the clicked view. Each of the four input fields gets a focus listener and a TextWatcher
 * that call their own numbered handlers. unbind clears the activity's fields and then removes
 * every listener it added.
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
 * Binds RegisterActivity's fields to views by id and forwards view events to its handler methods;
 * unbind() detaches everything again.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() sets it to null, and that is how a second unbind() is detected.
   */
  private RegisterActivity target;

  /**
   * Each private View field below keeps a view that got a listener, so unbind can remove the
   * listener without another lookup.
   */
  private View layoutTitleLeftView;

  private View tvLoginAgreementView;

  /**
   * Holds the phone field as a plain View; unbind casts it back to TextView to remove the watcher.
   */
  private View etLoginPhoneView;

  /**
   * Kept because removeTextChangedListener only detaches the same watcher instance that was added.
   */
  private TextWatcher etLoginPhoneTextWatcher;

  private View layoutPhoneDelView;

  private View etLoginCodeView;

  private TextWatcher etLoginCodeTextWatcher;

  private View layoutCodeDelView;

  private View tvGetCodeView;

  private View etLoginPwdView;

  private TextWatcher etLoginPwdTextWatcher;

  private View layoutPwdDelView;

  private View etLoginPwd2View;

  private TextWatcher etLoginPwd2TextWatcher;

  private View layoutPwdDel2View;

  private View tvLoginView;

  private View layoutCountryView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view is searched, so this must run after the activity's content view is set, or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id throws, and the description string names the field or
   * method that needed it.
   */
  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    // Reused for each lookup that needs both a field and a listener.
    View view;
    // The title-bar views are plain fields; of them only layout_title_left takes a click.
    target.ivTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    target.ivTilteRight2 = Utils.findRequiredViewAsType(source, R.id.iv_tilte_right2, "field 'ivTilteRight2'", ImageView.class);
    target.layoutTitleRight2 = Utils.findRequiredViewAsType(source, R.id.layout_title_right2, "field 'layoutTitleRight2'", RelativeLayout.class);
    target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onViewClicked'");
    // castView checks the type, so a layout_title_left that is not a RelativeLayout fails here
    // rather than later.
    target.layoutTitleLeft = Utils.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'", RelativeLayout.class);
    layoutTitleLeftView = view;
    // Each click listener is a fresh DebouncingOnClickListener, and each one forwards the clicked
    // view so that onViewClicked receives which view was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.layoutTitleRight = Utils.findRequiredViewAsType(source, R.id.layout_title_right, "field 'layoutTitleRight'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layoutTitleVertical = Utils.findRequiredViewAsType(source, R.id.layout_title_vertical, "field 'layoutTitleVertical'", RelativeLayout.class);
    target.layoutTitleCamera = Utils.findRequiredViewAsType(source, R.id.layout_title_camera, "field 'layoutTitleCamera'", RelativeLayout.class);
    target.llFbTop = Utils.findRequiredViewAsType(source, R.id.ll_fb_top, "field 'llFbTop'", FrameLayout.class);
    // The checkbox and its frame get no listener here, so checking the box raises no event through
    // this binding.
    target.cbLogin = Utils.findRequiredViewAsType(source, R.id.cb_login, "field 'cbLogin'", CheckBox.class);
    target.layoutCb = Utils.findRequiredViewAsType(source, R.id.layout_cb, "field 'layoutCb'", FrameLayout.class);
    // The agreement text is a click target as well as a field.
    view = Utils.findRequiredView(source, R.id.tv_login_agreement, "field 'tvLoginAgreement' and method 'onViewClicked'");
    target.tvLoginAgreement = Utils.castView(view, R.id.tv_login_agreement, "field 'tvLoginAgreement'", TextView.class);
    tvLoginAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The phone field gets three bindings on one view: a field assignment, a focus listener and a
    // text watcher.
    view = Utils.findRequiredView(source, R.id.et_login_phone, "field 'etLoginPhone', method 'onFocuceChange', and method 'onTextChanged'");
    target.etLoginPhone = Utils.castView(view, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
    etLoginPhoneView = view;
    // Focus listeners are plain, not debounced, so every focus change is delivered.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        // Only the focus flag is passed on; the focused view is dropped because each field has its
        // own handler.
        target.onFocuceChange(hasFocus);
      }
    });
    // Of the three callbacks only afterTextChanged forwards anything, handing over the field's
    // Editable after each change.
    etLoginPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // The Editable is the field's live text, so the handler sees the content after the edit.
        target.onTextChanged(editable);
      }
    };
    ((TextView)view).addTextChangedListener(etLoginPhoneTextWatcher);
    // The delete layout beside the phone field clicks through the shared onViewClicked, not a
    // field-specific method.
    view = Utils.findRequiredView(source, R.id.layout_phone_del, "field 'layoutPhoneDel' and method 'onViewClicked'");
    target.layoutPhoneDel = Utils.castView(view, R.id.layout_phone_del, "field 'layoutPhoneDel'", RelativeLayout.class);
    layoutPhoneDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The code field mirrors the phone field, with handlers numbered 2.
    view = Utils.findRequiredView(source, R.id.et_login_code, "field 'etLoginCode', method 'onFocuceChange2', and method 'onTextChanged2'");
    target.etLoginCode = Utils.castView(view, R.id.et_login_code, "field 'etLoginCode'", EditText.class);
    etLoginCodeView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onFocuceChange2(hasFocus);
      }
    });
    // A separate watcher instance for each field, so each removal in unbind detaches exactly one.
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
    // The same applies to the code field's delete layout.
    view = Utils.findRequiredView(source, R.id.layout_code_del, "field 'layoutCodeDel' and method 'onViewClicked'");
    target.layoutCodeDel = Utils.castView(view, R.id.layout_code_del, "field 'layoutCodeDel'", RelativeLayout.class);
    layoutCodeDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The get-code text is another click target routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The first password field follows the same pattern, with handlers numbered 3.
    view = Utils.findRequiredView(source, R.id.et_login_pwd, "field 'etLoginPwd', method 'onFocuceChange3', and method 'onTextChanged3'");
    target.etLoginPwd = Utils.castView(view, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
    etLoginPwdView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onFocuceChange3(hasFocus);
      }
    });
    etLoginPwdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onTextChanged3(editable);
      }
    };
    ((TextView)view).addTextChangedListener(etLoginPwdTextWatcher);
    // Delete layout for the first password field.
    view = Utils.findRequiredView(source, R.id.layout_pwd_del, "field 'layoutPwdDel' and method 'onViewClicked'");
    target.layoutPwdDel = Utils.castView(view, R.id.layout_pwd_del, "field 'layoutPwdDel'", RelativeLayout.class);
    layoutPwdDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The second password field follows it too, with handlers numbered 4.
    view = Utils.findRequiredView(source, R.id.et_login_pwd2, "field 'etLoginPwd2', method 'onFocuceChange4', and method 'onTextChanged4'");
    target.etLoginPwd2 = Utils.castView(view, R.id.et_login_pwd2, "field 'etLoginPwd2'", EditText.class);
    etLoginPwd2View = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onFocuceChange4(hasFocus);
      }
    });
    etLoginPwd2TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onTextChanged4(editable);
      }
    };
    ((TextView)view).addTextChangedListener(etLoginPwd2TextWatcher);
    // Delete layout for the second password field.
    view = Utils.findRequiredView(source, R.id.layout_pwd_del2, "field 'layoutPwdDel2' and method 'onViewClicked'");
    target.layoutPwdDel2 = Utils.castView(view, R.id.layout_pwd_del2, "field 'layoutPwdDel2'", RelativeLayout.class);
    layoutPwdDel2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The tvLogin text is clicked through the same handler.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These two are display-only: they get no listener, so no View reference is kept for unbind.
    target.tvLoginPwdlable = Utils.findRequiredViewAsType(source, R.id.tv_login_pwdlable, "field 'tvLoginPwdlable'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    // The country row is the ninth and last click target.
    view = Utils.findRequiredView(source, R.id.layout_country, "field 'layoutCountry' and method 'onViewClicked'");
    target.layoutCountry = Utils.castView(view, R.id.layout_country, "field 'layoutCountry'", RelativeLayout.class);
    layoutCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutInput = Utils.findRequiredViewAsType(source, R.id.layout_input, "field 'layoutInput'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.target is nulled.
    RegisterActivity target = this.target;
    // Calling unbind() a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails the check above.
    this.target = null;

    // Each of the 29 fields set in the constructor is cleared here, so the activity no longer
    // holds its views.
    target.ivTitleBack = null;
    target.ivTilteRight2 = null;
    target.layoutTitleRight2 = null;
    target.tvTitleLeft = null;
    target.layoutTitleLeft = null;
    target.tvTitleRight = null;
    target.ivTitleRight = null;
    target.layoutTitleRight = null;
    target.tvTitle = null;
    target.layoutTitleVertical = null;
    target.layoutTitleCamera = null;
    target.llFbTop = null;
    target.cbLogin = null;
    target.layoutCb = null;
    target.tvLoginAgreement = null;
    target.etLoginPhone = null;
    target.layoutPhoneDel = null;
    target.etLoginCode = null;
    target.layoutCodeDel = null;
    target.tvGetCode = null;
    target.etLoginPwd = null;
    target.layoutPwdDel = null;
    target.etLoginPwd2 = null;
    target.layoutPwdDel2 = null;
    target.tvLogin = null;
    target.tvLoginPwdlable = null;
    target.tvCountry = null;
    target.layoutCountry = null;
    target.layoutInput = null;

    // The listeners capture target, so the view-side references are cleared as well.
    layoutTitleLeftView.setOnClickListener(null);
    layoutTitleLeftView = null;
    // Click-only views just lose their listener before the reference is dropped.
    tvLoginAgreementView.setOnClickListener(null);
    tvLoginAgreementView = null;
    // For the four input fields, the focus listener and the watcher are removed while both the
    // view and the watcher references are still set, and only then are the references nulled.
    etLoginPhoneView.setOnFocusChangeListener(null);
    ((TextView)etLoginPhoneView).removeTextChangedListener(etLoginPhoneTextWatcher);
    etLoginPhoneTextWatcher = null;
    etLoginPhoneView = null;
    layoutPhoneDelView.setOnClickListener(null);
    layoutPhoneDelView = null;
    etLoginCodeView.setOnFocusChangeListener(null);
    ((TextView)etLoginCodeView).removeTextChangedListener(etLoginCodeTextWatcher);
    etLoginCodeTextWatcher = null;
    etLoginCodeView = null;
    layoutCodeDelView.setOnClickListener(null);
    layoutCodeDelView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    etLoginPwdView.setOnFocusChangeListener(null);
    ((TextView)etLoginPwdView).removeTextChangedListener(etLoginPwdTextWatcher);
    etLoginPwdTextWatcher = null;
    etLoginPwdView = null;
    layoutPwdDelView.setOnClickListener(null);
    layoutPwdDelView = null;
    etLoginPwd2View.setOnFocusChangeListener(null);
    ((TextView)etLoginPwd2View).removeTextChangedListener(etLoginPwd2TextWatcher);
    etLoginPwd2TextWatcher = null;
    etLoginPwd2View = null;
    layoutPwdDel2View.setOnClickListener(null);
    layoutPwdDel2View = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    // The country row is the last listener removed; after this none of the bound views holds a
    // listener from this binding.
    layoutCountryView.setOnClickListener(null);
    layoutCountryView = null;
  }
}
