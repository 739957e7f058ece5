/*
 * Tests adding a device, driving the screens under Robolectric and reading the home list back from
 * the Tuya home SDK. Each test signs in, or registers a fresh account, sets the network through
 * the inherited network helper, and taps an entry point: the empty page's add button or the main
 * title's right button. From there it follows each started intent into the next step screen. The
 * step3 helper holds the shared password-submit path from step 2 into step 3. The broadcast and
 * homes helpers let the queued receivers and callbacks run through idle before the test reads
 * their results.
 */
package com.norlemex.planter;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.norlemex.planter.activity.AddDevice1Activity;
import com.norlemex.planter.activity.AddDevice2Activity;
import com.norlemex.planter.activity.AddDevice3Activity;
import com.norlemex.planter.activity.MainActivityN;
import com.norlemex.planter.activity.UseHelpActivity;
import com.norlemex.planter.base.MyApplication;
import com.norlemex.planter.fragment.ErrorPageFragment;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J22: add a device, from the empty page (making a home when there is none) or the title "+", through steps 1-3. */
public class AddDeviceJobsTest extends DeviceJobs {

    @Test
    public void emptyPageWithoutAHomeCreatesOneThenAdds() {
        // The account comes from register below, so it has no home, and the tap has to create one
        // before step 1 can open.
        register("13700137000");
        network(1);
        MainActivityN main = start(MainActivityN.class);
        tap(MainScreenJobsTest.find(main, ErrorPageFragment.class).getView().findViewById(R.id.layout_add));
        // Step 1 opens only after the home was made; the lines after this check that exactly one
        // home now exists and that the application's homeId field holds its id.
        assertEquals(AddDevice1Activity.class.getName(), nextStarted(main).getComponent().getClassName());
        List<HomeBean> homes = homes();
        assertEquals(1, homes.size());
        assertEquals(homes.get(0).getHomeId(), ((MyApplication) RuntimeEnvironment.getApplication()).homeId);
    }

    @Test
    public void emptyHomeOffWifiGoesToTheWifiStep() {
        // No network is set in this test, and the tap skips step 1 and opens step 2 directly;
        // homes() still counts one home, so nothing new was created.
        signIn(PHONE_B);
        MainActivityN main = start(MainActivityN.class);
        tap(MainScreenJobsTest.find(main, ErrorPageFragment.class).getView().findViewById(R.id.layout_add));
        assertEquals(AddDevice2Activity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals(1, homes().size());
    }

    @Test
    public void titlePlusPairsTheWaitingDeviceIntoTheList() {
        signIn(PHONE_A);
        // The controller is kept, not just the activity, so that step 3's closing intent can be
        // delivered to this same main screen through newIntent further down.
        ActivityController<MainActivityN> home = Robolectric.buildActivity(MainActivityN.class).setup();
        idle();
        MainActivityN main = home.get();
        tap(main, R.id.layout_title_right);
        AddDevice1Activity step1 = start(nextStarted(main), AddDevice1Activity.class);
        // Submit stays disabled until the help row has been tapped, and submitting finishes step 1
        // as it hands on to step 2.
        assertFalse(step1.findViewById(R.id.tv_device_submit).isEnabled());
        tap(step1, R.id.layout_add_help);
        assertTrue(step1.findViewById(R.id.tv_device_submit).isEnabled());
        tap(step1, R.id.tv_device_submit);
        assertTrue(step1.isFinishing());
        AddDevice2Activity step2 = start(nextStarted(step1), AddDevice2Activity.class);
        // The network is switched through several states with connectivity and Wi-Fi broadcasts in
        // between; the add button stays disabled until the last state and broadcast, when the SSID
        // text shows.
        network(2);
        broadcast();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));   // radio on, not connected
        idle();
        assertFalse(step2.findViewById(R.id.tv_device_add).isEnabled());
        network(0);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        broadcast();
        assertFalse(step2.findViewById(R.id.tv_device_add).isEnabled());   // Wi-Fi on, but no network yet
        network(3);
        broadcast();
        assertEquals("PlanterWiFi", text(step2, R.id.tv_add_ssid));
        // No password has been typed yet, so the tap only raises the device_add_lable4 toast and
        // starts nothing.
        tap(step2, R.id.tv_device_add);
        assertToast(step2.getString(R.string.device_add_lable4));
        // With this password, pairing reaches 100% and the latest dialog is the success one. Its
        // submit starts an intent that the kept controller hands back to main, whose list then
        // ends with the paired device.
        AddDevice3Activity step3 = step3(step2, "grow2026");
        assertEquals("100%", text(step3, R.id.tv_progress));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_submit));
        home.newIntent(nextStarted(step3));
        idle();
        assertEquals("Kitchen Planter, Wall Planter, Balcony Wall, Home Planter", names(main));
    }

    @Test
    public void wrongWifiPasswordEndsOnTheFailDialogWithHelp() {
        signIn(PHONE_A);
        network(1);
        start(MainActivityN.class);
        AddDevice2Activity step2 = start(AddDevice2Activity.class);
        broadcast();
        // With this password, step 3 ends on the fail dialog instead, and the pairing device id is
        // absent from the SDK's data instance.
        AddDevice3Activity step3 = step3(step2, "grow2025");
        Dialog fail = ShadowDialog.getLatestDialog();
        assertNotNull(fail.findViewById(R.id.layout_add_help));
        assertNull(TuyaHomeSdk.getDataInstance().getDeviceBean("hs_pair_01"));
        // Tapping help both dismisses the dialog and starts the help screen from step 3.
        tap(fail.findViewById(R.id.layout_add_help));
        assertFalse(fail.isShowing());
        assertEquals(UseHelpActivity.class.getName(), nextStarted(step3).getComponent().getClassName());
    }

    /** Types the Wi-Fi password on step 2, submits it and opens step 3 with what step 2 hands on. */
    private static AddDevice3Activity step3(AddDevice2Activity step2, String pwd) {
        // Step 2 must finish itself as it hands on the SSID extra; step 3 shows a dialog at once,
        // which callers then read as the latest dialog.
        type(step2, R.id.et_add_pwd, pwd);
        tap(step2, R.id.tv_device_add);
        Intent next = nextStarted(step2);
        assertEquals("PlanterWiFi", next.getCharSequenceExtra("ssid").toString());
        assertTrue(step2.isFinishing());
        AddDevice3Activity step3 = start(next, AddDevice3Activity.class);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return step3;
    }

    private static void broadcast() {
        // Sends a bare connectivity change and idles, so the step screen's receiver has run before
        // the next assertion.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    /** Registers a new account and signs in with it: it has no home. */
    private static void register(String phone) {
        // The assertion guards the empty-page test's precondition that a newly registered account
        // starts with no home.
        register("86", phone);
        signIn(phone);
        assertEquals(0, homes().size());
    }

    private static List<HomeBean> homes() {
        // A one-slot array carries the result out of the anonymous callback. idle() runs the
        // queued query so got[0] is set before it is read. An error fails the test through
        // AssertionError. If the callback never runs, null is returned.
        Object[] got = new Object[1];
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                got[0] = homeBeans;
            }

            @Override
            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        idle();
        @SuppressWarnings("unchecked") List<HomeBean> list = (List<HomeBean>) got[0];
        return list;
    }
}
