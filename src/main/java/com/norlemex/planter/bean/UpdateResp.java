/*
 * App update payload with a boolean coerce flag, platform, version code, content text, download
 * URL and update time.
 */
package com.norlemex.planter.bean;

public class UpdateResp {
    public boolean coerce;
    public String platform;
    public String versionCode;
    public String content;
    public String downloadUrl;
    public String updateTime;
}
