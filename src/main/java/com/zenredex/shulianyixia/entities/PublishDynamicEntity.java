package com.zenredex.shulianyixia.entities;

/**
 * One prepared item of a dynamic being published: its content JSON (see ImageEntity), its content
 * type (0 text, 1 image, 2 video, 3 audio) and its position in the editor, used to put the items
 * back in order after the uploads finish.
 */
public class PublishDynamicEntity {
    private String content;
    private int contentType;
    private int sequencel;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getSequencel() {
        return sequencel;
    }

    public void setSequencel(int sequencel) {
        this.sequencel = sequencel;
    }
}
