/*
 * Shows one shop's performance detail as a three-column grid, with a side drawer for picking a day
 * or a month and running the query again. onCreate reads the menu id, shop code, date text and
 * day/month flag from the Intent, builds the grid and header, then setupDrawerLayout wires the
 * date picker, the day/month switch and the query button. The text of timeView and the daySwitch
 * flag are the shared state: loadShopData reads both to build the request, and it runs on every
 * onStart and on each query click. The header TextView repeats the chosen date.
 */
package com.ralnetix.ygapp.ui.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.base.BaseApplication;
import com.ralnetix.ygapp.base.BaseTintActivity;
import com.ralnetix.ygapp.enity.HttpResult;
import com.ralnetix.ygapp.enity.PageResult;
import com.ralnetix.ygapp.enity.ShopBean;
import com.ralnetix.ygapp.enity.db.User;
import com.ralnetix.ygapp.http.SecureApiFactory;
import com.ralnetix.ygapp.http.error.ApiException;
import com.ralnetix.ygapp.http.subscriber.HttpRequest;
import com.ralnetix.ygapp.http.subscriber.ResultObserver;
import com.ralnetix.ygapp.ui.adapter.ItemRecyclerViewAdapter;
import com.ralnetix.ygapp.ui.adapter.decoration.GridSpacingItemDecoration;
import com.ralnetix.ygapp.util.ScreenUtil;
import com.ralnetix.ygapp.view.CheckSwitchButton;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 门店业绩明细
 */

public class ShopChartsDesActivity extends BaseTintActivity implements DrawerLayout.DrawerListener {
    /**
     * These four views are assigned by ShopChartsDesActivity_ViewBinding and set back to null by
     * its unbind.
     */
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.menu_layout_left)
    FrameLayout leftlayout;
    @BindView(R.id.rule)
    TextView ruleTextView;

    private String menuId;
    private String menuName;
    private String shopCode;
    /**
     * Starting text for the drawer's date field; the picker parses it with dayFormat when
     * daySwitch is true and with monthFormat otherwise, so it has to match that pattern.
     */
    private String dateTime;

    ItemRecyclerViewAdapter itemAdapter; //要贴在列表上的数据
    /**
     * Holds the current time when the activity is created; it is passed to the picker builder as
     * its starting date, and minDate and maxDate bound the picker range once setupDrawerLayout
     * sets them.
     */
    Calendar calendar = Calendar.getInstance();
    Calendar minDate = Calendar.getInstance();
    Calendar maxDate = Calendar.getInstance();

    private TextView timeView;
    /**
     * The same pattern both writes timeView and parses it back in the picker's click handler, so
     * changing one format without the other breaks that round trip.
     */
    SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
    /**
     * True means day granularity, sent as "Day", and false means "Month"; it stays true when the
     * Intent carries no such extra.
     */
    private boolean daySwitch = true;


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
    public boolean isTransparent() {
        return false;
    }

    @Override
    public void onToolbarItemSelected(int itemId) {
        // The toolbar's right icon opens the drawer from the right edge, with animation.
        drawer_layout.openDrawer(Gravity.RIGHT, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_charts_deatils);


        // The extra keys, including "switchStauts", must match exactly what the launching screen
        // puts in the Intent.
        Intent intent = getIntent();
        if (intent != null) {
            menuId = intent.getStringExtra("menuId");
            menuName = intent.getStringExtra("menuName");
            shopCode = intent.getStringExtra("shopCode");
            dateTime = intent.getStringExtra("dateTime");
            daySwitch = intent.getBooleanExtra("switchStauts", true);
        }

        //设置标题头
        setToolbarTitle(menuName + "业绩明细");

        itemAdapter = new ItemRecyclerViewAdapter();

        {
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The span count of 3 must match the 3 given to GridSpacingItemDecoration, or the
            // spacing falls on the wrong columns.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
            layoutManager.setRecycleChildrenOnDetach(true);
            recyclerView.setLayoutManager(layoutManager);
            int spacing = ScreenUtil.spToPx(this, 1.0f);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, spacing, true));
            recyclerView.setAdapter(itemAdapter);

        }
        recyclerView.setAdapter(itemAdapter);
        itemAdapter.notifyDataSetChanged();

        // setHeader clears the header text and setupDrawerLayout then writes the date into it, so
        // swapping these two calls would leave the header blank.
        setHeader(recyclerView);

        //设置侧滑布局
        setupDrawerLayout();
        drawer_layout.closeDrawers();
    }

    private void setupDrawerLayout() {
        int width = ScreenUtil.getScreenWidth(this);

        ScreenUtil.setDrawerEdgeSize(this, drawer_layout, 20.0f);
        LinearLayout view = (LinearLayout) View.inflate(this, R.layout.pop_shop_charts_des, null);
        leftlayout.addView(view);
        ViewGroup.LayoutParams lp = leftlayout.getLayoutParams();
        // The drawer takes three quarters of the screen width, so a 1080 px screen gives an 810 px
        // drawer after the cast truncates.
        lp.width = (int) (width * 0.75f);  //设置抽屉的宽度
        leftlayout.setLayoutParams(lp);
        drawer_layout.addDrawerListener(this);

        // Calendar months count from zero, so 6 means July; together with maxDate set to now, this
        // bounds the dates the picker offers.
        minDate.set(2017, 6, 1);
        maxDate.setTime(new Date());
        /*时间选择框*/
        final CheckSwitchButton switchButton = view.findViewById(R.id.timeSwitch);
        timeView = view.findViewById(R.id.time);
        // The switch is set before its listener is attached at the end of this method, so
        // restoring the state here does not reset timeView to today.
        switchButton.setChecked(daySwitch);
        timeView.setText(dateTime);

        timeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                /*时间选择器*/
                TimePickerView pvTime = new TimePickerView.Builder(ShopChartsDesActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // The format is chosen by the switch at the moment of selection, and the
                        // picker's columns were chosen by the same switch in setType.
                        if (switchButton.isChecked()) {
                            timeView.setText(dayFormat.format(date));
                        } else {
                            timeView.setText(monthFormat.format(date));
                        }

                    }
                })
                        .setType(new boolean[]{true, true, switchButton.isChecked(), false, false, false})
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setContentSize(18)//滚轮文字大小
                        .setTitleSize(16)//标题文字大小
                        .setTitleText("选择时间")//标题文字
                        .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(false)//是否循环滚动
                        .setTitleColor(Color.BLACK)//标题文字颜色
                        .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                        .setCancelColor(Color.BLACK)//取消按钮文字颜色
                        .setTitleBgColor(Color.WHITE)//标题背景颜色
                        .setBgColor(Color.WHITE)//滚轮背景颜色
                        .setDate(calendar)// 如果不设置的话，默认是系统时间
                        .setRangDate(minDate, maxDate)//起始终止年月日设定
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .isDialog(false)//是否显示为对话框样式
                        .build();
                // The picker is opened on the date already shown, so in month mode a text of the
                // form yyyy-MM opens on the first day of that month; text that does not parse is
                // caught, and the picker keeps the builder's date.
                try {
                    Calendar calendar = Calendar.getInstance();
                    if (switchButton.isChecked()) {
                        calendar.setTime(dayFormat.parse(timeView.getText().toString()));
                    } else {
                        calendar.setTime(monthFormat.parse(timeView.getText().toString()));
                    }
                    pvTime.setDate(calendar);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                pvTime.show();


            }
        });


        // Changing the mode resets the date to today in the new format and does not reload; new
        // data arrives only after the query button.
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                ShopChartsDesActivity.this.daySwitch = b;
                if (daySwitch) {
                    timeView.setText(dayFormat.format(new Date()));
                } else {
                    timeView.setText(monthFormat.format(new Date()));
                }
            }
        });
        Button searchButton = view.findViewById(R.id.chaxun);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header is updated and the drawer closed before the reload, so the header
                // always names the date the request used.
                ruleTextView.setText(timeView.getText().toString()); //更新表头的时间
                drawer_layout.closeDrawers();
                loadShopData();
            }
        });
        ruleTextView.setText(timeView.getText().toString()); //更新表头的时间
    }


    /**
     * The activity is registered as the drawer listener in setupDrawerLayout, but all four
     * callbacks do nothing.
     */
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    private void loadShopData() {
        // The grid is cleared first, so old rows disappear even if the request fails or returns
        // nothing.
        itemAdapter.clear();
        String datetype = daySwitch ? "Day" : "Month";
        String times = timeView.getText().toString();
        String menu = "";
        // The PHB and MX ids of each family map to one lowercase service key; any other id sends
        // no key.
        if (menuId.equals("MFMDYJ_PHB") || menuId.equals("MFMDYJ_MX")) {
            menu = "mfmdyj_phb";
        } else if (menuId.equals("MRMDYJ_PHB") || menuId.equals("MRMDYJ_MX")) {
            menu = "mrmdyj_phb";
        }
        // At least one stored User row is needed here, because get(0) on an empty list throws; the
        // first row supplies the id and token.
        User user = BaseApplication.getDaoSession().getUserDao().loadAll().get(0);
        // Only the first page of ten rows is requested, using the current mode and the date text.
        Observable<HttpResult<PageResult<ShopBean>>> observable = SecureApiFactory.getService(this).SHOPPHB(menu, user.getUlid(), user.getToken(), 1, 10, datetype, times, "", "", "one", shopCode, "");
        new HttpRequest<PageResult<ShopBean>>().transformResult(observable, this).subscribe(new ResultObserver<PageResult<ShopBean>>() {

            @Override
            protected void onStart(Disposable d) {

            }

            // API errors are ignored, so a failed request leaves the grid empty with no message.
            @Override
            protected void onApiError(ApiException ex) {
            }

            @Override
            protected void onSuccess(PageResult<ShopBean> shopBeanPage) {
                // Only the data of the first result entry is shown; an empty or null page passes a
                // null list to the adapter.
                if (shopBeanPage != null && shopBeanPage.getResultList().size() > 0) {
                    itemAdapter.addItems(shopBeanPage.getResultList().get(0).getData());
                } else {
                    itemAdapter.addItems((List) null);
                }
            }
        });
    }


    /**
     * The view parameter is not used; only the header TextView gets its padding, converted from 10
     * sp to pixels, and its colours.
     */
    private void setHeader(RecyclerView view) {
        //排名标题头

        int padding10 = ScreenUtil.spToPx(this, 10.0f);
        ruleTextView.setPadding(padding10, padding10, padding10, padding10);
        ruleTextView.setTextColor(getResources().getColor(R.color.ruletextColor));
        ruleTextView.setText("");
        ruleTextView.setBackgroundColor(getResources().getColor(R.color.darkColor));


    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs after onCreate and again each time the screen becomes visible, such as on return
        // from another screen, so the grid is refreshed with the date then in timeView.
        loadShopData();
    }
}
