/*
 * Adds pinch, double-tap, drag, tap and long-press handling to an ImageView by taking over its
 * touch listener and switching it to matrix scaling. Each touch event goes to the scale detector
 * and then to the gesture detector. Their callbacks change only suppMatrix, through zoomBy or
 * onDrag, and every change ends in applyMatrix, which centres or clamps the image and pushes base
 * times supp to the view. update rebuilds baseMatrix and clears suppMatrix; it runs at
 * construction, on size changes, and from PhotoView when the image changes.
 */
package com.zenredex.shulianyixia.components.photoview;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * 给 ImageView 加上查看大图的手势：双指缩放（1 到 3 倍）、双击在 1 倍和 2 倍之间切换、放大后拖动、
 * 单击（分图片内和图片外两种回调）和长按。
 * <p>
 * 图片先按控件大小居中完整显示（基础矩阵），用户的缩放和拖动记在另一个矩阵里，两者相乘后设给 ImageView；
 * 每次变化后都把图片限制在控件内：比控件小的方向居中，比控件大的方向不露出空白。
 * 在 ViewPager 里使用时，图片没放大或已拖到左右边缘，横向拖动交给 ViewPager 翻页。
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 2.0f;
    private static final float MAX_SCALE = 3.0f;
    /**
     * Length of the double-tap zoom animation, in milliseconds.
     */
    private static final long ZOOM_DURATION = 200;

    private final ImageView imageView;
    /**
     * 图片居中完整显示时的矩阵
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * 用户缩放、拖动的矩阵
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * drawMatrix, displayRect and matrixValues are reused on every call, so gestures allocate
     * nothing. Each getDrawMatrix or getDisplayRect call overwrites the shared object, so a
     * returned reference is only valid until the next call.
     */
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] matrixValues = new float[9];

    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private ValueAnimator zoomAnimator;

    private OnPhotoTapListener onPhotoTapListener;
    private OnOutsidePhotoTapListener onOutsidePhotoTapListener;
    private View.OnLongClickListener onLongClickListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);

        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // While two fingers are scaling, movement of the focus point is already handled by
                // zoomBy, so scrolls are ignored to avoid panning twice.
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                // distanceX is the old position minus the new one, so it is negated: a finger
                // moving 10px right gives distanceX -10 and dx +10.
                onDrag(-distanceX, -distanceY);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (onLongClickListener != null) {
                    onLongClickListener.onLongClick(PhotoViewAttacher.this.imageView);
                }
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A confirmed single tap is reported only after the double-tap timeout passes, so
                // a double tap never also triggers onTap.
                onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The 0.01 margin absorbs float error: an animation to 2.0 may end at 1.9999,
                // which should zoom out, not in again. Anything below 1.99 zooms in to 2 at the
                // tap point; from 1.99 up to 3 (after a pinch) it zooms back to 1 around the
                // content centre.
                if (getScale() < MID_SCALE - 0.01f) {
                    // Subtracting the padding turns view coordinates into content coordinates, the
                    // same space that getDisplayRect and applyMatrix use.
                    animateZoomTo(MID_SCALE, e.getX() - imageView.getPaddingLeft(), e.getY() - imageView.getPaddingTop());
                } else {
                    animateZoomTo(MIN_SCALE, getContentWidth() / 2f, getContentHeight() / 2f);
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // A NaN or infinite factor would leave suppMatrix unusable for every later
                // gesture, so that event is dropped.
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                zoomBy(factor, detector.getFocusX() - imageView.getPaddingLeft(),
                        detector.getFocusY() - imageView.getPaddingTop());
                return true;
            }
        });

        // Registering lets PhotoView call update when its image is replaced; a plain ImageView
        // gets no such call, so its owner must call update after changing the image.
        if (imageView instanceof PhotoView) {
            ((PhotoView) imageView).setAttacher(this);
        }
        // If the view has not been measured yet, update returns early with an identity matrix, and
        // onLayoutChange runs it again once the size is known.
        update();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        onPhotoTapListener = listener;
    }

    public void setOnOutsidePhotoTapListener(OnOutsidePhotoTapListener listener) {
        onOutsidePhotoTapListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        onLongClickListener = listener;
    }

    /**
     * 图片或控件大小变化后调用：重新把图片居中完整放进控件，并清除用户的缩放和拖动。
     */
    public void update() {
        // Cancelling a running zoom stops its next frame from rescaling the matrix that is about
        // to be reset.
        if (zoomAnimator != null) {
            zoomAnimator.cancel();
        }
        suppMatrix.reset();
        Drawable drawable = imageView.getDrawable();
        int viewWidth = getContentWidth();
        int viewHeight = getContentHeight();
        // The intrinsic-size checks also cover drawables with no intrinsic size, such as a
        // ColorDrawable, which reports -1.
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            // 还没有图片或还没测量，等 onLayoutChange 或下次 update
            baseMatrix.reset();
            imageView.setImageMatrix(baseMatrix);
            return;
        }
        RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, viewWidth, viewHeight);
        // Example: a 1000x500 image in 500x500 content is scaled by 0.5 to 500x250 and moved down
        // 125px to centre it.
        baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        applyMatrix();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a change in size triggers this; a view that moves without resizing keeps its zoom,
        // but a resize, such as on rotation, discards it.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false with no drawable leaves the event to the view's own handling and does
        // not claim the gesture from the parent.
        if (imageView.getDrawable() == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // 手指按下时先拿住事件，拖到边缘时再还给外层（如 ViewPager）
            requestParentDisallowIntercept(true);
            // A new touch stops a double-tap animation, and the scale stays wherever that
            // animation had reached.
            if (zoomAnimator != null) {
                zoomAnimator.cancel();
            }
        }
        // The scale detector sees each event first, so isInProgress is already current when
        // onScroll checks it.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here; because the listener consumes
        // the event, the ImageView's own onTouchEvent and click listeners never run.
        return true;
    }

    /**
     * 拖动图片；没放大或横向已到边缘时让外层接管横向滑动
     */
    private void onDrag(float dx, float dy) {
        // The image is moved first and clamped by applyMatrix, so the edge test below sees the
        // clamped rect, e.g. left back at 0 after dragging too far right.
        suppMatrix.postTranslate(dx, dy);
        applyMatrix();

        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        int viewWidth = getContentWidth();
        // The 0.5px tolerance absorbs float error. At scale 1 the image fits the width, so both
        // edges count as reached and any mostly horizontal drag is handed off.
        boolean atLeftEdge = rect.left >= -0.5f;
        boolean atRightEdge = rect.right <= viewWidth + 0.5f;
        boolean horizontal = Math.abs(dx) > Math.abs(dy);
        // Example: dx +12 and dy 3 with rect.left at 0 means dragging right at the left edge, so
        // the parent may intercept and turn the page. The claim is only made again on the next
        // ACTION_DOWN.
        if (horizontal && ((dx > 0 && atLeftEdge) || (dx < 0 && atRightEdge))) {
            requestParentDisallowIntercept(false);
        }
    }

    private void onTap(float x, float y) {
        RectF rect = getDisplayRect();
        float contentX = x - imageView.getPaddingLeft();
        float contentY = y - imageView.getPaddingTop();
        if (rect != null && rect.contains(contentX, contentY)) {
            if (onPhotoTapListener != null) {
                // 回调的坐标是点击位置在图片里的比例（0 到 1）
                float xResult = (contentX - rect.left) / rect.width();
                float yResult = (contentY - rect.top) / rect.height();
                onPhotoTapListener.onPhotoTap(imageView, xResult, yResult);
            }
        } else if (onOutsidePhotoTapListener != null) {
            onOutsidePhotoTapListener.onOutsidePhotoTap(imageView);
        }
    }

    /**
     * 以 (focusX, focusY) 为中心缩放，结果限制在最小和最大倍数之间
     */
    private void zoomBy(float factor, float focusX, float focusY) {
        // Example: at scale 2.5 a factor of 1.5 would give 3.75, so the factor becomes 3 / 2.5 =
        // 1.2 and the scale lands exactly on 3.
        float scale = getScale();
        if (scale * factor > MAX_SCALE) {
            factor = MAX_SCALE / scale;
        } else if (scale * factor < MIN_SCALE) {
            factor = MIN_SCALE / scale;
        }
        // Scaling about the focus keeps the point under the fingers in place; applyMatrix may then
        // shift the image to close any gaps.
        suppMatrix.postScale(factor, factor, focusX, focusY);
        applyMatrix();
    }

    private void animateZoomTo(float targetScale, final float focusX, final float focusY) {
        if (zoomAnimator != null) {
            zoomAnimator.cancel();
        }
        // The animated value is an absolute scale. Each frame turns it into a factor relative to
        // the current scale, so clamping and centring between frames do not add up. Example: a
        // frame value of 1.5 at a current scale of 1.2 gives a factor of 1.25.
        zoomAnimator = ValueAnimator.ofFloat(getScale(), targetScale);
        zoomAnimator.setDuration(ZOOM_DURATION);
        zoomAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                zoomBy(value / getScale(), focusX, focusY);
            }
        });
        zoomAnimator.start();
    }

    /**
     * 当前用户缩放倍数（1 表示完整显示）
     */
    private float getScale() {
        suppMatrix.getValues(matrixValues);
        // Only MSCALE_X is read: every postScale uses the same factor on both axes and nothing
        // rotates, so this value is the whole user zoom.
        return matrixValues[Matrix.MSCALE_X];
    }

    /**
     * 把图片限制在控件内，再把合成后的矩阵设给 ImageView
     */
    private void applyMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            int viewWidth = getContentWidth();
            int viewHeight = getContentHeight();
            float dx = 0;
            float dy = 0;
            // A dimension smaller than the content is centred, e.g. width 300 in 500 with left at
            // 50 gives dx = 100 - 50 = 50. A larger dimension only moves when it leaves a gap: a
            // gap on the left is pulled back to 0, and a gap on the right is pushed out to the
            // edge.
            if (rect.width() <= viewWidth) {
                dx = (viewWidth - rect.width()) / 2f - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < viewWidth) {
                dx = viewWidth - rect.right;
            }
            if (rect.height() <= viewHeight) {
                dy = (viewHeight - rect.height()) / 2f - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < viewHeight) {
                dy = viewHeight - rect.bottom;
            }
            // The correction is stored in suppMatrix, so the next gesture starts from the clamped
            // position.
            suppMatrix.postTranslate(dx, dy);
        }
        imageView.setImageMatrix(getDrawMatrix());
    }

    private Matrix getDrawMatrix() {
        // base comes first and supp second, so user zoom and pan are applied after fitting, and
        // supp translations are in content pixels.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    /**
     * 图片当前在控件内容区里的位置；没有图片时为 null
     */
    private RectF getDisplayRect() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        // Mapping the intrinsic bounds through the draw matrix gives the image's current bounds in
        // content coordinates, without padding.
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getDrawMatrix().mapRect(displayRect);
        return displayRect;
    }

    /**
     * Can be zero or negative before layout, which update treats as not ready.
     */
    private int getContentWidth() {
        return imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
    }

    private int getContentHeight() {
        return imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
    }

    /**
     * getParent is null while the view is detached, and then there is nobody to ask.
     */
    private void requestParentDisallowIntercept(boolean disallow) {
        ViewParent parent = imageView.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
