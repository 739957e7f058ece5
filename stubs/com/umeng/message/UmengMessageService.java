// Stand-in for Umeng push's UmengMessageService (com.umeng.message): the base of the app's push receiver service.
// Written from the app's callers only (MyPushIntentService). The push server cannot be had here: a push is
// delivered by starting the app's subclass with the message JSON in the "body" extra.
package com.umeng.message;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * An Android Service that hands each Intent it is started with to onMessage, on the main thread,
 * then stops itself once the last start has been handled.
 */
public abstract class UmengMessageService extends Service {

    public abstract void onMessage(Context context, Intent intent);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            onMessage(this, intent);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
