/*
 * Serializable page of growth photos: a total count plus the GrowthPhoto list for this page, in
 * the JSON shape shown below.
 */
package com.norlemex.planter.bean.response;

import com.norlemex.planter.bean.GrowthPhoto;

import java.io.Serializable;
import java.util.ArrayList;

public class GrowPhotoResp implements Serializable {

    /**
     * total : 0
     * list : [{"id":0,"name":"string","startDate":"string","endDate":"string","devId":"string","productKey":"string","state":0,"photoTotal":0}]
     */

    public int total;
    public ArrayList<GrowthPhoto> list;
}
