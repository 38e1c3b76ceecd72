/*
 * Detects the soft keyboard by checking, on every layout pass of the decor view, how far the
 * visible window height has dropped below the tallest height seen so far. setListener is the only
 * entry point; it returns no handle, and the instance is held only by the layout listener it
 * registers.
 */
package com.zenredex.shulianyixia.components;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出/收起监听。
 * <p>
 * 在页面根布局上监听布局变化，比较窗口可见区域的高度：可见高度比见过的最大值少了一定高度（150dp 以上）
 * 视为键盘弹出，恢复后视为收起；弹出、收起或键盘高度变化时回调，参数是键盘高度（像素）。
 */
public class SoftKeyBoardListener {

    private static final int MIN_KEYBOARD_HEIGHT_DP = 150;

    private final View rootView;
    private final int minKeyboardHeight;
    private final Rect visibleFrame = new Rect();
    /**
     * 见过的最大可见高度，即键盘收起时的可见高度
     */
    private int maxVisibleHeight;
    private int keyboardHeight;
    private boolean showing;
    private OnSoftKeyBoardChangeListener listener;

    private SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        // 150 dp converted to pixels and truncated; at density 3 this is 450 px.
        minKeyboardHeight = (int) (MIN_KEYBOARD_HEIGHT_DP * activity.getResources().getDisplayMetrics().density);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                checkKeyboard();
            }
        });
    }

    /**
     * 给页面设置软键盘监听
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        if (activity == null) {
            return;
        }
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.listener = listener;
    }

    private void checkKeyboard() {
        rootView.getWindowVisibleDisplayFrame(visibleFrame);
        int visibleHeight = visibleFrame.height();
        if (visibleHeight > maxVisibleHeight) {
            maxVisibleHeight = visibleHeight;
        }
        // Example at density 3: with a maximum of 2400 and a visible height of 1500, diff is 900 >
        // 450, so the keyboard is reported shown at 900; a later visible height of 1400 reports it
        // shown again at 1000.
        int diff = maxVisibleHeight - visibleHeight;
        if (diff > minKeyboardHeight) {
            // Further layout passes with the same diff while the keyboard is shown fire nothing.
            if (!showing || diff != keyboardHeight) {
                showing = true;
                keyboardHeight = diff;
                if (listener != null) {
                    listener.keyBoardShow(diff);
                }
            }
        } else if (showing) {
            showing = false;
            if (listener != null) {
                // Hide reports the last shown height, because diff has already fallen below the
                // threshold by this point.
                listener.keyBoardHide(keyboardHeight);
            }
        }
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
