/*
 * Stand-in for the SwipeToLoadLayout library, which no registry serves: a layout that stacks its
 * children swipe_refresh_header, swipe_target and swipe_load_more_footer, refreshes on a pull down
 * at the top of the target and loads more on a pull up at its end.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.ralnetix.ygapp.R;

public class SwipeToLoadLayout extends ViewGroup {
    private View header;
    private View target;
    private View footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean loadMoreEnabled = true;
    private final int touchSlop;
    private float downY;
    /**
     * 1 while a pull down that will refresh is under way, -1 for a pull up that will load more.
     */
    private int pull;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        header = findViewById(R.id.swipe_refresh_header);
        target = findViewById(R.id.swipe_target);
        footer = findViewById(R.id.swipe_load_more_footer);
        showIndicators();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * Going from false to true shows the header and posts onRefresh; false hides it.
     */
    public void setRefreshing(boolean refreshing) {
        boolean starting = refreshing && !this.refreshing;
        this.refreshing = refreshing;
        showIndicators();
        if (starting) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                }
            });
        }
    }

    /**
     * Going from false to true shows the footer and posts onLoadMore; false hides it.
     */
    public void setLoadingMore(boolean loadingMore) {
        boolean starting = loadingMore && !this.loadingMore;
        this.loadingMore = loadingMore;
        showIndicators();
        if (starting) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                }
            });
        }
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    private void showIndicators() {
        if (header != null) {
            header.setVisibility(refreshing ? VISIBLE : GONE);
        }
        if (footer != null) {
            footer.setVisibility(loadingMore ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int used = 0;
        for (View bar : new View[]{header, footer}) {
            if (bar != null && bar.getVisibility() != GONE) {
                measureChild(bar, widthMeasureSpec, heightMeasureSpec);
                used += bar.getMeasuredHeight();
            }
        }
        if (target != null) {
            // The target loses the height of a shown header and footer. SwipeToLoadLayout instead
            // keeps it full size and slides it with the pull.
            target.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(height - used, 0), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (View child : new View[]{header, target, footer}) {
            if (child != null && child.getVisibility() != GONE) {
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                top += child.getMeasuredHeight();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                pull = pullDirection(ev.getY() - downY);
                return pull != 0;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pull == 0) {
                    pull = pullDirection(ev.getY() - downY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pull > 0) {
                    setRefreshing(true);
                } else if (pull < 0) {
                    setLoadingMore(true);
                }
                pull = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                pull = 0;
                break;
        }
        return true;
    }

    /**
     * 1 when a move of dy pulls the target down from its top, -1 when it pulls it up from its end
     * with loading more enabled, 0 otherwise or while a refresh or load is running.
     */
    private int pullDirection(float dy) {
        if (target == null || refreshing || loadingMore) {
            return 0;
        }
        // A pull just past the touch slop starts a refresh or load on release. SwipeToLoadLayout
        // instead requires the drag to pass its trigger offset.
        if (dy > touchSlop && !target.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -touchSlop && loadMoreEnabled && !target.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }
}
