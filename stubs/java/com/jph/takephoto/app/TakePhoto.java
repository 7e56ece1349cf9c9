/*
 * Stand-in for the TakePhoto library, which no registry serves: the photo helper's calls, made by
 * the screens through the permission proxy of TakePhotoInvocationHandler.
 */
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.PermissionManager;

public interface TakePhoto {

    /**
     * Takes a photo with the camera into outPutUri.
     */
    void onPickFromCapture(Uri outPutUri);

    /**
     * Takes a photo with the camera into outPutUri and crops it there.
     */
    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    /**
     * Picks an image from the gallery.
     */
    void onPickFromGallery();

    /**
     * Picks an image from the gallery and crops it into outPutUri.
     */
    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Told the permission state before each call; while it is WAIT the picks do nothing.
     */
    void permissionNotify(PermissionManager.TPermissionType type);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
