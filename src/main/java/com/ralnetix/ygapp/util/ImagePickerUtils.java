/*
 * Wraps the Boxing media picker and saving to the gallery. openPicker first installs a
 * Glide-backed loader into the picker's shared media loader, again on every call. It then starts
 * CompressBoxingActivity, either in video mode or in multi-image mode with a camera entry, both
 * capped at maxNum items. saveBitmapToGallery writes a JPEG into the public DCIM folder and asks
 * the media scanner to index it. saveBase64Image feeds it a bitmap decoded by
 * BitmapUtils.decodeBase64.
 */
package com.ralnetix.ygapp.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.BoxingMediaLoader;
import com.bilibili.boxing.loader.IBoxingCallback;
import com.bilibili.boxing.loader.IBoxingMediaLoader;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.base.CompressBoxingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片拾取工具类.
 */

public class ImagePickerUtils {


    /**
     * picType 0 selects video and any other value selects multiple images; requestCode is passed
     * through to Boxing's start call.
     */
    public static void openPicker(Activity activity, int requestCode, int maxNum, int picType) {
        //region Glide加载器
        BoxingMediaLoader.getInstance().init(new IBoxingMediaLoader() {
            @Override
            public void displayThumbnail(@NonNull ImageView imageView, @NonNull String absPath, int width, int height) {
                absPath = "file://" + absPath;
                try {
                    Glide.with(imageView.getContext())
                            .load(absPath)
                            .placeholder(R.drawable.add_image_bg)
                            .crossFade()
                            .centerCrop()
                            .override(width, height)
                            .into(imageView);
                } catch (IllegalArgumentException e) {
                    //可能会报 You cannot start a load for a destroyed activity 异常，忽略。
                }
            }

            @Override
            public void displayRaw(@NonNull final ImageView imageView, @NonNull String absPath, int width, int height, final IBoxingCallback callback) {
                absPath = "file://" + absPath;
                BitmapTypeRequest<String> request = Glide.with(imageView.getContext())
                        .load(absPath).asBitmap();
                // The size is overridden only when both dimensions are positive; otherwise Glide
                // sizes the load from the target view.
                if (width > 0 && height > 0)
                    request.override(width, height);

                request.listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning true tells Glide the callback has handled the failure; with no
                        // callback it returns false and Glide handles it as usual.
                        if (callback != null) {
                            callback.onFail(e);
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // The bitmap is set by hand here because returning true stops Glide from
                        // setting it on the target. With no callback or no bitmap it returns
                        // false, and Glide sets the result itself.
                        if (resource != null && callback != null) {
                            imageView.setImageBitmap(resource);
                            callback.onSuccess();
                            return true;
                        }
                        return false;
                    }
                })
                        .into(imageView);
            }
        });
        //endregion

        BoxingConfig config = null;
        if (picType == 0) {
            config = new BoxingConfig(BoxingConfig.Mode.VIDEO);
            config.withMaxCount(maxNum);//设置最大选择视频quantity
        } else {
            //指定类型为多图
            config = new BoxingConfig(BoxingConfig.Mode.MULTI_IMG);
            // needCamera adds a camera entry drawn with the given drawable, and the image count is
            // capped at maxNum.
            config.needCamera(R.drawable.tianjiazhaopian).withMaxCount(maxNum);//个数
        }
        Boxing.of(config).withIntent(activity, CompressBoxingActivity.class).start(activity, requestCode);
    }



    /**
     * 保存相册图片.
     *
     * @param context Context
     * @param bitmap  图片
     * @return true 保存成功
     */
    public static boolean saveBitmapToGallery(Activity context, Bitmap bitmap) {
        // Creates DCIM if it is missing, using mkdir, which makes only the last path level.
        String saveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
        File dir = new File(saveDir);
        if (!dir.exists()) {
            dir.mkdir();
        }
        // The file is named after the current time in milliseconds.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(dir, fileName);
        boolean isSuccess;
        try {
            FileOutputStream out = new FileOutputStream(file);
            // isSuccess takes the result of compress at JPEG quality 60; an IOException while
            // opening, writing or closing sets it to false.
            isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
            out.flush();
            out.close();
            Uri uri = Uri.fromFile(file);
            // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to add the file so gallery
            // apps list it.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (IOException e) {
            isSuccess = false;
            e.printStackTrace();
        }
        if (isSuccess)
            return true;
        else
            return false;
    }


    /**
     * 将base64字符串保存到手机系统相册.
     *
     * @param context 上下文
     * @param source  base64字符串
     * @return true - 保存成功，false - 保存失败
     */
    public static boolean saveBase64Image(Activity context, String source) {
        // Returns whatever saveBitmapToGallery returns for the decoded bitmap.
        return saveBitmapToGallery(context, BitmapUtils.decodeBase64(source));
    }

}
