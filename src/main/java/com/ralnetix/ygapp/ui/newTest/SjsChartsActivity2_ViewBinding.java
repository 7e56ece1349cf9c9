/*
 * Binds the four @BindView fields of SjsChartsActivity2 to views looked up by id in a source view,
 * and clears them in unbind. findRequiredViewAsType throws when an id is missing or the view has
 * another type, so the layout must hold all four.
 */
package com.ralnetix.ygapp.ui.newTest;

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

public class SjsChartsActivity2_ViewBinding implements Unbinder {
  private SjsChartsActivity2 target;

  @UiThread
  public SjsChartsActivity2_ViewBinding(SjsChartsActivity2 target, View source) {
    this.target = target;

    // Each lookup names its field, so a failure message points at it.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipe'", SwipeToLoadLayout.class);
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.leftlayout = Utils.findRequiredViewAsType(source, R.id.menu_layout_left, "field 'leftlayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SjsChartsActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later call fail the check above.
    this.target = null;

    target.recyclerView = null;
    target.swipe = null;
    target.drawer_layout = null;
    target.leftlayout = null;
  }
}
