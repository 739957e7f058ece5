// Stand-in for the smart-home cloud SDK (com.tuya.smart.*), written from the planter app's callers only.
// Callback returning the signed-in account's homes.

package com.tuya.smart.home.sdk.callback;

import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.List;

public interface ITuyaGetHomeListCallback {
    void onSuccess(List<HomeBean> homeBeans);

    void onError(String errorCode, String error);
}
