/*
 * Sends error-level messages to the Android log under one fixed tag, but only while isDebug is
 * true.
 */
package com.norlemex.planter.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {
    private static final String TAG = "Planter";
    /**
     * 是否打印日志
     */
    private static boolean isDebug = true;

    public static void e(String msg) {
        if (isDebug) {
            Log.e(TAG, msg);
        }
    }
}
