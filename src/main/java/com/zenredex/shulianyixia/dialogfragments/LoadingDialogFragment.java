/*
 * Displays a modal loading panel while network work runs: a spinner over a short text on a rounded
 * dark background. The view is built in code, and onStart makes the dialog window transparent so
 * only the rounded panel shows. show does nothing if the fragment is already added. dismiss allows
 * state loss and returns quietly when no fragment manager is attached, so both can be called
 * without first checking the fragment's state.
 */
package com.zenredex.shulianyixia.dialogfragments;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenredex.shulianyixia.utils.DensityUtil;

/**
 * 网络请求时的加载对话框（平台 DialogFragment，由 BaseDatadingActivity 用 getFragmentManager() 显示）
 */
public class LoadingDialogFragment extends DialogFragment {

    /**
     * A public no-argument constructor lets the platform recreate the fragment.
     */
    public LoadingDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //点外部不消失，返回键可关闭
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Padding of 20dp on every side and a minimum width of 120dp keep the panel from
        // collapsing around the spinner.
        int padding = DensityUtil.convertDIP2PX(getActivity(), 20);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        root.setMinimumWidth(DensityUtil.convertDIP2PX(getActivity(), 120));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        // The 8dp rounded corners are only visible because onStart clears the window background
        // behind the panel.
        background.setCornerRadius(DensityUtil.convertDIP2PX(getActivity(), 8));
        root.setBackground(background);

        ProgressBar progressBar = new ProgressBar(getActivity());
        // Indeterminate: the spinner animates without any progress value to feed it.
        progressBar.setIndeterminate(true);
        root.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView text = new TextView(getActivity());
        text.setText("加载中...");
        text.setTextColor(Color.WHITE);
        text.setTextSize(14);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Leaves a 10dp gap between the spinner and the text.
        textParams.topMargin = DensityUtil.convertDIP2PX(getActivity(), 10);
        root.addView(text, textParams);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both null checks guard against the fragment running without a dialog window.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * 已在显示时不重复添加
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (isAdded()) {
            return;
        }
        super.show(manager, tag);
    }

    /**
     * 请求可能在页面保存状态后才返回，所以允许丢失状态地关闭
     */
    @Override
    public void dismiss() {
        // getFragmentManager is null when the fragment is not attached, for example if dismiss
        // runs before show, so the call is ignored instead of failing.
        if (getFragmentManager() == null) {
            return;
        }
        super.dismissAllowingStateLoss();
    }
}
