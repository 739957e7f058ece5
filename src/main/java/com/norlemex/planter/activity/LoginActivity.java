/*
 * Phone-number login screen. The user logs in either with a texted verification code or with a
 * password; the SDK user instance does the login, and a success stores phone, uid and country,
 * then opens the main screen and closes this one. CODE serves both as the country picker's request
 * code and as the handler's message id, which drives the resend countdown through showWait. A
 * keyboard listener shrinks the logo block to height 0 and grows it back, using the size first
 * recorded in onWindowFocusChanged. The loginType field (1 code, 2 password) picks which input
 * field validation and login read.
 */
package com.norlemex.planter.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.norlemex.planter.Constant;
import com.norlemex.planter.R;
import com.norlemex.planter.base.BaseActivity;
import com.norlemex.planter.base.MyApplication;
import com.norlemex.planter.utils.ClickUtils;
import com.norlemex.planter.utils.KeyBoardUtils;
import com.norlemex.planter.utils.LogUtils;
import com.norlemex.planter.utils.PatternUtils;
import com.norlemex.planter.utils.SPUtils;
import com.norlemex.planter.utils.ToastUtils;
import com.norlemex.planter.utils.language.LangSPUtils;
import com.norlemex.planter.utils.language.LocalManageUtil;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import java.util.Locale;

/**
 * 登陆
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.layout_phone_del)
    RelativeLayout layoutPhoneDel;
    @BindView(R.id.et_login_code)
    EditText etLoginCode;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.layout_code_del)
    RelativeLayout layoutCodeDel;
    @BindView(R.id.tv_login_pwdlable)
    TextView tvLoginPwdlable;
    @BindView(R.id.tv_getCode)
    TextView tvGetCode;
    @BindView(R.id.tv_findpwd)
    TextView tvFindpwd;
    @BindView(R.id.cb_login)
    CheckBox cbLogin;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.layout_logo)
    FrameLayout layoutLogo;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.bg_code)
    TextView bgCode;
    @BindView(R.id.title_code)
    LinearLayout titleCode;
    @BindView(R.id.tv_pwd)
    TextView tvPwd;
    @BindView(R.id.bg_pwd)
    TextView bgPwd;
    @BindView(R.id.title_pwd)
    LinearLayout titlePwd;
    @BindView(R.id.layout_cb)
    FrameLayout layoutCb;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.layout_input)
    LinearLayout layoutInput;
    @BindView(R.id.layout_country)
    RelativeLayout layoutCountry;
    @BindView(R.id.tv_login_agreement)
    TextView tvLoginAgreement;
    @BindView(R.id.layout_login)
    LinearLayout layoutLogin;
    @BindView(R.id.iv_login)
    ImageView ivLogin;

    /**
     * Request code for CountryActivity results and the message id that handleMessage answers;
     * onDestroy removes pending messages by this id.
     */
    private int CODE = 1501;
    /**
     * Seconds left in the resend countdown; reset to 60 on each successful code request and
     * lowered by one on each showWait tick.
     */
    private int waitSecond = 60;
    /**
     * Logo size taken once from layout; 0 means not measured yet, and onWindowFocusChanged uses
     * logoHeight == 0 as that test.
     */
    private int logoWidth = 0;
    private int logoHeight = 0;
    /**
     * Dial code without the plus sign; "86" and "1" are the only values that get a phone format
     * check in checkGetCode and checkLogin.
     */
    private String countrtCode = "86";
    /**
     * Read by checkLogin, by the tv_login click and by doLogin to choose the code field or the
     * password field.
     */
    private int loginType = 1;//1验证码登陆 2密码登陆

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come before initView and initData, which use the bound views and would
        // otherwise find them null.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        // The "@@" marker in login_lable5 is replaced by login_lable6 wrapped in a font colour
        // tag, so Html.fromHtml shows only that part in the accent colour.
        String lable = getString(R.string.login_lable5).replace("@@", "<font color = '#2AC9A8'>" + getString(R.string.login_lable6) + "</font>");
        tvLoginAgreement.setText(Html.fromHtml(lable));
    }


    @Override
    public void initData() {
        // Writes "US" under the country key on every call, before the dial code is picked from the
        // locale.
        SPUtils.put(Constant.KEY_COUNTRY_CODE, "US");
        // A CN system locale gives dial code 86; any other country gives 1. With a null locale the
        // field keeps its default "86".
        Locale locale = LocalManageUtil.getSystemLocale(context);
        if (locale != null) {
            if ("CN".equals(locale.getCountry())) {
                countrtCode = "86";
            } else {
                countrtCode = "1";
            }
        }
        tvCountry.setText("+" + countrtCode);
        //设置键盘高度监听
        KeyBoardUtils.setListener(LoginActivity.this, new KeyBoardUtils.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Keyboard shown: the logo block collapses so the inputs stay visible; hidden: it
                // expands again.
                animClose();
            }

            @Override
            public void keyBoardHide(int height) {
                animOpen();
            }
        });
    }

    @OnClick({R.id.tv_login, R.id.tv_login_agreement, R.id.tv_getCode, R.id.layout_cb, R.id.layout_phone_del, R.id.layout_code_del, R.id.layout_country, R.id.title_code,
            R.id.title_pwd, R.id.tv_register, R.id.tv_findpwd})
    public void onClick(View view) {
        // Opening other screens is guarded by ClickUtils.isFastClick per view id so a quick double
        // tap does not start the same screen twice.
        switch (view.getId()) {
            case R.id.layout_country:
                if (!ClickUtils.isFastClick(view.getId())) {
                    Intent intent = new Intent(context, CountryActivity.class);
                    intent.putExtra("country", countrtCode);
                    // The current dial code goes to the picker as "country"; the answer comes back
                    // in onActivityResult under the same request code.
                    startActivityForResult(intent, CODE);
                }
                break;
            case R.id.layout_code_del:
                // One clear button serves both the code and the password field, so both are
                // emptied together.
                etLoginCode.setText("");
                etLoginPwd.setText("");
                break;
            case R.id.layout_phone_del:
                etLoginPhone.setText("");
                break;
            case R.id.title_code:
                // Switching mode clears both secret fields so a value typed in one mode is never
                // sent in the other; the code field is shown and the get-code button appears.
                loginType = 1;
                tvCode.setTextColor(getColorForRes(R.color.text_cursor));
                tvPwd.setTextColor(getColorForRes(R.color.text_content));
                bgCode.setVisibility(View.VISIBLE);
                bgPwd.setVisibility(View.INVISIBLE);
                tvLoginPwdlable.setText(getString(R.string.login_lable3));
                etLoginCode.setText("");
                etLoginPwd.setText("");
                etLoginPwd.setVisibility(View.INVISIBLE);
                etLoginCode.setVisibility(View.VISIBLE);
                tvGetCode.setVisibility(View.VISIBLE);
                etLoginPwd.clearFocus();
                etLoginCode.requestFocus();
                break;
            case R.id.title_pwd:
                loginType = 2;
                tvPwd.setTextColor(getColorForRes(R.color.text_cursor));
                tvCode.setTextColor(getColorForRes(R.color.text_content));
                bgPwd.setVisibility(View.VISIBLE);
                bgCode.setVisibility(View.INVISIBLE);
                tvLoginPwdlable.setText(getString(R.string.new_lable5));
                etLoginCode.setText("");
                etLoginPwd.setText("");
                etLoginPwd.setVisibility(View.VISIBLE);
                etLoginCode.setVisibility(View.INVISIBLE);
                // GONE rather than INVISIBLE, so the get-code button takes no space in password
                // mode.
                tvGetCode.setVisibility(View.GONE);
                etLoginPwd.requestFocus();
                etLoginCode.clearFocus();
                break;
            case R.id.tv_findpwd:
                if (!ClickUtils.isFastClick(view.getId())) {
                    startActivity(new Intent(context, ChangePwdActivity.class));
                }
                break;
            case R.id.tv_getCode:
                // The phone must pass checkGetCode before any request is sent; the current field
                // text is passed as typed.
                if (checkGetCode()) {
                    getValidateCode(countrtCode, etLoginPhone.getText().toString());
                }
                break;
            case R.id.tv_login:
                if (checkLogin()) {
                    // Both modes call doLogin with the same signature; only the third argument
                    // differs, taken from the field loginType selects.
                    if (loginType == 1) {
                        doLogin(countrtCode, etLoginPhone.getText().toString(), etLoginCode.getText().toString());
                    } else {
                        doLogin(countrtCode, etLoginPhone.getText().toString(), etLoginPwd.getText().toString());
                    }
                }
                break;
            case R.id.tv_login_agreement:
                if (!ClickUtils.isFastClick(view.getId())) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    // getUrl picks the agreement page by chosen app language or, for the default
                    // setting, by system locale.
                    intent.putExtra("url", getUrl());
                    intent.putExtra("title", getString(R.string.useragu));
                    startActivity(intent);
                }
                break;
            case R.id.tv_register:
                if (!ClickUtils.isFastClick(view.getId())) {
                    startActivity(new Intent(context, RegisterActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 检查获取验证码
     */
    private boolean checkGetCode() {
        // Empty phone stops here with a toast, before any format check.
        if (TextUtils.isEmpty(etLoginPhone.getText())) {
            ToastUtils.showToast(getString(R.string.login_lable2));//手机号不能为空
            return false;
        }

        //验证手机格式
        if ("86".equals(countrtCode)) {
            // Dial codes other than 86 and 1 skip the format check, so any non-empty number passes
            // for them.
            if (!PatternUtils.isMobileno(etLoginPhone.getText().toString())) {
                ToastUtils.showToast(getString(R.string.login_lable7));//手机号格式不正确
                return false;
            }
        } else if ("1".equals(countrtCode)) {
            if (!PatternUtils.isUSAMobileno(etLoginPhone.getText().toString())) {
                ToastUtils.showToast(getString(R.string.login_lable7));//手机号格式不正确
                return false;
            }
        }
        return true;
    }

    /**
     * 检查登陆
     */
    private boolean checkLogin() {
        //验证手机
        if (TextUtils.isEmpty(etLoginPhone.getText())) {
            ToastUtils.showToast(getString(R.string.login_lable2));//手机号不能为空
            return false;
        }

        // Same phone rules as checkGetCode, so a number that could request a code also passes
        // here.
        if ("86".equals(countrtCode)) {
            if (!PatternUtils.isMobileno(etLoginPhone.getText().toString())) {
                ToastUtils.showToast(getString(R.string.login_lable7));//手机号格式不正确
                return false;
            }
        } else if ("1".equals(countrtCode)) {
            if (!PatternUtils.isUSAMobileno(etLoginPhone.getText().toString())) {
                ToastUtils.showToast(getString(R.string.login_lable7));//手机号格式错误
                return false;
            }
        }

        //验证验证码
        if (loginType == 1) {
            if (TextUtils.isEmpty(etLoginCode.getText())) {
                ToastUtils.showToast(getString(R.string.login_lable4));//验证码不能为空
                return false;
            }
            // Six characters minimum; for example "12345" shows login_lable8 and "123456" passes.
            // Only the length is checked here.
            if (etLoginCode.getText().toString().length() < 6) {
                ToastUtils.showToast(getString(R.string.login_lable8));//验证码长度不足
                return false;
            }
        }

        //验证密码
        if (loginType == 2) {
            if (TextUtils.isEmpty(etLoginPwd.getText())) {
                ToastUtils.showToast(getString(R.string.new_lable6));//密码不能为空
                return false;
            }
            // Same six-character floor for passwords: "abc12" fails, "abc123" passes.
            if (etLoginPwd.getText().toString().length() < 6) {
                ToastUtils.showToast(getString(R.string.new_lable11));//密码长度不足
                return false;
            }
        }
        return true;
    }

    /**
     * 登陆操作
     */
    private void doLogin(final String countryCode, final String phone, String code) {
        // Mode 2 hands off to doLoginByPwd; mode 1 logs in with phone and verification code
        // through the SDK.
        if (loginType == 2) {
            //密码登陆
            doLoginByPwd(countrtCode, phone, code);
        } else {
            // The SDK reports through ILoginCallback; onSuccess stores the session data and
            // leaves, onError only logs and toasts the SDK message, keeping the screen and its
            // input.
            TuyaHomeSdk.getUserInstance().loginWithPhone(countryCode, phone, code, new ILoginCallback() {
                @Override
                public void onSuccess(User user) {
                    LogUtils.e("登录成功：" + user.getNickName() + "*" + user.getUid());
                    // The stored phone is read from the field again, not from the phone parameter.
                    SPUtils.put(Constant.KEY_PHONE, etLoginPhone.getText().toString());
                    SPUtils.put(Constant.KEY_UID, user.getUid());
                    SPUtils.put(Constant.KEY_COUNTRY, countryCode);
                    Intent intent = new Intent(context, MainActivityN.class);
                    startActivity(intent);
                    // finish removes this screen so pressing back from the main screen does not
                    // return to login.
                    finish();
                }

                @Override
                public void onError(String code, String error) {
                    LogUtils.e("登陆失败：" + code + "-" + error);
                    ToastUtils.showToast(error);
                }
            });
        }
    }

    /**
     * 密码登陆
     */
    private void doLoginByPwd(final String countryCode, String phone, String pwd) {
        // Same success path as the code login; on error the SDK message is only shown, with
        // nothing logged.
        TuyaHomeSdk.getUserInstance().loginWithPhonePassword(countryCode, phone, pwd, new ILoginCallback() {
            @Override
            public void onSuccess(User user) {
                LogUtils.e("登录成功：" + user.getNickName() + "*" + user.getUid());
                SPUtils.put(Constant.KEY_PHONE, etLoginPhone.getText().toString());
                SPUtils.put(Constant.KEY_UID, user.getUid());
                SPUtils.put(Constant.KEY_COUNTRY, countryCode);
                Intent intent = new Intent(context, MainActivityN.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(String code, String error) {
                // The entered password stays in place so the user can correct it.
                ToastUtils.showToast(error);
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getValidateCode(String countryCode, String phone) {
        // The button is disabled before the request, so repeated taps cannot send several
        // requests; only onError or the end of the countdown enables it again.
        tvGetCode.setEnabled(false);
        TuyaHomeSdk.getUserInstance().getValidateCode(countryCode, phone, new IValidateCallback() {
            @Override
            public void onSuccess() {
                LogUtils.e("获取成功");
                ToastUtils.showToast(getString(R.string.login_lable12));
                waitSecond = 60;//重置等待时间
                // The first tick runs at once. Each showWait then posts the next one 1000 ms later
                // until the count reaches 0. A screen left before the answer came starts none.
                if (!isDestroyed()) {
                    handler.sendEmptyMessage(CODE);
                }
            }

            @Override
            public void onError(String code, String error) {
                LogUtils.e("获取失败" + code + "-" + error);
                // On failure no countdown starts, so the button is usable again at once.
                tvGetCode.setEnabled(true);
                ToastUtils.showToast("获取验证码失败");
            }
        });
    }

    /**
     * 显示秒数
     */
    private void showWait() {
        // The "##" marker in login_lable10 is replaced by the seconds left. Starting at 60, the
        // label reads 60, 59 … 1 one second apart; on the tick where the count is 0 it is replaced
        // at once by login_lable9 and the button is enabled.
        String lable = getString(R.string.login_lable10).replace("##", "" + waitSecond);
        tvGetCode.setText(lable);
        // At 0 no further message is posted, which ends the chain; otherwise the count drops and
        // the next tick is queued.
        if (waitSecond == 0) {
            tvGetCode.setEnabled(true);
            tvGetCode.setText(getString(R.string.login_lable9));
        } else {
            waitSecond--;
            handler.sendEmptyMessageDelayed(CODE, 1000);
        }
    }

    /**
     * Runs on the main thread, so showWait can touch views; every message with what == CODE is one
     * countdown tick.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == CODE) {
                showWait();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued tick so showWait does not run against a destroyed screen.
        handler.removeMessages(CODE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LogUtils.e("onWindowFocusChanged");
        //记录layout没被压缩之前大小（取到后不再改，压缩后再获得焦点时不覆盖）
        if (logoHeight == 0) {
            // Measured only while logoHeight is 0, so a later focus change with the keyboard up
            // and the logo shrunk does not replace the full size.
            logoWidth = layoutLogo.getWidth();
            logoHeight = layoutLogo.getHeight();
        }
    }

    public void animClose() {
        //输入框获取焦点时视图动画
        ValueAnimator valueAnimator = ValueAnimator.ofInt(logoHeight, 0);
        // Animates the logo height from the recorded height to 0 over 500 ms; width is held at
        // logoWidth on each frame.
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                ViewGroup.LayoutParams lParams = layoutLogo.getLayoutParams();
                // Each frame writes the animated height into the layout params and sets them back
                // so the layout is redone.
                lParams.height = (int) valueAnimator.getAnimatedValue();
                lParams.width = logoWidth;
                layoutLogo.setLayoutParams(lParams);
            }
        });
        valueAnimator.start();
    }

    public void animOpen() {
        //输入框获取焦点时视图动画
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, logoHeight);
        // Reverse of animClose: 0 up to logoHeight over 500 ms. If the size was never measured,
        // both animations run from 0 to 0.
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                ViewGroup.LayoutParams lParams = layoutLogo.getLayoutParams();
                lParams.height = (int) valueAnimator.getAnimatedValue();
                lParams.width = logoWidth;
                layoutLogo.setLayoutParams(lParams);
            }
        });
        valueAnimator.start();
    }


    @OnCheckedChanged(R.id.cb_login)
    void checkChange(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.cb_login:
                // Login stays enabled only while the agreement box is checked; unchecking disables
                // it again.
                if (isChecked) {
                    tvLogin.setEnabled(true);
                } else {
                    tvLogin.setEnabled(false);
                }
                break;
            default:
                break;
        }
    }

    @OnTextChanged(value = R.id.et_login_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged(Editable editable) {
        // The phone clear button shows only while the field has text, for example it hides after
        // the last character is deleted.
        layoutPhoneDel.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @OnTextChanged(value = R.id.et_login_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged2(Editable editable) {
        layoutCodeDel.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @OnTextChanged(value = R.id.et_login_pwd, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged3(Editable editable) {
        // The password field drives the same clear button as the code field.
        layoutCodeDel.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @OnFocusChange(R.id.et_login_phone)
    public void onFocuceChange(boolean isfocus) {
        // With focus, the clear button follows whether the field has text; without focus it is
        // always hidden.
        if (isfocus) {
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
    public void onFocuceChange2(boolean isfocus) {
        if (isfocus) {
            if (!TextUtils.isEmpty(etLoginCode.getText())) {
                layoutCodeDel.setVisibility(View.VISIBLE);
            } else {
                layoutCodeDel.setVisibility(View.GONE);
            }
        } else {
            layoutCodeDel.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only results for the country picker are handled. The code and label change only when
        // a non-empty code comes back.
        if (requestCode == CODE) {
            // A cancelled picker may return null data; then nothing changes.
            if (data != null) {
                String country = data.getStringExtra("country");
                if (!TextUtils.isEmpty(country)) {
                    // The new code applies to later format checks, code requests and logins.
                    countrtCode = country;
                    tvCountry.setText("+" + countrtCode);
                }
            }
        }
    }

    private String getUrl() {
        // The stored language choice comes first; only the default setting falls back to the
        // system locale.
        int index = LangSPUtils.getInstance(MyApplication.getContext()).getSelectLanguage();
        // Default setting with a CN locale gives the Chinese page; a null locale or any other
        // country gives the English page.
        if (index == Constant.LANGUAGE_DEFAULT) {
            Locale locale = LocalManageUtil.getSystemLocale(MyApplication.getContext());
            if (locale != null) {
                if ("CN".equals(locale.getCountry())) {
                    return "https://static.vendor.example/html/protocol_zh_CN.html";
                } else {
                    return "https://static.vendor.example/html/protocol_en.html";
                }
            } else {
                return "https://static.vendor.example/html/protocol_en.html";
            }
        } else if (index == Constant.LANGUAGE_CN) {
            return "https://static.vendor.example/html/protocol_zh_CN.html";
        } else {
            return "https://static.vendor.example/html/protocol_en.html";
        }
    }
}
