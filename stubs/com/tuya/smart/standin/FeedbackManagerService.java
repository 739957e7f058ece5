// Stand-in for the smart-home cloud SDK (com.tuya.smart.*), written from the planter app's callers only.
// Feedback: the feedback types (from the seed) and sending feedback, which the cloud keeps.

package com.tuya.smart.standin;

import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.feedback.FeedbackMsgBean;
import com.tuya.smart.sdk.bean.feedback.FeedbackTypeBean;
import com.tuya.smart.sdk.bean.feedback.FeedbackTypeRespBean;

import java.util.ArrayList;
import java.util.List;

public class FeedbackManagerService {

    public void getFeedbackType(final ITuyaDataCallback<List<FeedbackTypeRespBean>> callback) {
        Cloud c = Cloud.get();
        final List<FeedbackTypeRespBean> result = new ArrayList<>();
        for (CloudState.FeedbackTypeGroup g : c.state.feedbackTypes) {
            List<FeedbackTypeBean> list = new ArrayList<>();
            for (CloudState.FeedbackType t : g.list) {
                list.add(new FeedbackTypeBean(t.hdId, t.hdType, t.title));
            }
            result.add(new FeedbackTypeRespBean(g.type, list));
        }
        Cloud.post(() -> callback.onSuccess(result));
    }

    /** Keeps the message with the contact, the feedback type (hdId, hdType) and the signed-in account. */
    public void addFeedback(String message, String contact, String hdId, int hdType,
                            final ITuyaDataCallback<FeedbackMsgBean> callback) {
        Cloud c = Cloud.get();
        if (message == null || message.trim().isEmpty()) {
            Cloud.post(() -> callback.onError("CONTENT_EMPTY", "Please enter your feedback"));
            return;
        }
        CloudState.Feedback f = new CloudState.Feedback();
        f.id = c.state.nextFeedbackId++;
        f.uid = c.state.currentUid;
        f.content = message;
        f.contact = contact;
        f.hdId = hdId;
        f.hdType = hdType;
        f.ctime = System.currentTimeMillis() / 1000;
        c.state.feedbacks.add(f);
        c.save();
        final FeedbackMsgBean bean = new FeedbackMsgBean(f.id, f.content, f.contact, f.ctime);
        Cloud.post(() -> callback.onSuccess(bean));
    }
}
