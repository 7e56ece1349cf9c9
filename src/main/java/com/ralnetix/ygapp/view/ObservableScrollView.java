/*
 * A ScrollView that forwards each scroll change to one listener, together with a progress value
 * that falls as the content scrolls down.
 */
package com.ralnetix.ygapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

    private ScrollListener scrollListener = null;

    public ObservableScrollView(Context context) {
        super(context);
    }


    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Without a listener nothing is reported and the progress is not computed.
        if(scrollListener != null) {
            scrollListener.onScrolled(this, l, t, oldl, oldt);

            // Calculate the scroll progress
            float scrollProgress = 1 - (getScrollY() / (getContext().getResources().getDisplayMetrics().heightPixels / 6f));
            // Progress is 1 minus scrollY over a sixth of the screen height, with no clamping. On
            // a 1920 px screen the sixth is 320, so scrollY 0 gives 1, 160 gives 0.5 and 480 gives
            // -0.5.
            scrollListener.onScrollProgress(scrollProgress);
        }
    }

    public void setScrollViewListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface ScrollListener {
        public void onScrolled(ObservableScrollView scrollView, int l, int t, int oldl, int oldt);

        public void onScrollProgress(float scrollProgress);
    }

}
