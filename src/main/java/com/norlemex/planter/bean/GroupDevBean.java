/*
 * Pairs a Tuya GroupDeviceBean with a boolean check flag.
 */
package com.norlemex.planter.bean;

import com.tuya.smart.sdk.bean.GroupDeviceBean;

public class GroupDevBean {
    public GroupDeviceBean deviceBean;
    public boolean ischeck;
}
