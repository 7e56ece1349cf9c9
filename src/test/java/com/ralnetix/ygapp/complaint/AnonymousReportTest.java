/*
 * Tests the anonymous-report screens: a user's list of reports, the form for a new report and a
 * report's thread. myReports logs in, opens the 匿名举报 menu and checks that the list holds exactly
 * the open report followed by the closed one. thread() taps a row and waits for the thread to
 * reach a given row count. Refused uploads and a stopped StubServer drive the error paths.
 * Expected rows are written as strings in which a row's texts are joined by "|" and each row ends
 * in a newline.
 */
package com.ralnetix.ygapp.complaint;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.previewphoto.PhotoPreviewActivity;
import com.ralnetix.ygapp.ui.activity.home.AnonymousReportActivity;
import com.ralnetix.ygapp.ui.activity.home.AnonymousReportDetailsActivity;
import com.ralnetix.ygapp.ui.activity.home.NewReportActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import ygserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My anonymous reports (menu 匿名举报), a new report and a report's thread. */
@Config(qualifiers = "h1600dp")
public class AnonymousReportTest extends PhotoJobs {

    /**
     * The first row of the list; CLOSED is the second.
     */
    private static final String OPEN = "<time>|隐藏|有同事在店内私下收款，请核查。\n";
    private static final String CLOSED = "<time>|隐藏|门店消防通道被杂物堵塞。\n";

    /**
     * Returns the controller so a test can stop the list and restart it later.
     */
    private ActivityController<AnonymousReportActivity> myReports() {
        ActivityController<AnonymousReportActivity> screen = openMenu(login("13800001004", "123456"), "匿名举报", AnonymousReportActivity.class);
        RecyclerView list = (RecyclerView) screen.get().findViewById(R.id.swipe_target);
        // Waits until exactly two rows are laid out before comparing them.
        waitFor("reports", () -> list.getChildCount() == 2);
        assertEquals(OPEN + CLOSED, rows(list));
        return screen;
    }

    /**
     * row picks the report, rows the number of thread rows to wait for.
     */
    private static RecyclerView thread(RecyclerView list, int row, int rows) {
        click(list.getChildAt(row));
        RecyclerView thread = (RecyclerView) follow(AnonymousReportDetailsActivity.class).findViewById(R.id.swipe_target);
        waitFor("the thread", () -> thread.getChildCount() == rows);
        return thread;
    }

    @Test
    public void hideAReportFromTheListAfterTheConfirm() {
        RecyclerView list = (RecyclerView) myReports().get().findViewById(R.id.swipe_target);
        // Hides the first, open report; after the confirm only CLOSED remains.
        click(list.getChildAt(0).findViewById(R.id.messageDelete));
        assertEquals("提示|确定隐藏？|取消|确定", lastDialog());
        confirm();
        waitFor("the list without it", () -> rows(list).equals(CLOSED));
    }

    @Test
    public void newReportWithAPhotoShowsInTheListOnReturnAndEmptyContentIsRefused() throws Exception {
        ActivityController<AnonymousReportActivity> list = myReports();
        toolbarIcon(list.get());
        // The list is stopped while the form is up, and the new row is expected only after it is
        // restarted below.
        list.pause().stop();
        NewReportActivity form = follow(NewReportActivity.class);
        // Empty content is refused before anything is sent.
        click(form.findViewById(R.id.confirmButton));
        assertEquals("内容不可为空", lastDialog());

        addFromGallery(form, (ViewGroup) form.findViewById(R.id.complaintGridNew), "report");
        type(form, R.id.content, "仓库门锁损坏。");
        View confirm = form.findViewById(R.id.confirmButton);
        // The next single upload is refused: the first send fails and re-enables the button, the
        // second succeeds.
        StubServer.refuseUploads(1);
        click(confirm);
        waitFor("the refused upload", confirm::isEnabled);
        assertEquals("无法上传图片", lastDialog());
        click(confirm);
        waitFor("sent", form::isFinishing);
        assertEquals("提交成功", lastDialog());
        list.restart().start().resume();
        RecyclerView rows = (RecyclerView) list.get().findViewById(R.id.swipe_target);
        // The new report comes first, ahead of the two existing ones.
        waitFor("the new report", () -> rows(rows).equals("<time>|隐藏|仓库门锁损坏。\n" + OPEN + CLOSED));
    }

    @Test
    public void threadShowsTheReportAndRepliesTakesAReplyWithAPhotoAndPreviewsAnImage() throws Exception {
        // Four rows: description, supplement, the reply and the input row with its image grid and
        // submit button.
        RecyclerView thread = thread((RecyclerView) myReports().get().findViewById(R.id.swipe_target), 0, 4);
        assertEquals("描述：|有同事在店内私下收款，请核查。\n补充：|<time>|补充：发生在上周六下午。\n"
                + "王建国回复：|<time>|已收到，正在调查，请保持联系。\n添加图片|提交\n", rows(thread));
        assertNull("the thread opens without an error", ShadowToast.getLatestToast());
        AnonymousReportDetailsActivity screen = (AnonymousReportDetailsActivity) thread.getContext();

        addFromGallery(screen, thread.getChildAt(3).findViewById(R.id.report_grid), "reply");
        addFromGallery(screen, thread.getChildAt(3).findViewById(R.id.report_grid), "wall");
        View input = thread.getChildAt(3);
        ((EditText) input.findViewById(R.id.report_et)).setText("监控录像已保存。");
        click(input.findViewById(R.id.confirmButton));
        // Sending adds one row: the new supplement takes index 3 and the input row moves to index
        // 4.
        waitFor("the reply", () -> thread.getChildCount() == 5);
        assertTrue(rows(thread), rows(thread).endsWith("补充：|<time>|监控录像已保存。\n添加图片|提交\n"));
        ViewGroup images = thread.getChildAt(3).findViewById(R.id.report_grid);
        // Index 3 is now the sent reply, which carries both photos.
        assertEquals(2, images.getChildCount());

        ((ViewGroup) thread.getChildAt(0).findViewById(R.id.report_grid)).getChildAt(0).performClick();
        // The description's one image opens a single-page pager, on its first page.
        ViewPager pager = all(follow(PhotoPreviewActivity.class).getWindow().getDecorView(), ViewPager.class).get(0);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        // one reply was sent, for both photos
        assertEquals(5, thread.getChildCount());
    }

    @Test
    public void aCameraPhotoOutlivesTheThreadsRecreationAndAFailedReloadSaysSo() throws Exception {
        click(((RecyclerView) myReports().get().findViewById(R.id.swipe_target)).getChildAt(0));
        // bringUp keeps the controller so the thread can be recreated below.
        ActivityController<AnonymousReportDetailsActivity> screen = bringUp(AnonymousReportDetailsActivity.class);
        RecyclerView thread = (RecyclerView) screen.get().findViewById(R.id.swipe_target);
        waitFor("the thread", () -> thread.getChildCount() == 4);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(addCell(thread.getChildAt(3).findViewById(R.id.report_grid)));
        choose(0);
        // The chosen entry started an activity for result; the test writes a PNG to the file named
        // in its EXTRA_OUTPUT.
        IntentForResult capture = shadowOf(screen.get()).getNextStartedActivityForResult();
        png(new File(((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        // the system recreates the screen while the camera is open
        screen.recreate();
        RecyclerView again = (RecyclerView) screen.get().findViewById(R.id.swipe_target);
        waitFor("the thread again", () -> again.getChildCount() == 4);
        shadowOf(screen.get()).callOnActivityResult(capture.requestCode, Activity.RESULT_OK, null);
        idle();
        // The recreated screen still takes the photo in: its input grid ends up with two children.
        assertEquals(2, ((ViewGroup) again.getChildAt(3).findViewById(R.id.report_grid)).getChildCount());

        StubServer.stop();
        pull(screen.get().findViewById(R.id.swipeToLoadLayout));
        View header = screen.get().findViewById(R.id.swipe_refresh_header);
        // The reload ends once the header is hidden, and its failure shows as a toast.
        waitFor("the failed reload", () -> header.getVisibility() == View.GONE);
        assertEquals("连接失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closedReportHasNoReplyRowAndTheToolbarHidesIt() {
        // A closed report's thread has two rows and no input row.
        RecyclerView thread = thread((RecyclerView) myReports().get().findViewById(R.id.swipe_target), 1, 2);
        assertEquals("描述：|门店消防通道被杂物堵塞。\n王建国回复：|<time>|已整改完毕，感谢反馈。\n", rows(thread));
        AnonymousReportDetailsActivity screen = (AnonymousReportDetailsActivity) thread.getContext();
        toolbarIcon(screen);
        assertEquals("提示|确定隐藏？|取消|确定", lastDialog());
        confirm();
        // Confirming the hide from the thread closes the screen.
        waitFor("hidden", screen::isFinishing);
    }
}
