package com.norlemex.planter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.function.Consumer;

/** Helpers of the group, share and alert job tests: list rows, dialogs, and reads of the cloud stand-in. */
public abstract class CloudJobTest extends JobTest {
    protected static final String HOME_STYLE = "7ol7anvfgditvzoj";
    protected static final String VERTICAL = "f3kv7xxpact8gb6g";
    protected static final long HOME_A = 10001;
    protected static final long HOME_B = 10002;

    /** The row at pos of a list or grid, laid out as it shows. */
    protected static View row(AdapterView<?> list, int pos) {
        idle(50);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getChildAt(pos - list.getFirstVisiblePosition());
    }

    protected static String rowText(AdapterView<?> list, int pos, int id) {
        return ((TextView) row(list, pos).findViewById(id)).getText().toString();
    }

    /** Taps the item at pos of a list or grid and returns what the screen started. */
    protected static Intent pick(Activity activity, int listId, int pos) {
        AdapterView<?> list = activity.findViewById(listId);
        idle(1100);
        list.performItemClick(row(list, pos), pos, pos);
        idle();
        return nextStarted(activity);
    }

    /** Whether the activity has started one of cls among the starts not yet read (the permission screen aside). */
    protected static boolean started(Activity activity, Class<?> cls) {
        for (Intent i = nextStarted(activity); i != null; i = nextStarted(activity)) {
            if (cls.getName().equals(i.getComponent().getClassName())) return true;
        }
        return false;
    }

    /** The text of the latest toast, a plain one or the app's MyToast. */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        View tips = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.tv_tips);
        return tips != null ? ((TextView) tips).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Confirms the app's latest AlertDialog. */
    protected static void confirm() {
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
    }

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

    /** The home as the cloud holds it now. */
    protected static HomeBean home(long homeId) {
        HomeBean[] out = new HomeBean[1];
        TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                out[0] = bean;
            }

            @Override
            public void onError(String code, String message) {
                throw new AssertionError(message);
            }
        });
        idle();
        return out[0];
    }

    protected static Object dp(String devId, String dp) {
        return TuyaHomeSdk.getDataInstance().getDeviceBean(devId).dps.get(dp);
    }

    /** Makes a group of account A's home as the app's group screen does; returns its id. */
    protected static long group(String productId, String name, String... devIds) {
        return CloudJobTest.<Long>result(cb -> TuyaHomeSdk.newHomeInstance(HOME_A).createGroup(productId, name, Arrays.asList(devIds), cb));
    }

    /** Pairs the next planter waiting in pairing mode into account A's home, as the add-device screens do. */
    protected static DeviceBean pair() {
        String[] token = new String[1];
        TuyaHomeSdk.getActivatorInstance().getActivatorToken(HOME_A, new ITuyaActivatorGetToken() {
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
