package com.norlemex.planter.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * 设备网络工具
 */
public class DeviceUtils {

    /**
     * 检测当前的网络（WLAN、3G/2G）状态
     *
     * @param context Context
     * @return 0 无连接，1 WiFi，2 移动网络
     */
    public static int getNetConnType(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo wifiNetInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobNetInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // 判断wifi网络: Wi-Fi is checked first, so a phone on Wi-Fi counts as Wi-Fi even when
            // mobile data is up too (the add-device screens take 1 as "on Wi-Fi").
            if (wifiNetInfo != null
                    && (wifiNetInfo.getState() == NetworkInfo.State.CONNECTED
                    || wifiNetInfo.getState() == NetworkInfo.State.CONNECTING)) {
                return 1;
            }
            // 判断移动网络
            if (mobNetInfo != null
                    && (mobNetInfo.getState() == NetworkInfo.State.CONNECTED
                    || mobNetInfo.getState() == NetworkInfo.State.CONNECTING)) {
                return 2;
            }
        }
        return 0;
    }

    /**
     * 当前连接的WiFi名称, without the quotes Android puts around it
     */
    public static String getssid(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String ssid = wifiInfo.getSSID();
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
