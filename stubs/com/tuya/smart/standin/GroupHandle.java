// Stand-in for the smart-home cloud SDK (com.tuya.smart.*), written from the planter app's callers only.
// Handle on one group (TuyaHomeSdk.newGroupInstance(groupId)): its listener, commands to all members,
// members, name, dismissal.

package com.tuya.smart.standin;

import com.tuya.smart.sdk.api.IGroupListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaGroup;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class GroupHandle implements ITuyaGroup {
    private final long groupId;
    private IGroupListener listener;

    public GroupHandle(long groupId) {
        this.groupId = groupId;
    }

    @Override
    public void registerGroupListener(IGroupListener l) {
        Cloud c = Cloud.get();
        if (listener != null && listener != l) {
            c.removeGroupListener(groupId, listener);
        }
        listener = l;
        c.addGroupListener(groupId, l);
    }

    @Override
    public void unRegisterGroupListener() {
        if (listener != null) {
            Cloud.get().removeGroupListener(groupId, listener);
            listener = null;
        }
    }

    /**
     * The group and each online member take the data points; reported through the group's listeners
     * and each online member's device listeners. Refused when no member is online.
     */
    @Override
    public void publishDps(String dpsJson, final IResultCallback callback) {
        Cloud c = Cloud.get();
        CloudState.Group g = c.myGroup(groupId);
        if (g == null) {
            Cloud.post(() -> callback.onError("GROUP_NOT_FOUND", "Group not found"));
            return;
        }
        Map<String, Object> dps = c.parseDps(dpsJson);
        if (dps == null || dps.isEmpty()) {
            Cloud.post(() -> callback.onError("DPS_INVALID", "Invalid command"));
            return;
        }
        List<CloudState.Device> online = new ArrayList<>();
        for (String id : g.devIds) {
            CloudState.Device d = c.device(id);
            if (d != null && d.online) online.add(d);
        }
        if (online.isEmpty()) {
            Cloud.post(() -> callback.onError("DEVICE_OFFLINE", "All devices of the group are offline"));
            return;
        }
        g.dps.putAll(dps);
        for (CloudState.Device d : online) {
            d.dps.putAll(dps);
        }
        c.save();
        final String echo = c.toJson(dps);
        Cloud.post(callback::onSuccess);
        c.emitGroup(groupId, l -> l.onDpUpdate(groupId, echo));
        for (CloudState.Device d : online) {
            final String devId = d.devId;
            c.emitDev(devId, l -> l.onDpUpdate(devId, echo));
        }
    }

    /** Replaces the members with devIds (devices of the group's home and product). */
    @Override
    public void updateDeviceList(List<String> devIds, final IResultCallback callback) {
        Cloud c = Cloud.get();
        CloudState.Group g = c.myGroup(groupId);
        if (g == null) {
            Cloud.post(() -> callback.onError("GROUP_NOT_FOUND", "Group not found"));
            return;
        }
        final String[] err = checkMembers(c, g.homeId, g.productId, devIds);
        if (err != null) {
            Cloud.post(() -> callback.onError(err[0], err[1]));
            return;
        }
        g.devIds = new ArrayList<>(new LinkedHashSet<>(devIds));
        c.save();
        Cloud.post(callback::onSuccess);
        c.emitGroup(groupId, l -> l.onGroupInfoUpdate(groupId));
    }

    @Override
    public void renameGroup(String name, final IResultCallback callback) {
        Cloud c = Cloud.get();
        CloudState.Group g = c.myGroup(groupId);
        if (g == null) {
            Cloud.post(() -> callback.onError("GROUP_NOT_FOUND", "Group not found"));
            return;
        }
        if (name == null || name.trim().isEmpty()) {
            Cloud.post(() -> callback.onError("NAME_EMPTY", "Please enter a group name"));
            return;
        }
        g.name = name;
        c.save();
        Cloud.post(callback::onSuccess);
        c.emitGroup(groupId, l -> l.onGroupInfoUpdate(groupId));
    }

    @Override
    public void dismissGroup(final IResultCallback callback) {
        Cloud c = Cloud.get();
        CloudState.Group g = c.myGroup(groupId);
        if (g == null) {
            Cloud.post(() -> callback.onError("GROUP_NOT_FOUND", "Group not found"));
            return;
        }
        c.state.groups.remove(g);
        c.save();
        Cloud.post(callback::onSuccess);
        c.emitGroup(groupId, l -> l.onGroupRemoved(groupId));
    }

    @Override
    public void onDestroy() {
        unRegisterGroupListener();
    }

    /** {code, message} when devIds are not one or more devices of that home and product, else null. */
    static String[] checkMembers(Cloud c, long homeId, String productId, List<String> devIds) {
        if (devIds == null || devIds.isEmpty()) {
            return new String[]{"NO_DEVICES", "Please choose at least one device"};
        }
        for (String id : devIds) {
            CloudState.Device d = c.device(id);
            if (d == null || d.homeId != homeId) {
                return new String[]{"DEVICE_NOT_FOUND", "Device not found: " + id};
            }
            if (!d.productId.equals(productId)) {
                return new String[]{"PRODUCT_MISMATCH", "All devices of a group must be of the same product"};
            }
        }
        return null;
    }
}
