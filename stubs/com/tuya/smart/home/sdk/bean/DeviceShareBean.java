// Stand-in for the smart-home cloud SDK (com.tuya.smart.*), written from the planter app's callers only.
// One device in a share.

package com.tuya.smart.home.sdk.bean;

public class DeviceShareBean {
    private String devId;

    public DeviceShareBean(String devId) {
        this.devId = devId;
    }

    public String getDevId() {
        return devId;
    }
}
