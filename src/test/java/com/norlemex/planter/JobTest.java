package com.norlemex.planter;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norlemex.planter.http.api.ApiStrategy;
import com.norlemex.planter.utils.SPUtils;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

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
    protected static final long HOME_A = 10001;
    protected static final long HOME_B = 10002;

    /** For the tests' own cloud calls: an error fails the test. */
    protected static final IResultCallback OK = new IResultCallback() {
        @Override
        public void onError(String code, String error) {
            throw new AssertionError(error);
        }

        @Override
        public void onSuccess() {
        }
    };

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

    /** Registers a new account with the SMS code the stand-in logs. */
    protected static void register(String countryCode, String phone) {
        TuyaHomeSdk.getUserInstance().getValidateCode(countryCode, phone, new IValidateCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("TuyaStandIn");
        String msg = logs.get(logs.size() - 1).msg;
        TuyaHomeSdk.getUserInstance().registerAccountWithPhone(countryCode, phone, PASSWORD, msg.substring(msg.length() - 6),
                new IRegisterCallback() {
                    @Override
                    public void onSuccess(User user) {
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

    /**
     * The next activity the given one started, or null; past the permission screen that AndPermission starts
     * from its own thread (it may come before or after the one a tap opened).
     */
    protected static Intent nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        while (intent != null && intent.getComponent() != null
                && intent.getComponent().getClassName().startsWith("com.yanzhenjie.permission.")) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    protected static void assertToast(String expected) {
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /** The text of the latest toast, a plain one or the app's MyToast. */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        View tips = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.tv_tips);
        return tips != null ? ((TextView) tips).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Runs a cloud call and returns what it reports; an error fails the test. */
    protected static <T> T result(Consumer<ITuyaResultCallback<T>> call) {
        Object[] out = new Object[1];
        call.accept(new ITuyaResultCallback<T>() {
            @Override
            public void onSuccess(T result) {
                out[0] = result;
            }

            @Override
            public void onError(String code, String message) {
                throw new AssertionError(code + ": " + message);
            }
        });
        idle();
        @SuppressWarnings("unchecked") T t = (T) out[0];
        return t;
    }

    /** Puts an empty page over the screen's content on the back stack: the content's view goes, its fragment stays. */
    protected static void toBackStack(FragmentActivity a) {
        a.getSupportFragmentManager().beginTransaction().replace(R.id.layout_content, new Fragment()).addToBackStack(null).commit();
        idle();
    }

    /** Returns from the back stack (the content's view is made again) and clears the log. */
    protected static void backFromStack(FragmentActivity a) {
        a.getSupportFragmentManager().popBackStackImmediate();
        idle();
        ShadowLog.clear();
    }

    /** How many of the app's log lines since the last clear start with the text. */
    protected static long logged(String start) {
        return ShadowLog.getLogsForTag("Planter").stream().filter(l -> l.msg.startsWith(start)).count();
    }

    /** The data point as the cloud holds it now. */
    protected static Object dp(String devId, String dp) {
        return TuyaHomeSdk.getDataInstance().getDeviceBean(devId).dps.get(dp);
    }

    /** Pairs the next planter waiting in pairing mode into the home, as the add-device screens do. */
    protected static DeviceBean pair(long homeId) {
        String[] token = new String[1];
        TuyaHomeSdk.getActivatorInstance().getActivatorToken(homeId, new ITuyaActivatorGetToken() {
            @Override
            public void onSuccess(String t) {
                token[0] = t;
            }

            @Override
            public void onFailure(String code, String message) {
                throw new AssertionError(message);
            }
        });
        idle();
        return result(cb -> TuyaHomeSdk.getActivatorInstance().startWifiPairing(token[0], "PlanterWiFi", "grow2026", cb));
    }
}
