/*
 * Single-method callback that receives the tapped ImageView and the tap's x and y values.
 */
package com.zenredex.shulianyixia.components.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {

    void onPhotoTap(ImageView view, float x, float y);
}
