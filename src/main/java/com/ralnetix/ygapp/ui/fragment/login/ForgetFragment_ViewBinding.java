/*
 * Butter Knife binder for `ForgetFragment`. The constructor finds each required view in `source`
 * by ID, casts it into the matching fragment field, and wires debouncing click listeners to
 * `smsClick` and `confirmButtonClick`. `unbind` reverses this by clearing the fields and
 * listeners. It can run only once per binding.
 */
package com.ralnetix.ygapp.ui.fragment.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnetix.ygapp.R;

public class ForgetFragment_ViewBinding implements Unbinder {
  private ForgetFragment target;

  /**
   * The SMS view is kept here, as well as in the fragment field, so that `unbind` can detach its
   * listener after the fragment fields are nulled.
   */
  private View smsView;

  private View confirmView;

  @UiThread
  public ForgetFragment_ViewBinding(final ForgetFragment target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    // The description string names both the field and the click method. Butter Knife puts it in
    // the error raised when the ID is absent from the layout.
    view = Utils.findRequiredView(source, R.id.smsButton, "field 'smsButton' and method 'smsClick'");
    target.smsButton = Utils.castView(view, R.id.smsButton, "field 'smsButton'", TextView.class);
    smsView = view;
    // `DebouncingOnClickListener` drops clicks that arrive in quick succession, so a rapid double
    // tap calls `smsClick` only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.smsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmButton, "field 'confirmButton' and method 'confirmButtonClick'");
    target.confirmButton = Utils.castView(view, R.id.confirmButton, "field 'confirmButton'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetFragment target = this.target;
    // `target` doubles as the bound flag. A second `unbind` finds it null and throws instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.code = null;
    target.smsButton = null;
    target.confirmButton = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // classes that capture the fragment.
    smsView.setOnClickListener(null);
    smsView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
