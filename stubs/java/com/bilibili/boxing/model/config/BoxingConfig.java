/*
 * Stand-in for the Boxing library, which no registry serves: what the picker offers and how many
 * items may be picked.
 */
package com.bilibili.boxing.model.config;

import java.io.Serializable;

public class BoxingConfig implements Serializable {
    private final Mode mode;
    private int maxCount = 1;

    public BoxingConfig(Mode mode) {
        this.mode = mode;
    }

    /**
     * Takes the drawable of the camera entry; the stand-in's picker has no camera entry.
     */
    public BoxingConfig needCamera(int cameraRes) {
        return this;
    }

    /**
     * Sets how many items may be picked.
     */
    public BoxingConfig withMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    /**
     * Whether videos are picked instead of images.
     */
    public boolean isVideoMode() {
        return mode == Mode.VIDEO;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public enum Mode {
        SINGLE_IMG, MULTI_IMG, VIDEO
    }
}
