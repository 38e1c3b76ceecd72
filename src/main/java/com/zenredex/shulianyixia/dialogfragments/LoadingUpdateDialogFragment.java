/*
 * Presents a non-cancelable dialog with a title and a circular progress view while an update
 * package downloads. The view is built in code and keeps the progress view in a public field,
 * which outside code drives through setProgressValue. That field is set in onCreateView and
 * cleared in onDestroyView, so it can only be used while the view exists. WaveLoadingView clamps
 * the percentage, clips a filled rectangle to a circle and draws the number centered over it.
 */
package com.zenredex.shulianyixia.dialogfragments;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.utils.DensityUtil;

/**
 * 新版本安装包下载进度对话框（平台 DialogFragment），LoginActivity 通过 waveLoadingView 更新进度，下载完成后关闭
 */
public class LoadingUpdateDialogFragment extends DialogFragment {
    /**
     * 进度控件，布局创建后才不为 null
     */
    public WaveLoadingView waveLoadingView;

    /**
     * The platform recreates the fragment through this no-argument constructor.
     */
    public LoadingUpdateDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This runs before onCreateDialog, so the dialog is built as non-cancelable and neither
        // the back key nor an outside tap closes it.
        super.onCreate(savedInstanceState);
        //下载过程中不能取消
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        int padding = DensityUtil.convertDIP2PX(context, 24);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(DensityUtil.convertDIP2PX(context, 8));
        root.setBackground(background);

        TextView title = new TextView(context);
        title.setText("正在下载新版本");
        title.setTextSize(16);
        title.setTextColor(getResources().getColor(R.color.defaultTextColor));
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Assigned here, so the public field stays null until the view is created.
        waveLoadingView = new WaveLoadingView(context);
        // The view is a fixed 120dp square, and onDraw centers the circle in whatever size the
        // view actually gets.
        int size = DensityUtil.convertDIP2PX(context, 120);
        LinearLayout.LayoutParams waveParams = new LinearLayout.LayoutParams(size, size);
        waveParams.topMargin = DensityUtil.convertDIP2PX(context, 16);
        root.addView(waveLoadingView, waveParams);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the destroyed view so progress updates no longer reach a detached view; callers
        // must check the field for null.
        waveLoadingView = null;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A second show is skipped while the fragment is already added.
        if (isAdded()) {
            return;
        }
        super.show(manager, tag);
    }

    /**
     * 下载完成时页面可能已在后台，所以允许丢失状态地关闭
     */
    @Override
    public void dismiss() {
        // Returns quietly when the fragment is not attached, for example if dismiss runs before
        // show.
        if (getFragmentManager() == null) {
            return;
        }
        super.dismissAllowingStateLoss();
    }

    /**
     * 圆形进度：按百分比从底部填充，中间显示百分数
     */
    public static class WaveLoadingView extends View {
        /**
         * The outline and the fill share the blue color, while the text paint's color is reset on
         * each draw.
         */
        private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path circlePath = new Path();
        /**
         * Always between 0 and 100, because setProgressValue clamps it.
         */
        private int progressValue = 0;

        public WaveLoadingView(Context context) {
            super(context);
            int blue = context.getResources().getColor(R.color.colorBlue);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(DensityUtil.convertDIP2PX(context, 2));
            borderPaint.setColor(blue);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(blue);
            textPaint.setColor(context.getResources().getColor(R.color.defaultTextColor));
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(DensityUtil.convertDIP2PX(context, 22));
            textPaint.setFakeBoldText(true);
        }

        /**
         * @param progressValue 进度 0-100
         */
        public void setProgressValue(int progressValue) {
            // Out-of-range input is clamped: 150 becomes 100 and -5 becomes 0. invalidate
            // schedules a redraw and should be called on the UI thread.
            this.progressValue = Math.max(0, Math.min(100, progressValue));
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            // Subtracting the stroke width keeps the border inside the view bounds. For a 300 by
            // 300 px view with a 6 px stroke, the radius is 150 - 6 = 144.
            float radius = Math.min(cx, cy) - borderPaint.getStrokeWidth();
            // A view too small to hold its border draws nothing.
            if (radius <= 0) {
                return;
            }
            //填充部分裁剪在圆内
            circlePath.reset();
            circlePath.addCircle(cx, cy, radius, Path.Direction.CW);
            // save and restore bracket the clip, so the border and text drawn afterwards are not
            // cut to the circle.
            canvas.save();
            canvas.clipPath(circlePath);
            // The fill's top edge rises from the circle's bottom by the progress share of the
            // diameter. With cy 150, radius 144 and 25%: top = 150 + 144 - 72 = 222. At 0% the
            // rectangle is empty, and at 100% it reaches y = 6.
            float top = cy + radius - 2 * radius * progressValue / 100f;
            canvas.drawRect(cx - radius, top, cx + radius, cy + radius, fillPaint);
            canvas.restore();
            canvas.drawCircle(cx, cy, radius, borderPaint);
            //文字在填充上方时用深色，被填充覆盖时用白色
            textPaint.setColor(progressValue >= 50 ? Color.WHITE : getResources().getColor(R.color.defaultTextColor));
            // ascent is negative and descent positive, so subtracting half their sum centers the
            // glyphs vertically on cy instead of resting them on it.
            float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(progressValue + "%", cx, baseline, textPaint);
        }
    }
}
