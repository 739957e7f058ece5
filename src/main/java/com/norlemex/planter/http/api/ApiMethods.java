/*
 * Static entry points that each take an Observable from ApiStrategy's service and pass it, with
 * the caller's observer, to ApiSubscribe. ApiSubscribe runs the request and its disposal on the
 * RxJava io scheduler and delivers results on the Android main thread, so observers can update
 * views directly.
 */
package com.norlemex.planter.http.api;

import com.norlemex.planter.bean.BaseResponse;
import com.norlemex.planter.bean.request.GetDevPhotoReq;
import com.norlemex.planter.bean.request.GetGrowthPhotoReq;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ApiMethods {


    /**
     * Every method below ends here, so all of them share the same threading; the request starts
     * when the observer subscribes.
     */
    public static void ApiSubscribe(Observable observable, Observer observer) {
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void getDevPhoto(Observer<BaseResponse> observer, GetDevPhotoReq req) {
        Observable observable = ApiStrategy.getApiService().getDevPhoto(req);
        ApiSubscribe(observable, observer);
    }

    public static void getGrowthPhoto(Observer<BaseResponse> observer, GetGrowthPhotoReq req) {
        Observable observable = ApiStrategy.getApiService().getGrowthPhoto(req);
        ApiSubscribe(observable, observer);
    }

    public static void delGrowthPhoto(Observer<BaseResponse> observer, String id) {
        Observable observable = ApiStrategy.getApiService().delGrowthPhoto(id);
        ApiSubscribe(observable, observer);
    }

    public static void delResource(Observer<BaseResponse> observer, String ids) {
        Observable observable = ApiStrategy.getApiService().delResource(ids);
        ApiSubscribe(observable, observer);
    }

    public static void getVersion(Observer<BaseResponse> observer) {
        // Always sends "2" as the platform query parameter.
        Observable observable = ApiStrategy.getApiService().getVersion("2");
        ApiSubscribe(observable, observer);
    }

    public static void getPlantVideo(Observer<BaseResponse> observer, String lang) {
        Observable observable = ApiStrategy.getApiService().getPlantVideo(lang);
        ApiSubscribe(observable, observer);
    }
}
