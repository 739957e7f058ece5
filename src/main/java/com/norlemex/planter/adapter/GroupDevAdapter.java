/*
 * Binds each device of a group to a row showing a type label chosen from its product id and its
 * name, with a default name when the device has none.
 */
package com.norlemex.planter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.norlemex.planter.Constant;
import com.norlemex.planter.R;
import com.norlemex.planter.base.CommonAdapter;
import com.norlemex.planter.base.ViewHolder;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;

/**
 * 分组设备内的适配器
 */
public class GroupDevAdapter extends CommonAdapter<DeviceBean> {
    private Context context;
    public GroupDevAdapter(Context context, ArrayList<DeviceBean> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder viewHolder, DeviceBean deviceBean) {
        // Two known product ids map to type labels. Any other id clears the type text.
        if(Constant.PRODUCT_TYPE_HOME.equals(deviceBean.getProductId())){
            viewHolder.setText(R.id.tv_dev_type, context.getString(R.string.device_add_lable33));
        }else if(Constant.PRODUCT_TYPE_VERTICAL.equals(deviceBean.getProductId())){
            viewHolder.setText(R.id.tv_dev_type, context.getString(R.string.device_add_lable34));
        }else{
            viewHolder.setText(R.id.tv_dev_type, "");
        }
        // The name view is fetched directly so its text can be set either from a string resource
        // or from the device's own name.
        TextView tv_dev_name = viewHolder.getView(R.id.tv_dev_name);
        // A null or empty name shows the default device-name string instead of a blank row.
        if (TextUtils.isEmpty(deviceBean.name)){
            tv_dev_name.setText(R.string.main_tab13);
        }else{
            tv_dev_name.setText(deviceBean.name);
        }

    }



}
