/*
 * Lists devices, each with a nested grid of its planters, online or offline styling and a location
 * label, in one of two modes fixed at construction. With changeDevice set, the rows act as a
 * picker: delete and edit are hidden, and tapping an online, unchecked row reports its position to
 * the OnOptionListener. Otherwise, delete and edit open dialogs whose confirm calls the Tuya
 * device API. On success the list entry is changed and the adapter redrawn.
 */
package com.norlemex.planter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlemex.planter.R;
import com.norlemex.planter.base.CommonAdapter;
import com.norlemex.planter.base.ViewHolder;
import com.norlemex.planter.bean.Device;
import com.norlemex.planter.listener.DialogBtnClickListener;
import com.norlemex.planter.utils.ToastUtils;
import com.norlemex.planter.view.AlertDialog;
import com.norlemex.planter.view.EditDialog;
import com.norlemex.planter.view.MyGridView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.ArrayList;

public class DeviceAdapter extends CommonAdapter<Device> {
    private ArrayList<Device> datas;
    private Context context;
    /**
     * Fixed for the adapter's lifetime; convert uses it to choose picker mode or manage mode for
     * every row.
     */
    private boolean changeDevice;
    private OnOptionListener listener;

    public void setListener(OnOptionListener listener) {
        this.listener = listener;
    }

    public DeviceAdapter(Context context, ArrayList<Device> datas, int resource, boolean changeDevice) {
        super(context, datas, resource);
        this.context = context;
        this.datas = datas;
        this.changeDevice = changeDevice;
    }

    @Override
    public void convert(ViewHolder holder, Device device) {

        // The select and edit listeners below capture this index, so they act on the position the
        // row had at bind time. Delete keeps the row's device, as an earlier delete can shift it.
        int position = holder.getmPosition();
        MyGridView gridView = holder.getView(R.id.gv_device);
        // A new inner adapter is built on each bind, so the grid shows this device's current
        // planters and online flag.
        DeviceItemAdapter itemAdapter = new DeviceItemAdapter(context, device.planters, device.isOnline);
        gridView.setAdapter(itemAdapter);
        ImageView iv_status = holder.getView(R.id.iv_device_status);
        ImageView iv_del = holder.getView(R.id.iv_del);
        ImageView iv_edit = holder.getView(R.id.iv_edit);
        ImageView iv_lbs = holder.getView(R.id.iv_device_lbs);
        TextView tv_lbs = holder.getView(R.id.tv_device_lbs);
        ImageView iv_bolt=holder.getView(R.id.iv_item_bolt);
        // A null or empty devName falls back to a default label string.
        if (TextUtils.isEmpty(device.devName)) {
            tv_lbs.setText(context.getString(R.string.mian_lable14));
        } else {
            tv_lbs.setText(device.devName);
        }
        // Both branches set the same six things (status, delete, edit, bolt and location icons,
        // plus the label colour), one set for each state.
        if (device.isOnline) {
            iv_status.setBackgroundResource(R.mipmap.icon_decice_on);
            iv_del.setBackgroundResource(R.mipmap.icon_sc_l);
            iv_edit.setBackgroundResource(R.mipmap.icon_bj_l);
            iv_bolt.setBackgroundResource(R.mipmap.icon_bolt);
            iv_lbs.setBackgroundResource(R.mipmap.lbs);
            tv_lbs.setTextColor(holder.getColorForRes(context,R.color.text_lable));


        } else {
            iv_status.setBackgroundResource(R.mipmap.icon_decice_off);
            iv_del.setBackgroundResource(R.mipmap.icon_sc);
            iv_edit.setBackgroundResource(R.mipmap.icon_bj);
            iv_lbs.setBackgroundResource(R.mipmap.icon_lbs_n);
            iv_bolt.setBackgroundResource(R.mipmap.icon_bolt_n);
            tv_lbs.setTextColor(holder.getColorForRes(context,R.color.text_content));

        }
        if (changeDevice) {
            holder.getView(R.id.layout_device_del).setVisibility(View.GONE);
            holder.getView(R.id.layout_device_edit).setVisibility(View.GONE);
            // In picker mode the check mark marks the device already chosen.
            if(device.isCheck){
                holder.getView(R.id.iv_select).setVisibility(View.VISIBLE);
            }else{
                holder.getView(R.id.iv_select).setVisibility(View.GONE);
            }
            holder.getView(R.id.layout_device_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Only an online device that isn't checked yet can be picked. Taps on
                        // other rows do nothing, and so does any tap while no listener is set.
                        if(device.isOnline&&!device.isCheck){
                            listener.onSelect(position);
                        }
                    }
                }
            });

        } else {
            holder.getView(R.id.layout_device_del).setVisibility(View.VISIBLE);
            holder.getView(R.id.layout_device_edit).setVisibility(View.VISIBLE);
            // Manage mode always hides the check mark, whatever isCheck holds.
            holder.getView(R.id.iv_select).setVisibility(View.GONE);
        }

        // These listeners are attached in both modes, but in picker mode their layouts are GONE
        // and so receive no taps.
        holder.getView(R.id.layout_device_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDelDialog(context.getString(R.string.device_lable4),device);
            }
        });
        holder.getView(R.id.layout_device_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog(position);
            }
        });
    }

    /**
     * Removal starts only from the dialog's confirm button; cancel does nothing here.
     */
    private void showDelDialog(String message, Device device) {
        AlertDialog dialog = new AlertDialog(context);
        dialog.setListener(new DialogBtnClickListener() {
            @Override
            public void onConfirm(String value) {
                dialog.dismiss();
                removeDevice(device);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.setMsg(message);
        dialog.setConfirmText(context.getString(R.string.remove));
        dialog.show();
    }

    private void showEditDialog(int position) {
        EditDialog dialog = new EditDialog(context);
        // The hint is the current name, or empty when the device has none.
        dialog.setTextHint(TextUtils.isEmpty(datas.get(position).devName) ? "" : datas.get(position).devName);
        dialog.setListener(new DialogBtnClickListener() {
            @Override
            public void onConfirm(String value) {

                // Empty input and whitespace-only input get different toasts. Only a name with a
                // non-blank character dismisses the dialog and is saved, untrimmed: "  " fails the
                // second test, while " Porch " is stored as typed.
                if (TextUtils.isEmpty(value)) {
                    ToastUtils.showToast("请输入设备位置");
                } else if (!TextUtils.isEmpty(value) && TextUtils.isEmpty(value.trim())) {
                    ToastUtils.showToast("设备名称不能全部为空格");
                } else {
                    dialog.dismiss();
                    reNameDev(position, value);
                }

            }

            @Override
            public void onCancel() {

            }
        });
        dialog.setTitle(context.getString(R.string.devlbs));
        dialog.show();
    }

    /**
     * The new name goes into the list item only in onSuccess, so after an error the row keeps its
     * old name.
     */
    private void reNameDev(int position, String rename) {
        String deviceId = mDatas.get(position).devId;
        ITuyaDevice mDevice = TuyaHomeSdk.newDeviceInstance(deviceId);
        mDevice.renameDevice(rename, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                ToastUtils.showToast(context.getString(R.string.alert_modify_faild));
            }

            @Override
            public void onSuccess() {
                ToastUtils.showToast(context.getString(R.string.alert_modify_ok));
                mDatas.get(position).devName = rename;
                notifyDataSetChanged();

            }
        });
    }

    private void removeDevice(Device device) {
        String deviceId = device.devId;

        ITuyaDevice mDevice = TuyaHomeSdk.newDeviceInstance(deviceId);
        mDevice.removeDevice(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                // The failure toast appends the SDK's error text.
                ToastUtils.showToast(context.getString(R.string.alert_del_faild) + error);
            }

            @Override
            public void onSuccess() {
                ToastUtils.showToast(context.getString(R.string.alert_del_ok));//删除成功
                // The entry is dropped only after the SDK confirms removal. The adapter then
                // redraws and the listener is told.
                mDatas.remove(device);
                notifyDataSetChanged();
                if (listener != null) {
                    listener.removed();
                }
            }
        });
    }

    /**
     * onSelect gets the position of a picked row; removed fires with no argument after a delete
     * succeeds.
     */
    public interface OnOptionListener {
        public void onSelect(int position);

        public void removed();
    }

}
