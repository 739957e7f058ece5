/*
 * Paged request for device photos, identified by user id, device id and a type code.
 */
package com.norlemex.planter.bean.request;

public class GetDevPhotoReq {
    public String userId;
    public String devId;
    public int type;
    public int nowPage;
    public int pageSize;
}
