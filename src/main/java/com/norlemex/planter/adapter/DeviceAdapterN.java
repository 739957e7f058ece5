/*
 * Lists Tuya DeviceBean entries with a type label, a name, an online icon and per-row delete,
 * rename, info and share controls. Confirming delete removes an owned device or drops a share
 * received from another user, as the bean's isShare flag decides. It then reports the device id to
 * DevDeleteListener without changing the list here. Rename edits the list item in place after the
 * SDK succeeds and redraws. Shared devices also get a share icon that queries the device's share
 * info and shows its remark name in a ShareDialog.
 */
package com.norlemex.planter.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlemex.planter.Constant;
import com.norlemex.planter.R;
import com.norlemex.planter.activity.DeviceInfoActivity;
import com.norlemex.planter.base.CommonAdapter;
import com.norlemex.planter.base.ViewHolder;
import com.norlemex.planter.listener.DialogBtnClickListener;
import com.norlemex.planter.utils.LogUtils;
import com.norlemex.planter.utils.ToastUtils;
import com.norlemex.planter.view.AlertDialog;
import com.norlemex.planter.view.EditDialog;
import com.norlemex.planter.view.ShareDialog;
import com.google.gson.Gson;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;

public class DeviceAdapterN  extends CommonAdapter<DeviceBean> {
    private String lable="###";
    private Context context;
    private ArrayList<DeviceBean> datas;
    /**
     * Set once in the constructor. This adapter never removes an item after a delete, so the list
     * stays as it is unless this listener updates it.
     */
    private DevDeleteListener listener;

    public DeviceAdapterN(Context context, ArrayList<DeviceBean> datas, int resource,DevDeleteListener listener) {
        super(context, datas, resource);
        this.context=context;
        this.datas=datas;
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, DeviceBean device) {

        holder.getView(R.id.layout_dev_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder when the click happens, not at bind time;
                // isShare comes from the bean bound to this row.
                showDel(holder.getmPosition(),device.isShare);
            }
        });

        holder.getView(R.id.layout_dev_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEdit(holder.getmPosition());
            }
        });
        holder.getView(R.id.layout_dev_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries no extras identifying the device.
                context.startActivity(new Intent(context, DeviceInfoActivity.class));
            }
        });

        // The share icon is shown and wired only for devices received through sharing.
        if(device.isShare){
            holder.getView(R.id.iv_share).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    queryShare(holder.getmPosition());
                }
            });
        }else{
            holder.getView(R.id.iv_share).setVisibility(View.GONE);
        }
        // The product id picks the type label, 33 or 34. Any other id clears it.
        if(Constant.PRODUCT_TYPE_HOME.equals(device.getProductId())){
            holder.setText(R.id.tv_device_type,context.getString(R.string.device_add_lable33));
        }else if(Constant.PRODUCT_TYPE_VERTICAL.equals(device.getProductId())){
            holder.setText(R.id.tv_device_type,context.getString(R.string.device_add_lable34));
        }else{
            holder.setText(R.id.tv_device_type,"");
        }
        TextView tv_name=holder.getView(R.id.tv_device_name);
        // An unnamed device shows a placeholder string in the dimmer content color; a named one
        // shows its name in white.
        if(TextUtils.isEmpty(device.name)){
            tv_name.setText(R.string.main_tab13);
            tv_name.setTextColor(holder.getColorForRes(context,R.color.text_content));
        }else{
            tv_name.setText(device.name);
            tv_name.setTextColor(holder.getColorForRes(context,R.color.white));
        }
        ImageView iv_status=holder.getView(R.id.iv_status);
        if(device.getIsOnline()){
            iv_status.setBackgroundResource(R.mipmap.icon_link);
        }else{
            iv_status.setBackgroundResource(R.mipmap.icon_offline);
        }


    }

    private void showDel( int position,boolean isShare) {
        AlertDialog dialog = new AlertDialog(context);
        dialog.setMsg(context.getString(R.string.main_tab12));
        dialog.setConfirmText(context.getString(R.string.main_tab11));
        dialog.setListener(new DialogBtnClickListener() {
            @Override
            public void onConfirm(String value) {
                dialog.dismiss();
                // The bound bean's isShare flag chooses between removing the device and removing
                // the received share.
                if(!isShare){
                    removeDevice(position);
                }else{
                    removeDeviceShare(position);
                }
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }
    private void removeDeviceShare(int position){
        // The id is read into a local before the SDK call, so the callback reports this device's
        // id whatever the list holds by then.
        DeviceBean deviceBean=mDatas.get(position);
        String devid=deviceBean.devId;
        TuyaHomeSdk.getDeviceShareInstance().removeReceivedDevShare(deviceBean.devId, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                ToastUtils.showToast(context.getString(R.string.alert_del_faild) + error);
            }

            @Override
            public void onSuccess() {
                ToastUtils.showToast(context.getString(R.string.alert_del_ok));
                if(listener!=null){
                    listener.onDelete(devid);
                }
            }
        });

    }
    /**
     * Owned devices are removed through the device instance; on success only the listener learns
     * the id.
     */
    private void removeDevice(int position) {

        DeviceBean deviceBean=mDatas.get(position);
        String deviceId = deviceBean.devId;
        ITuyaDevice mDevice = TuyaHomeSdk.newDeviceInstance(deviceId);
        mDevice.removeDevice(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                ToastUtils.showToast(context.getString(R.string.alert_del_faild) + error);
            }

            @Override
            public void onSuccess() {
                ToastUtils.showToast(context.getString(R.string.alert_del_ok));//删除成功
                if(listener!=null){
                    listener.onDelete(deviceBean.devId);
                }
            }
        });
    }
    private void showEdit(int position){
        EditDialog dialog = new EditDialog(context);
        String currentName = "";
        // The edit box starts with the current name, or empty text when the name is null or empty.
        if (!TextUtils.isEmpty(datas.get(position).name)) {
            currentName = datas.get(position).name;
        }
        dialog.setText(currentName);
        dialog.setListener(new DialogBtnClickListener() {
            @Override
            public void onConfirm(String value) {
                // A name is accepted only if it has a non-whitespace character. For example, "  "
                // shows the rename toast and leaves the dialog undismissed here.
                if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(value.trim())) {
                    dialog.dismiss();
                    reNameDev(position, value);
                } else {
                    ToastUtils.showToast(context.getString(R.string.reanme));
                }
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.setTitle(context.getString(R.string.main_tab14));
        dialog.setConfirmText(context.getString(R.string.main_tab15));
        dialog.show();
    }
    /**
     * The name is stored untrimmed and only after success, so a failed rename leaves the row
     * unchanged.
     */
    private void reNameDev(int position,String name){

        String deviceId=mDatas.get(position).devId;
        ITuyaDevice mDevice = TuyaHomeSdk.newDeviceInstance(deviceId);
        mDevice.renameDevice(name, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                ToastUtils.showToast(context.getString(R.string.alert_modify_faild));
            }

            @Override
            public void onSuccess() {
                ToastUtils.showToast(context.getString(R.string.alert_modify_ok));
                mDatas.get(position).name=name;
                notifyDataSetChanged();
            }
        });
    }

    private void queryShare(int position){
        DeviceBean deviceBean=mDatas.get(position);
        TuyaHomeSdk.getDeviceShareInstance().queryShareDevFromInfo(deviceBean.devId, new ITuyaResultCallback<SharedUserInfoBean>() {
            @Override
            public void onSuccess(SharedUserInfoBean result) {
                // Logs the whole result as JSON before showing its remark name.
                LogUtils.e(new Gson().toJson(result));
               ShareDialog dialog= new ShareDialog(context,result.getRemarkName()) ;
               dialog.show();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // The toast shows the SDK's error message as given.
                ToastUtils.showToast(errorMessage);

            }
        });

    }


    /**
     * Called after either kind of removal succeeds, with the removed device's id.
     */
    public interface  DevDeleteListener{
        public void onDelete(String devId);
    }
}
