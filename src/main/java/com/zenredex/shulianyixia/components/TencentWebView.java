/*
 * X5 WebView whose touch handling can be switched off while it runs, through one flag checked on
 * every dispatch.
 */
package com.zenredex.shulianyixia.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tencent.smtt.sdk.WebView;

/**
 * X5 内核版的 MyWebView：canTouch(false) 时网页只展示、不能点按或输入，触摸交给外层布局；
 * canTouch(true) 时恢复正常操作。
 */
public class TencentWebView extends WebView {

    /**
     * Enabled by default, so pages respond until canTouch(false) is called.
     */
    private boolean canTouch = true;

    public TencentWebView(Context context) {
        super(context);
    }

    public TencentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TencentWebView(Context context, AttributeSet attrs, int defStyleAttr) {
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
            // Reporting the gesture as not handled lets the parent take it, while the page
            // receives none of its events.
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }
}
