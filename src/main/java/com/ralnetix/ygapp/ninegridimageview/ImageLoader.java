/*
 * A callback that fills one ImageView from the item at index in the given list.
 */
package com.ralnetix.ygapp.ninegridimageview;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

public interface ImageLoader<T> {
    /**
     * @param index     image position index.
     */
    void load(Context context, ImageView imageView, int index, List<T> urls);
}
