// Stand-in for IBoxingMediaLoader of the bilibili boxing media picker (com.bilibili:boxing, not
// served by any registry): the image loader the app registers with BoxingMediaLoader.
package com.bilibili.boxing.loader;

import android.widget.ImageView;

public interface IBoxingMediaLoader {

    /**
     * Shows a thumbnail of the local image or video file at absPath in img, about width x height
     * pixels.
     */
    void displayThumbnail(ImageView img, String absPath, int width, int height);
}
