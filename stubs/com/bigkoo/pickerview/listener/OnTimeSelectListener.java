// Stand-in for Android-PickerView's OnTimeSelectListener (com.bigkoo.pickerview.listener).
// Written from the app's callers only (TimerCameraActivity); the library is not served here.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Called on the main thread when the user confirms a day: date is that day's local midnight,
 * v the confirm button.
 */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
