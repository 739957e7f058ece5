// Stand-in for the smart-home cloud SDK (com.tuya.smart.*), written from the planter app's callers only.
// Handle on one device (TuyaHomeSdk.newDeviceInstance).

package com.tuya.smart.sdk.api;

public interface ITuyaDevice {
    void registerDevListener(IDevListener listener);

    /** Removes the listener registered through this handle. */
    void unRegisterDevListener();

    /** dpsJson: a JSON object of data points, e.g. {"5":true}. The device echoes them through onDpUpdate. */
    void publishDps(String dpsJson, IResultCallback callback);

    void renameDevice(String name, IResultCallback callback);

    void removeDevice(IResultCallback callback);

    /** Releases this handle (and its listener). */
    void onDestroy();
}
