// Stand-in for the smart-home cloud SDK (com.tuya.smart.*), written from the planter app's callers only.
// Events of one device, registered through ITuyaDevice.registerDevListener.

package com.tuya.smart.sdk.api;

public interface IDevListener {
    /** dpStr: the reported data points as a JSON object, e.g. {"6":2}. */
    void onDpUpdate(String devId, String dpStr);

    void onRemoved(String devId);

    void onStatusChanged(String devId, boolean online);

    void onNetworkStatusChanged(String devId, boolean status);

    void onDevInfoUpdate(String devId);
}
