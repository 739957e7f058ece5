/*
 * Checks the home-style planter screen for HS. The screen should show the values the cloud holds
 * and write one data point for each toggle and picker. Device reports and renames should redraw
 * it, even when they arrive while its content is on the back stack, and a removal should swap in
 * the offline page. Each test opens the screen, acts on its views, then compares the cloud's data
 * points read through dp with the texts on screen.
 */
package com.norlemex.planter;

import android.content.Intent;

import com.norlemex.planter.activity.AddGroupActivity;
import com.norlemex.planter.activity.HomeStyleActivity;
import com.norlemex.planter.activity.MainActivityN;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** J23: the home-style planter screen sends each control's data point and shows what the device reports back. */
public class HomeStyleJobsTest extends ControlJobTest {

    @Test
    public void showsTheDeviceAndTheTogglesSendTheirDps() {
        HomeStyleActivity a = open(HomeStyleActivity.class, HS);
        assertEquals(a.getString(R.string.device_add_lable33), text(a, R.id.tv_title));
        assertEquals("Kitchen Planter", text(a, R.id.tv_vertical_name));
        assertEquals("75%", text(a, R.id.tv_zk_level));
        // Picker rows show their value followed by a tab and an arrow, so the whole string is
        // compared.
        assertEquals("07:00\t>", text(a, R.id.tv_zk_light));
        assertEquals("12" + a.getString(R.string.main_picker_lable11) + "\t>", text(a, R.id.tv_zk_time));
        assertEquals(a.getString(R.string.mode1), text(a, R.id.tv_ver_modle));
        assertEquals(a.getString(R.string.vertical_lable7), text(a, R.id.tv_water));

        // Each tap sends the flipped value; data point 4 ends true, so the drain toggle started
        // off.
        tap(a, R.id.btn_switch);
        assertEquals(false, dp(HS, "1"));
        assertEquals(R.mipmap.bg_switch_n, bg(a, R.id.btn_switch));
        tap(a, R.id.cb_home_power);
        assertEquals(false, dp(HS, "5"));
        assertEquals(a.getString(R.string.vertical_lable8), text(a, R.id.tv_home_light));
        assertEquals(R.mipmap.cb_off, bg(a, R.id.cb_home_power));
        tap(a, R.id.cb_home_drain);
        assertEquals(true, dp(HS, "4"));
        assertEquals(R.mipmap.cb_on, bg(a, R.id.cb_home_drain));
    }

    @Test
    public void thePickersSendLevelHourLengthAndMode() {
        HomeStyleActivity a = open(HomeStyleActivity.class, HS);
        // The level data point runs opposite to the percentage in 25% steps, matching 100, 75, 50
        // and 25 to 0, 1, 2 and 3.
        pick(a, R.id.layout_home_sun, 1);           // 75% -> 100%, sent inverted as 0
        assertEquals(0, dp(HS, "6"));
        assertEquals("100%", text(a, R.id.tv_zk_level));
        pick(a, R.id.layout_home_sun, -3);          // 100% -> 25%: 3
        assertEquals(3, dp(HS, "6"));
        assertEquals("25%", text(a, R.id.tv_zk_level));
        // The start-hour data point carries the hour itself.
        pick(a, R.id.layout_home_light, 2);         // 07:00 -> 09:00
        assertEquals(9, dp(HS, "110"));
        assertEquals("09:00\t>", text(a, R.id.tv_zk_light));
        // Twelve hours sits at index 1, so with 2-hour steps two places on gives index 3 for 16
        // hours.
        pick(a, R.id.layout_home_time, 2);          // 12 h -> 16 h: index 3
        assertEquals(3, dp(HS, "111"));
        assertEquals("16" + a.getString(R.string.main_picker_lable11) + "\t>", text(a, R.id.tv_zk_time));
        // Mode data point 119 counts from 1: mode3 sends 3, and a later report of 2 shows mode2.
        pick(a, R.id.layout_module, 2);             // mode1 -> mode3
        assertEquals(3, dp(HS, "119"));
        assertEquals(a.getString(R.string.mode3), text(a, R.id.tv_ver_modle));
    }

    @Test
    public void reportsFromTheDeviceRedrawTheScreen() {
        HomeStyleActivity a = open(HomeStyleActivity.class, HS);
        // This report changes the water label and hides the whole control layout.
        report(HS, "{\"113\":false,\"117\":0}");
        assertEquals(a.getString(R.string.vertical_lable1), text(a, R.id.tv_water));
        assertEquals(android.view.View.GONE, a.findViewById(R.id.layout_all_control).getVisibility());
        // After the rename to "###", the name view shows the main_tab13 string rather than that
        // text.
        TuyaHomeSdk.newDeviceInstance(HS).renameDevice("###", OK);
        idle();
        assertEquals(a.getString(R.string.main_tab13), text(a, R.id.tv_vertical_name));
    }

    @Test
    public void reportsWhileOnTheBackStackAreTakenAndTheReturnListensOnce() {
        HomeStyleActivity a = open(HomeStyleActivity.class, HS);
        // The report and rename arrive while the content view is gone. After the return, a single
        // log line for the next report shows only one listener is active, since backFromStack
        // cleared the earlier lines.
        toBackStack(a);
        report(HS, "{\"113\":false}");
        TuyaHomeSdk.newDeviceInstance(HS).renameDevice("Herbs", OK);
        idle();
        backFromStack(a);
        report(HS, "{\"119\":2}");
        assertEquals(a.getString(R.string.mode2), text(a, R.id.tv_ver_modle));
        assertEquals(1, logged("DP更新"));
    }

    @Test
    public void aRemovedDeviceShowsTheOfflinePage() {
        HomeStyleActivity a = open(HomeStyleActivity.class, HS);
        // The offline page is built only on removal, and it replaces the controls, so btn_switch
        // is gone afterwards.
        assertNull(a.findViewById(R.id.tv_offline_refresh));
        TuyaHomeSdk.newDeviceInstance(HS).renameDevice("Herbs", OK);  // its report comes after the removal
        remove(HS);
        assertNotNull(a.findViewById(R.id.tv_offline_refresh));
        assertNull(a.findViewById(R.id.btn_switch));
    }

    @Test
    public void theTitleOpensGroupingAndBackReturnsToTheTabsAfterAChange() {
        HomeStyleActivity a = open(HomeStyleActivity.class, HS);
        // The right title button opens grouping, passing the device id and its product id.
        tap(a, R.id.layout_title_right2);
        Intent group = nextStarted(a);
        assertEquals(AddGroupActivity.class.getName(), group.getComponent().getClassName());
        assertEquals(HS, group.getStringExtra("devId"));
        assertEquals("7ol7anvfgditvzoj", group.getStringExtra("productId"));
        // With isChange set, back opens the main tabs, clears the flag and finishes this screen.
        app().isChange = true;
        tap(a, R.id.layout_title_left);
        assertEquals(MainActivityN.class.getName(), started(a));
        assertFalse(app().isChange);
        assertTrue(a.isFinishing());
    }

    @Test
    public void aFailedLoadShowsTheErrorPageWhoseReloadShowsTheDevice() {
        signIn(PHONE_A);                            // homeId is still -1: the cloud has no such home
        // The screen is started directly with the devId extra, so the load fails on the unset
        // home.
        HomeStyleActivity a = start(new Intent(app(), HomeStyleActivity.class).putExtra("devId", HS), HomeStyleActivity.class);
        assertEquals(a.getString(R.string.err_nointernet), text(a, R.id.tv_error));
        // Once the home id is set, the reload succeeds and the error view leaves the layout.
        app().homeId = 10001;
        tap(a, R.id.layout_refresh);
        assertNull(a.findViewById(R.id.tv_error));
        assertEquals("Kitchen Planter", text(a, R.id.tv_vertical_name));
    }
}
