/*
 * Exercises the "my" tab of HomeActivity end to end under Robolectric with native graphics, so
 * Glide drawables can really be drawn and sampled. Most tests begin with openMyTab, which logs in
 * and stores the activity in the home field; the helpers right, avatarColour,
 * chooseInHeadImgDialog and returnFrom all read that field. Screens opened from the tab are taken
 * with follow. Once they finish, returnFrom passes their result back to home, because the test
 * must deliver activity results itself. Logging in again after a change shows whether the change
 * was kept beyond the current screen.
 */
package com.ralnetix.ygapp.my;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.ralnetix.ygapp.JobTest;
import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.base.BaseApplication;
import com.ralnetix.ygapp.base.BaseWebViewActivity;
import com.ralnetix.ygapp.bridge.JsBridge;
import com.ralnetix.ygapp.config.UrlConfig;
import com.ralnetix.ygapp.http.SecureApiFactory;
import com.ralnetix.ygapp.ui.activity.HomeActivity;
import com.ralnetix.ygapp.ui.activity.h5.WebViewWithIconActivity;
import com.ralnetix.ygapp.ui.activity.my.ChangeNickNameActivity;
import com.ralnetix.ygapp.ui.activity.my.ChangePWActivity;
import com.ralnetix.ygapp.ui.activity.my.ChangeSpecialityActivity;
import com.ralnetix.ygapp.ui.activity.my.ChangeWorkYearActivity;
import com.ralnetix.ygapp.ui.activity.my.PrivacyWordActivity;
import com.ralnetix.ygapp.ui.fragment.MyFragment;
import com.ralnetix.ygapp.ui.fragment.my.HeadImgDialog;
import com.ralnetix.ygapp.util.BitmapUtils;
import com.ralnetix.ygapp.view.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Random;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "my" tab of the home screen: profile, head image, nickname, speciality, work year, password, cache, pages. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyTabTest extends JobTest {

    /**
     * Set by each openMyTab call. Helpers that read it need openMyTab first, and every later call
     * replaces it with the new login's activity.
     */
    private HomeActivity home;

    @Test
    public void profileShowsUserExtraInfoCacheSizeAndVersion() {
        openMyTab("123456");
        // The parent of the name view also holds the title and shop views, so the texts of that
        // parent check all three in order.
        assertEquals(Arrays.asList("王建国", "首席店长", "A001世纪大道店"), texts((View) home.findViewById(R.id.userName).getParent()));
        assertEquals(Arrays.asList("昵称", "建国"), texts(home.findViewById(R.id.nickname)));
        assertEquals(Arrays.asList("专长", "经营管理"), texts(home.findViewById(R.id.speciality)));
        assertEquals(Arrays.asList("从业年限", "2008"), texts(home.findViewById(R.id.years)));
        assertEquals(Arrays.asList("当前版本", "1.0"), texts(home.findViewById(R.id.version)));
        // The cache row shows whole bytes or sizes with one decimal of KB or MB, for example 512B,
        // 3.5KB or 1.2MB; the number depends on what the run has cached.
        assertTrue(right(R.id.clear).matches("\\d+(B|\\.\\dKB|\\.\\dMB)"));
        // Glide loads the avatar asynchronously, so its colour is polled until a Glide drawable is
        // in place.
        waitFor("the avatar from the server", () -> avatarColour() != 0);
    }

    @Test
    public void headImageFromAlbumIsCroppedUploadedAndShown() throws IOException {
        // Granted up front so the album choice goes on without the permission request that the
        // camera test steps through.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openMyTab("123456");
        chooseInHeadImgDialog(R.id.album);
        Intent pick = started();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A red JPEG that is 300 wide and 200 high is the picked image; its non-square shape shows
        // whether the crop makes it square.
        File picked = jpeg(new File(home.getCacheDir(), "picked.jpg"), 300, 200, Color.RED);
        // Robolectric delivers the pick's result to home as if the album screen had returned this
        // file URI.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitFor("the picked image shown", () -> avatarColour() == Color.RED);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // inJustDecodeBounds reads only the size of the first file in the temp folder under
        // external storage. Cropping 300x200 to a square gives 200x200.
        BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory(), "temp").listFiles()[0].getPath(), bounds);
        assertEquals("200x200", bounds.outWidth + "x" + bounds.outHeight);

        // Both uploads end with nothing on screen: wait for uploadHeadImg's log line and for updateHeadImg's
        // path on the server; then the next login brings the new head paths.
        String extraInfo = UrlConfig.mallBaseUrl + "bsemployeeinfo/getUserExtraInfo";
        // The second condition asks the server directly, through the app's API service, whether
        // the extra info holds a photo path yet; blockingFirst waits for that single answer.
        waitFor("both uploads", () -> ShadowLog.getLogsForTag(MyFragment.class.getCanonicalName()).stream()
                .anyMatch(log -> log.msg.equals("uploadHeadImageUrl: success"))
                && SecureApiFactory.getService(home).initExtraUserInfo(extraInfo, 1001).blockingFirst().getData().getPhotopath() != null);
        // A fresh login reloads the user and the extra info, so the head paths checked below come
        // from that login rather than from the open tab.
        openMyTab("123456");
        assertTrue(BaseApplication.getCurrentUser().getHeadurl().startsWith("upload/"));
        assertTrue(BaseApplication.getCurrentUserExtraInfo().getPhotopath().startsWith("http://localhost:18080/upload/head/"));
        // the square crop is sampled down to the 25px the mall upload asks for
        BufferedImage mallHead = ImageIO.read(new URL(BaseApplication.getCurrentUserExtraInfo().getPhotopath()));
        assertEquals("25x25", mallHead.getWidth() + "x" + mallHead.getHeight());
        waitFor("the new avatar from the server", () -> avatarColour() == Color.RED);
    }

    @Test
    public void compressingToASizeBelowWhatQualityZeroReachesStopsThere() {
        // A seeded Random gives the same 600x600 noise on every run. Noise compresses badly, so a
        // target of 0 bytes can't be reached even at quality zero.
        int[] noise = new Random(1).ints(600 * 600).toArray();
        Bitmap photo = Bitmap.createBitmap(noise, 600, 600, Bitmap.Config.ARGB_8888);
        // Even when the target is out of reach, compressToSize must return, and it hands back a
        // bitmap still 600 wide.
        assertEquals(600, BitmapUtils.compressToSize(photo, 0).getWidth());
    }

    @Test
    public void cameraWaitsForPermissionThenCaptures() throws IOException {
        openMyTab("123456");
        chooseInHeadImgDialog(R.id.takePhoto);
        // The system's permission dialog comes up, not the camera.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started().getAction());
        // Robolectric records the request, which supplies the code and permissions to answer with.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(request.requestedPermissions));

        // Granting through the shadow and then calling onRequestPermissionsResult by hand plays
        // the system's part in the request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent capture = started();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera is told to write to this URI. The test writes a 120x160 blue JPEG at its path
        // and returns RESULT_OK with no data, as a camera does when EXTRA_OUTPUT is given.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        jpeg(new File(output.getPath()), 120, 160, Color.BLUE);
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);
        waitFor("the captured image shown", () -> avatarColour() == Color.BLUE);
    }

    @Test
    public void nicknameIsSavedOnServerAndLocallyAndShownOnReturn() {
        openMyTab("123456");
        tap(home.findViewById(R.id.nickname));
        ChangeNickNameActivity screen = follow(ChangeNickNameActivity.class);
        assertEquals("建国", ((TextView) screen.findViewById(R.id.edt_name)).getText().toString());

        // An empty nickname must be refused with a toast, and the screen must stay open.
        type(screen, R.id.edt_name, "");
        tap(screen.findViewById(R.id.btn_confirm));
        assertEquals("昵称不能为空哦~!", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        type(screen, R.id.edt_name, "阿国");
        tap(screen.findViewById(R.id.btn_confirm));
        // Once the screen finishes, returnFrom gives its result to home, which then shows the
        // toast and updates the row.
        returnFrom(screen);
        assertEquals("修改昵称成功", ShadowToast.getTextOfLatestToast());
        assertEquals("阿国", right(R.id.nickname));
        // The new nickname is also written to the local extra-info table that the DAO session
        // exposes.
        assertEquals("阿国", BaseApplication.getDaoSession().getUserExtraInfoDao().loadAll().get(0).getNickname());

        // A second login must still show the saved nickname.
        openMyTab("123456");
        assertEquals("阿国", right(R.id.nickname));
    }

    @Test
    public void specialityAndWorkYearAreSavedAndShown() {
        openMyTab("123456");
        tap(home.findViewById(R.id.speciality));
        ChangeSpecialityActivity screen = follow(ChangeSpecialityActivity.class);
        type(screen, R.id.edt_speciality, "烫染");
        tap(screen.findViewById(R.id.btn_confirm));
        returnFrom(screen);
        assertEquals("修改专长成功", ShadowToast.getTextOfLatestToast());
        assertEquals("烫染", right(R.id.speciality));

        // The wheel lists this year first; scrolling two rows down and letting go picks two years ago.
        tap(home.findViewById(R.id.years));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("请选择从业年份"));
        WheelView wheel = dialog.findViewById(R.id.main_wv);
        int year = Calendar.getInstance().get(Calendar.YEAR) - 2;
        // Scrolls by two row heights, using the first row of the wheel's inner group, so the year
        // two rows below the current one is centred.
        wheel.scrollTo(0, 2 * ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight());
        // The ACTION_UP makes the wheel settle on the nearest row; the selection changes only when
        // that scroll ends, hence the wait.
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        waitFor("the wheel to settle", () -> wheel.getSeletedItem().equals(String.valueOf(year)));
        tap(dialog.findViewById(R.id.tv_confirm));
        // The row changes only after the save is answered, so it is polled.
        waitFor("the work year saved", () -> String.valueOf(year).equals(right(R.id.years)));
        assertEquals("修改工作年限成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Integer.valueOf(year), BaseApplication.getCurrentUserExtraInfo().getWorkyear());

        openMyTab("123456");
        assertEquals("烫染", right(R.id.speciality));
        assertEquals(String.valueOf(year), right(R.id.years));

        // The work-year screen is built on its own to test its input check; eleven nines are
        // refused with a toast.
        ChangeWorkYearActivity years = Robolectric.buildActivity(ChangeWorkYearActivity.class).setup().get();
        type(years, R.id.edt_workYear, "99999999999");
        years.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入正确的从业年限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordFieldChecksShowTheirMessages() {
        ChangePWActivity screen = openChangePassword();
        // Each row gives the old password, the new one, the repeat and the expected message. Each
        // row fills one more field than the row before, so each row gets past the check that
        // stopped the previous row.
        String[][] cases = {
                {"", "", "", "原密码不能为空"},
                {"123456", "", "", "新密码不能为空"},
                {"123456", "654321", "", "请重新输入新密码"},
                {"123456", "654321", "65432", "两次输入的新密码不一致"}};
        for (String[] c : cases) {
            confirmPassword(screen, c[0], c[1], c[2]);
            assertTrue(dialogTexts().contains(c[3]));
        }
        // None of the invalid inputs may close the screen.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void wrongOldPasswordShowsServerMessageAndNewPasswordWorksAtNextLogin() {
        ChangePWActivity screen = openChangePassword();
        confirmPassword(screen, "111111", "654321", "654321");
        // The old password is checked by the server, so its message has to be waited for.
        waitFor("the server's message", () -> dialogTexts().contains("原密码错误"));
        assertFalse(screen.isFinishing());

        confirmPassword(screen, "123456", "654321", "654321");
        waitFor("the change", screen::isFinishing);
        assertTrue(dialogTexts().contains("密码修改成功"));
        // Logging in with 654321 checks that the new password was taken.
        openMyTab("654321");
    }

    @Test
    public void clearCacheEmptiesCachesAndShowsNewSize() throws IOException {
        openMyTab("123456");
        // 4096 bytes go into a webcache folder under the external cache dir and also into a file
        // in the internal cache dir, so clearing must remove both and the size must drop to 0B.
        File webcache = new File(home.getExternalCacheDir(), "webcache");
        webcache.mkdirs();
        Files.write(new File(webcache, "page.html").toPath(), new byte[4096]);
        Files.write(new File(home.getCacheDir(), "image.jpg").toPath(), new byte[4096]);
        tap(home.findViewById(R.id.clear));
        assertEquals("0B", right(R.id.clear));
        assertFalse(webcache.exists());
        // The internal cache dir must be left with no entries at all.
        assertEquals(0, home.getCacheDir().list().length);
    }

    @Test
    public void privacyPageCashierGuideAndEmployeeLabelResultStoredAsTag() throws IOException {
        openMyTab("123456");
        tap(home.findViewById(R.id.privacy));
        PrivacyWordActivity privacy = follow(PrivacyWordActivity.class);
        assertTrue(texts(privacy.getWindow().getDecorView()).contains("隐私政策"));
        assertTrue(((TextView) privacy.findViewById(R.id.tv_word)).getText().toString().startsWith("示例应用"));

        tap(home.findViewById(R.id.test_action));
        WebViewWithIconActivity guide = follow(WebViewWithIconActivity.class);
        // The guide URL is fetched directly over HTTP, which checks that the page the app points
        // to is served and titled right.
        HttpURLConnection page = (HttpURLConnection) new URL(guide.getIntent().getStringExtra("url")).openConnection();
        assertEquals(200, page.getResponseCode());
        assertTrue(new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("<title>收银指南</title>"));

        tap(home.findViewById(R.id.label));
        BaseWebViewActivity label = follow(BaseWebViewActivity.class);
        // The page's WebView is the first child of the webView container.
        ShadowWebView web = shadowOf((android.webkit.WebView) ((ViewGroup) label.findViewById(R.id.webView)).getChildAt(0));
        assertEquals("https://shop.example/sjs/employeeLabel.html", web.getLastLoadedUrl());
        // The page hands the chosen labels to the bridge.
        ((JsBridge) web.getJavascriptInterface("nativeMethodObj")).setTagsData("剪发,烫染");
        // Once returnFrom hands over the label screen's result, the extra info must hold the
        // bridge's comma-separated labels as its tag.
        returnFrom(label);
        assertEquals("剪发,烫染", BaseApplication.getCurrentUserExtraInfo().getTag());
    }

    /** Logs in as the shop manager and opens the "my" tab through the bottom bar. */
    private void openMyTab(String password) {
        home = login("13800001001", password);
        // The fourth child (index 3) of the bottom bar's item container opens the my tab.
        tap(((ViewGroup) home.findViewById(R.id.bottom_navigation_bar_item_container)).getChildAt(3));
        // isShown holds only once the nickname row and all its parents are visible, so this waits
        // until the tab has really switched.
        waitFor("the my tab", () -> home.findViewById(R.id.nickname).isShown());
    }

    private ChangePWActivity openChangePassword() {
        openMyTab("123456");
        tap(home.findViewById(R.id.changePwd));
        return follow(ChangePWActivity.class);
    }

    private static void confirmPassword(ChangePWActivity screen, String old, String pwd, String again) {
        type(screen, R.id.oldwd, old);
        type(screen, R.id.pwd, pwd);
        type(screen, R.id.pwdAgin, again);
        tap(screen.findViewById(R.id.confirmButton));
    }

    private void chooseInHeadImgDialog(int source) {
        tap(home.findViewById(R.id.changeHeadImg));
        // The head image dialog is a fragment added under the tag "dialog"; the click must wait
        // until it exists.
        waitFor("the dialog", () -> home.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        HeadImgDialog dialog = (HeadImgDialog) home.getSupportFragmentManager().findFragmentByTag("dialog");
        dialog.getDialog().findViewById(source).performClick();
        // Waiting until the fragment is no longer added makes sure the choice is handled before
        // the next started intent is read.
        waitFor("the dialog closed", () -> !dialog.isAdded());
    }

    /** The last screen the app started (taken off the list, as follow does). */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the screen to finish and hands its result back to home, as the system does. */
    private void returnFrom(Activity screen) {
        waitFor(screen.getClass().getSimpleName() + " to finish", screen::isFinishing);
        // The screen's own intent is the request that receiveResult matches against the activities
        // home started.
        shadowOf(home).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** The colour in the middle of the image Glide put in the avatar, rounded to Color.RED or Color.BLUE; 0 while none is shown. */
    private int avatarColour() {
        Object shown = ((ImageView) home.findViewById(R.id.headImg)).getDrawable();
        if (!(shown instanceof GlideDrawable)) {
            return 0;
        }
        // Drawing the drawable into an 8x8 bitmap and reading the centre pixel (4, 4) samples its
        // colour whatever the image's real size.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ((GlideDrawable) shown).setBounds(0, 0, 8, 8);
        ((GlideDrawable) shown).draw(new Canvas(bitmap));
        int pixel = bitmap.getPixel(4, 4);
        // JPEG shifts colours slightly, so red above 200 with green below 50 counts as RED, and
        // the same holds for blue; any other pixel is returned unchanged.
        return Color.red(pixel) > 200 && Color.green(pixel) < 50 ? Color.RED : Color.blue(pixel) > 200 && Color.green(pixel) < 50 ? Color.BLUE : pixel;
    }

    /** Clicks the view and runs what the click posted (the click bindings take no second click before that). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The value a setting row shows. */
    private String right(int row) {
        // Each setting row keeps its value in a child view with id right, looked up in the current
        // home.
        return ((TextView) home.findViewById(row).findViewById(R.id.right)).getText().toString();
    }

    private static File jpeg(File file, int width, int height, int colour) throws IOException {
        // TYPE_INT_RGB has no alpha channel, which lets ImageIO write the image as jpg; each pixel
        // is set to the single colour.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, colour);
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            ImageIO.write(image, "jpg", out);
        }
        return file;
    }
}
