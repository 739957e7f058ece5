/*
 * Adapts an RxJava Observer to an ObserverOnNextListener. Each emitted value goes straight to
 * onNext with no response-code check, and any stream error is logged and then reported as
 * onNetError.
 */
package com.norlemex.planter.http.observer;

import android.util.Log;

import com.norlemex.planter.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MyObserver<T> implements Observer<T> {

    private static final String TAG = "MyObserver";
    private ObserverOnNextListener listener;

    public MyObserver(ObserverOnNextListener listener) {
        this.listener = listener;
    }

    /**
     * The Disposable is not kept, so this observer offers no way to cancel its subscription.
     */
    @Override
    public void onSubscribe(Disposable d) {
        Log.d(TAG, "onSubscribe: ");
    }

    @Override
    public void onNext(T value) {
        listener.onNext(value);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        LogUtils.e("请求失败：" + e.toString());
        listener.onNetError();
    }

    @Override
    public void onComplete() {
        Log.d(TAG, "onComplete: ");
    }
}
