/*
 * Serializable share member record: member id, mobile number, remark name and shared device count.
 */
package com.norlemex.planter.bean;

import java.io.Serializable;

public class ShareUser implements Serializable {
    public long memberId;
    public String mobile;
    public String remarkName; //备注
    public int shareDevCount;
}
