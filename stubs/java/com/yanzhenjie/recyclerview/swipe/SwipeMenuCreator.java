// Stand-in for SwipeMenuCreator of com.yanzhenjie:recyclerview-swipe (not served in a fitting
// version): fills the left and right menus of a row.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {

    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType);
}
