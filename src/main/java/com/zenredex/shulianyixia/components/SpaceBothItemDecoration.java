/*
 * Puts a fixed gap around every item of a grid.
 */
package com.zenredex.shulianyixia.components;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格用的间距：每项四周各留 space 的一半，相邻两项之间合起来正好是 space 像素。
 */
public class SpaceBothItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    /**
     * @param space 相邻两项的间距，单位像素
     */
    public SpaceBothItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int half = space / 2;
        // An odd space splits unevenly: space 5 gives 2 on the top and left and 3 on the bottom
        // and right, which still adds up to 5 between neighbours.
        outRect.set(half, half, space - half, space - half);
    }
}
