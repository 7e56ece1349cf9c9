/*
 * Drives the update check that runs when HomeActivity starts, against the stub server, and checks
 * what the user sees and what reaches the installer. Each test logs in to start the check and then
 * polls updateDialog, which scans Robolectric's shown dialogs for one whose texts include the
 * update title. The first test follows the positive button through the progress dialog to the
 * install intent and compares the saved APK byte for byte with the served one. The second test
 * sets the server's version answer before each home screen starts. The third holds AsyncTask work
 * in a list, so a cancel can land before the transfer runs.
 */
package com.ralnetix.ygapp.home;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.ralnetix.ygapp.JobTest;
import com.ralnetix.ygapp.enity.Update;
import com.ralnetix.ygapp.ui.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import ygserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update check on start: a newer version offers the APK, which is downloaded and installed. */
public class UpdateTest extends JobTest {

    @Test
    public void newerVersionOffersTheUpdateWhichIsDownloadedAndHandedToTheInstaller() throws Exception {
        HomeActivity home = login("13800001001", "123456");
        // The dialog only appears once the check has its answer, so it is polled for rather than
        // asserted right after login.
        waitFor("the update dialog", () -> updateDialog() != null);
        AlertDialog dialog = (AlertDialog) updateDialog();
        // contains compares whole strings, so the message must match exactly, including the size
        // line and the numbered change list.
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("安装包大小：0.2KB\n更新内容：\n1. 业绩排行支持按日查询\n2. 修复若干已知问题"));
        assertEquals("以后再说", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the click posted, so the progress dialog is on screen
        // before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("下载中，请稍候……"));

        // A one-element array lets the lambda below store the intent it finds, because a lambda
        // may only capture effectively final locals.
        Intent[] install = new Intent[1];
        // getNextStartedActivity takes the intent off Robolectric's list, so the assignment keeps
        // it for the checks below; the polling also waits out the download.
        waitFor("the installer", () -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertTrue(install[0].getData().toString().startsWith("content://com.ralnetix.ygapp.updatefileprovider/"));
        // The test fetches the same URL itself and compares it with the file in the external cache
        // dir, so every byte must have been written.
        try (InputStream served = new URL("http://localhost:18080/download/ygapp.apk").openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(new File(home.getExternalCacheDir(), "ygapp.apk").toPath()));
        }
    }

    @Test
    public void onlyANewerVersionShowsTheDialogAndFlagYForcesIt() {
        // StubServer.answerVersion: the server answers the installed version (versionCode 1) here
        StubServer.answerVersion("1", "N");
        login("13800001001", "123456");
        // the check logs the answer it got
        waitFor("the version check", () -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("onSuccess: " + Update.class.getName())));
        // The log line shows the answer is already in, so a missing dialog here means none is
        // coming for the installed version.
        assertNull(updateDialog());

        StubServer.answerVersion("2", "Y");
        // A new home screen runs a fresh check, which reads the version 2, flag Y answer.
        Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor("the forced update dialog", () -> updateDialog() != null);
        AlertDialog dialog = (AlertDialog) updateDialog();
        // Index 1 of the window's texts is the message, which in forced mode starts with the
        // must-update line before the size.
        assertTrue(texts(dialog.getWindow().getDecorView()).get(1).startsWith("您需要更新应用才能继续使用\n安装包大小："));
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // In forced mode the negative button is still in the dialog but hidden, which leaves only
        // the confirm button.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        // A full back key press, down then up, is sent to the dialog's window.
        dialog.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue("back does not close a forced update", dialog.isShowing());
    }

    @Test
    public void aCancelledOrFailedDownloadInstallsNothing() {
        HomeActivity home = login("13800001001", "123456");
        File apk = new File(home.getExternalCacheDir(), "ygapp.apk");
        List<Runnable> downloads = new ArrayList<>();
        // Every AsyncTask runnable is put into downloads instead of being run, so the test decides
        // when the transfer happens.
        ShadowPausedAsyncTask.overrideExecutor(downloads::add);
        waitFor("the update dialog", () -> updateDialog() != null);
        ((AlertDialog) updateDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // back on the progress dialog, before the transfer runs
        ShadowDialog.getLatestDialog().cancel();
        // Idling after the cancel lets it take effect before the held transfer runs.
        shadowOf(Looper.getMainLooper()).idle();
        // remove(0) runs the first held task. Because the dialog was cancelled first, no file and
        // no install intent may follow.
        downloads.remove(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(apk.exists());

        // A second home screen brings up a new dialog; the executor override still holds its
        // download.
        Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor("the update dialog", () -> updateDialog() != null);
        // The server is stopped only after the dialog is shown, so the version check succeeds and
        // only the download fails.
        StubServer.stop();
        ((AlertDialog) updateDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        downloads.remove(0).run();
        waitFor("the error", () -> ShadowToast.getTextOfLatestToast() != null);
        // The toast carries the exception's name, here the refused connection.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ConnectException"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The update dialog on screen, or null. */
    private static Dialog updateDialog() {
        // Robolectric keeps closed dialogs in this list too, so isShowing filters them out, and
        // the title text tells the update dialog apart from others such as the progress dialog.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains("应用更新")) {
                return dialog;
            }
        }
        return null;
    }
}
