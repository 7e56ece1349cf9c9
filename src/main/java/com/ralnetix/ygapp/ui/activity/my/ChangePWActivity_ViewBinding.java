/*
 * Connects ChangePWActivity's three input fields, its button and its confirmClick method to the
 * views of a layout, and undoes that on unbind. The constructor looks up each view by id in
 * source, casts it and stores it in the target. The button also gets a click listener that calls
 * confirmClick. Unbind clears every field and removes the listener.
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

public class ChangePWActivity_ViewBinding implements Unbinder {
  private ChangePWActivity target;

  private View confirmButtonView;

  @UiThread
  public ChangePWActivity_ViewBinding(ChangePWActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when its id is absent
    // or the view has the wrong type.
    target.oldwd = Utils.findRequiredViewAsType(source, R.id.oldwd, "field 'oldwd'", EditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
    target.pwdAgin = Utils.findRequiredViewAsType(source, R.id.pwdAgin, "field 'pwdAgin'", EditText.class);
    View view;
    // One lookup serves both the field and the click method, so the same View is cast and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.confirmButton, "field 'confirmButton' and method 'confirmClick'");
    target.confirmButton = Utils.castView(view, R.id.confirmButton, "field 'confirmButton'", Button.class);
    confirmButtonView = view;
    // The debouncing listener ignores a click that follows another too closely, so rapid taps
    // trigger one confirmClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePWActivity target = this.target;
    // Calling unbind twice throws here, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldwd = null;
    target.pwd = null;
    target.pwdAgin = null;
    target.confirmButton = null;

    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
  }
}
