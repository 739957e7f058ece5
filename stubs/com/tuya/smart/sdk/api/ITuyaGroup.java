// Stand-in for the smart-home cloud SDK (com.tuya.smart.*), written from the planter app's callers only.
// Handle on one group (TuyaHomeSdk.newGroupInstance).

package com.tuya.smart.sdk.api;

import java.util.List;

public interface ITuyaGroup {
    void registerGroupListener(IGroupListener listener);

    /** Removes the listener registered through this handle. */
    void unRegisterGroupListener();

    /** Sets the data points on the group and its online members; echoed through the group and device listeners. */
    void publishDps(String dpsJson, IResultCallback callback);

    /** Replaces the group's members with devIds. */
    void updateDeviceList(List<String> devIds, IResultCallback callback);

    void renameGroup(String name, IResultCallback callback);

    void dismissGroup(IResultCallback callback);

    /** Releases this handle (and its listener). */
    void onDestroy();
}
