/*
 * Connects ChangeWorkYearActivity's year field, button and confirm method to the views of a
 * layout, and undoes that on unbind. The constructor looks up each view by id in source, casts it
 * into the target's fields and sets a click listener on the button. Unbind clears the fields and
 * removes that listener.
 */
package com.ralnetix.ygapp.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnetix.ygapp.R;

public class ChangeWorkYearActivity_ViewBinding implements Unbinder {
  private ChangeWorkYearActivity target;

  private View confirmView;

  @UiThread
  public ChangeWorkYearActivity_ViewBinding(ChangeWorkYearActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type.
    target.workYearEdt = Utils.findRequiredViewAsType(source, R.id.edt_workYear, "field 'workYearEdt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'confirmBtn' and method 'confirm'");
    target.confirmBtn = Utils.castView(view, R.id.btn_confirm, "field 'confirmBtn'", Button.class);
    confirmView = view;
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // calls confirm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeWorkYearActivity target = this.target;
    // A second unbind throws here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workYearEdt = null;
    target.confirmBtn = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
