/*
 * Binds the activity's four annotated view fields to views found by id in the given source view,
 * and clears them again on unbind. Each lookup is required, so a layout without one of the ids
 * fails when binding.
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

public class SjsCommissionActivity_ViewBinding implements Unbinder {
  private SjsCommissionActivity target;

  @UiThread
  public SjsCommissionActivity_ViewBinding(SjsCommissionActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipe'", SwipeToLoadLayout.class);
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.leftlayout = Utils.findRequiredViewAsType(source, R.id.menu_layout_left, "field 'leftlayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SjsCommissionActivity target = this.target;
    // Clearing the target first makes a second unbind call fail instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipe = null;
    target.drawer_layout = null;
    target.leftlayout = null;
  }
}
