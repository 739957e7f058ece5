/*
 * Reads the installed app's own version from the PackageManager. Both public methods use
 * getPackageInfo, and if the package is not found they log it and return an empty name or false.
 */
package com.norlemex.planter.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用版本工具
 */
public class AppUtils {

    /**
     * 本地版本名，如 1.2
     */
    public static String getLocalVersionName(Context context) {
        try {
            return getPackageInfo(context).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(e.toString());
            return "";
        }
    }

    /**
     * 服务器版本号大于本地版本号时需要更新
     */
    public static boolean isNeedUpdate(Context context, int serverVersionCode) {
        try {
            // The comparison is strict: an equal version code means no update, so server 12
            // against local 12 gives false.
            return serverVersionCode > getPackageInfo(context).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(e.toString());
            return false;
        }
    }

    private static PackageInfo getPackageInfo(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }
}
