/*
 * Single-method callback that is handed the ImageView for a tap outside the photo.
 */
package com.zenredex.shulianyixia.components.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {

    void onOutsidePhotoTap(ImageView imageView);
}
