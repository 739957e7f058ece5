package com.norlemex.planter.utils;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * 防止重复点击
 * Each key (a view id, or a list position) is throttled on its own.
 */
public class ClickUtils {
    // 两次点击间隔不能少于1000ms
    private static final int MIN_DELAY_TIME = 1000;
    private static final Map<Integer, Long> lastClickTimes = new HashMap<>();

    /**
     * @return true when the same key was accepted less than MIN_DELAY_TIME ago (drop the click);
     * otherwise records this click and returns false
     */
    public static synchronized boolean isFastClick(int key) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastClickTimes.get(key);
        if (last != null && now - last < MIN_DELAY_TIME) {
            return true;
        }
        lastClickTimes.put(key, now);
        return false;
    }
}
