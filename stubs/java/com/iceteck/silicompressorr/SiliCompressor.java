/*
 * Stand-in for the SiliCompressor library (video transcoding), which no registry serves and no
 * served package does: compressVideo copies the video unchanged into the destination folder.
 */
package com.iceteck.silicompressorr;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class SiliCompressor {

    private SiliCompressor() {
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor();
    }

    /**
     * Compresses the video at videoPath into destDir, to the given width, height and bit rate;
     * the stand-in copies it there under its own name. Returns the new file's path.
     */
    public String compressVideo(String videoPath, String destDir, int outWidth, int outHeight, int bitrate) throws IOException {
        File source = new File(videoPath);
        File dest = new File(destDir, source.getName());
        Files.copy(source.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return dest.getPath();
    }
}
