/*
 * Shows a modal dialog from the dialog_addok layout with a single confirm button. The constructor
 * inflates the layout, wires the button, centres the window and blocks cancelling. The button is
 * the user's only way out: it closes the dialog and then, if a listener was set, calls onConfirm
 * with an empty string.
 */
package com.norlemex.planter.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.norlemex.planter.R;
import com.norlemex.planter.listener.DialogBtnClickListener;

public class AddOkDialog extends Dialog implements View.OnClickListener {

    private TextView tv_dialog_submit;

    private DialogBtnClickListener listener;

    public void setListener(DialogBtnClickListener listener) {
        this.listener = listener;
    }

    public AddOkDialog(@NonNull Context context) {
        super(context, R.style.style_dialog);
        setDisplay();
    }

    public void setDisplay() {
        setContentView(R.layout.dialog_addok);

        tv_dialog_submit = findViewById(R.id.tv_dialog_submit);
        tv_dialog_submit.setOnClickListener(this);
        setProperty();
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
            case R.id.tv_dialog_submit:
                dismiss();
                if (listener != null) {
                    // The argument is always empty because the dialog has no input, so the call
                    // only signals that the button was pressed.
                    listener.onConfirm("");
                }
                break;
        }

    }
}
