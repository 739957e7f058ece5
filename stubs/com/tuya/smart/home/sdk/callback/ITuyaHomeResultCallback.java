// Stand-in for the smart-home cloud SDK (com.tuya.smart.*), written from the planter app's callers only.
// Callback returning one home.

package com.tuya.smart.home.sdk.callback;

import com.tuya.smart.home.sdk.bean.HomeBean;

public interface ITuyaHomeResultCallback {
    void onSuccess(HomeBean bean);

    void onError(String errorCode, String errorMsg);
}
