// Stand-in for the smart-home cloud SDK (com.tuya.smart.*), written from the planter app's callers only.
// Account callback returning the account.

package com.tuya.smart.android.user.api;

import com.tuya.smart.android.user.bean.User;

public interface ILoginCallback {
    void onSuccess(User user);

    void onError(String code, String error);
}
