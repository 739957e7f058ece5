/*
 * Lists share users with the number of devices shared with each, and lets the user revoke a share.
 * The constructor sends one share-info request per user in the starting list. Each reply writes
 * the device count into that user's object and refreshes the rows. The delete icon opens a confirm
 * dialog, and confirming calls removeUserShare with the user's memberId. Only a successful reply
 * removes the user from the list, redraws, and tells the optional OnItemDeleted listener.
 */
package com.norlemex.planter.adapter;

import android.content.Context;
import android.view.View;

import com.norlemex.planter.R;
import com.norlemex.planter.base.CommonAdapter;
import com.norlemex.planter.base.ViewHolder;
import com.norlemex.planter.bean.ShareUser;
import com.norlemex.planter.listener.DialogBtnClickListener;
import com.norlemex.planter.utils.LogUtils;
import com.norlemex.planter.view.AlertDialog;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.ShareSentUserDetailBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;

public class ShareAdapter extends CommonAdapter<ShareUser> {

    private Context context;
    /**
     * Same list reference the caller passed in. getShareCount indexes into it and removeDevice
     * removes from it directly.
     */
    private ArrayList<ShareUser> datas;
    /**
     * Reuses VideoAdapter's OnItemDeleted interface. It is called only after the server confirms a
     * removal, never on failure.
     */
    private VideoAdapter.OnItemDeleted listener;

    public void setListener(VideoAdapter.OnItemDeleted listener) {
        this.listener = listener;
    }

    public ShareAdapter(Context context, ArrayList<ShareUser> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
        this.datas = datas;
        // Counts are fetched only for users present at construction, and a null list fetches
        // nothing. Users added later keep whatever shareDevCount they already hold.
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                getShareCount(i);
            }
        }
    }

    @Override
    public void convert(ViewHolder holder, ShareUser shareUser) {
        holder.setText(R.id.tv_share_name, shareUser.remarkName);
        // Concatenating with "" turns the int count into text. Until the reply arrives, this shows
        // the object's current value.
        holder.setText(R.id.tv_share_count, "" + shareUser.shareDevCount);
        holder.getView(R.id.iv_share_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's user is kept, not its position, as an earlier delete can shift the
                // positions before this one's reply arrives.
                showDel(shareUser);
            }
        });
    }

    private void showDel(final ShareUser shareUser) {
        AlertDialog dialog = new AlertDialog(context);
        dialog.setMsg(context.getString(R.string.dev_lable19));
        dialog.setConfirmText(context.getString(R.string.dev_lable20));
        dialog.setListener(new DialogBtnClickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(String msg) {
                dialog.dismiss();
                // The dialog is closed before the request is sent. Cancel does nothing here, as
                // onCancel is empty.
                removeDevice(shareUser);
            }
        });
        dialog.show();
    }

    private void removeDevice(final ShareUser shareUser) {
        final long uid = shareUser.memberId;
        TuyaHomeSdk.getDeviceShareInstance().removeUserShare(uid, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                // Failure is only logged: the list, the rows and the listener are left untouched.
                LogUtils.e("删除失败：" + error);
            }

            @Override
            public void onSuccess() {
                LogUtils.e("删除成功");
                // Removal goes by object through List.remove(Object), so the right entry goes even
                // if other rows moved meanwhile.
                datas.remove(shareUser);
                ShareAdapter.this.notifyDataSetChanged();
                if (listener != null) {
                    listener.itemDeleted();
                }
            }
        });
    }

    private void getShareCount(final int position) {
        // The user object is taken now, at request time, so the reply updates this object even if
        // the list has shifted by then.
        final ShareUser shareUser = datas.get(position);
        final long uid = shareUser.memberId;
        TuyaHomeSdk.getDeviceShareInstance().getUserShareInfo(uid, new ITuyaResultCallback<ShareSentUserDetailBean>() {
            @Override
            public void onSuccess(ShareSentUserDetailBean shareSentUserDetailBean) {
                // The count is the size of the returned device list, e.g. three devices show "3".
                shareUser.shareDevCount = shareSentUserDetailBean.getDevices().size();
                ShareAdapter.this.notifyDataSetChanged();
            }

            // Errors are ignored, so the count keeps its earlier value.
            @Override
            public void onError(String errorCode, String errorMessage) {

            }
        });
    }
}
