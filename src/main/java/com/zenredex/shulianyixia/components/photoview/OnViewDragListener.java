/*
 * Single-method callback that receives the horizontal and vertical drag distances dx and dy.
 */
package com.zenredex.shulianyixia.components.photoview;

public interface OnViewDragListener {

    void onDrag(float dx, float dy);
}
