/*
 * Finds the activity's grid, confirm button and text field by id and stores them in its fields. It
 * also wires the confirm button to onConfirmClick through a debouncing click listener. unbind
 * clears those fields and the listener.
 */
package com.ralnetix.ygapp.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.view.MyGridView;

public class NewReportActivity_ViewBinding implements Unbinder {
  private NewReportActivity target;

  /**
   * Kept so unbind can remove the click listener after the target's fields are cleared.
   */
  private View confirmView;

  @UiThread
  public NewReportActivity_ViewBinding(final NewReportActivity target, View source) {
    this.target = target;

    View view;
    target.gridView = Utils.findRequiredViewAsType(source, R.id.complaintGridNew, "field 'gridView'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.confirmButton, "field 'confirmButton' and method 'onConfirmClick'");
    target.confirmButton = Utils.castView(view, R.id.confirmButton, "field 'confirmButton'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick();
      }
    });
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewReportActivity target = this.target;
    // A second unbind throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.confirmButton = null;
    target.contentEdit = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
