// Stand-in for BaseMedia of the bilibili boxing media picker (com.bilibili:boxing, not served by
// any registry): one image or video of the device, as the picker hands it back.
package com.bilibili.boxing.model.entity;

import java.io.Serializable;

public class BaseMedia implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The MediaStore row id, or null for a file known only by its path.
     */
    private final String id;
    private final String path;
    private final boolean video;

    public BaseMedia(String id, String path, boolean video) {
        this.id = id;
        this.path = path;
        this.video = video;
    }

    public String getId() {
        return id;
    }

    /**
     * The absolute path of the local file.
     */
    public String getPath() {
        return path;
    }

    public boolean isVideo() {
        return video;
    }

    @Override
    public String toString() {
        return "BaseMedia{id=" + id + ", path=" + path + ", video=" + video + "}";
    }
}
