// Stand-in for the smart-home cloud SDK (com.tuya.smart.*), written from the planter app's callers only.
// A group of devices of one product in a home: a snapshot.

package com.tuya.smart.sdk.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GroupBean {
    private long id;
    private String name;
    private String productId;
    private Map<String, Object> dps;
    private boolean isOnline;
    private ArrayList<DeviceBean> deviceBeans;

    public GroupBean(long id, String name, String productId, Map<String, Object> dps, boolean isOnline,
                     ArrayList<DeviceBean> deviceBeans) {
        this.id = id;
        this.name = name;
        this.productId = productId;
        this.dps = dps;
        this.isOnline = isOnline;
        this.deviceBeans = deviceBeans;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProductId() {
        return productId;
    }

    /** The group's current data points (every DP of its product). */
    public Map<String, Object> getDps() {
        return dps;
    }

    /** true while at least one member is online. */
    public Boolean getIsOnline() {
        return isOnline;
    }

    /** The members (an ArrayList, never null). */
    public List<DeviceBean> getDeviceBeans() {
        return deviceBeans;
    }

    public int getDeviceNum() {
        return deviceBeans.size();
    }
}
