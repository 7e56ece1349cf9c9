/*
 * Binds the views of a MyFragment layout to the fragment's fields and wires click handlers to its
 * methods, then undoes both in unbind. The constructor looks up each id under the given root view,
 * casts the view to the expected type and stores it on the target. Views that trigger a method are
 * also kept in private fields so that unbind can detach their listeners. The Utils lookups fail
 * when an id is missing or the view has the wrong type, and the string argument names the field or
 * method in that failure message. unbind may run once per binding.
 */
package com.ralnetix.ygapp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.view.MySettingItmView;
import com.ralnetix.ygapp.view.PullScrollView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private MyFragment target;

  /**
   * Each view* field holds a clicked view so unbind can remove its listener. For changePwd,
   * loginout and changeHeadImg these references are the only handle, because the fragment has no
   * field for them.
   */
  private View viewChangePwd;

  private View viewNickname;

  private View viewSpeciality;

  private View viewYears;

  private View viewTestAction;

  private View viewClear;

  private View viewLabel;

  private View viewPrivacy;

  private View viewLoginout;

  private View viewChangeHeadImg;

  /**
   * Must run on the UI thread, after source has been inflated. source is the root that every id is
   * searched under.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'myScrollView'", PullScrollView.class);
    target.background_img = Utils.findRequiredViewAsType(source, R.id.background_img, "field 'background_img'", ImageView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", ImageView.class);
    target.userOrg = Utils.findRequiredViewAsType(source, R.id.userOrg, "field 'userOrg'", TextView.class);
    target.userJob = Utils.findRequiredViewAsType(source, R.id.userJob, "field 'userJob'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    // Views that are both a field and a click target are found once untyped and then cast, so the
    // same instance gets the field, the listener and the unbind reference.
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'clear'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", MySettingItmView.class);
    viewClear = view;
    // DebouncingOnClickListener shares one enabled flag across all instances and re-enables it
    // with a post to the main thread, so rapid taps on any bound views within that window call
    // only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clear();
      }
    });
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", MySettingItmView.class);
    view = Utils.findRequiredView(source, R.id.nickname, "field 'nickname' and method 'changePickName'");
    target.nickname = Utils.castView(view, R.id.nickname, "field 'nickname'", MySettingItmView.class);
    viewNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePickName();
      }
    });
    view = Utils.findRequiredView(source, R.id.speciality, "field 'speciality' and method 'changeSpeciality'");
    target.speciality = Utils.castView(view, R.id.speciality, "field 'speciality'", MySettingItmView.class);
    viewSpeciality = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeSpeciality();
      }
    });
    view = Utils.findRequiredView(source, R.id.years, "field 'years' and method 'changeWorkYear'");
    target.years = Utils.castView(view, R.id.years, "field 'years'", MySettingItmView.class);
    viewYears = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeWorkYear();
      }
    });
    // The id test_action fills the field cashierGuide and calls toTestAction. Search by the id,
    // not the field name, when tracing this row.
    view = Utils.findRequiredView(source, R.id.test_action, "field 'cashierGuide' and method 'toTestAction'");
    target.cashierGuide = Utils.castView(view, R.id.test_action, "field 'cashierGuide'", MySettingItmView.class);
    viewTestAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toTestAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.label, "field 'label' and method 'toEmployeeLabel'");
    target.label = Utils.castView(view, R.id.label, "field 'label'", MySettingItmView.class);
    viewLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toEmployeeLabel();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "field 'privacy' and method 'toPrivacyWordActivity'");
    target.privacy = Utils.castView(view, R.id.privacy, "field 'privacy'", MySettingItmView.class);
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toPrivacyWordActivity();
      }
    });
    // These last three views are bound for clicks only, with no fragment field to fill.
    view = Utils.findRequiredView(source, R.id.changePwd, "method 'changePwd'");
    viewChangePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginout, "method 'loginout'");
    viewLoginout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginout();
      }
    });
    view = Utils.findRequiredView(source, R.id.changeHeadImg, "method 'changeHeadImg'");
    viewChangeHeadImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeHeadImg();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // The first unbind nulls target, so a repeated call throws here instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields leaves it holding no references to the old view hierarchy.
    target.myScrollView = null;
    target.background_img = null;
    target.headImg = null;
    target.userOrg = null;
    target.userJob = null;
    target.userName = null;
    target.clear = null;
    target.version = null;
    target.nickname = null;
    target.speciality = null;
    target.years = null;
    target.cashierGuide = null;
    target.label = null;
    target.privacy = null;

    // Each anonymous listener captures the target fragment, so its listener is removed before the
    // reference is dropped.
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewNickname.setOnClickListener(null);
    viewNickname = null;
    viewSpeciality.setOnClickListener(null);
    viewSpeciality = null;
    viewYears.setOnClickListener(null);
    viewYears = null;
    viewTestAction.setOnClickListener(null);
    viewTestAction = null;
    viewLabel.setOnClickListener(null);
    viewLabel = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
    viewChangePwd.setOnClickListener(null);
    viewChangePwd = null;
    viewLoginout.setOnClickListener(null);
    viewLoginout = null;
    viewChangeHeadImg.setOnClickListener(null);
    viewChangeHeadImg = null;
  }
}
