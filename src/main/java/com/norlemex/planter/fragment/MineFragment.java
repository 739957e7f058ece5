/*
 * Shows the account screen: the stored phone number as the user name, entries that open the
 * password, feedback, growth, group, language and sharing screens, a version check and a logout.
 * Views are bound in onCreateView and released in onDestroyView through the returned Unbinder, so
 * the bound field is valid only between those calls. Clicks reach onClick through the binding's
 * listeners, and onClick also filters repeated taps per view ID with ClickUtils. The version check
 * asks the server, converts the loosely typed reply into GetVersionResp, and then either opens an
 * update dialog or reports that no update is needed. Logout clears stored identity keys and goes
 * back to the login screen.
 */
package com.norlemex.planter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norlemex.planter.Constant;
import com.norlemex.planter.R;
import com.norlemex.planter.activity.ChangePwdActivity;
import com.norlemex.planter.activity.DevShareActivity;
import com.norlemex.planter.activity.FeedbackActivity;
import com.norlemex.planter.activity.GroupActivity;
import com.norlemex.planter.activity.GrowthActivity;
import com.norlemex.planter.activity.LanguageActivity;
import com.norlemex.planter.activity.LoginActivity;
import com.norlemex.planter.base.BaseFragment;
import com.norlemex.planter.bean.BaseResponse;
import com.norlemex.planter.bean.response.GetVersionResp;
import com.norlemex.planter.http.api.ApiMethods;
import com.norlemex.planter.http.observer.ObserverOnNextListener;
import com.norlemex.planter.http.progress.ProgressObserver;
import com.norlemex.planter.listener.DialogBtnClickListener;
import com.norlemex.planter.utils.AppUtils;
import com.norlemex.planter.utils.ClickUtils;
import com.norlemex.planter.utils.GsonUtils;
import com.norlemex.planter.utils.SPUtils;
import com.norlemex.planter.utils.ToastUtils;
import com.norlemex.planter.view.AlertDialog;
import com.norlemex.planter.view.UpdateDialog;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class MineFragment extends BaseFragment {

    private View myView;
    @BindView(R.id.tv_mine_name)
    TextView tvMineName;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout parameters on the root of fragment_mine
        // aren't resolved against a container; the view isn't attached here, and onCreateView just
        // returns it.
        myView = inflater.inflate(R.layout.fragment_mine, null);
        // Finds MineFragment_ViewBinding and fills tvMineName; the returned Unbinder must be kept
        // for onDestroyView.
        unbinder = ButterKnife.bind(this, myView);

        initData();

        return myView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on each resume rather than once at creation, so the name reflects the stored value
        // whenever this screen returns; the cast assumes the key holds a String.
        String phone = (String) SPUtils.get(Constant.KEY_PHONE, "");
        tvMineName.setText(phone);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the super call; unbinding twice throws, so this must happen once per
        // onCreateView.
        unbinder.unbind();
    }

    /**
     * One handler for nine IDs; each of them needs a matching view in the layout, or binding
     * fails.
     */
    @OnClick({R.id.btn_logout, R.id.layout_mine_lang, R.id.layout_mine_share, R.id.iv_head, R.id.layout_mine_fb, R.id.layout_mine_pwd, R.id.layout_mine_group, R.id.layout_mine_growth, R.id.layout_mine_version})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_head:

                break;
            case R.id.layout_mine_pwd://修改密码
                // A second guard beyond the listener's own debounce: ClickUtils decides per view
                // ID whether this tap came too soon, and only a tap it accepts opens the screen.
                if(!ClickUtils.isFastClick(view.getId())){
                    Intent intent = new Intent(context, ChangePwdActivity.class);
                    // The frommine extra is set to true for ChangePwdActivity to read.
                    intent.putExtra("frommine",true);
                    startActivity(intent);
                }
                break;
            case R.id.layout_mine_fb:
                if(!ClickUtils.isFastClick(view.getId())){
                    startActivity(new Intent(context, FeedbackActivity.class));
                }
                break;
            case R.id.layout_mine_growth:
                if(!ClickUtils.isFastClick(view.getId())){
                    startActivity(new Intent(context, GrowthActivity.class));
                }
                break;
            case R.id.layout_mine_group:
                if(!ClickUtils.isFastClick(view.getId())){
                    startActivity(new Intent(context, GroupActivity.class));
                }
                break;
            case R.id.layout_mine_lang:
                if(!ClickUtils.isFastClick(view.getId())){
                    startActivity(new Intent(context, LanguageActivity.class));
                }
                break;
            case R.id.layout_mine_version:
                if(!ClickUtils.isFastClick(view.getId())){
                    getVersion();
                }
                break;
            case R.id.layout_mine_share:
                if(!ClickUtils.isFastClick(view.getId())){
                    startActivity(new Intent(context, DevShareActivity.class));
                }
                break;
            case R.id.btn_logout://退出
                if(!ClickUtils.isFastClick(view.getId())){
                    // Logout only asks for confirmation here; stored keys are cleared in the
                    // dialog's confirm callback.
                    showExitDialog(getString(R.string.logout));
                }
                break;
        }
    }

    private void showExitDialog(String msg) {
        AlertDialog dialog = new AlertDialog(context);
        dialog.setListener(new DialogBtnClickListener() {
            @Override
            public void onConfirm(String value) {
                // Order on confirm: the dialog is dismissed, the phone, uid and country keys are
                // removed so no stored login remains, LoginActivity is started, and the host
                // activity is finished so Back doesn't return to it.
                dialog.dismiss();
                SPUtils.remove(Constant.KEY_PHONE);
                SPUtils.remove(Constant.KEY_UID);
                SPUtils.remove(Constant.KEY_COUNTRY);
                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
                getActivity().finish();
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.setMsg(msg);
        dialog.setConfirmText(getString(R.string.exit));
        dialog.show();
    }

    private void getVersion() {
        // Only onNext acts; a successful reply is forwarded to checkUpdate.
        ObserverOnNextListener onNextListener = new ObserverOnNextListener<BaseResponse>() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                checkUpdate(baseResponse);
            }

            @Override
            public void onNetError() {

            }
        };
        // ProgressObserver wraps onNextListener and is handed to ApiMethods.getVersion, which
        // makes the request; the reply comes back through onNext.
        ProgressObserver progressObserver = new ProgressObserver(context, onNextListener);
        ApiMethods.getVersion(progressObserver);
    }
    private void checkUpdate(BaseResponse baseResponse) {
        // baseResponse.obj is untyped, so it is written back to JSON and read again with
        // GetVersionResp's type, turning, for example, a parsed map into the bean. A null obj is
        // written as the JSON literal null and reads back as null, so resp is null and neither
        // dialog nor toast appears.
        Type type = new TypeToken<GetVersionResp>() {}.getType();
        String json = GsonUtils.getGson().toJson(baseResponse.obj);
        GetVersionResp resp = GsonUtils.getGson().fromJson(json, type);

        if (resp != null) {
            // versionCode arrives as a string: "12" becomes 12, while a non-numeric value makes
            // parseInt throw NumberFormatException, which nothing here catches.
            int versionCode = Integer.parseInt(resp.versionCode);
            // AppUtils.isNeedUpdate decides from the context and the server's code; true opens
            // UpdateDialog with the full reply, and false shows the alert_version toast.
            if (AppUtils.isNeedUpdate(context, versionCode)) {
                showUpdateDialog(resp);
            } else {
                ToastUtils.showToast(getString(R.string.alert_version));
            }
        }

    }

    /**
     * The dialog receives the whole reply, not just the version code.
     */
    private void showUpdateDialog(GetVersionResp resp) {
        new UpdateDialog(context, resp).show();
    }

    private void initData() {
    }
}
