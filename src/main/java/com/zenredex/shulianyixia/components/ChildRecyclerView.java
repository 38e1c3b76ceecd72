/*
 * Nested list that, once it has a click listener, takes every touch away from its items and turns
 * a single tap into its own click; without a listener it behaves as a plain RecyclerView.
 */
package com.zenredex.shulianyixia.components;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 嵌在列表项里的子列表（如动态里的图片九宫格）。
 * <p>
 * 自身不滚动，由外层列表滚动；设置了点击监听时，整块区域（包括里面的图片）的轻触都当作对它的一次点击，
 * 滑动仍交给外层列表。
 */
public class ChildRecyclerView extends RecyclerView {

    private GestureDetector tapDetector;

    public ChildRecyclerView(Context context) {
        this(context, null);
    }

    public ChildRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChildRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // With nested scrolling off, this list does not take part in the outer list's nested
        // scrolling.
        setNestedScrollingEnabled(false);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                performClick();
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Intercepting from ACTION_DOWN means the items never see the gesture, so images inside
        // cannot take clicks of their own.
        if (hasOnClickListeners()) {
            // 不让子项拿到触摸，轻触由 onTouchEvent 统一处理
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (hasOnClickListeners()) {
            tapDetector.onTouchEvent(e);
            // Returning true keeps the rest of the gesture coming here, and super.onTouchEvent is
            // skipped, so this list never scrolls itself.
            return true;
        }
        return super.onTouchEvent(e);
    }
}
