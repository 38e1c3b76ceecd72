/*
 * Static entry point for image loading that forwards each call to one shared GlideLoaderStrategy
 * instance. The instance starts as a default strategy and can be replaced through
 * setImageLoaderStrategy; calls made after that use the replacement.
 */
package com.zenredex.shulianyixia.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载入口，实际加载交给设置的策略（默认 GlideLoaderStrategy）
 */
public class ImageLoaderUtils {
    /**
     * volatile, so a strategy set on one thread is seen by loads on other threads.
     */
    private static volatile GlideLoaderStrategy imageLoaderStrategy = new GlideLoaderStrategy();

    private ImageLoaderUtils() {
    }

    /**
     * 设置加载策略，在 InitializeService 中调用
     */
    public static void setImageLoaderStrategy(GlideLoaderStrategy strategy) {
        // A null strategy is ignored, so the field is never null and the load methods need no
        // check.
        if (strategy != null) {
            imageLoaderStrategy = strategy;
        }
    }

    /**
     * 加载图片
     *
     * @param options Glide 选项（占位图、错误图等），可为 null
     */
    public static void loadImage(Context context, ImageView imageView, String url, RequestOptions options) {
        imageLoaderStrategy.loadImage(context, imageView, url, options);
    }

    /**
     * 加载圆形图片（头像）
     */
    public static void loadCirlceImage(Context context, ImageView imageView, String url) {
        imageLoaderStrategy.loadCircleImage(context, imageView, url);
    }

    /**
     * 加载圆角图片
     */
    public static void loadCornerImage(Context context, ImageView imageView, String url) {
        imageLoaderStrategy.loadCornerImage(context, imageView, url);
    }
}
