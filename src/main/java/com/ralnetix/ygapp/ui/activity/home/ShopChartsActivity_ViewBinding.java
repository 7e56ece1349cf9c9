/*
 * Binds the four annotated views of ShopChartsActivity by id from a root view, failing at once if
 * any is missing or of the wrong type; unbind sets those fields to null again.
 */
package com.ralnetix.ygapp.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralnetix.ygapp.R;

/**
 * Keeps the activity until unbind, so a second unbind can be detected.
 */
public class ShopChartsActivity_ViewBinding implements Unbinder {
    private ShopChartsActivity target;

    @UiThread
    public ShopChartsActivity_ViewBinding(ShopChartsActivity target, View source) {
        this.target = target;
        // The field description string only serves the error message when the view is missing or
        // has the wrong type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipe'", SwipeToLoadLayout.class);
        target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
        target.leftlayout = Utils.findRequiredViewAsType(source, R.id.menu_layout_left, "field 'leftlayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopChartsActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Releases the activity before its view fields are cleared.
        this.target = null;

        target.recyclerView = null;
        target.swipe = null;
        target.drawer_layout = null;
        target.leftlayout = null;
    }
}
