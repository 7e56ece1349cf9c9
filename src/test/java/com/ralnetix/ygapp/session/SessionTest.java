/*
 * Covers the life of a session: the guide pager leading to login, the login screen's fragments and
 * field checks, what a successful login stores, and how an expired or ended session returns to
 * login. Sessions live in the stub server, and restarting it drops them, which the expiry test
 * relies on. click and find locate a view by its exact text anywhere under the window, so tabs and
 * rows can be clicked by their label. The last test steps through the privacy dialog and the
 * permission request it starts.
 */
package com.ralnetix.ygapp.session;

import android.Manifest;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnetix.ygapp.JobTest;
import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.base.BaseApplication;
import com.ralnetix.ygapp.db.greendao.gen.DaoSession;
import com.ralnetix.ygapp.enity.db.User;
import com.ralnetix.ygapp.ui.activity.GuideActivity;
import com.ralnetix.ygapp.ui.activity.HomeActivity;
import com.ralnetix.ygapp.ui.activity.LoginActivity;
import com.ralnetix.ygapp.ui.activity.SplashActivity;
import com.ralnetix.ygapp.ui.fragment.login.LoginFragment;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.bgabanner.BGABanner;
import ygserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Guide, log in, expired session, log out. */
public class SessionTest extends JobTest {

    @Test
    public void guideShowsThreePagesAndEnterOrSkipOpensLogin() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        BGABanner banner = (BGABanner) guide.findViewById(R.id.banner_guide_background);
        // The guide holds three images, the last one from guide3, and the enter button stays
        // hidden until the last page.
        assertEquals(3, banner.getItemCount());
        assertEquals(R.mipmap.guide3, shadowOf(banner.getItemImageView(2).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, guide.findViewById(R.id.btn_guide_enter).getVisibility());
        // page on to the last page (the looper draws no frames, so without smooth scrolling)
        banner.getViewPager().setCurrentItem(1, false);
        banner.getViewPager().setCurrentItem(2, false);
        // On the last page the skip link hides and the enter button shows.
        assertEquals(View.GONE, guide.findViewById(R.id.tv_guide_skip).getVisibility());
        assertEquals(View.VISIBLE, guide.findViewById(R.id.btn_guide_enter).getVisibility());
        guide.findViewById(R.id.btn_guide_enter).performClick();
        follow(LoginActivity.class);
        assertTrue(guide.isFinishing());

        // Skip works from the first page as well, with no paging.
        Robolectric.buildActivity(GuideActivity.class).setup().get().findViewById(R.id.tv_guide_skip).performClick();
        follow(LoginActivity.class);
    }

    @Test
    public void showingAFragmentOfAKindAlreadyThereShowsThatOne() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A LoginFragment is already there from the start, so showing another of that kind must
        // end with the tagged one not hidden.
        login.showFragment(new LoginFragment());
        waitFor("the login form", () -> !login.getSupportFragmentManager().findFragmentByTag("LoginFragment").isHidden());
    }

    @Test
    public void loginStoresTheSessionAndBindsThePushAlias() {
        HomeActivity home = login("13800001001", "123456");
        User user = BaseApplication.getCurrentUser();
        assertEquals("王建国", user.getName());
        // Login binds the push alias of type "ulid" to the user's id.
        assertEquals(user.getUlid(), PushAgent.getInstance(home).getAlias("ulid"));
        DaoSession db = BaseApplication.getDaoSession();
        // Login fills the local tables (tags, jobs, the region, department and office lists,
        // menus) and sets the org preference to "all".
        assertFalse(db.getDBTagDao().loadAll().isEmpty());
        assertEquals("全部", db.getJobDao().loadAll().get(0).getName());
        assertEquals("all", home.getSharedPreferences("org", Context.MODE_PRIVATE).getString("org", null));
        assertFalse(db.getRegorgDao().loadAll().isEmpty());
        assertFalse(db.getDeptorgDao().loadAll().isEmpty());
        assertFalse(db.getOffiorgDao().loadAll().isEmpty());
        assertFalse(db.getMenuDao().loadAll().isEmpty());
        assertEquals("建国", BaseApplication.getCurrentUserExtraInfo().getNickname());
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.loginButton).performClick();
        waitFor("empty account", () -> dialogTexts().contains("手机号或工号不能为空"));
        type(login, R.id.name, "13800001001");
        login.findViewById(R.id.loginButton).performClick();
        waitFor("empty password", () -> dialogTexts().contains("登录密码不能为空"));
        type(login, R.id.pwd, "654321");
        login.findViewById(R.id.loginButton).performClick();
        waitFor("server message", () -> dialogTexts().contains("用户名或密码错误"));
        // A refused login starts no activity and leaves the screen open.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void anExpiredSessionSendsTheUserBackToLoginWithTheServerMessage() throws Exception {
        HomeActivity home = login("13800001001", "123456");
        // restarted, the server has forgotten every session
        StubServer.stop();
        StubServer.start();
        // Any request made with the old session, here the one made by opening a tab, is answered
        // as expired: home finishes, login opens with the server's message, and the push alias is
        // unbound.
        click(home, "消息公告");
        follow(LoginActivity.class);
        waitFor("relogin message", () -> dialogTexts().contains("登录已失效，请重新登录"));
        assertTrue(home.isFinishing());
        assertNull(PushAgent.getInstance(home).getAlias("ulid"));

        // the next launch: the stored session is refused
        waitFor("message closes", () -> !dialogTexts().contains("登录已失效，请重新登录"));
        // The first message must close before this, so the next wait cannot match it. The splash
        // screen then tries the stored session and is refused.
        Robolectric.buildActivity(SplashActivity.class).setup();
        follow(LoginActivity.class);
        waitFor("refused session message", () -> dialogTexts().contains("登录已失效，请重新登录"));
    }

    @Test
    public void logoutClearsTheUserAndOpensLogin() {
        HomeActivity home = login("13800001001", "123456");
        click(home, "我的");
        waitFor("my page", () -> home.findViewById(R.id.loginout) != null);
        home.findViewById(R.id.loginout).performClick();
        follow(LoginActivity.class);
        assertTrue(home.isFinishing());
        // Logout deletes the stored user rows and unbinds the push alias.
        assertTrue(BaseApplication.getDaoSession().getUserDao().loadAll().isEmpty());
        assertNull(PushAgent.getInstance(home).getAlias("ulid"));
    }

    /** Clicks the clickable view that holds the text (a tab, a row). */
    private static void click(HomeActivity home, String text) {
        View view = find(home.getWindow().getDecorView(), text);
        // Climbs the parents until it reaches a clickable view, since the text inside a tab or a
        // row need not take clicks itself. The text must exist and must have a clickable ancestor.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * A depth-first search in child order that returns the first TextView whose text equals text
     * exactly, or null when none does.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void privacyPolicyShowsUntilAcceptedThenPermissionsAreAskedAndARefusalToasts() {
        LoginActivity refused = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Cancelling the privacy dialog must not start the permission request, so no RxPermissions
        // fragment is added.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertNull(refused.getFragmentManager().findFragmentByTag("RxPermissions"));
        // The policy was not accepted, so it shows again on this start.
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.tv_ok).performClick();
        assertFalse(privacy.isShowing());
        Fragment asking = first.getFragmentManager().findFragmentByTag("RxPermissions");
        // Answers the permission request as the system would: both storage permissions refused and
        // the camera granted, which must bring up the storage toast.
        asking.onRequestPermissionsResult(42, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals("您没有授权存储权限，请在设置中打开授权", ShadowToast.getTextOfLatestToast());

        LoginActivity later = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Once the policy is accepted, a new login screen opens no new dialog, so the latest
        // dialog is still the old one, and permissions are asked straight away.
        assertEquals(privacy, ShadowDialog.getLatestDialog());
        assertNotNull(later.getFragmentManager().findFragmentByTag("RxPermissions"));
    }
}
