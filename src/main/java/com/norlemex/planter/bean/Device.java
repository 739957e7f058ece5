/*
 * Device state read by AIStyleFragment: schedule values, box count, online and sleep flags, and
 * its planters, the first of which supplies the light level shown.
 */
package com.norlemex.planter.bean;

import java.util.ArrayList;

public class Device {
    public String devId;
    public String devName;
    public int on_time;
    public int on_length;
    public int box_sum;
    public boolean isOnline;
    public boolean isSleep;
    public ArrayList<Planter> planters;
    public boolean isCheck;
}
