package com.norlemex.planter.bean;

// Field names match the JSON keys of the country list
public class TYContry {
    /**
     * Keep these names unchanged; the existing comment ties them to JSON keys.
     */
    public String a;
    public String c;
    public String sort;
    public String p;
    public String n;
    public boolean isCheck;
    public String letter;
}
