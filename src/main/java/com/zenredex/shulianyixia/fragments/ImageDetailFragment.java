/*
 * Shows a single image from the URL passed under "url" at full screen. A tap on or outside the
 * photo closes the host activity with a fade, and onActivityCreated loads the bitmap with Glide
 * while a progress bar shows. A long press asks for storage permissions. If they are granted and a
 * bitmap has loaded, saveBitmap writes it as a JPEG under the external DCIM folder, registers it
 * with MediaStore and sets bitmapSaved, which the permission callback reads to decide on a toast.
 * Refusal opens a dialog that leads to the app's system settings page.
 */
package com.zenredex.shulianyixia.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.components.photoview.OnOutsidePhotoTapListener;
import com.zenredex.shulianyixia.components.photoview.OnPhotoTapListener;
import com.zenredex.shulianyixia.components.photoview.PhotoView;
import com.zenredex.shulianyixia.components.photoview.PhotoViewAttacher;
import com.zenredex.shulianyixia.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageDetailFragment extends Fragment {
    private String mImageUrl;
    private PhotoView mImageView;
    private PhotoViewAttacher mAttacher;
    private ProgressBar progressBar;
    /**
     * Set only when Glide succeeds. After a failure the launcher icon is shown but this stays
     * null, so a long press saves nothing.
     */
    private Bitmap bitmap;
    /**
     * Reset to false at the start of every save and set true only after the MediaStore insert.
     */
    private boolean bitmapSaved;

    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();
        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the URL becomes an empty string, and Glide then takes its failure
        // path.
        mImageUrl = getArguments() != null ? getArguments().getString("url") : "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        mImageView = (PhotoView) v.findViewById(R.id.image);

        mAttacher = new PhotoViewAttacher(mImageView);


        mAttacher.setOnOutsidePhotoTapListener(new OnOutsidePhotoTapListener() {
            @Override
            public void onOutsidePhotoTap(ImageView imageView) {
                if (getActivity() != null) {
                    getActivity().finish();
                    getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            }
        });

        mAttacher.setOnPhotoTapListener(new OnPhotoTapListener() {

            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                if (getActivity() != null) {
                    getActivity().finish();
                    getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            }


        });
        mAttacher.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                requestPermission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        progressBar = (ProgressBar) v.findViewById(R.id.loading);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        progressBar.setVisibility(View.VISIBLE);

        Glide.with(this).asBitmap()
                .load(mImageUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        Bitmap launcherIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                        mImageView.setImageBitmap(launcherIcon);
                        progressBar.setVisibility(View.GONE);
                        // Called after each bitmap swap so the attacher works from the drawable
                        // now shown.
                        mAttacher.update();
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        bitmap = resource;
                        mImageView.setImageBitmap(resource);
                        progressBar.setVisibility(View.GONE);
                        mAttacher.update();
                    }
                });
    }


    public void saveBitmap(Bitmap bm, String picName) {
        String path = "";
        // The target folder depends on Build.BRAND: one brand value gets the camera subfolder and
        // every other device gets DCIM itself.
        if (Build.BRAND.equals("Xiaomi")) { // 小米手机
            path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + picName;
        } else  {
            path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + picName;
        }

        File f = new File(path);
        // An existing file is deleted first, so with the fixed name passed from requestPermission
        // each save replaces the one before.
        if (f.exists()) {
            f.delete();
        }
        bitmapSaved = false;
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Quality 100 is the highest JPEG setting. If compress returns false or an IOException
            // is thrown, no MediaStore insert happens and bitmapSaved stays false.
            if (bm.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                out.flush();
                out.close();
                MediaStore.Images.Media.insertImage(getActivity().getContentResolver(),
                        f.getAbsolutePath(), picName, null);
                bitmapSaved = true;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The scan broadcast is sent with a file URI of the path whether or not the write
        // succeeded.
        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
    }

    /**
     * 权限申请
     */
    public void requestPermission(String... permission) {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        // RxPermissions emits true only when every requested permission is granted.
        rxPermissions.request(permission).subscribe(granted -> {
            if (granted) {
                if (bitmap != null) {
                    // The toast is shown only when saveBitmap wrote and inserted the image.
                    saveBitmap(bitmap, "11");
                    // saveBitmap runs synchronously inside this callback, so the flag already
                    // reflects this save.
                    if (bitmapSaved) {
                        ToastUtil.showToast("保存到本地成功",1000);
                    }
                }

            } else {
                showPermissionDialog();
            }
        });
    }

    /**
     * 权限提示弹窗
     */
    public void showPermissionDialog() {
        // The dialog cannot be cancelled by touching outside it, and the negative button only
        // closes it.
        new MaterialDialog.Builder(getContext()).content("为了确保安全地使用数联一下，需要您允许我们获取相关权限。")
                .positiveColor(getResources().getColor(R.color.colorBlue))
                .titleGravity(GravityEnum.CENTER).cancelable(false)
                .positiveText("确定").negativeText("取消")
                .onPositive((dialog, which) -> {
                    // Builds a package URI from this app's package name so the settings intent
                    // opens this app's details page.
                    Uri packageURI = Uri.parse("package:" + "com.zenredex.shulianyixia");
                    startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", packageURI));
                }).show();
    }

}
