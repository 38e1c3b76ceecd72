/*
 * Reserves a strip under every item except the last in getItemOffsets and paints that strip in
 * onDraw. Both use the same isLast test and the same thickness, so each painted line fills exactly
 * the gap that was reserved.
 */
package com.zenredex.shulianyixia.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenredex.shulianyixia.R;

/**
 * 竖向列表的分割线：除最后一项外，每项下方画一条 1dp 的线。
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height;

    public DividerDecoration(Context context) {
        paint.setColor(ContextCompat.getColor(context, R.color.mainDivideColor));
        paint.setStyle(Paint.Style.FILL);
        // One dp rounded to whole pixels and never less than 1; for example, density 2.75 gives 3
        // px.
        height = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!isLast(parent, view)) {
            outRect.bottom = height;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        // Lines span the list width inside its left and right padding.
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(parent, child)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the item's bottom margin, inside the reserved strip, and adds
            // translationY so the line moves with the item while it animates.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + height, paint);
        }
    }

    private boolean isLast(RecyclerView parent, View view) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // A view with no adapter position, such as one being removed, or a list with no adapter
        // counts as last, so it gets neither a gap nor a line.
        return adapter == null || position == RecyclerView.NO_POSITION || position == adapter.getItemCount() - 1;
    }
}
