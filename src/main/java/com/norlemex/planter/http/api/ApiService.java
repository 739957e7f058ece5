/*
 * Declares the Retrofit endpoints, each returning an RxJava Observable of BaseResponse. Most
 * arguments go as URL query parameters, while getDevPhoto and getGrowthPhoto post their request
 * objects as the body. Paths are relative and resolve against the base URL the service is built
 * with.
 */
package com.norlemex.planter.http.api;

import com.norlemex.planter.bean.BaseResponse;
import com.norlemex.planter.bean.request.GetDevPhotoReq;
import com.norlemex.planter.bean.request.GetGrowthPhotoReq;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    //获取版本信息
    @GET("app/version/getVersion")
    Observable<BaseResponse> getVersion(@Query("platform") String platform);


    //删除资源
    @DELETE("app/attachment/deleteAttachment")
    Observable<BaseResponse> delResource(@Query("ids") String ids);

    //获取设备的媒体
    @POST("app/attachment/findAttachmentList")
    Observable<BaseResponse> getDevPhoto(@Body GetDevPhotoReq req);

    //获取种植成长影像
    @POST("app/photoAlbum/findPhotoAlbumList")
    Observable<BaseResponse> getGrowthPhoto(@Body GetGrowthPhotoReq req);

    //删除种植成长影像
    @DELETE("app/photoAlbum/deletePhotoAlbumById")
    Observable<BaseResponse> delGrowthPhoto(@Query("id") String id);
    //查询种植介绍视频
    @POST("app/introduce/findIntroduce")
    Observable<BaseResponse> getPlantVideo(@Query("lang") String lang);
}
