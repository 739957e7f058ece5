// Stand-in for Umeng push's UMessage (com.umeng.message.entity): a push message parsed from its JSON body.
// Written from the app's callers only (MyPushIntentService reads custom, title and text).
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields of a push message body: {"title": ..., "text": ..., "custom": ...}. A missing key
 * leaves its field null.
 */
public class UMessage {

    public String custom;
    public String title;
    public String text;

    public UMessage(JSONObject json) throws JSONException {
        if (json == null) {
            throw new JSONException("no message body");
        }
        custom = json.isNull("custom") ? null : json.getString("custom");
        title = json.isNull("title") ? null : json.getString("title");
        text = json.isNull("text") ? null : json.getString("text");
    }
}
