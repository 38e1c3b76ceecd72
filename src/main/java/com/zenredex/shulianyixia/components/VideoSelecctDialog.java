/*
 * Builds a bottom sheet with three text rows in code and reports which video source the user
 * picked. Each row stores its type as an Integer tag and uses this dialog as its click listener.
 * onClick dismisses the sheet first, then passes only rows with a non-zero tag on to the caller's
 * listener. The window is stretched to full screen width and slides in with the
 * bottom_menu_animation style.
 */
package com.zenredex.shulianyixia.components;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenredex.shulianyixia.R;

/**
 * 底部弹出的视频来源选择框：“相册选取”、“录制视频”和“取消”。
 * <p>
 * 点击前两项时先关闭弹框，再把被点的控件交给构造时传入的监听；控件的 tag 是 Integer：
 * {@link #TYPE_ALBUM}（相册选取）或 {@link #TYPE_RECORD}（录制视频）。“取消”只关闭弹框。
 */
public class VideoSelecctDialog extends Dialog implements View.OnClickListener {

    public static final int TYPE_ALBUM = 1;
    public static final int TYPE_RECORD = 2;

    /**
     * May be null; then every row only dismisses the sheet.
     */
    private final View.OnClickListener listener;

    public VideoSelecctDialog(Activity activity, View.OnClickListener listener) {
        super(activity);
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(createContentView(activity));
        // Touching outside dismisses the sheet without calling the listener, the same as pressing
        // Cancel.
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.bottom_menu_animation);
            // The width only changes once the edited attributes are written back with
            // setAttributes; before that the dialog keeps its default, narrower width.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    private View createContentView(Activity activity) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(ContextCompat.getColor(activity, R.color.defaultBg));

        root.addView(createItem(activity, "相册选取", TYPE_ALBUM, R.color.defaultTextColor));
        View line = new View(activity);
        line.setBackgroundColor(ContextCompat.getColor(activity, R.color.mainDivideColor));
        // The divider height is 1 raw pixel, not 1dp, so it stays one pixel thick at every
        // density.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(createItem(activity, "录制视频", TYPE_RECORD, R.color.defaultTextColor));

        // Tag 0 marks Cancel, which onClick treats as dismiss only.
        TextView cancel = createItem(activity, "取消", 0, R.color.font_regular);
        // createItem has already attached LinearLayout.LayoutParams, so the cast holds. The 8dp
        // top margin leaves a strip of the root's defaultBg colour between the two choices and
        // Cancel.
        LinearLayout.LayoutParams cancelParams = (LinearLayout.LayoutParams) cancel.getLayoutParams();
        cancelParams.topMargin = dp(activity, 8);
        root.addView(cancel);
        return root;
    }

    private TextView createItem(Activity activity, String text, int type, int colorRes) {
        TextView item = new TextView(activity);
        item.setText(text);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item.setTextColor(ContextCompat.getColor(activity, colorRes));
        item.setGravity(Gravity.CENTER);
        item.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorWhite));
        // The int is boxed to an Integer tag, which onClick unboxes again.
        item.setTag(type);
        item.setOnClickListener(this);
        item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(activity, 50)));
        return item;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the sheet is already closing by the time the listener opens an
        // album or camera screen.
        dismiss();
        // The cast holds because createItem gives every row an int tag.
        int type = (Integer) v.getTag();
        if (type != 0 && listener != null) {
            listener.onClick(v);
        }
    }

    /**
     * For example, the 50dp row height at density 2.0 becomes 100px.
     */
    private static int dp(Activity activity, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }
}
