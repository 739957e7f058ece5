/*
 * Receives push messages, logs their fields, and relays a device-change payload to the app as a
 * local broadcast. Any exception during this handling is caught and logged.
 */
package com.norlemex.planter.listener;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.norlemex.planter.Constant;
import com.norlemex.planter.utils.LogUtils;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

/**
 * Push message service that parses and logs the incoming message body. A custom payload carrying
 * msgType and msgContent is passed on to HomeChangeReceiver as the RECEIVER_INTENT_HOME broadcast.
 */
public class MyPushIntentService extends UmengMessageService {
    private static final String TAG = "UMENG";

    @Override
    public void onMessage(Context context, Intent intent) {
        LogUtils.e("onMessage(*************************)");
        try {
            String message = intent.getStringExtra("body");
            // The body extra holds the whole message as JSON text, and its title, text and custom
            // fields are read from the UMessage built here.
            UMessage msg = new UMessage(new JSONObject(message));
            LogUtils.e("message=" + message);
            LogUtils.e("custom=" + msg.custom);
            LogUtils.e("title=" + msg.title);
            LogUtils.e("text=" + msg.text);
            // custom: {"msgType":1,"msgContent":devId} (1 device removed, 2 device shared)
            if (!TextUtils.isEmpty(msg.custom)) {
                // custom is itself a JSON string and is parsed a second time here; a payload that
                // lacks either key sends nothing.
                JSONObject custom = new JSONObject(msg.custom);
                if (custom.has("msgType") && custom.has("msgContent")) {
                    Intent home = new Intent(Constant.RECEIVER_INTENT_HOME);
                    // getInt fails for a msgType that cannot be read as a number, and that failure
                    // lands in the catch block.
                    home.putExtra("msgType", custom.getInt("msgType"));
                    home.putExtra("msgContent", custom.getString("msgContent"));
                    // A local broadcast reaches only receivers registered with
                    // LocalBroadcastManager in this app process, such as a HomeChangeReceiver.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(home);
                }
            }

        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }
}
