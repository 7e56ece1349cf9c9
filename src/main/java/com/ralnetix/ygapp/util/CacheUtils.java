package com.ralnetix.ygapp.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小统计与清理：应用的内部缓存目录和外部缓存目录.
 */
public class CacheUtils {

    private static CacheUtils instance;

    /**
     * The instance has no fields; every method works only from its arguments.
     */
    public static CacheUtils getInstance() {
        if (instance == null) {
            instance = new CacheUtils();
        }
        return instance;
    }

    /**
     * Total size of both cache dirs as text, e.g. "1.2MB".
     */
    public String getCacheSize(Context context) {
        // The external cache dir is null when external storage is unavailable; getFolderSize
        // counts null as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    /**
     * Empties both cache dirs; the dirs themselves stay.
     */
    public void clearAllCache(Context context) {
        deleteFolder(context.getCacheDir().getPath(), false);
        if (context.getExternalCacheDir() != null) {
            deleteFolder(context.getExternalCacheDir().getPath(), false);
        }
    }

    /**
     * Deletes everything under path, and path itself when deleteSelf is true.
     */
    public void deleteFolder(String path, boolean deleteSelf) {
        File file = new File(path);
        // listFiles returns null for plain files and unreadable dirs, so recursion stops there.
        // Files are removed by their own call with deleteSelf true.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFolder(child.getPath(), true);
            }
        }
        if (deleteSelf) {
            // The result is not checked; entries that cannot be deleted stay without notice.
            file.delete();
        }
    }

    private long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            // A plain file adds its length. An unlistable dir adds its own length too.
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    private String formatSize(long size) {
        // Steps are powers of 1024. For example, 1,258,291 bytes is 1228.8 KB, which prints as
        // "1.2MB". Anything under 1024 bytes prints raw, e.g. "512B".
        double kb = size / 1024.0;
        if (kb < 1) {
            return size + "B";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            // Locale.US keeps the decimal point a dot in every device language.
            return String.format(Locale.US, "%.1fKB", kb);
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return String.format(Locale.US, "%.1fMB", mb);
        }
        return String.format(Locale.US, "%.1fGB", gb);
    }
}
