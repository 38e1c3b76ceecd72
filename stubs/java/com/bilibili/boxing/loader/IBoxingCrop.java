// Stand-in for IBoxingCrop of the bilibili boxing media picker (com.bilibili:boxing, not served by
// any registry): the crop step the app registers with BoxingCrop.
package com.bilibili.boxing.loader;

import android.content.Context;

public interface IBoxingCrop {

    /**
     * Called on the main thread with the local path of a single picked image; returns the local
     * path of the image to hand back to the caller (the cropped copy, or path itself).
     */
    String crop(Context context, String path);
}
