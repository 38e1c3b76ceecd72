/*
 * Playback engine for Jzvd built on MediaPlayer. prepare starts a fresh worker HandlerThread,
 * builds the player there and publishes it through the volatile mediaPlayer field. Control calls
 * are posted to that thread and are dropped when there is no handler, while the getters read the
 * field directly on the caller's thread. Player callbacks are re-posted to the main looper for
 * Jzvd. release detaches the player and thread under the object lock, so a worker whose thread has
 * already been replaced discards what it built.
 */
package com.zenredex.shulianyixia.components;

import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Surface;

import java.util.Map;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

/**
 * 饺子播放器的播放内核。
 * <p>
 * 播放通过系统 MediaPlayer 完成：播放器的调用放在单独的工作线程里执行，播放器的回调切回主线程交给 Jzvd。
 * 画面使用 Jzvd 的 TextureView：第一次拿到 SurfaceTexture 时保存并开始准备，之后（如切换全屏）重新挂上保存的那一个。
 */
public class JZMediaExo extends JZMediaInterface implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnVideoSizeChangedListener {

    /**
     * Null until the worker has published a player and again after release; each reader copies it
     * to a local first, because another thread may clear it at any moment.
     */
    private volatile MediaPlayer mediaPlayer;

    public JZMediaExo(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        // release 会清掉保存的画面，重新准备（如切换清晰度）时仍用当前这一个
        SurfaceTexture texture = SAVED_SURFACE;
        // Releasing first means each prepare starts with no player and one new thread; the earlier
        // thread is quit by the teardown task release queues on it.
        release();
        SAVED_SURFACE = texture;
        mMediaHandlerThread = new HandlerThread("JZMediaExo");
        mMediaHandlerThread.start();
        mMediaHandler = new Handler(mMediaHandlerThread.getLooper());
        // Main-thread handler that postToJzvd uses for callbacks.
        handler = new Handler(Looper.getMainLooper());
        mMediaHandler.post(new Runnable() {
            @Override
            public void run() {
                MediaPlayer player = new MediaPlayer();
                try {
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    player.setLooping(jzvd.jzDataSource.looping);
                    player.setOnPreparedListener(JZMediaExo.this);
                    player.setOnCompletionListener(JZMediaExo.this);
                    player.setOnBufferingUpdateListener(JZMediaExo.this);
                    player.setOnSeekCompleteListener(JZMediaExo.this);
                    player.setOnErrorListener(JZMediaExo.this);
                    player.setOnInfoListener(JZMediaExo.this);
                    player.setOnVideoSizeChangedListener(JZMediaExo.this);
                    Map<String, String> headers = jzvd.jzDataSource.headerMap;
                    // The current URL is converted with String.valueOf, so whatever object the
                    // data source holds is parsed by its text form.
                    Uri uri = Uri.parse(String.valueOf(jzvd.jzDataSource.getCurrentUrl()));
                    player.setDataSource(jzvd.getContext(), uri, headers);
                    // Without a saved texture the player has no video output; a texture that
                    // arrives later goes through onSurfaceTextureAvailable, which saves it and
                    // prepares again.
                    if (SAVED_SURFACE != null) {
                        player.setSurface(new Surface(SAVED_SURFACE));
                    }
                    // Checked under the same lock that release takes: if release or a newer
                    // prepare has already replaced the thread, this player is stale and is freed
                    // instead of published.
                    synchronized (JZMediaExo.this) {
                        if (mMediaHandlerThread != Thread.currentThread()) {
                            player.release();
                            return;
                        }
                        mediaPlayer = player;
                    }
                    // Preparing asynchronously keeps the worker free for queued calls; completion
                    // is reported through onPrepared.
                    player.prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                    player.release();
                    synchronized (JZMediaExo.this) {
                        // The saved texture is cleared only if this worker is still current, so a
                        // newer preparation keeps its surface; clearing it lets the next available
                        // texture start a new prepare.
                        if (mMediaHandlerThread == Thread.currentThread()) {
                            SAVED_SURFACE = null;
                        }
                    }
                    postToJzvd(new Runnable() {
                        @Override
                        public void run() {
                            // Any failure while building the player is reported to Jzvd as an
                            // unknown error with an I/O extra.
                            jzvd.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void start() {
        runOnMediaThread(new Runnable() {
            @Override
            public void run() {
                MediaPlayer player = mediaPlayer;
                if (player != null) {
                    player.start();
                }
            }
        });
    }

    @Override
    public void pause() {
        runOnMediaThread(new Runnable() {
            @Override
            public void run() {
                MediaPlayer player = mediaPlayer;
                if (player != null) {
                    player.pause();
                }
            }
        });
    }

    @Override
    public boolean isPlaying() {
        // Read on the caller's thread without posting; a player whose state does not allow
        // isPlaying reports not playing instead of throwing.
        MediaPlayer player = mediaPlayer;
        try {
            return player != null && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    @Override
    public void seekTo(final long time) {
        runOnMediaThread(new Runnable() {
            @Override
            public void run() {
                MediaPlayer player = mediaPlayer;
                if (player != null) {
                    try {
                        // MediaPlayer takes the position as an int of milliseconds, so the long is
                        // cast down.
                        player.seekTo((int) time);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public synchronized void release() {
        final MediaPlayer player = mediaPlayer;
        final HandlerThread thread = mMediaHandlerThread;
        mediaPlayer = null;
        // The saved texture is dropped only when a player existed, so a release before any player
        // was built keeps it.
        if (player != null) {
            // 下次开始播放时重新保存画面并准备
            SAVED_SURFACE = null;
        }
        if (mMediaHandler != null && thread != null) {
            // Teardown runs on the worker after everything already queued there, then the thread
            // quits; the fields are cleared at once so later control calls are dropped.
            mMediaHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (player != null) {
                        player.setSurface(null);
                        player.release();
                    }
                    thread.quit();
                }
            });
        }
        mMediaHandler = null;
        mMediaHandlerThread = null;
    }

    @Override
    public long getCurrentPosition() {
        MediaPlayer player = mediaPlayer;
        try {
            return player != null ? player.getCurrentPosition() : 0;
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    @Override
    public long getDuration() {
        MediaPlayer player = mediaPlayer;
        try {
            return player != null ? player.getDuration() : 0;
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    @Override
    public void setVolume(final float leftVolume, final float rightVolume) {
        runOnMediaThread(new Runnable() {
            @Override
            public void run() {
                MediaPlayer player = mediaPlayer;
                if (player != null) {
                    player.setVolume(leftVolume, rightVolume);
                }
            }
        });
    }

    @Override
    public void setSpeed(final float speed) {
        // 倍速播放需要 Android 6.0 及以上
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        runOnMediaThread(new Runnable() {
            @Override
            public void run() {
                MediaPlayer player = mediaPlayer;
                if (player != null) {
                    // Speed is applied by reading the player's current parameters and writing them
                    // back, so the other settings in them are kept.
                    PlaybackParams params = player.getPlaybackParams();
                    params.setSpeed(speed);
                    player.setPlaybackParams(params);
                }
            }
        });
    }

    @Override
    public void setSurface(Surface surface) {
        // Unlike the other controls, this sets the surface directly on the caller's thread.
        MediaPlayer player = mediaPlayer;
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // On the first texture it is saved and preparation starts, because the player needs it for
        // video output; a later TextureView, such as one shown after switching to fullscreen, is
        // given the saved texture so the same frames keep showing.
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surface;
            prepare();
        } else {
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // 画面由 SAVED_SURFACE 保留，TextureView 不要释放它
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        postToJzvd(new Runnable() {
            @Override
            public void run() {
                jzvd.onPrepared();
            }
        });
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        postToJzvd(new Runnable() {
            @Override
            public void run() {
                jzvd.onAutoCompletion();
            }
        });
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, final int percent) {
        postToJzvd(new Runnable() {
            @Override
            public void run() {
                jzvd.setBufferProgress(percent);
            }
        });
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        postToJzvd(new Runnable() {
            @Override
            public void run() {
                jzvd.onSeekComplete();
            }
        });
    }

    @Override
    public boolean onError(MediaPlayer mp, final int what, final int extra) {
        postToJzvd(new Runnable() {
            @Override
            public void run() {
                jzvd.onError(what, extra);
            }
        });
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, final int what, final int extra) {
        postToJzvd(new Runnable() {
            @Override
            public void run() {
                jzvd.onInfo(what, extra);
            }
        });
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, final int width, final int height) {
        postToJzvd(new Runnable() {
            @Override
            public void run() {
                jzvd.onVideoSizeChanged(width, height);
            }
        });
    }

    /**
     * Calls made before prepare or after release find no handler and are dropped silently.
     */
    private void runOnMediaThread(Runnable runnable) {
        Handler mediaHandler = mMediaHandler;
        if (mediaHandler != null) {
            mediaHandler.post(runnable);
        }
    }

    /**
     * Falls back to a new main-looper handler when prepare has not set one yet, so callbacks still
     * reach the main thread.
     */
    private void postToJzvd(Runnable runnable) {
        Handler mainHandler = handler;
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }
}
