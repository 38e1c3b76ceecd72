// Stand-in for OnMenuClickListener of the jiguang IMUI chat input (cn.jiguang.imui:chatinput, not
// served by any registry): what ChatInputView reports from its send button and menu.
package cn.jiguang.imui.chatinput.listener;

import java.util.List;

import cn.jiguang.imui.chatinput.model.FileItem;

public interface OnMenuClickListener {

    /** The send button with the typed text; true clears the input. */
    boolean onSendTextMessage(CharSequence input);

    /** The photos and videos chosen in the gallery panel. */
    void onSendFiles(List<FileItem> list);

    /** The voice button; true opens the hold-to-record panel. */
    boolean switchToMicrophoneMode();

    /** The gallery button; true opens the panel of recent photos and videos. */
    boolean switchToGalleryMode();

    /** The camera button; true opens the device's camera app and then the gallery panel. */
    boolean switchToCameraMode();

    /** The emoji button; true opens the emoji panel. */
    boolean switchToEmojiMode();
}
