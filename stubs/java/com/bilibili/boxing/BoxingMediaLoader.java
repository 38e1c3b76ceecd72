// Stand-in for BoxingMediaLoader of the bilibili boxing media picker (com.bilibili:boxing, not
// served by any registry): holds the app's image loader, which the picker uses for its thumbnails.
package com.bilibili.boxing;

import android.widget.ImageView;

import com.bilibili.boxing.loader.IBoxingMediaLoader;

public final class BoxingMediaLoader {

    private static final BoxingMediaLoader INSTANCE = new BoxingMediaLoader();

    private volatile IBoxingMediaLoader loader;

    private BoxingMediaLoader() {
    }

    public static BoxingMediaLoader getInstance() {
        return INSTANCE;
    }

    public void init(IBoxingMediaLoader loader) {
        this.loader = loader;
    }

    /**
     * Shows the image or video file at absPath in img at about width x height pixels. Without a
     * loader set by init, img is left as it is.
     */
    public void displayThumbnail(ImageView img, String absPath, int width, int height) {
        IBoxingMediaLoader current = loader;
        if (current != null) {
            current.displayThumbnail(img, absPath, width, height);
        }
    }
}
