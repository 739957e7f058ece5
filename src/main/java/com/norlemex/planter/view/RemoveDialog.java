/*
 * Centered notice dialog with a title, a message and one confirm button that closes it. The
 * constructor applies the style and builds the content at once. setTitle and setMsg rely on the
 * views looked up in setDisplay, so they work only on a constructed instance.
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

public class RemoveDialog extends Dialog implements View.OnClickListener{

    private TextView tv_remove_title;

    private TextView tv_remove_content;

    private TextView tv_remove_ok;


    public RemoveDialog(@NonNull Context context) {
        super(context, R.style.style_dialog);
        setDisplay();
    }

    public void setDisplay(){
        setContentView(R.layout.dialog_remove);
        tv_remove_title = findViewById(R.id.tv_remove_title);
        tv_remove_content = findViewById(R.id.tv_remove_content);
        tv_remove_ok = findViewById(R.id.tv_remove_ok);
        //设置位置
        setProperty();

        // Back press and outside touch are both disabled, so from the dialog itself the confirm
        // button is the user's only way to close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }
        });

        tv_remove_ok.setOnClickListener(this);
    }


    public void setTitle(String title){
        tv_remove_title.setText(title);
    }

    public void setMsg(String msg){
        tv_remove_content.setText(msg);
    }


    /**
     * Writes centered gravity, zero offsets and full opacity into the window attributes; it runs
     * after setContentView, during construction.
     */
    public void setProperty() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.alpha = 1f;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        // Only the confirm view has this listener, so other ids fall through with no effect.
        switch (view.getId()) {
            case R.id.tv_remove_ok:
                dismiss();
                break;
            default:
                break;
        }
    }
}
