/*
 * Lists devices to choose as group members, each with a checkbox image, a type label and a name.
 * The selection lives in each MemberDevBean's ischeck flag, so a tap flips the flag, redraws the
 * list and tells the listener, which can then read back which beans are checked.
 */
package com.norlemex.planter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.norlemex.planter.Constant;
import com.norlemex.planter.R;
import com.norlemex.planter.base.CommonAdapter;
import com.norlemex.planter.base.ViewHolder;
import com.norlemex.planter.bean.MemberDevBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;

/**
 * 创建管理组内的设备适配器
 */
public class MemberDevAdapter extends CommonAdapter<MemberDevBean> {
    private Context context;
    /**
     * Optional; the click handler checks it for null before calling.
     */
    private CheckChangeListener listener;

    public void setListener(CheckChangeListener listener) {
        this.listener = listener;
    }

    public MemberDevAdapter(Context context, ArrayList<MemberDevBean> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder viewHolder, final MemberDevBean deviceBean) {
        ImageView img_select = viewHolder.getView(R.id.iv_meber);
        // Both states set the image, so a recycled row never keeps another device's check state.
        if(deviceBean.ischeck){
            img_select.setBackgroundResource(R.mipmap.cb_check);
        }else{
            img_select.setBackgroundResource(R.mipmap.cb_check_n);
        }
        DeviceBean dev = deviceBean.deviceBean;
        // Only the vertical product id gets its own label; every other id shows the label that
        // GroupDevAdapter uses for the home product.
        if(Constant.PRODUCT_TYPE_VERTICAL.equals(dev.productId)){
            viewHolder.setText(R.id.tv_typpe, context.getString(R.string.device_add_lable34));
        }else{
            viewHolder.setText(R.id.tv_typpe, context.getString(R.string.device_add_lable33));
        }
        viewHolder.setText(R.id.tv_name, dev.name);
        viewHolder.getView(R.id.layout_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(deviceBean.ischeck){
                    deviceBean.ischeck = false;
                }else{
                    deviceBean.ischeck = true;
                }
                // The redraw comes before the callback, so the listener already sees the flipped
                // flag.
                notifyDataSetChanged();
                if(listener!=null){
                    listener.checkChange();
                }

            }
        });
    }

    public interface CheckChangeListener{
        void checkChange();
    }

}
