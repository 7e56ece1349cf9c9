/*
 * Finds the RecyclerView with id recyclerView_fw under source and stores it in
 * SjsFWChartsFragment.recyclerView, failing if the id is missing or has another type. unbind
 * clears that field and throws IllegalStateException when called a second time.
 */
package com.ralnetix.ygapp.ui.fragment.charts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetix.ygapp.R;

public class SjsFWChartsFragment_ViewBinding implements Unbinder {
  private SjsFWChartsFragment target;

  @UiThread
  public SjsFWChartsFragment_ViewBinding(SjsFWChartsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_fw, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SjsFWChartsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
