package com.zenredex.shulianyixia.entities;

/**
 * One element of createDynamicContentRequestValidList sent by createEventDynamic: the content JSON
 * string and its content type (0 text, 1 image, 2 video, 3 audio).
 */
public class CreateDynamicContent {
    private String content;
    private int contentType;

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }
}
