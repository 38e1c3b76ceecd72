/*
 * Adds a gap before each item except the first, and picks its side from the layout manager's
 * orientation.
 */
package com.zenredex.shulianyixia.components;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项之间的间距：第一项之外，每项在排列方向上与前一项隔开 space 像素
 * （竖向列表留在上方，横向列表留在左侧）。
 */
public class SpaceVerticalItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    /**
     * @param space 间距，单位像素
     */
    public SpaceVerticalItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 is the first item; NO_POSITION (-1), for example a view being removed, also
        // gets no gap.
        if (parent.getChildAdapterPosition(view) <= 0) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so it is handled here too; any other
        // layout manager gets a top gap.
        if (manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            outRect.left = space;
        } else {
            outRect.top = space;
        }
    }
}
