/*
 * Centered update prompt that shows the server version and change notes from a GetVersionResp.
 * Tapping the update button opens a download page in a browser. The response's coerce flag decides
 * how the dialog can close. A non-zero value hides the close icon, blocks back press and keeps the
 * dialog open after the update tap; zero allows all three.
 */
package com.norlemex.planter.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlemex.planter.R;
import com.norlemex.planter.bean.response.GetVersionResp;

public class UpdateDialog extends Dialog implements View.OnClickListener {

    Context context;

    TextView tv_service_version;

    TextView tv_dialog_upinfo;

    TextView tv_dialog_update;

    ImageView iv_dialog_close;

    /**
     * This must be non-null, because setDisplay reads it during construction.
     */
    private GetVersionResp resp;

    public UpdateDialog(@NonNull Context context,GetVersionResp resp) {
        super(context, R.style.style_dialog);
        this.context = context;
        this.resp = resp;
        setDisplay();
    }

    private void setDisplay() {
        setContentView(R.layout.dialog_update);
        setProperty();
        // Outside touch never closes the dialog, whatever coerce is; only back press and the close
        // icon depend on coerce.
        setCanceledOnTouchOutside(false);
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });

        tv_service_version = findViewById(R.id.tv_service_version);
        tv_dialog_upinfo = findViewById(R.id.tv_dialog_upinfo);
        tv_dialog_update = findViewById(R.id.tv_dialog_update);
        iv_dialog_close = findViewById(R.id.iv_dialog_close);

        // For example, coerce 1 gives no close icon and ignores back press, while coerce 0 shows
        // the icon and allows back press.
        if (resp.coerce != 0) {
            iv_dialog_close.setVisibility(View.GONE);
            setCancelable(false);
        }else {
            iv_dialog_close.setVisibility(View.VISIBLE);
            setCancelable(true);
        }

        tv_service_version.setText(resp.versionCode);
        tv_dialog_upinfo.setText(resp.content);

        tv_dialog_update.setOnClickListener(this);
        iv_dialog_close.setOnClickListener(this);

    }

    private void setProperty() {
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
            case R.id.iv_dialog_close:
                dismiss();
                break;
            case R.id.tv_dialog_update:
                // In the optional case the dialog closes before the browser opens; in the forced
                // case it stays up, so the prompt is still there on return.
                if (resp.coerce == 0) {
                    dismiss();
                }
                // startActivity throws ActivityNotFoundException when no app can handle the view
                // intent; the catch only logs it and leaves the dialog as it was.
                try {
                    //启动浏览器
                    Uri uri = Uri.parse("https://www.pgyer.com/QCii");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
