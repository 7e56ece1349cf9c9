/*
 * Binds the new complaint form's views into NewComplaintActivity's fields and connects the confirm
 * button to onConfirmClick. Unbind clears the fields and the click listener.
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

public class NewComplaintActivity_ViewBinding implements Unbinder {
  private NewComplaintActivity target;
  private View confirmView;

  @UiThread
  public NewComplaintActivity_ViewBinding(final NewComplaintActivity target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.complaintGridNew, "field 'gridView'", MyGridView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    View view;
    // The confirm button is looked up once and serves both as the field and as the click source,
    // so the error text names both.
    view = Utils.findRequiredView(source, R.id.confirmButton, "field 'confirmButton' and method 'onConfirmClick'");
    target.confirmButton = Utils.castView(view, R.id.confirmButton, "field 'confirmButton'", Button.class);
    // Kept so that unbind can remove the click listener, which would otherwise still hold the
    // activity.
    confirmView = view;
    // DebouncingOnClickListener ignores repeated clicks delivered in quick succession, which
    // limits duplicate submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick();
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewComplaintActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.title = null;
    target.confirmButton = null;
    target.content = null;
    target.mobile = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
