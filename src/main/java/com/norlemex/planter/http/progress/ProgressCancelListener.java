/*
 * Lets a progress UI ask its observer to cancel the running request.
 */
package com.norlemex.planter.http.progress;

public interface ProgressCancelListener {
    void onCancelProgress();
}
