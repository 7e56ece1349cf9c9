/*
 * Stand-in for the TakePhoto library, which no registry serves: how far TakePhotoImpl compresses a
 * picked image.
 */
package com.jph.takephoto.compress;

public class CompressConfig {
    private int maxSize;
    private int maxPixel;

    /**
     * Largest size of the compressed file, in bytes.
     */
    public int getMaxSize() {
        return maxSize;
    }

    /**
     * Largest width or height of the compressed image, in pixels.
     */
    public int getMaxPixel() {
        return maxPixel;
    }

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
