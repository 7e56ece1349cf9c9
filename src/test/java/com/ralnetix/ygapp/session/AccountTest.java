/*
 * Walks the registration and password-reset flows on the login screen against the stub server. The
 * register or forget button brings up a fragment for the phone, employee code and SMS code. A
 * correct code then brings up the password fragment, and success opens a fresh login screen. After
 * each click the test waits for the dialog text that step shows, because the answers arrive
 * asynchronously. page waits for a fragment by its tag before any of its fields are set.
 */
package com.ralnetix.ygapp.session;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.ralnetix.ygapp.JobTest;
import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import ygserver.StubServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Register and reset the password: SMS code, code check, password set twice. */
public class AccountTest extends JobTest {

    @Test
    public void registerWithAnSmsCodeThenLogIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register).performClick();
        View regist = page(login, "RegistFragment");
        set(regist, R.id.phone, "13800001099");
        set(regist, R.id.eecode, "YG1099");
        regist.findViewById(R.id.smsButton).performClick();
        // Waiting for the sent message before reading the stub server's last SMS code keeps that
        // read after the send.
        waitFor("sms sent", () -> dialogTexts().contains("短信发送成功"));
        set(regist, R.id.code, StubServer.lastSmsCode("13800001099"));
        regist.findViewById(R.id.confirmButton).performClick();

        View pw = page(login, "PwFragment");
        // The password page checks in this order: an empty password, then an empty repeat, then a
        // mismatch (654320 against 654321). Each click must show its own message before the next
        // field is filled.
        pw.findViewById(R.id.confirmButton).performClick();
        waitFor("empty password", () -> dialogTexts().contains("密码不能为空"));
        set(pw, R.id.pwd, "654321");
        pw.findViewById(R.id.confirmButton).performClick();
        waitFor("empty repeat", () -> dialogTexts().contains("请再次输入密码"));
        set(pw, R.id.pwdAgin, "654320");
        pw.findViewById(R.id.confirmButton).performClick();
        waitFor("mismatch", () -> dialogTexts().contains("两次密码不一致"));
        set(pw, R.id.pwdAgin, "654321");
        pw.findViewById(R.id.confirmButton).performClick();
        waitFor("registered", () -> dialogTexts().contains("注册成功"));

        follow(LoginActivity.class);
        // Logging in with the new password proves the account was created.
        login("13800001099", "654321");
    }

    @Test
    public void registerChecksTheFieldsAndShowsTheServerMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register).performClick();
        View regist = page(login, "RegistFragment");
        set(regist, R.id.phone, "1380000109");
        regist.findViewById(R.id.smsButton).performClick();
        waitFor("short mobile", () -> dialogTexts().contains("手机号格式错误或为空"));
        set(regist, R.id.phone, "13800001099");
        set(regist, R.id.code, "12345");
        regist.findViewById(R.id.confirmButton).performClick();
        waitFor("short code", () -> dialogTexts().contains("验证码不能为空"));
        set(regist, R.id.code, "123456");
        regist.findViewById(R.id.confirmButton).performClick();
        waitFor("empty employee code", () -> dialogTexts().contains("工号不能为空"));
        set(regist, R.id.eecode, "YG1099");
        regist.findViewById(R.id.confirmButton).performClick();
        // A well-formed but wrong code gets the server's message, and the password fragment never
        // appears.
        waitFor("server message", () -> dialogTexts().contains("验证码错误或已过期"));
        assertNull(login.getSupportFragmentManager().findFragmentByTag("PwFragment"));
    }

    @Test
    public void resetPasswordReplacesTheOldOne() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forget).performClick();
        View regist = page(login, "RegistFragment");
        set(regist, R.id.phone, "13800001002");
        regist.findViewById(R.id.smsButton).performClick();
        waitFor("sms sent", () -> dialogTexts().contains("短信发送成功"));
        set(regist, R.id.code, StubServer.lastSmsCode("13800001002"));
        regist.findViewById(R.id.confirmButton).performClick();
        View pw = page(login, "PwFragment");
        set(pw, R.id.pwd, "abc789");
        set(pw, R.id.pwdAgin, "abc789");
        pw.findViewById(R.id.confirmButton).performClick();
        waitFor("reset", () -> dialogTexts().contains("密码重置成功"));

        // The old password must now be refused and keep the login screen open; only then does the
        // new one log in.
        LoginActivity again = follow(LoginActivity.class);
        type(again, R.id.name, "13800001002");
        type(again, R.id.pwd, "123456");
        again.findViewById(R.id.loginButton).performClick();
        waitFor("old password refused", () -> dialogTexts().contains("用户名或密码错误"));
        assertFalse(again.isFinishing());
        login("13800001002", "abc789");
    }

    /** The view of the login screen's fragment with this tag, once it shows. */
    private static View page(LoginActivity login, String tag) {
        // Waits until the tagged fragment is both added and visible, then returns its root view,
        // so callers never read views of a fragment that has not shown yet.
        waitFor(tag, () -> {
            Fragment fragment = login.getSupportFragmentManager().findFragmentByTag(tag);
            return fragment != null && fragment.isVisible();
        });
        return login.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private static void set(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }
}
