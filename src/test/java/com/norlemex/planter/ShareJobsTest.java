/*
 * These tests cover account A sharing devices with account B: the DevShareActivity list,
 * DevMemberActivity for a new share and ShareUserInfoActivity for editing one. Each outcome is
 * checked through the SDK's share queries as well as the screens. sent and sharedIds give a
 * callback to an SDK query through CloudJobTest.result and use the value it returns. sharesOfA can
 * create shares before it opens the share screen from the Mine tab. The last part of the edit test
 * signs in as B and checks how the shared devices appear there.
 */
package com.norlemex.planter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norlemex.planter.activity.DevMemberActivity;
import com.norlemex.planter.activity.DevShareActivity;
import com.norlemex.planter.activity.MainActivityN;
import com.norlemex.planter.activity.ShareUserInfoActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.ShareSentUserDetailBean;
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J35-J37: the shares account A sends to account B, and what B then sees. */
public class ShareJobsTest extends CloudJobTest {

    private static List<SharedUserInfoBean> sent() {
        // Returns the shares HOME_A has sent; an empty list means A shares nothing.
        return CloudJobTest.<List<SharedUserInfoBean>>result(cb -> TuyaHomeSdk.getDeviceShareInstance().queryUserShareList(HOME_A, cb));
    }

    private static List<String> sharedIds(long memberId) {
        List<String> ids = new ArrayList<>();
        // Returns the ids of the devices in one member's share, in the order the SDK gives them.
        CloudJobTest.<ShareSentUserDetailBean>result(cb ->
                TuyaHomeSdk.getDeviceShareInstance().getUserShareInfo(memberId, cb)).getDevices().forEach(d -> ids.add(d.getDevId()));
        return ids;
    }

    /** Account A shares the devices with B as the share screen does; the share screen is then open. */
    private static DevShareActivity sharesOfA(String... devIds) {
        signIn(PHONE_A);
        // With no ids no share is made, so the screen opens on its empty state.
        if (devIds.length > 0) {
            CloudJobTest.<SharedUserInfoBean>result(cb -> TuyaHomeSdk.getDeviceShareInstance().addShareWithHomeId(HOME_A, "86", PHONE_B, Arrays.asList(devIds), cb));
        }
        MainActivityN main = start(MainActivityN.class);
        tap(main, R.id.layout_main_tab3);
        tap(main, R.id.layout_mine_share);
        return start(nextStarted(main), DevShareActivity.class);
    }

    private static void check(Activity screen, int pos) {
        // Taps the select control on row pos of the lv_member list, which toggles that device for
        // the share.
        tap(row(screen.findViewById(R.id.lv_member), pos).findViewById(R.id.layout_select));
    }

    @Test
    public void shareDevicesWithAnotherAccount() {
        DevShareActivity shares = sharesOfA();
        assertEquals(View.VISIBLE, shares.findViewById(R.id.layout_nodata).getVisibility());
        tap(shares, R.id.tv_share_add);
        Intent asked = nextStarted(shares);
        DevMemberActivity add = start(asked, DevMemberActivity.class);
        // The country field starts with the dev_lable13 text.
        assertEquals(add.getString(R.string.dev_lable13), text(add, R.id.tv_member_country));
        type(add, R.id.et_member_tel, PHONE_B);
        type(add, R.id.et_member_remark, "Bob");
        check(add, 0);
        // Checking row 0 sets the selected count to 1, and the saved share must contain only
        // hs_online_01.
        assertEquals("1", text(add, R.id.tv_member_count));
        tap(add, R.id.layout_title_right);
        assertEquals(add.getString(R.string.shareok), toast());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertTrue(add.isFinishing());
        assertEquals("Bob", sent().get(0).getRemarkName());
        assertEquals(Arrays.asList("hs_online_01"), sharedIds(sent().get(0).getMemeberId()));

        // Hands the add screen's RESULT_OK back to the list, which then shows the new member and
        // its device count.
        shadowOf(shares).receiveResult(asked, Activity.RESULT_OK, null);
        idle();
        AdapterView<?> list = shares.findViewById(R.id.lv_share);
        assertEquals("Bob", rowText(list, 0, R.id.tv_share_name));
        assertEquals("1", rowText(list, 0, R.id.tv_share_count));
    }

    @Test
    public void shareChecksThePhoneAndTheDevices() {
        DevShareActivity shares = sharesOfA();
        tap(shares, R.id.layout_share_add);
        DevMemberActivity add = start(nextStarted(shares), DevMemberActivity.class);
        // Checks run in order, each with its own toast: empty phone, a 10-digit number, then a
        // valid account with no device chosen.
        tap(add, R.id.layout_title_right);
        assertEquals(add.getString(R.string.login_lable2), toast());
        type(add, R.id.et_member_tel, "1390013900");
        tap(add, R.id.layout_title_right);
        assertEquals(add.getString(R.string.login_lable7), toast());
        type(add, R.id.et_member_tel, PHONE_B);
        tap(add, R.id.layout_title_right);
        assertEquals(add.getString(R.string.dev_lable16), toast());
        check(add, 0);
        type(add, R.id.et_member_tel, "13700137000");
        tap(add, R.id.layout_title_right);
        // An account that does not exist keeps the screen open, and nothing reaches the SDK.
        assertFalse(add.isFinishing());
        assertTrue(sent().isEmpty());
    }

    @Test
    public void anAccountWithoutOwnDevicesCannotShare() {
        signIn(PHONE_B);
        start(MainActivityN.class);
        DevShareActivity shares = start(DevShareActivity.class);
        tap(shares, R.id.tv_share_add);
        assertEquals(shares.getString(R.string.dev_lable11), toast());
        // An account with no devices of its own gets the dev_lable11 toast, and the add screen
        // never starts.
        assertFalse(started(shares, DevMemberActivity.class));
    }

    @Test
    public void listCountsAndRevokesAShare() {
        DevShareActivity shares = sharesOfA("hs_online_01", "vt_online_01");
        AdapterView<?> list = shares.findViewById(R.id.lv_share);
        assertEquals("2", rowText(list, 0, R.id.tv_share_count));
        // Deleting the only member's row, once confirmed, removes the share in the SDK and brings
        // back the empty view.
        tap(row(list, 0).findViewById(R.id.iv_share_del));
        confirm();
        assertTrue(sent().isEmpty());
        assertEquals(View.VISIBLE, shares.findViewById(R.id.layout_nodata).getVisibility());
    }

    @Test
    public void editAMembersShareAndTheMemberSeesTheDevices() {
        DevShareActivity shares = sharesOfA("hs_online_01");
        // Opening the first member row shows the existing share: B's phone and 1 device.
        ShareUserInfoActivity edit = start(pick(shares, R.id.lv_share, 0), ShareUserInfoActivity.class);
        assertEquals(PHONE_B, text(edit, R.id.et_member_tel));
        assertEquals("1", text(edit, R.id.tv_member_count));
        // Checking row 1 adds vt_online_01, so the saved share holds both devices in that order.
        check(edit, 1);
        type(edit, R.id.et_member_tel, "13700137000");      // no such account: the old share goes, the new one is refused
        tap(edit, R.id.layout_title_right);
        assertFalse(edit.isFinishing());
        type(edit, R.id.et_member_tel, PHONE_B);
        type(edit, R.id.et_member_remark, "Bobby");
        tap(edit, R.id.layout_title_right);
        assertEquals(edit.getString(R.string.shareok), toast());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("Bobby", sent().get(0).getRemarkName());
        assertEquals(Arrays.asList("hs_online_01", "vt_online_01"), sharedIds(sent().get(0).getMemeberId()));

        signIn(PHONE_B);
        MainActivityN main = start(MainActivityN.class);
        AdapterView<?> cards = main.findViewById(R.id.gv_device);
        // In B's grid, row 1 is a shared card and shows the share icon.
        assertEquals(View.VISIBLE, row(cards, 1).findViewById(R.id.iv_share).getVisibility());
        tap(main, R.id.layout_dev_screen);
        tap(shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_screen_other));
        // Choosing the other-devices filter fills the count label from main_tab7 with "@@"
        // replaced by 2.
        assertEquals(main.getString(R.string.main_tab7).replace("@@", "2"), text(main, R.id.tv_device_count));
        List<DeviceBean> shared = home(HOME_B).getSharedDeviceList();
        assertEquals("vt_online_01", shared.get(1).devId);
    }

    @Test
    public void editAMemberOfAnotherCountryKeepsTheirCode() {
        // Registers an account under country code "1". The share below uses that code, not "86".
        register("1", "2025550143");
        signIn(PHONE_A);
        CloudJobTest.<SharedUserInfoBean>result(cb -> TuyaHomeSdk.getDeviceShareInstance().addShareWithHomeId(HOME_A, "1", "2025550143", Arrays.asList("hs_online_01"), cb));
        ShareUserInfoActivity edit = start(pick(sharesOfA(), R.id.lv_share, 0), ShareUserInfoActivity.class);
        // Saving the edit unchanged must keep the member's own code, which the SDK reports as "1-"
        // before the number.
        tap(edit, R.id.layout_title_right);
        assertEquals(edit.getString(R.string.shareok), toast());
        assertEquals("1-2025550143", sent().get(0).getMobile());
    }
}
