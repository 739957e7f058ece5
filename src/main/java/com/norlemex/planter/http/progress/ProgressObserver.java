/*
 * RxJava observer for requests whose items are BaseResponse objects. A success code passes the
 * value to the listener, any other code toasts the server message and reports onNetError, and a
 * stream error toasts a generic network-error string. The Disposable saved in onSubscribe lets
 * onCancelProgress stop the request. Dialog show and dismiss hooks run on subscribe, success,
 * error and completion.
 */
package com.norlemex.planter.http.progress;

import android.content.Context;
import android.util.Log;

import com.norlemex.planter.Constant;
import com.norlemex.planter.R;
import com.norlemex.planter.bean.BaseResponse;
import com.norlemex.planter.http.observer.ObserverOnNextListener;
import com.norlemex.planter.utils.GsonUtils;
import com.norlemex.planter.utils.LogUtils;
import com.norlemex.planter.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ProgressObserver<T> implements Observer<T>, ProgressCancelListener {
    private static final String TAG = "ProgressObserver";
    private Disposable disposable;
    private boolean isShowDilaog = true;
    private ObserverOnNextListener listener;
    private String msg;
    private Context context;

    public ProgressObserver(Context context, ObserverOnNextListener listener) {
        this.listener = listener;
        this.context = context;
    }

    public ProgressObserver(Context context, ObserverOnNextListener listener, String msg) {
        this.listener = listener;
        this.context = context;
        this.msg = msg;
    }

    public ProgressObserver(Context context, ObserverOnNextListener listener, boolean isShowDilaog) {
        this.listener = listener;
        this.context = context;
        this.isShowDilaog = isShowDilaog;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        Log.d(TAG, "onSubscribe: ");
        showProgressDialog();
    }

    @Override
    public void onNext(T value) {
        // T must be a BaseResponse; any other item type throws ClassCastException here.
        BaseResponse response = (BaseResponse) value;
        LogUtils.e("网络请求成功返回：" + response.code + GsonUtils.getGson().toJson(response));
        if (response.code == Constant.REQUEST_SUCCESS) {
            dismissProgressDialog();
            listener.onNext(value);
        } else {
            // The dialog is not dismissed on this path; onComplete dismisses it when the stream
            // finishes.
            ToastUtils.showToast(response.msg);
            listener.onNetError();
        }
    }

    @Override
    public void onError(Throwable e) {
        // The error text comes from app resources, so context must be non-null when an error
        // arrives.
        String str = context.getString(R.string.app_neterror);
        dismissProgressDialog();
        ToastUtils.showToast(str);
        listener.onNetError();
        LogUtils.e("网络请求错误: " + e.toString());
    }

    @Override
    public void onComplete() {
        dismissProgressDialog();
        Log.d(TAG, "onComplete: ");
    }

    @Override
    public void onCancelProgress() {
        // disposable is set only in onSubscribe, so this must not run before subscription.
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private void showProgressDialog() {
    }

    private void dismissProgressDialog() {
    }
}
