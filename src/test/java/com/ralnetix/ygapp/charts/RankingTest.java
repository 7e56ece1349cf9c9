/*
 * Drives the ranking and staff-analysis screens under Robolectric at a 3000dp screen height. Each
 * test logs in and opens a screen by tapping its cell on the home grid, located through the stored
 * menus' sort order. It reads each RecyclerView row as its list of visible texts once the swipe
 * header and footer are gone, filters through the drawer's drop-downs, org picker and text fields,
 * and follows a row to its detail screen. Figures are compared by label through value(), which
 * takes the text after a label. StubServer is stopped and restarted inside tests to reach the
 * failure paths.
 */
package com.ralnetix.ygapp.charts;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ralnetix.ygapp.JobTest;
import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.base.BaseApplication;
import com.ralnetix.ygapp.db.greendao.gen.MenuDao;
import com.ralnetix.ygapp.enity.db.Menu;
import com.ralnetix.ygapp.ui.activity.HomeActivity;
import com.ralnetix.ygapp.ui.activity.PersonDesActivity;
import com.ralnetix.ygapp.ui.activity.home.ShopChartsActivity;
import com.ralnetix.ygapp.ui.activity.home.ShopChartsDesActivity;
import com.ralnetix.ygapp.ui.activity.home.SjsAbilityActivity;
import com.ralnetix.ygapp.ui.activity.home.SjsChartsActivity;
import com.ralnetix.ygapp.ui.activity.home.SjsChartsDetailsActivity;
import com.ralnetix.ygapp.ui.activity.home.SjsCommissionActivity;
import com.ralnetix.ygapp.ui.activity.home.SjsCommissionDetailsActivity;
import com.ralnetix.ygapp.ui.newTest.SjsChartsActivity2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import ygserver.StubServer;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ranking and analysis screens, from their home menu cells, filtered through their drawers. */
@Config(qualifiers = "h3000dp")
public class RankingTest extends JobTest {

    @Test
    public void shopRankingFiltersThroughTheDrawerAndOpensAShop() {
        // open() needs the home screen that login returns, and fails unless a stored Menu carries
        // this code.
        ShopChartsActivity ranking = open(login("13800001001", "123456"), "MFMDYJ_PHB", ShopChartsActivity.class);
        // Lets the first load finish before the drawer is used, so the rows read below come from
        // the drawer's query.
        rows(ranking);
        openDrawer(ranking);
        ranking.findViewById(R.id.timeSwitch).performClick();
        // The same yyyy-MM-dd pattern the date field shows, in the default time zone.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, text(ranking, R.id.time));
        choose(ranking, R.id.bumen, "客数");
        // only() insists on exactly one matching CheckBox; this click unticks it, and the row
        // checks below expect its figure to be absent.
        only(ranking.findViewById(R.id.checkLayout), v -> v instanceof CheckBox && text(v).equals("外卖业绩")).performClick();
        // Wheel values for region, department and office, set in that order so each later wheel is
        // refilled before it is turned.
        pickOrg(ranking, 1, 1, 0);
        assertEquals("上海美发部", text(ranking, R.id.orgCode));
        type(ranking, R.id.shopcode, "A00");
        ranking.findViewById(R.id.chaxun).performClick();

        // the five hair shops of 上海美发部 (A001-A005), without 外卖业绩, most customers today first
        List<List<String>> rows = rows(ranking);
        // Five rows means the shop-code prefix and the org narrowed the list to A001-A005.
        assertEquals(5, rows.size());
        assertDescending(rows, "客数");
        for (int i = 0; i < rows.size(); i++) {
            assertEquals(String.valueOf(i + 1), rows.get(i).get(0));
            // The second text reads as three parts split by " / ", with the shop code in the
            // middle.
            assertTrue(rows.get(i).get(1), rows.get(i).get(1).matches(".+ / A00[1-5] / .+"));
            assertTrue(!rows.get(i).contains("外卖业绩") && rows.get(i).contains("服务业绩"));
        }

        // Position 1 is the second row, matched against rows.get(1) below.
        row(ranking, 1).performClick();
        ShopChartsDesActivity shop = follow(ShopChartsDesActivity.class);
        waitFor("the shop's figures", () -> shown(shop).contains("客单价"));
        // The detail title is the first " / " part of that row's second text followed by 业绩明细.
        assertTrue(shown(shop).contains(rows.get(1).get(1).split(" / ")[0] + "业绩明细"));
        assertEquals(today, text(shop, R.id.rule));
        // The list row and the detail screen must agree on 客数, each read as the text after its
        // label.
        assertEquals(value(rows.get(1), "客数"), value(shown(shop), "客数"));
    }

    @Test
    public void shopRankingLoadsPagesToTheLastAndShowsAnError() {
        ShopChartsActivity ranking = open(login("13800001001", "123456"), "MFMDYJ_PHB", ShopChartsActivity.class);
        // The first page holds 10 rows, and the pull loads a second page of 2, giving 12 in all.
        assertEquals(10, rows(ranking).size());
        pullUp(ranking);
        List<List<String>> rows = rows(ranking);
        assertEquals(12, rows.size());
        assertEquals("12", rows.get(11).get(0));
        assertDescending(rows, "总业绩");
        // the last page is in: a pull asks for nothing more
        pullUp(ranking);
        // A hidden footer after the pull shows the end of the list was known and no further page
        // was loading.
        assertEquals(View.GONE, ranking.findViewById(R.id.swipe_load_more_footer).getVisibility());

        // With the server down, the drawer's query must end in a dialog reading 连接失败.
        StubServer.stop();
        openDrawer(ranking);
        ranking.findViewById(R.id.chaxun).performClick();
        waitFor("the error", () -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("连接失败"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        // each with its rows up to page 2 (12 shops, 25 or more staff)
        Object[][] screens = {{"MFMDYJ_PHB", ShopChartsActivity.class, 12}, {"SJSYJ_PHB", SjsChartsActivity.class, 20},
                {"MFYGTC_PHB", SjsCommissionActivity.class, 20}, {"MONTH_HR_ANALYSIS", SjsAbilityActivity.class, 20}};
        // Per screen: code, screen class, and the row count expected once page 2 is in (12 = 10 +
        // 2 shops, 20 = 10 + 10 staff).
        for (Object[] screen : screens) {
            // A fresh login each pass gives a new home screen to open the menu from.
            Activity ranking = open(login("13800001001", "123456"), (String) screen[0], (Class<Activity>) screen[1]);
            assertEquals(10, rows(ranking).size());
            StubServer.stop();
            pullUp(ranking);
            // Waits for the failed load more to settle before the server comes back.
            rows(ranking);
            // the restarted server has forgotten the session
            StubServer.start();
            // Logs in again so the restarted server knows a session; the ranking screen itself
            // stays open.
            login("13800001001", "123456");
            pullUp(ranking);
            // Had the failed pull moved on to page 3, this count would differ from the page-2
            // totals of 12 or 20.
            assertEquals(screen[2], rows(ranking).size());
        }
    }

    @Test
    public void theGridStaffRankingOpensWithNoTagsStored() {
        // Built directly, with no login or stored sort tags, so the sort field must open empty.
        SjsChartsActivity2 ranking = Robolectric.buildActivity(SjsChartsActivity2.class).setup().get();
        assertEquals("", text(ranking, R.id.bumen));
    }

    @Test
    public void staffRankingFiltersByJobOrgShopAndNameAndOpensThePerson() {
        SjsChartsActivity ranking = open(login("13800001001", "123456"), "SJSYJ_PHB", SjsChartsActivity.class);
        rows(ranking);
        openDrawer(ranking);
        choose(ranking, R.id.jobCode, "染发设计师");
        // Only the region wheel moves off zero, giving the region-wide org named below.
        pickOrg(ranking, 1, 0, 0);
        assertEquals("美发华东区", text(ranking, R.id.orgCode));
        ranking.findViewById(R.id.chaxun).performClick();

        // the colourists of 美发华东区 (shops A001-A007; A004 has none), highest total first
        List<List<String>> rows = rows(ranking);
        // Six rows: the colourists of shops A001-A007, with A004 contributing none.
        assertEquals(6, rows.size());
        assertDescending(rows, "总业绩");
        for (List<String> row : rows) {
            // The third text starts with the job followed by "|", and the fourth with the shop
            // code.
            assertTrue(row.toString(), row.get(2).startsWith("染发设计师|") && row.get(3).matches("A00[1-7].+"));
        }

        // The shop and name fields together narrow the list to a single person.
        type(ranking, R.id.shopcode, "世纪大道");
        type(ranking, R.id.usercode, "吴");
        ranking.findViewById(R.id.chaxun).performClick();
        rows = rows(ranking);
        assertEquals(1, rows.size());
        assertEquals("吴婷", rows.get(0).get(1));

        // Tapping the row itself opens the figures screen, while tapping the name view inside it
        // (below) opens the person screen.
        row(ranking, 0).performClick();
        SjsChartsDetailsActivity figures = follow(SjsChartsDetailsActivity.class);
        // Both tabs load separately, so this waits for a text from each.
        waitFor("both tabs", () -> shown(figures).contains("客单价") && shown(figures).contains("染发"));
        List<String> shown = shown(figures);
        assertTrue(shown.toString(), shown.containsAll(asList("吴婷业绩明细", "综合积分", "服务积分", "服务项目", "项目数", "积分")));
        assertEquals(value(rows.get(0), "总业绩"), value(shown, "总业绩"));

        row(ranking, 0).findViewById(R.id.userName).performClick();
        PersonDesActivity person = follow(PersonDesActivity.class);
        waitFor("the career", () -> shown(person).contains("染发设计师"));
        assertTrue(shown(person).containsAll(asList("吴婷", "A001世纪大道店", "员工履历")));
    }

    @Test
    public void commissionRankingByJobOpensTheBreakdown() {
        SjsCommissionActivity ranking = open(login("13800001001", "123456"), "MFYGTC_PHB", SjsCommissionActivity.class);
        rows(ranking);
        // One month back from now; Calendar rolls the year over, so in January this yields
        // December of the year before.
        Calendar month = Calendar.getInstance();
        month.add(Calendar.MONTH, -1);
        String lastMonth = new SimpleDateFormat("yyyy-MM").format(month.getTime());
        // The commission screen's time field opens on the previous month.
        assertEquals(lastMonth, text(ranking, R.id.time));
        openDrawer(ranking);
        // The drop-down entry reads 小工, while the rows below show the job as 助理.
        choose(ranking, R.id.jobCode, "小工");
        ranking.findViewById(R.id.chaxun).performClick();

        List<List<String>> rows = rows(ranking);
        assertTrue(rows.size() > 1);
        for (int i = 0; i < rows.size(); i++) {
            assertEquals(String.valueOf(i + 1), rows.get(i).get(0));
            assertTrue(rows.get(i).get(2).startsWith("助理|"));
        }

        row(ranking, 0).performClick();
        SjsCommissionDetailsActivity breakdown = follow(SjsCommissionDetailsActivity.class);
        waitFor("the breakdown", () -> shown(breakdown).toString().contains(" 助理 合计："));
        assertTrue(shown(breakdown).contains(lastMonth + "提成明细"));
        // Every text of the first row except its rank (index 0) must appear on the breakdown.
        assertTrue(shown(breakdown).containsAll(rows.get(0).subList(1, rows.get(0).size())));
    }

    @Test
    public void abilityAnalysisByJobSortAndNameOpensThePerson() {
        SjsAbilityActivity analysis = open(login("13800001001", "123456"), "MONTH_HR_ANALYSIS", SjsAbilityActivity.class);
        rows(analysis);
        openDrawer(analysis);
        choose(analysis, R.id.jobCode, "助理");
        // a job change brings its own sort tags, from the first
        assertEquals("月均业绩", text(analysis, R.id.bumen));
        choose(analysis, R.id.bumen, "月均洗吹数");
        analysis.findViewById(R.id.chaxun).performClick();

        List<List<String>> rows = rows(analysis);
        assertTrue(rows.size() > 2);
        assertDescending(rows, "月均洗吹数");
        for (List<String> row : rows) {
            assertTrue(row.get(2).startsWith("助理|"));
        }

        // The third row's name becomes the name filter, which must then return that row alone.
        String name = rows.get(2).get(1);
        type(analysis, R.id.usercode, name);
        analysis.findViewById(R.id.chaxun).performClick();
        rows = rows(analysis);
        assertEquals(1, rows.size());
        assertEquals(name, rows.get(0).get(1));
        // The head image is a third tap target in the row that opens the person screen.
        row(analysis, 0).findViewById(R.id.headImg).performClick();
        PersonDesActivity person = follow(PersonDesActivity.class);
        waitFor("the profile", () -> shown(person).contains(name));
    }

    @Test
    public void ownFiguresMenusOpenTheUsersShopFiguresAndCommission() {
        HomeActivity home = login("13800001001", "123456");
        String thisMonth = new SimpleDateFormat("yyyy-MM").format(new Date());
        // These detail menus open straight onto a detail screen with no list in between.
        ShopChartsDesActivity shop = open(home, "MFMDYJ_MX", ShopChartsDesActivity.class);
        waitFor("the shop's figures", () -> shown(shop).contains("总业绩"));
        assertTrue(shown(shop).containsAll(asList("世纪大道店业绩明细", thisMonth)));

        SjsChartsDetailsActivity figures = open(home, "SJSYJ_MX", SjsChartsDetailsActivity.class);
        waitFor("the figures", () -> shown(figures).contains("总业绩") && shown(figures).contains("剪发"));
        assertTrue(shown(figures).containsAll(asList("王建国业绩明细", thisMonth)));

        SjsCommissionDetailsActivity commission = open(home, "MFYGTC_MX", SjsCommissionDetailsActivity.class);
        waitFor("the breakdown", () -> shown(commission).toString().contains("世纪大道店 店长 合计："));
        assertTrue(shown(commission).contains("王建国"));

        // the beauty line's commission ranking has no job choice and lists beauty staff only
        SjsCommissionActivity beauty = open(home, "MRYGTC_PHB", SjsCommissionActivity.class);
        List<List<String>> firstPage = rows(beauty);
        for (List<String> row : firstPage) {
            assertTrue(row.get(2).matches("(美容师|顾问)\\|.*"));
        }
        // The job filter is hidden on this ranking.
        assertEquals(View.GONE, beauty.findViewById(R.id.mrJob).getVisibility());
        // the next page holds a manager with three lines; her row, bound again to the first row as the
        // list does when it reuses a row, shows that row's two lines alone
        pullUp(beauty);
        assertTrue(rows(beauty).get(11).contains("管理津贴"));
        View manager = row(beauty, 11);
        RecyclerView list = (RecyclerView) beauty.findViewById(R.id.swipe_target);
        // Rebinds the eleventh row's holder to position 0, as the list does when it reuses a row;
        // a third line left over from the manager would make the texts differ from the first
        // row's.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(manager), 0);
        assertEquals(firstPage.get(0), texts(manager));
    }

    /** Taps the menu's cell on the home grid (its header first, then the menus by their sort) and takes the screen it opens. */
    private static <T extends Activity> T open(HomeActivity home, String code, Class<T> screen) {
        // Reads the menus in ascending sort order, the order in which the grid lays out its cells.
        List<Menu> menus = BaseApplication.getDaoSession().getMenuDao().queryBuilder().orderAsc(MenuDao.Properties.Sort).list();
        // Adapter position 0 is the header, so menu index i sits at position i + 1; a code third
        // in sort order is at position 3. A code with no menu runs off the end of the list.
        int position = 1;
        while (!menus.get(position - 1).getCode().equals(code)) {
            position++;
        }
        cell((RecyclerView) home.findViewById(R.id.swipe_target), position).performClick();
        return follow(screen);
    }

    private static View cell(RecyclerView list, int position) {
        // Scrolling first makes a row that is off screen get bound; waitFor then runs the looper
        // until its holder exists.
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View row(Activity screen, int position) {
        // Relies on each list screen naming its RecyclerView swipe_target.
        return cell(screen.findViewById(R.id.swipe_target), position);
    }

    /** The texts of each row once the list has stopped loading, in the list's order. */
    private static List<List<String>> rows(Activity screen) {
        // Both the pull-down header and the load-more footer must be hidden, so no load is still
        // running.
        waitFor("the list", () -> screen.findViewById(R.id.swipe_refresh_header).getVisibility() == View.GONE
                && screen.findViewById(R.id.swipe_load_more_footer).getVisibility() == View.GONE);
        List<List<String>> rows = new ArrayList<>();
        RecyclerView list = screen.findViewById(R.id.swipe_target);
        // Reads every item through cell(), which scrolls, so rows below the screen's height are
        // read too.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(texts(cell(list, i)));
        }
        return rows;
    }

    private static void assertDescending(List<List<String>> rows, String column) {
        for (int i = 1; i < rows.size(); i++) {
            // Figures must parse as numbers; equal neighbours pass, since ties are allowed.
            double before = Double.parseDouble(value(rows.get(i - 1), column));
            assertTrue(column + " " + rows, before >= Double.parseDouble(value(rows.get(i), column)));
        }
    }

    /** The text after the name: a grid cell's value. */
    private static String value(List<String> texts, String name) {
        // indexOf takes the first occurrence, so a label shown twice yields the text after its
        // first copy.
        assertTrue(name + " in " + texts, texts.contains(name));
        return texts.get(texts.indexOf(name) + 1);
    }

    private static List<String> shown(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.findViewById(id));
    }

    private static void openDrawer(Activity screen) {
        // Selects the options-menu item with id 2 through the activity's shadow.
        shadowOf(screen).clickMenuItem(2);
    }

    /** Pulls the list up from its end, as to load more. */
    private static void pullUp(Activity screen) {
        View swipe = screen.findViewById(R.id.swipeToLoadLayout);
        // A 500-pixel upward drag, from y 600 to y 100, over 20 ms of event time, sent as down,
        // move and up.
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 600, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 100, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /** Taps the drop-down under the view and the entry of that name in it. */
    private static void choose(Activity screen, int id, String name) {
        screen.findViewById(id).performClick();
        // The drop-down's popup content is expected to be a ListView.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        int position = 0;
        // A linear search by equals on the adapter's items; a name that is absent runs past the
        // last entry.
        while (!name.equals(list.getAdapter().getItem(position))) {
            position++;
        }
        shadowOf(list).performItemClick(position);
    }

    /** Turns the region, department and office wheels of the org picker to these positions and confirms. */
    private static void pickOrg(Activity screen, int... positions) {
        screen.findViewById(R.id.orgCode).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<View> wheels = find(picker, v -> v instanceof NumberPicker);
        for (int i = 0; i < positions.length; i++) {
            NumberPicker wheel = (NumberPicker) wheels.get(i);
            int old = wheel.getValue();
            wheel.setValue(positions[i]);
            // NumberPicker.setValue does not notify its listener, so the change is passed on by
            // hand, letting the screen refill the next wheel before it is set.
            if (shadowOf(wheel).getOnValueChangeListener() != null) {
                shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, positions[i]);
            }
        }
        // Confirms through the picker's one 确定 text view.
        only(picker, v -> v instanceof TextView && text(v).equals("确定")).performClick();
    }

    private static View only(View root, Predicate<View> which) {
        List<View> found = find(root, which);
        // Fails unless exactly one view matches.
        assertEquals(1, found.size());
        return found.get(0);
    }

    private static List<View> find(View view, Predicate<View> which) {
        List<View> found = new ArrayList<>();
        // Depth-first with the root included; unlike texts(), visibility is not checked.
        if (which.test(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) view).getChildAt(i), which));
            }
        }
        return found;
    }
}
