// Stand-in for MsgListAdapter of the jiguang IMUI message list (cn.jiguang.imui:messagelist, not
// served by any registry), in the form this app uses: it shows text, image, voice, video and
// event messages in a MessageList, plays voices, and reports clicks. Views are built in code.
package cn.jiguang.imui.messages;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cn.jiguang.imui.commons.ImageLoader;
import cn.jiguang.imui.commons.models.IMessage;

/**
 * The items are kept newest first: position 0 is the newest message, which MessageList shows at
 * the bottom. A message is sent by the local user when IMessage.getUserType() is 1.
 *
 * <p>View types (getItemViewType, which subclasses may override): 0 received text, 1 sent text,
 * 2 sent image, 3 received image, 6 sent voice, 7 received voice, 8 sent video, 9 received video,
 * 10 event notice (centred text). Other values show as received text.
 */
public class MsgListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TEXT = "TEXT";
    public static final String IMAGE = "IMAGE";
    public static final String VOICE = "VOICE";
    public static final String VIDEO = "VIDEO";

    private static final String SEND_GOING = "SEND_GOING";
    private static final String SEND_FAILED = "SEND_FAILED";

    protected static final int TYPE_RECEIVE_TEXT = 0;
    protected static final int TYPE_SEND_TEXT = 1;
    protected static final int TYPE_SEND_IMAGE = 2;
    protected static final int TYPE_RECEIVE_IMAGE = 3;
    protected static final int TYPE_SEND_VOICE = 6;
    protected static final int TYPE_RECEIVE_VOICE = 7;
    protected static final int TYPE_SEND_VIDEO = 8;
    protected static final int TYPE_RECEIVE_VIDEO = 9;
    protected static final int TYPE_EVENT = 10;

    /** The shown items, newest first; each holds one message. */
    protected List<Wrapper> mItems = new ArrayList<>();

    private final ImageLoader mImageLoader;
    private final MediaPlayer mMediaPlayer = new MediaPlayer();
    private RecyclerView mRecyclerView;

    private OnMsgClickListener<MESSAGE> mMsgClickListener;
    private OnMsgLongClickListener<MESSAGE> mMsgLongClickListener;
    private OnAvatarClickListener<MESSAGE> mAvatarClickListener;
    private OnMsgStatusViewClickListener<MESSAGE> mMsgStatusViewClickListener;
    private OnEventClickListener<MESSAGE> mEventClickListener;

    /**
     * @param senderId    the local user's id; sent and received messages are told apart by
     *                    IMessage.getUserType(), so it is not needed
     * @param holders     the message views (one built-in view per kind)
     * @param imageLoader loads avatars, pictures and video covers
     */
    public MsgListAdapter(String senderId, HoldersConfig holders, ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    /**
     * The configuration of the message views. This stand-in has one built-in view for each kind
     * of message, so there is nothing to choose.
     */
    public static class HoldersConfig {
    }

    /** One item of the list. */
    public static class Wrapper {

        public final Object item;

        public Wrapper(Object item) {
            this.item = item;
        }
    }

    public interface OnMsgClickListener<MESSAGE extends IMessage> {
        void onMessageClick(MESSAGE message);
    }

    public interface OnMsgLongClickListener<MESSAGE extends IMessage> {
        void onMessageLongClick(View view, MESSAGE message);
    }

    public interface OnAvatarClickListener<MESSAGE extends IMessage> {
        void onAvatarClick(MESSAGE message);
    }

    /** The status view of a sent message that failed was clicked (to send it again). */
    public interface OnMsgStatusViewClickListener<MESSAGE extends IMessage> {
        void onStatusViewClick(MESSAGE message);
    }

    /** An event notice (view type 10) was clicked. */
    public interface OnEventClickListener<MESSAGE extends IMessage> {
        void onEventViewClick(MESSAGE message);
    }

    public void setOnMsgClickListener(OnMsgClickListener<MESSAGE> listener) {
        mMsgClickListener = listener;
    }

    public void setMsgLongClickListener(OnMsgLongClickListener<MESSAGE> listener) {
        mMsgLongClickListener = listener;
    }

    public void setOnAvatarClickListener(OnAvatarClickListener<MESSAGE> listener) {
        mAvatarClickListener = listener;
    }

    public void setMsgStatusViewClickListener(OnMsgStatusViewClickListener<MESSAGE> listener) {
        mMsgStatusViewClickListener = listener;
    }

    public void setOnEvenViewClickListener(OnEventClickListener<MESSAGE> listener) {
        mEventClickListener = listener;
    }

    /** Adds a new message at the start (the bottom of the list), and scrolls to it if scroll. */
    public void addToStart(MESSAGE message, boolean scroll) {
        mItems.add(0, new Wrapper(message));
        notifyItemInserted(0);
        if (scroll && mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * Adds older messages after the ones shown (above them on screen). The list is in
     * chronological order, oldest first.
     */
    public void addToEndChronologically(List<MESSAGE> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        int start = mItems.size();
        for (int i = messages.size() - 1; i >= 0; i--) {
            mItems.add(new Wrapper(messages.get(i)));
        }
        notifyItemRangeInserted(start, messages.size());
    }

    /**
     * Replaces the shown message that is the same object as message or has its UUID, and redraws
     * it.
     */
    public void updateMessage(MESSAGE message) {
        for (int i = 0; i < mItems.size(); i++) {
            Object item = mItems.get(i).item;
            if (item == message || (item instanceof IMessage && message.getUUID() != null
                    && message.getUUID().equals(((IMessage) item).getUUID()))) {
                mItems.set(i, new Wrapper(message));
                notifyItemChanged(i);
                return;
            }
        }
    }

    /** The shown messages, newest first. */
    @SuppressWarnings("unchecked")
    public List<MESSAGE> getMessageList() {
        List<MESSAGE> messages = new ArrayList<>();
        for (Wrapper wrapper : mItems) {
            if (wrapper.item instanceof IMessage) {
                messages.add((MESSAGE) wrapper.item);
            }
        }
        return messages;
    }

    /** The player of the voice messages. */
    public MediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    /**
     * Routes voice playback: 0 speaker, 1 wired headset, 2 earpiece. A voice that is playing keeps
     * its stream until it is played again (ViewHolderController.replayVoice).
     */
    public void setAudioPlayByEarPhone(int state) {
        if (mRecyclerView != null) {
            ViewHolderController.getInstance().setAudioRoute(mRecyclerView.getContext(), state);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mRecyclerView = null;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = mItems.get(position).item;
        if (!(item instanceof IMessage)) {
            return TYPE_RECEIVE_TEXT;
        }
        IMessage message = (IMessage) item;
        boolean send = message.getUserType() == 1;
        String pattern = message.getMessagePattern();
        if (IMAGE.equals(pattern)) {
            return send ? TYPE_SEND_IMAGE : TYPE_RECEIVE_IMAGE;
        } else if (VOICE.equals(pattern)) {
            return send ? TYPE_SEND_VOICE : TYPE_RECEIVE_VOICE;
        } else if (VIDEO.equals(pattern)) {
            return send ? TYPE_SEND_VIDEO : TYPE_RECEIVE_VIDEO;
        }
        return send ? TYPE_SEND_TEXT : TYPE_RECEIVE_TEXT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(parent.getContext(), viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Object item = mItems.get(position).item;
        if (item instanceof IMessage) {
            ((MessageViewHolder) viewHolder).bind((MESSAGE) item);
        }
    }

    private static String durationText(Long seconds) {
        long s = seconds == null ? 0 : seconds;
        return s / 60 > 0 ? String.format("%d:%02d", s / 60, s % 60) : s + "\"";
    }

    /** The text of an event notice: its text, or a fixed line when the text is a JSON object. */
    private static String eventText(IMessage message) {
        String text = message.getText();
        if (text == null) {
            return "";
        }
        try {
            new JSONObject(text);
            return "[任务通知] 点击查看详情";
        } catch (JSONException e) {
            return text;
        }
    }

    private class MessageViewHolder extends RecyclerView.ViewHolder {

        private final int kind;
        private final boolean send;
        private final Context context;
        private ImageView avatar;
        private TextView nickname;
        private View content;
        private TextView text;
        private ImageView picture;
        private TextView videoLength;
        private ProgressBar sending;
        private TextView failed;

        MessageViewHolder(Context context, int viewType) {
            super(new LinearLayout(context));
            this.context = context;
            boolean event = viewType == TYPE_EVENT;
            send = viewType == TYPE_SEND_TEXT || viewType == TYPE_SEND_IMAGE
                    || viewType == TYPE_SEND_VOICE || viewType == TYPE_SEND_VIDEO;
            if (viewType == TYPE_SEND_IMAGE || viewType == TYPE_RECEIVE_IMAGE) {
                kind = 1;
            } else if (viewType == TYPE_SEND_VOICE || viewType == TYPE_RECEIVE_VOICE) {
                kind = 2;
            } else if (viewType == TYPE_SEND_VIDEO || viewType == TYPE_RECEIVE_VIDEO) {
                kind = 3;
            } else if (event) {
                kind = 4;
            } else {
                kind = 0;
            }
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setPadding(dp(10), dp(6), dp(10), dp(6));
            if (kind == 4) {
                row.setGravity(Gravity.CENTER);
                text = new TextView(context);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                text.setTextColor(Color.WHITE);
                text.setPadding(dp(8), dp(4), dp(8), dp(4));
                text.setBackground(bubble(Color.parseColor("#9E9E9E"), 0));
                content = text;
                row.addView(text);
                return;
            }
            row.setGravity(send ? Gravity.END : Gravity.START);

            avatar = new ImageView(context);
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            avatar.setLayoutParams(new LinearLayout.LayoutParams(dp(40), dp(40)));

            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(send ? Gravity.END : Gravity.START);
            LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            columnParams.setMargins(dp(8), 0, dp(8), 0);
            column.setLayoutParams(columnParams);
            nickname = new TextView(context);
            nickname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            nickname.setTextColor(Color.parseColor("#757575"));
            nickname.setVisibility(View.GONE);
            column.addView(nickname);
            content = createContent(context);
            column.addView(content);

            FrameLayout status = new FrameLayout(context);
            LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(dp(24), dp(24));
            statusParams.gravity = Gravity.CENTER_VERTICAL;
            status.setLayoutParams(statusParams);
            sending = new ProgressBar(context);
            sending.setIndeterminate(true);
            status.addView(sending, new FrameLayout.LayoutParams(dp(20), dp(20), Gravity.CENTER));
            failed = new TextView(context);
            failed.setText("!");
            failed.setGravity(Gravity.CENTER);
            failed.setTextColor(Color.WHITE);
            failed.setBackground(bubble(Color.parseColor("#E53935"), dp(10)));
            status.addView(failed, new FrameLayout.LayoutParams(dp(20), dp(20), Gravity.CENTER));

            if (send) {
                row.addView(status);
                row.addView(column);
                row.addView(avatar);
            } else {
                row.addView(avatar);
                row.addView(column);
                row.addView(status);
            }
        }

        private View createContent(Context context) {
            int colour = send ? Color.parseColor("#A5D6FF") : Color.WHITE;
            if (kind == 1) {
                picture = new ImageView(context);
                picture.setAdjustViewBounds(true);
                picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
                picture.setLayoutParams(new LinearLayout.LayoutParams(dp(120), dp(120)));
                return picture;
            } else if (kind == 3) {
                FrameLayout video = new FrameLayout(context);
                video.setLayoutParams(new LinearLayout.LayoutParams(dp(120), dp(160)));
                video.setBackgroundColor(Color.parseColor("#424242"));
                picture = new ImageView(context);
                picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
                video.addView(picture, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                TextView play = new TextView(context);
                play.setText("▶");
                play.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
                play.setTextColor(Color.WHITE);
                video.addView(play, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                videoLength = new TextView(context);
                videoLength.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                videoLength.setTextColor(Color.WHITE);
                videoLength.setPadding(dp(4), dp(2), dp(4), dp(2));
                video.addView(videoLength, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM));
                return video;
            }
            text = new TextView(context);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            text.setTextColor(Color.parseColor("#212121"));
            text.setPadding(dp(10), dp(8), dp(10), dp(8));
            text.setMaxWidth(dp(240));
            text.setBackground(bubble(colour, dp(6)));
            if (kind == 2) {
                text.setMinWidth(dp(70));
                text.setGravity(send ? Gravity.END : Gravity.START);
            }
            return text;
        }

        void bind(final MESSAGE message) {
            if (kind == 4) {
                text.setText(eventText(message));
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mEventClickListener != null) {
                            mEventClickListener.onEventViewClick(message);
                        }
                    }
                });
                return;
            }
            if (mImageLoader != null) {
                mImageLoader.loadAvatarImage(avatar, message.getAvatar());
            }
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAvatarClickListener != null) {
                        mAvatarClickListener.onAvatarClick(message);
                    }
                }
            });
            boolean named = !send && !TextUtils.isEmpty(message.getNickname());
            nickname.setVisibility(named ? View.VISIBLE : View.GONE);
            nickname.setText(named ? message.getNickname() : "");

            if (kind == 0) {
                text.setText(message.getText());
            } else if (kind == 1) {
                if (mImageLoader != null) {
                    mImageLoader.loadImage(picture, message.getMediaFilePath());
                }
            } else if (kind == 2) {
                boolean playing = message.getMediaFilePath() != null && message.getMediaFilePath()
                        .equals(ViewHolderController.getInstance().getPlayingPath(mMediaPlayer));
                long seconds = message.getDuration() == null ? 0 : message.getDuration();
                text.setText((playing ? "■ " : "▶ ") + durationText(message.getDuration()));
                text.setWidth(Math.min(dp(70) + (int) seconds * dp(4), dp(200)));
            } else if (kind == 3) {
                if (mImageLoader != null) {
                    mImageLoader.loadVideo(picture, message.getMediaFilePath());
                }
                videoLength.setText(message.getDuration() == null ? "" : durationText(message.getDuration()));
            }
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (kind == 2 && !TextUtils.isEmpty(message.getMediaFilePath())) {
                        ViewHolderController.getInstance().toggleVoice(mMediaPlayer, message.getMediaFilePath(),
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        notifyDataSetChanged();
                                    }
                                });
                    }
                    if (mMsgClickListener != null) {
                        mMsgClickListener.onMessageClick(message);
                    }
                }
            });
            content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mMsgLongClickListener != null) {
                        mMsgLongClickListener.onMessageLongClick(v, message);
                        return true;
                    }
                    return false;
                }
            });

            String status = message.getMessageStatus();
            sending.setVisibility(send && SEND_GOING.equals(status) ? View.VISIBLE : View.GONE);
            failed.setVisibility(send && SEND_FAILED.equals(status) ? View.VISIBLE : View.GONE);
            failed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMsgStatusViewClickListener != null) {
                        mMsgStatusViewClickListener.onStatusViewClick(message);
                    }
                }
            });
        }

        private int dp(int value) {
            return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
        }

        private GradientDrawable bubble(int colour, int radius) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(colour);
            drawable.setCornerRadius(radius);
            drawable.setStroke(1, Color.parseColor("#D0D0D0"));
            return drawable;
        }
    }
}
