// Stand-in for the smart-home cloud SDK (com.tuya.smart.*), written from the planter app's callers only.
// Account callback with no payload.

package com.tuya.smart.android.user.api;

public interface IResetPasswordCallback {
    void onSuccess();

    void onError(String code, String error);
}
