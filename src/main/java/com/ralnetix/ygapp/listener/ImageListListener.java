package com.ralnetix.ygapp.listener;

/**
 * Events of the image list on the complaint and report screens.
 */
public interface ImageListListener {

    /**
     * The image at position was deleted.
     */
    void onImageDeleted(int position);

    /**
     * The "add image" cell was tapped.
     */
    void onAddImageClicked();
}
