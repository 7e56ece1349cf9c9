/*
 * Shows a ranking screen: a three-column grid fed by SjsChartAdapter2 under a text header, and a
 * drawer of filter controls for department, time and tags. onCreate fills the grid with 1000
 * placeholder menus and adds the header through setHeader. It then builds the drawer in
 * initFilterDrawer, which must come after setHeader because it writes headerText. The query button
 * copies the chosen time and department into the header, closes the drawer and puts the swipe
 * layout into its refreshing state. Tags read from the database are written back each time the
 * drawer closes.
 */
package com.ralnetix.ygapp.ui.newTest;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.pickerview.TimePickerView;
import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.base.BaseApplication;
import com.ralnetix.ygapp.base.BaseTintActivity;
import com.ralnetix.ygapp.db.greendao.gen.DBTagDao;
import com.ralnetix.ygapp.enity.HomeMenu;
import com.ralnetix.ygapp.enity.SpanItem;
import com.ralnetix.ygapp.enity.db.DBTag;
import com.ralnetix.ygapp.ui.activity.home.SjsChartsDetailsActivity;
import com.ralnetix.ygapp.ui.adapter.BaseRecyclerAdapter;
import com.ralnetix.ygapp.ui.adapter.decoration.GridItemDecoration;
import com.ralnetix.ygapp.util.Logger;
import com.ralnetix.ygapp.util.ScreenUtil;
import com.ralnetix.ygapp.view.CheckSwitchButton;
import com.ralnetix.ygapp.view.FlowLayout;
import com.ralnetix.ygapp.view.UIpopWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class SjsChartsActivity2 extends BaseTintActivity implements DrawerLayout.DrawerListener {


    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipe; // 有向下位移刷新功能
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.menu_layout_left)
    FrameLayout leftlayout;


    SjsChartAdapter2 adapter;
    private TextView headerText;
    private List<DBTag> tags;

    @Override
    public void onToolbarItemSelected(int index) {// 重写toolbar.item.click的方法
        Logger.warnObject("点击------》");
        drawer_layout.openDrawer(Gravity.RIGHT, true);
    }

    @Override
    public boolean isTransparent() {
        return false;
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    public int getDefaultRightIcon() {
        return R.mipmap.icon_search;
    }

    @Override
    public boolean isNavigationEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_charts);
        setToolbarTitle("设计师业绩排行榜");
//        数据准备测试
        ArrayList<HomeMenu> data = new ArrayList<HomeMenu>();
        // Placeholder data: 1000 entries share one logo and are named by their index. Once the
        // header is added, entries 0, 7, 14 and so on become full-width rows.
        for (int i = 0; i < 1000; i++) {
            HomeMenu homeMenu = new HomeMenu();
            homeMenu.setLogo("icon_cd03");
            homeMenu.setMenuName("报表" + i);
            data.add(homeMenu);
        }
        //recyclerView配置
        GridLayoutManager manager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);//布尔值，是否反转
        recyclerView.setLayoutManager(manager);// 将配置好的布局管理器设置给recyclerView
        adapter = new SjsChartAdapter2(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new GridItemDecoration(this, R.drawable.list_white, true));// 格子布局需要使用这个theGridItemDecoration
        recyclerView.setAdapter(adapter); //将刚刚我们写的adapter设置为适配器
        adapter.notifyDataSetChanged();//这个方法会通过recyclerview重新引入adapter里面的数据
        adapter.addItems(data);//将数据填充
        // This must run before initFilterDrawer, which sets text on headerText and would otherwise
        // meet null. The header insert pushes all item rows down by one.
        setHeader(recyclerView);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<HomeMenu>() {
            @Override
            public void onItemClick(int position, HomeMenu item) {
                // The position and item are ignored; every item opens the same details screen.
                launchActivity(SjsChartsDetailsActivity.class);
            }
        });
        swipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Appends three HomeMenu objects with no fields set, then ends the refresh at
                // once, since this work is synchronous.
                ArrayList<HomeMenu> data = new ArrayList<HomeMenu>();
                HomeMenu homeMenu1 = null;
                for (int i = 0; i < 3; i++) {
                    homeMenu1 = new HomeMenu();
                    data.add(homeMenu1);
                }
                adapter.addItems(data);
                swipe.setRefreshing(false);
            }
        });
        //筛选部分
        initFilterDrawer();
        drawer_layout.closeDrawers();
    }

    private void initFilterDrawer() {
        int menuWidth = ScreenUtil.getScreenWidth(this);
        ScreenUtil.setDrawerEdgeSize(this, drawer_layout, 20);
        final ScrollView scrollView = (ScrollView) View.inflate(this, R.layout.pop_mf_sjs_charts, null);

        leftlayout.addView(scrollView);
        ViewGroup.LayoutParams params = leftlayout.getLayoutParams();
        // The drawer panel takes three quarters of the screen width, for example 810 px on a
        // screen 1080 px wide.
        params.width = (int) (menuWidth * 0.75f);
        leftlayout.setLayoutParams(params);
        // Of the drawer callbacks, only onDrawerClosed does any work.
        drawer_layout.addDrawerListener(this);
        // Loads the tag rows for one table name and sorts them in DBTag's natural order. That
        // order fixes both the default department and the popup order.
        tags = BaseApplication.getDaoSession().getDBTagDao().queryBuilder()
                .where(DBTagDao.Properties.Tablename.eq("SJSYJ_PHB")).build().list();
        Collections.sort(tags);// 排序
        final FlowLayout flowLayout = (FlowLayout) scrollView.findViewById(R.id.checkLayout);
        // 调整滚动条到最底部
        flowLayout.setBottomOpenListener(new FlowLayout.BottomOpenListener() {
            @Override
            public void onOpenChanged(boolean open) {
                // The scroll to the bottom runs 200 ms later on the main-thread handler, after the
                // open state has changed.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }, 200);
            }
        });

        flowLayout.addTags(tags);//标签
        // spanItems mirror tags as code and name pairs for the department popup.
        final ArrayList<SpanItem> spanItems = new ArrayList<>();
        for (DBTag item : tags) {
            SpanItem tag = new SpanItem();
            tag.setItemValue(item.getCode());
            tag.setItemName(item.getName());
            spanItems.add(tag);
        }
        // Calendar months start at 0, so this range opens on the first day of that year's January
        // and ends at the moment the drawer is built.
        rangeStart.set(2012, 0, 1);
        rangeEnd.setTime(new Date());
        final TextView departmentView = (TextView) scrollView.findViewById(R.id.bumen);
        final CheckSwitchButton timeSwitch = (CheckSwitchButton) scrollView.findViewById(R.id.timeSwitch);
        departmentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIpopWindow.show(SjsChartsActivity2.this, departmentView, spanItems, new UIpopWindow.ItemSelectListener() {
                    @Override
                    public void onItemSelected(int position, SpanItem item) {
                        departmentView.setText(item.getItemName());
                        // The code is kept in the view's tag for the query, and the name is shown
                        // as text.
                        departmentView.setTag(item.getItemValue());
                    }
                });
            }
        });
        // With no tag for this table the button keeps no default.
        if (!tags.isEmpty()) {
            // Only the text is set here, so departmentView.getTag() stays null until a popup
            // choice is made, and the query string then begins with null.
            departmentView.setText(tags.get(0).getName()); // 为选择部门设置默认按钮内容
        }
        final TextView timeView = (TextView) scrollView.findViewById(R.id.time);

        timeView.setText(dayFormat.format(new Date()));
//        日历选择器-----弹出日历
        timeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker shows year and month, plus day only when timeSwitch is checked. The
                // result is formatted to match: yyyy-MM-dd when checked, yyyy-MM otherwise.
                TimePickerView timePickerView = new TimePickerView.Builder(SjsChartsActivity2.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        timeView.setText(timeSwitch.isChecked() ? dayFormat.format(date) : monthFormat.format(date));
                    }

                }).setType(new boolean[]{true, true, timeSwitch.isChecked(), false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setContentSize(18)
                        .setTitleSize(16)
                        .setTitleText("选择时间")
                        .setOutSideCancelable(false)
                        .isCyclic(false)
                        .setTitleColor(Color.BLACK)
                        .setSubmitColor(getResources().getColor(R.color.colorAccent))
                        .setCancelColor(getResources().getColor(R.color.colorAccent))
                        .setTitleBgColor(Color.WHITE)
                        .setBgColor(Color.WHITE)
                        .setDate(selectedDate)
                        .setRangDate(rangeStart, rangeEnd)
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(false)
                        .isDialog(false)
                        .build();
                // Opens the picker at the current moment; selectedDate is never updated from a
                // choice, so each opening starts from now.
                timePickerView.setDate(Calendar.getInstance());
                timePickerView.show();
            }
        });
        timeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggling the switch resets the text to today in the new format, dropping any
                // earlier pick.
                timeView.setText(isChecked ? dayFormat.format(new Date()) : monthFormat.format(new Date()));
            }
        });
        Button qurryBtn = (Button) scrollView.findViewById(R.id.chaxun);
        qurryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The query string joins the department code, the time text and the checked tags
                // with no separators, and is only logged here.
                String sql = departmentView.getTag() + timeView.getText().toString() + flowLayout.getCheckedTag().toString();
                Log.i(tag, "onClick: " + sql);
                headerText.setText(timeView.getText().toString() + "/" + departmentView.getText());
                drawer_layout.closeDrawers();
                // Puts the swipe layout into its refreshing state; the header already shows the
                // new filters.
                swipe.setRefreshing(true);
            }
        });
        // Sets the initial header text from the default time and department; headerText must
        // already exist.
        headerText.setText(timeView.getText().toString() + "/" + departmentView.getText());
    }


    private void setHeader(RecyclerView view) {
        headerText = new TextView(this);
        // Ten sp of padding on each side, converted to pixels for setPadding.
        headerText.setPadding(ScreenUtil.spToPx(this, 10), ScreenUtil.spToPx(this, 10), ScreenUtil.spToPx(this, 10), ScreenUtil.spToPx(this, 10));
        headerText.setText("");
        adapter.setHeaderView(headerText);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Created with the activity on the main thread, so the delayed scroll above runs there.
     */
    private Handler handler = new Handler();

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // Writes every loaded tag back through the DAO on each close, so any state flowLayout set
        // on these same objects through addTags is saved.
        for (DBTag tag : tags) {
            BaseApplication.getDaoSession().getDBTagDao().update(tag);
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }


    // 给定义好的日历指定显示时间的范围
    Calendar selectedDate = Calendar.getInstance();
    Calendar rangeStart = Calendar.getInstance();
    Calendar rangeEnd = Calendar.getInstance();
    /**
     * dayFormat gives year-month-day and monthFormat gives year-month; timeView holds one or the
     * other depending on timeSwitch.
     */
    SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
}
