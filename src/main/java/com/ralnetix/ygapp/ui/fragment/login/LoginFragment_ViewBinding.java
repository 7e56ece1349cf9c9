/*
 * Butter Knife binder for `LoginFragment`. The constructor looks up the login button, the two text
 * fields and the two links by ID, stores them in the fragment's fields, and gives the three
 * clickable views debouncing listeners. Those listeners call `loginClick`, `register` and
 * `forget`. `unbind` nulls every field, detaches the three listeners, and throws if the binding
 * was already cleared.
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

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * The clickable views are kept separately from the fragment's fields because `unbind` nulls
   * those fields before it removes the listeners.
   */
  private View loginView;

  private View registerView;

  private View forgetView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // A missing ID fails here, during binding, with a message naming both the field and the
    // method, instead of failing later on the first click.
    view = Utils.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'loginClick'");
    target.loginButton = Utils.castView(view, R.id.loginButton, "field 'loginButton'", Button.class);
    loginView = view;
    // Debouncing drops closely spaced clicks, so a double tap does not start two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick();
      }
    });
    // The text fields are only looked up and cast, because they have no click handler.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'register'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.forget, "field 'forget' and method 'forget'");
    target.forget = Utils.castView(view, R.id.forget, "field 'forget'", TextView.class);
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forget();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A null `target` means `unbind` already ran. The second call throws rather than repeating the
    // cleanup on views that were released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginButton = null;
    target.name = null;
    target.pwd = null;
    target.register = null;
    target.forget = null;

    // Each listener is detached before its view reference is dropped. This breaks the link from
    // the view to the anonymous class that holds the fragment.
    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
  }
}
