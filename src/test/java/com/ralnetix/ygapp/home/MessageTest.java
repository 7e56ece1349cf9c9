package com.ralnetix.ygapp.home;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.ralnetix.ygapp.JobTest;
import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.base.BaseWebViewActivity;
import com.ralnetix.ygapp.ui.activity.HomeActivity;
import com.ralnetix.ygapp.ui.activity.message.MessageDetails;
import com.ralnetix.ygapp.ui.fragment.MessageFragment;

import org.junit.Test;

import java.util.Arrays;

import ygserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The notices tab: a paged list of notices, each opening its page or its details. */
public class MessageTest extends JobTest {

    @Test
    public void noticesTabListsTheLatestNoticesAndATapOpensOne() {
        View tab = noticesTab();
        RecyclerView list = tab.findViewById(R.id.swipe_target);
        // The notices come in pages of ten, so a full first page holds exactly 10 rows.
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 10);
        View first = HomeTest.cell(list, 0);
        assertEquals(Arrays.asList("关于元旦假期门店营业时间的通知", "[公告]", "元旦期间各门店正常营业，营业时间调整为10:00-21:00。"),
                texts(first).subList(0, 3));
        // Only the time of day is fixed, so the date part is checked by its shape alone.
        assertTrue(texts(first).get(3).matches("\\d{4}-\\d\\d-\\d\\d 09:30:00"));

        // the third notice has a page: it opens in the web view
        HomeTest.cell(list, 2).performClick();
        assertEquals("http://localhost:18080/h5/notice/3", follow(BaseWebViewActivity.class).getIntent().getStringExtra("url"));
        // The first notice has no page, so it opens the details screen instead of the web view.
        HomeTest.cell(list, 0).performClick();
        MessageDetails details = follow(MessageDetails.class);
        assertTrue(texts(details.getWindow().getDecorView()).containsAll(Arrays.asList(
                "关于元旦假期门店营业时间的通知", "元旦期间各门店正常营业，营业时间调整为10:00-21:00。")));
    }

    @Test
    public void loadMorePagesUntilTheLastPageAndRefreshStartsAgain() throws Exception {
        View tab = noticesTab();
        RecyclerView list = tab.findViewById(R.id.swipe_target);
        View footer = tab.findViewById(R.id.swipe_load_more_footer);
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 10);
        // a failed load-more is asked again by the next pull
        StubServer.stop();
        pull(tab, list, -1);
        // A hidden footer marks the load as over, even though it failed.
        waitFor("the failed load", () -> footer.getVisibility() == View.GONE);
        // the restarted server has forgotten the session
        StubServer.start();
        login("13800001001", "123456");
        pull(tab, list, -1);
        // The 10 rows of the first page plus the 4 left over from 14 notices.
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 14);
        assertEquals("the second page ends with the oldest notice", "顾问销售技巧分享会", texts(HomeTest.cell(list, 13)).get(0));

        // 14 notices make two pages: a pull up at the end of the last page loads nothing
        pull(tab, list, -1);
        // This is checked at once with no wait: a footer that never shows means no request was
        // made.
        assertEquals("nothing loads after the last page", View.GONE, footer.getVisibility());
        pull(tab, list, 1);
        // The refresh is only over once its header hides again and the list is back to a single
        // page.
        waitFor("the first page again", () -> list.getAdapter().getItemCount() == 10
                && tab.findViewById(R.id.swipe_refresh_header).getVisibility() == View.GONE);
        pull(tab, list, -1);
        // The footer shows straight away, so the refresh has cleared the last-page state.
        assertEquals(View.VISIBLE, footer.getVisibility());
        waitFor("the second page again", () -> list.getAdapter().getItemCount() == 14);
    }

    /** Logs in, opens the notices tab and returns its view. */
    private static View noticesTab() {
        HomeActivity home = login("13800001001", "123456");
        HomeTest.clickText(home.findViewById(R.id.bottom_navigation_bar), "消息公告");
        waitFor("the notices tab", () -> home.getSupportFragmentManager().findFragmentByTag("MessageFragment") != null);
        return home.getSupportFragmentManager().findFragmentByTag("MessageFragment").getView();
    }

    /** Drags a finger down (1, at the top of the list) or up (-1, at its end) over the list. */
    private static void pull(View tab, RecyclerView list, int direction) {
        // Only the call's effect on the list is wanted here; its result is dropped.
        HomeTest.cell(list, direction > 0 ? 0 : list.getAdapter().getItemCount() - 1);
        View swipe = tab.findViewById(R.id.swipeToLoadLayout);
        float x = swipe.getWidth() / 2f;
        float y = swipe.getHeight() / 2f;
        // All three events share one down time, so the layout reads them as a single gesture.
        long now = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A positive direction moves the finger down by 200px, and a negative one moves it up.
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, y + direction * 200, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, x, y + direction * 200, 0));
    }
}
