/*
 * Single-method fling callback that gets both MotionEvents and both velocities, and returns a
 * boolean.
 */
package com.zenredex.shulianyixia.components.photoview;

import android.view.MotionEvent;

@SuppressWarnings("unused")
public interface OnSingleFlingListener {

    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
