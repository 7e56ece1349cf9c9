/*
 * Password-recovery screen. The SMS button first checks the typed phone number. If the check
 * passes, the button disables itself and runs a countdown on the `countdown` timer, relabelling
 * itself on each tick until it is enabled again. The `countdown` and `countdownSeconds` fields are
 * shared between `smsClick`, its tick listener and `onDestroy`. The confirm button pushes
 * `PwFragment` with `showFragment`.
 */
package com.ralnetix.ygapp.ui.fragment.login;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.base.BaseFragment;
import com.ralnetix.ygapp.util.Timer2;
import com.ralnetix.ygapp.view.TipDialog;

public class ForgetFragment extends BaseFragment {

    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.smsButton)
    TextView smsButton;
    @BindView(R.id.confirmButton)
    Button confirmButton;

    /**
     * A new timer is created on each accepted SMS click. It is cancelled when the count reaches
     * zero, or in `onDestroy` if the screen goes away first.
     */
    private Timer2 countdown;
    /**
     * Seconds still to show on the SMS button. The tick handler puts it back to 60 once it hits
     * zero, so the next countdown starts from the full value.
     */
    private int countdownSeconds = 60;
    TipDialog loadingDialog;

    @Override
    protected void initArguments(Bundle args) {

    }

    @Override
    protected void initViews() {
        loadingDialog = TipDialog.create(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forget;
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
        return "忘记密码";
    }

    @Override
    public boolean isNavigationEnabled() {
        return true;
    }

    @OnClick(R.id.confirmButton)
    public void confirmButtonClick() {
        showFragment(new PwFragment(), true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is null until the first accepted SMS click. Cancelling it here stops ticks
        // from relabelling `smsButton` after the fragment is destroyed.
        if (countdown != null) {
            countdown.cancelTimer();
        }
    }

    @OnClick(R.id.smsButton)
    public void smsClick() {
        // Spaces are stripped before the length test. A number typed in spaced digit groups still
        // counts as 11 characters, while an empty field fails with length 0.
        String phoneStr = phone.getText().toString().replace(" ", "");
        if (phoneStr.length() != 11) {
            loadingDialog.showInfo("手机号格式错误或为空");
            return;
        }
        smsButton.setEnabled(false);
        countdown = new Timer2();
        countdown.startTimer(1000, new Timer2.TickListener() {
            @Override
            public void onTick(long tickCount) {
                // Starting from 60, ticks 1 to 60 show 60 down to 1 and decrement after each. Tick
                // 61 sees 0, so it cancels the timer, restores 60 and re-enables the button with
                // its original label.
                if (countdownSeconds == 0) {
                    countdown.cancelTimer();
                    countdownSeconds = 60;
                    smsButton.setEnabled(true);
                    smsButton.setText("获取短信验证码");
                    return;
                }
                smsButton.setText(countdownSeconds + "s后再次获取");
                countdownSeconds -= 1;
            }
        });
    }
}
