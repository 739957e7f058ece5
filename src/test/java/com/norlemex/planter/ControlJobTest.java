package com.norlemex.planter;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.contrarywind.view.WheelView;
import com.norlemex.planter.base.MyApplication;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDevListener;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the device control tests: open a screen as a device card does, work its pickers, read the cloud. */
public abstract class ControlJobTest extends JobTest {
    static final String HS = "hs_online_01", VT = "vt_online_01", VT_OFF = "vt_offline_01";

    /** Signs in as A; the device tab has read home 10001; a card opens the screen with devId and isShare. */
    static <T extends Activity> T open(Class<T> cls, String devId) {
        signIn(PHONE_A);
        app().homeId = HOME_A;
        return start(new Intent(app(), cls).putExtra("devId", devId).putExtra("isShare", false), cls);
    }

    static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    /** Sends data points to a device as another client would; its report reaches every listener. */
    static void report(String devId, String json) {
        TuyaHomeSdk.newDeviceInstance(devId).publishDps(json, OK);
        idle();
    }

    /** Records each report of the device (the commands the screens send come back as reports). */
    static List<String> watch(String devId) {
        List<String> reports = new ArrayList<>();
        TuyaHomeSdk.newDeviceInstance(devId).registerDevListener(new IDevListener() {
            public void onDpUpdate(String id, String dps) { reports.add(dps); }
            public void onRemoved(String id) { }
            public void onStatusChanged(String id, boolean online) { }
            public void onNetworkStatusChanged(String id, boolean status) { }
            public void onDevInfoUpdate(String id) { }
        });
        return reports;
    }

    /** In the open picker, taps the row {@code rows} below (negative: above) the middle one, then submits. */
    static void pick(int rows) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        WheelView wheel = content.findViewById(R.id.wheelview1);
        wheel.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int pad = wheel.getPaddingTop() + wheel.getPaddingBottom();
        float row = (wheel.getMeasuredHeight() - pad) / 7f;
        float y = wheel.getPaddingTop() + (wheel.getHeight() - pad) / 2f + rows * row;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 10, y, 0));
        content.findViewById(R.id.btnSubmit).performClick();
        idle();
    }

    /** Opens a picker by tapping the view, then picks as {@link #pick(int)}. */
    static void pick(Activity activity, int id, int rows) {
        tap(activity, id);
        pick(rows);
    }

    /** The owner removes the device elsewhere; listeners hear onRemoved. */
    static void remove(String devId) {
        TuyaHomeSdk.newDeviceInstance(devId).removeDevice(OK);
        idle();
    }

    static String started(Activity a) {
        return nextStarted(a).getComponent().getClassName();
    }

    /** The drawable resource a view's background was last set from. */
    static int bg(Activity activity, int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }
}
