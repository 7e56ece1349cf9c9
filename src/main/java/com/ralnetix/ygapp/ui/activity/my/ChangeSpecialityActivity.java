/*
 * Edits the signed-in user's speciality description. onCreate reads the current text from the
 * launching intent and pre-fills the field. The confirm click sends the field's text to the mall
 * server. On a successful reply the cached extra-info record is updated and saved, the text is
 * handed back as the activity result, and the screen closes. On an API error the detail is shown
 * in a toast and the screen stays open. The dialog made in initView is shared by confirm's
 * callbacks and by onDestroy.
 */
package com.ralnetix.ygapp.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

public class ChangeSpecialityActivity extends BaseTintActivity {

    @BindView(R.id.edt_speciality)
    EditText specialityEdt;
    @BindView(R.id.btn_confirm)
    Button confirmBtn;
    TipDialog loadingDialog;

    /**
     * Null when the intent has no "specialities" extra; the field then starts empty.
     */
    private String specialityText;

    private void readSpecialities() {
        specialityText = getIntent().getStringExtra("specialities");
    }

    private void initView() {
        if (!TextUtils.isEmpty(specialityText)) {
            specialityEdt.setText(specialityText);
            // Places the cursor after the last character; text of 6 characters gives position 6.
            specialityEdt.setSelection(specialityText.length());
        }
        // Confirm and onDestroy use this dialog, so it must exist before either runs.
        loadingDialog = TipDialog.create(this);
    }


    @OnClick(R.id.btn_confirm)
    public void confirm() {
        // No emptiness check precedes the request, so an empty field is sent as an empty
        // description.
        loadingDialog.showLoading("");
        User user = BaseApplication.getCurrentUser();
        String url = UrlConfig.mallBaseUrl + "bsemployeeinfo/updateTcdesc";
        new HttpRequest<String>().transformResult(SecureApiFactory.getService(this)
                .updateTcdesc(url, Integer.parseInt(user.getUlid()), specialityEdt.getText().toString()), this)
                .subscribe(new ResultObserver<String>() {
                    @Override
                    protected void onSuccess(String ret) {
                        UserExtraInfo userExtraInfo = BaseApplication.getCurrentUserExtraInfo();
                        // The in-memory cached record is changed before it is written, so later
                        // reads of it show the new text.
                        userExtraInfo.setTcdesc(specialityEdt.getText().toString());
                        // This stores through save, while the nickname screen uses update
                        // on the same DAO.
                        BaseApplication.getDaoSession().getUserExtraInfoDao().save(userExtraInfo);
                        Intent intent = new Intent();
                        // The result uses the same "specialities" key that readSpecialities reads
                        // on launch.
                        intent.putExtra("specialities", specialityEdt.getText().toString());
                        ChangeSpecialityActivity.this.setResult(RESULT_OK, intent);
                        Toast.makeText(ChangeSpecialityActivity.this, "修改专长成功", Toast.LENGTH_LONG).show();
                        // Dismissed before finish so the dialog does not outlive the closing
                        // screen.
                        loadingDialog.dismiss();
                        ChangeSpecialityActivity.this.finish();
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        Toast.makeText(ChangeSpecialityActivity.this, e.getDetail(), Toast.LENGTH_LONG).show();
                        // No finish here; the user can edit and confirm again.
                        loadingDialog.dismiss();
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
        return "专长选择";
    }

    @Override
    public boolean isNavigationEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first because initView writes to specialityEdt.
        setContentView(R.layout.activity_change_speciality);
        readSpecialities();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Resets the dialog before the superclass destroys the activity.
        loadingDialog.reset();
        super.onDestroy();
    }


}
