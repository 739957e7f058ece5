// Stand-in for the smart-home cloud SDK (com.tuya.smart.*), written from the planter app's callers only.
// The cloud's current device data (TuyaHomeSdk.getDataInstance()).

package com.tuya.smart.standin;

import com.tuya.smart.sdk.bean.DeviceBean;

public class DataService {

    /** The device as it is now (name, online state, data points), or null when there is no such device. */
    public DeviceBean getDeviceBean(String devId) {
        Cloud c = Cloud.get();
        CloudState.Device d = c.device(devId);
        return d == null ? null : c.deviceBean(d);
    }
}
