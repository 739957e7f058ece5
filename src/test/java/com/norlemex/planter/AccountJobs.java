package com.norlemex.planter;

import android.app.Activity;
import android.content.Intent;

import com.norlemex.planter.activity.MainActivityN;

import static org.junit.Assert.assertEquals;

/** Helpers of the account and settings job tests (J2-J13). */
public abstract class AccountJobs extends JobTest {

    /**
     * The next activity the app started, past the permission screen that AndPermission starts from its own
     * thread (it may come before or after the one a tap opened), or null.
     */
    protected static Intent next(Activity from) {
        Intent intent = nextStarted(from);
        while (intent != null && intent.getComponent() != null
                && intent.getComponent().getClassName().startsWith("com.yanzhenjie.permission.")) {
            intent = nextStarted(from);
        }
        return intent;
    }

    /** Taps the view, checks that it opened the given screen, and starts that screen. */
    protected static <T extends Activity> T follow(Activity from, int id, Class<T> cls) {
        tap(from, id);
        Intent intent = next(from);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(intent, cls);
    }

    protected static void assertOpened(Activity from, Class<?> cls) {
        assertEquals(cls.getName(), next(from).getComponent().getClassName());
    }

    /** Signs in and opens the main screen's Mine tab. */
    protected static MainActivityN mine(String phone) {
        signIn(phone);
        MainActivityN main = start(MainActivityN.class);
        tap(main, R.id.layout_main_tab3);
        return main;
    }
}
