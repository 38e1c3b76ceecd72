/*
 * ImageView subclass that tells its attached PhotoViewAttacher each time its picture changes. The
 * attacher registers itself through setAttacher inside its own constructor; until then the
 * overrides only set the image.
 */
package com.zenredex.shulianyixia.components.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可缩放的图片控件。缩放、拖动和点击由挂在它上面的 {@link PhotoViewAttacher} 处理；
 * 换图后通知 attacher 重新把图片居中放进控件。
 */
public class PhotoView extends ImageView {

    /**
     * Stays null if no attacher is ever created; the three setters then behave like a plain
     * ImageView.
     */
    private PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 由 PhotoViewAttacher 在挂上时调用
     */
    void setAttacher(PhotoViewAttacher attacher) {
        this.attacher = attacher;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // The ImageView constructor can call this for android:src before any attacher exists,
        // which is why the null check is needed. The super call runs first so that update sees the
        // new drawable's intrinsic size; update also discards any zoom and pan.
        super.setImageDrawable(drawable);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (attacher != null) {
            attacher.update();
        }
    }
}
