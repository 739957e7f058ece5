// Stand-in for the smart-home cloud SDK (com.tuya.smart.*), written from the planter app's callers only.
// The signed-in account.

package com.tuya.smart.android.user.bean;

public class User {
    private String uid;
    private String nickName;

    public User(String uid, String nickName) {
        this.uid = uid;
        this.nickName = nickName;
    }

    public String getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }
}
