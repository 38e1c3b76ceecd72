// Stand-in for FileItem of the jiguang IMUI chat input (cn.jiguang.imui:chatinput, not served by
// any registry): a photo or video chosen in ChatInputView's gallery panel.
package cn.jiguang.imui.chatinput.model;

public class FileItem {

    public enum Type {
        Image, Video
    }

    private final String filePath;
    private final Type type;
    private final long duration;

    public FileItem(String filePath, Type type, long duration) {
        this.filePath = filePath;
        this.type = type;
        this.duration = duration;
    }

    public String getFilePath() {
        return filePath;
    }

    public Type getType() {
        return type;
    }

    /** Length of a video in milliseconds; 0 for a photo. */
    public long getDuration() {
        return duration;
    }
}
