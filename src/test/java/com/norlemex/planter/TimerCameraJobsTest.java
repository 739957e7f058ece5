/*
 * Drives the timed capture screen: timer() opens it with its caller's extras, pickDate() confirms
 * a day in the date dialog, and the title's right button saves. A saved window is data point 123
 * as two hex strings run together: the start day's midnight, then the end day's last second, both
 * in seconds. Data point 118 is the camera switch, which the devMode extra can refuse.
 */
package com.norlemex.planter;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.norlemex.planter.activity.MediaActivity;
import com.norlemex.planter.activity.TimerCameraActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

/** J25: the timed capture window (DP 123, hex start + hex end in seconds) and the camera switch (DP 118). */
public class TimerCameraJobsTest extends ControlJobTest {
    /**
     * Milliseconds in one day; adding DAY - 1000 to a midnight gives 23:59:59 of that day.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    /** Opens the screen as VerticalActivity's camera title does. */
    private TimerCameraActivity timer(String dp123, int devMode) {
        signIn(PHONE_A);
        Intent i = new Intent(app(), TimerCameraActivity.class).putExtra("devId", VT).putExtra("devName", "Wall Planter")
                .putExtra("devMode", devMode).putExtra("dp118", false);
        // A null dp123 leaves the extra out, so the screen opens with no window at all.
        return start(dp123 == null ? i : i.putExtra("dp123", dp123), TimerCameraActivity.class);
    }

    /** Local midnight, the given number of days from today. */
    private static Calendar day(int days) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // Added after zeroing, so month ends roll over: from the 25th of a 30-day month, day(10)
        // is the 5th of the next month.
        c.add(Calendar.DAY_OF_MONTH, days);
        return c;
    }

    private static String ymd(Calendar c) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(c.getTime());
    }

    private static String hex(long millis) {
        // Whole seconds in lowercase hex with no padding, e.g. 1,000,000 ms is 1000 s, written
        // 3e8.
        return Long.toHexString(millis / 1000);
    }

    /** Taps a date row, sets the day in the date picker and confirms. */
    private static void pickDate(TimerCameraActivity a, int row, Calendar c) {
        tap(a, row);
        Dialog d = getLatestDialog();
        // Follows the picker dialog's view tree: the content's first child holds the button bar at
        // index 0 and the DatePicker at index 1, and the bar's child 1 is the confirm button.
        ViewGroup root = (ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
        ((DatePicker) root.getChildAt(1)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        ((ViewGroup) root.getChildAt(0)).getChildAt(1).performClick();
        idle();
    }

    @Test
    public void anUnsetWindowIsPickedCheckedAndSentAsHex() {
        // With this dp123 both rows show the unset text timer5.
        TimerCameraActivity a = timer("ffffffffffffffff", 1);
        assertEquals(a.getString(R.string.timer5), text(a, R.id.tv_timer_start));
        assertEquals(a.getString(R.string.timer5), text(a, R.id.tv_timer_end));
        tap(a, R.id.layout_title_right);
        assertToast(a.getString(R.string.timer_null));
        // Saving needs both days: with none, and still with only the start, it only warns with
        // timer_null.
        pickDate(a, R.id.laout_timer_start, day(1));
        tap(a, R.id.layout_title_right);
        assertToast(a.getString(R.string.timer_null));
        pickDate(a, R.id.laout_timer_end, day(10));
        assertEquals(ymd(day(1)), text(a, R.id.tv_timer_start));
        assertEquals(ymd(day(10)), text(a, R.id.tv_timer_end));
        tap(a, R.id.layout_title_right);
        // The end is sent as the last second of its day, not its midnight, so the whole tenth day
        // is inside the window.
        String window = hex(day(1).getTimeInMillis()) + hex(day(10).getTimeInMillis() + DAY - 1000);
        assertEquals(window, dp(VT, "123"));
        assertEquals(a.getString(R.string.timer_ok), toast());

        // A start after the end is refused with time_error, and the window sent before stays as it
        // was.
        pickDate(a, R.id.laout_timer_start, day(20));
        tap(a, R.id.layout_title_right);
        assertToast(a.getString(R.string.time_error));
        assertEquals(window, dp(VT, "123"));

        TimerCameraActivity again = timer(window, 1);      // read back as the screen reopens with it
        assertEquals(ymd(day(1)), text(again, R.id.tv_timer_start));
        assertEquals(ymd(day(10)), text(again, R.id.tv_timer_end));
    }

    @Test
    public void aStartedWindowLocksItsStartAndAnEndedOneIsCleared() {
        long now = System.currentTimeMillis();
        // Start yesterday and end tomorrow: the window has begun, so its end shows but its start
        // can't be changed (timer13).
        TimerCameraActivity a = timer(hex(now - DAY) + hex(now + DAY), 1);
        assertEquals(ymd(day(1)), text(a, R.id.tv_timer_end));
        tap(a, R.id.laout_timer_start);
        assertEquals(a.getString(R.string.timer13), toast());

        // A window that is already over opens as unset.
        TimerCameraActivity ended = timer(hex(now - 3 * DAY) + hex(now - DAY), 1);
        assertEquals(a.getString(R.string.timer5), text(ended, R.id.tv_timer_start));
        assertEquals(a.getString(R.string.timer5), text(ended, R.id.tv_timer_end));
    }

    @Test
    public void theCameraSwitchesOnlyInWorkOrViewMode() {
        TimerCameraActivity a = timer(null, 1);
        tap(a, R.id.tv_timer_camera);
        assertEquals(true, dp(VT, "118"));
        assertEquals(a.getString(R.string.camera_ok), toast());
        tap(a, R.id.tv_timer_camera);
        assertEquals(false, dp(VT, "118"));

        // With devMode 0 the switch is refused with timer14 and nothing is sent.
        TimerCameraActivity sleeping = timer(null, 0);
        tap(sleeping, R.id.tv_timer_camera);
        assertEquals(a.getString(R.string.timer14), toast());
        assertEquals(false, dp(VT, "118"));
        // Once the device is removed, the first screen's send fails and shows the failure toast.
        remove(VT);
        tap(a, R.id.tv_timer_camera);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("发送失败"));
    }

    @Test
    public void photosOpenTheDevicesMedia() {
        TimerCameraActivity a = timer(null, 1);
        tap(a, R.id.tv_timer_photo);
        Intent next = nextStarted(a);
        assertEquals(MediaActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(VT, next.getStringExtra("devId"));
        assertEquals("Wall Planter", next.getStringExtra("devName"));
    }
}
