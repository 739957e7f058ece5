// Stand-in for the smart-home cloud SDK (com.tuya.smart.*), written from the planter app's callers only.
// The signed-in account's homes (TuyaHomeSdk.getHomeManagerInstance()): create one, list them.

package com.tuya.smart.standin;

import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

import java.util.ArrayList;
import java.util.List;

public class HomeManagerService {

    /** Creates an empty home owned by the signed-in account. */
    public void createHome(String name, double lon, double lat, String geoName, List<String> rooms,
                           final ITuyaHomeResultCallback callback) {
        Cloud c = Cloud.get();
        CloudState.Account me = c.me();
        if (me == null) {
            Cloud.post(() -> callback.onError("NOT_SIGNED_IN", "Please sign in first"));
            return;
        }
        CloudState.Home h = new CloudState.Home();
        h.homeId = c.state.nextHomeId++;
        h.ownerUid = me.uid;
        h.name = name;
        h.lon = lon;
        h.lat = lat;
        h.geoName = geoName;
        h.rooms = rooms == null ? new ArrayList<String>() : new ArrayList<>(rooms);
        c.state.homes.add(h);
        c.save();
        final HomeBean bean = c.homeBean(h);
        Cloud.post(() -> callback.onSuccess(bean));
    }

    /** The signed-in account's homes, oldest first (an empty list when it has none). */
    public void queryHomeList(final ITuyaGetHomeListCallback callback) {
        Cloud c = Cloud.get();
        CloudState.Account me = c.me();
        if (me == null) {
            Cloud.post(() -> callback.onError("NOT_SIGNED_IN", "Please sign in first"));
            return;
        }
        final List<HomeBean> homes = new ArrayList<>();
        for (CloudState.Home h : c.state.homes) {
            if (h.ownerUid.equals(me.uid)) homes.add(c.homeBean(h));
        }
        Cloud.post(() -> callback.onSuccess(homes));
    }
}
