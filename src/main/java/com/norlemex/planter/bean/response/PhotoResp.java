/*
 * Serializable page of device photos: a total count plus the DevPhoto list for this page, in the
 * JSON shape shown below.
 */
package com.norlemex.planter.bean.response;

import com.norlemex.planter.bean.DevPhoto;

import java.io.Serializable;
import java.util.ArrayList;

public class PhotoResp implements Serializable {

    /**
     * total : 0
     * list : [{"id":0,"fileName":"string","fileSize":0,"url":"string","smallUrl":"string","createDate":"string"}]
     */

    public int total;
    public ArrayList<DevPhoto> list;
}
