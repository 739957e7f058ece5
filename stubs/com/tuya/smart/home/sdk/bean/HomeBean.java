// Stand-in for the smart-home cloud SDK (com.tuya.smart.*), written from the planter app's callers only.
// A home with its own devices, the devices shared to the signed-in account, and its groups: a snapshot.

package com.tuya.smart.home.sdk.bean;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

public class HomeBean {
    private long homeId;
    private String name;
    private ArrayList<DeviceBean> deviceList;
    private ArrayList<DeviceBean> sharedDeviceList;
    private ArrayList<GroupBean> groupList;

    public HomeBean(long homeId, String name, ArrayList<DeviceBean> deviceList, ArrayList<DeviceBean> sharedDeviceList,
                    ArrayList<GroupBean> groupList) {
        this.homeId = homeId;
        this.name = name;
        this.deviceList = deviceList;
        this.sharedDeviceList = sharedDeviceList;
        this.groupList = groupList;
    }

    public long getHomeId() {
        return homeId;
    }

    /** The home's own devices (isShare false); never null. */
    public List<DeviceBean> getDeviceList() {
        return deviceList;
    }

    /** Devices other accounts share to the signed-in account (isShare true); never null. */
    public List<DeviceBean> getSharedDeviceList() {
        return sharedDeviceList;
    }

    /** The home's groups (an ArrayList, never null). */
    public List<GroupBean> getGroupList() {
        return groupList;
    }
}
