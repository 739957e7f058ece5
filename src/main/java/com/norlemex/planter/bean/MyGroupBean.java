/*
 * Pairs a Tuya GroupBean with an isShow flag.
 */
package com.norlemex.planter.bean;

import com.tuya.smart.sdk.bean.GroupBean;

public class MyGroupBean {
    public GroupBean groupBean;
    public boolean isShow;
}
