/*
 * Edits the signed-in user's number of working years. onCreate reads the current value as an int
 * extra and shows it in the field. The confirm click refuses empty or unparsable text, then sends
 * the parsed int to the mall server. On success the cached extra-info record is updated and saved,
 * the text is returned as the activity result, and the screen closes. On an API error the detail
 * is shown in a toast and the screen stays open. The dialog from initView is shared by confirm's
 * callbacks and by onDestroy.
 */
package com.ralnetix.ygapp.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.config.UrlConfig;
import com.ralnetix.ygapp.base.BaseApplication;
import com.ralnetix.ygapp.base.BaseTintActivity;
import com.ralnetix.ygapp.enity.db.User;
import com.ralnetix.ygapp.enity.db.UserExtraInfo;
import com.ralnetix.ygapp.http.SecureApiFactory;
import com.ralnetix.ygapp.http.error.ApiException;
import com.ralnetix.ygapp.http.subscriber.HttpRequest;
import com.ralnetix.ygapp.http.subscriber.ResultObserver;
import com.ralnetix.ygapp.view.TipDialog;

import io.reactivex.disposables.Disposable;

public class ChangeWorkYearActivity extends BaseTintActivity {

    @BindView(R.id.edt_workYear)
    EditText workYearEdt;
    @BindView(R.id.btn_confirm)
    Button confirmBtn;
    TipDialog loadingDialog;

    /**
     * 0 when the launching intent carries no "workYear" extra.
     */
    int workYear;

    private void readWorkYear() {
        workYear = getIntent().getIntExtra("workYear", 0);
    }

    private void initView() {
        // The field is always filled. For example, workYear 5 shows "5" with the cursor at 1, and
        // a missing extra shows "0".
        workYearEdt.setText("" + workYear);
        workYearEdt.setSelection(String.valueOf(workYear).length());
        loadingDialog = TipDialog.create(this);
    }

    @OnClick(R.id.btn_confirm)
    public void confirm() {
        // Empty text is refused, and so is text that is not a valid int, such as a number that
        // overflows int.
        if (workYearEdt.getText().toString().length() == 0) {
            Toast.makeText(this, "昵称不能为空哦~!", Toast.LENGTH_LONG).show();
            return;
        }
        int years;
        try {
            // Integer.parseInt accepts a leading minus sign, so "-3" parses to -3 and is sent as
            // is.
            years = Integer.parseInt(workYearEdt.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(this, "请输入正确的从业年限", Toast.LENGTH_LONG).show();
            return;
        }
        // The dialog is shown only after both checks pass, so a refused input never leaves it
        // open.
        loadingDialog.showLoading("");
        User user = BaseApplication.getCurrentUser();
        // Captured by the success callback, which is the only place it is filled and set as the
        // result.
        final Intent intent = new Intent();
        String url = UrlConfig.mallBaseUrl + "bsemployeeinfo/updateWorkYear";
        new HttpRequest<String>().transformResult(SecureApiFactory.getService(this)
                .updateWorkYear(url, Integer.parseInt(user.getUlid()), years), this)
                .subscribe(new ResultObserver<String>() {
                    @Override
                    protected void onSuccess(String ret) {
                        UserExtraInfo userExtraInfo = BaseApplication.getCurrentUserExtraInfo();
                        // The stored value is parsed again from the field's text at the moment the
                        // reply arrives.
                        userExtraInfo.setWorkyear(Integer.valueOf(workYearEdt.getText().toString()));
                        BaseApplication.getDaoSession().getUserExtraInfoDao().save(userExtraInfo);
                        // The year is returned as a String extra under the "workYear" key.
                        intent.putExtra("workYear", workYearEdt.getText().toString());
                        ChangeWorkYearActivity.this.setResult(RESULT_OK, intent);
                        Toast.makeText(ChangeWorkYearActivity.this, "修改工作年限成功", Toast.LENGTH_LONG).show();
                        loadingDialog.dismiss();
                        ChangeWorkYearActivity.this.finish();
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        // The dialog is closed and the screen stays open, so the value can be
                        // corrected and sent again.
                        loadingDialog.dismiss();
                        Toast.makeText(ChangeWorkYearActivity.this, e.getDetail(), Toast.LENGTH_LONG).show();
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
        return "修改昵称";
    }

    @Override
    public boolean isNavigationEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView, which writes to workYearEdt.
        setContentView(R.layout.activity_change_workyears);
        readWorkYear();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Resets the dialog before the superclass destroys the activity.
        loadingDialog.reset();
        super.onDestroy();
    }


}
