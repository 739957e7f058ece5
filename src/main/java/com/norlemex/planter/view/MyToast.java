/*
 * Shows a custom-layout toast with the given text, centred 200 pixels above the middle of the
 * screen.
 */
package com.norlemex.planter.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norlemex.planter.R;

public class MyToast {

    /**
     * One Toast is shared by every call and is created with the first caller's context; each call
     * gives it a freshly inflated view.
     */
    private static Toast myToast;

    public static void showToast(Context context, String msg){
        View toast_view = LayoutInflater.from(context).inflate(R.layout.layout_toast,null);
        TextView tv = toast_view.findViewById(R.id.tv_tips);
        tv.setText(msg);
        if (myToast == null){
            myToast = new Toast(context);

        } else {
            //Toast.LENGTH_SHORT = 0
            myToast.setDuration(Toast.LENGTH_SHORT);
        }
        //Gravity.CENTER = 17
        myToast.setGravity(Gravity.CENTER,0,-200);
        myToast.setView(toast_view);

        myToast.show();
    }
}
