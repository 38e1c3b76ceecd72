package com.zenredex.shulianyixia.components;

import android.content.Context;

import com.bilibili.boxing.loader.IBoxingCrop;

/**
 * 相册选择器的裁剪步骤，由InitializeService注册到BoxingCrop。
 * No crop library is in the build, so the picked image is handed back uncropped, as picked.
 */
public class BoxingUcrop implements IBoxingCrop {

    @Override
    public String crop(Context context, String path) {
        return path;
    }
}
