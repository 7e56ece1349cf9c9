package com.ralnetix.ygapp.ui.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lines between the cells of a GridLayoutManager list: one on the right of each cell that is not
 * in the last column, one under each cell. Rows that span the whole width get only the line under
 * them.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable line;
    private final boolean hasHeader;

    /**
     * @param hasHeader true when adapter position 0 is a header row, which gets no lines.
     */
    public GridItemDecoration(Context context, @DrawableRes int lineRes, boolean hasHeader) {
        this.line = context.getResources().getDrawable(lineRes);
        this.hasHeader = hasHeader;
    }

    private int lineSize() {
        // The same thickness is used for the horizontal and the vertical lines. The -1 of
        // size-less drawables is raised to 1px.
        return Math.max(line.getIntrinsicHeight(), 1);
    }

    /**
     * Whether the cell at this position ends its row.
     */
    private boolean isLastColumn(RecyclerView parent, int position) {
        // The list must use a GridLayoutManager, or this cast throws.
        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
        int spanCount = manager.getSpanCount();
        // Example with 3 spans: index 2 of size 1 gives 3, the last column. A full-width item,
        // index 0 of size 3, also gives 3, so it gets only the line under it.
        return lookup.getSpanIndex(position, spanCount) + lookup.getSpanSize(position) == spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views being removed have no adapter position and get no space.
        if (position == RecyclerView.NO_POSITION || (hasHeader && position == 0)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(0, 0, isLastColumn(parent, position) ? 0 : lineSize(), lineSize());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || (hasHeader && position == 0)) {
                continue;
            }
            int left = child.getLeft();
            int top = child.getTop();
            int right = child.getRight();
            int bottom = child.getBottom();
            // The bottom line runs one line width past the right edge to fill the corner where it
            // meets the vertical line.
            line.setBounds(left, bottom, right + lineSize(), bottom + lineSize());
            line.draw(c);
            if (!isLastColumn(parent, position)) {
                line.setBounds(right, top, right + lineSize(), bottom);
                line.draw(c);
            }
        }
    }
}
