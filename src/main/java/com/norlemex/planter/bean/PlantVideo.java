/*
 * Video entry with a language, title, picture and video references, and creation and update dates.
 */
package com.norlemex.planter.bean;

public class PlantVideo {
    public int id;
    public String lang;
    public String title;
    public String picture;
    public String video;
    public String createDate;
    public String updateDate;
}
