/*
 * Page of device videos: a total count plus the DevVideo list for this page, in the JSON shape
 * shown below.
 */
package com.norlemex.planter.bean.response;

import com.norlemex.planter.bean.DevVideo;

import java.util.ArrayList;

public class VideoResp {

    /**
     * total : 0
     * list : [{"id":0,"time":0,"startDate":"string","endDate":"string","fileSize":0,"url":"string","smallUrl":"string"}]
     */

    public int total;
    public ArrayList<DevVideo> list;
}
