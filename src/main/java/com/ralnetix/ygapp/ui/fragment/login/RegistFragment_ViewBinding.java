/*
 * Wires a RegistFragment to its layout with ButterKnife helpers: the constructor looks up the five
 * input and layout views plus two clickable views in the source view. Clicks on the SMS button go
 * to smsClick and clicks on the confirm button go to confirmButtonClick, each through a debouncing
 * listener. unbind clears every field and both listeners, and a second call throws.
 */
package com.ralnetix.ygapp.ui.fragment.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnetix.ygapp.R;

public class RegistFragment_ViewBinding implements Unbinder {
  private RegistFragment target;

  /**
   * Both clickable views are kept so that unbind can remove their listeners without looking them
   * up again.
   */
  private View smsButtonView;

  private View confirmButtonView;

  @UiThread
  public RegistFragment_ViewBinding(final RegistFragment target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    target.eecode = Utils.findRequiredViewAsType(source, R.id.eecode, "field 'eecode'", EditText.class);
    // The divider is bound as a plain View, so no cast is needed, unlike the typed lookups around
    // it.
    target.eecodeLine = Utils.findRequiredView(source, R.id.eecodeLine, "field 'eecodeLine'");
    target.eecodeLinearLayout = Utils.findRequiredViewAsType(source, R.id.eecodeLinearLayout, "field 'eecodeLinearLayout'", LinearLayout.class);
    // The view is found once and then cast to TextView for the field, and the same instance
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.smsButton, "field 'smsButton' and method 'smsClick'");
    target.smsButton = Utils.castView(view, R.id.smsButton, "field 'smsButton'", TextView.class);
    smsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.smsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmButton, "field 'confirmButton' and method 'confirmButtonClick'");
    target.confirmButton = Utils.castView(view, R.id.confirmButton, "field 'confirmButton'", Button.class);
    confirmButtonView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap starts only one
    // checksmscode request.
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
    RegistFragment target = this.target;
    // The first call nulls target, so calling unbind again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.code = null;
    target.eecode = null;
    target.eecodeLine = null;
    target.eecodeLinearLayout = null;
    target.smsButton = null;
    target.confirmButton = null;

    // Detaching both listeners stops the views from holding the fragment through the anonymous
    // handlers.
    smsButtonView.setOnClickListener(null);
    smsButtonView = null;
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
  }
}
