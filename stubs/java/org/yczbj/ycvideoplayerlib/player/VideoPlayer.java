// Stand-in for VideoPlayer of YCVideoPlayer (org.yczbj.ycvideoplayerlib, not served by any
// registry): a view that plays a URL through the platform MediaPlayer on a TextureView, keeping the
// video's aspect ratio, with a VideoPlayerController laid over it. Built in code.
package org.yczbj.ycvideoplayerlib.player;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import org.yczbj.ycvideoplayerlib.controller.VideoPlayerController;
import org.yczbj.ycvideoplayerlib.manager.VideoPlayerManager;

import java.io.IOException;
import java.util.Map;

/**
 * Plays a URL only through the platform MediaPlayer and only in place, with the controller driven
 * by setState on each change of state; YCVideoPlayer's VideoPlayer can also decode through
 * IjkPlayer and can enter full-screen and small-window modes, which this stub does not have.
 */
public class VideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {

    private static final String TAG = "VideoPlayer";

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_COMPLETED = 4;

    private final TextureView textureView;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private String url;
    private Map<String, String> headers;
    private VideoPlayerController controller;
    private int state = STATE_IDLE;
    private int videoWidth;
    private int videoHeight;

    public VideoPlayer(Context context) {
        this(context, null);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * Which decoder the caller asks for. This stand-in has only the platform MediaPlayer, which
     * plays whatever the type, so the type is not kept.
     */
    public void setPlayerType(int playerType) {
    }

    /**
     * The URL to play and the HTTP headers to send with it (may be null).
     */
    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public void setController(VideoPlayerController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        controller.setVideoPlayer(this);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controller.onStateChanged(state);
    }

    /**
     * Starts loading and playing the URL given to setUp; the player that played before stops.
     */
    public void start() {
        if (state == STATE_PREPARING || state == STATE_PLAYING || state == STATE_PAUSED) {
            return;
        }
        releaseMediaPlayer();
        VideoPlayerManager.instance().setCurrentVideoPlayer(this);
        if (url == null) {
            setState(STATE_ERROR);
            return;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            setState(STATE_PLAYING);
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            videoWidth = width;
            videoHeight = height;
            fitVideo();
        });
        mediaPlayer.setOnCompletionListener(mp -> setState(STATE_COMPLETED));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            Log.w(TAG, "playback error " + what + "/" + extra + " for " + url);
            setState(STATE_ERROR);
            return true;
        });
        try {
            mediaPlayer.setDataSource(getContext().getApplicationContext(), Uri.parse(url), headers);
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.prepareAsync();
            setState(STATE_PREPARING);
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot open " + url, e);
            setState(STATE_ERROR);
        }
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            mediaPlayer.pause();
            setState(STATE_PAUSED);
        }
    }

    /**
     * Plays on after pause, or again from the start after the end.
     */
    public void restart() {
        if (state == STATE_PAUSED) {
            mediaPlayer.start();
            setState(STATE_PLAYING);
        } else if (state == STATE_COMPLETED) {
            mediaPlayer.seekTo(0);
            mediaPlayer.start();
            setState(STATE_PLAYING);
        }
    }

    public void seekTo(long position) {
        if (state == STATE_PLAYING || state == STATE_PAUSED || state == STATE_COMPLETED) {
            mediaPlayer.seekTo((int) position);
        }
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public int getState() {
        return state;
    }

    /**
     * In milliseconds; 0 until the video is loaded.
     */
    public long getDuration() {
        return state == STATE_PLAYING || state == STATE_PAUSED || state == STATE_COMPLETED ? mediaPlayer.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return state == STATE_PLAYING || state == STATE_PAUSED || state == STATE_COMPLETED ? mediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * Stops and frees the MediaPlayer; start() loads the URL again.
     */
    public void release() {
        releaseMediaPlayer();
        setState(STATE_IDLE);
    }

    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void setState(int state) {
        this.state = state;
        setKeepScreenOn(state == STATE_PLAYING || state == STATE_PREPARING);
        if (controller != null) {
            controller.onStateChanged(state);
        }
    }

    /**
     * Sizes the texture to the largest rectangle of the video's shape that fits this view.
     */
    private void fitVideo() {
        if (videoWidth == 0 || videoHeight == 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min((float) getWidth() / videoWidth, (float) getHeight() / videoHeight);
        textureView.setLayoutParams(new LayoutParams((int) (videoWidth * scale), (int) (videoHeight * scale), Gravity.CENTER));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(this::fitVideo);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
