/*
 * Builds RecyclerView dividers in two steps. A factory method captures a line height in dp, and
 * the binding adapter later calls create with the actual RecyclerView. That list supplies the
 * context used to convert dp to pixels and to read the divider color. VerticalDividerLine then
 * reserves that many pixels below every item except the last in getItemOffsets, and paints a
 * filled rectangle in the gap in onDraw.
 */
package com.zenredex.shulianyixia.binding.viewadapter.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.utils.DensityUtil;

/**
 * RecyclerView 分割线工厂，交给 ViewAdapter.setLineManager 使用
 */
public class LineManagers {

    protected LineManagers() {
    }

    /**
     * 分割线工厂：为一个 RecyclerView 创建分割线
     */
    public interface LineManagerFactory {
        RecyclerView.ItemDecoration create(RecyclerView recyclerView);
    }

    /**
     * 竖直列表的分割线：每两行之间一条横线
     *
     * @param lineHeight 线高(dp)
     */
    public static LineManagerFactory cutsomerVerticalLayoutManager(final int lineHeight) {
        return new LineManagerFactory() {
            @Override
            public RecyclerView.ItemDecoration create(RecyclerView recyclerView) {
                Context context = recyclerView.getContext();
                // The conversion happens here rather than in the factory method because a context
                // is only available once the RecyclerView is known.
                return new VerticalDividerLine(DensityUtil.convertDIP2PX(context, lineHeight),
                        ContextCompat.getColor(context, R.color.mainDivideColor));
            }
        };
    }

    /**
     * 画在相邻两行之间的横线，最后一行下面不画
     */
    public static class VerticalDividerLine extends RecyclerView.ItemDecoration {
        private final int size;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public VerticalDividerLine(int size, int color) {
            this.size = size;
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Uses the adapter position against state.getItemCount; with 5 items, positions 0–3
            // get size pixels below them and position 4 gets none. Views without a position, such
            // as ones being removed, also get none.
            int position = parent.getChildAdapterPosition(view);
            int count = state.getItemCount();
            if (position != RecyclerView.NO_POSITION && position < count - 1) {
                outRect.set(0, 0, 0, size);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int left = parent.getPaddingLeft();
            // The line spans the list's width inside its left and right padding.
            int right = parent.getWidth() - parent.getPaddingRight();
            int count = state.getItemCount();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                if (position == RecyclerView.NO_POSITION || position >= count - 1) {
                    continue;
                }
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Starts at the item's bottom edge past its bottom margin, shifted by translationY
                // so the line moves with items during animations.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                // Fills the gap reserved in getItemOffsets, size pixels tall.
                c.drawRect(left, top, right, top + size, paint);
            }
        }
    }
}
