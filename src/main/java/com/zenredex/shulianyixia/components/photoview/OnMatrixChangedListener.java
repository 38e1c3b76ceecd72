/*
 * Single-method callback that receives a RectF when a matrix change is reported.
 */
package com.zenredex.shulianyixia.components.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {

    void onMatrixChanged(RectF rect);
}
