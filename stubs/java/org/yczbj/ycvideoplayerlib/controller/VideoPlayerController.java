// Stand-in for VideoPlayerController of YCVideoPlayer (org.yczbj.ycvideoplayerlib, not served by
// any registry): the overlay of a VideoPlayer, with a back arrow and title at the top, the state in
// the middle (tap to retry after an error) and play/pause, a seek bar and the times at the bottom.
// Built in code.
package org.yczbj.ycvideoplayerlib.controller;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.yczbj.ycvideoplayerlib.inter.listener.OnVideoBackListener;
import org.yczbj.ycvideoplayerlib.player.VideoPlayer;

import java.util.Locale;

public class VideoPlayerController extends FrameLayout {

    private static final int BAR_COLOR = 0x88000000;

    private final TextView titleView;
    private final TextView statusView;
    private final TextView playButton;
    private final SeekBar seekBar;
    private final TextView timeView;
    private VideoPlayer player;
    private OnVideoBackListener backListener;
    private boolean tracking;

    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (player != null && player.isPlaying()) {
                postDelayed(this, 500);
            }
        }
    };

    public VideoPlayerController(Context context) {
        this(context, null);
    }

    public VideoPlayerController(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = dp(12);

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setBackgroundColor(BAR_COLOR);
        TextView back = text("‹", 26);
        back.setPadding(padding, 0, padding, 0);
        back.setOnClickListener(v -> {
            if (backListener != null) {
                backListener.onBackClick();
            }
        });
        titleView = text("", 16);
        top.addView(back, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp(48)));
        top.addView(titleView, new LinearLayout.LayoutParams(0, dp(48), 1));
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        statusView = text("", 15);
        statusView.setPadding(padding, padding, padding, padding);
        statusView.setOnClickListener(v -> {
            if (player != null && player.getState() == VideoPlayer.STATE_ERROR) {
                player.start();
            }
        });
        addView(statusView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.setBackgroundColor(BAR_COLOR);
        bottom.setPadding(padding, 0, padding, 0);
        playButton = text("播放", 15);
        playButton.setOnClickListener(v -> togglePlay());
        seekBar = new SeekBar(context);
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                tracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                tracking = false;
                if (player != null) {
                    player.seekTo(player.getDuration() * bar.getProgress() / 1000);
                }
            }
        });
        timeView = text("00:00/00:00", 12);
        bottom.addView(playButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp(44)));
        bottom.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bottom.addView(timeView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp(44)));
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setOnVideoBackListener(OnVideoBackListener listener) {
        this.backListener = listener;
    }

    /**
     * Called by VideoPlayer.setController.
     */
    public void setVideoPlayer(VideoPlayer player) {
        this.player = player;
    }

    /**
     * Called by the player on each change of its state.
     */
    public void onStateChanged(int state) {
        playButton.setText(state == VideoPlayer.STATE_PLAYING || state == VideoPlayer.STATE_PREPARING ? "暂停" : "播放");
        switch (state) {
            case VideoPlayer.STATE_PREPARING:
                statusView.setText("正在加载…");
                break;
            case VideoPlayer.STATE_ERROR:
                statusView.setText("播放失败，点击重试");
                break;
            case VideoPlayer.STATE_COMPLETED:
                statusView.setText("播放完毕");
                break;
            default:
                statusView.setText("");
                break;
        }
        statusView.setVisibility(statusView.getText().length() == 0 ? GONE : VISIBLE);
        removeCallbacks(progressUpdater);
        post(progressUpdater);
    }

    private void togglePlay() {
        if (player == null) {
            return;
        }
        switch (player.getState()) {
            case VideoPlayer.STATE_PLAYING:
                player.pause();
                break;
            case VideoPlayer.STATE_PAUSED:
            case VideoPlayer.STATE_COMPLETED:
                player.restart();
                break;
            case VideoPlayer.STATE_IDLE:
            case VideoPlayer.STATE_ERROR:
                player.start();
                break;
            default:
                break;
        }
    }

    private void updateProgress() {
        if (player == null) {
            return;
        }
        long duration = player.getDuration();
        long position = player.getCurrentPosition();
        if (!tracking && duration > 0) {
            seekBar.setProgress((int) (position * 1000 / duration));
        }
        timeView.setText(format(position) + "/" + format(duration));
    }

    private static String format(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(progressUpdater);
    }

    private TextView text(String text, int sizeSp) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER_VERTICAL);
        return view;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
