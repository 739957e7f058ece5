/*
 * Tests the messages tab of the main screen and the badge on its tab. The tests publish data
 * points or share a device, then sign in and open the main screen. They check the badge
 * visibility, then tap the second tab and read the grid cards through rowText, or the error text
 * on the empty and no-network pages. The local network helper rewrites the shadow
 * ConnectivityManager, so the tab can be shown first without a network and then with one.
 */
package com.norlemex.planter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.norlemex.planter.activity.MainActivityN;
import com.norlemex.planter.fragment.MsgFragment;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J38: the alert messages tab and the badge on it. */
public class AlertJobsTest extends CloudJobTest {

    /**
     * Clears the Wi-Fi entry and sets only a mobile entry, connected or disconnected, so the app
     * sees either a mobile network or no network at all.
     */
    private static void network(boolean up) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State state = up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, state));
    }

    private static View msgPage(MainActivityN main) {
        return main.findViewById(R.id.layout_msg_content);
    }

    @Test
    public void devicesInAlertShowInTheListAndRaiseTheBadge() {
        signIn(PHONE_A);
        // The report goes out before the main screen starts, so the badge and the grid are built
        // from the device state after it. That state yields two cards, Kitchen Planter first, each
        // with its own type label.
        TuyaHomeSdk.newDeviceInstance("hs_online_01").publishDps("{\"113\":false}", OK);
        idle();
        MainActivityN main = start(MainActivityN.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_main_msg).getVisibility());
        tap(main, R.id.layout_main_tab2);
        AdapterView<?> cards = msgPage(main).findViewById(R.id.gv_msg);
        assertEquals(2, cards.getCount());
        assertEquals("Kitchen Planter", rowText(cards, 0, R.id.tv_msg_name));
        assertEquals(main.getString(R.string.device_add_lable33), rowText(cards, 0, R.id.tv_msg_type));
        assertEquals("Balcony Wall", rowText(cards, 1, R.id.tv_msg_name));
        assertEquals(main.getString(R.string.device_add_lable34), rowText(cards, 1, R.id.tv_msg_type));
    }

    @Test
    public void noAlertShowsTheEmptyPage() {
        signIn(PHONE_A);
        // Account A shares a device with B and B then signs in. B's view holds no alerts, so the
        // badge is gone and the tab shows the nomsg text.
        CloudJobTest.<SharedUserInfoBean>result(cb -> TuyaHomeSdk.getDeviceShareInstance()
                .addShareWithHomeId(HOME_A, "86", PHONE_B, Collections.singletonList("vt_online_01"), cb));
        signIn(PHONE_B);
        MainActivityN main = start(MainActivityN.class);
        assertEquals(View.GONE, main.findViewById(R.id.tv_main_msg).getVisibility());
        tap(main, R.id.layout_main_tab2);
        assertEquals(main.getString(R.string.nomsg),
                ((TextView) msgPage(main).findViewById(R.id.tv_error)).getText().toString());
    }

    @Test
    public void leavingWhileTheAlertsReloadDoesNotCrash() {
        signIn(PHONE_A);
        // The controller lets the test pause, stop and destroy the screen after the
        // pull-to-refresh drag has started a reload. The final idle then lets that reload finish
        // with the screen gone. The test has no asserts and passes if nothing throws.
        ActivityController<MainActivityN> main = Robolectric.buildActivity(MainActivityN.class).setup();
        tap(main.get(), R.id.layout_main_tab2);
        MainScreenJobsTest.drag(MainScreenJobsTest.find(main.get(), MsgFragment.class).getView().findViewById(R.id.layout_refresh));
        main.pause().stop().destroy();
        idle();
    }

    @Test
    public void theNoNetworkPageReloadsOnceTheNetworkIsBack() {
        signIn(PHONE_A);
        MainActivityN main = start(MainActivityN.class);
        // The network drops after main has started, so the tab opens on err_nointernet. A refresh
        // while still offline keeps that page. Only a refresh after network(true) loads the grid,
        // with Balcony Wall first.
        network(false);
        tap(main, R.id.layout_main_tab2);
        assertEquals(main.getString(R.string.err_nointernet),
                ((TextView) msgPage(main).findViewById(R.id.tv_error)).getText().toString());
        tap(msgPage(main).findViewById(R.id.layout_refresh));
        assertEquals(main.getString(R.string.err_nointernet),
                ((TextView) msgPage(main).findViewById(R.id.tv_error)).getText().toString());
        network(true);
        tap(msgPage(main).findViewById(R.id.layout_refresh));
        AdapterView<?> cards = msgPage(main).findViewById(R.id.gv_msg);
        assertEquals("Balcony Wall", rowText(cards, 0, R.id.tv_msg_name));
    }
}
