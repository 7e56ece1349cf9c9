package com.ralnetix.ygapp.listener;

/**
 * Events of the image list on the complaint and report screens.
 */
public interface TabListener {

    /**
     * The image at position was deleted.
     */
    void onTabSelected(int position);

    /**
     * The "add image" cell was tapped.
     */
    void onReset();
}
