package com.ralnetix.ygapp.ninegridlayout;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Array;

/**
 * Grid of MAX_CHILDREN_COUNT cells, 3 to a row, each cell inflated from one layout. The subclass
 * builds the cells in initViews and binds data of type T to them; setDisplayCount shows the first
 * cells only.
 */
public abstract class AbstractNineGridLayout<T> extends ViewGroup {

    private static final int COLUMNS = 3;

    /**
     * Not a constant: setMAX_CHILDREN_COUNT changes it, and fillCells creates exactly this many
     * cells.
     */
    private int MAX_CHILDREN_COUNT = 9;

    public AbstractNineGridLayout(Context context) {
        super(context);
        // This runs inside the super constructor, before the subclass's field initialisers.
        // initViews must not depend on those fields, and any it assigns may be overwritten by them
        // afterwards.
        initViews();
    }

    public AbstractNineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Builds the cells (fillCells) and looks up their views (findCellViews). Runs again whenever
     * the cell count changes.
     */
    protected abstract void initViews();

    /**
     * Replaces the cells with MAX_CHILDREN_COUNT new ones inflated from cellLayout.
     */
    protected void fillCells(@LayoutRes int cellLayout) {
        // Old cells are removed so a rebuild replaces them instead of adding to them.
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < MAX_CHILDREN_COUNT; i++) {
            // With attachToRoot false, inflate returns the cell itself with this group's layout
            // params, and addView then attaches it.
            addView(inflater.inflate(cellLayout, this, false));
        }
    }

    /**
     * The view with the given id in each cell, in cell order.
     */
    @SuppressWarnings("unchecked")
    protected <V extends View> V[] findCellViews(@IdRes int id, Class<V> type) {
        // Sized to the current child count, so call it after fillCells. The runtime element type
        // is V, so the unchecked cast holds.
        V[] views = (V[]) Array.newInstance(type, getChildCount());
        for (int i = 0; i < views.length; i++) {
            // A cell without that id leaves null in its slot. A view of another type throws
            // ClassCastException.
            views[i] = type.cast(getChildAt(i).findViewById(id));
        }
        return views;
    }

    /**
     * Shows the first count cells and hides the rest.
     */
    public void setDisplayCount(int count) {
        for (int i = 0; i < getChildCount(); i++) {
            // A count above the number of cells shows them all; zero or less hides every cell.
            getChildAt(i).setVisibility(i < count ? VISIBLE : GONE);
        }
    }

    /**
     * Sets the number of cells and builds them again, so a grid for more than 9 items has a cell
     * for each.
     */
    public void setMAX_CHILDREN_COUNT(int MAX_CHILDREN_COUNT) {
        this.MAX_CHILDREN_COUNT = MAX_CHILDREN_COUNT;
        // The cells are rebuilt, so views and data bound earlier are lost. Arrays from
        // findCellViews point to the old cells and must be looked up again.
        initViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Three equal columns with no gap. For example, 300 px wide with no padding gives 100 px
        // cells; remainder pixels are dropped.
        int cellSpec = MeasureSpec.makeMeasureSpec((width - getPaddingLeft() - getPaddingRight()) / COLUMNS, MeasureSpec.EXACTLY);
        int height = getPaddingTop() + getPaddingBottom();
        int column = 0;
        int rowHeight = 0;
        int rowStart = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View cell = getChildAt(i);
            // Hidden cells take no slot; the next shown cell moves into its place.
            if (cell.getVisibility() == GONE) {
                continue;
            }
            // UNSPECIFIED height lets each cell report its natural height before the row is evened
            // out.
            cell.measure(cellSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            rowHeight = Math.max(rowHeight, cell.getMeasuredHeight());
            column++;
            if (column == COLUMNS) {
                // The row is complete, so its cells are measured again at the tallest cell's
                // height.
                height += fitRow(rowStart, i + 1, cellSpec, rowHeight);
                column = 0;
                rowHeight = 0;
                rowStart = i + 1;
            }
        }
        // Handles a final partial row, for example the seventh shown cell alone on the third row.
        if (column > 0) {
            height += fitRow(rowStart, getChildCount(), cellSpec, rowHeight);
        }
        // resolveSize caps the height at the parent's limit for AT_MOST and uses the given size
        // for EXACTLY.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    /**
     * Gives every shown cell from start to end (exclusive) the row's height, so the cells line
     * up; returns that height.
     */
    private int fitRow(int start, int end, int cellSpec, int rowHeight) {
        for (int i = start; i < end; i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                getChildAt(i).measure(cellSpec, MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY));
            }
        }
        return rowHeight;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int column = 0;
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View cell = getChildAt(i);
            if (cell.getVisibility() == GONE) {
                continue;
            }
            cell.layout(left, top, left + cell.getMeasuredWidth(), top + cell.getMeasuredHeight());
            // fitRow gave every cell in the row the same height, so the last cell's height is the
            // row height.
            rowHeight = cell.getMeasuredHeight();
            left += cell.getMeasuredWidth();
            column++;
            if (column == COLUMNS) {
                column = 0;
                left = getPaddingLeft();
                top += rowHeight;
            }
        }
    }
}
