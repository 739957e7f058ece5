/*
 * Turns the home-channel broadcast into device callbacks read from msgContent. A msgType of 1
 * reports a removed device id, 2 reports a shared device, and any other type is ignored.
 */
package com.norlemex.planter.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norlemex.planter.Constant;
import com.norlemex.planter.utils.LogUtils;

public class HomeChangeReceiver extends BroadcastReceiver {
    private OnDevRemoveListener listener;

    public void setListener(OnDevRemoveListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Constant.RECEIVER_INTENT_HOME)) {
            // A missing msgType defaults to -1, which matches neither branch, so no callback is
            // called.
            int msgType = intent.getIntExtra("msgType", -1);
            if (msgType == 1) {
                String devid = intent.getStringExtra("msgContent");
                LogUtils.e("收到设备移除广播 devId:" + devid);
                // The listener is optional; broadcasts that arrive before setListener are dropped.
                if (listener != null) {
                    listener.devRemoved(devid);
                }
            } else if (msgType == 2) {
                String dev = intent.getStringExtra("msgContent");
                LogUtils.e("收到新设备共享" + dev);
                if (listener != null)
                    listener.devShare(dev);
            }

        }
    }
}
