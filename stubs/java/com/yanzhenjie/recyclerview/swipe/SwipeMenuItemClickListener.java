// Stand-in for SwipeMenuItemClickListener of com.yanzhenjie:recyclerview-swipe (not served in a
// fitting version; the served 1.1.4 lacks the adapter position argument).
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuItemClickListener {

    void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition);
}
