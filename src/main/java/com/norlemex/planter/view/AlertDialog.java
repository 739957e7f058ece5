/*
 * Shows a centred message dialog with two buttons, built from the dialog_alert layout. The
 * message, its colour and the button labels are set after construction. The setters write straight
 * into views that setDisplay looks up in the constructor. Unlike the add dialogs, this one can be
 * closed with back or an outside tap.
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

public class AlertDialog extends Dialog implements View.OnClickListener {

    private TextView tv_dialog_cancel;
    private TextView tv_dialog_confirm;
    private TextView tv_dialog_msg;

    private DialogBtnClickListener listener;
    public AlertDialog(@NonNull Context context) {
        super(context, R.style.style_dialog);
        setDisplay();
    }

    public void setDisplay() {
        setContentView(R.layout.dialog_alert);
        tv_dialog_msg = findViewById(R.id.tv_dialog_msg);
        tv_dialog_cancel = findViewById(R.id.tv_dialog_cancel);
        tv_dialog_confirm = findViewById(R.id.tv_dialog_confirm);

        setProperty();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // A back press or outside tap cancels the dialog without reaching the listener; only the
        // cancel button calls onCancel on it.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });

        tv_dialog_cancel.setOnClickListener(this);
        tv_dialog_confirm.setOnClickListener(this);
    }


    public void setMsg(String msg){
        tv_dialog_msg.setText(msg);
    }

    public void setMsgColor(int color){
        tv_dialog_msg.setTextColor(color);
    }

    public void setCancleText(String cancle){
        tv_dialog_cancel.setText(cancle);
    }

    public void setConfirmText(String confirm){
        tv_dialog_confirm.setText(confirm);
    }

    public void setProperty() {
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.x = 0;// 新位置X坐标
        lp.y = 0;// 新位置Y坐标
        lp.alpha = 1.0f;
        lp.gravity = Gravity.CENTER;
        win.setAttributes(lp);// 当Window的Attributes改变时系统会调用此函数,可以直接调用以应用上面对窗口的更改,也可以用setAttributes

    }
    public void setListener(DialogBtnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_dialog_cancel:
                // Cancel notifies the listener before closing, so the listener runs while the
                // dialog is still showing.
                if (listener!=null){
                    listener.onCancel();
                }

                dismiss();
                break;
            case R.id.tv_dialog_confirm:
                // Confirm does not call dismiss, so the dialog stays on screen after onConfirm
                // unless something else closes it.
                if (listener != null) {
                    listener.onConfirm("");
                }
                break;
        }

    }
}
