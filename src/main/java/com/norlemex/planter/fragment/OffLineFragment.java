/*
 * Shows an offline page whose buttons report back to the host through an OnRefresh callback. The
 * refresh button asks for a reload, and the device button asks to add a device. The menu icon is
 * hidden as soon as the view is created.
 */
package com.norlemex.planter.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norlemex.planter.R;
import com.norlemex.planter.activity.MainActivity;
import com.norlemex.planter.base.BaseFragment;
import com.norlemex.planter.listener.OnRefresh;
import com.norlemex.planter.utils.ClickUtils;

public class OffLineFragment extends BaseFragment {

    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.layout_offline_bottom)
    RelativeLayout layoutOfflineBottom;
    private View myView;
    Unbinder unbinder;
    /**
     * The host sets this through setOnRefresh. It must be set before the device button is tapped,
     * since that case calls it directly.
     */
    private OnRefresh onRefresh;
    public void setOnRefresh(OnRefresh onRefresh) {
        this.onRefresh = onRefresh;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        myView = inflater.inflate(R.layout.fragment_offline, null);
        unbinder = ButterKnife.bind(this, myView);
        ivMenu.setVisibility(View.GONE);

        return myView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_menu, R.id.tv_offline_refresh,R.id.tv_offline_device})
    public void onClick(View view) {
        switch (view.getId()) {
            // This case casts the host to MainActivity, and it can run only if the icon hidden in
            // onCreateView is shown again.
            case R.id.iv_menu:
                ((MainActivity) getActivity()).showMenu();
                break;
            case R.id.tv_offline_device:
                onRefresh.addDevice();
                break;
            case R.id.tv_offline_refresh:
                // Rapid repeat taps on the refresh button, as judged by ClickUtils for this view
                // id, are dropped before the host is asked to reload.
                if (ClickUtils.isFastClick(view.getId())) return;
                if (onRefresh != null){
                    onRefresh.refresh();
                }
                break;
        }
    }

}
