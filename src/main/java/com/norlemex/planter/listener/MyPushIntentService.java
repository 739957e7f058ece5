package com.norlemex.planter.listener;

import android.content.Context;
import android.content.Intent;

import com.norlemex.planter.utils.LogUtils;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

/**
 * Push message service that only parses and logs the incoming message body.
 */
public class MyPushIntentService extends UmengMessageService {
    private static final String TAG = "UMENG";

    @Override
    public void onMessage(Context context, Intent intent) {
        LogUtils.e("onMessage(*************************)");
        // A missing or malformed body is caught and logged, so a bad message never escapes this
        // method as an exception.
        try {
            String message = intent.getStringExtra("body");
            UMessage msg = new UMessage(new JSONObject(message));
            LogUtils.e("message=" + message);
            LogUtils.e("custom=" + msg.custom);
            LogUtils.e("title=" + msg.title);
            LogUtils.e("text=" + msg.text);

        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }
}
