package com.norlemex.planter;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.norlemex.planter.http.api.ApiStrategy;
import com.norlemex.planter.utils.SPUtils;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.PlanterServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the app runs under Robolectric with the cloud stand-in seeded afresh and the REST
 * replacement started on this machine and set as the app's server. Requests run on the calling thread, so
 * letting the main looper run delivers their results.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected static final String PHONE_A = "13800138000";
    protected static final String PHONE_B = "13900139000";
    protected static final String PASSWORD = "abc12345";
    protected static final String UID_A = "ay1000000000001";

    @Before
    public void startServer() throws Exception {
        System.setProperty(ApiStrategy.KEY_API_URL, PlanterServer.start());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        Field times = Class.forName("com.norlemex.planter.utils.ClickUtils").getDeclaredField("lastClickTimes");
        times.setAccessible(true);
        ((Map<?, ?>) times.get(null)).clear();
        ShadowLog.stream = null;
    }

    @After
    public void stopServer() {
        RxJavaPlugins.reset();
        PlanterServer.stop();
    }

    /** Runs what is queued on the main looper, moving the clock on by the given milliseconds. */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    protected static void idle() {
        idle(0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in as the login screen does: the cloud session, then the saved phone, uid and dial code. */
    protected static void signIn(String phone) {
        TuyaHomeSdk.getUserInstance().loginWithPhonePassword("86", phone, PASSWORD, new ILoginCallback() {
            @Override
            public void onSuccess(User user) {
                SPUtils.put("clear", true);
                SPUtils.put("phone", phone);
                SPUtils.put("userId", user.getUid());
                SPUtils.put("country", "86");
            }

            @Override
            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        idle();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(new Intent().setClassName("com.norlemex.planter", cls.getName()), cls);
    }

    protected static <T extends Activity> T start(Intent intent, Class<T> cls) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return controller.get();
    }

    /** Taps a view and lets the main looper run; a second tap on the same id waits out the click guard. */
    protected static void tap(View view) {
        idle(1100);
        view.performClick();
        idle();
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The next activity the given one started, or null. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void assertToast(String expected) {
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }
}
