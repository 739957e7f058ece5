// Stand-in for the smart-home cloud SDK (com.tuya.smart.*), written from the planter app's callers only.
// A device that may be put into a group.

package com.tuya.smart.sdk.bean;

public class GroupDeviceBean {
    private String productId;
    private DeviceBean deviceBean;

    public GroupDeviceBean(DeviceBean deviceBean) {
        this.productId = deviceBean.productId;
        this.deviceBean = deviceBean;
    }

    public String getProductId() {
        return productId;
    }

    public DeviceBean getDeviceBean() {
        return deviceBean;
    }
}
