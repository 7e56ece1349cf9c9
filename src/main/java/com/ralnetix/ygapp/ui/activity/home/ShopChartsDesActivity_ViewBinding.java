/*
 * ButterKnife view binder for ShopChartsDesActivity: the constructor finds four views by id under
 * source and assigns them to the activity's fields, failing if any of them is missing or of
 * another type. unbind sets those fields back to null and drops the target, so a second call
 * throws.
 */
package com.ralnetix.ygapp.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetix.ygapp.R;

public class ShopChartsDesActivity_ViewBinding implements Unbinder {
  private ShopChartsDesActivity target;

  @UiThread
  public ShopChartsDesActivity_ViewBinding(ShopChartsDesActivity target, View source) {
    this.target = target;

    // The quoted field text is used in the error raised when the id is absent or the view has
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.leftlayout = Utils.findRequiredViewAsType(source, R.id.menu_layout_left, "field 'leftlayout'", FrameLayout.class);
    target.ruleTextView = Utils.findRequiredViewAsType(source, R.id.rule, "field 'ruleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopChartsDesActivity target = this.target;
    // A second unbind call is rejected because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.drawer_layout = null;
    target.leftlayout = null;
    target.ruleTextView = null;
  }
}
