// Stand-in for the smart-home cloud SDK (com.tuya.smart.*), written from the planter app's callers only.
// Pairing (TuyaHomeSdk.getActivatorInstance()): a token for a home, then pairing over Wi-Fi with that
// token and the network's ssid and password, which adds the next device waiting in pairing mode to the home.

package com.tuya.smart.standin;

import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.security.SecureRandom;
import java.util.Locale;

public class ActivatorService {
    private final SecureRandom random = new SecureRandom();

    /** Issues a pairing token for a home of the signed-in account. */
    public void getActivatorToken(long homeId, final ITuyaActivatorGetToken callback) {
        Cloud c = Cloud.get();
        if (c.myHome(homeId) == null) {
            Cloud.post(() -> callback.onFailure("HOME_NOT_FOUND", "Home not found"));
            return;
        }
        CloudState.Token t = new CloudState.Token();
        t.token = String.format(Locale.US, "pt%012x", random.nextLong() & 0xffffffffffffL);
        t.homeId = homeId;
        c.state.tokens.add(t);
        c.save();
        final String token = t.token;
        Cloud.post(() -> callback.onSuccess(token));
    }

    /**
     * Pairs over Wi-Fi: the next device waiting in pairing mode joins the network ssid with password and
     * is added, online, to the token's home. Fails when the token is unknown or used, when the network or
     * password is not the one the waiting devices expect, or when no device waits. A token pairs one device.
     */
    public void startWifiPairing(String token, String ssid, String password,
                                 final ITuyaResultCallback<DeviceBean> callback) {
        Cloud c = Cloud.get();
        CloudState.Token t = null;
        for (CloudState.Token x : c.state.tokens) {
            if (x.token.equals(token)) t = x;
        }
        if (t == null || c.myHome(t.homeId) == null) {
            Cloud.post(() -> callback.onError("TOKEN_INVALID", "The pairing token is invalid or has been used"));
            return;
        }
        if (!c.state.wifi.ssid.equals(ssid)) {
            Cloud.post(() -> callback.onError("WIFI_NOT_FOUND", "The device cannot find the Wi-Fi network " + ssid));
            return;
        }
        if (!c.state.wifi.password.equals(password)) {
            Cloud.post(() -> callback.onError("WIFI_PASSWORD_WRONG", "Wrong Wi-Fi password"));
            return;
        }
        if (c.state.waitingDevices.isEmpty()) {
            Cloud.post(() -> callback.onError("NO_DEVICE", "No device in pairing mode was found"));
            return;
        }
        CloudState.Device d = c.state.waitingDevices.remove(0);
        d.homeId = t.homeId;
        d.online = true;
        c.state.devices.add(d);
        c.state.tokens.remove(t);
        c.save();
        final DeviceBean bean = c.deviceBean(d);
        Cloud.post(() -> callback.onSuccess(bean));
    }
}
