package com.zenredex.shulianyixia.entities;

/**
 * Body of one dynamic content item, stored by the server as a JSON string in "content": {text}
 * for text, {url, ratio} for an image, {url, videoThumbnail} for a video and {url} for audio. The
 * url and the thumbnail are paths relative to the attachments host. Null fields are left out when
 * Gson writes it.
 */
public class ImageEntity {
    // Read directly as a field by EventProjectViewModel, so it stays public.
    public String text;
    private String url;
    private String videoThumbnail;
    private Float ratio;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideoThumbnail() {
        return videoThumbnail;
    }

    public void setVideoThumbnail(String videoThumbnail) {
        this.videoThumbnail = videoThumbnail;
    }

    public void setRatio(Float ratio) {
        this.ratio = ratio;
    }
}
