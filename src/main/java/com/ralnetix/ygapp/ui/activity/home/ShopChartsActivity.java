/*
 * Shows a paged, filterable ranking list of shops, with the filters in a slide-out drawer.
 * onCreate reads the menu extras, loads that menu's tag rows, and wires the list and its refresh
 * and load-more callbacks. It then builds the three-level org picker data and the drawer views, in
 * that order, and starts a refresh. Each load reads the drawer's current values (date text, chosen
 * tag code, checked tags, shop code, org code), asks the shop ranking service for a page of 10 and
 * adds the rows to the adapter. Closing the drawer writes the tags back to the database.
 */
package com.ralnetix.ygapp.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.base.BaseApplication;
import com.ralnetix.ygapp.base.BaseTintActivity;
import com.ralnetix.ygapp.db.greendao.gen.DBTagDao;
import com.ralnetix.ygapp.db.greendao.gen.RegorgDao;
import com.ralnetix.ygapp.enity.HttpResult;
import com.ralnetix.ygapp.enity.ItemBean;
import com.ralnetix.ygapp.enity.OrgCode;
import com.ralnetix.ygapp.enity.PageResult;
import com.ralnetix.ygapp.enity.ShopBean;
import com.ralnetix.ygapp.enity.SpanItem;
import com.ralnetix.ygapp.enity.db.DBTag;
import com.ralnetix.ygapp.enity.db.Deptorg;
import com.ralnetix.ygapp.enity.db.Offiorg;
import com.ralnetix.ygapp.enity.db.Regorg;
import com.ralnetix.ygapp.enity.db.User;
import com.ralnetix.ygapp.http.SecureApiFactory;
import com.ralnetix.ygapp.http.error.ApiException;
import com.ralnetix.ygapp.http.subscriber.HttpRequest;
import com.ralnetix.ygapp.http.subscriber.ResultObserver;
import com.ralnetix.ygapp.ui.adapter.BaseRecyclerAdapter;
import com.ralnetix.ygapp.ui.adapter.ShopChartAdapter;
import com.ralnetix.ygapp.ui.adapter.decoration.DividerItemDecoration;
import com.ralnetix.ygapp.util.ListPadding;
import com.ralnetix.ygapp.util.ScreenUtil;
import com.ralnetix.ygapp.view.CheckSwitchButton;
import com.ralnetix.ygapp.view.ClearEditText;
import com.ralnetix.ygapp.view.FlowLayout;
import com.ralnetix.ygapp.view.TipDialog;
import com.ralnetix.ygapp.view.UIpopWindow;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The activity is its own drawer listener so that closing the drawer saves the tags and hides the
 * keyboard.
 */
public class ShopChartsActivity extends BaseTintActivity implements DrawerLayout.DrawerListener {
    /**
     * Created while the activity is built on the main thread, so its delayed runnables run there
     * and may touch views.
     */
    private Handler handler = new Handler();
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipe;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.menu_layout_left)
    FrameLayout leftlayout;
    ShopChartAdapter adapter;
    private String menuId;
    private String menuName;
    private String orgCode;
    /**
     * Static, so the onCreate of any later instance overwrites it for every instance; it is copied
     * onto each loaded item.
     */
    public static String sufixType;
    private List<DBTag> tags;
    /**
     * Starting point for the time picker, used when the current date text cannot be parsed.
     */
    Calendar selectedDate = Calendar.getInstance();
    /**
     * The picker's earliest allowed date; set in initViews.
     */
    Calendar startDate = Calendar.getInstance();
    /**
     * The picker's latest allowed date, set to today in initViews.
     */
    Calendar endDate = Calendar.getInstance();
    /**
     * timeText always holds a date in one of these two patterns, chosen by the day/month switch,
     * and is parsed back with the same pattern.
     */
    SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
    /**
     * One-based page number: a refresh resets it, a load-more raises it before the request, and a
     * failed load-more lowers it again.
     */
    private int page = 1;
    private DividerItemDecoration itemDecoration;
    /**
     * Decides whether the request asks for a day or a month, and is passed on to the detail
     * screen.
     */
    private boolean isDayMode = false;

    private FlowLayout tagFlowLayout;
    private TextView timeText;
    private TextView departmentText;
    private ClearEditText shopCodeEdit;

    /**
     * Builds every request parameter from the drawer views, so it needs initViews to have run; a
     * refresh clears the list, while a load-more keeps the rows already shown.
     */
    private void loadData(boolean isLoadMore) {
        if (!isLoadMore) {
            page = 1;
            adapter.clear();
        } else {
            page++;
        }
        String bType = isDayMode ? "Day" : "Month";

        String bDate = timeText.getText().toString();
        // The view's tag holds the code of the chosen tag, set from the first tag at start-up and
        // on each selection.
        String bDeviceType = departmentText.getTag().toString();
        // All square brackets are removed from the JSON of the checked tags, so a list goes to the
        // server as its bare comma-separated elements.
        String Note = new Gson().toJson(tagFlowLayout.getCheckedTag()).replace("[", "").replace("]", "");
        String ShopCode = shopCodeEdit.getText().toString();
        String interfaceCode = "";

        // Only these two menu ids map to an interface code; any other id sends an empty one.
        if (menuId.equals("MFMDYJ_PHB")) {
            interfaceCode = "mfmdyj_phb";
        } else if (menuId.equals("MRMDYJ_PHB")) {
            interfaceCode = "mrmdyj_phb";
        }
        // Needs at least one stored user, whose id and token sign the request; an empty user table
        // makes get(0) throw.
        User user = BaseApplication.getDaoSession().getUserDao().loadAll().get(0);

        Observable<HttpResult<PageResult<ShopBean>>> observable;
        // Asks for 10 rows per page for the current page number.
        observable = SecureApiFactory.getService(this)
                .SHOPPHB(interfaceCode, user.getUlid(), user.getToken(), page, 10, bType, bDate, bDeviceType, Note, "all", ShopCode, orgCode);

        // onSuccess receives the page and onApiError the failure; both stop the swipe spinners.
        new HttpRequest<PageResult<ShopBean>>().transformResult(observable, this).subscribe(new ResultObserver<PageResult<ShopBean>>() {

            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void onSuccess(PageResult<ShopBean> result) {
                List<ShopBean> infoList = result.getResultList();
                if (infoList != null) {
                    // Before display, every item of each shop is stamped with the suffix type
                    // received from the caller.
                    for (int i = 0; i < infoList.size(); i++) {
                        List<ItemBean> datas = infoList.get(i).getData();
                        if (datas != null) {
                            for (int j = 0; j < datas.size(); j++) {
                                datas.get(j).setSufixtype(sufixType);
                            }
                        }
                    }
                }
                // Appends the page; on a refresh the adapter was already cleared.
                adapter.addItems(infoList);
                // Both spinners are stopped, because either a refresh or a load-more may have
                // started this request.
                swipe.setRefreshing(false);
                swipe.setLoadingMore(false);

                // Load-more is turned off once the last page is reached: with 3 pages in all, page
                // 3 disables it and page 2 leaves it on.
                if (page == result.getAllPage() || result.getCurrPage() == result.getAllPage()) {
                    swipe.setLoadMoreEnabled(false);
                } else {
                    swipe.setLoadMoreEnabled(true);
                }
            }

            @Override
            protected void onApiError(ApiException e) {
                // A failed load-more gives its page back, so the next load-more asks for it again.
                if (isLoadMore) {
                    page--;
                }
                swipe.setRefreshing(false);
                swipe.setLoadingMore(false);
                // Shows the server's error detail in a dialog.
                TipDialog.create(ShopChartsActivity.this).showError(e.getDetail());
            }
        });
    }

    /**
     * Three lists with matching indices for the picker: regionList[i], deptList[i][j] and
     * officeList[i][j][k] all describe the same branch.
     */
    ArrayList<OrgCode> regionList = new ArrayList<>();
    ArrayList<List<OrgCode>> deptList = new ArrayList<>();
    ArrayList<List<List<OrgCode>>> officeList = new ArrayList<>();

    /**
     * Fills the three picker lists from region rows of the type that matches the menu, walking
     * region, department and office in stored order; it appends without clearing, so a second call
     * would duplicate every entry.
     */
    private void initOrgData() {

        String type = "";
        if (menuId.equals("MFMDYJ_PHB")) {
            type = "MF";
        } else if (menuId.equals("MRMDYJ_PHB")) {
            type = "MR";
        }
        List<Regorg> regorgs = BaseApplication
                .getDaoSession().getRegorgDao().queryBuilder()
                .where(RegorgDao.Properties.Type.eq(type))
                .list();
        for (int region = 0; region < regorgs.size(); region++) {
            List<List<OrgCode>> depts = new ArrayList<List<OrgCode>>();
            ArrayList<OrgCode> listDept = new ArrayList<OrgCode>();

            Regorg regorg = regorgs.get(region);
            List<Deptorg> deptorgs = regorg.getDeptorgs();

            // Each department name and its office list are added at the same index, keeping
            // deptList[i][j] matched with officeList[i][j].
            for (int dept = 0; dept < deptorgs.size(); dept++) {
                Deptorg deptorg = deptorgs.get(dept);
                listDept.add(new OrgCode(deptorg.getDeptorgcode(), deptorg.getDeptorgName()));
                List<Offiorg> offiorgs = deptorg.getOffiorgs();
                ArrayList<OrgCode> listOffice = new ArrayList<OrgCode>();
                for (int offi = 0; offi < offiorgs.size(); offi++) {
                    Offiorg offiorg = offiorgs.get(offi);
                    listOffice.add(new OrgCode(offiorg.getOffiorgcode(), offiorg.getOffiorgName()));
                }
                depts.add(listOffice);
            }
            // All three lists grow together, so index i names the same region in each.
            officeList.add(depts);
            deptList.add(listDept);
            regionList.add(new OrgCode(regorg.getRegorgcode(), regorg.getRegorgname()));
        }
    }

    /**
     * Must run after initOrgData, which fills officeList for the visibility check, and
     * after itemDecoration is created in onCreate, since its header text is set here.
     */
    private void initViews() {
        int width = ScreenUtil.getScreenWidth(this);
        ScreenUtil.setDrawerEdgeSize(this, drawer_layout, 20.0F);
        // The filter panel is inflated and placed in the drawer frame.
        final ScrollView scrollView = (ScrollView) View.inflate(this, R.layout.pop_mf_shop_charts, null);
        leftlayout.addView(scrollView);
        // Any touch on the filter panel hides the soft keyboard; returning false lets the scroll
        // view still handle the touch.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).isActive() && getCurrentFocus() != null) {
                    if (getCurrentFocus().getWindowToken() != null) {
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                return false;
            }
        });
        ViewGroup.LayoutParams para = leftlayout.getLayoutParams();
        // The drawer takes three quarters of the screen width, e.g. 810 px on a 1080 px screen.
        para.width = (int) (width * 0.75f);
        leftlayout.setLayoutParams(para);
        drawer_layout.addDrawerListener(this);

        tagFlowLayout = (FlowLayout) scrollView.findViewById(R.id.checkLayout);
        // When the tag area opens or closes, the panel scrolls to its end 200 ms later.
        tagFlowLayout.setBottomOpenListener(new FlowLayout.BottomOpenListener() {
            @Override
            public void onOpenChanged(boolean isClose) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                }, 200);
            }
        });
        tagFlowLayout.addTags(tags);
        // Calendar months count from zero, so 6 is the seventh month.
        startDate.set(2017, 6, 1);
        // Today is the latest date the picker allows.
        endDate.setTime(new Date());

        // The sort choices mirror the tags, with the tag code as value and the tag name as label.
        final ArrayList<SpanItem> spanItems = new ArrayList<>();
        for (DBTag tag : tags) {
            SpanItem spanItem = new SpanItem();
            spanItem.setItemValue(tag.getCode());
            spanItem.setItemName(tag.getName());
            spanItems.add(spanItem);
        }
        departmentText = (TextView) scrollView.findViewById(R.id.bumen);
        // Picking a choice sets the label to the name and the view's tag to the code that loadData
        // sends.
        departmentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIpopWindow.showPopup(ShopChartsActivity.this, departmentText, spanItems, new UIpopWindow.ItemSelectListener() {
                    @Override
                    public void onItemSelected(int pos, SpanItem item) {
                        departmentText.setText(item.getItemName());
                        departmentText.setTag(item.getItemValue());
                    }
                });
            }
        });

        // Defaults to the first tag, so the menu needs at least one tag or get(0) throws.
        departmentText.setText(tags.get(0).getName());
        departmentText.setTag(tags.get(0).getCode());

        final CheckSwitchButton timeSwitch = (CheckSwitchButton) scrollView.findViewById(R.id.timeSwitch);
        timeText = (TextView) scrollView.findViewById(R.id.time);
        // Starts at today, formatted by the switch's initial state.
        timeText.setText(timeSwitch.isChecked() ? dayFormat.format(new Date()) : monthFormat.format(new Date()));
        timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker shows year and month, and the day column only in day mode; the chosen
                // date is written back in the matching format.
                TimePickerView pvTime = new TimePickerView.Builder(ShopChartsActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        timeText.setText(timeSwitch.isChecked() ? dayFormat.format(date) : monthFormat.format(date));
                    }
                })
                        .setType(new boolean[]{true, true, timeSwitch.isChecked(), false, false, false})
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
                        .setDate(selectedDate)
                        .setRangDate(startDate, endDate)//起始终止年月日设定
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .isDialog(false)//是否显示为对话框样式
                        .build();
                // Opens the picker on the date already shown; if parsing fails, it keeps the
                // builder's date.
                try {
                    Calendar ca = Calendar.getInstance();
                    ca.setTime(timeSwitch.isChecked() ? dayFormat.parse(timeText.getText().toString()) : monthFormat.parse(timeText.getText().toString()));
                    pvTime.setDate(ca);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                pvTime.show();
            }
        });

        // Switching mode also resets the text to today in the new format, so the text always
        // matches the pattern used to parse it.
        timeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isDayMode = isChecked;
                timeText.setText(isChecked ? dayFormat.format(new Date()) : monthFormat.format(new Date()));
            }
        });
        final TextView orgCodeView = (TextView) scrollView.findViewById(R.id.orgCode);
        orgCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Example: if the office is "all" and the department code is not, the
                    // department's name and code are used; if all three levels are "all", the org
                    // filter is cleared to an empty string.
                    OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(ShopChartsActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int region, int dept, int office, View v) {
                            // use the most specific level that is not "all"
                            OrgCode orgCodeVO = officeList.get(region).get(dept).get(office);
                            OrgCode orgDeptCode = deptList.get(region).get(dept);
                            OrgCode orgRegionCode = regionList.get(region);

                            if (!orgCodeVO.getCode().equals("all")) {
                                orgCodeView.setText(orgCodeVO.getName());
                                orgCode = orgCodeVO.getCode();
                            } else {
                                if (!orgDeptCode.getCode().equals("all")) {
                                    orgCodeView.setText(orgDeptCode.getName());
                                    orgCode = orgDeptCode.getCode();
                                } else {
                                    if (!orgRegionCode.getCode().equals("all")) {
                                        orgCodeView.setText(orgRegionCode.getName());
                                        orgCode = orgRegionCode.getCode();
                                    } else {
                                        orgCodeView.setText("");
                                        orgCode = "";
                                    }
                                }
                            }
                        }
                    }).setTitleText("选择区/部/处")
                            .setCancelColor(Color.RED)
                            .setDividerColor(Color.RED)
                            .setSubmitColor(Color.RED).build();

                    // The three lists must keep matching indices, or the cascaded columns would
                    // show the wrong children.
                    optionsPickerView.setPicker(regionList, deptList, officeList);
                    optionsPickerView.setDialogOutSideCancelable(true);
                    optionsPickerView.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // With no regions for this menu, the org row is hidden.
        if (officeList.size() == 0) {
            ((LinearLayout) scrollView.findViewById(R.id.orgView)).setVisibility(View.GONE);
        }

        Button searchBtn = (Button) scrollView.findViewById(R.id.chaxun);
        // Search updates the list header, closes the drawer and starts a refresh, whose listener
        // calls loadData(false).
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemDecoration.setHeaderString(timeText.getText().toString() + "/按" + departmentText.getText() + "排序");
                drawer_layout.closeDrawers();
                swipe.setRefreshing(true);
            }
        });

        // Needs itemDecoration from onCreate; the header shows the date and the sort choice.
        itemDecoration.setHeaderString(timeText.getText().toString() + "/按" + departmentText.getText() + "排序");

        shopCodeEdit = (ClearEditText) scrollView.findViewById(R.id.shopcode);
        shopCodeEdit.setHint("店号/店名");

    }

    @Override
    public void onToolbarItemSelected(int item) {
        // The toolbar's search icon opens the filter drawer on the right edge.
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
        // 接收上一级Activity传递过来的参数
        Intent intent = getIntent();
        if (intent != null) {
            // Extras that are absent give null.
            menuId = intent.getStringExtra("menuId");
            menuName = intent.getStringExtra("menuName");
            sufixType = intent.getStringExtra("sufixtype");
        }
        setToolbarTitle(menuName);

        // The menu's tags, in ascending order number, feed both the sort choices and the tag
        // filter.
        tags = BaseApplication.getDaoSession().getDBTagDao().queryBuilder()
                .where(DBTagDao.Properties.Tablename.eq(menuId))
                .orderAsc(DBTagDao.Properties.Ordernum).build().list();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ShopChartAdapter(this, menuId, ListPadding.paddedCount(tags));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        itemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, getResources().getDrawable(R.drawable.list_divider));
        itemDecoration.setShowHeader(true);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Tapping a shop opens its detail screen with the current date and mode.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ShopBean>() {
            @Override
            public void onItemClick(int position, ShopBean item) {
                Bundle bundle = new Bundle();
                bundle.putString("menuId", menuId);
                bundle.putString("menuName", item.getShopname());
                bundle.putString("dateTime", timeText.getText().toString());
                bundle.putString("shopCode", item.getShopcode());
                // The key is spelled as shown, and the receiving screen must read the same key.
                bundle.putBoolean("switchStauts", isDayMode);
                launchActivityWithBundle(ShopChartsDesActivity.class, bundle);
            }
        });

        // A pull-down or setRefreshing(true) reloads from page 1.
        swipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(false);
            }
        });

        // Scrolling to the end fetches the next page while load-more is enabled.
        swipe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData(true);
            }
        });

        drawer_layout.closeDrawers();
        initOrgData();
        initViews();
        // Starts the first load through the refresh listener.
        swipe.setRefreshing(true);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // Every tag row is written back to the database on close, then the keyboard is hidden.
        for (DBTag tag : tags) {
            BaseApplication.getDaoSession().getDBTagDao().update(tag);
        }
        if (((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }


}
