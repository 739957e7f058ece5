// Stand-in for the smart-home cloud SDK (com.tuya.smart.*), written from the planter app's callers only.
// A feedback message as the cloud keeps it.

package com.tuya.smart.sdk.bean.feedback;

public class FeedbackMsgBean {
    private long id;
    private String content;
    private String contact;
    private long ctime;

    public FeedbackMsgBean(long id, String content, String contact, long ctime) {
        this.id = id;
        this.content = content;
        this.contact = contact;
        this.ctime = ctime;
    }
}
