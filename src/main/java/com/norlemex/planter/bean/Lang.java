/*
 * Language option holding a display name, an integer code and a check flag, all set through the
 * constructor.
 */
package com.norlemex.planter.bean;

public class Lang {
    public String name;
    public int code;
    public boolean isCheck;

    public Lang(String name, int code, boolean isCheck) {
        this.name = name;
        this.code = code;
        this.isCheck = isCheck;
    }
}
