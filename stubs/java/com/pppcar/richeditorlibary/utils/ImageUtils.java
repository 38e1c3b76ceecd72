// Stand-in for ImageUtils of the pppcar rich editor library (com.pppcar.richeditorlibary, not
// served by any registry): the first frame of a local video, through the platform's
// MediaMetadataRetriever.
package com.pppcar.richeditorlibary.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Log;

public final class ImageUtils {

    private static final String TAG = "ImageUtils";

    private ImageUtils() {
    }

    /**
     * The frame at the start of the video file at videoPath, or null when it cannot be read.
     */
    public static Bitmap getFirstImg(String videoPath) {
        if (videoPath == null) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            return retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot read a frame of " + videoPath, e);
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                Log.w(TAG, "release failed", e);
            }
        }
    }
}
