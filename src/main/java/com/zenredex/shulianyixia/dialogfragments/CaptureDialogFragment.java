/*
 * Shows a bottom sheet with two map choices and a cancel row. Tapping a map launches an
 * ACTION_VIEW intent for the URI set for that map, then closes the sheet. The two URI strings
 * arrive through the setters before show; they are written to the saved state and read back in
 * onCreate, so a recreated fragment still has them. onCreateView builds the rows in code, and
 * onStart stretches the window across the bottom of the screen.
 */
package com.zenredex.shulianyixia.dialogfragments;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.utils.DensityUtil;
import com.zenredex.shulianyixia.utils.ToastUtil;

/**
 * 项目地址导航：在底部列出百度地图、高德地图，点选后用对应的地图 App 打开地址
 */
public class CaptureDialogFragment extends DialogFragment {
    /**
     * Either URI may be null when its setter was not called, and openMap then ignores the tap.
     */
    private String baiduUri;
    private String gaodeUri;

    /**
     * The platform recreates fragments through this no-argument constructor, which is why the URIs
     * travel in the saved state rather than as constructor arguments.
     */
    public CaptureDialogFragment() {
    }

    public void setBaiduUri(String baiduUri) {
        this.baiduUri = baiduUri;
    }

    public void setGaodeUri(String gaodeUri) {
        this.gaodeUri = gaodeUri;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on recreation; on first creation the values stored by the setters are kept.
        if (savedInstanceState != null) {
            baiduUri = savedInstanceState.getString("baiduUri");
            gaodeUri = savedInstanceState.getString("gaodeUri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreate.
        outState.putString("baiduUri", baiduUri);
        outState.putString("gaodeUri", gaodeUri);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Tapping outside the sheet cancels it, just like the cancel row.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(getResources().getColor(R.color.defaultBg));

        // Each listener reads the field at click time, so a setter called after the view is built
        // still takes effect.
        root.addView(createItem("百度地图", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMap(baiduUri, "百度地图");
            }
        }));
        // Dividers have no color of their own. The root's defaultBg shows through them, as a 1dp
        // line here and as an 8dp gap above the cancel row.
        root.addView(createDivide(1));
        root.addView(createItem("高德地图", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMap(gaodeUri, "高德地图");
            }
        }));
        root.addView(createDivide(8));
        root.addView(createItem("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing with state loss allowed lets the tap close the sheet even after the
                // activity has saved its state.
                dismissAllowingStateLoss();
            }
        }));
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        //贴底、撑满宽度
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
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
     * 用地图 App 打开地址，未安装时提示
     */
    private void openMap(String uri, String mapName) {
        // A missing URI leaves the sheet open, because the method returns before the dismissal.
        if (uri == null || uri.isEmpty()) {
            return;
        }
        try {
            // Any app that handles ACTION_VIEW for the parsed URI may open it. When no app does,
            // startActivity throws and the toast names the map.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShort("您尚未安装" + mapName);
        }
        // Reached both after a successful launch and after the missing-app toast.
        dismissAllowingStateLoss();
    }

    private TextView createItem(String text, View.OnClickListener listener) {
        TextView item = new TextView(getActivity());
        item.setText(text);
        item.setTextSize(16);
        item.setTextColor(getResources().getColor(R.color.defaultTextColor));
        item.setGravity(Gravity.CENTER);
        item.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        item.setOnClickListener(listener);
        // Each row is full width and 50dp tall, with its text centered.
        item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.convertDIP2PX(getActivity(), 50)));
        return item;
    }

    private View createDivide(int heightDp) {
        View divide = new View(getActivity());
        divide.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.convertDIP2PX(getActivity(), heightDp)));
        return divide;
    }
}
