/*
 * Loads images into views with Glide, centre-cropped and with rounded corners, after setting up
 * Glide's disk cache once per application context. Every load starts with initGlide, which skips
 * the setup when it has already seen the same application context.
 */
package com.norlemex.planter.utils.glide;

import android.content.Context;
import android.os.Environment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.norlemex.planter.Constant;
import com.norlemex.planter.utils.DensityUtils;

/**
 * 图片加载
 * Glide's disk cache is Constant.GLIDE_CARCH_DIR on external storage, at most
 * Constant.GLIDE_CATCH_SIZE; it is set up before the first load.
 */
public class GlideUtils {
    // 圆角半径 dp
    private static final int CORNER_RADIUS_DP = 5;
    /**
     * Holds the application context Glide was last set up with; it stays null until the first
     * load.
     */
    private static Context glideContext;

    private static synchronized void initGlide(Context context) {
        Context app = context.getApplicationContext();
        if (glideContext != app) {
            // The cache path is the external storage root with the configured directory appended.
            String cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + Constant.GLIDE_CARCH_DIR;
            GlideBuilder builder = new GlideBuilder()
                    .setDiskCache(new DiskLruCacheFactory(cacheDir, Constant.GLIDE_CATCH_SIZE));
            Glide.init(app, builder);
            glideContext = app;
        }
    }

    /**
     * 加载圆角图片；加载中和失败时显示 placeholderResId
     */
    public static void loadImageViewCornersByPath(Context context, String path, ImageView imageView, int placeholderResId) {
        initGlide(context);
        // CenterCrop runs before RoundedCorners, so the corners are cut on the already cropped
        // image. The radius is converted from dp to pixels for this context.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .transforms(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(context, CORNER_RADIUS_DP)));
        // The same resource is shown while loading and when the load fails.
        Glide.with(context).load(path).apply(options).into(imageView);
    }
}
