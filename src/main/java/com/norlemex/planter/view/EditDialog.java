/*
 * Shows a centred input dialog from the dialog_edit layout, with a title, a hint, an optional
 * length limit and two buttons. It keeps the constructing Context so it can reach the input method
 * service, and it opens the soft keyboard on the input field each time the dialog is shown.
 * Confirm hands the typed text to the listener, while cancel only closes the dialog. The text
 * setters write into views found in the constructor.
 */
package com.norlemex.planter.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.norlemex.planter.R;
import com.norlemex.planter.listener.DialogBtnClickListener;

public class EditDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept only for showSoftBoard, which needs it to look up the input method service.
     */
    private Context context;

    private EditText et_dialog_input;
    private TextView tv_dialog_cancel;
    private TextView tv_dialog_confirm;
    private TextView tv_dialog_title;

    /**
     * Exposes the confirm button so callers can change it beyond what setConfirmText offers.
     */
    public TextView getTv_dialog_confirm() {
        return tv_dialog_confirm;
    }

    private DialogBtnClickListener listener;
    public EditDialog(@NonNull Context context) {
        super(context, R.style.style_dialog_softinput);
        this.context = context;
        setDisplay();
    }

    public void setDisplay() {
        setContentView(R.layout.dialog_edit);
        tv_dialog_cancel = findViewById(R.id.tv_dialog_cancel);
        tv_dialog_confirm = findViewById(R.id.tv_dialog_confirm);
        tv_dialog_title = findViewById(R.id.tv_dialog_title);
        et_dialog_input = findViewById(R.id.et_dialog_input);

        setProperty();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });

        // The keyboard is requested in onShow, once the window is on screen, rather than during
        // setDisplay, when the dialog is not yet shown.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                showSoftBoard(et_dialog_input);
            }
        });
        tv_dialog_cancel.setOnClickListener(this);
        tv_dialog_confirm.setOnClickListener(this);
    }


    public void setTitle(String title){
        tv_dialog_title.setText(title);
    }


    public void setTextValue(String value){
        et_dialog_input.setText(value);
    }

    public void setTextHint(String hint){
        et_dialog_input.setHint(hint);
    }

    public void setText(String value){
        et_dialog_input.setText(value);
    }

    public void setInputLength(int length){
        // Replaces any input filters already on the field with one length limit; for example,
        // setInputLength(20) stops input at 20 characters.
        et_dialog_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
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
                dismiss();
                break;
            case R.id.tv_dialog_confirm:
                if (listener != null) {

                    // Empty input is handed over as an empty string, otherwise the field's text.
                    // The dialog is not dismissed here, so it stays open after onConfirm.
                    if (TextUtils.isEmpty(et_dialog_input.getText())) {
                        listener.onConfirm("");
                    } else {
                        listener.onConfirm(et_dialog_input.getText().toString());
                    }



                }
                break;
        }

    }
    private void showSoftBoard(EditText et){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, 0) ;
    }
}
