/*
 * Lays out up to nine images as equal square cells, three per row, with a 4dp gap. setImagesData
 * rebuilds the ImageViews through the adapter, which must be set first; onMeasure and onLayout
 * both use cellSize, so the two passes agree.
 */
package com.ralnetix.ygapp.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Up to MAX_COUNT images in square cells, COLUMNS to a row. The adapter makes each ImageView,
 * shows the image in it and gets its taps and long presses.
 */
public class NineGridImageView<T> extends ViewGroup {

    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 3;

    private final int gap;
    private NineGridAdapter<T> adapter;

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4dp in pixels for this screen, e.g. 8px at density 2.0, used between both columns and
        // rows.
        gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }

    public void setAdapter(NineGridAdapter<T> adapter) {
        this.adapter = adapter;
    }

    /**
     * Builds one ImageView per image, the first MAX_COUNT only, with the adapter set before.
     */
    public void setImagesData(final List<T> list) {
        // Old cells are removed first, so a null list leaves the view empty.
        removeAllViews();
        if (list == null) {
            return;
        }
        int count = Math.min(list.size(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            // A final copy per pass, so each listener reports its own position.
            final int index = i;
            final ImageView imageView = adapter.createImageView(getContext());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.onImageClick(getContext(), imageView, index, list);
                }
            });
            imageView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return adapter.onItemLongClick(getContext(), imageView, index, list);
                }
            });
            addView(imageView);
            adapter.prepareImage(getContext(), imageView, i, list);
            adapter.displayImage(getContext(), imageView, list.get(i));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        int count = getChildCount();
        // Rows round up: 5 images give (5 + 2) / 3 = 2.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Example: width 300px, no padding, gap 8px gives cell (300 - 16) / 3 = 94, so two rows
        // are 2 * 94 + 8 = 196px; with no children the height is 0 and padding is ignored.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    private int cellSize(int width) {
        return (width - getPaddingLeft() - getPaddingRight() - gap * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            // Cell i sits in column i % 3, row i / 3; with the numbers above, i = 4 starts at left
            // 102, top 102.
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + gap);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
