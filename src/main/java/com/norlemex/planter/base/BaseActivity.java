package com.norlemex.planter.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.norlemex.planter.Constant;
import com.norlemex.planter.utils.SPUtils;
import com.norlemex.planter.utils.language.LocalManageUtil;

import java.util.Locale;

/**
 * 所有界面的基类
 * Subclasses call setContentView, ButterKnife.bind, initView and initData themselves in onCreate;
 * this class only sets context and application first and wraps the screen in the saved language.
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * The activity itself, so dialogs and popups get a window token.
     */
    protected Context context;
    protected MyApplication application;

    @Override
    protected void attachBaseContext(Context newBase) {
        // 使用保存的语言（0跟随系统 1中文 2英文）
        super.attachBaseContext(LocalManageUtil.setLocal(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        application = (MyApplication) getApplication();
    }

    public abstract void initView();

    public abstract void initData();

    /**
     * Replaces whatever the container holds with the given fragment. It is also called from
     * asynchronous callbacks, so the commit allows state loss.
     */
    public void setContentPage(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment)
                .commitAllowingStateLoss();
    }

    public int getColorForRes(int colorRes) {
        return ContextCompat.getColor(this, colorRes);
    }

    /**
     * 国家代码: the dial code saved at login. Without one, the login rule applies: a system locale
     * with country "CN" (or no locale) gives 86, any other gives 1.
     */
    public int getCounrtyCode() {
        String country = (String) SPUtils.get(Constant.KEY_COUNTRY, "");
        if (!TextUtils.isEmpty(country)) {
            return Integer.parseInt(country);
        }
        Locale locale = LocalManageUtil.getSystemLocale(context);
        if (locale != null && !"CN".equals(locale.getCountry())) {
            return 1;
        }
        return 86;
    }
}
