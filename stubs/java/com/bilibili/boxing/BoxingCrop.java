// Stand-in for BoxingCrop of the bilibili boxing media picker (com.bilibili:boxing, not served by
// any registry): holds the app's crop step, through which the picker passes a single picked image.
package com.bilibili.boxing;

import android.content.Context;

import com.bilibili.boxing.loader.IBoxingCrop;

public final class BoxingCrop {

    private static final BoxingCrop INSTANCE = new BoxingCrop();

    private volatile IBoxingCrop crop;

    private BoxingCrop() {
    }

    public static BoxingCrop getInstance() {
        return INSTANCE;
    }

    public void init(IBoxingCrop crop) {
        this.crop = crop;
    }

    /**
     * The path of the image to hand back for the picked one at path: the crop step's answer, or
     * path itself when init has set no crop step.
     */
    public String crop(Context context, String path) {
        IBoxingCrop current = crop;
        return current == null ? path : current.crop(context, path);
    }
}
