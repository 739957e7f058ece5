/*
 * Collects a feedback message and a contact value, checks them, and submits them through the Tuya
 * home SDK feedback manager, with a character count that updates as the message is typed. Unsent
 * text survives leaving the screen. On back with any text, a dialog offers to store both fields in
 * SPUtils under KEY_CONTENT and KEY_EMAIL, and initData restores and then removes those entries on
 * the next open. initView and initData must run after ButterKnife.bind, because they use the bound
 * views. A successful submission clears both fields, so a later back press finishes without the
 * dialog.
 */
package com.norlemex.planter.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.norlemex.planter.R;
import com.norlemex.planter.base.BaseActivity;
import com.norlemex.planter.listener.DialogBtnClickListener;
import com.norlemex.planter.utils.ClickUtils;
import com.norlemex.planter.utils.PatternUtils;
import com.norlemex.planter.utils.SPUtils;
import com.norlemex.planter.utils.ToastUtils;
import com.norlemex.planter.view.AlertDialog;
import com.norlemex.planter.view.MyToast;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.feedback.FeedbackMsgBean;
import com.tuya.smart.sdk.bean.feedback.FeedbackTypeBean;
import com.tuya.smart.sdk.bean.feedback.FeedbackTypeRespBean;

import java.util.List;

public class FeedbackActivity extends BaseActivity {

    /******
     * 反馈历史记录 用户如果反馈内容之后直接退出，则将填写的内容记录下来，下次打开的时候填入将内容填入
     ********/

    private String KEY_CONTENT = "fb_content";
    private String KEY_MOBILE = "fb_mobile";
    private String KEY_EMAIL = "fb_email";


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_title_left)
    RelativeLayout layoutTitleLeft;
    @BindView(R.id.et_fb)
    EditText etFb;
    @BindView(R.id.tv_fb_count)
    TextView tvFbCount;
    @BindView(R.id.et_fb_email)
    EditText etFbEmail;
    @BindView(R.id.btn_fb_submit)
    TextView btnFbSubmit;
    @BindView(R.id.btn_fb_call)
    LinearLayout btnFbCall;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Binding must come before initView and initData, because both use the bound fields, which
        // are null until this call.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.user_lable3));
    }

    @Override
    public void initData() {
        // 如果有，则自动将内容填充到EditText
        String content = (String) SPUtils.get(KEY_CONTENT, "");
        String email = (String) SPUtils.get(KEY_EMAIL, "");
        // Each saved value is removed as soon as it is restored, so a draft is offered back only
        // once; if the user leaves again, it must be saved again through the dialog.
        if (!TextUtils.isEmpty(content)) {
            etFb.setText(content);
            SPUtils.remove(KEY_CONTENT);
        }
        if (!TextUtils.isEmpty(email)) {
            etFbEmail.setText(email);
            SPUtils.remove(KEY_EMAIL);
        }
        getFeedBackType();
    }

    @OnClick({R.id.layout_title_left, R.id.btn_fb_submit, R.id.btn_fb_call})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_fb_call:
                // ClickUtils.isFastClick, keyed on the view id, stops quick repeated taps from
                // opening the dialer several times.
                if (!ClickUtils.isFastClick(view.getId())) {
                    callPhone("10086");
                }
                break;
                // 提交
            case R.id.btn_fb_submit:
                // Submission goes ahead only when checkInput passes; each failing rule shows its
                // own toast and stops at the first failure.
                if (checkInput()) {
                    sendFeedBack(etFb.getText().toString(), etFbEmail.getText().toString());
                }
                break;
            case R.id.layout_title_left:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @OnTextChanged(value = R.id.et_fb, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged(Editable editable) {
        // Shows the current length against 200, e.g. 37 characters gives "(37/200)". It also runs
        // for the setText calls in initData and after a successful send.
        tvFbCount.setText("(" + editable.length() + "/" + "200)");
    }

    /*************
     * 检查输入
     *******************/
    private boolean checkInput() {
        // 填写内容为空或少于10个字
        if (TextUtils.isEmpty(etFb.getText()) || etFb.getText().length()<10) {
            // An empty message or one of 9 characters or fewer fails here; exactly 10 passes.
            ToastUtils.showToast(getString(R.string.fb_lable6));
            return false;
        }
        // 联系方式为空
        if (TextUtils.isEmpty(etFbEmail.getText())) {
            ToastUtils.showToast(getString(R.string.fb_lable7));
            return false;
        }
        // 检验手机号格式
        if (!PatternUtils.isMobileno(etFbEmail.getText().toString())) {
            // The contact field must be accepted by PatternUtils.isMobileno; a non-empty value
            // that the pattern rejects is refused with its own toast.
            ToastUtils.showToast(getString(R.string.fb_lable8));
            return false;
        }
        return true;
    }


    /******************
     * 拨打电话
     **********************/
    private void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        // 表示有数据，需要提示用户是否保存提示数据
        if (!TextUtils.isEmpty(etFb.getText()) || !TextUtils.isEmpty(etFbEmail.getText())) {
            showDialog();
        } else {
            finish();
        }
    }

    private void showDialog() {
        AlertDialog dialog = new AlertDialog(context);
        dialog.setMsg(getString(R.string.fb_lable10));
        dialog.setConfirmText(getString(R.string.fb_lable11));
        dialog.setCancleText(getString(R.string.fb_lable12));
        dialog.setListener(new DialogBtnClickListener() {
            @Override
            public void onConfirm(String dialogName) {
                // Confirming saves before finishing, so the draft is read from the EditTexts while
                // they are still bound. Cancelling finishes without writing anything, and since
                // initData already removed any earlier draft, nothing is kept.
                dialog.dismiss();
                saveContent();
                finish();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
                finish();

            }
        });
        dialog.show();
    }

    private void saveContent() {
        // Only non-empty fields are stored, so initData later restores just what was typed.
        if (!TextUtils.isEmpty(etFb.getText())) {
            SPUtils.put(KEY_CONTENT, etFb.getText().toString());
        }
        if (!TextUtils.isEmpty(etFbEmail.getText())) {
            SPUtils.put(KEY_EMAIL, etFbEmail.getText().toString());
        }
    }


    /*****************
     * 获取反馈类型
     ********************/
    private void getFeedBackType() {
        TuyaHomeSdk.getTuyaFeekback().getFeedbackManager().getFeedbackType(new ITuyaDataCallback<List<FeedbackTypeRespBean>>() {
            @Override
            public void onSuccess(List<FeedbackTypeRespBean> result) {
                if (result != null && result.size() > 0) {
                    FeedbackTypeRespBean feedbackTypeRespBean = result.get(0);
                    List<FeedbackTypeBean> feedbackTypeBeans = feedbackTypeRespBean.getList();
                    FeedbackTypeBean feedbackTypeBean = feedbackTypeBeans.get(0);
                    feedbackTypeBean.getHdId();
                }

            }

            @Override
            public void onError(String errorCode, String errorMessage) {

            }
        });
    }


    /******
     * 提交建议
     ***************/
    private void sendFeedBack(String content, String mobile) {
        // Sends the message and contact with an empty third argument and 0 as the fourth. On
        // success it shows a confirmation toast and clears both fields; on error it shows the
        // SDK's message and keeps the input for another try.
        TuyaHomeSdk.getTuyaFeekback().getFeedbackManager().addFeedback(content, mobile, "",
                0, new ITuyaDataCallback<FeedbackMsgBean>() {
                    @Override
                    public void onSuccess(FeedbackMsgBean result) {
                        MyToast.showToast(context, getString(R.string.fb_lable9));
                        etFb.setText("");
                        etFbEmail.setText("");
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        ToastUtils.showToast(errorMessage);
                    }
                });
    }
}
