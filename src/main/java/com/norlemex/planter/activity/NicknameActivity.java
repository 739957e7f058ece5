/*
 * Lets the user change their nickname in the Tuya user account. initData sets the input's hint to
 * the current nickname, or to the phone number saved in SPUtils when the nickname is empty.
 * Confirming sends a non-empty entry to the SDK, which closes the screen on success and shows a
 * toast with the error message on failure. A clear button empties the field, and a text watcher
 * shows that button only while the field has text.
 */
package com.norlemex.planter.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.norlemex.planter.Constant;
import com.norlemex.planter.R;
import com.norlemex.planter.base.BaseActivity;
import com.norlemex.planter.utils.SPUtils;
import com.norlemex.planter.utils.ToastUtils;
import com.tuya.smart.android.user.api.IReNickNameCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

public class NicknameActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_title_left)
    RelativeLayout layoutTitleLeft;
    @BindView(R.id.layout_title_right)
    RelativeLayout layoutTitleRight;
    @BindView(R.id.layout_nick_clear)
    RelativeLayout layoutNickClear;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nikename);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.nikename));
        // The back arrow is hidden because the left title area shows a cancel label instead.
        ivTitleBack.setVisibility(View.GONE);
        tvTitleLeft.setText(getString(R.string.cancel));
        tvTitleRight.setText(getString(R.string.confirm));
    }

    @Override
    public void initData() {
        User user = TuyaHomeSdk.getUserInstance().getUser();
        // The current name is shown only as a hint, so the field itself starts empty and the user
        // must type a full new name.
        if (!TextUtils.isEmpty(user.getNickName())) {
            etNickname.setHint(user.getNickName());
        } else {
            String phone = (String)  SPUtils.get(Constant.KEY_PHONE, "");
            etNickname.setHint(phone);
        }
    }

    @OnClick({R.id.layout_title_left, R.id.layout_title_right, R.id.layout_nick_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finish();
                break;
            case R.id.layout_title_right:
                // An empty field shows a toast and sends nothing; a field holding only spaces is
                // not empty and is sent as typed.
                if (TextUtils.isEmpty(etNickname.getText())) {
                    ToastUtils.showToast(getString(R.string.nikename_lable2));
                } else {
                    doChange(etNickname.getText().toString());
                }
                break;
            case R.id.layout_nick_clear:
                // Setting empty text also fires the after-text-changed callback, which hides the
                // clear button.
                etNickname.setText("");
                break;
        }
    }

    private void doChange(String nickName) {
        // The result arrives through the callback; the screen closes only on success, so after a
        // failure the typed name stays for another try.
        TuyaHomeSdk.getUserInstance().reRickName(nickName,
                new IReNickNameCallback() {
                    @Override
                    public void onSuccess() {
                        ToastUtils.showToast("修改成功");
                        finish();
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        ToastUtils.showToast("修改失败" + errorMsg);
                    }
                });
    }

    @OnTextChanged(value = R.id.et_nickname, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged2(Editable editable) {
        // Runs after every edit: any length above zero shows the clear button, and zero hides it.
        layoutNickClear.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
