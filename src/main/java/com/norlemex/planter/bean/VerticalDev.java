/*
 * Flat state of a vertical device: light, on/off, pump and fan flags, run mode, light level and
 * decay, a dp123 string, a fault code, on-time, on-length, box count and name.
 */
package com.norlemex.planter.bean;

public class VerticalDev {
    public boolean light;
    public boolean onoff;
    public boolean pump;
    public boolean fan;
    public int run_mode;
    public int light_set;
    public int light_decay;
    public String dp123;
    public int fault;
    public int on_time;
    public int on_length;
    public int box_sum;
    public String name;
}
