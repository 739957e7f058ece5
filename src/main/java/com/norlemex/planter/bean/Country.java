/*
 * Holds a country's display name and code plus a check flag, all set through the constructor.
 */
package com.norlemex.planter.bean;

public class Country {
    public String name;
    public String code;
    public boolean isCheck;

    public Country(String name, String code, boolean isCheck) {
        this.name = name;
        this.code = code;
        this.isCheck = isCheck;
    }
}
