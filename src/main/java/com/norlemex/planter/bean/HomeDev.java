/*
 * Flat device snapshot combining one planter's fields (pump, light, light level, run mode, water
 * level, switch) with the device's schedule, box count, id, name and online flag.
 */
package com.norlemex.planter.bean;

public class HomeDev {
    public boolean pump;
    public boolean light;
    public int light_set;
    public int run_mode;
    public int box_sum;
    public boolean water_level;
    public int on_length;
    public int on_time;
    public String devId;
    public String devName;
    public boolean planterSwitch;
    public boolean isOnline;
}
