// Stand-in for SimpleCommonUtils of the jiguang IMUI chat input (cn.jiguang.imui:chatinput, not
// served by any registry).
package cn.jiguang.imui.chatinput.utils;

import cn.jiguang.imui.chatinput.emoji.widget.EmoticonsEditText;

public class SimpleCommonUtils {

    /**
     * Prepares an EmoticonsEditText that shows a message with emoticons, such as a conversation
     * preview. The emoticons are Unicode emoji that need no conversion, so this only makes the
     * field read-only: no cursor, no keyboard, and taps go to the view around it.
     */
    public static void initEmoticonsEditText(EmoticonsEditText editText) {
        editText.setKeyListener(null);
        editText.setCursorVisible(false);
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.setClickable(false);
        editText.setLongClickable(false);
    }
}
