package com.norlemex.planter;

import android.app.Activity;
import android.content.Intent;

import com.norlemex.planter.activity.MainActivityN;

import static org.junit.Assert.assertEquals;

/** Helpers of the account and settings job tests (J2-J13). */
public abstract class AccountJobs extends JobTest {

    /** Taps the view, checks that it opened the given screen, and starts that screen. */
    protected static <T extends Activity> T follow(Activity from, int id, Class<T> cls) {
        tap(from, id);
        Intent intent = nextStarted(from);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(intent, cls);
    }

    protected static void assertOpened(Activity from, Class<?> cls) {
        assertEquals(cls.getName(), nextStarted(from).getComponent().getClassName());
    }

    /** Signs in and opens the main screen's Mine tab. */
    protected static MainActivityN mine(String phone) {
        signIn(phone);
        MainActivityN main = start(MainActivityN.class);
        tap(main, R.id.layout_main_tab3);
        return main;
    }
}
