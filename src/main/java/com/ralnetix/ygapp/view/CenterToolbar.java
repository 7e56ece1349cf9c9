package com.ralnetix.ygapp.view;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Toolbar whose title is drawn by a TextView centred in the bar instead of the start-aligned
 * title of the support Toolbar.
 */
public class CenterToolbar extends Toolbar {

    private TextView titleView;

    /**
     * Only this constructor exists, so the toolbar is built in code rather than inflated from a
     * layout.
     */
    public CenterToolbar(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // A custom view with centre gravity is centred on the whole bar, whatever the navigation
        // icon and menu take.
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * Returns the centred text, so the action bar built on this toolbar sees the title as set.
     */
    @Override
    public CharSequence getTitle() {
        return titleView.getText();
    }

    @Override
    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * @param alpha 0 (hidden) to 255 (opaque), like the background alpha set beside it.
     */
    public void setTitleAlpha(int alpha) {
        // Scaled to the view's 0–1 alpha, so 128 gives about 0.5.
        titleView.setAlpha(alpha / 255f);
    }
}
