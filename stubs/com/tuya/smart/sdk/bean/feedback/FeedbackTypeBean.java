// Stand-in for the smart-home cloud SDK (com.tuya.smart.*), written from the planter app's callers only.
// One feedback type.

package com.tuya.smart.sdk.bean.feedback;

public class FeedbackTypeBean {
    private String hdId;
    private int hdType;
    private String title;

    public FeedbackTypeBean(String hdId, int hdType, String title) {
        this.hdId = hdId;
        this.hdType = hdType;
        this.title = title;
    }

    public String getHdId() {
        return hdId;
    }
}
