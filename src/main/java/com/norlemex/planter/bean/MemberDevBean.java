/*
 * Pairs a Tuya DeviceBean with a boolean check flag.
 */
package com.norlemex.planter.bean;

import com.tuya.smart.sdk.bean.DeviceBean;

public class MemberDevBean {
    public DeviceBean deviceBean;
    public boolean ischeck;
}
