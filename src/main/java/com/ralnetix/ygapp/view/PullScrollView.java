package com.ralnetix.ygapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView whose header view zooms while the content is pulled down past its top, and springs
 * back on release.
 */
public class PullScrollView extends ScrollView {

    /**
     * The pull counts at half the finger's travel, and the header grows at most by this fraction.
     */
    private static final float MAX_ZOOM = 0.5f;

    private View header;
    private TurnListener turnListener;
    /**
     * Where the pull is measured from: the down position, then moved to where a pull begins.
     */
    private float startY;
    private boolean pulling;

    public PullScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeader(View header) {
        this.header = header;
    }

    public void setOnTurnListener(TurnListener turnListener) {
        this.turnListener = turnListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Read here because a child that takes the touch keeps ACTION_DOWN from onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startY = ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no header, or one not yet laid out (height 0), touches only scroll.
        if (header != null && header.getHeight() > 0) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // A pull starts only at the very top and on a downward move. startY moves to
                    // that point so the zoom starts at 1.
                    if (!pulling && getScrollY() == 0 && ev.getY() > startY) {
                        pulling = true;
                        startY = ev.getY();
                    }
                    if (pulling && ev.getY() >= startY) {
                        // For example, with a 200 px header and the finger 300 px below startY:
                        // pull is 150, 150 / 200 = 0.75, capped at 0.5, so the scale is 1.5.
                        float pull = (ev.getY() - startY) / 2;
                        float scale = 1 + Math.min(MAX_ZOOM, pull / header.getHeight());
                        // Grows from the top edge; the header's parent clips what goes past it.
                        header.setPivotX(header.getWidth() / 2f);
                        header.setPivotY(0);
                        header.setScaleX(scale);
                        header.setScaleY(scale);
                        // Consumed so the ScrollView neither scrolls nor flings during the pull.
                        return true;
                    }
                    // Moving back above the start hands the touch back to scrolling.
                    if (pulling) {
                        pulling = false;
                        header.setScaleX(1);
                        header.setScaleY(1);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (pulling) {
                        pulling = false;
                        // Springs back over 200 ms. The release is consumed so no fling starts.
                        header.animate().scaleX(1).scaleY(1).setDuration(200).start();
                        return true;
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * The page that holds this view. It declares no callback: the one page that implements it,
     * MyFragment, has no method for a pull.
     */
    public interface TurnListener {
    }
}
