package com.ralnetix.ygapp.ui.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.ralnetix.ygapp.R;

/**
 * Divider drawn under each row of a vertical list, and, when shown, a strip of text above the
 * first row (e.g. "2018-05/按部门排序").
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint();
    private final int headerPadding;
    private final int headerHeight;
    private boolean showHeader = false;
    private String headerString = "";

    /**
     * @param orientation every caller passes LinearLayoutManager.VERTICAL, the one drawn here.
     */
    public DividerItemDecoration(Context context, int orientation, Drawable divider) {
        this.divider = divider;
        textPaint.setColor(context.getResources().getColor(R.color.ruletextColor));
        backgroundPaint.setColor(context.getResources().getColor(R.color.darkColor));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        headerPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, context.getResources().getDisplayMetrics());
        Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
        // The text height is descent minus ascent (ascent is negative), plus the padding above and
        // below. For example, ascent -37, descent 10 and padding 27 give 47 + 54 = 101px.
        headerHeight = metrics.descent - metrics.ascent + headerPadding * 2;
    }

    /**
     * getItemOffsets reads this, so the header space changes at the next layout pass.
     */
    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    /**
     * Shown from the next drawing of the list.
     */
    public void setHeaderString(String headerString) {
        this.headerString = headerString;
    }

    private int dividerHeight() {
        // getIntrinsicHeight returns -1 for drawables with no size, such as plain colours, so at
        // least 1px is kept.
        return Math.max(divider.getIntrinsicHeight(), 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every row, the last included, reserves room below for its divider.
        outRect.set(0, 0, 0, dividerHeight());
        if (showHeader && parent.getChildAdapterPosition(view) == 0) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Translation is included so the divider follows rows while they animate.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            divider.setBounds(left, top, right, top + dividerHeight());
            divider.draw(c);
            if (showHeader && parent.getChildAdapterPosition(child) == 0) {
                // The strip sits in the space getItemOffsets reserved above the first row, outside
                // its top margin.
                int headerTop = child.getTop() - params.topMargin + Math.round(child.getTranslationY()) - headerHeight;
                c.drawRect(left, headerTop, right, headerTop + headerHeight, backgroundPaint);
                // The baseline is set at padding minus ascent, so the tops of the letters start
                // one padding below the strip's top.
                c.drawText(headerString, left + headerPadding, headerTop + headerPadding - textPaint.getFontMetricsInt().ascent, textPaint);
            }
        }
    }
}
