/*
 * Robolectric tests of the signed-in main screens: tab switching and recreation on MainActivityN,
 * the device list built from the signed-in home, pull-to-refresh, the no-device and no-network
 * pages, the drawer on MainActivity, and the alert rule in DeviceDataUtils.getAlertDev. find()
 * looks through an activity's fragments and, one level down, their child fragments. pull() and
 * drag() send a hand-built touch sequence to a view, and pull() then lets the reload it starts run
 * to completion.
 */
package com.norlemex.planter;

import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.norlemex.planter.activity.MainActivity;
import com.norlemex.planter.activity.MainActivityN;
import com.norlemex.planter.base.MyApplication;
import com.norlemex.planter.fragment.DeviceFragment;
import com.norlemex.planter.fragment.ErrorPageFragment;
import com.norlemex.planter.fragment.MineFragment;
import com.norlemex.planter.fragment.MsgFragment;
import com.norlemex.planter.utils.DeviceDataUtils;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** J14 the tabbed main screen, J15 the device list's pages, J45 the network pages, and the alert count. */
public class MainScreenJobsTest extends DeviceJobs {

    @Test
    public void tabsSwitchAndKeepTheirPages() {
        signIn(PHONE_A);
        MainActivityN main = start(MainActivityN.class);
        Fragment devices = find(main, DeviceFragment.class);
        tap(main, R.id.layout_main_tab2);
        assertTrue(find(main, MsgFragment.class).isVisible());
        assertTrue(devices.isHidden());
        tap(main, R.id.layout_main_tab3);
        assertEquals(PHONE_A, text(main, R.id.tv_mine_name));
        tap(main, R.id.layout_main_tab1);
        // Tabs are hidden and shown rather than replaced, so after visiting all three there are
        // exactly three fragments and the device page is the same instance.
        assertSame(devices, find(main, DeviceFragment.class));
        assertTrue(devices.isVisible());
        assertEquals(3, main.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void aRecreatedMainScreenTakesBackItsTabs() {
        signIn(PHONE_A);
        ActivityController<MainActivityN> screen = Robolectric.buildActivity(MainActivityN.class).setup();
        idle();
        tap(screen.get(), R.id.layout_main_tab3);
        // Only the device and Mine tabs were ever opened, so two fragments come back, and the
        // recreated screen shows the device tab with Mine hidden.
        screen.recreate();
        idle();
        MainActivityN main = screen.get();
        assertEquals(2, main.getSupportFragmentManager().getFragments().size());
        assertTrue(find(main, MineFragment.class).isHidden());
        assertTrue(find(main, DeviceFragment.class).isVisible());
    }

    @Test
    public void alertBadgeShowsForTheWaterAlert() {
        signIn(PHONE_A);
        // PHONE_A's home has a device in alert, so the badge shows; after pairing HOME_B, PHONE_B
        // has none and the badge is gone.
        assertEquals(View.VISIBLE, start(MainActivityN.class).findViewById(R.id.tv_main_msg).getVisibility());
        signIn(PHONE_B);
        pair(HOME_B);
        assertEquals(View.GONE, start(MainActivityN.class).findViewById(R.id.tv_main_msg).getVisibility());
    }

    @Test
    public void backTwiceExits() {
        signIn(PHONE_A);
        MainActivityN main = start(MainActivityN.class);
        // The first back press only toasts exit_alert; the second one kills the process.
        main.onBackPressed();
        assertToast(main.getString(R.string.exit_alert));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        main.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void listShowsTheHomesDevicesAndGroups() {
        signIn(PHONE_A);
        MainActivityN main = start(MainActivityN.class);
        // main_tab5 holds a @@ placeholder, which is replaced by the device count, here 3.
        assertEquals(main.getString(R.string.main_tab5).replace("@@", "3"), text(main, R.id.tv_device_count));
        assertEquals("Kitchen Planter, Wall Planter, Balcony Wall", names(main));
        assertEquals(main.getString(R.string.device_add_lable33),
                ((TextView) card(main, 0).findViewById(R.id.tv_device_type)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_nogroup).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_title_right).getVisibility());
    }

    @Test
    public void emptyHomeShowsTheNoDevicePage() {
        signIn(PHONE_B);
        MainActivityN main = start(MainActivityN.class);
        // An empty home shows err_nodevice with the add button; the error page's refresh control
        // is hidden and so is the right title button.
        assertEquals(main.getString(R.string.err_nodevice), text(main, R.id.tv_error));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_add).getVisibility());
        assertEquals(View.GONE, errorPage(main).getView().findViewById(R.id.layout_refresh).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layout_title_right).getVisibility());
    }

    @Test
    public void pullToRefreshReloadsTheList() {
        signIn(PHONE_A);
        MainActivityN main = start(MainActivityN.class);
        rename("hs_online_01", "Herb Box");
        // A rename in the cloud is not shown until the list is pulled to refresh.
        assertEquals("Kitchen Planter, Wall Planter, Balcony Wall", names(main));
        pull(main.findViewById(R.id.layout_refresh));
        assertEquals("Herb Box, Wall Planter, Balcony Wall", names(main));
    }

    @Test
    public void leavingWhileTheListReloadsDoesNotCrash() {
        signIn(PHONE_A);
        ActivityController<MainActivityN> main = Robolectric.buildActivity(MainActivityN.class).setup();
        idle();
        // drag() starts a reload without waiting for it, so the screen is destroyed mid-reload and
        // the final idle runs its late callbacks; the test passes if nothing throws.
        drag(main.get().findViewById(R.id.layout_refresh));
        main.pause().stop().destroy();
        idle();
    }

    @Test
    public void listReloadsOnReturnAfterAGroupChange() {
        signIn(PHONE_A);
        MainActivityN main = start(MainActivityN.class);
        rename("hs_online_01", "Herb Box");
        tap(main, R.id.layout_main_tab2);
        tap(main, R.id.layout_main_tab1);
        // Switching tabs alone does not reload the list, so the old name is still shown.
        assertEquals("Kitchen Planter, Wall Planter, Balcony Wall", names(main));
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.isGroupChange = true;
        tap(main, R.id.layout_main_tab2);
        tap(main, R.id.layout_main_tab1);
        // With isGroupChange set, returning to the device tab reloads the list and resets the flag
        // to false.
        assertEquals("Herb Box, Wall Planter, Balcony Wall", names(main));
        assertFalse(app.isGroupChange);
    }

    @Test
    public void noNetworkShowsTheErrorPageAndReloadWorksOnceBack() {
        signIn(PHONE_A);
        network(0);
        MainActivityN main = start(MainActivityN.class);
        // Under network(0) the list is replaced by err_nointernet, and the menu icon is hidden on
        // this screen.
        assertEquals(main.getString(R.string.err_nointernet), text(main, R.id.tv_error));
        assertEquals(View.GONE, main.findViewById(R.id.iv_menu).getVisibility());
        tap(main, R.id.iv_menu); // hidden on this host, and harmless
        tap(errorPage(main).getView().findViewById(R.id.layout_refresh));
        // Refreshing while still under network(0) stays on the error page; after network(2) the
        // same refresh loads the list.
        assertEquals(main.getString(R.string.err_nointernet), text(main, R.id.tv_error));
        network(2);
        tap(errorPage(main).getView().findViewById(R.id.layout_refresh));
        assertEquals("Kitchen Planter, Wall Planter, Balcony Wall", names(main));
    }

    @Test
    public void errorPageMenuOpensTheDrawerOnlyOnTheDrawerScreen() {
        signIn(PHONE_A);
        network(0);
        MainActivity drawer = start(MainActivity.class);
        View menu = errorPage(drawer).getView().findViewById(R.id.iv_menu);
        // On MainActivity the error page shows its menu icon, and tapping it opens the drawer from
        // the right.
        assertEquals(View.VISIBLE, menu.getVisibility());
        tap(menu);
        DrawerLayout layout = drawer.findViewById(R.id.layout_main);
        for (int i = 0; i < 10; i++) { // no frames are drawn here: run the drawer's slide by hand
            // Ten steps of 100 ms give the slide a full second to settle.
            idle(100);
            layout.computeScroll();
        }
        assertTrue(layout.isDrawerOpen(Gravity.RIGHT));
    }

    /** The badge count: a vertical planter alerts on DP 8 bit 2, any other on DP 113 false; shared ones too. */
    @Test
    public void alertCountRule() {
        // Devices of the first product alert on DP 8 values 2 and 6, which have the 2s bit set,
        // but not on 1. Devices of the second product alert when DP 113 is false, not when it is
        // true, and not when they carry only DP 1.
        ArrayList<DeviceBean> own = new ArrayList<>(Arrays.asList(
                dev("v1", "f3kv7xxpact8gb6g", "8", 2), dev("v2", "f3kv7xxpact8gb6g", "8", 1),
                dev("v3", "f3kv7xxpact8gb6g", "8", 6), dev("h1", "7ol7anvfgditvzoj", "113", false),
                dev("h2", "7ol7anvfgditvzoj", "113", true), dev("h3", "7ol7anvfgditvzoj", "1", true)));
        ArrayList<DeviceBean> shared = new ArrayList<>(Arrays.asList(dev("s1", "7ol7anvfgditvzoj", "113", false)));
        ArrayList<String> ids = new ArrayList<>();
        for (DeviceBean d : DeviceDataUtils.getAlertDev(new HomeBean(1, "h", own, shared, new ArrayList<>()))) {
            ids.add(d.devId);
        }
        // The shared device s1 is counted too, and the result lists owned devices first and shared
        // ones after them.
        assertEquals(Arrays.asList("v1", "v3", "h1", "s1"), ids);
    }

    /** Renames a device in the cloud behind the app's back. */
    private static void rename(String devId, String name) {
        TuyaHomeSdk.newDeviceInstance(devId).renameDevice(name, OK);
        // Runs the rename's queued work so the cloud holds the new name before the test goes on.
        idle();
    }

    private static DeviceBean dev(String id, String product, String dp, Object value) {
        Map<String, Object> dps = new HashMap<>();
        // Each device carries a single DP, so each case tests one value on its own.
        dps.put(dp, value);
        return new DeviceBean(id, id, product, dps, false, true);
    }

    static <T extends Fragment> T find(FragmentActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Checks each top-level fragment first and then its children, returning the first
            // match, or null when none is found.
            if (cls.isInstance(f)) return cls.cast(f);
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (cls.isInstance(c)) return cls.cast(c);
            }
        }
        return null;
    }

    private static ErrorPageFragment errorPage(FragmentActivity a) {
        return find(a, ErrorPageFragment.class);
    }

    /** A finger drags down the refresh layout far enough to arm it, then lets go. */
    static void pull(View v) {
        drag(v);
        // 600 ms lets the reload started by the release finish.
        idle(600);
    }

    /** The drag of pull, with the reload it starts still on its way. */
    static void drag(View v) {
        // The finger goes down at y 10, moves to 200 and then 600, holds there, and lifts; x stays
        // at 100.
        float[] ys = {10, 200, 600, 600};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // Events are 50 ms apart and share a down time of 0, so the view reads them as one
            // continuous gesture.
            MotionEvent e = MotionEvent.obtain(0, i * 50, actions[i], 100, ys[i], 0);
            v.dispatchTouchEvent(e);
            // Each event is recycled once it has been dispatched, since it came from obtain().
            e.recycle();
        }
    }
}
