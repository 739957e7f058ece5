package com.norlemex.planter.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.norlemex.planter.utils.language.LocalManageUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

public class MyApplication extends Application {
    private static Context mContext;

    /**
     * -1 until a home is known; the screens then create one first.
     */
    public long homeId = -1;
    /**
     * A group was created from a device screen: its back goes to MainActivityN again.
     */
    public boolean isChange;
    /**
     * A group was dismissed: the device tab reloads when it shows again.
     */
    public boolean isGroupChange;
    /**
     * The home's own devices, as the device tab last read them.
     */
    private List<DeviceBean> deviceBeans;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        TuyaHomeSdk.init(this);
        // 应用保存的语言
        LocalManageUtil.setApplicationLanguage(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A system change resets the application's resources; keep the chosen language.
        LocalManageUtil.setApplicationLanguage(this);
    }

    public static Context getContext() {
        return mContext;
    }

    public void setDeviceBeans(List<DeviceBean> deviceBeans) {
        this.deviceBeans = deviceBeans;
    }
}
