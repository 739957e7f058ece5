// Stand-in for the smart-home cloud SDK (com.tuya.smart.*), written from the planter app's callers only.
// Handle on one device (TuyaHomeSdk.newDeviceInstance(devId)): its listener, commands, rename, removal.
// Listeners live in the cloud's registry keyed by devId, so any handle's listener hears every report.

package com.tuya.smart.standin;

import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.Iterator;
import java.util.Map;

public class DeviceHandle implements ITuyaDevice {
    private final String devId;
    private IDevListener listener;

    public DeviceHandle(String devId) {
        this.devId = devId;
    }

    /** Registers the listener for this device; the same listener registered twice hears each report once. */
    @Override
    public void registerDevListener(IDevListener l) {
        Cloud c = Cloud.get();
        if (listener != null && listener != l) {
            c.removeDevListener(devId, listener);
        }
        listener = l;
        c.addDevListener(devId, l);
    }

    @Override
    public void unRegisterDevListener() {
        if (listener != null) {
            Cloud.get().removeDevListener(devId, listener);
            listener = null;
        }
    }

    /** An online device takes the data points and reports them back through onDpUpdate; an offline one refuses. */
    @Override
    public void publishDps(String dpsJson, final IResultCallback callback) {
        Cloud c = Cloud.get();
        CloudState.Device d = c.myDevice(devId);
        if (d == null) {
            Cloud.post(() -> callback.onError("DEVICE_NOT_FOUND", "Device not found"));
            return;
        }
        if (!d.online) {
            Cloud.post(() -> callback.onError("DEVICE_OFFLINE", "The device is offline"));
            return;
        }
        Map<String, Object> dps = c.parseDps(dpsJson);
        if (dps == null || dps.isEmpty()) {
            Cloud.post(() -> callback.onError("DPS_INVALID", "Invalid command"));
            return;
        }
        d.dps.putAll(dps);
        c.save();
        final String echo = c.toJson(dps);
        Cloud.post(callback::onSuccess);
        c.emitDev(devId, l -> l.onDpUpdate(devId, echo));
    }

    @Override
    public void renameDevice(String name, final IResultCallback callback) {
        Cloud c = Cloud.get();
        CloudState.Device d = c.myDevice(devId);
        if (d == null) {
            Cloud.post(() -> callback.onError("DEVICE_NOT_FOUND", "Device not found"));
            return;
        }
        if (name == null || name.trim().isEmpty()) {
            Cloud.post(() -> callback.onError("NAME_EMPTY", "Please enter a name"));
            return;
        }
        d.name = name;
        c.save();
        Cloud.post(callback::onSuccess);
        c.emitDev(devId, l -> l.onDevInfoUpdate(devId));
    }

    /** The owner removes the device from its home: it leaves the home, its groups and its shares. */
    @Override
    public void removeDevice(final IResultCallback callback) {
        Cloud c = Cloud.get();
        CloudState.Device d = c.device(devId);
        if (d == null || c.myDevice(devId) == null) {
            Cloud.post(() -> callback.onError("DEVICE_NOT_FOUND", "Device not found"));
            return;
        }
        if (!c.ownedByMe(d)) {
            Cloud.post(() -> callback.onError("NOT_OWNER", "Only the owner can remove this device"));
            return;
        }
        c.state.devices.remove(d);
        for (CloudState.Group g : c.state.groups) {
            g.devIds.remove(devId);
        }
        for (Iterator<CloudState.Share> it = c.state.shares.iterator(); it.hasNext(); ) {
            CloudState.Share s = it.next();
            s.devIds.remove(devId);
            if (s.devIds.isEmpty()) it.remove();
        }
        c.save();
        Cloud.post(callback::onSuccess);
        c.emitDev(devId, l -> l.onRemoved(devId));
    }

    @Override
    public void onDestroy() {
        unRegisterDevListener();
    }
}
