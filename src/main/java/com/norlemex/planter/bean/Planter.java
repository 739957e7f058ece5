/*
 * State of one planter: switch, run mode, pump, light, water level and light_set, which
 * AIStyleFragment shows as 100% for 0 down to 25% for 3.
 */
package com.norlemex.planter.bean;

public class Planter {
    public String planterId;
    public String name;
    public boolean planterSwitch;
    public int run_mode;
    public boolean pump;
    public boolean light;
    public int light_set;
    public boolean water_level;
    public boolean isCheck = false;
}
