// Stand-in for the smart-home cloud SDK (com.tuya.smart.*), written from the planter app's callers only.
// One home of the signed-in account (TuyaHomeSdk.newHomeInstance(homeId)): its details, the devices
// that can go into a group, and creating a group.

package com.tuya.smart.standin;

import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.bean.GroupDeviceBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

public class HomeService {
    private final long homeId;

    public HomeService(long homeId) {
        this.homeId = homeId;
    }

    /** The home now: its own devices, the devices shared to the account, its groups. */
    public void getHomeDetail(final ITuyaHomeResultCallback callback) {
        Cloud c = Cloud.get();
        CloudState.Home h = c.myHome(homeId);
        if (h == null) {
            Cloud.post(() -> callback.onError("HOME_NOT_FOUND", "Home not found"));
            return;
        }
        final HomeBean bean = c.homeBean(h);
        Cloud.post(() -> callback.onSuccess(bean));
    }

    /**
     * Every device of the home with that product id, members of groups included (the same whatever
     * groupId is: 0 or -1 for a new group, or the id of the group being edited).
     */
    public void queryDeviceListToAddGroup(long groupId, String productId,
                                          final ITuyaResultCallback<List<GroupDeviceBean>> callback) {
        Cloud c = Cloud.get();
        CloudState.Home h = c.myHome(homeId);
        if (h == null) {
            Cloud.post(() -> callback.onError("HOME_NOT_FOUND", "Home not found"));
            return;
        }
        final List<GroupDeviceBean> list = new ArrayList<>();
        for (CloudState.Device d : c.state.devices) {
            if (d.homeId == homeId && d.productId.equals(productId)) {
                list.add(new GroupDeviceBean(c.deviceBean(d)));
            }
        }
        Cloud.post(() -> callback.onSuccess(list));
    }

    /**
     * Creates a group of devIds (devices of this home, all of productId) named name; the group starts
     * with the data points of its first device. Reports the new group's id.
     */
    public void createGroup(String productId, String name, List<String> devIds,
                            final ITuyaResultCallback<Long> callback) {
        Cloud c = Cloud.get();
        CloudState.Home h = c.myHome(homeId);
        if (h == null) {
            Cloud.post(() -> callback.onError("HOME_NOT_FOUND", "Home not found"));
            return;
        }
        if (name == null || name.trim().isEmpty()) {
            Cloud.post(() -> callback.onError("NAME_EMPTY", "Please enter a group name"));
            return;
        }
        final String[] err = GroupHandle.checkMembers(c, homeId, productId, devIds);
        if (err != null) {
            Cloud.post(() -> callback.onError(err[0], err[1]));
            return;
        }
        CloudState.Group g = new CloudState.Group();
        g.id = c.state.nextGroupId++;
        g.homeId = homeId;
        g.productId = productId;
        g.name = name;
        g.devIds = new ArrayList<>(new LinkedHashSet<>(devIds));
        g.dps = new LinkedHashMap<>(c.device(devIds.get(0)).dps);
        c.state.groups.add(g);
        c.save();
        final Long id = g.id;
        Cloud.post(() -> callback.onSuccess(id));
    }
}
