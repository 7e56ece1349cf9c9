package com.ralnetix.ygapp.previewphoto;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.DrawableRes;

import java.util.ArrayList;

/**
 * Intent that opens PhotoPreviewActivity on a list of photos, built with chained setters and
 * started with start().
 */
public class PhotoPreviewIntent extends Intent {

    /**
     * The activity is started from the context this intent was built with.
     */
    private final Context context;

    public PhotoPreviewIntent(Context context) {
        super(context, PhotoPreviewActivity.class);
        this.context = context;
    }

    public PhotoPreviewIntent setPhotoInfos(ArrayList<PrePhotoInfo> photoInfos) {
        putParcelableArrayListExtra(PhotoPreviewActivity.EXTRA_PHOTO_INFOS, photoInfos);
        return this;
    }

    /**
     * Index in the photo list of the photo shown first.
     */
    public PhotoPreviewIntent setCurrentItem(int currentItem) {
        putExtra(PhotoPreviewActivity.EXTRA_CURRENT_ITEM, currentItem);
        return this;
    }

    public PhotoPreviewIntent setPlaceholder(@DrawableRes int placeholder) {
        putExtra(PhotoPreviewActivity.EXTRA_PLACEHOLDER, placeholder);
        return this;
    }

    /**
     * Wins over setPlaceholder when both are set, because the activity reads this key first.
     */
    public PhotoPreviewIntent setErrorImage(@DrawableRes int errorImage) {
        putExtra(PhotoPreviewActivity.EXTRA_ERROR_IMAGE, errorImage);
        return this;
    }

    /**
     * Can be called again; each call opens another preview with the extras set so far.
     */
    public void start() {
        context.startActivity(this);
    }
}
