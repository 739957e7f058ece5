/*
 * Accounts for the system status bar height, read from the platform's status_bar_height dimension,
 * in one of two ways chosen by the sbh_type attribute. With type 0 the view measures itself to
 * exactly that height, so it acts as a spacer. With type 1 it measures normally and sets its top
 * padding to that height, so its children start below the bar. Every constructor calls init, whose
 * fields onMeasure later reads.
 */
package com.norlemex.planter.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.norlemex.planter.R;

/**
 * 自定义高度
 */

public class StatusBarHeightView extends LinearLayout {


    private int statusBarHeight;

    private int type = 0;

    public StatusBarHeightView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }


    public StatusBarHeightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);

    }

    public StatusBarHeightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init(attrs);

    }

    private void init(@Nullable AttributeSet attrs) {
        //获取到状态栏高度的资源编号
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        // Below KitKat the height stays zero, so a type 0 view measures zero tall; a missing
        // resource, where the id is 0, also leaves it at zero.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        } else {
            statusBarHeight = 0;
        }

        if (attrs != null) {
            TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.StatusBarHeightView);
            type = t.getInt(R.styleable.StatusBarHeightView_sbh_type, 0);
            t.recycle();
        }
        //0：自动适应状态栏高度 1：设置paadingTop
        if (type == 1) {
            // Replaces any top padding set in XML while keeping the other three sides.
            setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(),
                    getPaddingBottom());
        }

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height ignores both the spec and the children; for the width, getDefaultSize returns
        // the spec size for MATCH_PARENT or an exact size, so a 1080 px parent gives 1080.
        if (type == 0) {
            //重设高度
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(),
                    widthMeasureSpec), statusBarHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }


}
