/*
 * Watches connectivity broadcasts and reports a state code to one optional listener. It reports 1
 * when Wi-Fi is connected with a real IP and 2 in the other reported cases. getNetConnType
 * classifies the link, getIpAddressForWiFi formats the Wi-Fi address, and sendConnedAction
 * throttles the Wi-Fi report through sendGuard.
 */
package com.norlemex.planter.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.norlemex.planter.utils.LogUtils;

public class NetStateReceiver extends BroadcastReceiver {
    private OnStateChangeListener changeListener;

    public void setChangeListener(OnStateChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * A value of 1 lets a Wi-Fi report through; a value of 2 means one was sent within the last
     * second. volatile makes the reset thread's write visible to later calls.
     */
    private volatile int sendGuard = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = connectMgr.getActiveNetworkInfo();
            // With no active network, 2 (no connection) is sent.
            if (netInfo != null) {
                int cs = getNetConnType(context);
                // cs comes from per-type info, so an active connected network that is neither
                // Wi-Fi nor mobile (cs 0) falls to the last branch and reports 2.
                if (netInfo.isConnected() && netInfo.isAvailable() &&
                        cs == 1) {
                    String ip = getIpAddressForWiFi(context);
                    if (!TextUtils.isEmpty(ip) && !"0.0.0.0".equals(ip)) {
                        sendConnedAction();
                    }
                } else if (netInfo.isConnected() && netInfo.isAvailable() &&
                        cs == 2) {
                    LogUtils.e("手机网络连接");
                    if (changeListener != null)
                        changeListener.sendState(2);
                } else {
                    LogUtils.e("无连接");
                    if (changeListener != null)
                        changeListener.sendState(2);
                }
            } else if (changeListener != null) {
                changeListener.sendState(2);
            }
        }
    }


    public String getIpAddressForWiFi(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                int wifiIp = wifiInfo.getIpAddress();
                // The int holds the first octet in its low byte, so 0x0101A8C0 gives 192.168.1.1.
                // The & 0xff mask keeps each octet in 0..255 despite the arithmetic shift.
                return String.format("%d.%d.%d.%d", (wifiIp & 0xff), (wifiIp >> 8 & 0xff),
                        (wifiIp >> 16 & 0xff), (wifiIp >> 24 & 0xff));
            }
        }
        return "";
    }

    /**
     * 检测当的网络（WLAN、3G/2G）状态
     *
     * @param context Context
     * @return 0 无连接，1 WiFi，2 移动网络
     */
    public int getNetConnType(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo mobNetInfo = connectivity
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetInfo = connectivity
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (mobNetInfo == null && wifiNetInfo == null) {
                return 0;
            }
            // 判断移动网络
            if (mobNetInfo != null
                    && (mobNetInfo.getState() == NetworkInfo.State.CONNECTED || mobNetInfo
                    .getState() == NetworkInfo.State.CONNECTING)
                    && (wifiNetInfo == null || wifiNetInfo.getState() != NetworkInfo.State.CONNECTED)) {
                // Mobile counts only while Wi-Fi is not connected, so Wi-Fi in use with mobile
                // data still up returns 1.
                return 2;

            }
            // 判断wifi网络
            if (wifiNetInfo != null
                    && (wifiNetInfo.getState() == NetworkInfo.State.CONNECTED || wifiNetInfo
                    .getState() == NetworkInfo.State.CONNECTING)) {
                // Mobile CONNECTED with Wi-Fi CONNECTING already returned 2 above. Mobile
                // DISCONNECTED with Wi-Fi CONNECTING reaches this line and gives 1.
                return 1;
            }
        }

        // Also reached when neither type is connected or connecting, or when the connectivity
        // service is unavailable.
        return 0;
    }

    /**
     * synchronized makes the check and increment of sendGuard atomic, so only one Wi-Fi report
     * gets through per guard window.
     */
    private synchronized void sendConnedAction() {
        if (sendGuard == 1) {
            sendGuard++;
            LogUtils.e("wifi连接");
            if (changeListener != null)
                changeListener.sendState(1);
            // The helper thread reopens the guard after one second. For example, broadcasts at 0
            // ms and 400 ms give one report, and a third at 1200 ms gives another.
            new Thread() {
                @Override
                public void run() {
                    try {
                        sleep(1000);
                        sendGuard = 1;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    public interface OnStateChangeListener {
        void sendState(int cs);
    }

}
