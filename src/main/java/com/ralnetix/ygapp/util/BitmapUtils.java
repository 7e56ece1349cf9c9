/*
 * Static helpers that move Android bitmaps between forms: JPEG re-encoding to a size budget,
 * Base64 text, sampled decoding from a file, and a square crop from the top-left corner to JPEG
 * bytes. The methods share no state, and each call builds its own streams. encodeToBase64 and
 * decodeBase64 work as a pair: one writes JPEG at quality 100 as Base64 text, the other turns
 * Base64 text back into any image BitmapFactory can decode.
 */
package com.ralnetix.ygapp.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap工具.
 */

public class BitmapUtils {

    /**
     * Re-encodes as JPEG, lowering quality by 10 per pass from 100, until the encoded size in
     * whole kilobytes (truncated division) is no more than maxSize. It then decodes the last
     * encoding into a new bitmap. For example, 300 KB at 100 and 180 KB at 90 with maxSize 200
     * stops at quality 90.
     */
    public static Bitmap compressToSize(Bitmap bitmap, int maxSize) {
        int quality = 100;
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteStream);
        // After ten passes quality reaches 0, where it stops even if maxSize is not met.
        while ((byteStream.toByteArray().length / 1024) > maxSize && quality > 0) {
            // Without the reset, each pass would append to the previous encoding and the measured
            // size would only grow.
            byteStream.reset();// 很重要，清空流中的数据
            quality -= 10;//取的深度
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteStream);
        }
        InputStream inputStream = new ByteArrayInputStream(byteStream.toByteArray());
        return BitmapFactory.decodeStream(inputStream, null, null);
    }

    /**
     * base64字符串转成bitmap对象.
     *
     * @param base64Source base64字符串
     * @return 如果字符串为空，返回null
     */
    public static Bitmap decodeBase64(String base64Source) {
        // DEFAULT accepts line-wrapped input like the output of encodeToBase64, and
        // decodeByteArray returns null when the bytes are not a decodable image.
        byte[] bytes = Base64.decode(base64Source, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 按允许的最大尺寸缩小本地图片后返回.
     *
     * @param filePath  图片路径
     * @param maxWidth  指定允许图片展示的最大宽度
     * @param maxHeigth 指定允许图片展示的最大高度
     * @return Bitmap 返回根据图片允许显示最大尺寸压缩后的图片
     */
    public static Bitmap decodeSampledFile(String filePath, float maxWidth,
                                           float maxHeigth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only fills outWidth and outHeight without allocating pixels; the same
        // options object is then reused for the real decode.
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(filePath, options);
        int sampleSize = 1;
        options.inJustDecodeBounds = false;
        int width = options.outWidth;
        int height = options.outHeight;
        // Sample size is the truncated ratio on the longer side, e.g. 4000 wide with maxWidth 1080
        // gives (int) 3.7 = 3. A square image goes by its height.
        if (width > height && width > maxWidth) {
            sampleSize = (int) (options.outWidth / maxWidth);
        } else if (width <= height && height > maxHeigth) {
            sampleSize = (int) (options.outHeight / maxHeigth);
        }
        // Keeps inSampleSize at 1 or more, where 1 means no downscaling.
        if (sampleSize <= 0) {
            sampleSize = 1;
        }
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(filePath, options);
    }



    /**
     * 把bitmap转成base64字符串，bitmap为空或出错时返回null.
     */
    public static String encodeToBase64(Bitmap bitmap) {
        // Returns null for a null bitmap or an IOException; otherwise the quality-100 JPEG bytes
        // are encoded with DEFAULT flags, which wrap lines.
        if (bitmap != null) {
            ByteArrayOutputStream baos = null;
            try {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                // toByteArray still works after close, because closing a ByteArrayOutputStream has
                // no effect.
                return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (baos != null) {
                        baos.flush();
                        baos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }



    /**
     * 从左上角切出最大正方形并压缩成JPEG.
     *
     * @param bitmap  原图
     * @param recycle true:原图在使用完毕后进行销毁
     * @return byte[] 压缩后的图片
     */
    public static byte[] cropSquareToBytes(Bitmap bitmap,
                                           boolean recycle) {
        // The square side is the shorter of width and height, and the source rect starts at (0,0).
        // So a 300x500 portrait keeps its top 300x300, and a 500x300 landscape keeps its left
        // 300x300.
        int cropBitmapHeigth;
        int cropBitmapWidth;
        if (bitmap.getHeight() > bitmap.getWidth()) {
            cropBitmapHeigth = bitmap.getWidth();
            cropBitmapWidth = bitmap.getWidth();
        } else {
            cropBitmapHeigth = bitmap.getHeight();
            cropBitmapWidth = bitmap.getHeight();
        }
        // RGB_565 has no alpha channel, so the output square is opaque.
        Bitmap dstBmp = Bitmap.createBitmap(cropBitmapWidth, cropBitmapHeigth,
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(dstBmp);
        canvas.drawBitmap(bitmap, new Rect(0, 0, cropBitmapWidth,
                        cropBitmapHeigth),
                new Rect(0, 0, cropBitmapWidth, cropBitmapHeigth), null);

        // The source is recycled only after it has been drawn into dstBmp, which no longer needs
        // it.
        if (recycle) {
            bitmap.recycle();
        }

        byte[] bytes = null;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        dstBmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        // dstBmp is recycled once its JPEG bytes are in the stream; the caller gets only the byte
        // array.
        dstBmp.recycle();
        bytes = outputStream.toByteArray();
        try {
            outputStream.close();
        } catch (Exception e) {
            cropBitmapHeigth = bitmap.getHeight();
            cropBitmapWidth = bitmap.getHeight();
        }
        return bytes;
    }

}
