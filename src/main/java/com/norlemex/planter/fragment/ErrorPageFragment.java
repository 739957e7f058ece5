/*
 * Shows a full-screen empty or error state whose picture, texts and buttons are chosen by an
 * integer passed through newInstance and stored in the arguments. onCreateView inflates the
 * layout, binds the views, decides whether the menu icon shows, and then applies the chosen
 * variant in initView. Taps on the refresh or add blocks are forwarded to an OnRefresh callback
 * set by the host. setShow and setRefresh are plain setters, so setShow only has an effect if
 * called before the view is created, and without a callback those taps do nothing.
 */
package com.norlemex.planter.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norlemex.planter.Constant;
import com.norlemex.planter.R;
import com.norlemex.planter.activity.MainActivity;
import com.norlemex.planter.base.BaseFragment;
import com.norlemex.planter.listener.OnRefresh;

public class ErrorPageFragment extends BaseFragment {


    @BindView(R.id.iv_errorpage)
    ImageView ivErrorpage;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.tv_error_btn)
    TextView tvErrorBtn;
    @BindView(R.id.layout_refresh)
    LinearLayout layoutRefresh;
    @BindView(R.id.tv_error_add)
    TextView tvErrorAdd;
    @BindView(R.id.layout_add)
    LinearLayout layoutAdd;
    @BindView(R.id.layout_error_bottom)
    LinearLayout layoutErrorBottom;
    @BindView(R.id.tv_error2)
    TextView tvError2;
    Unbinder unbinder;
    private View myView;
    /**
     * Defaults to true, so the menu icon appears whenever the host is MainActivity unless
     * setShow(false) was called beforehand.
     */
    private boolean isShow = true;
    private OnRefresh refresh;

    public void setRefresh(OnRefresh refresh) {
        this.refresh = refresh;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    /**
     * The value is expected to be one of the Constant.PAGE_ERROR_* codes handled in initView; it
     * lives in the arguments Bundle, so it survives re-creation of the fragment.
     */
    public static ErrorPageFragment newInstance(int param) {
        Bundle bundle = new Bundle();
        bundle.putInt("param", param);
        ErrorPageFragment errorFragment = new ErrorPageFragment();
        errorFragment.setArguments(bundle);
        return errorFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        myView = inflater.inflate(R.layout.fragment_error, null);
        unbinder = ButterKnife.bind(this, myView);
        myView.findViewById(R.id.iv_menu).setVisibility(isShow && getActivity() instanceof MainActivity ? View.VISIBLE : View.GONE);
        initView(getArguments().getInt("param"));
        return myView;
    }

    /**
     * Each case changes only what differs from the inflated layout, and a value matching no case
     * leaves the layout as inflated. For example, PAGE_ERROR_DEVICE hides the reload block and
     * shows the add block, while the group, photo and message cases hide the whole bottom area.
     */
    private void initView(int param) {
        switch (param) {
            case Constant.PAGE_ERROR_NETERROR://无网
                ivErrorpage.setBackgroundResource(R.mipmap.icon_nonet);
                tvErrorBtn.setText(getString(R.string.reload));
                tvError.setText(getString(R.string.err_nointernet));
                layoutAdd.setVisibility(View.GONE);
                break;
            case Constant.PAGE_ERROR_DEVICE://无设备
                ivErrorpage.setBackgroundResource(R.mipmap.icon_nodata);
                tvError.setText(getString(R.string.err_nodevice));
                layoutRefresh.setVisibility(View.GONE);
                layoutAdd.setVisibility(View.VISIBLE);
                break;
            case Constant.PAGE_ERROR_GROUP://无组
                layoutErrorBottom.setVisibility(View.GONE);
                ivErrorpage.setBackgroundResource(R.mipmap.icon_nogroup);
                tvError.setText(getString(R.string.group_lable4));
                break;
            case Constant.PAGE_ERROR_PHOTO://无图
                layoutErrorBottom.setVisibility(View.GONE);
                ivErrorpage.setBackgroundResource(R.mipmap.icon_nophoto);
                tvError.setText(getString(R.string.timer9));
                // Only the photo case fills the second line of text.
                tvError2.setText(getString(R.string.timer10));
                break;
            case Constant.PAGE_ERROR_MSG:
                layoutErrorBottom.setVisibility(View.GONE);
                ivErrorpage.setBackgroundResource(R.mipmap.icon_nomsg);
                tvError.setText(getString(R.string.nomsg));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; this pairs with the bind in onCreateView, once per created
        // view.
        unbinder.unbind();
    }

    @OnClick({R.id.layout_add, R.id.iv_menu, R.id.layout_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            // The menu icon shows only on MainActivity (the drawer screen); under any other host a tap does nothing.
            case R.id.iv_menu:
                if (getActivity() instanceof MainActivity) ((MainActivity) getActivity()).showMenu();
                break;
            case R.id.layout_refresh:
                // Both actions need a connection: when isHasNet() is false the tap returns before
                // reaching the callback.
                if (!isHasNet()) {
                    return;
                }
                if (refresh != null) refresh.refresh();
                break;
            case R.id.layout_add:
                if (!isHasNet()) {
                    return;
                }
                if (refresh != null) refresh.addDevice();
                break;
        }
    }
}
