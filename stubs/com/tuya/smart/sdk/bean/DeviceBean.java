// Stand-in for the smart-home cloud SDK (com.tuya.smart.*), written from the planter app's callers only.
// A device as the cloud reports it: a snapshot; changing it changes nothing in the cloud.

package com.tuya.smart.sdk.bean;

import java.util.Map;

public class DeviceBean {
    public String devId;
    public String name;
    public String productId;
    /** Data points: Boolean, Integer or String values, keyed by the DP id ("1", "6", "110", ...). */
    public Map<String, Object> dps;
    /** true when the device is shared to the signed-in account by another account. */
    public boolean isShare;
    private boolean isOnline;

    public DeviceBean(String devId, String name, String productId, Map<String, Object> dps, boolean isShare,
                      boolean isOnline) {
        this.devId = devId;
        this.name = name;
        this.productId = productId;
        this.dps = dps;
        this.isShare = isShare;
        this.isOnline = isOnline;
    }

    public String getDevId() {
        return devId;
    }

    public String getProductId() {
        return productId;
    }

    public Boolean getIsOnline() {
        return isOnline;
    }
}
