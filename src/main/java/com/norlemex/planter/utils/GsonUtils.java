/*
 * One shared Gson with default settings, also used by the Retrofit converter.
 */
package com.norlemex.planter.utils;

import com.google.gson.Gson;

/**
 * 共用的Gson（默认设置）
 */
public class GsonUtils {
    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }
}
