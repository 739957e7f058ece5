/*
 * Callback for a click on a device list item, identified by its position.
 */
package com.norlemex.planter.listener;

public interface DeviceClickLisener {
    void itemClick(int position);
}
