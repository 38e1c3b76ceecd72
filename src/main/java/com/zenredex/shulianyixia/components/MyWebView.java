/*
 * WebView whose touch handling can be switched off while it runs, through one flag checked on
 * every dispatch.
 */
package com.zenredex.shulianyixia.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * 可切换是否响应触摸的 WebView：canTouch(false) 时网页只展示、不能点按或输入，
 * 触摸交给外层布局（例如外层滚动）；canTouch(true) 时恢复正常操作（如进入编辑状态）。
 */
public class MyWebView extends WebView {

    /**
     * Starts enabled, so the page behaves normally until canTouch(false) is called.
     */
    private boolean canTouch = true;

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param canTouch true 时网页可以操作，false 时忽略所有触摸
     */
    public void canTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!canTouch) {
            // Returning false on the down event tells the parent that this view did not take the
            // gesture, so the parent can handle it and the page sees none of it.
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }
}
