// Stand-in for OnVideoBackListener of YCVideoPlayer (org.yczbj.ycvideoplayerlib, not served by any
// registry): told when the back arrow of a VideoPlayerController is tapped.
package org.yczbj.ycvideoplayerlib.inter.listener;

public interface OnVideoBackListener {

    void onBackClick();
}
