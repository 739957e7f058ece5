// Stand-in for the smart-home cloud SDK (com.tuya.smart.*), written from the planter app's callers only.
// A feedback category with its feedback types.

package com.tuya.smart.sdk.bean.feedback;

import java.util.List;

public class FeedbackTypeRespBean {
    private String type;
    private List<FeedbackTypeBean> list;

    public FeedbackTypeRespBean(String type, List<FeedbackTypeBean> list) {
        this.type = type;
        this.list = list;
    }

    public List<FeedbackTypeBean> getList() {
        return list;
    }
}
