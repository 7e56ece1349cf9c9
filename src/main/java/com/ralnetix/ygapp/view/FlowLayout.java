/*
 * Lays out a checkable chip per tag in left-to-right rows that wrap at the view's width, and keeps
 * each tag's checked flag equal to its chip. onMeasure walks the chips once, records how many are
 * shown and where each shown chip goes in lefts and tops, and onLayout places them from those
 * arrays, so it relies on a measure having run first. The toggle view is added in the constructor
 * and stays the last child. Clicking it flips open, asks for a new layout and tells the listener.
 * getCheckedTag reads the tags list, not the chips.
 */
package com.ralnetix.ygapp.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.enity.db.DBTag;

import java.util.ArrayList;
import java.util.List;

/**
 * Tag chips laid out in rows that wrap. Each chip checks and unchecks its DBTag. Past
 * COLLAPSED_ROWS rows the others are hidden until the toggle at the bottom opens them.
 */
public class FlowLayout extends ViewGroup {

    /**
     * Rows shown while closed; a chip that starts a fourth row, and every chip after it, is
     * hidden.
     */
    private static final int COLLAPSED_ROWS = 3;

    private final List<DBTag> tags = new ArrayList<>();
    /**
     * Always the last child; the chips come before it.
     */
    private final TextView openView;
    /**
     * Gap in pixels between chips in a row and between rows, also used as the toggle's padding.
     */
    private final int spacing;
    private boolean open = false;
    /**
     * Set by onMeasure: how many chips fit in the rows shown, whether rows are hidden, and where
     * each shown chip goes.
     */
    private int shownCount;
    private boolean hasMore;
    /**
     * Indexed by chip position and rebuilt at every measure with one slot per chip; the slots of
     * hidden chips stay 0.
     */
    private int[] lefts = new int[0], tops = new int[0];
    private BottomOpenListener bottomOpenListener;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(8);
        openView = new TextView(context);
        openView.setGravity(Gravity.CENTER);
        openView.setPadding(spacing, spacing, spacing, spacing);
        openView.setTextColor(getResources().getColor(R.color.colorAccent));
        openView.setText("展开");
        openView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping open changes which rows onMeasure keeps, hence a new layout rather than
                // just a redraw.
                open = !open;
                openView.setText(open ? "收起" : "展开");
                requestLayout();
                if (bottomOpenListener != null) {
                    bottomOpenListener.onOpenChanged(open);
                }
            }
        });
        addView(openView);
    }

    private int dp(float value) {
        // Truncates toward zero: at density 1.5, 8 dp gives 12 px and 14 dp gives 21 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Appends one chip per tag, checked as the tag is; toggling a chip sets the tag's checked flag.
     */
    public void addTags(List<DBTag> list) {
        for (final DBTag tag : list) {
            CheckBox chip = new CheckBox(getContext());
            chip.setButtonDrawable((Drawable) null);
            chip.setBackground(chipBackground());
            // The checked state is listed first because the empty state set matches any chip and
            // the first match wins.
            chip.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}},
                    new int[]{Color.WHITE, getResources().getColor(R.color.darkColor)}));
            chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            chip.setPadding(dp(12), dp(6), dp(12), dp(6));
            chip.setText(tag.getName());
            // The check state is set before the listener is attached, so setting up a chip does
            // not write back to its tag.
            chip.setChecked(tag.getChecked());
            chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    tag.setChecked(isChecked);
                }
            });
            // Inserting at the toggle's index keeps the toggle last, so getChildCount() - 1 in
            // onMeasure and onLayout counts only chips.
            addView(chip, getChildCount() - 1);
            tags.add(tag);
        }
    }

    /**
     * Built new for every chip, since a drawable carries the state of the one view it draws for.
     */
    private Drawable chipBackground() {
        GradientDrawable checked = new GradientDrawable();
        checked.setCornerRadius(dp(14));
        checked.setColor(getResources().getColor(R.color.colorAccent));
        GradientDrawable normal = new GradientDrawable();
        normal.setCornerRadius(dp(14));
        // The outline is 1 px wide whatever the density.
        normal.setStroke(1, getResources().getColor(R.color.ruletextColor));
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_checked}, checked);
        // The catch-all goes last, for the same first-match reason as the text colours.
        background.addState(new int[]{}, normal);
        return background;
    }

    /**
     * The codes of the checked tags, in tag order.
     */
    public List<String> getCheckedTag() {
        List<String> codes = new ArrayList<>();
        for (DBTag tag : tags) {
            // Reads the tags, which the chip listeners keep current, so the result follows taps
            // made since addTags; it is an empty list when none is checked.
            if (tag.getChecked()) {
                codes.add(tag.getCode());
            }
        }
        return codes;
    }

    public void setBottomOpenListener(BottomOpenListener bottomOpenListener) {
        this.bottomOpenListener = bottomOpenListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int right = width - getPaddingRight();
        int chipCount = getChildCount() - 1;
        lefts = new int[chipCount];
        tops = new int[chipCount];
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int rows = 1;
        int bottom = getPaddingTop();
        shownCount = 0;
        for (int i = 0; i < chipCount; i++) {
            View chip = getChildAt(i);
            measureChild(chip, widthMeasureSpec, heightMeasureSpec);
            // Wraps only when the row already holds a chip, so a chip wider than the row sits
            // alone instead of leaving an empty row. With 0 padding, width 300 px, spacing 8 px
            // and three 100 px chips: they start at x 0 and 108, then 216 + 100 > 300 moves the
            // third to x 0 of row two.
            if (x > getPaddingLeft() && x + chip.getMeasuredWidth() > right) {
                rows++;
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            rowHeight = Math.max(rowHeight, chip.getMeasuredHeight());
            // Once rows passes COLLAPSED_ROWS while closed no later chip is recorded, so
            // shownCount ends at the number of chips in the first three rows; when open, every
            // chip is recorded.
            if (open || rows <= COLLAPSED_ROWS) {
                lefts[i] = x;
                tops[i] = y;
                shownCount = i + 1;
                bottom = y + rowHeight;
            }
            x += chip.getMeasuredWidth() + spacing;
        }
        // Counted whether or not open, so the toggle stays in place to close the rows it opened.
        hasMore = rows > COLLAPSED_ROWS;
        int height = bottom;
        if (hasMore) {
            measureChild(openView, widthMeasureSpec, heightMeasureSpec);
            height += openView.getMeasuredHeight();
        }
        // resolveSize keeps the height within an AT_MOST or EXACTLY limit from the parent.
        setMeasuredDimension(width, resolveSize(height + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int chipCount = getChildCount() - 1;
        int bottom = getPaddingTop();
        for (int i = 0; i < chipCount; i++) {
            View chip = getChildAt(i);
            // Chips in the hidden rows get no room, so they neither draw nor take touches.
            if (i < shownCount) {
                chip.layout(lefts[i], tops[i], lefts[i] + chip.getMeasuredWidth(), tops[i] + chip.getMeasuredHeight());
                bottom = Math.max(bottom, chip.getBottom());
            } else {
                chip.layout(0, 0, 0, 0);
            }
        }
        if (hasMore) {
            // Centres the toggle on the full width, padding included, just under the lowest shown
            // chip.
            int left = (r - l - openView.getMeasuredWidth()) / 2;
            openView.layout(left, bottom, left + openView.getMeasuredWidth(), bottom + openView.getMeasuredHeight());
        } else {
            openView.layout(0, 0, 0, 0);
        }
    }

    public interface BottomOpenListener {
        /**
         * @param open true when the hidden rows have just been opened, false when closed again.
         */
        void onOpenChanged(boolean open);
    }
}
