/*
 * Reads and writes typed values in one private preferences file, which it reaches through the
 * application context on each call. put picks the editor method from the value's runtime type, and
 * get picks the getter from the default value's type. Both sides must therefore use matching types
 * for the same key.
 */
package com.norlemex.planter.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.norlemex.planter.Constant;
import com.norlemex.planter.base.MyApplication;

/**
 * SharedPreferences工具, file Constant.SP_NAME
 */
public class SPUtils {

    private static SharedPreferences getSp() {
        return MyApplication.getContext().getSharedPreferences(Constant.SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据，按值的类型选择保存方法
     */
    public static void put(String key, Object object) {
        SharedPreferences.Editor editor = getSp().edit();
        // The checks run in order, and any other type, such as Double, is stored as its text. So
        // 1.5 is saved as "1.5" and must be read back with a String default. A null value reaches
        // toString and throws.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
        // apply writes to disk in the background, but a following get in the same process already
        // sees the new value.
        editor.apply();
    }

    /**
     * 读取数据，返回值的类型与默认值相同
     */
    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = getSp();
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default, or a default of any other type, returns null without reading the key.
        return null;
    }

    public static void remove(String key) {
        getSp().edit().remove(key).apply();
    }

    /**
     * 清除所有数据
     */
    public static void clear() {
        getSp().edit().clear().apply();
    }
}
