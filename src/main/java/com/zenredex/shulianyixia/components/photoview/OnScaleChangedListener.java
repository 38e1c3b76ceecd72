/*
 * Single-method callback that receives a scale factor and the focus point's x and y.
 */
package com.zenredex.shulianyixia.components.photoview;

public interface OnScaleChangedListener {

    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
