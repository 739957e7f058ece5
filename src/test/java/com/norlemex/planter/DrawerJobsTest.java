/*
 * Robolectric tests of the older MainActivity drawer screen and the DeviceActivity list it opens.
 * They cover the drawer menu, the error and empty start pages, the master controls for one or two
 * planters, switching the shown device, and renaming or deleting in the manager. The private
 * helpers drive what Robolectric does not do by itself: slide draws frames so the drawer animation
 * finishes, drag sends a raw touch sequence to the level indicator, mobile flips the mobile
 * network state, row binds list rows, and confirm fills and accepts the latest dialog. Each test
 * signs in as an account, starts a screen, acts on views, then checks views, toasts, started
 * screens or device data points.
 */
package com.norlemex.planter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.norlemex.planter.activity.AddDevice2Activity;
import com.norlemex.planter.activity.DeviceActivity;
import com.norlemex.planter.activity.LoginActivity;
import com.norlemex.planter.activity.MainActivity;
import com.norlemex.planter.activity.NicknameActivity;
import com.norlemex.planter.utils.SPUtils;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

/** J27-J29: the old drawer screen (nothing in the live flow opens it, so it is started directly). */
public class DrawerJobsTest extends ControlJobTest {

    private static MainActivity drawer() {
        // Signing in has to come before the start, since the screen loads the signed-in account's
        // home when it is created.
        signIn(PHONE_A);
        return start(MainActivity.class);
    }

    /** Lets the drawer's slide run to its end: Robolectric lays out but draws no frames, and the slide moves on draw. */
    private static void slide(Activity a) {
        // The bitmap only gives the decor view somewhere to draw. Each of the three rounds idles
        // 500 and then draws once, so the drawer animation can advance step by step.
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 3; i++) {
            idle(500);
            a.getWindow().getDecorView().draw(canvas);
        }
    }

    /** Drags the level indicator to the screen x and lets it go. */
    private static void drag(Activity a, float rawX) {
        View indicator = a.findViewById(R.id.layout_main_indicator);
        // DOWN, MOVE and UP share one timestamp and the same x, so the gesture is a press and
        // release at a single point, which the indicator reads as a jump there.
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // The raw x is passed as the event's x with y 0; an offset indicator would see it
            // shifted by its own position.
            indicator.dispatchTouchEvent(MotionEvent.obtain(t, t, action, rawX, 0, 0));
        }
        // Waiting 1000 after the release lets any command the drop triggers go out before the test
        // checks the result.
        idle(1000);
    }

    private static void mobile(NetworkInfo.State state) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // DetailedState.valueOf takes the plain state's name, so this works only for State names
        // that DetailedState also has; State.UNKNOWN has no match and valueOf would throw.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.valueOf(state.name()), ConnectivityManager.TYPE_MOBILE, 0, true, state));
    }

    /** The row view of the device list at the position, bound as the list binds it. */
    private static View row(DeviceActivity a, int position) {
        ListView lv = a.findViewById(R.id.lv_device);
        // Passing a null convertView makes the adapter build a fresh row, detached from the list
        // but wired with the same listeners, so clicks on it reach the screen.
        return lv.getAdapter().getView(position, null, lv);
    }

    private static void confirm(String input) {
        Dialog d = getLatestDialog();
        // Pass null for dialogs without an input field, such as delete or logout; otherwise the
        // lookup returns null and setText fails.
        if (input != null) {
            ((TextView) d.findViewById(R.id.et_dialog_input)).setText(input);
        }
        d.findViewById(R.id.tv_dialog_confirm).performClick();
        // Idling lets the reply to the confirmed action arrive before the caller checks toasts or
        // data.
        idle();
    }

    @Test
    public void theDrawerMenuLeadsToEachScreen() {
        MainActivity a = drawer();
        assertEquals(10001, app().homeId);
        assertEquals("Kitchen Planter", text(a, R.id.tv_main_devname));
        assertTrue(text(a, R.id.tv_main_uname).contains("Grower A"));
        DrawerLayout menu = a.findViewById(R.id.layout_main);
        tap(a, R.id.iv_menu);
        // The menu icon only starts the slide, so isDrawerOpen is checked after slide has drawn
        // frames.
        slide(a);
        assertTrue(menu.isDrawerOpen(Gravity.RIGHT));
        assertEquals("Grower A", text(a, R.id.tv_menu_uname));
        tap(a, R.id.layout_menu_device);
        assertEquals(DeviceActivity.class.getName(), started(a));
        tap(a, R.id.layout_menu_username);
        assertEquals(NicknameActivity.class.getName(), started(a));
        tap(a, R.id.layout_menu_version);
        assertToast(a.getString(R.string.version));

        tap(a, R.id.iv_menu);
        slide(a);
        assertTrue(menu.isDrawerOpen(Gravity.RIGHT));
        // The first back press closes the open drawer. The second, with the drawer shut, only
        // shows the exit toast and does not finish.
        a.onBackPressed();
        slide(a);
        assertFalse(menu.isDrawerOpen(Gravity.RIGHT));
        a.onBackPressed();
        assertToast(a.getString(R.string.exit_alert));
        tap(a, R.id.tv_menu_logout);
        confirm(null);
        assertEquals(LoginActivity.class.getName(), started(a));
        // Logging out has to clear the stored phone and finish the screen, besides opening
        // LoginActivity.
        assertEquals("", SPUtils.get("phone", ""));
        assertTrue(a.isFinishing());
    }

    @Test
    public void theStartPagesFollowNetworkAndDevices() {
        signIn(PHONE_A);
        // With mobile data down and no other network set, the screen starts on the no-internet
        // page.
        mobile(NetworkInfo.State.DISCONNECTED);
        MainActivity a = start(MainActivity.class);
        assertEquals(a.getString(R.string.err_nointernet), text(a, R.id.tv_error));
        mobile(NetworkInfo.State.CONNECTED);
        remove(HS);
        remove(VT);
        tap(a, R.id.layout_refresh);                 // only an offline device is left
        // Once the refresh finds only an offline device, the error view is gone from the layout,
        // so findViewById returns null instead of a hidden view.
        assertEquals(null, a.findViewById(R.id.tv_error));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_offline_refresh).getVisibility());

        signIn(PHONE_B);                             // an empty home
        MainActivity b = start(MainActivity.class);
        // B's home is empty, so the start page switches to the no-device message, whose add button
        // leads to AddDevice2Activity.
        assertEquals(a.getString(R.string.err_nodevice), text(b, R.id.tv_error));
        tap(b, R.id.layout_add);
        assertEquals(AddDevice2Activity.class.getName(), started(b));
    }

    @Test
    public void theMasterControlsSendSwitchLevelHourAndLength() {
        MainActivity a = drawer();
        tap(a, R.id.layout_zk_power);               // every light is on: the master switch goes off
        // The master power tap turns data point 1 off, and the power box then turns point 5 off.
        // Both labels must read "off" afterwards.
        assertEquals(false, dp(HS, "1"));
        tap(a, R.id.cb_home_power);
        assertEquals(false, dp(HS, "5"));
        assertEquals(a.getString(R.string.off), text(a, R.id.tv_home_pover));
        assertEquals(a.getString(R.string.off), text(a, R.id.tv_zk_onoff));
        pick(a, R.id.layout_zk_level, 1);           // 75% -> 100%: 0
        assertEquals(0, dp(HS, "6"));
        pick(a, R.id.layout_zk_light, 1);
        // After one step of the light-hour picker, point 110 holds 8 and the label shows "08:00"
        // followed by a tab and ">".
        assertEquals(8, dp(HS, "110"));
        assertEquals("08:00\t>", text(a, R.id.tv_zk_light));
        pick(a, R.id.layout_zk_time, -1);
        assertEquals(0, dp(HS, "111"));
        // One step back on the length picker sends 0 while the label shows 10 with the picker's
        // unit.
        assertEquals("10" + a.getString(R.string.main_picker_lable11) + "\t>", text(a, R.id.tv_zk_time));
    }

    @Test
    public void aSecondPlanterIsShownChosenAndControlled() {
        MainActivity a = drawer();
        idle(2100);
        // The report comes after a 2100 wait and sets the second planter's points. The label then
        // names both planters as "AB".
        report(HS, "{\"117\":2,\"101\":false,\"104\":2,\"107\":false,\"114\":false}");
        assertEquals(a.getString(R.string.main_lable10).replace("@@", "AB"), text(a, R.id.tv_zk_lable));
        android.widget.GridView grid = a.findViewById(R.id.gv_home);
        // Position 2 of the home grid is bound fresh and clicked to select the second planter,
        // whose off state shows in the power box and water text.
        grid.getAdapter().getView(2, null, grid).findViewById(R.id.layout_device).performClick();
        idle();
        assertFalse(((CheckBox) a.findViewById(R.id.cb_home_power)).isChecked());
        assertEquals(a.getString(R.string.mian_lable12), text(a, R.id.tv_home_water));
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_main_alert).getVisibility());
        drag(a, 0);                                 // to 25%, where B already reads (light off): nothing sent
        assertEquals(2, dp(HS, "104"));
        drag(a, 1000);                              // to 100%: 0
        assertEquals(0, dp(HS, "104"));
        assertEquals("100%", text(a, R.id.tv_home_level));
        tap(a, R.id.cb_home_power);
        assertEquals(true, dp(HS, "101"));
        assertEquals(true, dp(HS, "5"));
        pick(a, R.id.layout_zk_level, 0);           // one command for both planters
        // With both planters selected, one level pick has to set point 6 and point 104 to the same
        // value, here 1.
        assertEquals(dp(HS, "6"), dp(HS, "104"));
        assertEquals(1, dp(HS, "6"));
    }

    @Test
    public void withNoPlantersThePowerBoxAndTheLevelIndicatorSendNothing() {
        MainActivity a = drawer();
        idle(2100);
        // After this report, neither the power box nor the indicator may send anything, so points
        // 5 and 6 keep their earlier true and 1.
        report(HS, "{\"117\":0}");
        tap(a, R.id.cb_home_power);
        drag(a, 1000);
        assertEquals(true, dp(HS, "5"));
        assertEquals(1, dp(HS, "6"));
    }

    @Test
    public void aRenameReportArrivingAfterTheRemovalShowsTheNextDevice() {
        MainActivity a = drawer();
        idle(2100);
        TuyaHomeSdk.newDeviceInstance(HS).renameDevice("Herbs", OK);
        // The rename is not idled before the removal, so its report arrives after the device is
        // gone. The screen must move on to Wall Planter and not bring back a stale name.
        remove(HS);
        assertEquals("Wall Planter", text(a, R.id.tv_main_devname));
    }

    @Test
    public void thePickerSwitchesTheShownDevice() {
        MainActivity a = drawer();
        tap(a, R.id.iv_home_refresh);
        Intent pickIntent = nextStarted(a);
        // The picker is opened in change mode with the current device id, so it can mark that row
        // and hide its title button.
        assertTrue(pickIntent.getBooleanExtra("changeDevice", false));
        assertEquals(HS, pickIntent.getStringExtra("devId"));
        DeviceActivity picker = start(pickIntent, DeviceActivity.class);
        assertEquals(View.GONE, picker.findViewById(R.id.layout_title_right).getVisibility());
        assertEquals(View.VISIBLE, row(picker, 0).findViewById(R.id.iv_select).getVisibility());
        // Row 2 is the offline planter: choosing it must leave the picker open, while an online
        // row finishes it with RESULT_OK and the chosen id.
        row(picker, 2).findViewById(R.id.layout_device_item).performClick();      // offline
        assertFalse(picker.isFinishing());
        row(picker, 1).findViewById(R.id.layout_device_item).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(VT, result.getStringExtra("devId"));
        idle(2100);
        // Robolectric does not deliver the result by itself, so it is fed back to the drawer
        // screen, which then shows Wall Planter.
        shadowOf(a).receiveResult(pickIntent, Activity.RESULT_OK, result);
        idle();
        assertEquals("Wall Planter", text(a, R.id.tv_main_devname));
    }

    @Test
    public void theManagerRenamesAndDeletes() {
        signIn(PHONE_A);
        app().homeId = 10001;
        DeviceActivity a = start(DeviceActivity.class);
        assertEquals(3, ((ListView) a.findViewById(R.id.lv_device)).getAdapter().getCount());
        row(a, 0).findViewById(R.id.layout_device_edit).performClick();
        // The same rename dialog stays open across the refusals: an empty name and a name of only
        // spaces each get their own toast before the valid name is saved.
        confirm("");
        assertToast("请输入设备位置");
        confirm("   ");
        assertToast("设备名称不能全部为空格");
        confirm("Herb Shelf");
        assertToast(a.getString(R.string.alert_modify_ok));
        assertEquals("Herb Shelf", TuyaHomeSdk.getDataInstance().getDeviceBean(HS).name);

        // Row 2 is VT_OFF. Its deletion must both drop the SDK bean and shrink the list from 3
        // rows to 2.
        row(a, 2).findViewById(R.id.layout_device_del).performClick();
        confirm(null);
        assertToast(a.getString(R.string.alert_del_ok));
        assertNull(TuyaHomeSdk.getDataInstance().getDeviceBean(VT_OFF));
        assertEquals(2, ((ListView) a.findViewById(R.id.lv_device)).getAdapter().getCount());
        a.onBackPressed();
        // Back from the manager starts MainActivity rather than just finishing.
        assertEquals(MainActivity.class.getName(), started(a));
    }

    @Test
    public void aFailedLoadOffersARetry() {
        signIn(PHONE_A);
        // Home 1 makes the load fail, and the screen shows the no-internet page. Restoring 10001
        // before the refresh lets the retry load all 3 devices.
        app().homeId = 1;                            // no such home: the load fails
        DeviceActivity a = start(DeviceActivity.class);
        assertEquals(a.getString(R.string.err_nointernet), text(a, R.id.tv_error));
        app().homeId = 10001;
        tap(a, R.id.layout_refresh);
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_device_content).getVisibility());
        assertEquals(3, ((ListView) a.findViewById(R.id.lv_device)).getAdapter().getCount());
    }

    @Test
    public void aClosedManagerNoLongerFollowsTheDevices() {
        signIn(PHONE_A);
        app().homeId = 10001;
        ActivityController<DeviceActivity> screen = Robolectric.buildActivity(DeviceActivity.class).setup();
        idle();
        ListView list = screen.get().findViewById(R.id.lv_device);
        // The list view is kept from before the destroy. A removal and a report that would reload
        // an open list must leave its 3 rows as they were.
        screen.pause().stop().destroy();
        remove(VT_OFF);
        report(HS, "{\"117\":1}");                  // an open list reloads on this report
        assertEquals(3, list.getAdapter().getCount());
    }
}
