/*
 * Converts dp to pixels, adding 0.5 to round: 10 dp at density 1.5 gives 15 px.
 */
package com.norlemex.planter.utils;

import android.content.Context;

/**
 * 尺寸转换
 */
public class DensityUtils {

    public static int dp2px(Context context, float dpVal) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpVal * density + 0.5f);
    }
}
