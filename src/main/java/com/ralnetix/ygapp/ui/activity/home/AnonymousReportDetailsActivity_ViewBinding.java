/*
 * Binds the anonymous report details screen's RecyclerView and the SwipeToLoadLayout around it
 * into the activity's fields, and clears them again on unbind.
 */
package com.ralnetix.ygapp.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralnetix.ygapp.R;

public class AnonymousReportDetailsActivity_ViewBinding implements Unbinder {
    private AnonymousReportDetailsActivity target;

    @UiThread
    public AnonymousReportDetailsActivity_ViewBinding(AnonymousReportDetailsActivity target, View source) {
        this.target = target;

        // Each required lookup throws, naming the field, when the layout lacks the id or the view
        // has another type, so the layout must contain both ids.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipe'", SwipeToLoadLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnonymousReportDetailsActivity target = this.target;
        // A second unbind throws because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipe = null;
    }
}
