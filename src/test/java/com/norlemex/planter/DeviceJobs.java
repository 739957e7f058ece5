/*
 * Static helpers for the device-list tests. They set the phone's connectivity in Robolectric's
 * shadow system services, have account A share devices with account B through the Tuya share API,
 * and read the cards of the main screen's device grid. shareWithB ends signed in as B, so a screen
 * started after it shows B's side of the share. grid, card and names only read views of an
 * activity that has already been laid out.
 */
package com.norlemex.planter;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the device-list job tests: the phone's network, sharing and pairing set up through the stand-in. */
abstract class DeviceJobs extends JobTest {

    /** 0: no network, 1: Wi-Fi "PlanterWiFi" with an address, 2: mobile data only, 3: Wi-Fi as 1 while mobile data stays up. */
    static void network(int type) {
        Context app = RuntimeEnvironment.getApplication();
        // Wi-Fi is up for the odd types (1 and 3) and mobile for types 2 and 3. For example, type
        // 3 gives both up and type 0 gives both down.
        NetworkInfo wifi = info(ConnectivityManager.TYPE_WIFI, type % 2 == 1);
        NetworkInfo mobile = info(ConnectivityManager.TYPE_MOBILE, type >= 2);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        // The active network follows the same table: 0 gives none, 2 gives mobile, and 1 or 3 give
        // Wi-Fi. With type 3, mobile is up but not active.
        shadowOf(cm).setActiveNetworkInfo(type == 0 ? null : type == 2 ? mobile : wifi);
        // The Wi-Fi connection info is replaced only when Wi-Fi is up, so types 0 and 2 leave
        // whatever WifiManager held before.
        if (type % 2 == 1) {
            WifiInfo w = ShadowWifiInfo.newInstance();
            shadowOf(w).setSSID("PlanterWiFi");
            try {
                // A four-byte array is a valid IPv4 length, so the catch only turns the checked
                // exception into a test failure.
                shadowOf(w).setInetAddress(InetAddress.getByAddress(new byte[]{10, 0, 0, 2}));
            } catch (UnknownHostException e) {
                throw new AssertionError(e);
            }
            shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(w);
        }
    }

    private static NetworkInfo info(int type, boolean up) {
        // The detailed and plain states always agree, both CONNECTED or both DISCONNECTED, with
        // subtype 0 and the network marked available.
        return ShadowNetworkInfo.newInstance(up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    /** Account A shares these devices of its home with B; B is signed in afterwards. */
    static void shareWithB(String... devIds) {
        signIn(PHONE_A);
        // The share is made while A is signed in, so this call has to sit between the two signIn
        // calls.
        JobTest.<SharedUserInfoBean>result(cb -> TuyaHomeSdk.getDeviceShareInstance().addShareWithHomeId(HOME_A, "86", PHONE_B, Arrays.asList(devIds), cb));
        signIn(PHONE_B);
    }

    static GridView grid(Activity a) {
        return a.findViewById(R.id.gv_device);
    }

    static View card(Activity a, int i) {
        // Index i counts the grid's attached child views, so it only reaches cards that are
        // currently laid out.
        return grid(a).getChildAt(i);
    }

    /** The names on the device cards, in grid order. */
    static String names(Activity a) {
        StringBuilder s = new StringBuilder();
        GridView g = grid(a);
        for (int i = 0; i < g.getChildCount(); i++) {
            // The separator goes before every name except the first, so three cards read "A, B, C"
            // and an empty grid gives "".
            s.append(i == 0 ? "" : ", ").append(((TextView) g.getChildAt(i).findViewById(R.id.tv_device_name)).getText());
        }
        return s.toString();
    }
}
