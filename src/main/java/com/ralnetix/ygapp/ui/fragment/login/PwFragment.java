/*
 * Final step of the sign-up or password-reset flow: it reads two password entries, checks that
 * both are filled in and equal, then submits the new password together with the mobile number and
 * SMS code received as fragment arguments. The type argument decides whether setUserPw or
 * forgetUserPw is called. On success the shared TipDialog shows a message, and a delayed runnable
 * then launches LoginActivity. Text watchers on both fields re-check equality on each edit and
 * enable the confirm button when the entries match.
 */
package com.ralnetix.ygapp.ui.fragment.login;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.base.BaseActivity;
import com.ralnetix.ygapp.base.BaseFragment;
import com.ralnetix.ygapp.http.SecureApiFactory;
import com.ralnetix.ygapp.http.error.ApiException;
import com.ralnetix.ygapp.http.subscriber.HttpRequest;
import com.ralnetix.ygapp.http.subscriber.ProgressObserver;
import com.ralnetix.ygapp.http.subscriber.ResultObserver;
import com.ralnetix.ygapp.ui.activity.LoginActivity;
import com.ralnetix.ygapp.util.Logger;
import com.ralnetix.ygapp.view.TipDialog;

import io.reactivex.disposables.Disposable;

public class PwFragment extends BaseFragment {

    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.pwdAgin)
    EditText pwdAgin;
    @BindView(R.id.confirmButton)
    Button confirmButton;

    /**
     * Selects the request: 0 goes through setUserPw, any other value through forgetUserPw; it
     * stays 0 when no arguments were given.
     */
    private int type;
    /**
     * Mobile number and SMS code from the previous step, sent unchanged with the new password;
     * null if the bundle lacks those keys.
     */
    private String mobile;
    private String smsCode;

    @Override
    protected void initArguments(Bundle arguments) {
        // With a null bundle all three fields keep their defaults (0, null, null), so a click
        // takes the setUserPw path with null mobile and code.
        if (arguments != null) {
            type = arguments.getInt("Type");
            smsCode = arguments.getString("smsCode");
            mobile = arguments.getString("mobile");
        }
    }

    @Override
    protected void initViews() {
        // Every validation message and both request callbacks go through this one dialog, so it
        // has to exist before confirmButtonClick can run.
        loadingDialog = TipDialog.create(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pw;
    }

    @OnClick(R.id.confirmButton)
    public void confirmButtonClick() {
        // Both entries are compared exactly as typed, with spaces counted, so " abc" and "abc"
        // count as a mismatch.
        String password = pwd.getText().toString();
        String passwordAgain = pwdAgin.getText().toString();
        // The checks run in order (first field empty, second field empty, then equality), and each
        // failure shows a message and sends nothing.
        if (password.length() == 0) {
            loadingDialog.showInfo("密码不能为空");
            return;
        }
        if (passwordAgain.length() == 0) {
            loadingDialog.showInfo("请再次输入密码");
            return;
        }
        if (password.equals(passwordAgain)) {

            // The loading state stays up until a callback replaces it with a success or error
            // message.
            loadingDialog.showLoading("");

            // type 0: registration ("900"), otherwise password reset ("901")
            if (type == 0) {

                // The host activity is cast to BaseActivity for transformResult, so this fragment
                // can only run inside a BaseActivity subclass; otherwise a ClassCastException is
                // thrown.
                new HttpRequest<>().transformResult(SecureApiFactory.getService(getContext()).setUserPw("900", mobile, smsCode, password), (BaseActivity) getActivity())
                        .subscribe(new ResultObserver<Object>() {
                            @Override
                            protected void onApiError(ApiException e) {
                                // On an API error the code and detail are logged and the detail is
                                // shown; the user stays on this page and can submit again.
                                Logger.infoObject("onError code:" + e.getCode() + " msg:" + e.getDetail());
                                loadingDialog.showError(e.getDetail());
                            }

                            @Override
                            protected void onStart(Disposable d) {

                            }

                            @Override
                            protected void onSuccess(Object result) {
                                loadingDialog.showSuccess("注册成功");
                                // The 1000 ms delay leaves the success message visible before
                                // LoginActivity is launched.
                                new Handler().postDelayed(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                launchActivity(LoginActivity.class, true);
                                            }
                                        }, 1000
                                );
                            }
                        });


            } else {
                // The request flow matches the branch above, but it goes through forgetUserPw and
                // a ProgressObserver built with the context; only the success text differs.
                new HttpRequest<>().transformResult(SecureApiFactory.getService(getContext()).forgetUserPw("901", mobile, smsCode, password), (BaseActivity) getActivity())
                        .subscribe(new ProgressObserver<Object>(getContext()) {
                            @Override
                            protected void onApiError(ApiException e) {
                                Logger.infoObject("onError code:" + e.getCode() + " msg:" + e.getDetail());
                                loadingDialog.showError(e.getDetail());
                            }

                            @Override
                            protected void onStart(Disposable d) {

                            }

                            @Override
                            protected void onSuccess(Object result) {
                                loadingDialog.showSuccess("密码重置成功");

                                new Handler().postDelayed(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                launchActivity(LoginActivity.class, true);
                                            }
                                        }, 1000
                                );
                            }
                        });
            }


        } else {
            loadingDialog.showInfo("两次密码不一致");
        }
    }

    @Override
    protected void initEvents() {
        // Both watchers run the same comparison, so typing in either field re-checks it;
        // onTextChanged already sees the new text, so equal contents at that moment enable the
        // button.
        pwdAgin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before,
                                      int count) {
                if (pwd.getText().toString().equals(pwdAgin.getText().toString())) {
                    confirmButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before,
                                      int count) {
                if (pwd.getText().toString().equals(pwdAgin.getText().toString())) {
                    confirmButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public boolean isTransparent() {
        return false;
    }

    @Override
    public String getPageTitle() {
        return "设置密码";
    }

    @Override
    public boolean isNavigationEnabled() {
        return true;
    }

    /**
     * Package-private so that it can be assigned in initViews and read from the anonymous
     * callbacks.
     */
    TipDialog loadingDialog;

}
