/*
 * Callbacks for a removed device id and for a newly shared device.
 */
package com.norlemex.planter.listener;

public interface OnDevRemoveListener {
    void devRemoved(String devid);

    void devShare(String ddid);
}
