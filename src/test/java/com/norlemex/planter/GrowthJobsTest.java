/*
 * Drives the growth album screen, reached from the Mine tab, against the local REST server and the
 * cloud SDK's device data. Each test signs in and opens the screen, mostly through openGrowth. It
 * then acts through taps, row clicks, pulls or raw touch events, and asserts on list rows, toasts,
 * the empty and retry pages, the cloud's data points and the intents the screen starts.
 * swipeDelete builds a left swipe from touch events so that the row's hidden delete item can be
 * tapped.
 */
package com.norlemex.planter;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norlemex.planter.activity.GrowthActivity;
import com.norlemex.planter.activity.MainActivityN;
import com.norlemex.planter.activity.MediaActivity;
import com.norlemex.planter.utils.SPUtils;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.plugins.RxJavaPlugins;
import stubserver.PlanterServer;

import static com.norlemex.planter.MediaJobsTest.clickRow;
import static com.norlemex.planter.MediaJobsTest.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J42: the growth album from Mine: its list, stopping a timed capture, deleting, opening its media. */
public class GrowthJobsTest extends JobTest {

    /**
     * Only the first album has a visible stop button. Stopping it writes to data point 123 the
     * album's start in epoch seconds as hex, followed directly by the stop moment as hex.
     */
    @Test
    public void stopSendsTheCaptureWindowAndATapOpensTheAlbumsMedia() throws Exception {
        GrowthActivity growth = openGrowth(PHONE_A);
        ListView list = growth.findViewById(R.id.lv_growth);
        assertEquals(2, list.getCount());
        View auto = list.getChildAt(0);
        assertEquals("生菜 第二季", rowText(auto, R.id.tv_photo_name));
        assertEquals("2026.11.21-2027.01.20", rowText(auto, R.id.tv_camera_time));
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tv_stop).getVisibility());

        // Seconds taken just before and after the tap bracket the stop moment that the screen
        // reads from the clock, so the check still holds whatever the current time is.
        long before = System.currentTimeMillis() / 1000;
        tap(auto.findViewById(R.id.tv_stop));
        long after = System.currentTimeMillis() / 1000;
        assertToast("发送成功");
        String window = (String) TuyaHomeSdk.getDataInstance().getDeviceBean("vt_online_01").dps.get("123");
        // The start is parsed in the JVM's default time zone and cut to whole seconds before
        // conversion to hex, so the prefix check only holds if the screen uses the same zone.
        String start = Long.toHexString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .parse("2026-11-21 00:00:00").getTime() / 1000);
        assertTrue(window, window.startsWith(start));
        // Whatever follows the start prefix is the stop time; with an 8-digit start prefix,
        // substring(8) parses the rest as base 16.
        long end = Long.parseLong(window.substring(start.length()), 16);
        assertTrue(window, end >= before && end <= after);
        // After a successful stop the row loses its stop button, and its type label changes to the
        // manual-capture string.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_stop).getVisibility());
        assertEquals(growth.getString(R.string.pic_hand), rowText(list.getChildAt(0), R.id.tv_camera_type));

        // nextStarted skips any permission screen, so this is the media intent the row click
        // opened.
        clickRow(list, 0);
        Intent media = nextStarted(growth);
        assertEquals(MediaActivity.class.getName(), media.getComponent().getClassName());
        assertEquals("vt_online_01", media.getStringExtra("devId"));
        assertEquals("生菜 第二季", text(start(media, MediaActivity.class), R.id.tv_title));
    }

    /**
     * Reopening the screen after the first delete shows that the server dropped the album, not
     * just the list row; deleting the last row leaves the empty page.
     */
    @Test
    public void swipeToDeleteUntilTheEmptyPage() {
        GrowthActivity growth = openGrowth(PHONE_A);
        ListView list = growth.findViewById(R.id.lv_growth);
        swipeDelete(list, 1);
        assertEquals(1, list.getCount());
        assertEquals(1, ((ListView) openGrowth(PHONE_A).findViewById(R.id.lv_growth)).getCount());
        swipeDelete(list, 0);
        assertEquals(growth.getString(R.string.timer9), text(growth, R.id.tv_error));
    }

    @Test
    public void aRefreshAfterTheAlbumsWereDeletedElsewhereShowsTheEmptyPage() throws Exception {
        GrowthActivity growth = openGrowth(PHONE_A);
        // Albums 1 and 2 are deleted straight on the server, so the open list is stale until the
        // pull refreshes it.
        for (int id = 1; id <= 2; id++) {
            HttpURLConnection del = (HttpURLConnection) new URL(PlanterServer.getBaseUrl()
                    + "app/photoAlbum/deletePhotoAlbumById?id=" + id).openConnection();
            del.setRequestMethod("DELETE");
            assertEquals(200, del.getResponseCode());
        }
        MediaJobsTest.pull(growth.findViewById(R.id.layout_refresh), 400);
        assertEquals(growth.getString(R.string.timer9), text(growth, R.id.tv_error));
    }

    @Test
    public void aFailedRefreshShowsTheRetryPage() {
        GrowthActivity growth = openGrowth(PHONE_A);
        // With the server stopped, the pull's request fails, and the screen shows the no-network
        // retry page rather than the empty page.
        PlanterServer.stop();
        MediaJobsTest.pull(growth.findViewById(R.id.layout_refresh), 400);
        assertEquals(growth.getString(R.string.err_nointernet), text(growth, R.id.tv_error));
    }

    @Test
    public void noAlbumsShowsTheEmptyPage() {
        GrowthActivity growth = openGrowth(PHONE_B);
        assertEquals(growth.getString(R.string.timer9), text(growth, R.id.tv_error));
        assertEquals(growth.getString(R.string.timer10), text(growth, R.id.tv_error2));
    }

    @Test
    public void aRefusedListShowsTheServersMessageAndARetryPage() {
        signIn(PHONE_A);
        // A blank saved userId makes the server refuse the list; its message appears as a toast,
        // and restoring the id lets a retry tap load both albums.
        SPUtils.put("userId", "");
        GrowthActivity growth = start(GrowthActivity.class);
        assertToast("缺少参数：userId");
        assertEquals(growth.getString(R.string.err_nointernet), text(growth, R.id.tv_error));
        SPUtils.put("userId", UID_A);
        tap(growth, R.id.layout_refresh);
        assertEquals(2, ((ListView) growth.findViewById(R.id.lv_growth)).getCount());
    }

    @Test
    public void leavingWhileTheListReloadsDoesNotCrash() {
        List<Throwable> crashes = new ArrayList<>();
        // Errors RxJava cannot deliver go to this handler instead of crashing, so an empty list
        // means the reload ending after destroy raised nothing.
        RxJavaPlugins.setErrorHandler(crashes::add);
        signIn(PHONE_A);
        ActivityController<GrowthActivity> growth = Robolectric.buildActivity(GrowthActivity.class).setup();
        idle();
        // The drag starts a reload, and the activity is destroyed before idle lets its result be
        // delivered.
        MainScreenJobsTest.drag(growth.get().findViewById(R.id.layout_refresh));
        growth.pause().stop().destroy();
        idle();
        assertEquals(new ArrayList<>(), crashes);
    }

    /** Mine's growth album entry. */
    private static GrowthActivity openGrowth(String phone) {
        signIn(phone);
        MainActivityN main = start(MainActivityN.class);
        tap(main, R.id.layout_main_tab3);
        tap(main, R.id.layout_mine_growth);
        Intent next = nextStarted(main);
        assertEquals(GrowthActivity.class.getName(), next.getComponent().getClassName());
        // The screen is started with the intent the Mine entry produced, so any extras it set are
        // kept.
        return start(next, GrowthActivity.class);
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Swipes the row left, taps the delete item behind it and confirms. */
    private static void swipeDelete(ListView list, int position) {
        View row = list.getChildAt(position);
        // The swipe starts 20 px inside the row's right edge, at its vertical middle in the list's
        // coordinates.
        float x = row.getWidth() - 20f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Four moves of 60 px at 10 ms steps reach x - 240, and the up event ends there at t + 50.
        for (int i = 1; i <= 4; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x - 60 * i, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x - 240, y, 0));
        // The half second lets the swiped row settle open before its delete item is tapped.
        idle(500);
        // This assumes the row's second child is a group whose first child is the delete item.
        tap(((ViewGroup) ((ViewGroup) row).getChildAt(1)).getChildAt(0));
        confirm();
    }
}
