/*
 * Checks the vertical planter screen for VT: each tap or picker change must send one data point
 * with the expected value and update its own view. Data point 1 is the all switch, 5 the light, 4
 * the pump, and 120 the decay boxes; 6, 110, 111 and 119 come from the four pickers. Reports
 * coming back (8 for faults, 118, 119, 123) change the screen and what the camera title passes on.
 * Other tests cover the offline page, the return from the back stack, and a shared device whose
 * owner buttons are hidden.
 */
package com.norlemex.planter;

import android.content.Intent;
import android.view.View;

import com.norlemex.planter.activity.TimerCameraActivity;
import com.norlemex.planter.activity.VerticalActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J24: the vertical planter screen sends each control's data point and shows what the device reports back. */
public class VerticalJobsTest extends ControlJobTest {

    @Test
    public void showsTheDeviceAndTheTogglesSendTheirDps() {
        VerticalActivity a = open(VerticalActivity.class, VT);
        assertEquals(a.getString(R.string.device_add_lable34), text(a, R.id.tv_title));
        assertEquals("Wall Planter", text(a, R.id.tv_vertical_name));
        // The starting state the later steps rely on: level 100% and no water alert (lable7).
        assertEquals("100%", text(a, R.id.tv_zk_level));
        assertEquals(a.getString(R.string.vertical_lable7), text(a, R.id.tv_vertical_warter));

        // The all switch starts on, so the first tap sends false; the light likewise starts on and
        // the pump off.
        tap(a, R.id.layout_all_switch);
        assertEquals(false, dp(VT, "1"));
        assertEquals(R.mipmap.bg_switch_n, bg(a, R.id.layout_all_switch));
        tap(a, R.id.iv_v_light);
        assertEquals(false, dp(VT, "5"));
        assertEquals(a.getString(R.string.vertical_lable8), text(a, R.id.tv_vertical_light));
        tap(a, R.id.iv_v_pump);
        assertEquals(true, dp(VT, "4"));
        assertEquals(R.mipmap.cb_on, bg(a, R.id.iv_v_pump));
    }

    @Test
    public void theDecayBoxesSendOnlyAChange() {
        VerticalActivity a = open(VerticalActivity.class, VT);
        List<String> reports = watch(VT);
        tap(a, R.id.cb_vertical_left);              // already 30
        // Tapping the box already chosen sends nothing; only the two later changes reach the
        // report list.
        assertTrue(reports.isEmpty());
        tap(a, R.id.cb_vertical_right);
        assertEquals(50, dp(VT, "120"));
        assertEquals(R.mipmap.cb_check, bg(a, R.id.cb_vertical_right));
        assertEquals(R.mipmap.cb_check_n, bg(a, R.id.cb_vertical_left));
        tap(a, R.id.cb_vertical_left);
        assertEquals(30, dp(VT, "120"));
        assertEquals(2, reports.size());
    }

    @Test
    public void thePickersSendLevelHourLengthAndMode() {
        VerticalActivity a = open(VerticalActivity.class, VT);
        pick(a, R.id.layout_vertical_sun, -1);      // 100% -> 50%
        assertEquals(50, dp(VT, "6"));
        assertEquals("50%", text(a, R.id.tv_zk_level));
        pick(a, R.id.layout_vertical_light, -2);    // 08:00 -> 06:00
        assertEquals(6, dp(VT, "110"));
        assertEquals("06:00\t>", text(a, R.id.tv_zk_light));
        // Data point 111 carries the list index, not the hours: 10 h is index 0.
        pick(a, R.id.layout_vertical_time, -2);     // 14 h -> 10 h: index 0
        assertEquals(0, dp(VT, "111"));
        assertEquals("10" + a.getString(R.string.main_picker_lable11) + "\t>", text(a, R.id.tv_zk_time));
        pick(a, R.id.layout_module, -1);            // mode1 -> mode0
        assertEquals(0, dp(VT, "119"));
        assertEquals(a.getString(R.string.mode0), text(a, R.id.tv_ver_modle));
    }

    @Test
    public void aWaterAlertReportShowsAndTheCameraTitleCarriesTheState() {
        VerticalActivity a = open(VerticalActivity.class, VT);
        report(VT, "{\"8\":1}");                   // another fault bit: no water alert, as on opening
        assertEquals(a.getString(R.string.vertical_lable7), text(a, R.id.tv_vertical_warter));
        // Fault value 2 is the one that shows the water alert; the same report sets the camera
        // state that the title then forwards.
        report(VT, "{\"8\":2,\"118\":true,\"119\":2,\"123\":\"6a0000006a100000\"}");
        assertEquals(a.getString(R.string.vertical_lable1), text(a, R.id.tv_vertical_warter));
        tap(a, R.id.layout_title_camera);
        Intent next = nextStarted(a);
        assertEquals(TimerCameraActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(VT, next.getStringExtra("devId"));
        assertEquals("Wall Planter", next.getStringExtra("devName"));
        // devMode is the reported mode 2, and dp123 goes on unchanged as a string.
        assertEquals(2, next.getIntExtra("devMode", -1));
        assertEquals("6a0000006a100000", next.getStringExtra("dp123"));
        assertEquals(true, next.getBooleanExtra("dp118", false));
    }

    @Test
    public void theReturnFromTheBackStackListensOnceAndReportsThereAreTaken() {
        VerticalActivity a = open(VerticalActivity.class, VT);
        toBackStack(a);
        backFromStack(a);
        // After one trip through the back stack, a report is handled exactly once, as the single
        // log line shows.
        report(VT, "{\"119\":2}");
        assertEquals(a.getString(R.string.mode2), text(a, R.id.tv_ver_modle));
        assertEquals(1, logged("DP更新"));
        toBackStack(a);
        // Sent while the screen is in the back stack; the check after the return is on a later
        // report.
        report(VT, "{\"8\":2}");
        backFromStack(a);
        report(VT, "{\"5\":false}");
        assertEquals(a.getString(R.string.vertical_lable8), text(a, R.id.tv_vertical_light));
    }

    @Test
    public void aRenameReportArrivingAfterTheRemovalShowsTheOfflinePage() {
        VerticalActivity a = open(VerticalActivity.class, VT);
        // The rename's report comes after the removal, and the screen must still end on its
        // offline page.
        TuyaHomeSdk.newDeviceInstance(VT).renameDevice("Herbs", OK);
        remove(VT);
        assertNotNull(a.findViewById(R.id.tv_offline_refresh));
    }

    @Test
    public void anOfflineDeviceShowsTheOfflinePage() {
        VerticalActivity a = open(VerticalActivity.class, VT_OFF);
        assertNotNull(a.findViewById(R.id.tv_offline_refresh));
        tap(a, R.id.layout_title_camera);
        // An offline device refuses the camera title with a toast and starts nothing.
        assertEquals(a.getString(R.string.device_offline), toast());
        assertEquals(null, nextStarted(a));
        tap(a, R.id.tv_offline_refresh);
        // Refreshing leaves the offline page in place while the device stays offline;
        // tv_offline_device closes the screen.
        assertNotNull(a.findViewById(R.id.tv_offline_refresh));
        tap(a, R.id.tv_offline_device);
        assertTrue(a.isFinishing());
    }

    @Test
    public void aSharedDeviceHidesTheOwnersButtons() {
        signIn(PHONE_A);
        TuyaHomeSdk.getDeviceShareInstance().addShareWithHomeId(10001, "86", PHONE_B, Collections.singletonList(VT),
                new ITuyaResultCallback<SharedUserInfoBean>() {
                    public void onSuccess(SharedUserInfoBean bean) { }
                    // Any share error fails the test from inside the callback; the share is made
                    // under PHONE_A's home 10001 before PHONE_B signs in to home 10002.
                    public void onError(String code, String error) { throw new AssertionError(error); }
                });
        idle();
        signIn(PHONE_B);
        app().homeId = 10002;
        VerticalActivity a = start(new Intent(app(), VerticalActivity.class).putExtra("devId", VT)
                .putExtra("isShare", true), VerticalActivity.class);
        assertEquals("Wall Planter", text(a, R.id.tv_vertical_name));
        // A shared screen hides both owner buttons but still controls the device: the pump tap
        // sends data point 4.
        assertEquals(View.GONE, a.findViewById(R.id.layout_title_right2).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.layout_title_vertical).getVisibility());
        tap(a, R.id.iv_v_pump);
        assertEquals(true, dp(VT, "4"));
    }
}
