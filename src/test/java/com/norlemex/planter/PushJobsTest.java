/*
 * These tests deliver push messages by starting MyPushIntentService with the message JSON in its
 * "body" extra, then check how the main screen reacts. A message whose "custom" is plain text is
 * only logged. A msgType of 1 shows the removal dialog and reloads the device grid, while 2
 * reloads it without a dialog. "custom" is accepted both as a nested JSON object and as a string
 * that holds JSON. The device count is read as the count of the gv_device grid.
 */
package com.norlemex.planter;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.norlemex.planter.activity.MainActivityN;
import com.norlemex.planter.listener.MyPushIntentService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J43 push messages and J44 the home-change broadcast they send to the main screen. */
public class PushJobsTest extends JobTest {

    @Test
    public void aPushIsParsedAndLogged() {
        signIn(PHONE_A);
        start(MainActivityN.class);
        // "custom" here is a plain string, and the three fields must show up as key=value pairs in
        // logs tagged "Planter". No dialog may appear.
        push("{\"title\":\"Planter\",\"text\":\"Water is low\",\"custom\":\"note\"}");
        String all = ShadowLog.getLogsForTag("Planter").toString();
        assertTrue(all, all.contains("title=Planter") && all.contains("text=Water is low") && all.contains("custom=note"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aRemovedDevicePushShowsTheNoticeAndReloadsTheDevices() {
        signIn(PHONE_A);
        MainActivityN main = start(MainActivityN.class);
        assertEquals(3, devices(main));
        // The device is removed through the SDK before the push, so the reload that follows the
        // push finds 2 devices instead of 3.
        TuyaHomeSdk.newDeviceInstance("vt_offline_01").removeDevice(OK);
        idle();
        // The message fields sit in a nested JSON object under "custom".
        push("{\"title\":\"Planter\",\"custom\":{\"msgType\":1,\"msgContent\":\"vt_offline_01\"}}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.remove_title),
                ((TextView) dialog.findViewById(R.id.tv_remove_title)).getText().toString());
        tap(dialog.findViewById(R.id.tv_remove_ok));
        assertFalse(dialog.isShowing());
        assertEquals(2, devices(main));
    }

    @Test
    public void aSharedDevicePushReloadsTheDevices() {
        signIn(PHONE_B);
        MainActivityN main = start(MainActivityN.class);
        // Account B starts with no devices, so the main screen shows the err_nodevice message.
        assertEquals(main.getString(R.string.err_nodevice), text(main, R.id.tv_error));
        signIn(PHONE_A);
        // The share is made while signed in as A. The sign-in switches back to B before the push,
        // so the reload runs for B.
        TuyaHomeSdk.getDeviceShareInstance().addShareWithHomeId(10001, "86", PHONE_B,
                Collections.singletonList("hs_online_01"), new ITuyaResultCallback<SharedUserInfoBean>() {
                    @Override
                    public void onSuccess(SharedUserInfoBean result) {
                    }

                    @Override
                    public void onError(String code, String error) {
                        // A failed share fails the test instead of passing silently.
                        throw new AssertionError(error);
                    }
                });
        signIn(PHONE_B);
        // This time "custom" is a string of escaped JSON, and the service must parse it as well.
        push("{\"custom\":\"{\\\"msgType\\\":2,\\\"msgContent\\\":\\\"hs_online_01\\\"}\"}");
        assertEquals(1, devices(main));
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** The push stand-in's delivery: the service started with the message JSON as "body". */
    private static void push(String body) {
        Intent intent = new Intent().putExtra("body", body);
        // Creates the service and delivers one start command with flags 0 and start id 1; idle
        // then runs the work it posted.
        Robolectric.buildService(MyPushIntentService.class, intent).create().startCommand(0, 1);
        idle();
    }

    private static int devices(MainActivityN main) {
        return ((GridView) main.findViewById(R.id.gv_device)).getCount();
    }
}
