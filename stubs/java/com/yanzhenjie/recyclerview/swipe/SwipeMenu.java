// Stand-in for SwipeMenu of com.yanzhenjie:recyclerview-swipe 1.1.x/1.2.x (the served 1.1.4 does
// not fit the code's listener shape): the menu items of one side of a row, in order.
package com.yanzhenjie.recyclerview.swipe;

import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;

    private final List<SwipeMenuItem> items = new ArrayList<>();
    private int orientation = HORIZONTAL;

    /**
     * HORIZONTAL lays the items side by side, VERTICAL stacks them.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }
}
