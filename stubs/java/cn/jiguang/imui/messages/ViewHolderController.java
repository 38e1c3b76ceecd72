// Stand-in for ViewHolderController of the jiguang IMUI message list (cn.jiguang.imui:messagelist,
// not served by any registry): it plays the voice messages of MsgListAdapter and routes their sound
// to the speaker, a headset or the earpiece.
package cn.jiguang.imui.messages;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

public class ViewHolderController {

    private static ViewHolderController instance = null;

    private MediaPlayer player = null;
    private String playingPath = null;
    private int streamType = AudioManager.STREAM_MUSIC;
    private Runnable onPlayStateChanged = null;

    public static synchronized ViewHolderController getInstance() {
        if (instance == null) {
            instance = new ViewHolderController();
        }
        return instance;
    }

    private ViewHolderController() {
    }

    /**
     * Plays the current voice again from its start, on the stream last chosen by
     * setAudioPlayByEarPhone. Does nothing while no voice is playing.
     */
    public void replayVoice() {
        if (player != null && playingPath != null) {
            start(player, playingPath);
        }
    }

    /** Plays path on player, or stops it if that voice is playing; then runs onChange. */
    void toggleVoice(MediaPlayer mediaPlayer, String path, Runnable onChange) {
        if (player != null && playingPath != null) {
            boolean same = player == mediaPlayer && playingPath.equals(path);
            stop();
            if (same) {
                return;
            }
        }
        onPlayStateChanged = onChange;
        start(mediaPlayer, path);
        changed();
    }

    /** Path of the voice being played, or null. */
    String getPlayingPath(MediaPlayer mediaPlayer) {
        return player == mediaPlayer ? playingPath : null;
    }

    /**
     * 0: speaker, 1: wired headset, 2: earpiece (voice call stream).
     */
    void setAudioRoute(Context context, int state) {
        AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (state == 2) {
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            streamType = AudioManager.STREAM_VOICE_CALL;
        } else {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(state == 0);
            streamType = AudioManager.STREAM_MUSIC;
        }
    }

    private void start(MediaPlayer mediaPlayer, String path) {
        player = mediaPlayer;
        playingPath = path;
        try {
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(streamType);
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playingPath = null;
                    changed();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    playingPath = null;
                    changed();
                    return true;
                }
            });
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            playingPath = null;
        }
    }

    private void stop() {
        player.reset();
        playingPath = null;
        changed();
    }

    private void changed() {
        if (onPlayStateChanged != null) {
            onPlayStateChanged.run();
        }
    }
}
