package com.norlemex.planter.utils.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.norlemex.planter.Constant;

import java.util.Locale;

/**
 * 语言切换
 * The saved choice (0 system, 1 Chinese, 2 English) is applied to each screen's context in
 * BaseActivity.attachBaseContext and to the application's resources by MyApplication.
 */
public class LocalManageUtil {

    /**
     * 系统语言: the device's own locale, not the one this app has switched to (null if none).
     */
    public static Locale getSystemLocale(Context context) {
        Configuration config = Resources.getSystem().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return config.getLocales().get(0);
        }
        return config.locale;
    }

    /**
     * 用户选择的语言
     */
    public static Locale getSetLanguageLocale(Context context) {
        switch (LangSPUtils.getInstance(context).getSelectLanguage()) {
            case Constant.LANGUAGE_CN:
                return Locale.SIMPLIFIED_CHINESE;
            case Constant.LANGUAGE_EN:
                return Locale.ENGLISH;
            default:
                return getSystemLocale(context);
        }
    }

    public static void saveSelectLanguage(Context context, int select) {
        LangSPUtils.getInstance(context).saveLanguage(select);
        setApplicationLanguage(context);
    }

    /**
     * A context whose resources use the chosen language (for attachBaseContext).
     */
    public static Context setLocal(Context context) {
        Locale locale = getSetLanguageLocale(context);
        if (locale == null) {
            return context;
        }
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }

    /**
     * Applies the chosen language to the application's own resources.
     */
    public static void setApplicationLanguage(Context context) {
        Locale locale = getSetLanguageLocale(context);
        if (locale == null) {
            return;
        }
        Resources resources = context.getApplicationContext().getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
