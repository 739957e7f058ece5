package com.norlemex.planter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlemex.planter.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start command (see the README): launches the manifest's launcher activity under Robolectric, with the
 * cloud stand-in seeded and the REST replacement running, lets the splash delay pass, and prints the screen
 * that shows and its visible texts. Not part of the test suite.
 */
public class AppStart extends JobTest {

    @Test
    public void start() throws Exception {
        Activity activity = start(SplashActivity.class);
        idle(2000);
        Intent next = nextStarted(activity);
        if (next != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            idle();
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
