/*
 * Shows group-member candidates as rows, each with a check icon, a type label and a device name,
 * and lets the user toggle each row. A toggle flips the bean's ischeck flag in the list, rebinds
 * the rows and then notifies the optional CheckChangeListener. That listener gets no argument, so
 * it reads the selection from the beans.
 */
package com.norlemex.planter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.norlemex.planter.Constant;
import com.norlemex.planter.R;
import com.norlemex.planter.base.CommonAdapter;
import com.norlemex.planter.base.ViewHolder;
import com.norlemex.planter.bean.GroupDevBean;
import com.tuya.smart.sdk.bean.GroupDeviceBean;

import java.util.ArrayList;

public class AddGroupDevAdapter extends CommonAdapter<GroupDevBean> {
    private Context context;
    /**
     * Optional; while it is null, toggles still update the beans but no one is notified.
     */
    private CheckChangeListener listener;


    public AddGroupDevAdapter(Context context, ArrayList<GroupDevBean> list, int resource) {
        super(context, list, resource);
        this.context = context;

    }
    public void setListener(CheckChangeListener listener){
        this.listener=listener;
    }

    @Override
    public void convert(ViewHolder holder, GroupDevBean deviceBean) {
        ImageView iv_select = holder.getView(R.id.iv_meber);
        // The icon depends only on ischeck, so each bind redraws it from the bean's current state.
        if (deviceBean.ischeck) {
            iv_select.setBackgroundResource(R.mipmap.cb_check);
        } else {
            iv_select.setBackgroundResource(R.mipmap.cb_check_n);
        }
        GroupDeviceBean groupDeviceBean=deviceBean.deviceBean;

        // Only this product id gets label 34. Every other id gets label 33, including null,
        // because equals is called on the constant.
        if(Constant.PRODUCT_TYPE_VERTICAL.equals(groupDeviceBean.getProductId())){
            holder.setText(R.id.tv_typpe, context.getString(R.string.device_add_lable34));
        }else{
            holder.setText(R.id.tv_typpe, context.getString(R.string.device_add_lable33));
        }
        holder.setText(R.id.tv_name, groupDeviceBean.getDeviceBean().name);



        holder.getView(R.id.layout_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is stored on the bean, so the choice survives rebinding. For example,
                // false becomes true, and the rebind then draws cb_check.
                if (deviceBean.ischeck) {
                    deviceBean.ischeck = false;
                } else {
                    deviceBean.ischeck = true;
                }
                notifyDataSetChanged();
                if(listener!=null){
                    listener.checkChange();
                }
            }
        });


    }
    /**
     * Carries no data; implementers look for beans with ischeck set.
     */
    public interface CheckChangeListener{
        public void checkChange();
    }
}
