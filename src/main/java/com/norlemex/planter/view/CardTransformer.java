package com.norlemex.planter.view;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shrinks and fades the pages beside the current one, down to 0.85 scale and 0.5 alpha.
 */
public class CardTransformer implements ViewPager.PageTransformer {



    private static final float MIN_SCALE = 0.85f; // 缩放的最小系数
    private static final float MIN_ALPHA = 0.5f; // 透明度的最小系数

    @Override
    public void transformPage(@NonNull View view, float position) {
        int width = view.getWidth();
        int height = view.getHeight();
        // Pages more than one page width away are hidden with alpha 0.
        if (position < -1) { // [-Infinity, -1)
            // This page is way off-screen to the left.
            view.setAlpha(0); // 设置透明度为0

        } else if (position <= 1) { // [-1, 1]

            // Modify the default slide transition to shrink the page as well
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position)); // 缩放系数不能小于0.85f,也不能大于1

            // At position 0.1 the scale is 0.9. For a 800x1000 view, horzMargin is 40 and
            // vertMargin is 50, so the translation is -40 + 25 = -15. The alpha is 0.5 +
            // 0.05/0.15*0.5 ≈ 0.67.
            float vertMargin = height * (1 - scaleFactor) / 2; // view缩放前后垂直上差值的一半
            float horzMargin = width * (1 - scaleFactor) / 2; // view缩放前后水平上差值的一半

            // The left page moves right and the right page moves left, which pulls the shrunken
            // neighbours toward the centre.
            if (position < 0) { // [-1,0)
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else { // [0,1]
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }

            // Scale the page down (between MIN_SCALE and 1)
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

            // Fade the page relative to its size.
            view.setAlpha(MIN_ALPHA +
                    (scaleFactor - MIN_SCALE) /
                            (1 - MIN_SCALE) * (1 - MIN_ALPHA));

        } else { // (1, +Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0);
        }
    }

}
