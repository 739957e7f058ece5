/*
 * Paged request for a user's growth photos, giving page number and page size.
 */
package com.norlemex.planter.bean.request;

public class GetGrowthPhotoReq {
    public String userId;
    public int nowPage;
    public int pageSize;
}
