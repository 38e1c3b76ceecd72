// Stand-in for SuperTextView of com.github.chenBingX:SuperTextView (not served by any registry).
// A TextView that draws its solid colour (setSolid) as a rounded rectangle behind the text.
package com.coorchice.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTextView extends TextView {

    private final Paint solidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float maxCorner;
    private int solid = Color.TRANSPARENT;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxCorner = 8 * context.getResources().getDisplayMetrics().density;
        solidPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Fills the view behind its text with the given colour, with rounded corners (a small view
     * becomes a dot or a pill).
     */
    public SuperTextView setSolid(int color) {
        solid = color;
        invalidate();
        return this;
    }

    public int getSolid() {
        return solid;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (Color.alpha(solid) != 0) {
            solidPaint.setColor(solid);
            rect.set(0, 0, getWidth(), getHeight());
            float corner = Math.min(maxCorner, Math.min(getWidth(), getHeight()) / 2f);
            canvas.drawRoundRect(rect, corner, corner, solidPaint);
        }
        super.onDraw(canvas);
    }
}
