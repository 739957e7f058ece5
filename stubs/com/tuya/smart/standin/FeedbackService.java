// Stand-in for the smart-home cloud SDK (com.tuya.smart.*), written from the planter app's callers only.
// Entry to feedback (TuyaHomeSdk.getTuyaFeekback()).

package com.tuya.smart.standin;

public class FeedbackService {
    private final FeedbackManagerService manager = new FeedbackManagerService();

    public FeedbackManagerService getFeedbackManager() {
        return manager;
    }
}
