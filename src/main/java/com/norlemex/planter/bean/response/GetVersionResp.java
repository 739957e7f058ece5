package com.norlemex.planter.bean.response;

public class GetVersionResp {

    /**
     * id : 1
     * platform : string
     * versionCode : string
     * coerce : 1
     * content : string
     */

    public int id;
    public String platform;
    public String versionCode;
    /**
     * An int here, whereas UpdateResp models coerce as a boolean.
     */
    public int coerce;
    public String content;
}
