/*
 * Binds each device in the message list to a row with a type label from its product id and a
 * display name.
 */
package com.norlemex.planter.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.norlemex.planter.Constant;
import com.norlemex.planter.R;
import com.norlemex.planter.base.CommonAdapter;
import com.norlemex.planter.base.ViewHolder;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;

/**
 * 消息列表的设备适配器
 */
public class MsgAdapter extends CommonAdapter<DeviceBean> {
    private Context context;
    public MsgAdapter(Context context, ArrayList<DeviceBean> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder viewHolder, final DeviceBean deviceBean) {
        // Only the two known product ids write a type label.
        if(Constant.PRODUCT_TYPE_HOME.equals(deviceBean.getProductId())){
            viewHolder.setText(R.id.tv_msg_type, context.getString(R.string.device_add_lable33));
        }else if(Constant.PRODUCT_TYPE_VERTICAL.equals(deviceBean.getProductId())){
            viewHolder.setText(R.id.tv_msg_type, context.getString(R.string.device_add_lable34));
        }
        // A null or empty name, or one containing ###, falls back to the default device-name
        // string.
        if(TextUtils.isEmpty(deviceBean.name) || deviceBean.name.contains("###")){
            viewHolder.setText(R.id.tv_msg_name, context.getString(R.string.main_tab13));
        }else{
            viewHolder.setText(R.id.tv_msg_name, deviceBean.name);
        }

    }

}
