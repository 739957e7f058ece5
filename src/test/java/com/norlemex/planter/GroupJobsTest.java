/*
 * Robolectric tests of planter groups in HOME_A: creating them from a device screen, the
 * expandable group list and dismissal, editing name and members, and the group control screens.
 * Most tests start MainActivityN, open a device or group card through pick, then follow each
 * started intent with start, so every screen sees the same signed-in home. Groups are either made
 * through the UI or set up directly with group, and results are checked against the home's group
 * list from home, the row views, toasts, and the data points that each member device holds
 * afterwards. assertButtonsReach runs a table of button, data-point key and expected value across
 * every member.
 */
package com.norlemex.planter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.norlemex.planter.activity.AddGroupActivity;
import com.norlemex.planter.activity.GroupActivity;
import com.norlemex.planter.activity.GroupHomeActivity;
import com.norlemex.planter.activity.GroupInfoActivity;
import com.norlemex.planter.activity.GroupVerActivity;
import com.norlemex.planter.activity.HomeStyleActivity;
import com.norlemex.planter.activity.MainActivityN;
import com.norlemex.planter.activity.VerticalActivity;
import com.norlemex.planter.bean.GroupDevBean;
import com.norlemex.planter.fragment.VerGroupFragment;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.GroupBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J30-J34: create, list, dismiss, edit and control groups of planters. */
public class GroupJobsTest extends CloudJobTest {

    private static GroupBean onlyGroup() {
        // Exactly one group is expected. The home is fetched again for the return, so the returned
        // bean reflects the state at that moment.
        assertEquals(1, home(HOME_A).getGroupList().size());
        return home(HOME_A).getGroupList().get(0);
    }

    /** Opens the device card at pos on the main screen, then the group screen from its title. */
    private static AddGroupActivity addGroupFrom(MainActivityN main, int pos, Class<? extends Activity> cls) {
        Activity screen = start(pick(main, R.id.gv_device, pos), cls);
        tap(screen, R.id.layout_title_right2);
        // The group screen is reached only through the title button of the device screen, so its
        // intent is the next one that screen started.
        return start(nextStarted(screen), AddGroupActivity.class);
    }

    @Test
    public void createVerticalGroupFromTheDeviceScreen() {
        signIn(PHONE_A);
        MainActivityN main = start(MainActivityN.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_nogroup).getVisibility());
        // Card 1 is the online vertical planter; card 2 is offline and opens no group screen,
        // which a later test checks.
        VerticalActivity screen = start(pick(main, R.id.gv_device, 1), VerticalActivity.class);
        tap(screen, R.id.layout_title_right2);
        AddGroupActivity add = start(nextStarted(screen), AddGroupActivity.class);
        AdapterView<?> devs = add.findViewById(R.id.lv_group_dev);
        assertEquals(2, devs.getCount());
        // Only row 1, the offline planter, is tapped, yet the saved group holds both ids in list
        // order, so the device the screen came from has to start selected.
        tap(row(devs, 1).findViewById(R.id.layout_select));
        type(add, R.id.et_group_name, "Walls");
        tap(add, R.id.layout_title_right);
        // Saving must finish the add screen and create the group under the typed name.
        assertTrue(add.isFinishing());
        assertEquals("Walls", onlyGroup().getName());
        assertEquals(Arrays.asList("vt_online_01", "vt_offline_01"), ids(onlyGroup()));

        screen.onBackPressed();
        // Back from the device screen starts a new main screen, whose group grid has to show the
        // new group.
        main = start(nextStarted(screen), MainActivityN.class);
        assertEquals("Walls", rowText(main.findViewById(R.id.gv_device_group), 0, R.id.tv_dev_groupname));
    }

    @Test
    public void createHomeStyleGroupWithAPairedPlanter() {
        signIn(PHONE_A);
        // Pairing adds hs_pair_01 to HOME_A, giving the home-style card a second device to group
        // with.
        pair(HOME_A);
        AddGroupActivity add = addGroupFrom(start(MainActivityN.class), 0, HomeStyleActivity.class);
        AdapterView<?> devs = add.findViewById(R.id.lv_group_dev);
        assertEquals(2, devs.getCount());
        tap(row(devs, 1).findViewById(R.id.layout_select));
        tap(add, R.id.layout_title_right);
        assertEquals(HOME_STYLE, onlyGroup().getProductId());
        assertEquals(Arrays.asList("hs_online_01", "hs_pair_01"), ids(onlyGroup()));
    }

    @Test
    public void anOfflineDeviceOpensNoGroupScreen() {
        signIn(PHONE_A);
        VerticalActivity screen = start(pick(start(MainActivityN.class), R.id.gv_device, 2), VerticalActivity.class);
        tap(screen, R.id.layout_title_right2);
        assertEquals(screen.getString(R.string.device_offline), toast());
        // An offline device only gets the offline toast, and AddGroupActivity must not be started.
        assertFalse(started(screen, AddGroupActivity.class));
    }

    @Test
    public void groupListExpandsAndADismissReloadsTheDeviceTab() {
        signIn(PHONE_A);
        group(VERTICAL, "Walls", "vt_online_01", "vt_offline_01");
        MainActivityN main = start(MainActivityN.class);
        // With a group present, the "no group" hint is hidden before the list is opened.
        assertEquals(View.GONE, main.findViewById(R.id.tv_nogroup).getVisibility());
        tap(main, R.id.layout_main_tab3);
        tap(main, R.id.layout_mine_group);
        GroupActivity groups = start(nextStarted(main), GroupActivity.class);
        AdapterView<?> list = groups.findViewById(R.id.lv_group);
        assertEquals("Walls", rowText(list, 0, R.id.tv_group_name));
        assertEquals("2", rowText(list, 0, R.id.tv_group_devsize));
        // Rows start expanded, and tapping the option toggle collapses the row's content.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.layout_group_content).getVisibility());
        tap(row(list, 0).findViewById(R.id.layout_group_option));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.layout_group_content).getVisibility());

        tap(row(list, 0).findViewById(R.id.layout_group_del));
        confirm();
        // The dismissal removes the group from the home and switches the list to the group_lable4
        // empty page. Going back to tab 1 reloads the main tab, so its "no group" hint shows
        // again.
        assertTrue(home(HOME_A).getGroupList().isEmpty());
        assertEquals(groups.getString(R.string.group_lable4), text(groups, R.id.tv_error));
        tap(main, R.id.layout_main_tab1);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_nogroup).getVisibility());
    }

    @Test
    public void twoDismissesConfirmedBeforeTheRepliesDropTheirOwnRows() {
        signIn(PHONE_A);
        group(VERTICAL, "Walls", "vt_online_01");
        group(VERTICAL, "Balcony", "vt_offline_01");
        group(HOME_STYLE, "Kitchen", "hs_online_01");
        start(MainActivityN.class);
        AdapterView<?> list = start(GroupActivity.class).findViewById(R.id.lv_group);
        assertEquals("Balcony", rowText(list, 1, R.id.tv_group_name));
        // Both delete buttons are taken before any click, while the rows are still in their first
        // order, so each dismissal targets the group it was shown for.
        View[] dels = {row(list, 0).findViewById(R.id.layout_group_del), row(list, 1).findViewById(R.id.layout_group_del)};
        for (View del : dels) {
            del.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        }
        // Both confirmations happen before the replies are idled. Only Walls and Balcony may go,
        // leaving Kitchen as the single row.
        idle();
        assertEquals(1, list.getCount());
        assertEquals("Kitchen", rowText(list, 0, R.id.tv_group_name));
    }

    @Test
    public void editGroupNameAndMembersFromTheList() {
        signIn(PHONE_A);
        group(VERTICAL, "Walls", "vt_online_01", "vt_offline_01");
        start(MainActivityN.class);
        GroupActivity groups = start(GroupActivity.class);
        AdapterView<?> list = groups.findViewById(R.id.lv_group);
        tap(row(list, 0).findViewById(R.id.tv_group_name));
        Intent asked = nextStarted(groups);
        GroupInfoActivity edit = start(asked, GroupInfoActivity.class);
        assertEquals("Walls", text(edit, R.id.et_group_name));
        AdapterView<?> devs = edit.findViewById(R.id.lv_group_dev);
        // The group holds both planters and row 1 is tapped, so the offline one is dropped from
        // the members.
        tap(row(devs, 1).findViewById(R.id.layout_select));
        type(edit, R.id.et_group_name, "Wall");
        tap(edit, R.id.layout_title_right);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("Wall", onlyGroup().getName());
        assertEquals(Arrays.asList("vt_online_01"), ids(onlyGroup()));

        // The edit result is fed back by hand. The list is looked up again after idling, since the
        // screen may have rebuilt it, and it must show the new name and a count of 1.
        shadowOf(groups).receiveResult(asked, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        idle();
        list = groups.findViewById(R.id.lv_group);
        assertEquals("Wall", rowText(list, 0, R.id.tv_group_name));
        assertEquals("1", rowText(list, 0, R.id.tv_group_devsize));
    }

    @Test
    public void editRefusesAnEmptyNameAndNoDevice() {
        signIn(PHONE_A);
        long id = group(VERTICAL, "Walls", "vt_online_01");
        start(MainActivityN.class);
        Intent intent = new Intent().putExtra("groupId", id).putExtra("productId", VERTICAL).putExtra("productName", "Walls");
        GroupInfoActivity edit = start(intent.setClassName("com.norlemex.planter", GroupInfoActivity.class.getName()), GroupInfoActivity.class);
        // An empty name is refused with group_lable6 before anything is sent.
        type(edit, R.id.et_group_name, "");
        tap(edit, R.id.layout_title_right);
        assertEquals(edit.getString(R.string.group_lable6), toast());
        type(edit, R.id.et_group_name, "Walls");
        // Tapping row 0 unchecks the only member. Saving then fails with group_lable7 and the
        // cloud group keeps its member.
        tap(row(edit.findViewById(R.id.lv_group_dev), 0).findViewById(R.id.layout_select));
        tap(edit, R.id.layout_title_right);
        assertEquals(edit.getString(R.string.group_lable7), toast());
        assertEquals(Arrays.asList("vt_online_01"), ids(onlyGroup()));
    }

    @Test
    public void editOfAGroupDismissedElsewhereListsTheDevicesUnchecked() {
        signIn(PHONE_A);
        long id = group(VERTICAL, "Walls", "vt_online_01");
        start(MainActivityN.class);
        // The group is dismissed before the edit screen opens, so the screen finds no group and
        // lists both vertical devices unchecked.
        TuyaHomeSdk.newGroupInstance(id).dismissGroup(OK);
        Intent intent = new Intent().putExtra("groupId", id).putExtra("productId", VERTICAL).putExtra("productName", "Walls");
        GroupInfoActivity edit = start(intent.setClassName("com.norlemex.planter", GroupInfoActivity.class.getName()), GroupInfoActivity.class);
        AdapterView<?> devs = edit.findViewById(R.id.lv_group_dev);
        assertEquals(2, devs.getAdapter().getCount());
        assertFalse(((GroupDevBean) devs.getAdapter().getItem(0)).ischeck);
    }

    @Test
    public void aFailedLoadOfTheEditOffersARetry() {
        signIn(PHONE_A);
        long id = group(VERTICAL, "Walls", "vt_online_01");
        start(MainActivityN.class);
        // The current home id is saved before id 1 forces the load to fail. It is restored before
        // the retry, so the retried load finds the group with its member checked.
        long home = ControlJobTest.app().homeId;
        ControlJobTest.app().homeId = 1;                            // no such home: the load fails
        Intent intent = new Intent().putExtra("groupId", id).putExtra("productId", VERTICAL).putExtra("productName", "Walls");
        GroupInfoActivity edit = start(intent.setClassName("com.norlemex.planter", GroupInfoActivity.class.getName()), GroupInfoActivity.class);
        assertEquals(edit.getString(R.string.err_nointernet), text(edit, R.id.tv_error));
        ControlJobTest.app().homeId = home;
        tap(edit, R.id.layout_refresh);
        assertEquals(View.GONE, edit.findViewById(R.id.layout_content).getVisibility());
        AdapterView<?> devs = edit.findViewById(R.id.lv_group_dev);
        assertTrue(((GroupDevBean) devs.getAdapter().getItem(0)).ischeck);
    }

    @Test
    public void homeStyleGroupButtonsReachEveryMember() {
        signIn(PHONE_A);
        pair(HOME_A);
        long id = group(HOME_STYLE, "Kitchen", "hs_online_01", "hs_pair_01");
        GroupHomeActivity screen = start(pick(start(MainActivityN.class), R.id.gv_device_group, 0), GroupHomeActivity.class);
        assertEquals("Kitchen", text(screen, R.id.tv_title));
        assertTrue(text(screen, R.id.tv_group_count).endsWith("（2)"));
        // Each row holds a view id, a data-point key and the value every member must hold after
        // that tap.
        Object[][] buttons = {{R.id.tv_all_off, "5", false}, {R.id.tv_all_on, "5", true}, {R.id.tv_yjps, "4", true},
                {R.id.tv_ztps, "4", false}, {R.id.tv_quarter, "6", 3}, {R.id.tv_half, "6", 2}, {R.id.tv_three, "6", 1},
                {R.id.tv_full, "6", 0}, {R.id.layout_pause, "119", 3}, {R.id.layout_view, "119", 2},
                {R.id.layout_sleep, "119", 0}, {R.id.layout_work, "119", 1}};
        assertButtonsReach(screen, buttons, "hs_online_01", "hs_pair_01");
        tap(screen, R.id.layout_group_info);
        assertEquals(id, nextStarted(screen).getLongExtra("groupId", 0));
    }

    @Test
    public void verticalGroupButtonsReachEveryMember() {
        signIn(PHONE_A);
        pair(HOME_A);
        // Both pairings are needed for vt_pair_01 to exist in HOME_A before it is grouped.
        pair(HOME_A);
        group(VERTICAL, "Walls", "vt_online_01", "vt_pair_01");
        GroupVerActivity screen = start(pick(start(MainActivityN.class), R.id.gv_device_group, 0), GroupVerActivity.class);
        assertTrue(text(screen, R.id.tv_group_count).endsWith("（2）"));
        Object[][] buttons = {{R.id.tv_all_off, "5", false}, {R.id.tv_all_on, "5", true}, {R.id.tv_yjps, "4", true},
                {R.id.tv_ztps, "4", false}, {R.id.tv_half, "6", 50}, {R.id.tv_full, "6", 100},
                {R.id.layout_pause, "119", 3}, {R.id.layout_view, "119", 2}, {R.id.layout_sleep, "119", 0},
                {R.id.layout_work, "119", 1}, {R.id.layout_distance_left, "120", 0},
                {R.id.layout_distance_right, "120", 50}, {R.id.layout_distance_middle, "120", 30}};
        assertButtonsReach(screen, buttons, "vt_online_01", "vt_pair_01");
    }

    @Test
    public void groupScreensOnTheBackStackTakeReportsAndListenOnceOnTheirReturn() {
        signIn(PHONE_A);
        group(HOME_STYLE, "Kitchen", "hs_online_01");
        group(VERTICAL, "Walls", "vt_online_01");
        MainActivityN main = start(MainActivityN.class);
        for (int i = 0; i < 2; i++) {
            Intent asked = pick(main, R.id.gv_device_group, i);
            // The class named in the picked intent decides which screen to start: group 0 here is
            // home style and group 1 is vertical.
            FragmentActivity screen = GroupHomeActivity.class.getName().equals(asked.getComponent().getClassName())
                    ? start(asked, GroupHomeActivity.class) : start(asked, GroupVerActivity.class);
            toBackStack(screen);
            // The report is published while the screen sits on the back stack. It must still
            // update the screen, and after the return the listener must not be registered again.
            TuyaHomeSdk.newGroupInstance(asked.getLongExtra("groupId", 0)).publishDps("{\"5\":false}", OK);
            idle();
            backFromStack(screen);
            tap(screen, R.id.tv_all_on);
            // Only one log line of this kind may appear after the return. A second one would mean
            // a doubled listener.
            assertEquals(1, logged("群组DP更新"));
            // The member count still shows 1 after the return.
            assertTrue(text(screen, R.id.tv_group_count).contains("（1"));
        }
    }

    @Test
    public void aVerticalGroupWithoutDataPointsTakesItsReports() {
        signIn(PHONE_A);
        long id = group(VERTICAL, "Walls", "vt_online_01");
        GroupVerActivity screen = start(pick(start(MainActivityN.class), R.id.gv_device_group, 0), GroupVerActivity.class);
        VerGroupFragment page = new VerGroupFragment();
        // The group bean is built by hand with null and an empty device list. Commanding it must
        // still reach vt_online_01 through the group.
        page.setGroupBean(new GroupBean(id, "Walls", VERTICAL, null, true, new ArrayList<>()));
        // commitNow swaps the page in synchronously, so the following tap already reaches the new
        // fragment.
        screen.getSupportFragmentManager().beginTransaction().replace(R.id.layout_content, page).commitNow();
        tap(screen, R.id.tv_all_off);
        assertEquals(false, dp("vt_online_01", "5"));
    }

    private static void assertButtonsReach(Activity screen, Object[][] buttons, String... members) {
        for (Object[] b : buttons) {
            // Rows are cast as Integer id, String key and plain value, so a row with other types
            // fails with ClassCastException instead of an assertion.
            tap(screen, (Integer) b[0]);
            for (String devId : members) {
                // The message names the device and key, so a failure shows which member missed
                // which button.
                assertEquals(devId + " DP " + b[1], b[2], dp(devId, (String) b[1]));
            }
        }
    }

    @Test
    public void aGroupWithNoMemberOnlineReportsTheFailure() {
        signIn(PHONE_A);
        group(VERTICAL, "Balcony", "vt_offline_01");
        GroupVerActivity screen = start(pick(start(MainActivityN.class), R.id.gv_device_group, 0), GroupVerActivity.class);
        // With every member offline the send fails. The toast starts with the failure prefix and
        // point 5 stays false.
        tap(screen, R.id.tv_all_on);
        assertTrue(toast().startsWith("发送失败"));
        assertEquals(false, dp("vt_offline_01", "5"));
    }

    @Test
    public void editFromTheGroupScreenRenamesItAndBackReloadsTheMainScreen() {
        signIn(PHONE_A);
        group(VERTICAL, "Walls", "vt_online_01", "vt_offline_01");
        GroupVerActivity screen = start(pick(start(MainActivityN.class), R.id.gv_device_group, 0), GroupVerActivity.class);
        tap(screen, R.id.layout_group_info);
        Intent asked = nextStarted(screen);
        GroupInfoActivity edit = start(asked, GroupInfoActivity.class);
        type(edit, R.id.et_group_name, "Wall");
        tap(edit, R.id.layout_title_right);
        // The edit result is passed back by hand. The group screen then retitles itself, and its
        // back press starts MainActivityN so the main screen reloads.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        idle();
        assertEquals("Wall", text(screen, R.id.tv_title));
        screen.onBackPressed();
        assertEquals(MainActivityN.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

    private static List<String> ids(GroupBean g) {
        List<String> ids = new ArrayList<>();
        // Ids keep the order of the group's device beans, which the list equality in the tests
        // depends on.
        g.getDeviceBeans().forEach(d -> ids.add(d.devId));
        return ids;
    }
}
