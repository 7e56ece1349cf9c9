/*
 * Changes the signed-in user's password. The confirm click checks the three fields in a fixed
 * order and stops at the first failure, showing an info tip in the shared dialog. If all checks
 * pass, it sends the user id, token, new password, old password and mobile number to the service.
 * On success a success tip shows and the activity finishes. On an API error the code and detail
 * are logged and the detail is shown as an error tip.
 */
package com.ralnetix.ygapp.ui.activity.my;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.base.BaseApplication;
import com.ralnetix.ygapp.base.BaseTintActivity;
import com.ralnetix.ygapp.enity.db.User;
import com.ralnetix.ygapp.http.SecureApiFactory;
import com.ralnetix.ygapp.http.error.ApiException;
import com.ralnetix.ygapp.http.subscriber.HttpRequest;
import com.ralnetix.ygapp.http.subscriber.ResultObserver;
import com.ralnetix.ygapp.util.Logger;
import com.ralnetix.ygapp.view.TipDialog;

import io.reactivex.disposables.Disposable;

public class ChangePWActivity extends BaseTintActivity {
    @BindView(R.id.oldwd)
    EditText oldwd;
    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.pwdAgin)
    EditText pwdAgin;
    @BindView(R.id.confirmButton)
    Button confirmButton;

    /**
     * Created in onCreate; every branch of confirmClick and both callbacks use it.
     */
    private TipDialog loadingDialog;

    @OnClick(R.id.confirmButton)
    public void confirmClick() {
        // Checks run old, new, repeat, then match. For example, old "a", new "b" and repeat "c"
        // pass the three empty checks and stop at the mismatch.
        if (oldwd.getText().toString().length() == 0) {
            loadingDialog.showInfo("原密码不能为空");
            return;
        }
        if (pwd.getText().toString().length() == 0) {
            loadingDialog.showInfo("新密码不能为空");
            return;
        }
        if (pwdAgin.getText().toString().length() == 0) {
            loadingDialog.showInfo("请重新输入新密码");
            return;
        }
        // The comparison is exact: case-sensitive and without trimming, so "abc " and "abc"
        // differ.
        if (!pwd.getText().toString().equals(pwdAgin.getText().toString())) {
            loadingDialog.showInfo("两次输入的新密码不一致");
            return;
        }
        // Id, token and mobile all come from the current user object in the application.
        User user = BaseApplication.getCurrentUser();
        // The new password is passed before the old one in the argument list.
        new HttpRequest<>()
                .transformResult(SecureApiFactory.getService(this).changePw(user.getUlid(), user.getToken(), pwd.getText().toString(), oldwd.getText().toString(), user.getMobile()), ChangePWActivity.this)
                .subscribe(new ResultObserver<Object>() {
                    @Override
                    protected void onSuccess(Object ret) {
                        loadingDialog.showSuccess("密码修改成功");
                        // finish runs right after the tip. No setResult is called here, so the
                        // caller receives RESULT_CANCELED.
                        ChangePWActivity.this.finish();
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        Logger.infoObject("onError code:" + e.getCode() + " msg:" + e.getDetail());
                        // The screen stays open after an error, so the fields can be corrected and
                        // submitted again.
                        loadingDialog.showError(e.getDetail());
                    }

                    @Override
                    protected void onStart(Disposable disposable) {

                    }
                });
    }

    @Override
    public boolean isTransparent() {
        return false;
    }

    @Override
    public String getPageTitle() {
        return "修改密码";
    }

    @Override
    public boolean isNavigationEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_changepw);
        // The dialog is made right after the layout is set, before any click can reach
        // confirmClick.
        loadingDialog = TipDialog.create(this);
    }

}
