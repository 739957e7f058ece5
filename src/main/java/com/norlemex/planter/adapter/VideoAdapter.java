/*
 * Lists recorded videos with start and end dates, duration, size and a thumbnail, each row
 * offering share and delete. Share clicks pass the row position to the OnShareItemClick given at
 * construction. Delete opens a confirm dialog, then calls ApiMethods.delResource through a
 * ProgressObserver. On success it removes the video from the caller's list, refreshes, and
 * notifies the optional OnItemDeleted. Rows whose url is empty hide both actions and the time and
 * size, showing tv_video_no instead. The OnItemDeleted interface declared here is also used by
 * ShareAdapter.
 */
package com.norlemex.planter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.norlemex.planter.R;
import com.norlemex.planter.base.CommonAdapter;
import com.norlemex.planter.base.ViewHolder;
import com.norlemex.planter.bean.BaseResponse;
import com.norlemex.planter.bean.DevVideo;
import com.norlemex.planter.http.api.ApiMethods;
import com.norlemex.planter.http.observer.ObserverOnNextListener;
import com.norlemex.planter.http.progress.ProgressObserver;
import com.norlemex.planter.listener.DialogBtnClickListener;
import com.norlemex.planter.utils.DateUtils;
import com.norlemex.planter.utils.FileUtils;
import com.norlemex.planter.utils.LogUtils;
import com.norlemex.planter.utils.glide.GlideUtils;
import com.norlemex.planter.view.AlertDialog;
import com.google.gson.Gson;

import java.util.ArrayList;

public class VideoAdapter extends CommonAdapter<DevVideo> {

    private Context context;
    /**
     * Same list reference passed to super. delVideo removes entries from it directly.
     */
    private ArrayList<DevVideo> myData;
    private OnShareItemClick listener;
    /**
     * Optional, set by setDelListener. It is called only after the server accepts a deletion.
     */
    private OnItemDeleted delListener;

    public VideoAdapter(Context context, ArrayList<DevVideo> datas, int layoutId, OnShareItemClick listener) {
        super(context, datas, layoutId);
        this.context = context;
        this.listener = listener;
        this.myData = datas;
    }

    public interface OnShareItemClick {
        /**
         * Receives the adapter position, not the video, so the caller must look the item up in its
         * own list.
         */
        void click(int position);
    }

    public interface OnItemDeleted {
        void itemDeleted();
    }

    @Override
    public void convert(ViewHolder holder, DevVideo devVideo) {

        // The position is captured at bind time and used by the share handler. Delete keeps the
        // row's video, as an earlier delete can shift the positions.
        final int position = holder.getmPosition();
        holder.getView(R.id.layout_video_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.click(position);
                }
            }
        });

        holder.getView(R.id.layout_video_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doDel(devVideo);
            }
        });


        // Only the first 10 characters are kept, e.g. the "yyyy-MM-dd" part of "yyyy-MM-dd
        // HH:mm:ss". Shorter strings make substring throw.
        String startDate = devVideo.startDate.substring(0, 10);
        String endDate = devVideo.endDate.substring(0, 10);
        // Each label holds an "@@" placeholder. String.replace swaps every occurrence for the
        // value.
        holder.setText(R.id.tv_video_start, context.getString(R.string.video_lable1).replace("@@", startDate));
        holder.setText(R.id.tv_video_end, context.getString(R.string.video_lable2).replace("@@", endDate));
        String time = DateUtils.formatTime(devVideo.time);
        holder.setText(R.id.tv_video_time, context.getString(R.string.video_lable3).replace("@@", time));
        String size = FileUtils.formatSize(devVideo.fileSize);
        holder.setText(R.id.tv_video_size, context.getString(R.string.video_lable4).replace("@@", size));

        ImageView iv = holder.getView(R.id.iv_item_video);
        GlideUtils.loadImageViewCornersByPath(context, devVideo.smallUrl, iv, R.mipmap.icon_310);


        // TextUtils.isEmpty covers both null and "". Both branches set every affected view,
        // because a recycled row would otherwise keep the previous row's visibility.
        if (TextUtils.isEmpty(devVideo.url)) {
            holder.getView(R.id.layout_video_del).setVisibility(View.GONE);
            holder.getView(R.id.layout_video_share).setVisibility(View.GONE);
            holder.getView(R.id.tv_video_time).setVisibility(View.GONE);
            holder.getView(R.id.tv_video_size).setVisibility(View.GONE);
            holder.getView(R.id.tv_video_no).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.layout_video_del).setVisibility(View.VISIBLE);
            holder.getView(R.id.layout_video_share).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_video_no).setVisibility(View.GONE);
            holder.getView(R.id.tv_video_time).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_video_size).setVisibility(View.VISIBLE);
        }
    }

    private void doDel(final DevVideo devVideo) {
        final AlertDialog dialog = new AlertDialog(context);
        dialog.setMsg(context.getString(R.string.del_video));
        // Only confirm acts, since onCancel is empty.
        dialog.setConfirmText(context.getString(R.string.main_tab11));
        dialog.setListener(new DialogBtnClickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(String msg) {
                dialog.dismiss();
                delVideo(devVideo);
            }
        });
        dialog.show();
    }

    private void delVideo(final DevVideo devVideo) {
        ObserverOnNextListener<BaseResponse> observer = new ObserverOnNextListener<BaseResponse>() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                // The whole response is serialized with Gson just for the log line.
                LogUtils.e("删除成功：" + new Gson().toJson(baseResponse));
                // Removal goes by object, so the right video goes even if earlier deletions
                // shifted positions.
                myData.remove(devVideo);
                notifyDataSetChanged();
                if (delListener != null){
                    delListener.itemDeleted();
                }
            }

            @Override
            public void onNetError() {

            }
        };
        ProgressObserver<BaseResponse> pObserver = new ProgressObserver<>(context, observer);
        // The id is sent as a string. ProgressObserver wraps the listener that handles the result.
        ApiMethods.delResource(pObserver, "" + devVideo.id);
    }

    public void setDelListener(OnItemDeleted delListener) {
        this.delListener = delListener;
    }
}
