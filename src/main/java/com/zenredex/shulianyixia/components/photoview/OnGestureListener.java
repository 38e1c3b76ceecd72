/*
 * Contract for drag deltas, fling start points and velocities, and pinch-scale factor with focus.
 */
package com.zenredex.shulianyixia.components.photoview;

interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX,
                 float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

}
