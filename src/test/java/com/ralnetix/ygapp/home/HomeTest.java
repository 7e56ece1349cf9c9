/*
 * Exercises the home activity after a login against the stub server. It covers the bottom tabs,
 * which swap fragments found by tag; the menu grid in swipe_target; the activity and extras each
 * menu cell starts; the banner; and the LooperTextView notice ticker. Grid positions count from 1
 * because position 0 is the header. cell() forces a measure and layout so a view holder exists for
 * a position, name() reads that cell's home_text, and loaded() tells a Glide-fetched image from a
 * placeholder. clickText walks up from a matching text to the nearest ancestor with a click
 * listener.
 */
package com.ralnetix.ygapp.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.Gson;
import com.ralnetix.ygapp.JobTest;
import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.base.BaseWebViewActivity;
import com.ralnetix.ygapp.enity.Message;
import com.ralnetix.ygapp.ui.activity.HomeActivity;
import com.ralnetix.ygapp.ui.activity.message.MessageDetails;
import com.ralnetix.ygapp.view.LooperTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen: the four tabs, the menu grid, the banner and the notice ticker. */
public class HomeTest extends JobTest {

    @Test
    public void tabsSwitchFragmentsAndBackLeavesTheAppFromHome() {
        // with no user stored yet the home screen still comes up
        assertEquals("首页", Robolectric.buildActivity(HomeActivity.class).setup().get().getToolbar().getTitle());
        HomeActivity home = login("13800001001", "123456");
        View tabs = home.findViewById(R.id.bottom_navigation_bar);
        clickText(tabs, "消息公告");
        waitFor("the notices", () -> texts(home.findViewById(R.id.fragmentContent)).contains("关于元旦假期门店营业时间的通知"));
        // The home fragment may still be attached but hidden, which is why visible() checks
        // isVisible rather than only the tag lookup.
        assertFalse(visible(home, "HomeFragment"));
        clickText(tabs, "我的");
        waitFor("my tab", () -> visible(home, "MyFragment") && !visible(home, "MessageFragment"));
        assertTrue(texts(home.findViewById(R.id.fragmentContent)).contains("王建国"));
        clickText(tabs, "首页");
        waitFor("the home tab", () -> visible(home, "HomeFragment") && !visible(home, "MyFragment"));

        // Back from the home tab starts a CATEGORY_HOME intent, which hands the user to the
        // launcher.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void menuGridShowsTheStoredMenusInSortOrderThreeToARowWithServerIcons() {
        HomeActivity home = login("13800001001", "123456");
        RecyclerView grid = (RecyclerView) home.findViewById(R.id.swipe_target);
        // Cells 1 and 6 sit on different rows, so both icons loading means the grid has fetched
        // its server images.
        waitFor("the icons", () -> loaded(cell(grid, 1)) && loaded(cell(grid, 6)));
        assertEquals(Arrays.asList("美发门店业绩排行", "美容门店业绩排行", "设计师业绩排行", "助理业绩排行"),
                Arrays.asList(name(grid, 1), name(grid, 2), name(grid, 3), name(grid, 4)));
        // Cells 1 to 3 share a top with lefts increasing, and cell 4 starts a new row at cell 1's
        // left, which makes three columns.
        assertEquals(cell(grid, 1).getTop(), cell(grid, 3).getTop());
        assertTrue(cell(grid, 1).getLeft() < cell(grid, 2).getLeft() && cell(grid, 2).getLeft() < cell(grid, 3).getLeft());
        assertEquals(cell(grid, 1).getLeft(), cell(grid, 4).getLeft());
        assertTrue(cell(grid, 4).getTop() > cell(grid, 1).getTop());
        // 1 header + 26 menus + 1 blank = 28. The blank cell fills the last row to three.
        assertEquals("the header, 26 menus and a blank cell ending the last row", 28, grid.getAdapter().getItemCount());
    }

    @Test
    public void eachMenuCodeOpensItsScreenWithTheExtrasItPasses() throws Exception {
        HomeActivity home = login("13800001001", "123456");
        RecyclerView grid = (RecyclerView) home.findViewById(R.id.swipe_target);
        // Twenty-six class names, one for each menu cell at positions 1 to 26.
        String[] screens = ("ShopChartsActivity ShopChartsActivity SjsChartsActivity SjsChartsActivity SjsChartsActivity"
                + " ShopChartsDesActivity ShopChartsDesActivity SjsChartsDetailsActivity SjsChartsDetailsActivity"
                + " SjsChartsDetailsActivity SjsCommissionActivity SjsCommissionActivity SjsCommissionDetailsActivity"
                + " SjsCommissionDetailsActivity SjsAbilityActivity ComplaintActivity AnonymousReportActivity"
                + " BaseWebViewActivity BaseWebViewActivity WebViewWithIconActivity WebViewWithIconActivity BaseWebViewActivity"
                + " BaseWebViewActivity BaseWebViewActivity BaseWebViewActivity WebViewWithIconActivity").split(" ");
        // One extra slot for the blank cell at position 27, which must start nothing.
        Intent[] opened = new Intent[screens.length + 1];
        for (int i = 0; i < opened.length; i++) {
            String name = name(grid, i + 1);
            cell(grid, i + 1).performClick();
            // getNextStartedActivity takes the intent off the queue, so each slot holds only its
            // own cell's intent, or null when the tap started nothing.
            opened[i] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i < screens.length) {
                // The greedy pattern strips everything up to the last dot, leaving the simple
                // class name. The menu name is the failure message.
                assertEquals(name, screens[i], opened[i].getComponent().getClassName().replaceAll(".*\\.", ""));
            }
        }
        assertNull("the blank cell opens nothing", opened[screens.length]);
        SimpleDateFormat yearMonth = new SimpleDateFormat("yyyy-MM");
        Calendar date = Calendar.getInstance();
        String month = yearMonth.format(date.getTime());
        // Moving the calendar back one month gives the previous month for opened[12]; when the
        // current month is the first, Calendar also rolls the year back.
        date.add(Calendar.MONTH, -1);
        assertEquals(Arrays.asList("MFMDYJ_PHB", "美发门店业绩排行", "1"), Arrays.asList(opened[0].getStringExtra("menuId"),
                opened[0].getStringExtra("menuName"), opened[0].getStringExtra("sufixtype")));
        assertEquals(Arrays.asList("A001", "世纪大道店", month), Arrays.asList(opened[5].getStringExtra("shopCode"),
                opened[5].getStringExtra("menuName"), opened[5].getStringExtra("dateTime")));
        assertEquals(Arrays.asList("1001", "王建国", "Y", month), Arrays.asList(opened[7].getStringExtra("eeid"),
                opened[7].getStringExtra("title"), opened[7].getStringExtra("oneType"), opened[7].getStringExtra("dateText")));
        assertEquals(Arrays.asList("王建国", yearMonth.format(date.getTime())),
                Arrays.asList(opened[12].getStringExtra("name"), opened[12].getStringExtra("dateText")));
        // Web menus get an address built from the stub server and the menu code.
        assertEquals("http://localhost:18080/h5/menu/YYMAIN", opened[17].getStringExtra("url"));
        assertEquals("http://localhost:18080/h5/menu/KQDK", opened[25].getStringExtra("url"));
        // the sale guide and the stock check open signed addresses that the server accepts
        for (int i : new int[]{19, 20}) {
            String url = opened[i].getStringExtra("url");
            // The address must carry the user, the shop code and a timestamp.
            assertTrue(url, url.contains("/getView?user=YG1001&shopcode=A001&timestamp="));
            // getIntExtra falls back to 0, so a missing icon extra fails this check.
            assertEquals(R.mipmap.seven, opened[i].getIntExtra("menuIcon", 0));
            // A real request to the stub server confirms the signed address is accepted.
            assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
        }
    }

    @Test
    public void bannerShowsTheFirstServerImageAndATapOpensItsPage() {
        HomeActivity home = login("13800001001", "123456");
        ImageView banner = (ImageView) home.findViewById(R.id.homeImage);
        waitFor("the banner", () -> loaded(banner));
        banner.performClick();
        // A tap on the banner opens the web screen at the first banner's page.
        assertEquals("http://localhost:18080/h5/banner/1", follow(BaseWebViewActivity.class).getIntent().getStringExtra("url"));
    }

    @Test
    public void tickerShowsTheLatestNoticesOpensTheTappedOneAndRefreshesEveryMinute() {
        HomeActivity home = login("13800001001", "123456");
        LooperTextView ticker = (LooperTextView) home.findViewById(R.id.messageView);
        // the line in front is the one a user reads
        waitFor("the ticker", () -> texts(ticker.getChildAt(1)).contains("关于元旦假期门店营业时间的通知"));
        // A down and an up at the same point 50 ms apart make a tap.
        long now = SystemClock.uptimeMillis();
        ticker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ticker.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        MessageDetails details = follow(MessageDetails.class);
        waitFor("the notice", () -> texts(details.getWindow().getDecorView()).containsAll(Arrays.asList(
                "关于元旦假期门店营业时间的通知", "元旦期间各门店正常营业，营业时间调整为10:00-21:00。")));

        // an older list stands in the ticker until the minute's refresh replaces it; a list of one has
        // gone round at once and a tap still opens it; a time of hours ago shows its hour and minute
        Calendar time = Calendar.getInstance();
        // Two hours back keeps the time on the same day in most cases, which is when the ticker
        // shows hour and minute.
        time.add(Calendar.HOUR_OF_DAY, -2);
        // Setting the second to one past the minute (for example, minute 25 gives second 26) makes
        // the second differ from the minute, so an hour-and-second text cannot pass the check that
        // follows. The modulo wraps minute 59 to second 0.
        time.set(Calendar.SECOND, (time.get(Calendar.MINUTE) + 1) % 60);
        // Gson's fromJson parses leniently, so the single quotes and bare keys are accepted.
        ticker.setTipList(Collections.singletonList(new Gson().fromJson("{notid:'2',title:'旧公告',content:'旧公告',rqsj:'"
                + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time.getTime()) + "'}", Message.class)));
        assertTrue(texts(ticker).contains("旧公告"));
        assertTrue(texts(ticker).toString().contains(new SimpleDateFormat(" HH:mm").format(time.getTime())));
        ticker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ticker.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals("2", follow(MessageDetails.class).getIntent().getStringExtra("id"));
        // Runs the main looper forward 60 seconds so the minute's refresh fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitFor("the refresh", () -> !texts(ticker).contains("旧公告"));
    }

    /**
     * The lookup gives null for a fragment never added, and isVisible is false for one added but
     * hidden.
     */
    private static boolean visible(HomeActivity home, String tag) {
        return home.getSupportFragmentManager().findFragmentByTag(tag) != null
                && home.getSupportFragmentManager().findFragmentByTag(tag).isVisible();
    }

    /** The list's item at an adapter position, scrolled into view. */
    static View cell(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Measuring and laying out at the current size binds the scrolled-to position now. Without
        // this pass, findViewHolderForAdapterPosition can return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(RecyclerView grid, int position) {
        return ((TextView) cell(grid, position).findViewById(R.id.home_text)).getText().toString();
    }

    /** Whether the image shows what Glide fetched (not its placeholder). */
    private static boolean loaded(View view) {
        // Takes either the ImageView itself, such as the banner, or a grid cell, whose home_image
        // it reads.
        Drawable d = ((ImageView) (view instanceof ImageView ? view : view.findViewById(R.id.home_image))).getDrawable();
        // A crossfade wraps the result in a TransitionDrawable, and the fetched image is its layer
        // 1.
        return d instanceof GlideDrawable || d instanceof TransitionDrawable && ((TransitionDrawable) d).getDrawable(1) instanceof GlideDrawable;
    }

    /** Clicks the clickable view that holds the given text. */
    static void clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View v = root;
            // Requires an ancestor with a click listener, since the walk goes up until it finds
            // one.
            while (!v.hasOnClickListeners()) {
                v = (View) v.getParent();
            }
            v.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
