/*
 * Shows a layout supplied by the caller, centred in a dialog window, and sends taps on chosen
 * child views to one listener. The constructor inflates the layout and wires the listed ids before
 * the dialog is shown. The listener can be set later, because onClick reads it at tap time.
 */
package com.zenredex.shulianyixia.components;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

/**
 * 居中弹出的对话框（用于版本更新提示）。
 * <p>
 * 内容是传入的布局；传入的控件 id 都会响应点击，点击时回调 {@link OnCenterItemClickListener}，
 * 是否关闭由调用方决定。
 */
public class UpdataDialog extends Dialog implements View.OnClickListener {

    private OnCenterItemClickListener listener;

    /**
     * @param layoutResId 对话框内容布局
     * @param clickIds    需要响应点击的控件 id
     */
    public UpdataDialog(Context context, int layoutResId, int[] clickIds) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutResId);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background stops a default dialog frame from drawing around the
            // layout's own background shape.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
        }
        // A null array leaves no view clickable; an id that is not in the layout is skipped.
        if (clickIds != null) {
            for (int id : clickIds) {
                View view = findViewById(id);
                if (view != null) {
                    view.setOnClickListener(this);
                }
            }
        }
    }

    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // Every wired view shares this handler, so the listener tells them apart with
            // view.getId().
            listener.OnCenterItemClick(this, view);
        }
    }

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(UpdataDialog dialog, View view);
    }
}
