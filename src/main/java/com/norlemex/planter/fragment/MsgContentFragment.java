/*
 * Shows a grid of DeviceBean alerts that the caller passes in through setAlertBean before the view
 * is created. onCreateView binds the grid and, when the list has items, gives it a MsgAdapter
 * built on the item_msg layout.
 */
package com.norlemex.planter.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norlemex.planter.R;
import com.norlemex.planter.adapter.MsgAdapter;
import com.norlemex.planter.base.BaseFragment;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;

public class MsgContentFragment extends BaseFragment {
    @BindView(R.id.gv_msg)
    GridView gvMsg;
    Unbinder unbinder;
    private View myView;

    ArrayList<DeviceBean> alertBean;

    /**
     * Must be called before onCreateView; the list is read only in initData, so a list set later
     * isn't shown until the view is created again.
     */
    public void setAlertBean(ArrayList<DeviceBean> alertBean) {
        this.alertBean = alertBean;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        myView = inflater.inflate(R.layout.fragment_msg_content, null);
        unbinder = ButterKnife.bind(this, myView);
        initView();
        initData();
        return myView;
    }

    private void initData() {
        // A null or empty list leaves the grid without an adapter, so it shows nothing.
        if (alertBean != null && alertBean.size() > 0) {
            MsgAdapter msgAdapter = new MsgAdapter(context, alertBean, R.layout.item_msg);
            gvMsg.setAdapter(msgAdapter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initView() {

    }
}
