/*
 * Single-method callback that receives the tapped View and the tap's x and y values.
 */
package com.zenredex.shulianyixia.components.photoview;

import android.view.View;

public interface OnViewTapListener {

    void onViewTap(View view, float x, float y);
}
