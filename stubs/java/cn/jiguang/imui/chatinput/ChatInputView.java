// Stand-in for ChatInputView of the jiguang IMUI chat input (cn.jiguang.imui:chatinput, not served
// by any registry). It hands typed text, recorded voices (MediaRecorder) and photos or videos
// chosen from the device's media to its listeners. Views are built in code.
package cn.jiguang.imui.chatinput;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import cn.jiguang.imui.chatinput.emoji.widget.EmoticonsEditText;
import cn.jiguang.imui.chatinput.listener.OnMenuClickListener;
import cn.jiguang.imui.chatinput.listener.RecordVoiceListener;
import cn.jiguang.imui.chatinput.model.FileItem;

/**
 * An input row (text field and 发送), a menu row (语音, 相册, 拍照, 表情) and a panel below them that
 * a menu button opens when its OnMenuClickListener.switchTo*Mode returns true:
 * <ul>
 * <li>语音: hold 按住说话 to record; release to send (RecordVoiceListener.onFinishRecord), slide up
 * to cancel, slide right to preview (试听, 取消, 发送). The file is setRecordVoiceFile's dir/name
 * plus ".m4a" (AAC).</li>
 * <li>相册: the newest photos and videos of the device; tap to choose, 发送 hands them to
 * onSendFiles.</li>
 * <li>拍照: opens the device's camera app, then the 相册 panel to choose the new photo.</li>
 * <li>表情: emoji that are inserted into the text at the cursor.</li>
 * </ul>
 */
public class ChatInputView extends LinearLayout {

    private static final int MEDIA_SHOWN = 60;
    private static final String[] EMOJI = {
            "😀", "😁", "😂", "😊", "😍", "😘", "😜", "😎",
            "🤔", "😭", "😡", "😱", "😴", "😓", "😅", "😉",
            "👍", "👎", "👏", "🙏", "💪", "👌", "✌", "🤝",
            "❤", "💔", "🌹", "🎉", "☕", "🍺", "🔥", "⭐"};

    private static final int RECORD_SEND = 0;
    private static final int RECORD_CANCEL = 1;
    private static final int RECORD_PREVIEW = 2;

    private final EmoticonsEditText mInput;
    private final FrameLayout mPanel;
    private final LinearLayout mVoicePanel;
    private final LinearLayout mGalleryPanel;
    private final ScrollView mEmojiPanel;
    private final TextView mRecordHint;
    private final Button mRecordButton;
    private final LinearLayout mPreviewBar;
    private final Button mPreviewPlay;
    private final LinearLayout mMediaRow;
    private final TextView mMediaEmpty;
    private final Button mMediaSend;

    private OnMenuClickListener mMenuListener;
    private RecordVoiceListener mRecordListener;

    private String mVoiceDir;
    private String mVoiceName;
    private MediaRecorder mRecorder;
    private File mVoiceFile;
    private long mRecordStart;
    private int mRecordAction;
    private File mPreviewFile;
    private int mPreviewDuration;
    private MediaPlayer mPreviewPlayer;

    private final List<FileItem> mMedia = new ArrayList<>();
    private final Set<FileItem> mChosen = new LinkedHashSet<>();

    private final Runnable mRecordTicker = new Runnable() {
        @Override
        public void run() {
            if (mRecorder != null) {
                showRecordHint();
                postDelayed(this, 500);
            }
        }
    };

    public ChatInputView(Context context) {
        this(context, null);
    }

    public ChatInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#F2F2F2"));

        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setOrientation(HORIZONTAL);
        inputRow.setGravity(Gravity.CENTER_VERTICAL);
        inputRow.setPadding(dp(8), dp(6), dp(8), dp(6));
        mInput = new EmoticonsEditText(context);
        mInput.setHint("输入消息");
        mInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mInput.setInputType(InputType.TYPE_CLASS_TEXT);
        mInput.setHorizontallyScrolling(false);
        mInput.setMaxLines(4);
        mInput.setImeOptions(EditorInfo.IME_ACTION_SEND);
        mInput.setPadding(dp(8), dp(6), dp(8), dp(6));
        mInput.setBackground(rounded(Color.WHITE));
        mInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    dismissMenuLayout();
                }
            }
        });
        mInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissMenuLayout();
            }
        });
        inputRow.addView(mInput, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = button(context, "发送");
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMenuListener != null && mMenuListener.onSendTextMessage(mInput.getText().toString())) {
                    mInput.setText("");
                }
            }
        });
        inputRow.addView(send);
        addView(inputRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout menuRow = new LinearLayout(context);
        menuRow.setOrientation(HORIZONTAL);
        String[] menus = {"语音", "相册", "拍照", "表情"};
        for (int i = 0; i < menus.length; i++) {
            final int menu = i;
            Button item = button(context, menus[i]);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMenuClick(menu);
                }
            });
            menuRow.addView(item, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        addView(menuRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mPanel = new FrameLayout(context);
        mPanel.setVisibility(GONE);
        addView(mPanel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(220)));

        // 语音
        mVoicePanel = new LinearLayout(context);
        mVoicePanel.setOrientation(VERTICAL);
        mVoicePanel.setGravity(Gravity.CENTER);
        mRecordHint = new TextView(context);
        mRecordHint.setGravity(Gravity.CENTER);
        mRecordHint.setTextColor(Color.parseColor("#616161"));
        mRecordHint.setText("按住说话，上滑取消，右滑试听");
        mVoicePanel.addView(mRecordHint);
        mRecordButton = button(context, "按住 说话");
        mRecordButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onRecordTouch(v, event);
                return true;
            }
        });
        LayoutParams recordParams = new LayoutParams(dp(160), dp(64));
        recordParams.topMargin = dp(16);
        mVoicePanel.addView(mRecordButton, recordParams);
        mPreviewBar = new LinearLayout(context);
        mPreviewBar.setOrientation(HORIZONTAL);
        mPreviewBar.setVisibility(GONE);
        mPreviewPlay = button(context, "试听");
        mPreviewPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePreviewPlay();
            }
        });
        Button previewCancel = button(context, "取消");
        previewCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                endPreview(false);
            }
        });
        Button previewSend = button(context, "发送");
        previewSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                endPreview(true);
            }
        });
        mPreviewBar.addView(mPreviewPlay);
        mPreviewBar.addView(previewCancel);
        mPreviewBar.addView(previewSend);
        mVoicePanel.addView(mPreviewBar);
        mPanel.addView(mVoicePanel);

        // 相册
        mGalleryPanel = new LinearLayout(context);
        mGalleryPanel.setOrientation(VERTICAL);
        mGalleryPanel.setPadding(dp(8), dp(8), dp(8), dp(8));
        mMediaEmpty = new TextView(context);
        mMediaEmpty.setText("没有可选的照片或视频");
        mMediaEmpty.setTextColor(Color.parseColor("#616161"));
        mGalleryPanel.addView(mMediaEmpty);
        HorizontalScrollView mediaScroll = new HorizontalScrollView(context);
        mMediaRow = new LinearLayout(context);
        mMediaRow.setOrientation(HORIZONTAL);
        mediaScroll.addView(mMediaRow);
        mGalleryPanel.addView(mediaScroll, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mMediaSend = button(context, "发送");
        mMediaSend.setEnabled(false);
        mMediaSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mChosen.isEmpty() && mMenuListener != null) {
                    List<FileItem> chosen = new ArrayList<>(mChosen);
                    mChosen.clear();
                    dismissMenuLayout();
                    mMenuListener.onSendFiles(chosen);
                }
            }
        });
        LayoutParams mediaSendParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mediaSendParams.gravity = Gravity.END;
        mGalleryPanel.addView(mMediaSend, mediaSendParams);
        mPanel.addView(mGalleryPanel);

        // 表情
        mEmojiPanel = new ScrollView(context);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(8);
        for (final String emoji : EMOJI) {
            TextView item = new TextView(context);
            item.setText(emoji);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Editable text = mInput.getText();
                    int start = Math.max(mInput.getSelectionStart(), 0);
                    int end = Math.max(mInput.getSelectionEnd(), 0);
                    text.replace(Math.min(start, end), Math.max(start, end), emoji);
                }
            });
            GridLayout.LayoutParams cell = new GridLayout.LayoutParams();
            cell.width = dp(44);
            cell.height = dp(44);
            grid.addView(item, cell);
        }
        mEmojiPanel.addView(grid);
        mPanel.addView(mEmojiPanel);
    }

    public EmoticonsEditText getInputView() {
        return mInput;
    }

    /** View.VISIBLE while a panel (语音, 相册 or 表情) is open, View.GONE otherwise. */
    public int getMenuState() {
        return mPanel.getVisibility();
    }

    /** Closes the open panel. */
    public void dismissMenuLayout() {
        mPanel.setVisibility(GONE);
    }

    public void setMenuClickListener(OnMenuClickListener listener) {
        mMenuListener = listener;
    }

    public void setRecordVoiceListener(RecordVoiceListener listener) {
        mRecordListener = listener;
    }

    /**
     * Names the file of the next recording: dir/name plus ".m4a". Without it the recording goes to
     * the app's cache directory.
     */
    public void setRecordVoiceFile(String path, String name) {
        mVoiceDir = path;
        mVoiceName = name;
    }

    private void onMenuClick(int menu) {
        View panel = menu == 0 ? mVoicePanel : menu == 3 ? mEmojiPanel : mGalleryPanel;
        if (mPanel.getVisibility() == VISIBLE && panel.getVisibility() == VISIBLE && menu != 2) {
            dismissMenuLayout();
            return;
        }
        if (mMenuListener == null) {
            return;
        }
        boolean open;
        if (menu == 0) {
            open = mMenuListener.switchToMicrophoneMode();
        } else if (menu == 1) {
            open = mMenuListener.switchToGalleryMode();
        } else if (menu == 2) {
            open = mMenuListener.switchToCameraMode();
            if (open) {
                openCamera();
            }
        } else {
            open = mMenuListener.switchToEmojiMode();
        }
        if (!open) {
            dismissMenuLayout();
            return;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mInput.getWindowToken(), 0);
        }
        mVoicePanel.setVisibility(panel == mVoicePanel ? VISIBLE : GONE);
        mGalleryPanel.setVisibility(panel == mGalleryPanel ? VISIBLE : GONE);
        mEmojiPanel.setVisibility(panel == mEmojiPanel ? VISIBLE : GONE);
        if (panel == mGalleryPanel) {
            loadMedia();
        }
        mPanel.setVisibility(VISIBLE);
    }

    /**
     * Unlike the library's chat input, whose camera mode shows a camera preview and takes the
     * photo inside the view itself, this stub only starts the device's camera app, and the new
     * photo is then chosen from the 相册 panel that opens alongside.
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
        if (!(getContext() instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no camera app: the gallery panel still opens
        }
    }

    /** A photo taken in the camera app shows up in the open gallery panel on return. */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus && mPanel.getVisibility() == VISIBLE && mGalleryPanel.getVisibility() == VISIBLE) {
            loadMedia();
        }
    }

    // ---------- 相册 ----------

    private void loadMedia() {
        List<Object[]> found = new ArrayList<>();
        queryMedia(found, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false);
        queryMedia(found, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true);
        Collections.sort(found, new Comparator<Object[]>() {
            @Override
            public int compare(Object[] a, Object[] b) {
                return Long.compare((Long) b[1], (Long) a[1]);
            }
        });
        mMedia.clear();
        for (int i = 0; i < found.size() && i < MEDIA_SHOWN; i++) {
            mMedia.add((FileItem) found.get(i)[0]);
        }
        mChosen.retainAll(mMedia);
        mMediaRow.removeAllViews();
        for (final FileItem item : mMedia) {
            FrameLayout cell = new FrameLayout(getContext());
            cell.setPadding(dp(3), dp(3), dp(3), dp(3));
            ImageView thumb = new ImageView(getContext());
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumb.setBackgroundColor(Color.parseColor("#BDBDBD"));
            cell.addView(thumb, new FrameLayout.LayoutParams(dp(100), dp(100)));
            Glide.with(getContext()).load(new File(item.getFilePath()))
                    .apply(RequestOptions.centerCropTransform()).into(thumb);
            if (item.getType() == FileItem.Type.Video) {
                TextView play = new TextView(getContext());
                play.setText("▶");
                play.setTextColor(Color.WHITE);
                play.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                cell.addView(play, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mChosen.remove(item)) {
                        mChosen.add(item);
                    }
                    showChosen(v, item);
                }
            });
            showChosen(cell, item);
            mMediaRow.addView(cell);
        }
        mMediaEmpty.setVisibility(mMedia.isEmpty() ? VISIBLE : GONE);
    }

    private void queryMedia(List<Object[]> found, Uri uri, boolean video) {
        String[] projection = video
                ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_ADDED, MediaStore.Video.VideoColumns.DURATION}
                : new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_ADDED};
        ContentResolver resolver = getContext().getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, projection, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext() && found.size() < 2 * MEDIA_SHOWN) {
                String path = cursor.getString(0);
                if (path == null) {
                    continue;
                }
                long duration = video ? cursor.getLong(2) : 0;
                FileItem item = new FileItem(path, video ? FileItem.Type.Video : FileItem.Type.Image, duration);
                found.add(new Object[]{item, cursor.getLong(1)});
            }
        } catch (SecurityException e) {
            // no permission to read the media: nothing to choose
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void showChosen(View cell, FileItem item) {
        boolean chosen = mChosen.contains(item);
        cell.setBackgroundColor(chosen ? Color.parseColor("#1E88E5") : Color.TRANSPARENT);
        mMediaSend.setEnabled(!mChosen.isEmpty());
        mMediaSend.setText(mChosen.isEmpty() ? "发送" : "发送(" + mChosen.size() + ")");
    }

    // ---------- 语音 ----------

    private void onRecordTouch(View button, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startRecording();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getY() < 0) {
                    mRecordAction = RECORD_CANCEL;
                } else if (event.getX() > button.getWidth()) {
                    mRecordAction = RECORD_PREVIEW;
                } else {
                    mRecordAction = RECORD_SEND;
                }
                showRecordHint();
                break;
            case MotionEvent.ACTION_UP:
                finishRecording(mRecordAction);
                break;
            case MotionEvent.ACTION_CANCEL:
                finishRecording(RECORD_CANCEL);
                break;
            default:
                break;
        }
    }

    private void startRecording() {
        if (mRecorder != null || mPreviewFile != null) {
            return;
        }
        if (mRecordListener != null) {
            mRecordListener.onStartRecord();
        }
        File dir = mVoiceDir != null ? new File(mVoiceDir) : getContext().getCacheDir();
        dir.mkdirs();
        String name = mVoiceName != null ? mVoiceName : "voice_" + System.currentTimeMillis();
        mVoiceDir = null;
        mVoiceName = null;
        mVoiceFile = new File(dir, name + ".m4a");
        mRecordAction = RECORD_SEND;
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(mVoiceFile.getPath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            mVoiceFile.delete();
            mVoiceFile = null;
            mRecordHint.setText("无法录音");
            if (mRecordListener != null) {
                mRecordListener.onCancelRecord();
            }
            return;
        }
        mRecorder = recorder;
        mRecordStart = System.currentTimeMillis();
        mRecordButton.setText("松开 结束");
        post(mRecordTicker);
    }

    private void showRecordHint() {
        if (mRecorder == null) {
            return;
        }
        long seconds = (System.currentTimeMillis() - mRecordStart) / 1000;
        String time = String.format("%02d:%02d  ", seconds / 60, seconds % 60);
        if (mRecordAction == RECORD_CANCEL) {
            mRecordHint.setText(time + "松开手指，取消发送");
        } else if (mRecordAction == RECORD_PREVIEW) {
            mRecordHint.setText(time + "松开手指，试听");
        } else {
            mRecordHint.setText(time + "松开发送，上滑取消，右滑试听");
        }
    }

    private void finishRecording(int action) {
        if (mRecorder == null) {
            return;
        }
        removeCallbacks(mRecordTicker);
        mRecordButton.setText("按住 说话");
        long length = System.currentTimeMillis() - mRecordStart;
        boolean recorded = true;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            recorded = false;
        }
        mRecorder.release();
        mRecorder = null;
        File file = mVoiceFile;
        mVoiceFile = null;
        if (action == RECORD_CANCEL || !recorded || length < 1000) {
            file.delete();
            mRecordHint.setText(action == RECORD_CANCEL ? "已取消" : "录音时间太短");
            if (mRecordListener != null) {
                mRecordListener.onCancelRecord();
            }
            return;
        }
        int duration = (int) Math.round(length / 1000.0);
        if (action == RECORD_PREVIEW) {
            mPreviewFile = file;
            mPreviewDuration = duration;
            mRecordHint.setText("录音 " + duration + "\"");
            mRecordButton.setVisibility(GONE);
            mPreviewBar.setVisibility(VISIBLE);
            return;
        }
        mRecordHint.setText("按住说话，上滑取消，右滑试听");
        if (mRecordListener != null) {
            mRecordListener.onFinishRecord(file, duration);
        }
    }

    private void togglePreviewPlay() {
        if (mPreviewPlayer != null) {
            stopPreviewPlay();
            return;
        }
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(mPreviewFile.getPath());
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPreviewPlay();
                }
            });
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            player.release();
            return;
        }
        mPreviewPlayer = player;
        mPreviewPlay.setText("停止");
    }

    private void stopPreviewPlay() {
        if (mPreviewPlayer != null) {
            mPreviewPlayer.release();
            mPreviewPlayer = null;
        }
        mPreviewPlay.setText("试听");
    }

    private void endPreview(boolean send) {
        stopPreviewPlay();
        File file = mPreviewFile;
        mPreviewFile = null;
        mPreviewBar.setVisibility(GONE);
        mRecordButton.setVisibility(VISIBLE);
        mRecordHint.setText("按住说话，上滑取消，右滑试听");
        if (file == null) {
            return;
        }
        if (!send) {
            file.delete();
            if (mRecordListener != null) {
                mRecordListener.onPreviewCancel();
            }
            return;
        }
        if (mRecordListener != null) {
            mRecordListener.onPreviewSend();
            mRecordListener.onFinishRecord(file, mPreviewDuration);
        }
    }

    /** A recording still running when the view goes away is cancelled. */
    @Override
    protected void onDetachedFromWindow() {
        finishRecording(RECORD_CANCEL);
        stopPreviewPlay();
        super.onDetachedFromWindow();
    }

    // ---------- helpers ----------

    private Button button(Context context, String text) {
        Button button = new Button(context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return button;
    }

    private GradientDrawable rounded(int colour) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(colour);
        drawable.setCornerRadius(dp(4));
        drawable.setStroke(1, Color.parseColor("#CCCCCC"));
        return drawable;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
