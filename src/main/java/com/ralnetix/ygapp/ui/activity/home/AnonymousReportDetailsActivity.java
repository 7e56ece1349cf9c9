/*
 * Shows one anonymous report with its replies, lets the user attach photos and post a reply, and
 * can hide the report. The posid passed in the launch intent identifies the report for loading,
 * replying and hiding. Each refresh clears the adapter and rebuilds its rows: first one made from
 * the report's own fields, then the server's detail rows. Photos come from camera or gallery
 * through TakePhoto into imageList, which the adapter mirrors. Submitting uploads each image,
 * posts the reply with the returned addresses as a JSON array, then clears the images and reloads.
 */
package com.ralnetix.ygapp.ui.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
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
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.base.BaseApplication;
import com.ralnetix.ygapp.base.BaseTintActivity;
import com.ralnetix.ygapp.enity.HttpResult;
import com.ralnetix.ygapp.enity.ReportDesBean;
import com.ralnetix.ygapp.enity.db.User;
import com.ralnetix.ygapp.http.ImageUploader;
import com.ralnetix.ygapp.http.SecureApiFactory;
import com.ralnetix.ygapp.http.error.ApiException;
import com.ralnetix.ygapp.http.subscriber.HttpRequest;
import com.ralnetix.ygapp.http.subscriber.ResultObserver;
import com.ralnetix.ygapp.listener.TabListener;
import com.ralnetix.ygapp.ui.adapter.ReportDetailsAdapter;
import com.ralnetix.ygapp.util.Logger;
import com.ralnetix.ygapp.view.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AnonymousReportDetailsActivity extends BaseTintActivity implements
        TakePhoto.TakeResultListener, InvokeListener, TabListener, ReportDetailsAdapter.ConfirmClickListener {

    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipe;

    ReportDetailsAdapter adapter;
    /**
     * Created lazily; go through getTakePhoto so that the permission wrapper and compression are
     * in place.
     */
    private TakePhoto takePhoto;
    /**
     * Stored when a permission check answers WAIT, then handed back in onRequestPermissionsResult
     * so the pending pick can resume.
     */
    private InvokeParam invokeParam;

    /**
     * Photos chosen for the next reply; added in takeSuccess, removed in onTabSelected, and
     * cleared after a successful submit.
     */
    private ArrayList<TImage> imageList = new ArrayList<>();

    /**
     * Read from the "posid" extra; stays null if the extra is absent.
     */
    private String posId;

    @Override
    public boolean isTransparent() {
        return false;
    }

    @Override
    public String getPageTitle() {
        return "匿名举报";
    }

    @Override
    public int getDefaultRightIcon() {
        return R.mipmap.report_delete;
    }

    @Override
    public boolean isNavigationEnabled() {
        return true;
    }

    /**
     * The item id is ignored. After confirmation it hides this report on the server and closes the
     * screen on success; an API error is only logged.
     */
    @Override
    public void onToolbarItemSelected(int itemId) {
        //隐藏
        CircleDialog.Builder builder = new CircleDialog.Builder(this)
                .setTitle("提示")
                .setText("确定隐藏？")
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        User user = BaseApplication.getCurrentUser();
                        Observable<HttpResult<Object>> observable = SecureApiFactory.getService(AnonymousReportDetailsActivity.this).ycAnony(
                                user.getUlid(), user.getToken(),posId);
                        new HttpRequest<>().transformResult(observable, AnonymousReportDetailsActivity.this).subscribe(new ResultObserver<Object>() {

                            @Override
                            protected void onApiError(ApiException ex) {
                                Logger.infoObject("onError code:" + ex.getCode() + " msg:" + ex.getDetail());
                            }

                            @Override
                            protected void onStart(Disposable d) {

                            }

                            @Override
                            protected void onSuccess(Object s) {
                                finish();
                            }
                        });
                    }
                })
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setNegative("取消", null);
        builder.show();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_details);
        // Lets TakePhoto restore the state it saved in onSaveInstanceState before any capture
        // result comes back.
        getTakePhoto().onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            posId = intent.getStringExtra("posid");
        }
        LinearLayoutManager sLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(sLayoutManager);

        adapter = new ReportDetailsAdapter(this, this);
        adapter.setConfirmClick(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A touch on the list hides the soft keyboard when a focused view has a window token.
        // Returning false lets the touch still reach the list for scrolling and clicks.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager.isActive()) {

                    if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        swipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadReport();
            }
        });

        // Starts loading through the refresh listener, the only caller of loadReport.
        swipe.setRefreshing(true);
    }


    private void loadReport(){
        // The adapter is cleared before the request, so an API error leaves the screen empty.
        adapter.clearDetails();

        // Uses the first user stored in the local database.
        User user = BaseApplication.getDaoSession().getUserDao().loadAll().get(0);
        Observable<HttpResult<ReportDesBean>> observable = SecureApiFactory.getService(AnonymousReportDetailsActivity.this).getAnonys(
                user.getUlid(), user.getToken(), posId);
        new HttpRequest<ReportDesBean>().transformResult(observable, AnonymousReportDetailsActivity.this).subscribe(new ResultObserver<ReportDesBean>() {
            @Override
            protected void onSuccess(ReportDesBean reportDesBean) {
                swipe.setRefreshing(false);

                // Row 0 is built from the report's own content, eeid, eename, imgs, memo and
                // memo1, followed by the server's detail rows. Example: a report with two replies
                // yields three rows.
                ArrayList<ReportDesBean.DetailsBean> detailsBeans = new ArrayList<>();
                ReportDesBean.DetailsBean parentBean = new ReportDesBean.DetailsBean();
                parentBean.setContent(reportDesBean.getContent());
                parentBean.setEeid(reportDesBean.getEeid());
                parentBean.setEename(reportDesBean.getEename());
                parentBean.setImgages(reportDesBean.getImgs());
                parentBean.setMemo(reportDesBean.getMemo());
                parentBean.setMemo1(reportDesBean.getMemo1());
                detailsBeans.add(parentBean);

                detailsBeans.addAll(reportDesBean.getDetails());
                boolean showConfirm=false;
                // "Y" hides the confirm button and any other status shows it; a null status throws
                // inside the try and leaves the button hidden.
                try {
                    showConfirm=!reportDesBean.getStatus().equals("Y");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                adapter.addDetails(detailsBeans,showConfirm);
                adapter.refreshImages();
            }

            @Override
            protected void onApiError(ApiException ex) {
                swipe.setRefreshing(false);
                // Shown only when the server sent detail text; 3 is passed to ToastUtil as the
                // duration argument.
                if (ex.getDetail() != null) {
                    ToastUtil.makeText(AnonymousReportDetailsActivity.this, ex.getDetail(), 3).show();
                }
            }

            @Override
            protected void onStart(Disposable d) {
            }

        });
    }

    //提交
    @Override
    public void onConfirmClick(final String content) {
        // Both branches send hfAnony with posId, the typed content and a JSON list of image
        // addresses, then clear imageList and reload on success. API errors are ignored.
        List<User> users = BaseApplication.getDaoSession().getUserDao().loadAll();
        final User user = users.get(0);

        //1.不需要上传图片，直接调用接口
        final List<String> photoAddress = new ArrayList<>();
        if (imageList.size() == 0) {
            // With no images, Gson turns the empty list into "[]".
            Observable<HttpResult<Object>> observable = SecureApiFactory.getService(AnonymousReportDetailsActivity.this).hfAnony(
                    user.getUlid(), user.getToken(), posId, content, new Gson().toJson(photoAddress));
            new HttpRequest<>().transformResult(observable, AnonymousReportDetailsActivity.this).subscribe(new ResultObserver<Object>() {

                @Override
                protected void onApiError(ApiException ex) {

                }

                @Override
                protected void onStart(Disposable d) {

                }

                @Override
                protected void onSuccess(Object o) {
                    imageList.remove(imageList);
                    adapter.updateImages(imageList);
                    loadReport();
                }
            });

        }
        //2.上传图片
        else {
            // Each image is uploaded in turn, and every successful result is added to
            // photoAddress.
            for (int i = 0; i < imageList.size(); i++) {
                final String uri = imageList.get(i).getOriginalPath();
                // The callback counts only successful uploads, so if any upload fails the count
                // stays below imageList.size() and no reply is sent for that submit.
                ImageUploader.uploadFile(AnonymousReportDetailsActivity.this, new File(uri), "01", new ImageUploader.UploadCallback() {


                    @Override
                    public void onResult(boolean success, String result) {
                        if (success) photoAddress.add(result);
                        // The reply is sent once every image has been uploaded.
                        if (success && photoAddress.size() == imageList.size()) {
                            Observable<HttpResult<Object>> observable = SecureApiFactory.getService(AnonymousReportDetailsActivity.this).hfAnony(
                                    user.getUlid(), user.getToken(), posId, content, new Gson().toJson(photoAddress));
                            new HttpRequest<>().transformResult(observable, AnonymousReportDetailsActivity.this).subscribe(new ResultObserver<Object>() {


                                @Override
                                protected void onApiError(ApiException ex) {
                                }

                                @Override
                                protected void onStart(Disposable d) {

                                }

                                @Override
                                protected void onSuccess(Object o) {
                                    // Empties the shared list, tells the adapter, and reloads so
                                    // the new reply appears.
                                    imageList.removeAll(imageList);
                                    adapter.updateImages(imageList);
                                    loadReport();
                                }
                            });

                        }
                    }
                });
            }

        }
    }


    @Override
    public void onReset() {
        // Item 0 captures to a new random-named JPEG in the app's external "temp" folder; item 1
        // picks from the gallery. Results arrive in takeSuccess, takeFail or takeCancel.
        String[] strings = new String[]{"拍照", "从相册选择"};
        CircleDialog.Builder sImageBuilder = new CircleDialog.Builder(this)
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                    }
                })
                .setItems(strings, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (position == 0) {
                            File file = new File(getExternalFilesDir("temp").getAbsolutePath(), UUID.randomUUID()
                                    .toString() + ".jpg");
                            Uri imageUri = Uri.fromFile(file);
                            getTakePhoto().onPickFromCapture(imageUri);
                        } else if (position == 1) {
                            getTakePhoto().onPickFromGallery();
                        }
                    }
                })
                .setNegative("取消", null)
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        // Colours the cancel button text red.
                        params.textColor = Color.RED;
                    }
                });
        sImageBuilder.show();
    }

    @Override
    public void onTabSelected(int position) {
        // The position is used as an index into imageList, so it must match the order the adapter
        // shows.
        imageList.remove(position);
        adapter.refreshImages();
    }

    @Override
    public void takeCancel() {
        // Cancelling is only logged; imageList stays unchanged.
        Log.i(TAG,
                getResources().getString(R.string.msg_operation_canceled));
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.i(TAG, "takeFail:" + msg);

        try {
            // The message is shown to the user; a NullPointerException while building the toast is
            // caught and printed.
            ToastUtil.makeText(AnonymousReportDetailsActivity.this, msg, 3).show();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        Log.i(TAG, "takeSuccess：" + result.getImage().getOriginalPath());

        // Each result is appended, so several photos can be attached before submitting.
        imageList.add(result.getImage());
        adapter.updateImages(imageList);
    }

    /**
     * Wrapping the implementation with TakePhotoInvocationHandler routes its calls through invoke
     * for permission checks. Compression is turned on with max size 1024 and max pixel 800.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
            //压缩
            CompressConfig config = new CompressConfig.Builder().setMaxSize(1024).setMaxPixel(800).create();
            takePhoto.onEnableCompress(config, true);
        }
        return takePhoto;
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // WAIT means the permission request has been made, so the invocation is kept to be
        // replayed once the user answers.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the system result into a permission type and lets PermissionManager resume or drop
        // the stored invocation.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);

    }

    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto handles the result first, which leads to takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves TakePhoto's pending state so that onCreate can restore it after the activity is
        // recreated.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }


}
