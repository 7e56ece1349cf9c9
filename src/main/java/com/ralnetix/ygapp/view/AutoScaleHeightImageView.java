package com.ralnetix.ygapp.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView whose height follows its width in the drawable's aspect ratio, so a picture in a grid
 * cell shows whole without bands.
 */
public class AutoScaleHeightImageView extends AppCompatImageView {

    public AutoScaleHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        // Without a drawable of known size the usual measuring applies.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The height spec is not read; the width the parent gives decides both sides.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer maths rounds down. For example, a 300 px wide cell with a 400 × 300 drawable
        // gets a height of 300 * 300 / 400 = 225.
        int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        setMeasuredDimension(width, height);
    }
}
