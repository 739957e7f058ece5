package com.norlemex.planter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Helpers of the group, share and alert job tests: list rows, dialogs, and reads of the cloud stand-in. */
public abstract class CloudJobTest extends JobTest {
    protected static final String HOME_STYLE = "7ol7anvfgditvzoj";
    protected static final String VERTICAL = "f3kv7xxpact8gb6g";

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

    /** Confirms the app's latest AlertDialog. */
    protected static void confirm() {
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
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

    /** Makes a group of account A's home as the app's group screen does; returns its id. */
    protected static long group(String productId, String name, String... devIds) {
        return JobTest.<Long>result(cb -> TuyaHomeSdk.newHomeInstance(HOME_A).createGroup(productId, name, Arrays.asList(devIds), cb));
    }

}
