package com.ralnetix.ygapp.ninegridimageview;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/**
 * Long-click callback for one grid image. index points into urls.
 */
public interface ItemLongClickListener<T> {
    /**
     * single image long click.
     *
     * @return return true if has consumed the first long click event.
     */
    boolean onItemLongClick(Context context, ImageView imageView, int index, List<T> urls);
}
