/*
 * Wraps Glide requests bound to the given context: a plain load with optional RequestOptions, a
 * circle crop, and a center crop followed by rounded corners. Each method starts a new request
 * into the ImageView, and that request replaces any earlier one on that view.
 */
package com.zenredex.shulianyixia.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 用 Glide 加载图片的策略，由 ImageLoaderUtils 调用
 */
public class GlideLoaderStrategy {
    //圆角图片的圆角(dp)
    private static final int CORNER_RADIUS_DP = 4;

    public GlideLoaderStrategy() {
    }

    /**
     * 加载图片，options 为 null 时用默认选项
     */
    public void loadImage(Context context, ImageView imageView, String url, RequestOptions options) {
        Glide.with(context)
                .load(url)
                .apply(options == null ? new RequestOptions() : options)
                .into(imageView);
    }

    /**
     * 加载圆形图片
     */
    public void loadCircleImage(Context context, ImageView imageView, String url) {
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }

    /**
     * 加载居中裁剪的圆角图片
     */
    public void loadCornerImage(Context context, ImageView imageView, String url) {
        // RoundedCorners takes pixels, so the 4 dp radius is converted on every call; at density 3
        // it is 12 px.
        int radius = DensityUtil.convertDIP2PX(context, CORNER_RADIUS_DP);
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(radius)))
                .into(imageView);
    }
}
