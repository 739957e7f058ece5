/*
 * Centered dialog that shows a message with the given user name filled in. It can be closed by
 * back press, by outside touch or with the close icon. The constructor stores the name and then
 * calls setDisplay, which builds the text once, so the shown name is fixed at construction.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.norlemex.planter.R;

public class ShareDialog extends Dialog implements View.OnClickListener {

    private Context context;

    /**
     * Read inside setDisplay, so it must be assigned before that call in the constructor; a null
     * name would make String.replace throw.
     */
    private String uname;

    private TextView tv_dialog_user;

    private ImageView ivClose;

    public ShareDialog(@NonNull Context context,String uname) {
        super(context, R.style.style_dialog);
        this.context = context;
        this.uname= uname;
        setDisplay();
    }

    public void setDisplay(){
        setContentView(R.layout.dialog_isshare);

        setProperty();
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }
        });

        tv_dialog_user = findViewById(R.id.tv_dialog_user);
        ivClose = findViewById(R.id.iv_close);
        // Every occurrence of "@@" in the string resource is replaced with the name; for example,
        // a resource "Hi @@, @@!" with the name Ann gives "Hi Ann, Ann!".
        tv_dialog_user.setText(context.getString(R.string.main_tab19).replace("@@",uname));

        ivClose.setOnClickListener(this);
    }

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
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }
}
