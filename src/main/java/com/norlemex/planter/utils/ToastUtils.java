package com.norlemex.planter.utils;

import android.widget.Toast;

import com.norlemex.planter.base.MyApplication;

/**
 * 提示工具
 * A new message replaces the one on screen instead of queueing behind it.
 */
public class ToastUtils {
    private static Toast toast;

    public static void showToast(String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
