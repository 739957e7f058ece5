/*
 * One device video entry with its id, a time value, start and end dates, file size, and full and
 * small URLs.
 */
package com.norlemex.planter.bean;

public class DevVideo {
    public int id;
    public long time;
    public String startDate;
    public String endDate;
    public long fileSize;
    public String url;
    public String smallUrl;
}
