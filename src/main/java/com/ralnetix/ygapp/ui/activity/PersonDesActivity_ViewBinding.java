/*
 * Binds PersonDesActivity.recyclerView to the view with id swipe_target, and unbind clears that
 * field. findRequiredViewAsType fails if the view is absent or of another type. Because target is
 * nulled on the first unbind, a second unbind throws.
 */
package com.ralnetix.ygapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetix.ygapp.R;

public class PersonDesActivity_ViewBinding implements Unbinder {
  private PersonDesActivity target;

  @UiThread
  public PersonDesActivity_ViewBinding(PersonDesActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonDesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
