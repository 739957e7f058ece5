/*
 * Lets a user reset an account password by phone, reusing the registration layout. It picks or
 * locks a country dialing code and phone number, then asks the home SDK's user instance for an SMS
 * verification code. After that it submits phone, code and new password in one reset call.
 * onCreate binds the views and runs initView before initData; clicks go through onViewClicked,
 * which runs checkGetCode or checkRegistr before each remote call. The shared fields countrtCode
 * and waitSecond hold the dialing code and the resend countdown, which a Handler advances once per
 * second until onDestroy clears it.
 */
package com.norlemex.planter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.norlemex.planter.Constant;
import com.norlemex.planter.R;
import com.norlemex.planter.base.BaseActivity;
import com.norlemex.planter.base.MyApplication;
import com.norlemex.planter.utils.ClickUtils;
import com.norlemex.planter.utils.LogUtils;
import com.norlemex.planter.utils.PatternUtils;
import com.norlemex.planter.utils.SPUtils;
import com.norlemex.planter.utils.ToastUtils;
import com.norlemex.planter.utils.language.LangSPUtils;
import com.norlemex.planter.utils.language.LocalManageUtil;
import com.tuya.smart.android.user.api.IResetPasswordCallback;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import java.util.Locale;

public class ChangePwdActivity extends BaseActivity {
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.layout_title_left)
    RelativeLayout layoutTitleLeft;
    @BindView(R.id.ll_fb_top)
    FrameLayout llFbTop;
    @BindView(R.id.tv_getCode)
    TextView tvGetCode;
    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.layout_phone_del)
    RelativeLayout layoutPhoneDel;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.et_login_code)
    EditText etLoginCode;
    @BindView(R.id.layout_code_del)
    RelativeLayout layoutCodeDel;
    @BindView(R.id.cb_login)
    CheckBox cbLogin;
    @BindView(R.id.layout_cb)
    FrameLayout layoutCb;
    @BindView(R.id.tv_login_agreement)
    TextView tvLoginAgreement;
    @BindView(R.id.tv_login_pwdlable)
    TextView tvLoginPwdlable;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.layout_pwd_del)
    RelativeLayout layoutPwdDel;
    @BindView(R.id.et_login_pwd2)
    EditText etLoginPwd2;
    @BindView(R.id.layout_pwd_del2)
    RelativeLayout layoutPwdDel2;
    @BindView(R.id.layout_title_camera)
    RelativeLayout layoutTitleCamera;
    @BindView(R.id.layout_country)
    RelativeLayout layoutCountry;
    @BindView(R.id.layout_title_right)
    RelativeLayout layoutTitleRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.layout_input)
    LinearLayout layoutInput;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.iv_tilte_right2)
    ImageView ivTilteRight2;
    @BindView(R.id.layout_title_right2)
    RelativeLayout layoutTitleRight2;
    @BindView(R.id.layout_title_vertical)
    RelativeLayout layoutTitleVertical;
    @BindView(R.id.layout_xieyi)
    LinearLayout layoutXieyi;
    @BindView(R.id.tv_pwd_new)
    TextView tvPwdNew;


    /**
     * Dialing code without the plus sign; it starts as "86", is replaced by initData or by the
     * CountryActivity result, and decides which phone pattern the checks apply.
     */
    private String countrtCode = "86";
    /**
     * Used both as the request code for CountryActivity and as the Handler message "what"; the
     * handler's case label 1418 must stay equal to it or the countdown never ticks.
     */
    private int CODE = 1418;
    /**
     * Seconds left before the code button is usable again; reset to 60 on each successful request
     * and decremented by showWait.
     */
    private int waitSecond = 60;

    /**
     * Set from the "frommine" intent extra; when true, the phone and country are taken from
     * storage and locked.
     */
    boolean isFrommine = false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The register layout is shared, so initView retitles it and hides parts that do not apply
        // here.
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initView();
        initData();

    }

    /**
     * Overrides the layout's registration texts with reset-password labels and hides the agreement
     * row.
     */
    public void initView() {
        tvTitle.setText(getString(R.string.new_lable13));
        tvLogin.setText(getString(R.string.confirm));
        tvPwdNew.setText(getString(R.string.new_lable15));

        layoutXieyi.setVisibility(View.GONE);

        // The "@@" placeholder in the agreement sentence is swapped for a colored HTML span, which
        // Html.fromHtml renders on the next line.
        String agreement = getString(R.string.login_lable5).replace("@@", "<font color = '#2AC9A8'>" + getString(R.string.login_lable6) + "</font>");
        tvLoginAgreement.setText(Html.fromHtml(agreement));
    }

    public void initData() {
        isFrommine = getIntent().getBooleanExtra("frommine",false);
        if (isFrommine) {
            // Stored values are read with an empty default; an empty country leaves the label as
            // just "+" and skips both phone-format checks, since it is neither "86" nor "1".
            countrtCode = (String)SPUtils.get(Constant.KEY_COUNTRY,"");
            String phone = (String)SPUtils.get(Constant.KEY_PHONE,"");
            // Locking the country row, phone field and phone clear button keeps the stored number
            // from being edited.
            layoutCountry.setEnabled(false);
            etLoginPhone.setEnabled(false);
            etLoginPhone.setText(phone);
            layoutPhoneDel.setEnabled(false);
        } else {
            //自动设置成当前系统国家
            Locale locale = LocalManageUtil.getSystemLocale(context);
            // A null locale keeps the field's initial "86"; any country other than CN maps to "1".
            if (locale != null) {
                if ("CN".equals(locale.getCountry())) {
                    countrtCode = "86";
                }else {
                    countrtCode = "1";
                }
            }
        }
        tvCountry.setText("+" + countrtCode);
    }


    @OnClick({R.id.tv_getCode, R.id.tv_login, R.id.layout_country, R.id.layout_title_left, R.id.tv_login_agreement, R.id.layout_phone_del, R.id.layout_pwd_del2, R.id.layout_code_del,R.id.layout_pwd_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login_agreement: {
                // Only the agreement and country rows are guarded against repeated fast clicks;
                // the other buttons act on every click.
                if (!ClickUtils.isFastClick(view.getId())) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", getUrl());
                    intent.putExtra("title", getString(R.string.useragu));
                    startActivity(intent);
                }
                break;
            }
            case R.id.layout_title_left:
                finish();
                break;
            case R.id.tv_getCode:
                // Validation runs first, so an empty or badly formatted phone only toasts and
                // sends no request.
                if (checkGetCode()) {
                    getValidateCode(countrtCode, etLoginPhone.getText().toString());
                }
                break;
            case R.id.tv_login:
                if (checkRegistr()) {
                    // The password passed is the first field; checkRegistr has already confirmed
                    // the second field matches it.
                    resetPassword(countrtCode, etLoginPhone.getText().toString(), etLoginPwd.getText().toString(), etLoginCode.getText().toString());
                }
                break;
            case R.id.layout_country:
                if (!ClickUtils.isFastClick(view.getId())) {
                    Intent intent = new Intent(context, CountryActivity.class);
                    intent.putExtra("country", countrtCode);
                    // The result arrives in onActivityResult under the same CODE request code.
                    startActivityForResult(intent, CODE);
                }
                break;

            case R.id.layout_phone_del:
                etLoginPhone.setText("");
                break;
            case R.id.layout_code_del:
                etLoginCode.setText("");
                break;
            case R.id.layout_pwd_del:
                etLoginPwd.setText("");
                break;
            case R.id.layout_pwd_del2:
                etLoginPwd2.setText("");
                break;
        }
    }

    // 注册校验
    private boolean checkRegistr() {
        if (TextUtils.isEmpty(etLoginPhone.getText())) {
            ToastUtils.showToast(getString(R.string.login_lable2));
            return false;
        }
        // Phone format is checked only for the "86" and "1" codes; any other dialing code accepts
        // any non-empty number.
        if ("86".equals(countrtCode)) {
            if (!PatternUtils.isMobileno(etLoginPhone.getText().toString())) {
                ToastUtils.showToast(getString(R.string.login_lable7));
                return false;
            }
        } else if ("1".equals(countrtCode)) {
            if (!PatternUtils.isUSAMobileno(etLoginPhone.getText().toString())) {
                ToastUtils.showToast(getString(R.string.login_lable7));
                return false;
            }
        }

        if (TextUtils.isEmpty(etLoginCode.getText())) {
            ToastUtils.showToast(getString(R.string.login_lable4));
            return false;
        } else {
            // For example, a 5-character code fails here even though it is non-empty.
            if (etLoginCode.getText().toString().length() < 6) {
                ToastUtils.showToast(getString(R.string.login_lable8));
                return false;
            }
        }

        if (TextUtils.isEmpty(etLoginPwd.getText())) {
            ToastUtils.showToast(getString(R.string.new_lable6));
            return false;
        }

        if (TextUtils.isEmpty(etLoginPwd2.getText())) {
            ToastUtils.showToast(getString(R.string.new_lable7));
            return false;
        }

        if (etLoginPwd.getText().toString().length() < 6 ) {
            ToastUtils.showToast(getString(R.string.new_lable11));
            return false;
        }

        if (!etLoginPwd.getText().toString().equals(etLoginPwd2.getText().toString())) {
            ToastUtils.showToast(getString(R.string.new_lable10));
            return false;
        }

        return true;
    }

    /**
     * Chooses the Chinese agreement page when the saved language is Chinese, or when the language
     * is default and the system country is CN; every other case gets the English page.
     */
    private String getUrl() {
        int language = LangSPUtils.getInstance(MyApplication.getContext()).getSelectLanguage();
        if (language == Constant.LANGUAGE_DEFAULT) {
            // Follow the system locale
            Locale locale = LocalManageUtil.getSystemLocale(MyApplication.getContext());
            if (locale != null && "CN".equals(locale.getCountry())) {
                return "https://static.vendor.example/html/protocol_zh_CN.html";
            } else {
                return "https://static.vendor.example/html/protocol_en.html";
            }
        } else {
            if (language == Constant.LANGUAGE_CN) {
                return "https://static.vendor.example/html/protocol_zh_CN.html";
            } else {
                return "https://static.vendor.example/html/protocol_en.html";
            }
        }
    }


    // 获取验证码
    private boolean checkGetCode() {
        if (TextUtils.isEmpty(etLoginPhone.getText())) {
            ToastUtils.showToast(getString(R.string.login_lable2));
            return false;
        }

        if ("86".equals(countrtCode)) {
            if (!PatternUtils.isMobileno(etLoginPhone.getText().toString())) {
                ToastUtils.showToast(getString(R.string.login_lable7));
                return false;
            }
        } else if ("1".equals(countrtCode)) {
            if (!PatternUtils.isUSAMobileno(etLoginPhone.getText().toString())) {
                ToastUtils.showToast(getString(R.string.login_lable7));
                return false;
            }
        }
        return true;
    }

    /**
     * The SDK call takes the code before the password, the reverse of this method's parameter
     * order.
     */
    private void resetPassword(String countrtCode, String userName, String pwd, String code) {

        TuyaHomeSdk.getUserInstance().resetPhonePassword(countrtCode, userName, code, pwd, new IResetPasswordCallback() {
            @Override
            public void onSuccess() {
                ToastUtils.showToast(getString(R.string.new_lable14));

                // On success the stored phone and user id are removed and the user is sent to
                // LoginActivity, and this screen finishes.
                SPUtils.remove(Constant.KEY_PHONE);
                SPUtils.remove(Constant.KEY_UID);
                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
                finish();

            }

            @Override
            public void onError(String code, String error) {
                // The SDK's error message is shown as is; the fields keep their content so the
                // user can retry.
                ToastUtils.showToast(error);
            }
        });
    }

    /**
     * The button is disabled before the request so repeated taps cannot send several requests;
     * only onError re-enables it, while success leaves it to the countdown.
     */
    private void getValidateCode(String country, String userName) {
        tvGetCode.setEnabled(false);
        TuyaHomeSdk.getUserInstance().getValidateCode(country, userName, new IValidateCallback() {
            @Override
            public void onSuccess() {
                LogUtils.e("获取成功");
                ToastUtils.showToast(getString(R.string.login_lable12));

                // Resetting here means a second successful request always restarts the countdown
                // from 60.
                waitSecond = 60;
                // A screen left before the answer came starts no countdown.
                if (!isDestroyed()) {
                    handler.sendEmptyMessage(CODE);
                }
            }

            @Override
            public void onError(String code, String error) {
                LogUtils.e("获取失败" + code + "-" + error);
                tvGetCode.setEnabled(true);
                ToastUtils.showToast("获取验证码失败");
            }
        });
    }

    /**
     * Runs on the main thread, so showWait can update the button directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1418:
                    showWait();
                    break;
            }
        }
    };

    // Countdown shown on the "get code" button, ticking once per second
    private void showWait() {
        // The "##" placeholder takes the current second count.
        String time = getString(R.string.login_lable10).replace("##", "" + waitSecond);
        tvGetCode.setText(time);
        // Worked example: starting at 60, the ticks show 60, 59, ... 1, then at 0 the text is
        // replaced by the request label and the button is re-enabled, about 60 seconds after the
        // first tick.
        if (waitSecond == 0) {
            tvGetCode.setEnabled(true);
            tvGetCode.setText(getString(R.string.login_lable9));
        } else {
            waitSecond--;
            // Each tick schedules the next one second later; nothing else stops the chain except
            // reaching 0 or onDestroy.
            handler.sendEmptyMessageDelayed(CODE, 1000);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending ticks keeps showWait from touching views after the screen is gone.
        handler.removeMessages(CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any result code is accepted; only the returned "country" extra decides whether anything
        // changes.
        if (requestCode == CODE) {
            if (data != null) {
                String country = data.getStringExtra("country");
                // The code and label change only for a non-empty result. A null data intent leaves
                // everything unchanged.
                if (!TextUtils.isEmpty(country)) {
                    countrtCode = country;
                    tvCountry.setText("+" + countrtCode);
                }
            }
        }
    }

    @OnTextChanged(value = R.id.et_login_phone,callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged (Editable editable) {
        // In the locked mode the phone field cannot be edited, so its clear button stays hidden
        // whatever the text.
        if (isFrommine) {
            layoutPhoneDel.setVisibility(View.GONE);
        } else {
            layoutPhoneDel.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
        }

    }

    @OnTextChanged(value = R.id.et_login_code,callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged2 (Editable editable) {
        // Each of these listeners shows its field's clear button only while that field has text.
        layoutCodeDel.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @OnTextChanged(value = R.id.et_login_pwd,callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged3 (Editable editable) {
        layoutPwdDel.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @OnTextChanged(value = R.id.et_login_pwd2,callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged4 (Editable editable) {
        layoutPwdDel2.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
    }

        @OnFocusChange(R.id.et_login_phone)
        public void onFocuceChange(boolean hasFocus) {
            // The clear button appears only while the field is focused, non-empty and editable;
            // losing focus always hides it.
            if (hasFocus && (!isFrommine)) {
                if (!TextUtils.isEmpty(etLoginPhone.getText())) {
                    layoutPhoneDel.setVisibility(View.VISIBLE);
                } else {
                    layoutPhoneDel.setVisibility(View.GONE);
                }
            } else {
                layoutPhoneDel.setVisibility(View.GONE);
            }
        }

    @OnFocusChange(R.id.et_login_code)
    public void onFocuceChange2(boolean hasFocus) {
        // The code and both password fields follow the same rule as the phone field, without the
        // locked case.
        if (hasFocus) {
            if (!TextUtils.isEmpty(etLoginCode.getText())) {
                layoutCodeDel.setVisibility(View.VISIBLE);
            } else {
                layoutCodeDel.setVisibility(View.GONE);
            }
        } else {
            layoutCodeDel.setVisibility(View.GONE);
        }
    }

    @OnFocusChange(R.id.et_login_pwd)
    public void onFocuceChange3(boolean hasFocus) {
        if (hasFocus) {
            if (!TextUtils.isEmpty(etLoginPwd.getText())) {
                layoutPwdDel.setVisibility(View.VISIBLE);
            } else {
                layoutPwdDel.setVisibility(View.GONE);
            }
        } else {
            layoutPwdDel.setVisibility(View.GONE);
        }
    }

    @OnFocusChange(R.id.et_login_pwd2)
    public void onFocuceChange4(boolean hasFocus) {
        if (hasFocus) {
            if (!TextUtils.isEmpty(etLoginPwd2.getText())) {
                layoutPwdDel2.setVisibility(View.VISIBLE);
            } else {
                layoutPwdDel2.setVisibility(View.GONE);
            }
        } else {
            layoutPwdDel2.setVisibility(View.GONE);
        }
    }
}
