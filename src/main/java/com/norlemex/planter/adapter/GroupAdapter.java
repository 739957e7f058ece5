/*
 * Shows each group as a collapsible row with its name, device count and an inner list of its
 * devices, and deletes groups through the Tuya home SDK. Expansion state lives in each
 * MyGroupBean's isShow flag, so toggling it and calling notifyDataSetChanged re-binds the row in
 * its new state. A delete goes through a confirmation dialog and then the SDK's dismissGroup call,
 * and only on success is the row removed and the listener told. Clicking the group name reports
 * the row position to the listener.
 */
package com.norlemex.planter.adapter;

import android.content.Context;
import android.view.View;

import com.norlemex.planter.R;
import com.norlemex.planter.base.CommonAdapter;
import com.norlemex.planter.base.ViewHolder;
import com.norlemex.planter.bean.MyGroupBean;
import com.norlemex.planter.listener.DialogBtnClickListener;
import com.norlemex.planter.utils.ToastUtils;
import com.norlemex.planter.view.AlertDialog;
import com.norlemex.planter.view.MyListView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;

/**
 * 分组适配器
 */
public class GroupAdapter extends CommonAdapter<MyGroupBean> {
    private Context context;
    private ArrayList<MyGroupBean> datas;
    /**
     * Optional; each callback checks it for null, so the adapter works without one.
     */
    private OnGroupDelListener     listener;
    public void setListener(OnGroupDelListener listener) {
        this.listener = listener;
    }

    public GroupAdapter(Context context, ArrayList<MyGroupBean> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
        this.datas = datas;
    }

    @Override
    public void convert(ViewHolder viewHolder, final MyGroupBean myGroupBean) {
        final GroupBean groupBean = myGroupBean.groupBean;
        viewHolder.setText(R.id.tv_group_name,groupBean.getName());
        // The device count is turned into a String before it is displayed.
        viewHolder.setText(R.id.tv_group_devsize,groupBean.getDeviceBeans().size()+"");
        MyListView lv_group_itemdev = viewHolder.getView(R.id.lv_group_itemdev);
        // The cast needs getDeviceBeans to return an ArrayList, because GroupDevAdapter's
        // constructor takes one.
        final ArrayList<DeviceBean> deviceBeans = (ArrayList<DeviceBean>) groupBean.getDeviceBeans();
        // A new inner adapter is built on every bind, so the nested list always shows the current
        // group's devices.
        GroupDevAdapter adapter = new GroupDevAdapter(context,deviceBeans,R.layout.item_group_dev);
        lv_group_itemdev.setAdapter(adapter);
        // The position is captured at bind time and used by the name-click handler. Delete keeps
        // the row's group itself, as an earlier delete's reply can shift the positions.
        final int position = viewHolder.getmPosition();
        viewHolder.getView(R.id.layout_group_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDel(myGroupBean);
            }
        });

        // Arrow icon and content visibility are set in both branches on every bind, so a recycled
        // row never keeps another group's expanded state.
        if(myGroupBean.isShow){
            viewHolder.setImageResId(R.id.iv_group_up,R.mipmap.icon_group_up);
            viewHolder.getView(R.id.layout_group_content).setVisibility(View.VISIBLE);
        }else{
            viewHolder.setImageResId(R.id.iv_group_up,R.mipmap.icon_group_down);
            viewHolder.getView(R.id.layout_group_content).setVisibility(View.GONE);
        }

        viewHolder.getView(R.id.layout_group_option).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag; the redraw then applies the matching arrow and visibility
                // through the branch above.
                if(myGroupBean.isShow){
                    myGroupBean.isShow = false;
                }else{
                    myGroupBean.isShow = true;
                }
                notifyDataSetChanged();
            }
        });

        viewHolder.getView(R.id.tv_group_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onItemClick(position);
                }
            }
        });

    }

    /**
     * Confirm closes the dialog before starting the request, and cancel does nothing, leaving the
     * group in place.
     */
    private void showDel(final MyGroupBean myGroupBean){
        final AlertDialog dialog = new AlertDialog(context);
        dialog.setMsg(context.getString(R.string.group_lable8));
        dialog.setConfirmText(context.getString(R.string.group_lable9));
        dialog.setListener(new DialogBtnClickListener() {
            @Override
            public void onConfirm(String value) {
                dialog.dismiss();
                doDel(myGroupBean);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }
    private void doDel(final MyGroupBean myGroupBean){
        long groupId = myGroupBean.groupBean.getId();
        // The SDK reports back through callbacks; the list changes only in onSuccess, so a failed
        // request leaves the row in place and shows the SDK's error text as a toast.
        TuyaHomeSdk.newGroupInstance(groupId).dismissGroup(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                ToastUtils.showToast(error);
            }

            @Override
            public void onSuccess() {
                // Removes by object rather than by index, from the list held by the base class.
                mDatas.remove(myGroupBean);
                notifyDataSetChanged();
                if(listener!=null){
                    listener.onDelete();
                }
            }
        });
    }
    /**
     * Lets the owner react after a successful delete and to clicks on a group name, by position.
     */
    public interface OnGroupDelListener{
        void onDelete();
        void onItemClick(int position);
    }
}
