/*
 * Shows the signed-in user's profile page and lets the user edit its fields: head image,
 * speciality, nickname, work year and tag. It also clears the cache, shows the app version and
 * logs out. Profile data is read from BaseApplication's current user and extra info when views are
 * built. Edits made in other activities come back through onActivityResult and are keyed by
 * request codes 101 to 104. A new head image follows this path: HeadImgDialog, then the lazily
 * built TakePhoto (its calls pass through invoke for permission checks), then takeSuccess, which
 * starts two separate uploads.
 */
package com.ralnetix.ygapp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.config.UrlConfig;
import com.ralnetix.ygapp.base.BaseActivity;
import com.ralnetix.ygapp.base.BaseApplication;
import com.ralnetix.ygapp.base.BaseFragment;
import com.ralnetix.ygapp.base.BaseWebViewActivity;
import com.ralnetix.ygapp.enity.db.User;
import com.ralnetix.ygapp.enity.db.UserExtraInfo;
import com.ralnetix.ygapp.http.ImageUploader;
import com.ralnetix.ygapp.http.SecureApiFactory;
import com.ralnetix.ygapp.http.error.ApiException;
import com.ralnetix.ygapp.http.subscriber.HttpRequest;
import com.ralnetix.ygapp.http.subscriber.ResultObserver;
import com.ralnetix.ygapp.ui.activity.LoginActivity;
import com.ralnetix.ygapp.ui.activity.h5.WebViewWithIconActivity;
import com.ralnetix.ygapp.ui.activity.my.ChangeNickNameActivity;
import com.ralnetix.ygapp.ui.activity.my.ChangePWActivity;
import com.ralnetix.ygapp.ui.activity.my.ChangeSpecialityActivity;
import com.ralnetix.ygapp.ui.activity.my.PrivacyWordActivity;
import com.ralnetix.ygapp.ui.fragment.my.HeadImgDialog;
import com.ralnetix.ygapp.util.BitmapUtils;
import com.ralnetix.ygapp.util.CacheUtils;
import com.ralnetix.ygapp.util.Logger;
import com.ralnetix.ygapp.util.PushAliasUtil;
import com.ralnetix.ygapp.view.MySettingItmView;
import com.ralnetix.ygapp.view.PullScrollView;
import com.ralnetix.ygapp.view.TipDialog;
import com.ralnetix.ygapp.view.WheelView;
import com.ralnetix.ygapp.view.dialog.CommonAlertDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the TakePhoto result listener, its permission invoke listener, the head image dialog's
 * source listener and the pull scroll view's turn listener, so all these callbacks land on this
 * one instance.
 */
public class MyFragment extends BaseFragment
        implements TakePhoto.TakeResultListener, InvokeListener, HeadImgDialog.ImageSourceListener, PullScrollView.TurnListener {

    /**
     * Log tag used by every Log call in this class.
     */
    private static final String TAG = MyFragment.class.getCanonicalName();
    @BindView(R.id.background_img)
    ImageView background_img;
    @BindView(R.id.headImg)
    ImageView headImg;
    @BindView(R.id.userJob)
    TextView userJob;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.userOrg)
    TextView userOrg;
    @BindView(R.id.speciality)
    MySettingItmView speciality;
    @BindView(R.id.nickname)
    MySettingItmView nickname;
    @BindView(R.id.privacy)
    MySettingItmView privacy;
    @BindView(R.id.years)
    MySettingItmView years;
    @BindView(R.id.label)
    MySettingItmView label;
    /**
     * Bound to the test_action view; its click opens the URL held in UrlConfig.cashierGuideUrl.
     */
    @BindView(R.id.test_action)
    MySettingItmView cashierGuide;
    /**
     * Its right-hand text shows the cache size, recomputed after each clear.
     */
    @BindView(R.id.clear)
    MySettingItmView clear;
    @BindView(R.id.version)
    MySettingItmView version;

    /**
     * Given background_img as its header in initViews, with this fragment as turn listener.
     */
    @BindView(R.id.scrollView)
    PullScrollView myScrollView;

    /**
     * Created in onActivityCreated, dismissed by both work year request outcomes and reset in
     * onDestroy.
     */
    TipDialog dialogHelper;

    /**
     * Built on the first work year click and reused after that, so the wheel and year list are
     * only set up once per fragment instance.
     */
    private CommonAlertDialog pickerDialog;
    private WheelView yearWheel;
    /**
     * Filled once by getYears when the picker is first built, so later clicks reuse the years
     * computed at that moment.
     */
    private ArrayList<String> yearList;

    @Override
    protected void initArguments(Bundle args) {

    }

    /**
     * Compresses the picked image, uploads it as Base64 data and then stores the returned URL as head image.
     */
    private void uploadMobileHeadImg(String imgUrl) {
        // Receives the original image path chosen in takeSuccess; no value is returned, and errors
        // only reach the logs or a toast.
        Log.d(TAG, "uploadImg2Mobile: " + imgUrl);
        // The extension is found by a case-sensitive substring test on the whole path. For
        // example, ".../a.png" gives "png", ".../a.jpeg" gives "jpeg", and ".../a.PNG" or
        // ".../a.jpg" fall back to "jpg".
        String ext = "jpg";
        if (imgUrl.indexOf(".png") != -1) {
            ext = "png";
        } else if (imgUrl.indexOf(".jpeg") != -1) {
            ext = "jpeg";
        }

        // Decodes a downsampled bitmap, then passes it through compressToSize with the limit
        // shown, before Base64 encoding.
        Bitmap bitmap1 = BitmapUtils.decodeSampledFile(imgUrl, 25.0f, 25.0f);
        Bitmap bitmap2 = BitmapUtils.compressToSize(bitmap1, 1025);

        // Builds a data URI, "data:image/<ext>;base64,<payload>", so the server gets the type
        // together with the bytes.
        String b64Img = "data:image/" + ext + ";base64," + BitmapUtils.encodeToBase64(bitmap2);
        Log.d(TAG, "uploadImg2Mobile Base64: " + b64Img);

        String url = UrlConfig.mallFileUrl + "controller/uploadBase64";
        // A raw Observer is used here, so onNext receives Object and must cast it back to the
        // List<String> the request declares.
        new HttpRequest<List<String>>()
                .applySchedulers(SecureApiFactory
                        .getService(getContext()).uploadImgToMobile(url, b64Img), (BaseActivity) getActivity()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.d(TAG, "mobileHeadImgUrl onSubscribe");
            }

            @Override
            public void onNext(Object o) {
                handleHeadImgUrls((List<String>) o);
            }

            // Only the first returned URL is sent to updateHeadImg. A null or empty list skips the
            // second request and is only logged.
            public void handleHeadImgUrls(List<String> data) {
                if (data != null && data.size() > 0) {
                    User user = BaseApplication.getCurrentUser();
                    final String headImgUrl = data.get(0);
                    String url = UrlConfig.mallBaseUrl + "bsemployeeinfo/updateHeadImg";
                    // The user id is stored as a string; Integer.parseInt throws
                    // NumberFormatException if it is not numeric.
                    new HttpRequest<String>()
                            .transformResult(SecureApiFactory.getService(getActivity()).updateHeadImg(url, Integer.parseInt(user.getUlid()), headImgUrl), (BaseActivity) getActivity()).subscribe(new ResultObserver<String>() {
                        @Override
                        protected void onStart(Disposable disposable) {

                        }

                        @Override
                        protected void onApiError(ApiException exception) {
                            // Server-side failures of the update are shown to the user, while
                            // errors of the upload request itself are only logged.
                            Toast.makeText(getActivity(), exception.getDetail(), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        protected void onSuccess(String o) {

                        }
                    });
                }

                Log.d(TAG, "mobileHeadImgUrl: " + data);
            }

            @Override
            public void onError(Throwable e) {
                Log.d(TAG, "mobileHeadImgUrl onError: " + e.getMessage());
            }

            @Override
            public void onComplete() {
                Log.d(TAG, "mobileHeadImgUrl onComplete");
            }
        });
    }

    /**
     * Second head image path, used after ImageUploader succeeds. It sends the user id, token and
     * uploaded URL to uploadHeadImg.
     */
    private void uploadHeadImage(String url) {
        User user = BaseApplication.getCurrentUser();
        new HttpRequest<>()
                .transformResult(SecureApiFactory.getService(getContext()).uploadHeadImg(user.getUlid(), user.getToken(), url), (BaseActivity) getActivity()).subscribe(new ResultObserver<Object>() {
            @Override
            protected void onStart(Disposable disposable) {

            }

            @Override
            protected void onSuccess(Object o) {
                Log.d(TAG, "uploadHeadImageUrl: success");
            }

            @Override
            protected void onApiError(ApiException exception) {
                Logger.infoObject("onError code:" + exception.getCode() + " msg:" + exception.getDetail());
                Toast.makeText(getActivity(), exception.getDetail(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void initViews() {
        // The background image becomes the pull-scroll header, and turn events come back to this
        // fragment.
        myScrollView.setHeader(background_img);
        myScrollView.setOnTurnListener(this);
        // The stored head path is joined to serverUrl with File.separator. Disk caching is turned
        // off so a changed head image is fetched again, not read from an old cache entry.
        String headurl = UrlConfig.serverUrl + File.separator + BaseApplication.getCurrentUser().getHeadurl();
        Log.d(TAG, "Headurl" + headurl);
        Glide.with(getActivity()).load(headurl).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.icon_people).dontAnimate().into(headImg);
        // The job label is hidden when the level name is null or empty, so no blank line is left
        // in the header.
        if (BaseApplication.getCurrentUser().getPslevelname() != null && BaseApplication.getCurrentUser().getPslevelname().length() > 0) {
            userJob.setText(BaseApplication.getCurrentUser().getPslevelname());
        } else {
            userJob.setVisibility(View.GONE);
        }
        userName.setText(BaseApplication.getCurrentUser().getName());
        // Org code and org name are joined with no separator between them.
        userOrg.setText(BaseApplication.getCurrentUser().getOrgcode() + BaseApplication.getCurrentUser().getOrgname());
        String cacheStr = CacheUtils.getInstance().getCacheSize(getActivity());
        clear.setRightStr(cacheStr);
        version.setRightStr(getVersion());
        // Extra info may be absent; in that case speciality, nickname and years keep their layout
        // defaults.
        UserExtraInfo userExtraInfo = BaseApplication.getCurrentUserExtraInfo();
        if (userExtraInfo != null) {
            speciality.setRightStr(userExtraInfo.getTcdesc());
            nickname.setRightStr(userExtraInfo.getNickname());
            // A work year of 0 means unset, so nothing is shown. The int is compared as a string,
            // "0".
            if (!"0".equals(String.valueOf(userExtraInfo.getWorkyear()))) { //不是0
                years.setRightStr(String.valueOf(userExtraInfo.getWorkyear()));
            }
        }
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @OnClick(R.id.headImg)
    public void changeHeadImg() {
        // The listener is set after show. The dialog then reports back through onTakePhoto,
        // onAlbumSelected or onCancelSelected.
        HeadImgDialog dialog = new HeadImgDialog();
        dialog.show(getFragmentManager(), "dialog");
        dialog.setListener(this);
    }

    @OnClick(R.id.speciality)
    public void changeSpeciality() {
        // The current text is passed as the editor's starting value. The edited value comes back
        // as the "specialities" extra under request code 101.
        String specialities = speciality.getRightStr();
        Intent intent = new Intent(getContext(), ChangeSpecialityActivity.class);
        intent.putExtra("specialities", specialities);
        startActivityForResult(intent, 101);
    }

    @OnClick(R.id.nickname)
    public void changePickName() {
        // The result comes back as the "nickname" extra under request code 102.
        String nick = nickname.getRightStr();
        Intent intent = new Intent(getActivity(), ChangeNickNameActivity.class);
        intent.putExtra("nickname", nick);
        startActivityForResult(intent, 102);
    }

    @OnClick(R.id.changepwd)
    public void changePwd() {
        launchActivity(ChangePWActivity.class);
    }

    @OnClick(R.id.years)
    public void changeWorkYear() {
        // Build the picker only once; later clicks skip to showAtBottom.
        if (pickerDialog == null) {

            yearList = getYears();

            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_select_year, null);
            yearWheel = view.findViewById(R.id.main_wv);
            // Selection 0 is the first list entry, which is the current year, because getYears
            // lists years in descending order.
            yearWheel.setOffset(1);
            yearWheel.setItems(yearList);
            yearWheel.setSeletion(0);
            yearWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(int selectedIndex, String item) {
                    Log.d(TAG, "[Dialog]selectedIndex: " + selectedIndex + ", item: " + item);
                }
            });

            pickerDialog = new CommonAlertDialog.Builder(getActivity())
                    .setContent(view)
                    .setBottomVisibility(true)
                    .setTitle("请选择从业年份")
                    .setTitleVisibility(true)
                    .setContentVisibility(true)
                    .setListener(new CommonAlertDialog.ActionListener() {
                        @Override
                        public void onConfirm(CommonAlertDialog dialog) {
                            // The picker closes before the request starts. The chosen year string
                            // is parsed to an int both for the request and again when the local
                            // record is saved.
                            pickerDialog.dismiss();
                            String url = UrlConfig.mallBaseUrl + "bsemployeeinfo/updateWorkYear";
                            User user = BaseApplication.getCurrentUser();
                            new HttpRequest<String>()
                                    .transformResult(SecureApiFactory.getService(getActivity()).updateWorkYear(url, Integer.parseInt(user.getUlid()),Integer.parseInt(yearWheel.getSeletedItem())), (BaseActivity) getActivity()).subscribe(new ResultObserver<String>() {
                                @Override
                                protected void onStart(Disposable disposable) {

                                }

                                @Override
                                protected void onApiError(ApiException exception) {
                                    // dialogHelper is dismissed on both error and success, so the
                                    // tip dialog never stays open after the request ends.
                                    dialogHelper.dismiss();
                                    Toast.makeText(getActivity(), exception.getDetail(), Toast.LENGTH_LONG).show();
                                }

                                @Override
                                protected void onSuccess(String o) {
                                    // On success the cached extra info, the row text and the
                                    // database row are all updated, so they stay in step.
                                    UserExtraInfo obj = BaseApplication.getCurrentUserExtraInfo();
                                    obj.setWorkyear(Integer.parseInt(yearWheel.getSeletedItem()));
                                    years.setRightStr(yearWheel.getSeletedItem());
                                    BaseApplication.getDaoSession().getUserExtraInfoDao().save(obj);
                                    Toast.makeText(getActivity(), "修改工作年限成功", Toast.LENGTH_LONG).show();
                                    dialogHelper.dismiss();
                                }
                            });
                        }

                        @Override
                        public void onCancel(CommonAlertDialog dialog) {
                            pickerDialog.dismiss();
                        }

                        @Override
                        public void onDismiss(CommonAlertDialog dialog) {

                        }
                    })
                    .create();
        }
        pickerDialog.showAtBottom();
    }

    @OnClick(R.id.clear)
    public void clear() {
        // Clears the app caches and also deletes the webcache folder under the external cache dir.
        // The size is then read again so the row shows what remains.
        CacheUtils.getInstance().clearAllCache(getActivity());
        CacheUtils.getInstance().deleteFolder(getContext().getExternalCacheDir().getPath().toString() + "/webcache", true);

        String cacheStr = CacheUtils.getInstance().getCacheSize(getActivity());
        clear.setRightStr(cacheStr);
    }

    @Override
    public boolean isTransparent() {
        // Fixed values read by the base fragment for this page: transparent, titled, no
        // navigation.
        return true;
    }

    @Override
    public String getPageTitle() {
        return "我的";
    }

    @Override
    public boolean isNavigationEnabled() {
        return false;
    }

    // ============== takephoto ============
    private TakePhoto takePhoto;

    /**
     * Built lazily and shared by the crop, lifecycle and activity-result calls. The
     * TakePhotoInvocationHandler proxy routes its calls through invoke so permissions are checked
     * first.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
            // Picked images are compressed with a 1024 size cap and an 800 pixel cap before
            // takeSuccess sees them.
            CompressConfig config = new CompressConfig.Builder()
                    .setMaxSize(1024)
                    .setMaxPixel(800)
                    .create();
            takePhoto.onEnableCompress(config, true);
        }
        return takePhoto;
    }
    // ======================================

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public String getVersion() {
        // Returns the versionName from the package manager, or "" if the lookup throws.
        try {
            PackageManager manager = getActivity().getPackageManager();
            PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public ArrayList<String> getYears() {
        // 当前年份 ---> 1970 年
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // 获取当前系统时间
        Date dt = new Date();
        // The year comes from the formatted date "yyyy-MM-dd", where the first part is the year.
        String strs[] = sdf.format(dt).split("-");
        int year = Integer.parseInt(strs[0]);
        ArrayList<String> list = new ArrayList<>();
        // Lists years from the current year down to 1970, both included, newest first. A current
        // year Y gives Y − 1969 entries; for example, 1972 gives "1972", "1971", "1970".
        for (int i = year; i >= 1970; i--) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    @Override
    public void onCancelSelected() {

    }

    @Override
    public void onTakePhoto() {
        // Both the camera and album paths ask for a 1:1 crop with the library's own crop screen.
        // Output goes to a temp folder on external storage, and the folder is created if missing.
        CropOptions cropOptions = new CropOptions.Builder()
                .setAspectX(1).setAspectY(1)
                .setWithOwnCrop(true)
                .create();
        // The file name is the current time in milliseconds, so each capture gets a new file.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        getTakePhoto().onPickFromCaptureWithCrop(imageUri, cropOptions);
    }

    @Override
    public void onAlbumSelected() {
        CropOptions cropOptions = new CropOptions.Builder()
                .setAspectX(1).setAspectY(1)
                .setWithOwnCrop(true)
                .create();
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        getTakePhoto().onPickFromGalleryWithCrop(imageUri, cropOptions);
    }

   @OnClick(R.id.loginout)
    public void loginout(){
       // Unbinds the push alias and deletes all stored users before opening the login screen. The
       // relogin extra marks this as a logout.
       PushAliasUtil.unbindUserAlias(getActivity());
       BaseApplication.getDaoSession().getUserDao().deleteAll();
       Intent intent = new Intent(getActivity(), LoginActivity.class);
       intent.putExtra("relogin", true); //是否为重新登录：logout
       getActivity().startActivity(intent); //重新登录
   }
    // ============== 权限处理 ============

    private InvokeParam pendingInvokeParam;

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // WAIT means permission is being requested. The param is kept so
        // onRequestPermissionsResult can resume the same TakePhoto call once the user answers.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.pendingInvokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created here, after the activity exists, because TipDialog.create takes the activity.
        dialogHelper = TipDialog.create(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult");
        Log.d(TAG, "requestCode: " + requestCode);
        Log.d(TAG, "resultCode: " + resultCode);
        // Request codes: 101 speciality, 102 nickname, 103 work year text, 104 tag from the label
        // web page (read from the "workYear" extra and stored with insertOrReplace).
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            String specialities = data.getStringExtra("specialities");
            speciality.setRightStr(specialities);
        } else if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            String nickNameData = data.getStringExtra("nickname");
            nickname.setRightStr(nickNameData);
        } else if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            String yearData = data.getStringExtra("workYear");
            years.setRightStr(yearData);
        } else if (requestCode == 104 && resultCode == Activity.RESULT_OK) {
            String yearData = data.getStringExtra("workYear");
            UserExtraInfo obj = BaseApplication.getCurrentUserExtraInfo();
            obj.setTag(yearData);
            BaseApplication.getDaoSession().getUserExtraInfoDao().insertOrReplace(obj);
        } else if (requestCode == 103 || requestCode == 102 || requestCode == 101) {

        } else {
            getTakePhoto().onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // TakePhoto gets onCreate before super so it can restore its saved state from the same
        // bundle.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dialogHelper.reset();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Feeds the permission answer back to TakePhoto together with the call saved in invoke.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(getActivity(), type, pendingInvokeParam, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto save its pending capture state alongside the fragment's own state.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void takeCancel() {
        // A cancelled or failed pick is only logged, and the head image stays as it was.
        Log.i(TAG, getResources().getString(R.string.msg_operation_canceled));
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.i(TAG, "takeFail:" + msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        // The original path, not a compressed copy, is used for both the preview and the uploads.
        Log.i(TAG, "takeSuccess：" + result.getImage().getOriginalPath());
        File file = new File(result.getImage().getOriginalPath());

        // 上传到主营的服务器图片资源地址
        uploadMobileHeadImg(result.getImage().getOriginalPath());

        // Shows the local file right away, without waiting for either upload to finish.
        Glide.with(getActivity()).load(file).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().into(headImg);
        // Second upload: the raw file goes through ImageUploader, and only on success is the
        // returned URL passed to uploadHeadImage.
        ImageUploader.uploadFile(getActivity(), file, "01", new ImageUploader.UploadCallback() {
            @Override
            public void onResult(boolean status, String url) {
                if (status) {
                    Log.d(TAG, "uploadHeadImage: success");

                    // 上传到服务器头像图片
                    uploadHeadImage(url);
                }
            }
        });

    }

    @OnClick(R.id.test_action)
    public void toTestAction() {
        Intent intent = new Intent(getActivity(), WebViewWithIconActivity.class);
        intent.putExtra("url", UrlConfig.cashierGuideUrl);
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.privacy)
    public void toPrivacyWordActivity() {
        Intent intent = new Intent(getActivity(), PrivacyWordActivity.class);
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.label)
    public void toEmployeeLabel() {
        // Opens the label page for result under request code 104, which onActivityResult saves as
        // the user's tag.
        Intent intent = new Intent(getActivity(), BaseWebViewActivity.class);
        intent.putExtra("url", "https://shop.example/sjs/employeeLabel.html");
        startActivityForResult(intent, 104);
    }
}
