package com.zenredex.shulianyixia.components;

import android.widget.ImageView;

import com.bilibili.boxing.loader.IBoxingMediaLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * 相册选择器的图片加载，用Glide加载本地图片和视频的缩略图。
 * Registered with BoxingMediaLoader by InitializeService.
 */
public class BoxingGlideLoader implements IBoxingMediaLoader {

    @Override
    public void displayThumbnail(ImageView img, String absPath, int width, int height) {
        // Glide decodes a frame for video files, so one call serves images and videos.
        Glide.with(img.getContext())
                .load(new File(absPath))
                .apply(new RequestOptions().override(width, height).centerCrop())
                .into(img);
    }
}
