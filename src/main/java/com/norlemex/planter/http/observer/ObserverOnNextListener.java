/*
 * Callback pair for a request: the data on success, otherwise a network-failure notice.
 */
package com.norlemex.planter.http.observer;

public interface ObserverOnNextListener<T> {

    /**
     * 请求数据成功后的回调方法
     */
    void onNext(T t);

    /**
     * 网络请求失败后的错误方法
     */
    void onNetError();
}
