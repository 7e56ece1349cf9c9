/*
 * Lets the signed-in user edit a nickname. onCreate reads the current value from the launching
 * intent and pre-fills the field. The confirm click sends the new text to the mall server. On a
 * successful reply the cached extra-info record gets the new name and is written through its DAO,
 * the name is handed back as the activity result, and the screen closes. On an API error the
 * detail is shown in a toast and the screen stays open for another try. The dialog made in
 * initView is shared by confirm's callbacks and by onDestroy.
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

public class ChangeNickNameActivity extends BaseTintActivity {

    @BindView(R.id.edt_name)
    EditText nameEdt;
    @BindView(R.id.btn_confirm)
    Button confirmBtn;
    TipDialog loadingDialog;

    /**
     * Null when the launching intent carries no "nickname" extra, in which case initView leaves
     * the field empty.
     */
    String nickname;

    private void readNickname() {
        nickname = getIntent().getStringExtra("nickname");
    }

    private void initView() {
        // TextUtils.isEmpty covers both null and "", so neither reaches setText or length().
        if (!TextUtils.isEmpty(nickname)) {
            nameEdt.setText(nickname);
            // Moves the cursor after the last character, so typing appends; a 4-character name
            // puts it at position 4.
            nameEdt.setSelection(nickname.length());
        }
        // The dialog exists only once this line runs; confirm and onDestroy both call it directly.
        loadingDialog = TipDialog.create(this);
    }

    @OnClick(R.id.btn_confirm)
    public void confirm() {
        // Only zero length is refused; text made only of spaces passes and is sent as typed.
        if (nameEdt.getText().toString().length() == 0) {
            Toast.makeText(this, "昵称不能为空哦~!", Toast.LENGTH_LONG).show();
            return;
        }
        loadingDialog.showLoading("");
        // The stored user id string is turned into an int for the request, and Integer.parseInt
        // throws NumberFormatException if it is not a decimal int.
        User user = BaseApplication.getCurrentUser();
        // Built before the request and captured by the success callback, which is the only place
        // it is filled and set as the result.
        final Intent intent = new Intent();
        String url = UrlConfig.mallBaseUrl + "bsemployeeinfo/updateNickname";
        new HttpRequest<String>().transformResult(SecureApiFactory.getService(this)
                .updateNickname(url, Integer.parseInt(user.getUlid()), nameEdt.getText().toString()), this)
                .subscribe(new ResultObserver<String>() {
                    @Override
                    protected void onSuccess(String ret) {
                        // The cached extra-info object is changed in memory first, then persisted
                        // through the DAO, so later reads of it see the new name.
                        UserExtraInfo userExtraInfo = BaseApplication.getCurrentUserExtraInfo();
                        userExtraInfo.setNickname(nameEdt.getText().toString());
                        BaseApplication.getDaoSession().getUserExtraInfoDao().update(userExtraInfo);
                        intent.putExtra("nickname", nameEdt.getText().toString());
                        // The returned "nickname" extra uses the same key that readNickname reads
                        // on launch.
                        ChangeNickNameActivity.this.setResult(RESULT_OK, intent);
                        Toast.makeText(ChangeNickNameActivity.this, "修改昵称成功", Toast.LENGTH_LONG).show();
                        // The dialog is dismissed before finish so it does not outlive the closing
                        // screen.
                        loadingDialog.dismiss();
                        ChangeNickNameActivity.this.finish();
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        Toast.makeText(ChangeNickNameActivity.this, e.getDetail(), Toast.LENGTH_LONG).show();
                        // The activity is not finished here, so the user can change the text and
                        // press confirm again.
                        loadingDialog.dismiss();
                    }

                    @Override
                    protected void onStart(Disposable disposable) {

                    }
                });
    }

    /**
     * Hooks read by BaseTintActivity: this screen returns false here, its own page title below,
     * and true for navigation.
     */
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
        // The layout must be set before initView, which writes to nameEdt and places its cursor.
        setContentView(R.layout.activity_change_pickname);
        // readNickname runs first because initView reads the nickname field it fills.
        readNickname();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Resets the dialog before the superclass tears the activity down.
        loadingDialog.reset();
        super.onDestroy();
    }


}
