/*
 * Connects ChangeSpecialityActivity's text field, button and confirm method to the views of a
 * layout, and undoes that on unbind. The constructor looks up each view by id in source, casts it
 * into the target's fields and attaches a click listener to the button. Unbind clears those fields
 * and removes the listener.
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

public class ChangeSpecialityActivity_ViewBinding implements Unbinder {
  private ChangeSpecialityActivity target;

  private View confirmView;

  @UiThread
  public ChangeSpecialityActivity_ViewBinding(ChangeSpecialityActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing or
    // the view is another type.
    target.specialityEdt = Utils.findRequiredViewAsType(source, R.id.edt_speciality, "field 'specialityEdt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'confirmBtn' and method 'confirm'");
    target.confirmBtn = Utils.castView(view, R.id.btn_confirm, "field 'confirmBtn'", Button.class);
    confirmView = view;
    // The debouncing listener drops a click that comes right after a previous one, so a double tap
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
    ChangeSpecialityActivity target = this.target;
    // A repeated unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.specialityEdt = null;
    target.confirmBtn = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
