package com.norlemex.planter.http.api;

import com.norlemex.planter.Constant;
import com.norlemex.planter.utils.GsonUtils;
import com.norlemex.planter.utils.LogUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit service for the app's REST server, once per base address.
 */
public class ApiStrategy {

    /**
     * Java system property that replaces Constant.SERVICEPATH as the base address (it must end
     * with a slash); the tests and the start command set it to the local server.
     */
    public static final String KEY_API_URL = "planter.api.url";

    //超时时间（秒）
    private static final int TIME_OUT = 15;

    private static ApiService apiService;
    //apiService所用的地址
    private static String baseUrl;

    /**
     * The service is built on first use and kept; it is built again only when the base address
     * setting has changed since.
     */
    public static synchronized ApiService getApiService() {
        String url = System.getProperty(KEY_API_URL, Constant.SERVICEPATH);
        if (apiService == null || !url.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                    .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                    .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            LogUtils.e("网络请求：" + request.method() + " " + request.url());
                            return chain.proceed(request);
                        }
                    })
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(GsonUtils.getGson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            apiService = retrofit.create(ApiService.class);
            baseUrl = url;
        }
        return apiService;
    }
}
