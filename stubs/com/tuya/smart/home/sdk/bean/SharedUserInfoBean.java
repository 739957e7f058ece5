// Stand-in for the smart-home cloud SDK (com.tuya.smart.*), written from the planter app's callers only.
// One side of a share: the member a home shares with, or the account that shares a device.

package com.tuya.smart.home.sdk.bean;

public class SharedUserInfoBean {
    private long memberId;
    private String remarkName;
    private String mobile;

    public SharedUserInfoBean(long memberId, String remarkName, String mobile) {
        this.memberId = memberId;
        this.remarkName = remarkName;
        this.mobile = mobile;
    }

    /** The id of the share (used by getUserShareInfo, removeUserShare, renameShareNickname). */
    public long getMemeberId() {
        return memberId;
    }

    public String getRemarkName() {
        return remarkName;
    }

    /** "countryCode-number", e.g. "86-13900139000". */
    public String getMobile() {
        return mobile;
    }
}
