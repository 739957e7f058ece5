/*
 * Callback pair for a refresh request and an add-device request.
 */
package com.norlemex.planter.listener;

public interface OnRefresh {
    void refresh();

    void addDevice();
}
