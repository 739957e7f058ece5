/*
 * Callback reporting a device's on or off status as a boolean.
 */
package com.norlemex.planter.listener;

public interface DeviceStatusListener {
    void deviceStatus(boolean on);
}
