/*
 * Declares one no-argument callback, onScrollToBottom, that implementers receive.
 */
package com.zenredex.shulianyixia.interfaces;

/**
 * 用于RecycleView的上拉加载
 */
public interface BottomListener {

    public void onScrollToBottom();
}
