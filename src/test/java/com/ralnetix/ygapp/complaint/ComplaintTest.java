/*
 * Drives the complaint screens in Robolectric against StubServer, as the user 13800001004.
 * myComplaints opens the 投诉建议 menu through PhotoJobs.openMenu and waits for the two seeded rows.
 * The tests compare rows() output with SEEDED, refresh with pull(), and add photos through
 * addFromGallery or the camera path. Server state is static: the last test stops StubServer,
 * starts it, limits uploads with refuseUploads and stops it again, so its order of steps decides
 * which failure each submit meets.
 */
package com.ralnetix.ygapp.complaint;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.previewphoto.PhotoPreviewActivity;
import com.ralnetix.ygapp.ui.activity.home.ComplaintActivity;
import com.ralnetix.ygapp.ui.activity.home.NewComplaintActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import ygserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My complaints (menu 投诉建议) and a new complaint with photos. */
public class ComplaintTest extends PhotoJobs {

    /**
     * Written in the rows() format: each row's visible texts joined by "|", timestamps as <time>,
     * one row per line. The second row also carries the replier line and the reply text.
     */
    private static final String SEEDED = "排班系统问题|未处理|周末排班在App里看不到，请检查。|<time>\n"
            + "洗发水品牌建议|已处理|建议门店洗发水更换为无硅油款，顾客反馈较好。|<time>|王建国回复：|已安排采购部评估，下月试用。|<time>\n";

    /**
     * Returns the controller rather than the activity, so a test can pause, stop and later restart
     * the list screen.
     */
    private ActivityController<ComplaintActivity> myComplaints() {
        ActivityController<ComplaintActivity> screen = openMenu(login("13800001004", "123456"), "投诉建议", ComplaintActivity.class);
        RecyclerView list = (RecyclerView) screen.get().findViewById(R.id.swipe_target);
        // Two children means the seeded list is bound, and the assertions on getChildAt(1) depend
        // on that.
        waitFor("complaints", () -> list.getChildCount() == 2);
        return screen;
    }

    @Test
    public void myComplaintsShowStatusImagesAndReplyRefreshOnPullAndPreviewAnImage() {
        ComplaintActivity screen = myComplaints().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.swipe_target);
        assertEquals(SEEDED, rows(list));
        assertEquals(1, ((ViewGroup) list.getChildAt(1).findViewById(R.id.complaintGridReplay)).getChildCount());

        View header = screen.findViewById(R.id.swipe_refresh_header);
        // pull() presses at y 50, moves to 400 and lifts there, a 350-pixel drag. The header is
        // checked at once, before the reload completes.
        pull(screen.findViewById(R.id.swipeToLoadLayout));
        assertEquals(View.VISIBLE, header.getVisibility());
        // The reload counts as finished only when the header has gone and both rows are back. The
        // comparison that follows shows a refresh gives the same rows.
        waitFor("reload", () -> header.getVisibility() == View.GONE && list.getChildCount() == 2);
        assertEquals(SEEDED, rows(list));

        ViewGroup images = list.getChildAt(1).findViewById(R.id.complaintGrid);
        assertEquals(2, images.getChildCount());
        // The tap is on the second image, so the preview must hold both images and open on index
        // 1.
        images.getChildAt(1).performClick();
        ViewPager pager = all(follow(PhotoPreviewActivity.class).getWindow().getDecorView(), ViewPager.class).get(0);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void newComplaintWithPhotosFromCameraAndGalleryShowsInTheListOnReturn() throws Exception {
        ActivityController<ComplaintActivity> list = myComplaints();
        toolbarIcon(list.get());
        // Sending the list to the background here lets the restart, start and resume at the end
        // check that the new row appears on return.
        list.pause().stop();
        NewComplaintActivity form = follow(NewComplaintActivity.class);
        // The form fills in the logged-in user's number by itself.
        assertEquals("13800001004", texts(form.findViewById(R.id.mobile)).get(0));
        type(form, R.id.title, "灯光太暗");
        type(form, R.id.content, "二楼镜台灯光偏暗。");
        ViewGroup grid = (ViewGroup) form.findViewById(R.id.complaintGridNew);

        addFromGallery(form, grid, "shelf");
        // the camera writes the photo where it was asked to, then answers OK without data
        click(addCell(grid));
        choose(0);
        Intent capture = shadowOf(form).getNextStartedActivityForResult().intent;
        png(new File(((android.net.Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(form).receiveResult(capture, Activity.RESULT_OK, null);
        idle();
        // Two photos plus the add cell give three children.
        assertEquals(3, grid.getChildCount());
        // Deleting the first cell, the gallery photo, leaves the camera photo and the add cell.
        click(grid.getChildAt(0).findViewById(R.id.deleteImage));
        assertEquals(2, grid.getChildCount());
        // the preview of the photo left holds that photo alone
        click(grid.getChildAt(0).findViewById(R.id.image));
        assertEquals(1, all(follow(PhotoPreviewActivity.class).getWindow().getDecorView(), ViewPager.class).get(0).getAdapter().getCount());

        click(form.findViewById(R.id.confirmButton));
        waitFor("sent", form::isFinishing);
        assertEquals("提交成功", lastDialog());
        list.restart().start().resume();
        RecyclerView rows = (RecyclerView) list.get().findViewById(R.id.swipe_target);
        waitFor("the new complaint", () -> rows.getChildCount() == 3);
        // The new complaint is the first row, with status 未处理 and its content.
        assertTrue(rows(rows), rows(rows).startsWith("灯光太暗|未处理|二楼镜台灯光偏暗。|<time>\n"));
        // Its image grid shows only the photo kept after the deletion.
        assertEquals(1, ((ViewGroup) rows.getChildAt(0).findViewById(R.id.complaintGrid)).getChildCount());
    }

    @Test
    public void emptyContentMobileOrTitleIsRefusedAndAFailedRequestOrUploadShowsTheFailure() throws Exception {
        ActivityController<ComplaintActivity> list = myComplaints();
        toolbarIcon(list.get());
        NewComplaintActivity form = follow(NewComplaintActivity.class);
        Button confirm = (Button) form.findViewById(R.id.confirmButton);
        // Content and title start empty, so clearing the mobile field leaves all three empty. The
        // first refusal being about content shows content is checked first, then mobile, then
        // title.
        type(form, R.id.mobile, "");
        click(confirm);
        assertEquals("内容不可为空", lastDialog());
        type(form, R.id.content, "内容");
        click(confirm);
        assertEquals("手机号不可为空", lastDialog());
        type(form, R.id.mobile, "13800001004");
        click(confirm);
        assertEquals("标题不可为空", lastDialog());
        // A refused check keeps the button enabled, so the user can correct the field and tap
        // again.
        assertTrue(confirm.isEnabled());

        StubServer.stop();
        type(form, R.id.title, "标题");
        // performClick alone does not run the main looper, so the next line sees the button
        // disabled while the request is still pending.
        confirm.performClick();
        assertFalse(confirm.isEnabled());
        waitFor("the failure", confirm::isEnabled);
        assertEquals("连接失败", lastDialog());
        assertFalse(form.isFinishing());
        ViewGroup grid = (ViewGroup) form.findViewById(R.id.complaintGridNew);
        // With a photo attached, the submit fails at the upload step and shows a different
        // message.
        addFromGallery(form, grid, "shelf");
        click(confirm);
        waitFor("the failed upload", confirm::isEnabled);
        assertEquals("无法上传图片", lastDialog());
        // the server is back but refuses one of two photos
        StubServer.start();
        StubServer.refuseUploads(1);
        // The second photo means two uploads, and one refused upload is enough to fail the whole
        // submission and keep the form open.
        addFromGallery(form, grid, "desk");
        click(confirm);
        waitFor("the failed upload", confirm::isEnabled);
        assertEquals("无法上传图片", lastDialog());
        assertFalse(form.isFinishing());
        // The server is stopped again so the list's reload below fails.
        StubServer.stop();

        RecyclerView rows = (RecyclerView) list.get().findViewById(R.id.swipe_target);
        pull(list.get().findViewById(R.id.swipeToLoadLayout));
        View header = list.get().findViewById(R.id.swipe_refresh_header);
        waitFor("the failed reload", () -> header.getVisibility() == View.GONE);
        assertEquals(1, rows.getChildCount());
        // After a failed reload the seeded rows are replaced by a single row tagged EMPTY_VIEW.
        assertEquals("EMPTY_VIEW", rows.getChildAt(0).getTag());
    }
}
