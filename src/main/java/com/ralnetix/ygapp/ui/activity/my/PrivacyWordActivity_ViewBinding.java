/*
 * Binds PrivacyWordActivity's mWordTv to the tv_word view found under a given source view, and
 * clears it on unbind.
 */
package com.ralnetix.ygapp.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetix.ygapp.R;

public class PrivacyWordActivity_ViewBinding implements Unbinder {
  private PrivacyWordActivity target;

  @UiThread
  public PrivacyWordActivity_ViewBinding(PrivacyWordActivity target, View source) {
    this.target = target;

    // Throws if tv_word is missing from source or is not a TextView, naming the field in the
    // message.
    target.mWordTv = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'mWordTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyWordActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWordTv = null;
  }
}
