package com.ralnetix.ygapp.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker: a column of items of which 2 * offset + 1 are in view, the middle one being
 * the selection. After a scroll it snaps to the nearest item.
 */
public class WheelView extends ScrollView {

    private final LinearLayout column;
    /**
     * 40 dp per row; a snapped scroll is always a multiple of it.
     */
    private final int itemHeight;
    private List<String> items = new ArrayList<>();
    /**
     * Rows left empty above and below the items, so the first and last can reach the middle.
     */
    private int offset = 1;
    private int selectedIndex = 0;
    private OnWheelViewListener onWheelViewListener;

    /**
     * Checks whether the scroll has stopped; once it has, snaps to the nearest item.
     */
    private final Runnable snapRunnable = new Runnable() {
        // -1 never equals a scroll position, so the first check always waits one more round.
        private int lastScrollY = -1;

        @Override
        public void run() {
            if (getScrollY() != lastScrollY) {
                lastScrollY = getScrollY();
                // Rechecks every 50 ms until two readings agree, so the snap waits for the fling
                // to end.
                postDelayed(this, 50);
                return;
            }
            // Cleared so the next release starts checking afresh.
            lastScrollY = -1;
            // Scroll 0 puts item 0 in the middle, because offset empty rows sit above it. For
            // example, with 120 px rows and a scroll of 290: 290 / 120 ≈ 2.42, which rounds to
            // item 2, snapped to 240.
            int index = Math.round(getScrollY() / (float) itemHeight);
            scrollTo(0, index * itemHeight);
            select(index);
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column);
    }

    /**
     * Call before setItems, which adds the padding rows; select looks up item views at i + offset.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> items) {
        this.items = items;
        column.removeAllViews();
        for (int i = 0; i < offset; i++) {
            column.addView(createItemView(""));
        }
        for (String item : items) {
            column.addView(createItemView(item));
        }
        for (int i = 0; i < offset; i++) {
            column.addView(createItemView(""));
        }
        requestLayout();
        // Clamps the old selection to the new list and recolours it. The listener fires only if
        // the index changes.
        select(selectedIndex);
    }

    private TextView createItemView(String text) {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setText(text);
        return textView;
    }

    /**
     * Selects the item at position (sic: the callers' spelling) and scrolls it to the middle.
     */
    public void setSeletion(final int position) {
        select(position);
        // Posted so the scroll lands after layout has given the column its height.
        post(new Runnable() {
            @Override
            public void run() {
                // position * itemHeight brings that item to the middle row. select clamps the
                // index, but the scroll itself is limited only by ScrollView's range.
                scrollTo(0, position * itemHeight);
            }
        });
    }

    /**
     * The selected item (sic: the callers' spelling).
     */
    public String getSeletedItem() {
        // With no items there is nothing at selectedIndex, and get throws.
        return items.get(selectedIndex);
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    private void select(int index) {
        if (items.isEmpty()) {
            return;
        }
        // Clamped, so a snap past either end lands on the first or last item.
        index = Math.max(0, Math.min(index, items.size() - 1));
        boolean changed = index != selectedIndex;
        selectedIndex = index;
        for (int i = 0; i < items.size(); i++) {
            TextView textView = (TextView) column.getChildAt(i + offset);
            // Child i + offset skips the empty rows at the top.
            textView.setTextColor(i == selectedIndex ? Color.BLACK : Color.LTGRAY);
        }
        if (changed && onWheelViewListener != null) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is fixed at 2 * offset + 1 rows whatever the parent offers; offset 1 gives 3
        // rows, 120 dp.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Only a release starts the check. Removing it first keeps a single check running.
            removeCallbacks(snapRunnable);
            post(snapRunnable);
        }
        return super.onTouchEvent(ev);
    }

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }
}
