// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview.view): a date picker dialog.
// Written from the app's callers only (TimerCameraActivity); the library is not served here. It shows
// Android's own DatePicker, limited to the builder's range, under a cancel/confirm bar.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Locale;

/**
 * A dialog with a cancel and a confirm button above a date picker. Confirm closes it and reports
 * the chosen day, as its local midnight, to the OnTimeSelectListener; cancel only closes it.
 * The picker starts on today, moved into the range when today is outside it; a day outside the
 * range is reported as the nearest day inside it.
 */
public class TimePickerView {

    private final Dialog dialog;

    public TimePickerView(Context context, final OnTimeSelectListener listener, int cancelColor, int submitColor,
                          Calendar startDate, Calendar endDate) {
        Locale locale = context.getResources().getConfiguration().locale;
        boolean zh = locale != null && "zh".equals(locale.getLanguage());
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density + 0.5f);

        // the first and last day that can be chosen, each at local midnight
        final Calendar first = startDate == null ? null : startOfDay(startDate.get(Calendar.YEAR),
                startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
        final Calendar last = endDate == null ? null : startOfDay(endDate.get(Calendar.YEAR),
                endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));

        final DatePicker datePicker = new DatePicker(context);
        if (startDate != null) {
            datePicker.setMinDate(startDate.getTimeInMillis());
        }
        if (endDate != null) {
            datePicker.setMaxDate(endDate.getTimeInMillis());
        }

        TextView cancel = new TextView(context);
        cancel.setText(zh ? "取消" : "Cancel");
        cancel.setTextColor(cancelColor);
        cancel.setPadding(padding, padding, padding, padding);
        TextView submit = new TextView(context);
        submit.setText(zh ? "确定" : "Confirm");
        submit.setTextColor(submitColor);
        submit.setPadding(padding, padding, padding, padding);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        submit.setGravity(Gravity.END);
        bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffffffff);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(datePicker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context);
        dialog.setContentView(root);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar day = startOfDay(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                if (first != null && day.before(first)) {
                    day = first;
                } else if (last != null && day.after(last)) {
                    day = last;
                }
                dialog.dismiss();
                if (listener != null) {
                    listener.onTimeSelect(day.getTime(), v);
                }
            }
        });
    }

    private static Calendar startOfDay(int year, int month, int dayOfMonth) {
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(year, month, dayOfMonth, 0, 0, 0);
        return day;
    }

    public void show() {
        dialog.show();
    }
}
