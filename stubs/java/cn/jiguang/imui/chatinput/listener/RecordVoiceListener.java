// Stand-in for RecordVoiceListener of the jiguang IMUI chat input (cn.jiguang.imui:chatinput, not
// served by any registry): the steps of recording a voice message in ChatInputView.
package cn.jiguang.imui.chatinput.listener;

import java.io.File;

public interface RecordVoiceListener {

    /** The record button was pressed; ChatInputView.setRecordVoiceFile may name the file now. */
    void onStartRecord();

    /** A recording to send: its file and length in whole seconds (at least 1). */
    void onFinishRecord(File voiceFile, int duration);

    /** The recording was cancelled (slid up, too short, or the recorder failed); its file is gone. */
    void onCancelRecord();

    /** A previewed recording was discarded; its file is gone. */
    void onPreviewCancel();

    /** A previewed recording is sent; onFinishRecord follows with it. */
    void onPreviewSend();
}
