/*
 * Finds the RecyclerView with id grid_sjs_fragment under source and stores it in
 * SjsZHChartsFragment.gridView, failing if the id is missing or has another type. unbind clears
 * that field and throws IllegalStateException when called a second time.
 */
package com.ralnetix.ygapp.ui.fragment.charts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetix.ygapp.R;

public class SjsZHChartsFragment_ViewBinding implements Unbinder {
  private SjsZHChartsFragment target;

  @UiThread
  public SjsZHChartsFragment_ViewBinding(SjsZHChartsFragment target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_sjs_fragment, "field 'gridView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SjsZHChartsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
  }
}
