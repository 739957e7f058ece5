/*
 * Serializable record of one device photo with its id, file name, size, full and small URLs, and
 * creation date.
 */
package com.norlemex.planter.bean;

import java.io.Serializable;

public class DevPhoto implements Serializable {
    public int id;
    public String fileName;
    public long fileSize;
    public String url;
    public String smallUrl;
    public String createDate;
}
