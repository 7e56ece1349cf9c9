package com.ralnetix.ygapp.ui.adapter.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Equal spacing between the cells of a spanCount-column grid; with includeEdge the outer edges
 * get the same spacing too.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        // The span index comes from the layout params, so it reflects the span the cell actually
        // took.
        int column = params.getSpanIndex();
        // Each cell takes a share of the gaps on its left and right, so all cells keep one width.
        if (includeEdge) {
            // Example with 3 columns and spacing 30: the left/right insets are 30/10, 20/20 and
            // 10/30, each totalling 40.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
        } else {
            // With the same numbers, the insets are 0/20, 10/10 and 20/0, each totalling 20.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
        }
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position counts as not being in the first row.
        boolean firstRow = position != RecyclerView.NO_POSITION
                && ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup().getSpanGroupIndex(position, spanCount) == 0;
        if (includeEdge) {
            outRect.top = firstRow ? spacing : 0;
            outRect.bottom = spacing;
        } else {
            outRect.top = firstRow ? 0 : spacing;
        }
    }
}
