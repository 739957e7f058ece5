/*
 * Robolectric checks of where the splash screen sends the user. Each test starts SplashActivity,
 * lets two seconds of queued work run, then reads the next intent the splash started. A fresh
 * start leads to LoginActivity, and a prior signIn leads to MainActivityN. A splash that is paused
 * and stopped before the wait ends opens nothing until it is restarted and resumed.
 */
package com.norlemex.planter;

import android.content.Intent;

import com.norlemex.planter.activity.LoginActivity;
import com.norlemex.planter.activity.MainActivityN;
import com.norlemex.planter.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** J1: the splash leads a fresh install to the login screen, and a signed-in user to the main screen. */
public class LaunchTest extends JobTest {

    @Test
    public void freshInstallGoesToLogin() {
        SplashActivity splash = start(SplashActivity.class);
        // The two-second idle lets the splash's delayed launch run before the started intent is
        // read.
        idle(2000);
        Intent next = nextStarted(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void savedPhoneGoesToTheMainScreen() {
        signIn(PHONE_A);
        SplashActivity splash = start(SplashActivity.class);
        idle(2000);
        assertEquals(MainActivityN.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void leavingDuringTheWaitOpensNothingUntilTheSplashIsBack() {
        // setup() runs create, start, resume and visible, so this controller can later pause,
        // stop, restart and resume the same instance.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.pause().stop();                       // Back on Android 12 and later, or Home
        idle(2000);
        // Null means the wait ran out while the splash was stopped and opened no screen.
        assertNull(nextStarted(splash.get()));
        // Coming back must start a fresh wait: after another two seconds the login screen opens.
        splash.restart().resume();
        idle(2000);
        assertEquals(LoginActivity.class.getName(), nextStarted(splash.get()).getComponent().getClassName());
    }
}
