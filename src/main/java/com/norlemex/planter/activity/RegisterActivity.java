/*
 * Runs a phone-number sign-up screen: the user picks a country calling code, requests a validation
 * code, and submits phone, code and a twice-typed password through the Tuya user SDK. Clicks all
 * pass through onViewClicked, where checkGetCode and checkRegistr gate the two SDK calls, each
 * showing a toast and stopping at the first rule that fails. The field countrtCode is shared
 * state: initData sets it from the system locale, a CountryActivity result can replace it, and
 * both checks and both SDK calls read it. After a code is sent, the handler posts itself once a
 * second to count down on the get-code button, and onDestroy drops any pending tick.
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
import com.norlemex.planter.utils.ToastUtils;
import com.norlemex.planter.utils.language.LangSPUtils;
import com.norlemex.planter.utils.language.LocalManageUtil;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import java.util.Locale;

public class RegisterActivity extends BaseActivity {


    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.iv_tilte_right2)
    ImageView ivTilteRight2;
    @BindView(R.id.layout_title_right2)
    RelativeLayout layoutTitleRight2;
    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;
    @BindView(R.id.layout_title_left)
    RelativeLayout layoutTitleLeft;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.layout_title_right)
    RelativeLayout layoutTitleRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_title_vertical)
    RelativeLayout layoutTitleVertical;
    @BindView(R.id.layout_title_camera)
    RelativeLayout layoutTitleCamera;
    @BindView(R.id.ll_fb_top)
    FrameLayout llFbTop;
    @BindView(R.id.cb_login)
    CheckBox cbLogin;
    @BindView(R.id.layout_cb)
    FrameLayout layoutCb;
    @BindView(R.id.tv_login_agreement)
    TextView tvLoginAgreement;
    /**
     * Holds digits only, with no plus sign; the label adds "+" whenever it is shown. It stays "86"
     * until initData or a picker result changes it.
     */
    private String countrtCode = "86";
    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.layout_phone_del)
    RelativeLayout layoutPhoneDel;
    @BindView(R.id.et_login_code)
    EditText etLoginCode;
    @BindView(R.id.layout_code_del)
    RelativeLayout layoutCodeDel;
    @BindView(R.id.tv_getCode)
    TextView tvGetCode;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.layout_pwd_del)
    RelativeLayout layoutPwdDel;
    @BindView(R.id.et_login_pwd2)
    EditText etLoginPwd2;
    @BindView(R.id.layout_pwd_del2)
    RelativeLayout layoutPwdDel2;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_login_pwdlable)
    TextView tvLoginPwdlable;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.layout_country)
    RelativeLayout layoutCountry;
    @BindView(R.id.layout_input)
    LinearLayout layoutInput;

    /**
     * The same value is both the handler message id and the request code for the country picker,
     * so handleMessage and onActivityResult each compare against it.
     */
    private int CODE = 1418;
    /**
     * Seconds left on the get-code countdown. It is reset to 60 on each successful send and
     * lowered by one per showWait tick until it reaches 0.
     */
    private int waitSecond = 60;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so each
     * tick runs on that thread and may touch views. Messages with any other id are ignored.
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
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initView();
        initData();

    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.new_lable9));
        // The "@@" marker in the agreement sentence is replaced by the agreement label wrapped in
        // a font tag, and Html.fromHtml renders that part in the accent colour.
        String textContent = getString(R.string.login_lable5).replace("@@", "<font color = '#2AC9A8'>" + getString(R.string.login_lable6) + "</font>");
        tvLoginAgreement.setText(Html.fromHtml(textContent));
    }

    @Override
    public void initData() {
        // A locale whose country is "CN" gives 86 and any other country gives 1. A null locale
        // keeps the field's default of 86.
        Locale locale = LocalManageUtil.getSystemLocale(context);
        if (locale != null) {
            if ("CN".equals(locale.getCountry())) {
                countrtCode= "86";
            } else {
                countrtCode ="1";
            }
        }
        tvCountry.setText("+"+countrtCode);
    }

    @OnClick({R.id.layout_code_del,R.id.layout_country,R.id.layout_phone_del, R.id.layout_pwd_del, R.id.layout_title_left,R.id.layout_pwd_del2, R.id.tv_getCode, R.id.tv_login, R.id.tv_login_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_country:
                // The picker opens only when ClickUtils.isFastClick returns false for this view
                // id.
                if (!ClickUtils.isFastClick(view.getId())) {
                    Intent intent=new Intent(context, CountryActivity.class);
                    intent.putExtra("country",countrtCode);
                    // Started for a result with CODE, so onActivityResult can take the chosen
                    // calling code back.
                    startActivityForResult(intent,CODE);
                }
                break;
            case R.id.layout_phone_del:
                //手机号输入框清空
                etLoginPhone.setText("");
                break;
            case R.id.layout_code_del:
                //验证码输入框清空
                etLoginCode.setText("");

                break;
            case R.id.layout_pwd_del:
                //密码输入框清空
                etLoginPwd.setText("");

                break;
            case R.id.layout_pwd_del2:
                //密码输入框清空
                etLoginPwd2.setText("");

                break;
            case R.id.layout_title_left:
                //返回键

                finish();
                break;
            case R.id.tv_getCode:
                //获取验证码
                if (checkGetCode()) {
                    // The phone text is read again here after checkGetCode has accepted it, and it
                    // is paired with the current calling code.
                    getValidateCode(countrtCode, etLoginPhone.getText().toString());
                }
                break;
            case R.id.tv_login:
                //注册按钮
                if (checkRegistr()) {
                    // Arguments go in the order doRegister expects: password before validation
                    // code, which matches the SDK call it makes.
                    doRegister(countrtCode, etLoginPhone.getText().toString(), etLoginPwd.getText().toString(), etLoginCode.getText().toString());
                }
                break;
            case R.id.tv_login_agreement:
                //注册协议
                if (!ClickUtils.isFastClick(view.getId())) {
                    Intent intent1 = new Intent(context, WebViewActivity.class);
                    intent1.putExtra("url", getUrl());
                    intent1.putExtra("title", getString(R.string.useragu));
                    startActivity(intent1);
                }

                break;

        }

    }

    /**
     * Checks run in a fixed order and stop at the first failure: phone present, phone format for
     * 86 or 1, code present, code at least 6 characters, both passwords present, first password at
     * least 6 characters, passwords equal. For example, code "12345" passes the presence check,
     * then fails the length check with login_lable8.
     */
    private boolean checkRegistr() {
        if (TextUtils.isEmpty(etLoginPhone.getText())) {
            ToastUtils.showToast(getString(R.string.login_lable2));
            return false;
        } else {

            // Only codes 86 and 1 get a format check. Any other code from the picker lets any
            // non-empty phone text through.
            if ("86".equals(countrtCode)) {
                //中国的验证
                if (!PatternUtils.isMobileno(etLoginPhone.getText().toString())) {
                    ToastUtils.showToast(getString(R.string.login_lable7));
                    return false;
                }
            } else if("1".equals(countrtCode)){
                //美国的验证
                if (!PatternUtils.isUSAMobileno(etLoginPhone.getText().toString())) {
                    ToastUtils.showToast(getString(R.string.login_lable7));
                    return false;
                }
            }
        }

        if (TextUtils.isEmpty(etLoginCode.getText())) {
            ToastUtils.showToast(getString(R.string.login_lable4));
            return false;
        } else {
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

        // Only the first password's length is checked. The equality test below then makes the
        // second one at least 6 characters as well.
        if (etLoginPwd.getText().toString().length() < 6) {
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
     * Chooses the agreement page from the saved language setting. LANGUAGE_DEFAULT follows the
     * system locale (country "CN" gives the Chinese page, any other country or a null locale the
     * English page), LANGUAGE_CN gives the Chinese page, and every other value gives the English
     * page.
     */
    private String getUrl() {
        int select = LangSPUtils.getInstance(MyApplication.getContext()).getSelectLanguage();
        if (select == Constant.LANGUAGE_DEFAULT) {//随系统
            Locale locale = LocalManageUtil.getSystemLocale(MyApplication.getContext());
            if (locale != null) {
                if ("CN".equals(locale.getCountry())) {
                    return "https://static.vendor.example/html/protocol_zh_CN.html";
                } else {
                    return "https://static.vendor.example/html/protocol_en.html";
                }
            }
            return "https://static.vendor.example/html/protocol_en.html";

        } else if (select == Constant.LANGUAGE_CN) {//中文
            return "https://static.vendor.example/html/protocol_zh_CN.html";
        } else {//英文
            return "https://static.vendor.example/html/protocol_en.html";
        }

    }



    /**
     * Applies the same phone rules as the start of checkRegistr, so a number accepted here is
     * judged the same way at sign-up.
     */
    private boolean checkGetCode() {
        if (TextUtils.isEmpty(etLoginPhone.getText())) {
            ToastUtils.showToast(getString(R.string.login_lable2));
            return false;
        } else {
            if ("86".equals(countrtCode)) {
                //中国的验证
                if (!PatternUtils.isMobileno(etLoginPhone.getText().toString())) {
                    ToastUtils.showToast(getString(R.string.login_lable7));
                    return false;
                }
            } else if("1".equals(countrtCode)) {
                //美国的验证
                if (!PatternUtils.isUSAMobileno(etLoginPhone.getText().toString())) {
                    ToastUtils.showToast(getString(R.string.login_lable7));
                    return false;
                }
            }
        }
        return true;
    }


    private void doRegister(String countryCode, String phone, String pwd, String validateCode) {

        // On success it shows a toast and finishes the screen, returning to the one before. On
        // error it shows the SDK's error text as-is and leaves all fields for another try.
        TuyaHomeSdk.getUserInstance().registerAccountWithPhone(countryCode, phone, pwd, validateCode, new IRegisterCallback() {
            @Override
            public void onSuccess(User user) {

                ToastUtils.showToast(getString(R.string.new_lable12));
                finish();

            }

            @Override
            public void onError(String code, String error) {
                ToastUtils.showToast(error);

            }
        });

    }

    private void getValidateCode(String countrtCode, String phone) {
        // The button is disabled before the request goes out so repeated taps cannot start more
        // sends. It is enabled again either in onError or when the countdown reaches 0.
        tvGetCode.setEnabled(false);
        TuyaHomeSdk.getUserInstance().getValidateCode(countrtCode, phone, new IValidateCallback() {
            @Override
            public void onSuccess() {

                LogUtils.e("获取成功");
                ToastUtils.showToast(getString(R.string.login_lable12));
                // Resetting before the first tick makes every send count down from 60, even if an
                // earlier countdown already ran.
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
     * Each tick first shows the current number, then either ends the countdown or lowers the
     * number and posts the next tick 1000 ms later. Starting at 60, the ticks show 60, 59 … 1, 0,
     * which makes 61 ticks about 60 seconds apart in total. At 0, the number is replaced at once
     * by the login_lable9 text and the button is enabled again.
     */
    private void showWait() {
        String text = getString(R.string.login_lable10).replace("##", waitSecond + "");
        tvGetCode.setText(text);
        if (waitSecond == 0) {
            tvGetCode.setEnabled(true);
            tvGetCode.setText(getString(R.string.login_lable9));
        } else {
            waitSecond--;
            handler.sendEmptyMessageDelayed(CODE, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing queued CODE messages stops a pending tick from running showWait against this
        // screen's views after it is destroyed.
        handler.removeMessages(CODE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // Matches only the picker started from layout_country. The code and label change only
        // when a non-empty code comes back.
        if (requestCode == CODE) {
            if (data != null) {
                String country = data.getStringExtra("country");

                if (!TextUtils.isEmpty(country)) {
                    countrtCode = country;
                    tvCountry.setText("+" + countrtCode);
                }
            }
        }
    }

    /**
     * The phone clear button shows whenever the field has text after an edit, so a clear tap,
     * which empties the field, hides it again through this same listener.
     */
    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R.id.et_login_phone)
    public void onTextChanged(Editable s) {
        layoutPhoneDel.setVisibility(s.length()>0?View.VISIBLE:View.GONE);
    }
    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R.id.et_login_code)
    public void onTextChanged2(Editable s) {
        layoutCodeDel.setVisibility(s.length()>0?View.VISIBLE:View.GONE);
    }
    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R.id.et_login_pwd)
    public void onTextChanged3(Editable s) {
        layoutPwdDel.setVisibility(s.length()>0?View.VISIBLE:View.GONE);
    }
    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R.id.et_login_pwd2)
    public void onTextChanged4(Editable s) {
        layoutPwdDel2.setVisibility(s.length()>0?View.VISIBLE:View.GONE);
    }

    /**
     * The clear button shows only while the field has focus and holds text. Losing focus always
     * hides it, and the text listener above updates it while typing.
     */
    @OnFocusChange(R.id.et_login_phone)
    public void onFocuceChange(boolean has){
        if (has) {
            if (!TextUtils.isEmpty(etLoginPhone.getText())){
                layoutPhoneDel.setVisibility(View.VISIBLE);
            } else {
                layoutPhoneDel.setVisibility(View.GONE);
            }
        }else{
            layoutPhoneDel.setVisibility(View.GONE);
        }
    }
    /**
     * Works the same way as the phone handler, for the code field and its clear button.
     */
    @OnFocusChange(R.id.et_login_code)
    public void onFocuceChange2(boolean has){
        if (has) {
            if (!TextUtils.isEmpty(etLoginCode.getText())){
                layoutCodeDel.setVisibility(View.VISIBLE);
            } else {
                layoutCodeDel.setVisibility(View.GONE);
            }
        }else{
            layoutCodeDel.setVisibility(View.GONE);
        }
    }
    /**
     * Works the same way as the phone handler, for the first password field.
     */
    @OnFocusChange(R.id.et_login_pwd)
    public void onFocuceChange3(boolean has){
        if (has) {
            if (!TextUtils.isEmpty(etLoginPwd.getText())){
                layoutPwdDel.setVisibility(View.VISIBLE);
            } else {
                layoutPwdDel.setVisibility(View.GONE);
            }
        }else{
            layoutPwdDel.setVisibility(View.GONE);
        }
    }
    /**
     * Works the same way as the phone handler, for the confirming password field.
     */
    @OnFocusChange(R.id.et_login_pwd2)
    public void onFocuceChange4(boolean has){
        if (has) {
            if (!TextUtils.isEmpty(etLoginPwd2.getText())){
                layoutPwdDel2.setVisibility(View.VISIBLE);
            } else {
                layoutPwdDel2.setVisibility(View.GONE);
            }
        }else{
            layoutPwdDel2.setVisibility(View.GONE);
        }
    }
}
