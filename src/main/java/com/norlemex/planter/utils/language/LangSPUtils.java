/*
 * Stores and reads the user's language choice as one int in the shared preferences file. Access
 * goes through a single instance bound to the application context.
 */
package com.norlemex.planter.utils.language;

import android.content.Context;
import android.content.SharedPreferences;

import com.norlemex.planter.Constant;

/**
 * 保存语言选择：0跟随系统 1中文 2英文 (Constant.LANGUAGE_DEFAULT/CN/EN), in the file Constant.SP_NAME
 */
public class LangSPUtils {
    private static final String KEY_LANGUAGE = "language";
    private static LangSPUtils instance;
    private final Context context;

    private LangSPUtils(Context context) {
        this.context = context;
    }

    /**
     * One instance per application.
     */
    public static synchronized LangSPUtils getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A different application context replaces the instance, so the held context matches the
        // latest caller's application.
        if (instance == null || instance.context != app) {
            instance = new LangSPUtils(app);
        }
        return instance;
    }

    private SharedPreferences getSp() {
        return context.getSharedPreferences(Constant.SP_NAME, Context.MODE_PRIVATE);
    }

    public void saveLanguage(int select) {
        getSp().edit().putInt(KEY_LANGUAGE, select).apply();
    }

    public int getSelectLanguage() {
        // A key that was never saved yields the default choice. Any int passed to saveLanguage is
        // returned as it was given, without a range check.
        return getSp().getInt(KEY_LANGUAGE, Constant.LANGUAGE_DEFAULT);
    }
}
