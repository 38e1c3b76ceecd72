/*
 * Lays out a chat screen and routes calls to the views it holds. initModule must run once the
 * layout's children exist and before any setter, because the setters forward to the views it finds
 * and the getters return null until then. The views it finds also decide which child gets the
 * layout weight and which touches reach the outside listener.
 */
package com.zenredex.shulianyixia.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.jiguang.imui.chatinput.ChatInputView;
import cn.jiguang.imui.chatinput.listener.OnMenuClickListener;
import cn.jiguang.imui.chatinput.listener.RecordVoiceListener;
import cn.jiguang.imui.messages.MessageList;
import cn.jiguang.imui.messages.MsgListAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 聊天页面容器：竖直排列布局中的子 View，消息列表（MessageList，放在下拉加载更早消息的
 * SmartRefreshLayout 中）占满输入框（ChatInputView）以上的剩余空间。
 * The three views come from the layout, at any depth; initModule finds them by class.
 */
public class ChatView extends LinearLayout {

    /**
     * These three are set only by initModule and are null before it runs.
     */
    private SmartRefreshLayout mPtrLayout;
    private MessageList mMsgList;
    private ChatInputView mChatInput;

    private OnTouchListener mTouchListener;
    /**
     * Decided on each ACTION_DOWN and kept for the rest of that gesture, so a drag that starts
     * over the list and moves onto the input still reaches the listener.
     */
    private boolean mTouchOnList;

    public ChatView(Context context) {
        this(context, null);
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Finds the refresh layout, message list and chat input among the children, and gives the
     * child that holds the refresh layout the height left over by the others.
     */
    public void initModule() {
        mPtrLayout = findChild(this, SmartRefreshLayout.class);
        mMsgList = findChild(this, MessageList.class);
        mChatInput = findChild(this, ChatInputView.class);
        // Fails at setup when the layout lacks one of the three views, instead of on the first
        // setter call.
        if (mPtrLayout == null || mMsgList == null || mChatInput == null) {
            throw new IllegalStateException("ChatView needs a SmartRefreshLayout, a MessageList and a ChatInputView");
        }
        // Walks up to the direct child of this view that contains the refresh layout, because only
        // direct children carry the LinearLayout params that weight applies to; if the refresh
        // layout is itself a direct child, the loop does not run.
        View branch = mPtrLayout;
        while (branch.getParent() != this) {
            branch = (View) branch.getParent();
        }
        LayoutParams params = (LayoutParams) branch.getLayoutParams();
        // Height 0 with weight 1 gives this branch the space left after the other children are
        // measured; with no other weighted child, a 1600 px tall view with a 400 px input leaves
        // 1200 px for the branch.
        params.height = 0;
        params.weight = 1;
        branch.setLayoutParams(params);
    }

    public ChatInputView getChatInputView() {
        return mChatInput;
    }

    public MessageList getMessageListView() {
        return mMsgList;
    }

    public SmartRefreshLayout getPtrLayout() {
        return mPtrLayout;
    }

    public void setAdapter(MsgListAdapter<?> adapter) {
        mMsgList.setAdapter(adapter);
    }

    public void setMenuClickListener(OnMenuClickListener listener) {
        mChatInput.setMenuClickListener(listener);
    }

    public void setRecordVoiceListener(RecordVoiceListener listener) {
        mChatInput.setRecordVoiceListener(listener);
    }

    public void setRecordVoiceFile(String path, String name) {
        mChatInput.setRecordVoiceFile(path, name);
    }

    /**
     * The listener sees the touches that start on the message list area, before the list handles
     * them (its return value is ignored); touches on the chat input are not passed to it.
     */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        mTouchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mTouchListener != null && mPtrLayout != null) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // The touch point is moved from screen coordinates into the refresh layout's own,
                // so the test works at any nesting depth: a layout at screen (0, 200) sized
                // 1080x1200 and a raw touch at (500, 900) give (500, 700), which is inside.
                int[] location = new int[2];
                mPtrLayout.getLocationOnScreen(location);
                float x = ev.getRawX() - location[0];
                float y = ev.getRawY() - location[1];
                mTouchOnList = x >= 0 && y >= 0 && x < mPtrLayout.getWidth() && y < mPtrLayout.getHeight();
            }
            if (mTouchOnList) {
                mTouchListener.onTouch(this, ev);
            }
        }
        // The event is always dispatched normally afterwards, so the listener only observes it and
        // cannot consume it.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Depth-first search in child order that returns the first match; a ViewGroup that matches is
     * returned without searching inside it.
     */
    private static <T extends View> T findChild(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof ViewGroup) {
                T found = findChild((ViewGroup) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
