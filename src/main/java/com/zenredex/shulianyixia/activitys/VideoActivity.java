/*
 * Plays one video full-screen in portrait. The path comes from the intent and is played through
 * the local cache proxy from VideoCacheUtils. The player's lifecycle follows the activity: it is
 * suspended in onStop, resumed in onRestart and released in onDestroy or on back.
 */
package com.zenredex.shulianyixia.activitys;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.utils.StatusBarUtil;
import com.zenredex.shulianyixia.utils.VideoCacheUtils;

import org.yczbj.ycvideoplayerlib.controller.VideoPlayerController;
import org.yczbj.ycvideoplayerlib.inter.listener.OnVideoBackListener;
import org.yczbj.ycvideoplayerlib.manager.VideoPlayerManager;
import org.yczbj.ycvideoplayerlib.player.VideoPlayer;

public class VideoActivity extends AppCompatActivity {

    /**
     * This key is read both from a nested "bundle" extra and directly from the intent's extras, so
     * callers can use either form.
     */
    public static final String VIDEO_PATH = "VIDEO_PATH";
    private String videoPath;
    private VideoPlayer video_player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);//must be called before setContentView
        setContentView(R.layout.activity_video);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        StatusBarUtil.setStatusBarColor(this, this.getResources().getColor(R.color.colorWhite));
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            videoPath = bundle.getString(VIDEO_PATH);
        }else{
            videoPath = getIntent().getStringExtra(VIDEO_PATH);
        }
        video_player = findViewById(R.id.video_player);
        video_player.setPlayerType(111);//IjkPlayer or MediaPlayer
        // The player gets the proxy URL instead of the raw path, so playback goes through the
        // cache layer.
        String proxyUrl = VideoCacheUtils.Companion.getInstance().getProxy(this).getProxyUrl(videoPath);
        video_player.setUp(proxyUrl, null);
        VideoPlayerController controller = new VideoPlayerController(this);
        controller.setTitle("");
        controller.setOnVideoBackListener(new OnVideoBackListener() {
            @Override
            public void onBackClick() {
                VideoActivity.this.finish();
            }
        });
        video_player.setController(controller);
        video_player.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        VideoPlayerManager.instance().suspendVideoPlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VideoPlayerManager.instance().releaseVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // If the player manager handles the back press itself, the activity stays open. Otherwise
        // the player is released before the activity finishes.
        if (VideoPlayerManager.instance().onBackPressed()) return;
        VideoPlayerManager.instance().releaseVideoPlayer();
        super.onBackPressed();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        VideoPlayerManager.instance().resumeVideoPlayer();
    }

}
