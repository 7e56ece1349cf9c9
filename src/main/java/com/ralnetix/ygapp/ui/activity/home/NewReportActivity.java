/*
 * Lets the user write a report, attach photos taken with the camera or picked from the gallery,
 * and submit the report together with the uploaded image URLs. onCreate sets up the TakePhoto
 * helper, the image grid adapter and the message dialog. The adapter's add and remove callbacks
 * (onReset, onTabSelected) open the picker or drop an entry from selectedImages, and takeSuccess
 * appends each picked image. onConfirmClick checks the text, uploads every selected image and
 * sends one request once all URLs are back. Permission requests go through invoke, which parks the
 * pending call in invokeParam until onRequestPermissionsResult resumes it.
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
import com.ralnetix.ygapp.view.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class NewReportActivity extends BaseTintActivity implements TakePhoto.TakeResultListener, InvokeListener, TabListener{

    @BindView(R.id.complaintGridNew)
    MyGridView gridView;
    /**
     * Shows selectedImages in the grid; takeSuccess pushes the list to it after each pick.
     */
    AddImageAdapter imageAdapter;

    @BindView(R.id.confirmButton)
    Button confirmButton;

    @BindView(R.id.content)
    EditText contentEdit;

    private TakePhoto takePhoto;
    /**
     * Holds the TakePhoto call that is waiting on a permission prompt, between invoke returning
     * WAIT and onRequestPermissionsResult.
     */
    private InvokeParam invokeParam;
    private Uri captureUri; //拍照获取的uri

    private TipDialog messageDialog;

    /**
     * Positions given to onTabSelected index into this list, so it must stay in the same order as
     * the grid shows.
     */
    private ArrayList<TImage> selectedImages = new ArrayList<>(); //存放选择好的照片

    @Override
    public boolean isTransparent() {
        return false;
    }

    @Override
    public String getPageTitle() {
        return "匿名举报";
    }

    @Override
    public boolean isNavigationEnabled() {
        return true;
    }

    /**
     * Created lazily so every caller shares one instance; wrapping it through
     * TakePhotoInvocationHandler routes pick calls through invoke for permission checks.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler
                    .of(this).bind(new TakePhotoImpl(this, this));
            // Compression targets at most 1024 * 1024 = 1048576 bytes and 1000 pixels, so
            // takeSuccess usually sees a compressed path.
            CompressConfig config = new CompressConfig.Builder().setMaxSize(1024 * 1024).setMaxPixel(1000).create();
            //设置启用压缩
            takePhoto.onEnableCompress(config,true);
        }
        return takePhoto;
    }

    //添加图片
    @Override
    public void onReset(){
        String[] items = { "拍照", "从相册选择"};

        new com.mylhyl.circledialog.CircleDialog.Builder(NewReportActivity.this)
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                    }
                })
                .setItems(items, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (position == 0) { //拍照

                            // A random UUID with its dashes removed gives a 32-character file
                            // name, so each capture gets its own file in the app's external temp
                            // directory.
                            File file = new File(getExternalFilesDir("temp").getAbsolutePath(), UUID.randomUUID().toString().replace("-","") + ".jpg");
                            captureUri = Uri.fromFile(file);
                            getTakePhoto().onPickFromCapture(captureUri);

                        } else if (position == 1) { //相册
                            getTakePhoto().onPickFromGallery();
                        }
                    }
                })
                .setNegative("取消", null)
                .configNegative(new com.mylhyl.circledialog.callback.ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textColor = Color.RED;
                    }
                })
                .show();
    }

    @Override
    public void onTabSelected(int position) {

        // Drops the image at the grid position; an index outside the list throws
        // IndexOutOfBoundsException.
        selectedImages.remove(position);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // WAIT means a permission prompt is pending, so the call is kept to be replayed once the
        // user answers.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded first so TakePhoto can turn the camera or gallery result into takeSuccess,
        // takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.confirmButton})
    public void onConfirmClick(){
        // Only the first stored user is used, so at least one user row must exist or get(0)
        // throws.
        final List<User> userData = BaseApplication.getDaoSession().getUserDao().loadAll();
        final String content = contentEdit.getText().toString();
        // Empty text stops here, before the button is disabled, so the user can edit and retry.
        if(content.length() == 0){
            messageDialog.showInfo("内容不可为空");
            return;
        }
        messageDialog.showLoading("正在提交");

        // Disabled to block a second submit while requests are in flight; error paths enable it
        // again.
        confirmButton.setEnabled(false);
        final User user = userData.get(0);
        // Collects the returned image URLs; with no images Gson sends it as the empty JSON array
        // "[]".
        final List<String> imagePaths = new ArrayList<>();
        if(selectedImages.size() == 0){

            Observable<HttpResult<Object>> apiClient = SecureApiFactory.getService(this).setAnonys(user.getUlid(), user.getToken(), content, new Gson().toJson(imagePaths));
            HttpRequest<Object> httpRequest = new HttpRequest<>();
            httpRequest.transformResult(apiClient, this).subscribe(new ResultObserver<Object>(){

                @Override
                protected void onStart(Disposable disposable) {

                }

                @Override
                protected void onApiError(ApiException e) {
                    confirmButton.setEnabled(true);
                    messageDialog.showError(e.getDetail());
                }

                @Override
                protected void onSuccess(Object result) {
                    messageDialog.showSuccess("提交成功");
                    confirmButton.setEnabled(false);
                    finish();
                }

            });

            return;
        }

        // Starts one upload per image without waiting, so URLs land in imagePaths in completion
        // order, not in selection order.
        for(int i=0; i<selectedImages.size(); i++){
            currentIndex = i;
            TImage tImg = selectedImages.get(i);
            // Prefers the compressed file and falls back to the original when compression produced
            // no path.
            String path = tImg.getCompressPath();
            if(path == null){
                path = tImg.getOriginalPath();
            }

            if(path == null){
                messageDialog.showError("无法上传图片");
                confirmButton.setEnabled(true);
                return;
            }

            File file = new File(path);
            ImageUploader.uploadFile(this, file, "01", new ImageUploader.UploadCallback() {
                @Override
                public void onResult(final boolean success, final String url) {
                    // Failure UI changes are posted with runOnUiThread so they run on the main
                    // thread.
                    if(!success){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                messageDialog.showError("无法上传图片");
                                confirmButton.setEnabled(true);
                            }
                        });
                        return;
                    }
                    imagePaths.add(url);
                    // submit once every image has been uploaded
                    if(imagePaths.size() == selectedImages.size()){

                        Observable<HttpResult<Object>> apiClient = SecureApiFactory.getService(NewReportActivity.this).setAnonys(user.getUlid(), user.getToken(), content, new Gson().toJson(imagePaths));
                        HttpRequest<Object> httpRequest = new HttpRequest<>();
                        httpRequest.transformResult(apiClient, NewReportActivity.this).subscribe(new ResultObserver<Object>(){

                            @Override
                            protected void onStart(Disposable disposable) {

                            }

                            @Override
                            protected void onApiError(ApiException e) {
                                messageDialog.showError(e.getDetail());
                                confirmButton.setEnabled(true);
                            }

                            @Override
                            protected void onSuccess(Object result) {
                                messageDialog.showSuccess("提交成功");
                                finish();
                            }

                        });
                    }
                }
            });
        }

    }

    int currentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_new);
        // Lets TakePhoto restore its state from a saved bundle before any pick can be started.
        getTakePhoto().onCreate(savedInstanceState);

        imageAdapter = new AddImageAdapter(this, this);
        gridView.setAdapter(imageAdapter);

        // onConfirmClick and onDestroy both use this dialog, so it must exist before the view can
        // be clicked.
        messageDialog = TipDialog.create(this);
    }

    @Override
    protected void onDestroy() {
        messageDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the parked invokeParam back so a pick blocked on permission continues after the
        // user grants it.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves TakePhoto's state so a capture in progress survives the activity being recreated.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void takeCancel() {
        Log.i(tag, getResources().getString(R.string.msg_operation_canceled));
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.i(tag, "takeFail:" + msg);

        // A NullPointerException while showing the toast is caught and logged so a failed pick
        // cannot crash the screen.
        try {
            ToastUtil.makeText(NewReportActivity.this, msg, 3).show();
        }catch(NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        Log.i(tag, "takeSuccess：" + result.getImage().getOriginalPath());
        // Appends the picked image and hands the whole list to the adapter so the grid redraws.
        selectedImages.add(result.getImage());
        imageAdapter.setImages(selectedImages);
    }
}
