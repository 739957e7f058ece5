// Stand-in for the smart-home cloud SDK (com.tuya.smart.*), written from the planter app's callers only.
// Sharing devices between accounts (TuyaHomeSdk.getDeviceShareInstance()): the shares a home sends
// (one per member account, with its devices) and the devices the signed-in account receives.

package com.tuya.smart.standin;

import com.tuya.smart.home.sdk.bean.DeviceShareBean;
import com.tuya.smart.home.sdk.bean.ShareSentUserDetailBean;
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;

public class DeviceShareService {

    /**
     * Shares devIds (devices of the home) with the account registered under countryCode and phone.
     * A member the home already shares with gets the devices added to that share.
     */
    public void addShareWithHomeId(long homeId, String countryCode, String phone, List<String> devIds,
                                   final ITuyaResultCallback<SharedUserInfoBean> callback) {
        Cloud c = Cloud.get();
        CloudState.Home h = c.myHome(homeId);
        if (h == null) {
            Cloud.post(() -> callback.onError("HOME_NOT_FOUND", "Home not found"));
            return;
        }
        CloudState.Account member = c.account(countryCode, phone);
        if (member == null) {
            Cloud.post(() -> callback.onError("USER_NOT_EXISTS", "No account is registered with this phone number"));
            return;
        }
        if (member.uid.equals(h.ownerUid)) {
            Cloud.post(() -> callback.onError("SHARE_TO_SELF", "You cannot share devices with yourself"));
            return;
        }
        if (devIds == null || devIds.isEmpty()) {
            Cloud.post(() -> callback.onError("NO_DEVICES", "Please choose at least one device"));
            return;
        }
        for (String id : devIds) {
            CloudState.Device d = c.device(id);
            if (d == null || d.homeId != homeId) {
                Cloud.post(() -> callback.onError("DEVICE_NOT_FOUND", "Device not found: " + id));
                return;
            }
        }
        CloudState.Share s = null;
        for (CloudState.Share x : c.state.shares) {
            if (x.homeId == homeId && x.memberUid.equals(member.uid)) s = x;
        }
        if (s == null) {
            s = new CloudState.Share();
            s.memberId = c.state.nextMemberId++;
            s.homeId = homeId;
            s.ownerUid = h.ownerUid;
            s.memberUid = member.uid;
            s.remarkName = Cloud.displayName(member);
            s.devIds = new ArrayList<>();
            c.state.shares.add(s);
        }
        for (String id : devIds) {
            if (!s.devIds.contains(id)) s.devIds.add(id);
        }
        c.save();
        final SharedUserInfoBean bean = c.sharedUserBean(s.memberId, s.remarkName, member);
        Cloud.post(() -> callback.onSuccess(bean));
    }

    /** The members the home shares with (an empty list when none). */
    public void queryUserShareList(long homeId, final ITuyaResultCallback<List<SharedUserInfoBean>> callback) {
        Cloud c = Cloud.get();
        CloudState.Home h = c.myHome(homeId);
        if (h == null) {
            Cloud.post(() -> callback.onError("HOME_NOT_FOUND", "Home not found"));
            return;
        }
        final List<SharedUserInfoBean> list = new ArrayList<>();
        for (CloudState.Share s : c.state.shares) {
            if (s.homeId == homeId) list.add(c.sharedUserBean(s.memberId, s.remarkName, c.account(s.memberUid)));
        }
        Cloud.post(() -> callback.onSuccess(list));
    }

    /** The devices shared with one member. */
    public void getUserShareInfo(long memberId, final ITuyaResultCallback<ShareSentUserDetailBean> callback) {
        Cloud c = Cloud.get();
        final CloudState.Share s = sentShare(c, memberId);
        if (s == null) {
            Cloud.post(() -> callback.onError("SHARE_NOT_FOUND", "Share not found"));
            return;
        }
        List<DeviceShareBean> devices = new ArrayList<>();
        for (String id : s.devIds) {
            devices.add(new DeviceShareBean(id));
        }
        final ShareSentUserDetailBean bean = new ShareSentUserDetailBean(devices);
        Cloud.post(() -> callback.onSuccess(bean));
    }

    /** Stops sharing anything with that member. */
    public void removeUserShare(long memberId, final IResultCallback callback) {
        Cloud c = Cloud.get();
        CloudState.Share s = sentShare(c, memberId);
        if (s == null) {
            Cloud.post(() -> callback.onError("SHARE_NOT_FOUND", "Share not found"));
            return;
        }
        c.state.shares.remove(s);
        c.save();
        Cloud.post(callback::onSuccess);
    }

    public void renameShareNickname(long memberId, String remark, final IResultCallback callback) {
        Cloud c = Cloud.get();
        CloudState.Share s = sentShare(c, memberId);
        if (s == null) {
            Cloud.post(() -> callback.onError("SHARE_NOT_FOUND", "Share not found"));
            return;
        }
        s.remarkName = remark;
        c.save();
        Cloud.post(callback::onSuccess);
    }

    /** The signed-in account gives back a device shared to it; the device's listeners hear onRemoved. */
    public void removeReceivedDevShare(final String devId, final IResultCallback callback) {
        Cloud c = Cloud.get();
        CloudState.Share s = c.receivedShare(devId);
        if (s == null) {
            Cloud.post(() -> callback.onError("SHARE_NOT_FOUND", "This device is not shared with you"));
            return;
        }
        CloudState.Account me = c.me();
        for (int i = c.state.shares.size() - 1; i >= 0; i--) {
            CloudState.Share x = c.state.shares.get(i);
            if (x.memberUid.equals(me.uid)) {
                x.devIds.remove(devId);
                if (x.devIds.isEmpty()) c.state.shares.remove(i);
            }
        }
        c.save();
        Cloud.post(callback::onSuccess);
        c.emitDev(devId, l -> l.onRemoved(devId));
    }

    /** Who shares devId with the signed-in account: remarkName is the sharer's nickname (or number). */
    public void queryShareDevFromInfo(String devId, final ITuyaResultCallback<SharedUserInfoBean> callback) {
        Cloud c = Cloud.get();
        CloudState.Share s = c.receivedShare(devId);
        if (s == null) {
            Cloud.post(() -> callback.onError("SHARE_NOT_FOUND", "This device is not shared with you"));
            return;
        }
        CloudState.Account owner = c.account(s.ownerUid);
        final SharedUserInfoBean bean = c.sharedUserBean(s.memberId, Cloud.displayName(owner), owner);
        Cloud.post(() -> callback.onSuccess(bean));
    }

    /** A share sent from a home of the signed-in account, or null. */
    private static CloudState.Share sentShare(Cloud c, long memberId) {
        CloudState.Share s = c.share(memberId);
        return s != null && c.myHome(s.homeId) != null ? s : null;
    }
}
