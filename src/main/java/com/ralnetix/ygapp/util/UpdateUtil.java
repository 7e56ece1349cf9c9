package com.ralnetix.ygapp.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ralnetix.ygapp.base.UpdateFileProvider;

import java.io.File;

/**
 * 安装下载好的更新包.
 */
public class UpdateUtil {

    /**
     * Where HomeActivity downloads the update: externalCacheDir/ygapp.apk, or cacheDir/ygapp.apk
     * when external storage is unavailable.
     */
    public static File apkFile(Context context) {
        // Both the download and install use this path, so the two always agree on the file.
        return new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "ygapp.apk");
    }

    /**
     * Hands the APK at apkFile to the system installer through UpdateFileProvider. The flag and
     * key are passed by the caller as given; nothing here uses them.
     */
    public static void install(Context context, boolean force, String key) {
        File apk = apkFile(context);
        // The authority must match the one declared for UpdateFileProvider, or getUriForFile
        // throws.
        Uri uri = UpdateFileProvider.getUriForFile(context, context.getPackageName() + ".updatefileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI. NEW_TASK is needed when context
        // is not an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
