package com.norlemex.planter.view.swipelistview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * One button of a swipe menu: a background, an icon, and a width in pixels.
 */
public class SwipeMenuItem {

    private Context context;
    private Drawable background;
    private Drawable icon;
    private int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    /**
     * @param resId a drawable or a color resource (a color gives a plain color background)
     */
    public void setBackground(int resId) {
        if ("color".equals(context.getResources().getResourceTypeName(resId))) {
            this.background = new ColorDrawable(ContextCompat.getColor(context, resId));
        } else {
            this.background = ContextCompat.getDrawable(context, resId);
        }
    }

    public Drawable getBackground() {
        return background;
    }

    public void setIcon(int resId) {
        this.icon = ContextCompat.getDrawable(context, resId);
    }

    public Drawable getIcon() {
        return icon;
    }

    /**
     * @param width in pixels
     */
    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }
}
