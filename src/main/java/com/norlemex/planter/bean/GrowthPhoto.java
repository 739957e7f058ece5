/*
 * Serializable growth photo record with a name, a date range, the owning device id, a product key,
 * a state code and a photo count.
 */
package com.norlemex.planter.bean;

import java.io.Serializable;

public class GrowthPhoto implements Serializable {
    public int id;
    public String name;
    public String startDate;
    public String endDate;
    public String devId;
    public String productKey;
    public int state;
    public int photoTotal;
}
