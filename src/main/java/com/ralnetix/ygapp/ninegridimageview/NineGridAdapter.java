/*
 * A base adapter for the nine-image grid. Only displayImage must be supplied. createImageView
 * builds a GridImageView cropped to fill its cell. prepareImage and onImageClick do nothing by
 * default, and onItemLongClick returns false.
 */
package com.ralnetix.ygapp.ninegridimageview;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

public abstract class NineGridAdapter<T>{


    /**
     * GridImageView adds the pressed darkening. CENTER_CROP here replaces its FIT_CENTER default.
     */
    protected ImageView createImageView(Context context) {
        final GridImageView imageView = new GridImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }


    protected void prepareImage(Context context, ImageView imageView, int index, List<T> urls) {

    }

    protected abstract void displayImage(Context context, ImageView imageView, T t);

    /**
     * Tap on the image at index; does nothing by default.
     */
    protected void onImageClick(Context context, ImageView imageView, int index, List<T> urls) {
    }

    /**
     * Returning false reports that the long click was not consumed.
     */
    protected boolean onItemLongClick(Context context, ImageView imageView, int index, List<T> urls) {
        return false;
    }


}
