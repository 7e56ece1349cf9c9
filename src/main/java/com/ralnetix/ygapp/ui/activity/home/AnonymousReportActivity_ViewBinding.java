/*
 * Looks up the RecyclerView and the SwipeToLoadLayout by id in the given source view and assigns
 * them to the activity's fields; unbind clears those fields and drops the activity reference.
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

public class AnonymousReportActivity_ViewBinding implements Unbinder {
  private AnonymousReportActivity target;

  @UiThread
  public AnonymousReportActivity_ViewBinding(AnonymousReportActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type raises an exception that names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipe'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnonymousReportActivity target = this.target;
    // A second call to unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipe = null;
  }
}
