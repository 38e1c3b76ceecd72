/*
 * ViewPager whose swiping is disabled because it refuses every touch.
 */
package com.zenredex.shulianyixia.components;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能左右滑动的 ViewPager：页面只随底部导航或 Tab 的点击（setCurrentItem）切换，
 * 手势全部交给页面内的控件（日历、横向列表等）处理。
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting leaves every gesture with the page's own children.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false also refuses gestures that reach the pager itself, so it never starts a
        // page drag.
        return false;
    }
}
