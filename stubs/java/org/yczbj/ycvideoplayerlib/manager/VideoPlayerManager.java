// Stand-in for VideoPlayerManager of YCVideoPlayer (org.yczbj.ycvideoplayerlib, not served by any
// registry): keeps the one VideoPlayer that plays at a time, for the activity's life-cycle calls.
package org.yczbj.ycvideoplayerlib.manager;

import org.yczbj.ycvideoplayerlib.player.VideoPlayer;

public final class VideoPlayerManager {

    private static final VideoPlayerManager INSTANCE = new VideoPlayerManager();

    private VideoPlayer current;
    /** True while current was paused by suspendVideoPlayer. */
    private boolean suspended;

    private VideoPlayerManager() {
    }

    public static VideoPlayerManager instance() {
        return INSTANCE;
    }

    /**
     * Called by a player that starts; the one playing before is released.
     */
    public void setCurrentVideoPlayer(VideoPlayer player) {
        if (current != null && current != player) {
            current.release();
        }
        current = player;
        suspended = false;
    }

    /**
     * Pauses the current player if it plays, e.g. when its activity stops.
     */
    public void suspendVideoPlayer() {
        if (current != null && current.isPlaying()) {
            current.pause();
            suspended = true;
        }
    }

    /**
     * Plays on a player paused by suspendVideoPlayer.
     */
    public void resumeVideoPlayer() {
        if (current != null && suspended) {
            current.restart();
        }
        suspended = false;
    }

    public void releaseVideoPlayer() {
        if (current != null) {
            current.release();
            current = null;
        }
        suspended = false;
    }

    /**
     * Whether back was used up by the player (leaving a full-screen or small-window mode). This
     * player plays only in place, so back is always left to the activity.
     */
    public boolean onBackPressed() {
        return false;
    }
}
