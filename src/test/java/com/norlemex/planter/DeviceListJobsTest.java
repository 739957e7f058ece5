/*
 * Robolectric tests of the main screen's device grid: the all/mine/shared filter popup, renaming,
 * deleting or dropping a share, the sharer dialog, the plant video list and player, the shop link,
 * and the online-first order of DeviceActivity. Each test picks an account state with signIn,
 * shareWithB or pair, starts the screen, taps views, and then checks the views, toasts, started
 * intents or the data the SDK holds afterwards. The private helpers pick, delete and homeB wrap
 * the popup, the delete confirmation and a home-detail query so the tests stay linear.
 */
package com.norlemex.planter;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import com.norlemex.planter.activity.DeviceActivity;
import com.norlemex.planter.activity.DeviceInfoActivity;
import com.norlemex.planter.activity.MainActivityN;
import com.norlemex.planter.activity.PlayVideoActivity;
import com.norlemex.planter.activity.VerticalActivity;
import com.norlemex.planter.base.MyApplication;
import com.norlemex.planter.bean.Device;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J16 filter, J17 rename, J18 delete / remove a share, J19 who shared, J20 plant videos, J21 shop; online-first. */
public class DeviceListJobsTest extends DeviceJobs {

    @Test
    public void filterShowsAllMineOrShared() {
        // B ends up with one device shared from A and one of its own paired into HOME_B, so each
        // filter has something to show.
        shareWithB("vt_online_01");
        pair(HOME_B);
        MainActivityN main = start(MainActivityN.class);
        assertEquals("Home Planter, Wall Planter", names(main));
        // Under the shared filter the count label is main_tab7 with "@@" replaced by the number of
        // shared devices, here 1.
        pick(main, R.id.tv_screen_other);
        assertEquals(main.getString(R.string.main_tab7).replace("@@", "1"), text(main, R.id.tv_device_count));
        assertEquals("Wall Planter", names(main));
        assertEquals(View.VISIBLE, card(main, 0).findViewById(R.id.iv_share).getVisibility());
        // Clicking a shared card has to pass isShare=true along with the devId, so the opened
        // screen knows the device is not B's own.
        grid(main).performItemClick(card(main, 0), 0, 0);
        Intent open = nextStarted(main);
        assertEquals(VerticalActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("vt_online_01", open.getStringExtra("devId"));
        assertTrue(open.getBooleanExtra("isShare", false));
        pick(main, R.id.tv_screen_me);
        assertEquals("Home Planter", names(main));
        // B's own paired planter carries no share icon, which is the reverse of the shared card
        // checked above.
        assertEquals(View.GONE, card(main, 0).findViewById(R.id.iv_share).getVisibility());
    }

    @Test
    public void renameRefusesAnEmptyName() {
        signIn(PHONE_A);
        MainActivityN main = start(MainActivityN.class);
        tap(card(main, 0).findViewById(R.id.layout_dev_edit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView input = dialog.findViewById(R.id.et_dialog_input);
        assertEquals("Kitchen Planter", input.getText().toString());
        // A name of only spaces is refused with the reanme toast, and the dialog must stay open
        // for another try.
        input.setText("   ");
        tap(dialog.findViewById(R.id.tv_dialog_confirm));
        assertToast(main.getString(R.string.reanme));
        assertTrue(dialog.isShowing());
        input.setText("Herb Box");
        tap(dialog.findViewById(R.id.tv_dialog_confirm));
        assertToast(main.getString(R.string.alert_modify_ok));
        // The new name shows in the first card and is also written to the SDK's device bean, so
        // both the grid and the cloud copy are checked.
        assertEquals("Herb Box, Wall Planter, Balcony Wall", names(main));
        assertEquals("Herb Box", TuyaHomeSdk.getDataInstance().getDeviceBean("hs_online_01").name);
    }

    @Test
    public void deleteAnOwnDevice() {
        signIn(PHONE_A);
        MainActivityN main = start(MainActivityN.class);
        // The mine filter is picked first so that card 0 is A's own device. The label main_tab6
        // then counts 3 - 1 = 2.
        pick(main, R.id.tv_screen_me);
        delete(main, 0);
        assertEquals(main.getString(R.string.main_tab6).replace("@@", "2"), text(main, R.id.tv_device_count));
        assertEquals("Wall Planter, Balcony Wall", names(main));
        assertNull(TuyaHomeSdk.getDataInstance().getDeviceBean("hs_online_01"));
    }

    @Test
    public void removeADeviceSharedWithMe() {
        shareWithB("vt_online_01");
        MainActivityN main = start(MainActivityN.class);
        // Deleting a shared card only drops the share. B's count falls to 0 and HOME_B's shared
        // list empties, while A still owns the device under its name.
        delete(main, 0);
        assertEquals(main.getString(R.string.main_tab5).replace("@@", "0"), text(main, R.id.tv_device_count));
        assertEquals(0, homeB().getSharedDeviceList().size());
        signIn(PHONE_A);
        assertEquals("Wall Planter", TuyaHomeSdk.getDataInstance().getDeviceBean("vt_online_01").name);
    }

    @Test
    public void deleteTheLastDeviceUnderAFilter() {
        shareWithB("vt_online_01");
        MainActivityN main = start(MainActivityN.class);
        pick(main, R.id.tv_screen_other);
        // Emptying the shared filter has to leave an empty adapter and a zero count rather than
        // keep the stale card. Switching to mine then also shows 0, because B owns no device here.
        delete(main, 0);
        assertEquals(main.getString(R.string.main_tab7).replace("@@", "0"), text(main, R.id.tv_device_count));
        assertEquals(0, grid(main).getAdapter().getCount());
        pick(main, R.id.tv_screen_me);
        assertEquals(main.getString(R.string.main_tab6).replace("@@", "0"), text(main, R.id.tv_device_count));
    }

    @Test
    public void sharedCardTellsWhoSharedIt() {
        shareWithB("vt_online_01");
        MainActivityN main = start(MainActivityN.class);
        tap(card(main, 0).findViewById(R.id.iv_share));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog fills main_tab19 with the sharer's name in place of "@@".
        assertEquals(main.getString(R.string.main_tab19).replace("@@", "Grower A"),
                ((TextView) dialog.findViewById(R.id.tv_dialog_user)).getText().toString());
        tap(dialog.findViewById(R.id.iv_close));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void plantVideosListAndPlay() {
        signIn(PHONE_A);
        MainActivityN main = start(MainActivityN.class);
        tap(card(main, 1).findViewById(R.id.layout_dev_info));
        DeviceInfoActivity info = start(nextStarted(main), DeviceInfoActivity.class);
        ListView list = info.findViewById(R.id.lv_videoList);
        assertEquals(2, list.getAdapter().getCount());
        // The click passes no row view, so the item listener has to work from the position alone.
        list.performItemClick(null, 0, 0);
        Intent play = nextStarted(info);
        assertEquals("How to grow lettuce", play.getStringExtra("title"));
        assertTrue(play.getStringExtra("playUrl").endsWith("/files/v1.mp4"));
        PlayVideoActivity player = start(play, PlayVideoActivity.class);
        assertEquals("How to grow lettuce", text(player, R.id.tv_title));
        android.view.ViewGroup jc = player.findViewById(R.id.videoplayer);
        // The player is found by child position: index 3 is tapped as the start button and index 0
        // is the VideoView, so a change in the player layout's child order breaks these lines.
        tap(jc.getChildAt(3)); // the start button
        ShadowVideoView video = shadowOf((VideoView) jc.getChildAt(0));
        assertEquals(play.getStringExtra("playUrl"), video.getVideoURIString());
        // The VideoView must have been given exactly the URL passed in the intent and been told to
        // start.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void shopButtonOpensTheShop() {
        signIn(PHONE_A);
        MainActivityN main = start(MainActivityN.class);
        tap(main, R.id.layout_shop);
        Intent shop = nextStarted(main);
        // The shop opens as a plain ACTION_VIEW intent on a fixed address, with no in-app screen.
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        assertEquals("https://shop.example/shop/shop_index.htm?shop_id=000000000", shop.getDataString());
    }

    /** The drawer screens' device list puts online devices first, each part in the home's order. */
    @Test
    public void onlineDevicesComeFirst() {
        signIn(PHONE_A);
        pair(HOME_A);
        ((MyApplication) RuntimeEnvironment.getApplication()).homeId = HOME_A;
        ListView list = start(DeviceActivity.class).findViewById(R.id.lv_device);
        StringBuilder order = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            order.append(((Device) list.getAdapter().getItem(i)).devName).append(';');
        }
        // Kitchen Planter and Wall Planter come first, followed by the paired Home Planter and
        // then Balcony Wall.
        assertEquals("Kitchen Planter;Wall Planter;Home Planter;Balcony Wall;", order.toString());
    }

    /** Opens the filter popup and picks a row. */
    private static void pick(MainActivityN main, int row) {
        tap(main, R.id.layout_dev_screen);
        // The popup is not kept by the activity, so it is fetched as the latest one the
        // application has shown.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(pop.getContentView().findViewById(row));
        // Choosing a row must also dismiss the popup, or the next pick would tap a stale window.
        assertFalse(pop.isShowing());
    }

    private static void delete(MainActivityN main, int card) {
        tap(card(main, card).findViewById(R.id.layout_dev_del));
        // Deletion needs the confirmation dialog, and the success toast proves the SDK call
        // answered.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
        assertToast(main.getString(R.string.alert_del_ok));
    }

    private static HomeBean homeB() {
        // A one-element array lets the anonymous callback hand the bean back out of the closure.
        HomeBean[] home = new HomeBean[1];
        TuyaHomeSdk.newHomeInstance(HOME_B).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                home[0] = bean;
            }

            @Override
            public void onError(String code, String error) {
                // A failed query fails the test at once instead of returning a null home.
                throw new AssertionError(error);
            }
        });
        // The callback only runs once the looper is idled. Without this step home[0] would still
        // be null.
        idle();
        return home[0];
    }
}
