/*
 * Generated ButterKnife binding for SjsAbilityActivity. The constructor finds the four required
 * views in the source view and assigns them to the activity's annotated fields. unbind nulls them
 * once and clears the stored target.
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

public class SjsAbilityActivity_ViewBinding implements Unbinder {
  private SjsAbilityActivity target;

  @UiThread
  public SjsAbilityActivity_ViewBinding(SjsAbilityActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, naming
    // the field in its message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipe'", SwipeToLoadLayout.class);
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.leftlayout = Utils.findRequiredViewAsType(source, R.id.menu_layout_left, "field 'leftlayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SjsAbilityActivity target = this.target;
    // A second unbind call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipe = null;
    target.drawer_layout = null;
    target.leftlayout = null;
  }
}
