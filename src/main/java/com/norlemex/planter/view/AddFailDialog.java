/*
 * Shows a modal dialog, built from the dialog_addfail layout, that has a confirm button and a help
 * area. The constructor does all the setup: it inflates the layout, wires both views to onClick,
 * centres the window and blocks cancelling. A caller only needs to create it, optionally set a
 * listener, and show it. Confirm closes the dialog and then reports to the listener, while help
 * closes it and opens UseHelpActivity.
 */
package com.norlemex.planter.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlemex.planter.R;
import com.norlemex.planter.activity.UseHelpActivity;
import com.norlemex.planter.listener.DialogBtnClickListener;

public class AddFailDialog extends Dialog implements View.OnClickListener {

    private TextView tv_dialog_submit;
    private RelativeLayout layout_add_help;

    /**
     * Optional, because onClick checks it for null; without one, confirm only closes the dialog.
     */
    private DialogBtnClickListener listener;

    public void setListener(DialogBtnClickListener listener) {
        this.listener = listener;
    }

    public AddFailDialog(@NonNull Context context) {
        super(context, R.style.style_dialog);
        setDisplay();
    }

    public void setDisplay() {
        setContentView(R.layout.dialog_addfail);

        tv_dialog_submit = findViewById(R.id.tv_dialog_submit);
        layout_add_help = findViewById(R.id.layout_add_help);
        tv_dialog_submit.setOnClickListener(this);
        layout_add_help.setOnClickListener(this);
        setProperty();
        // With back and outside taps both disabled, the dialog closes only through its two
        // clickable views or a call from code.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }

    public void setProperty() {
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.alpha = 1.0f;
        lp.gravity = Gravity.CENTER;
        win.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The help area closes the dialog and opens the add-device help, without notifying the
            // listener.
            case R.id.layout_add_help:
                dismiss();
                getContext().startActivity(new Intent(getContext(), UseHelpActivity.class));
                break;
            case R.id.tv_dialog_submit:
                dismiss();
                if (listener != null) {
                    listener.onConfirm("");
                }
                break;
        }

    }
}
