/*
 * Unchecked exception carrying a result code and a result message as two strings, both of which
 * can be changed after construction.
 */
package com.norlemex.planter.http.exception;

public class ServiceError extends RuntimeException {
    private String Result;
    private String ResultMsg;

    /**
     * No message reaches the superclass, so getMessage() returns null; read the text through
     * getResultMsg instead.
     */
    public ServiceError(String Result, String ResultMsg) {
        this.Result = Result;
        this.ResultMsg = ResultMsg;

    }

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    public String getResultMsg() {
        return ResultMsg;
    }

    public void setResultMsg(String resultMsg) {
        ResultMsg = resultMsg;
    }
}
