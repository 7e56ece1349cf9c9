/*
 * Wires a PwFragment to its layout with ButterKnife helpers: the constructor looks up the two
 * password fields and the confirm button in the source view, and it routes button clicks to
 * confirmButtonClick. unbind undoes this by clearing the fields and the listener, and it may
 * succeed only once per binding.
 */
package com.ralnetix.ygapp.ui.fragment.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnetix.ygapp.R;

public class PwFragment_ViewBinding implements Unbinder {
  private PwFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View confirmButtonView;

  @UiThread
  public PwFragment_ViewBinding(final PwFragment target, View source) {
    this.target = target;

    View view;
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
    target.pwdAgin = Utils.findRequiredViewAsType(source, R.id.pwdAgin, "field 'pwdAgin'", EditText.class);
    // The description string names both the field and the method, so the lookup failure message
    // covers both when the id is absent.
    view = Utils.findRequiredView(source, R.id.confirmButton, "field 'confirmButton' and method 'confirmButtonClick'");
    target.confirmButton = Utils.castView(view, R.id.confirmButton, "field 'confirmButton'", Button.class);
    confirmButtonView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap calls
    // confirmButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PwFragment target = this.target;
    // The first call nulls target, so a second unbind throws here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwd = null;
    target.pwdAgin = null;
    target.confirmButton = null;

    // Removing the listener breaks the view's reference to the fragment through the anonymous
    // click handler.
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
  }
}
