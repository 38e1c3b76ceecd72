// Stand-in for BoxingConfig of the bilibili boxing media picker (com.bilibili:boxing, not served by
// any registry): what the picker lists and how many items may be chosen; it travels in the
// picker's start Intent.
package com.bilibili.boxing.model.config;

import java.io.Serializable;

public class BoxingConfig implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * How many items MULTI_IMG lets the user choose.
     */
    public static final int DEFAULT_MAX_COUNT = 9;

    public enum Mode {
        /** One image; a tap on it ends the picker. */
        SINGLE_IMG,
        /** Up to DEFAULT_MAX_COUNT images, confirmed with a button. */
        MULTI_IMG,
        /** One video; a tap on it ends the picker. */
        VIDEO
    }

    private final Mode mode;
    private int cameraRes;
    private boolean needGif;
    private int mediaPlaceHolderRes;

    public BoxingConfig(Mode mode) {
        this.mode = mode;
    }

    /**
     * Shows a first tile with the drawable cameraRes that takes a photo with the camera app.
     */
    public BoxingConfig needCamera(int cameraRes) {
        this.cameraRes = cameraRes;
        return this;
    }

    /**
     * Lists GIF images too; they are left out otherwise.
     */
    public BoxingConfig needGif() {
        this.needGif = true;
        return this;
    }

    /**
     * The drawable a tile shows until its thumbnail has loaded.
     */
    public BoxingConfig withMediaPlaceHolderRes(int mediaPlaceHolderRes) {
        this.mediaPlaceHolderRes = mediaPlaceHolderRes;
        return this;
    }

    public Mode getMode() {
        return mode;
    }

    public boolean isNeedCamera() {
        return cameraRes != 0 && mode != Mode.VIDEO;
    }

    public int getCameraRes() {
        return cameraRes;
    }

    public boolean isNeedGif() {
        return needGif;
    }

    public int getMediaPlaceHolderRes() {
        return mediaPlaceHolderRes;
    }

    public boolean isVideoMode() {
        return mode == Mode.VIDEO;
    }

    public boolean isMultiMode() {
        return mode == Mode.MULTI_IMG;
    }

    public int getMaxCount() {
        return mode == Mode.MULTI_IMG ? DEFAULT_MAX_COUNT : 1;
    }
}
