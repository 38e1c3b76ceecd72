// Stand-in for MessageList of the jiguang IMUI message list (cn.jiguang.imui:messagelist, not
// served by any registry): the RecyclerView that shows a MsgListAdapter.
package cn.jiguang.imui.messages;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A vertical list laid out from the bottom: position 0 (the newest message) is at the bottom, so
 * scrolling to position 0 shows the latest messages.
 */
public class MessageList extends RecyclerView {

    public MessageList(Context context) {
        this(context, null);
    }

    public MessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
    }
}
