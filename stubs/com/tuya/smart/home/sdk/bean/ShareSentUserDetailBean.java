// Stand-in for the smart-home cloud SDK (com.tuya.smart.*), written from the planter app's callers only.
// The devices a home shares with one member.

package com.tuya.smart.home.sdk.bean;

import java.util.List;

public class ShareSentUserDetailBean {
    private List<DeviceShareBean> devices;

    public ShareSentUserDetailBean(List<DeviceShareBean> devices) {
        this.devices = devices;
    }

    /** Never null. */
    public List<DeviceShareBean> getDevices() {
        return devices;
    }
}
