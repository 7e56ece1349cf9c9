/*
 * Shows a paged ranking of staff commissions and lets the user narrow it from a side drawer by
 * month, job type, shop code or name, and region/department/office. onCreate loads the
 * organisation tree from the local database into three parallel lists, builds the drawer from
 * them, then starts a refresh. The refresh and load-more listeners call loadData, which reads the
 * current drawer values, the first stored user's credentials, pageIndex and orgCode to request one
 * page of 10 rows. Tapping a row or a person opens a detail screen with that row's identifiers.
 */
package com.ralnetix.ygapp.ui.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.base.BaseApplication;
import com.ralnetix.ygapp.base.BaseTintActivity;
import com.ralnetix.ygapp.db.greendao.gen.RegorgDao;
import com.ralnetix.ygapp.enity.CommissionBean;
import com.ralnetix.ygapp.enity.HttpResult;
import com.ralnetix.ygapp.enity.OrgCode;
import com.ralnetix.ygapp.enity.PageResult;
import com.ralnetix.ygapp.enity.SpanItem;
import com.ralnetix.ygapp.enity.db.Deptorg;
import com.ralnetix.ygapp.enity.db.Offiorg;
import com.ralnetix.ygapp.enity.db.Regorg;
import com.ralnetix.ygapp.enity.db.User;
import com.ralnetix.ygapp.http.SecureApiFactory;
import com.ralnetix.ygapp.http.error.ApiException;
import com.ralnetix.ygapp.http.subscriber.HttpRequest;
import com.ralnetix.ygapp.http.subscriber.ResultObserver;
import com.ralnetix.ygapp.ui.activity.PersonDesActivity;
import com.ralnetix.ygapp.ui.adapter.BaseRecyclerAdapter;
import com.ralnetix.ygapp.ui.adapter.SjsCommissionAdapter;
import com.ralnetix.ygapp.ui.adapter.decoration.DividerItemDecoration;
import com.ralnetix.ygapp.util.Logger;
import com.ralnetix.ygapp.util.ScreenUtil;
import com.ralnetix.ygapp.view.ClearEditText;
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
 * 员工提成排行，抽屉中可按月份、岗位、店号与区/部/处筛选
 */

public class SjsCommissionActivity extends BaseTintActivity implements DrawerLayout.DrawerListener {
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipe;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.menu_layout_left)
    FrameLayout leftlayout;
    SjsCommissionAdapter adapter;
    private DividerItemDecoration divider;
    /**
     * Initial month for the time picker; minDate and maxDate set its range in initDrawer.
     */
    Calendar selectedDate = Calendar.getInstance();
    Calendar minDate = Calendar.getInstance();
    Calendar maxDate = Calendar.getInstance();
    SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
    private TextView jobCodeText;
    private TextView dateText;
    private ClearEditText shopCodeEdit;
    private String menuId;
    private String menuName;
    /**
     * One-based page number of the last page requested; loadData resets it to 1 on refresh and
     * advances it on load-more.
     */
    private int pageIndex = 1;
    /**
     * Organisation filter sent with each request; it stays null until the user picks from the
     * region/department/office picker, and an empty string means no organisation limit.
     */
    private String orgCode;
    /**
     * The three lists are parallel by index, as OptionsPickerView expects: regorgCodes[r] is a
     * region, deptCodes[r][d] a department of it, and offiorgCodes[r][d][o] an office of that
     * department.
     */
    ArrayList<OrgCode> regorgCodes = new ArrayList<>();
    ArrayList<List<OrgCode>> deptCodes = new ArrayList<>();
    ArrayList<List<List<OrgCode>>> offiorgCodes = new ArrayList<>();

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // Hides the soft keyboard left open by the shop-code field once the drawer is gone.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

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
        // The right toolbar icon is what onToolbarItemSelected answers by opening the filter
        // drawer.
        return R.mipmap.icon_search;
    }

    @Override
    public boolean isNavigationEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_commission);
        Intent intent = getIntent();
        if (intent != null) {
            menuId = intent.getStringExtra("menuId");
            menuName = intent.getStringExtra("menuName");
        }
        setToolbarTitle(menuName);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SjsCommissionAdapter(this);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        divider = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL,
                getResources().getDrawable(R.drawable.list_divider));
        divider.setShowHeader(true);
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CommissionBean>() {
            @Override
            public void onItemClick(int position, CommissionBean item) {
                Bundle bundle = new Bundle();
                bundle.putString("shopid", item.getOrgid());
                bundle.putString("eeid", item.getEeid());
                bundle.putString("name", item.getEename());
                // The month currently chosen in the drawer is passed on so the detail screen shows
                // the same period.
                bundle.putString("dateText", dateText.getText().toString());
                bundle.putString("pscode", item.getPscode());
                launchActivityWithBundle(SjsCommissionDetailsActivity.class, bundle);
            }
        });

        adapter.setPersonClick(new PersonClickListener() {
            @Override
            public void onPersonClick(String eeid) {
                //跳转工号详情
                Bundle bundle = new Bundle();
                bundle.putString("eeid", eeid);
                launchActivityWithBundle(PersonDesActivity.class, bundle);
            }
        });
        swipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(false);
            }
        });
        swipe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData(true);

            }
        });
        // 先加载组织数据，抽屉初始化时据此决定是否显示组织筛选
        initOrgData();
        initDrawer();
        drawer_layout.closeDrawers();
        // This must come after initDrawer, because loadData reads dateText, shopCodeEdit and
        // jobCodeText, which only exist once the drawer is inflated; the first page is fetched
        // through the refresh listener set above, not by a direct loadData call.
        swipe.setRefreshing(true);

    }

    private void initOrgData() {
        // The organisation type is picked from the menu id: an id containing "MF" wins over "MR",
        // and any other id queries with an empty type, which can leave the lists empty and hide
        // the organisation filter.
        String type = "";
        if (menuId.contains("MF")){
            type = "MF";
        }else if (menuId.contains("MR")){
            type = "MR";
        }
        List<Regorg> regorgs = BaseApplication.getDaoSession().getRegorgDao().queryBuilder()
                .where(RegorgDao.Properties.Type.eq(type)).list();
        // Each region adds exactly one entry to every one of the three lists, so their indexes
        // line up; for example a region with three departments adds one OrgCode, a list of three
        // departments and a list of three office lists.
        for (Regorg regorg : regorgs) {
            List<Deptorg> deptorgs = regorg.getDeptorgs();
            List<List<OrgCode>> regionOffiorgCodes = new ArrayList<>();
            ArrayList<OrgCode> deptorgcodeList = new ArrayList<>();
            for (Deptorg deptorg : deptorgs) {
                deptorgcodeList.add(new OrgCode(deptorg.getDeptorgcode(), deptorg.getDeptorgName()));
                ArrayList<OrgCode> offiorgcodeList = new ArrayList<>();
                List<Offiorg> offiorgs = deptorg.getOffiorgs();
                for (Offiorg offiorg : offiorgs) {
                    offiorgcodeList.add(new OrgCode(offiorg.getOffiorgcode(), offiorg.getOffiorgName()));
                }
                regionOffiorgCodes.add(offiorgcodeList);
            }
            offiorgCodes.add(regionOffiorgCodes);
            deptCodes.add(deptorgcodeList);
            regorgCodes.add(new OrgCode(regorg.getRegorgcode(), regorg.getRegorgname()));
        }
    }

    private void loadData(final boolean isLoadMore) {
        if (!isLoadMore) {
            pageIndex = 1;
            adapter.clear();
        } else {
            // pageIndex is incremented before the request and rolled back in onApiError, so a
            // failed load-more asks for that page again the next time.
            pageIndex++;
        }
        String date = dateText.getText().toString();
        String searchKey = shopCodeEdit.getText().toString();

        String jobType = "";
        String jobCode = "";
        String acountType = "";
        // Only the two known menu ids fill the job filters; the first sends the job type picked in
        // the drawer, read from the tag set in initDrawer, and any other id sends empty strings
        // for all three.
        if (menuId.equals("MFYGTC_PHB")) {
            jobType = "1";
            jobCode = jobCodeText.getTag().toString();
            acountType = "1";
        } else if (menuId.equals("MRYGTC_PHB")) {
            jobType = "2";
            jobCode = null;
            acountType = "2";
        }
        List<User> users = BaseApplication.getDaoSession().getUserDao().loadAll();
        // The first stored user supplies the id and token for the request.
        User user = users.get(0);
        Observable<HttpResult<PageResult<CommissionBean>>> observable = SecureApiFactory.
                getService(this).commission(user.getUlid(), user.getToken(), pageIndex, 10, "Month", date, jobType, searchKey, jobCode, orgCode, acountType);
        HttpRequest<PageResult<CommissionBean>> request = new HttpRequest<>();
        request.transformResult(observable, this).subscribe(new ResultObserver<PageResult<CommissionBean>>() {
            @Override
            protected void onSuccess(PageResult<CommissionBean> result) {
                // On refresh the adapter was cleared before the request, so these rows replace the
                // list; on load-more they are appended.
                adapter.addItems(result.getResultList());
                swipe.setRefreshing(false);
                swipe.setLoadingMore(false);
                // Either the local page counter or the server's current page reaching the page
                // count ends paging; for example with 3 pages, the third successful load sets
                // pageIndex to 3 and disables load-more.
                if (pageIndex == result.getAllPage() || result.getCurrPage() == result.getAllPage()) {
                    // We reached the last page
                    swipe.setLoadMoreEnabled(false);
                    //到头了
                } else {
                    //还能加载更多
                    swipe.setLoadMoreEnabled(true);
                }
            }

            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void onApiError(ApiException e) {
                Logger.infoObject("onError code:" + e.getCode() + " msg:" + e.getDetail());
                if (isLoadMore) {
                    pageIndex--;
                }
                swipe.setRefreshing(false);
                swipe.setLoadingMore(false);
                TipDialog.create(SjsCommissionActivity.this).showError(e.getDetail());
            }
        });
    }

    @Override
    public void onToolbarItemSelected(int position) {
        // Opens the filter drawer, which is hosted in leftlayout.
        drawer_layout.openDrawer(Gravity.RIGHT, true);
    }

    private void initDrawer() {
        int width = ScreenUtil.getScreenWidth(this);
        // Widens the edge strip that a swipe must start from to open the drawer.
        ScreenUtil.setDrawerEdgeSize(this, drawer_layout, 20f);
        ScrollView popView = (ScrollView) View.inflate(this, R.layout.pop_commission, null);
        leftlayout.addView(popView);
        popView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isActive() && getCurrentFocus() != null) {
                    if (getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                // Returning false lets the scroll view still handle the touch, so it scrolls after
                // the keyboard is hidden.
                return false;
            }
        });
        ViewGroup.LayoutParams layoutParams = leftlayout.getLayoutParams();
        // The drawer takes three quarters of the screen width.
        layoutParams.width = (int) (width * 0.75f);
        leftlayout.setLayoutParams(layoutParams);
        drawer_layout.addDrawerListener(this);
        final List<SpanItem> list = new ArrayList<>();

        // Builds the three job-type choices with values "1" to "3"; the value goes into the view's
        // tag and is what loadData sends.
        for (int i = 0; i < 3; i++) {
            SpanItem spanItem = new SpanItem();
            if (i == 0) {
                spanItem.setItemValue("1");
                spanItem.setItemName("大工");
            } else if (i == 1) {
                spanItem.setItemValue("2");
                spanItem.setItemName("小工");
            } else if (i == 2) {
                spanItem.setItemValue("3");
                spanItem.setItemName("染发设计师");
            }
            list.add(spanItem);
        }
        // Calendar months are zero-based, so the month argument here is one below the calendar
        // month it names.
        minDate.set(2017, 6, 1);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);

        // The picker's latest selectable month is the previous month, matching the default shown
        // below.
        maxDate.setTime(calendar.getTime());

        jobCodeText = (TextView) popView.findViewById(R.id.jobCode);
        View mrView = popView.findViewById(R.id.mrJob);
        // The job-type row is only shown for the menu whose requests use jobCode.
        if (menuId.equals("MFYGTC_PHB")) {
            mrView.setVisibility(View.VISIBLE);
        }
        jobCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIpopWindow.show(SjsCommissionActivity.this, jobCodeText, list, new UIpopWindow.ItemSelectListener() {
                    @Override
                    public void onItemSelected(int index, SpanItem item) {
                        jobCodeText.setText(item.getItemName());
                        jobCodeText.setTag(item.getItemValue());
                    }
                });
            }
        });
        // Defaults to the first job type so loadData always finds a tag to read.
        jobCodeText.setText(list.get(0).getItemName());
        jobCodeText.setTag(list.get(0).getItemValue());
        final TextView timeText = (TextView) popView.findViewById(R.id.time);
        final TextView orgCodeText = (TextView) popView.findViewById(R.id.orgCode);
        Calendar monthCal = Calendar.getInstance();
        monthCal.add(Calendar.MONTH, -1);
        timeText.setText(monthFormat.format(monthCal.getTime()));
        timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerView timePickerView = new TimePickerView.Builder(SjsCommissionActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date time, View v) {//选中事件回调
                        timeText.setText(monthFormat.format(time));
                    }
                })
                        .setType(new boolean[]{true, true, false, false, false, false})// 只显示年月
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setContentSize(18)//滚轮文字大小
                        .setTitleSize(16)//标题文字大小
                        .setTitleText("选择时间")//标题文字
                        .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(false)//是否循环滚动
                        .setTitleColor(Color.BLACK)//标题文字颜色
                        .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                        .setCancelColor(Color.BLACK)//取消按钮文字颜色
                        .setTitleBgColor(Color.WHITE)//标题背景颜色
                        .setBgColor(Color.WHITE)//滚轮背景颜色
                        .setDate(selectedDate)
                        .setRangDate(minDate, maxDate)//起始终止年月日设定
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .isDialog(false)
                        .build();
                // Opens the picker on the month currently shown; if the text cannot be parsed the
                // picker keeps selectedDate.
                try {
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.MONTH, -1);
                    calendar.setTime(monthFormat.parse(dateText.getText().toString()));
                    timePickerView.setDate(calendar);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                timePickerView.show();
            }
        });
        // From here on dateText and timeText are the same view, read by loadData and the row-click
        // handler.
        dateText = timeText;

        orgCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    OptionsPickerView<OrgCode> picker = new OptionsPickerView.Builder(SjsCommissionActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int option3, View v) {

                            // The picker's three indexes address the parallel lists filled in
                            // initOrgData.
                            OrgCode offiorgCode = offiorgCodes.get(options1).get(option2).get(option3);
                            OrgCode deptCode = deptCodes.get(options1).get(option2);
                            OrgCode regorgCode = regorgCodes.get(options1);
                            // The most specific level not set to "all" becomes the filter, so
                            // choosing a department with office "all" filters by that department,
                            // and "all" at every level clears the filter.
                            if (!offiorgCode.getCode().equals("all")) {
                                orgCodeText.setText(offiorgCode.getName());//处
                                orgCode = offiorgCode.getCode();
                            } else if (!deptCode.getCode().equals("all")) {
                                orgCodeText.setText(deptCode.getName());//部
                                orgCode = deptCode.getCode();
                            } else if (!regorgCode.getCode().equals("all")) {
                                orgCodeText.setText(regorgCode.getName());//区
                                orgCode = regorgCode.getCode();
                            } else {
                                orgCodeText.setText("");//全国
                                orgCode = "";
                            }

                        }
                    }).setTitleText("选择区/部/处").setCancelColor(Color.RED).setDividerColor(Color.RED).setSubmitColor(Color.RED).build();

                    picker.setPicker(regorgCodes, deptCodes, offiorgCodes);
                    picker.setDialogOutSideCancelable(true);
                    picker.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // With no organisations for this menu type the region/department/office row is hidden.
        if (offiorgCodes.size() == 0) {
            LinearLayout orgLayout = (LinearLayout) popView.findViewById(R.id.orgView);
            orgLayout.setVisibility(View.GONE);
        }
        shopCodeEdit = (ClearEditText) popView.findViewById(R.id.shopcode);
        shopCodeEdit.setHint("店号/店名");
        Button chaxun = (Button) popView.findViewById(R.id.chaxun);
        chaxun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list header reads as the month, then "/shop text" and "/organisation name"
                // when each is filled.
                String header = timeText.getText().toString();
                if (shopCodeEdit.getText().length() > 0) {
                    header += "/" + shopCodeEdit.getText().toString();
                }
                if (orgCodeText.getText().length() > 0) {
                    header += "/" + orgCodeText.getText().toString();
                }
                divider.setHeaderString(header);
                drawer_layout.closeDrawers();
                // Starting the refresh makes the refresh listener call loadData(false), which
                // reads the new drawer values from page 1.
                swipe.setRefreshing(true);

            }
        });
        // Before any search the header shows only the default month.
        divider.setHeaderString(timeText.getText().toString());

    }
}
