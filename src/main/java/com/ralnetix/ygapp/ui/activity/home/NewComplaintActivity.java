/*
 * Collects a new complaint or suggestion, with a title, text, phone number and optional photos,
 * and submits it for the current user. Photos come from the camera or the gallery through
 * TakePhoto, which this activity wires to its lifecycle, permission results and activity results.
 * Each picked image is added to selectedImages and shown in the grid. On confirm, the fields are
 * checked and every selected image is uploaded. The form is then sent with the JSON list of
 * returned URLs once their count matches the image count, or at once when there are no images.
 */
package com.ralnetix.ygapp.ui.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.listener.TabListener;
import com.ralnetix.ygapp.base.BaseApplication;
import com.ralnetix.ygapp.base.BaseTintActivity;
import com.ralnetix.ygapp.enity.HttpResult;
import com.ralnetix.ygapp.enity.db.User;
import com.ralnetix.ygapp.http.ImageUploader;
import com.ralnetix.ygapp.http.SecureApiFactory;
import com.ralnetix.ygapp.http.error.ApiException;
import com.ralnetix.ygapp.http.subscriber.HttpRequest;
import com.ralnetix.ygapp.http.subscriber.ResultObserver;
import com.ralnetix.ygapp.ui.adapter.AddImageAdapter;
import com.ralnetix.ygapp.view.MyGridView;
import com.ralnetix.ygapp.view.TipDialog;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class NewComplaintActivity extends BaseTintActivity implements TakePhoto.TakeResultListener, InvokeListener, TabListener {
    @BindView(R.id.confirmButton)
    Button confirmButton;
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.complaintGridNew)
    MyGridView gridView;
    /**
     * Created in onCreate; onConfirmClick, takeFail and onDestroy all rely on it being set.
     */
    private TipDialog loadingDialog;
    private TakePhoto takePhoto;
    /**
     * Held while a TakePhoto call waits for a runtime permission, then passed back in
     * onRequestPermissionsResult.
     */
    private InvokeParam invokeParam;
    /**
     * The images picked so far, in order. The grid adapter is given this same list, and
     * onTabSelected removes entries from it by position.
     */
    private ArrayList<TImage> selectedImages = new ArrayList<>();
    AddImageAdapter imageAdapter;
    int currentPhotoIndex = 0;

    /**
     * Offers a two-item dialog. Position 0 captures a new photo into a file and position 1 picks
     * one from the gallery; both results come back through takeSuccess or takeFail.
     */
    @Override
    public void onReset() {
        final String[] items = {"拍照", "从相册选择"};
        new com.mylhyl.circledialog.CircleDialog.Builder(this)
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        // keep the default dialog appearance
                    }
                })
                .setItems(items, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (position == 0) {
                            // The capture target is a new file in the app's external temp folder,
                            // named by a random UUID with its hyphens removed plus .jpg, so
                            // earlier captures are not overwritten.
                            String dir = getExternalFilesDir("temp").getAbsolutePath();
                            Uri uri = Uri.fromFile(new File(dir, UUID.randomUUID().toString().replace("-", "") + ".jpg"));
                            getTakePhoto().onPickFromCapture(uri);
                        } else if (position == 1) {
                            getTakePhoto().onPickFromGallery();
                        }
                    }
                }).setNegative("取消", null)
                .configNegative(new com.mylhyl.circledialog.callback.ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textColor = Color.RED;
                    }
                }).show();
    }

    @Override
    public void onTabSelected(int position) {
        // Removes the image at the given index. The index must be within selectedImages, or remove
        // throws IndexOutOfBoundsException.
        selectedImages.remove(position);
    }

    @Override
    public boolean isTransparent() {
        return false;
    }

    @Override
    public String getPageTitle() {
        return "建议意见";
    }

    @Override
    public boolean isNavigationEnabled() {
        return true;
    }

    /**
     * Creates TakePhoto on first use behind a proxy bound to this activity as its InvokeListener,
     * so permission checks go through invoke. Every caller then shares this one instance.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
            // Picked images are compressed to at most 1048576 bytes (1 MiB) and 1000 pixels before
            // they are returned.
            CompressConfig config = new CompressConfig.Builder().setMaxSize(1048576).setMaxPixel(1000).create();
            takePhoto.onEnableCompress(config, true);
        }
        return takePhoto;
    }

    /**
     * Asks PermissionManager whether the requested method may run. When the answer is WAIT, the
     * parameter is kept so the call can resume after the user answers the permission request.
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto must see camera and gallery results first, because the picked image reaches
        // this activity only through this forwarding.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fields are checked in the order content, phone, title, and only the first empty one is
     * reported. Nothing is trimmed, so a lone space passes.
     */
    @OnClick(R.id.confirmButton)
    public void onConfirmClick() {
        final String strContent = content.getText().toString();
        final String strMobile = mobile.getText().toString();
        final String strTitle = title.getText().toString();
        if (strContent.length() == 0) {
            loadingDialog.showInfo("内容不可为空");
            return;
        }
        if (strMobile.length() == 0) {
            loadingDialog.showInfo("手机号不可为空");
            return;
        }
        if (strTitle.length() == 0) {
            loadingDialog.showInfo("标题不可为空");
            return;
        }
        loadingDialog.showLoading("正在提交");
        // Disabled while the submission runs; each error path enables it again.
        confirmButton.setEnabled(false);
        final User user = BaseApplication.getCurrentUser();
        final List<String> uploadedPaths = new ArrayList<>();
        // With no images the loop below does nothing, so the form is sent here at once with an
        // empty JSON array for the image list.
        if (selectedImages.size() == 0) {
            Observable<HttpResult<Object>> observable = SecureApiFactory.getService(NewComplaintActivity.this).setProsal(user.getUlid(), user.getToken(), strContent, strMobile, strTitle, new Gson().toJson(uploadedPaths));
            new HttpRequest<>()
                    .transformResult(observable, NewComplaintActivity.this)
                    .subscribe(new ResultObserver<Object>() {

                        @Override
                        protected void onSuccess(Object result) {
                            confirmButton.setEnabled(true);
                            loadingDialog.showSuccess("提交成功");
                            finish();
                        }

                        @Override
                        protected void onStart(Disposable d) {
                        }

                        @Override
                        protected void onApiError(ApiException ex) {
                            confirmButton.setEnabled(true);
                            loadingDialog.showError(ex.getDetail());
                        }
                    });
        }
        for (int i = 0; i < selectedImages.size(); i++) {
            TImage image = selectedImages.get(i);
            // The compressed file is preferred, and the original is used when compression left no
            // path.
            final String path = image.getCompressPath() != null ? image.getCompressPath() : image.getOriginalPath();
            if (path == null) {
                loadingDialog.showError("无法上传图片");
                confirmButton.setEnabled(true);
                return;
            }
            ImageUploader.uploadFile(this, new File(path), "01", new ImageUploader.UploadCallback() {
                @Override
                public void onResult(boolean successful, String url) {
                    // The failure is shown through runOnUiThread. Without this URL the count below
                    // never matches the image count, so the form is not sent.
                    if (!successful) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                confirmButton.setEnabled(true);
                                loadingDialog.showError("无法上传图片");
                            }
                        });
                        return;
                    }
                    // URLs are appended in the order the callbacks arrive, which need not be the
                    // selection order. With three images, the third successful callback makes the
                    // size 3 and sends the form.
                    uploadedPaths.add(url);
                    // The form is sent once every image has been uploaded.
                    if (uploadedPaths.size() == selectedImages.size()) {
                        Observable<HttpResult<Object>> observable = SecureApiFactory.getService(NewComplaintActivity.this).setProsal(user.getUlid(), user.getToken(), strContent, strMobile, strTitle, new Gson().toJson(uploadedPaths));
                        new HttpRequest<>()
                                .transformResult(observable, NewComplaintActivity.this)
                                .subscribe(new ResultObserver<Object>() {

                                    @Override
                                    protected void onSuccess(Object result) {
                                        // On success the activity closes, and the button is left
                                        // disabled because the screen is going away.
                                        loadingDialog.showSuccess("提交成功");
                                        finish();
                                    }

                                    @Override
                                    protected void onStart(Disposable d) {
                                    }

                                    @Override
                                    protected void onApiError(ApiException ex) {
                                        confirmButton.setEnabled(true);
                                        loadingDialog.showError(ex.getDetail());
                                    }
                                });
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_new);
        // TakePhoto restores any state it saved in onSaveInstanceState before it is used.
        getTakePhoto().onCreate(savedInstanceState);
        imageAdapter = new AddImageAdapter(this, this);
        gridView.setAdapter(imageAdapter);
        // The phone field is prefilled with the current user's number and can still be edited.
        mobile.setText(BaseApplication.getCurrentUser().getMobile());
        loadingDialog = TipDialog.create(this);
    }

    @Override
    protected void onDestroy() {
        loadingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The outcome is handed back together with the stored invokeParam, so a call that waited
        // for permission can go on.
        PermissionManager.handlePermissionsResult(this, PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults), invokeParam, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // TakePhoto's state is saved so that a capture in progress survives the activity being
        // recreated.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void takeCancel() {
        Log.i(tag, getResources().getString(R.string.msg_operation_canceled));
    }

    @Override
    public void takeFail(TResult result, final String msg) {
        Log.i(tag, "takeFail:" + msg);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.showError(msg);
            }
        });
    }

    @Override
    public void takeSuccess(final TResult result) {
        Log.i(tag, "takeSuccess：" + result.getImage().getOriginalPath());
        // Adding the image and refreshing the grid both run on the UI thread; the adapter receives
        // the same list object each time.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                selectedImages.add(result.getImage());
                imageAdapter.setImages(selectedImages);
            }
        });
    }

}
