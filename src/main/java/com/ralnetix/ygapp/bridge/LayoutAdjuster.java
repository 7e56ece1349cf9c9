/*
 * Resizes an activity's content view when the on-screen keyboard covers part of the window. A
 * global layout listener records the view's height on the first pass. On each later layout it
 * compares the visible window frame with the root view's height and sets the content height to
 * either the visible area or the recorded height. assistActivity must run after the content view
 * is set, because the constructor takes the first child of android.R.id.content.
 */
package com.ralnetix.ygapp.bridge;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class LayoutAdjuster {
    private Activity activity;
    private View contentView;
    private FrameLayout.LayoutParams contentLayoutParams;
    /**
     * Read from the platform's status_bar_height dimension, and added back on KitKat and later.
     */
    private int statusBarHeight;
    private int originalHeight;
    private boolean firstRun = true;

    /**
     * Starts at 0, so the first layout pass always applies a height.
     */
    private int previousVisibleHeight;

    private LayoutAdjuster(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        this.activity = activity;
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        // The listener holds this instance, which keeps it alive even though assistActivity keeps
        // no reference to it.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (firstRun) {
                    originalHeight = contentView.getHeight();
                    firstRun = false;
                }
                possiblyResizeChildOfContent();
            }
        });

        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();

    }

    public static void assistActivity(Activity activity) {
        new LayoutAdjuster(activity);
    }

    private void possiblyResizeChildOfContent() {
        int usableHeight = computeUsableHeight();
        if (usableHeight != previousVisibleHeight) {
            int heightDifference = contentView.getRootView().getHeight() - usableHeight;
            // A covered area larger than a quarter of the root height is treated as the keyboard.
            // Example: with a root of 1920 and 1000 visible, the difference is 920, which is more
            // than 480. On KitKat and later, with a 60 px status bar, the height becomes 1920 -
            // 920 + 60 = 1060. With 1860 visible, the difference is 60, below 480, so the original
            // height is restored.
            if (heightDifference > (contentView.getRootView().getHeight() / 4)) {
                // keyboard probably just became visible
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    contentLayoutParams.height = contentView.getRootView().getHeight() - heightDifference + statusBarHeight;
                } else {
                    // keyboard probably just became visible
                    contentLayoutParams.height = contentView.getRootView().getHeight() - heightDifference;
                }
            } else {
                // keyboard probably just became hidden
                contentLayoutParams.height = originalHeight;
            }
            contentView.requestLayout();
            // Stored so later layout passes with an unchanged visible height skip resizing.
            previousVisibleHeight = usableHeight;
        }
    }

    /**
     * Returns the height of the window area still visible, which shrinks while the keyboard is
     * shown.
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }
}
