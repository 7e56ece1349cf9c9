/*
 * Stand-in for the SiliCompressor library (video transcoding), which no registry serves and no
 * served package does: compressVideo copies the video unchanged into the destination folder.
 */
package com.iceteck.silicompressorr;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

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
        InputStream in = new FileInputStream(source);
        try {
            OutputStream out = new FileOutputStream(dest);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return dest.getPath();
    }
}
