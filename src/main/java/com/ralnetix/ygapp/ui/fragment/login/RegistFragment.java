/*
 * First step of the sign-up or password-reset flow: it collects a mobile number, an SMS code and,
 * for sign-up, the eecode value. smsClick validates the number, locks the SMS button behind a
 * countdown timer and requests a code. confirmButtonClick validates the inputs and verifies them
 * with checksmscode; on success it opens PwFragment with the type, mobile number and code. The
 * type argument switches between the request codes, the visible fields and the title. onDestroy
 * cancels the countdown timer.
 */
package com.ralnetix.ygapp.ui.fragment.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.base.BaseActivity;
import com.ralnetix.ygapp.base.BaseFragment;
import com.ralnetix.ygapp.http.SecureApiFactory;
import com.ralnetix.ygapp.http.error.ApiException;
import com.ralnetix.ygapp.http.subscriber.HttpRequest;
import com.ralnetix.ygapp.http.subscriber.ResultObserver;
import com.ralnetix.ygapp.util.Logger;
import com.ralnetix.ygapp.util.Timer2;
import com.ralnetix.ygapp.view.TipDialog;

import io.reactivex.disposables.Disposable;

public class RegistFragment extends BaseFragment {

    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.eecode)
    EditText eecode;
    @BindView(R.id.eecodeLine)
    View eecodeLine;
    @BindView(R.id.eecodeLinearLayout)
    LinearLayout eecodeLinearLayout;
    @BindView(R.id.smsButton)
    TextView smsButton;
    @BindView(R.id.confirmButton)
    Button confirmButton;

    /**
     * 1 means reset mode (eecode row hidden, "901", null eeCode on SMS requests); any other value,
     * including the default 0, uses "900", but the eecode requirement applies only when type is
     * exactly 0.
     */
    private int type;


    @Override
    protected void initArguments(Bundle arguments) {
        if (arguments != null) {
            type = arguments.getInt("Type");
        }
    }

    @Override
    protected void initViews() {
        if (type == 1) {
            // Both the eecode row and its divider line are hidden, so no empty gap remains in
            // reset mode.
            eecodeLine.setVisibility(View.GONE);
            eecodeLinearLayout.setVisibility(View.GONE);
            setTitle("忘记密码");
        } else {
            setTitle("注册");
        }
        loadingDialog = TipDialog.create(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_regist;
    }

    @OnClick(R.id.confirmButton)
    public void confirmButtonClick() {
        // type 1: password reset ("901"), otherwise registration ("900")
        String request_type;
        if (type == 1) {
            request_type = "901";
        } else {
            request_type = "900";
        }

        final String mobile = phone.getText().toString();
        final String smsCode = code.getText().toString();
        String eeCode = eecode.getText().toString();

        // Spaces are removed only for counting: "123 4567 8901" passes as 11 characters, but the
        // raw text with its spaces is what gets sent.
        if (mobile.replace(" ", "").length() != 11) {
            loadingDialog.showInfo("手机号格式错误或为空");
            return;
        }
        // The code must have exactly 6 non-space characters, so a 5-character entry shows this
        // message.
        if (smsCode.replace(" ", "").length() != 6) {
            loadingDialog.showInfo("验证码不能为空");
            return;
        }

        // In reset mode this check is skipped, but whatever the hidden eecode field holds is still
        // passed to checksmscode.
        if (type == 0 && eeCode.replace(" ", "").length() == 0) {
            loadingDialog.showInfo("工号不能为空");
            return;
        }
        loadingDialog.showLoading("");

        new HttpRequest<>().transformResult(SecureApiFactory.getService(getContext()).checksmscode(request_type, mobile, smsCode, eeCode), (BaseActivity) getActivity())
                .subscribe(new ResultObserver<Object>() {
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
                        // The type, mobile number and code go to PwFragment under the keys its
                        // initArguments reads, so the next step submits the same number and code.
                        loadingDialog.dismiss();
                        PwFragment fragment = new PwFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("Type", type);
                        bundle.putString("smsCode", smsCode);
                        bundle.putString("mobile", mobile);
                        fragment.setArguments(bundle);
                        showFragment(fragment, true);
                    }
                });
    }

    @Override
    protected void initEvents() {
    }

    @Override
    public boolean isTransparent() {
        return false;
    }

    @Override
    public String getPageTitle() {
        return "注册";
    }

    @Override
    public boolean isNavigationEnabled() {
        return true;
    }

    TipDialog loadingDialog;
    /**
     * This helper is replaced by a new Timer2 on each accepted smsClick; onDestroy cancels
     * whichever one was started last.
     */
    private Timer2 countDownHelper;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from touching smsButton after the fragment is destroyed.
        if (countDownHelper != null)
            countDownHelper.cancelTimer();
    }

    /**
     * Seconds left before the SMS button unlocks; it is shared across ticks and reset to 60 when
     * the countdown ends.
     */
    private int countdown = 60;

    @OnClick(R.id.smsButton)
    public void smsClick() {

        String request_type;
        final String mobile = phone.getText().toString();
        if (type == 1) {
            request_type = "901";
        } else {
            request_type = "900";
        }
        String eeCode = eecode.getText().toString();


        // In reset mode no eecode is sent with the SMS request, even if the hidden field has text.
        if (type == 1) {
            eeCode = null;
        }

        if (mobile.replace(" ", "").length() != 11) {
            loadingDialog.showInfo("手机号格式错误或为空");
            return;
        }
        // The button is locked and the timer started before the request is sent, so the countdown
        // runs whatever the request result is.
        smsButton.setEnabled(false);
        countDownHelper = new Timer2();
        countDownHelper.startTimer(1000, new Timer2.TickListener() {
            @Override
            public void onTick(long tickCount) {
                // Starting at 60, ticks 1 to 60 show 60 down to 1 and leave countdown at 0, so
                // tick 61 cancels the timer, restores 60 and re-enables the button.
                if (countdown == 0) {
                    countDownHelper.cancelTimer();
                    countdown = 60;
                    smsButton.setEnabled(true);
                    smsButton.setText("获取验证码");
                } else {
                    smsButton.setText(countdown + "S后再试");
                    countdown--;
                }
            }
        });


        loadingDialog.showLoading("");
        // The SMS request uses the same type code as the later checksmscode call, so the code is
        // requested and checked under the same type code.
        new HttpRequest<>().transformResult(SecureApiFactory.getService(getContext()).sentSMSCode(request_type, mobile, eeCode), (BaseActivity) getActivity())
                .subscribe(new ResultObserver<Object>() {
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
                        loadingDialog.showSuccess("短信发送成功");
                    }
                });
    }
}
