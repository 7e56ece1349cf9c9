/*
 * Shows a paged staff-performance ranking for one menu, with a filter drawer that opens from the
 * right. onCreate reads the menu id, name and score format from the intent and loads the menu's
 * tags from the local database in ordernum order. It builds the org tree and then the drawer
 * before the first refresh, because loadData reads the drawer's time, sort, tag, job, shop, name
 * and org values on every request. Pull-to-refresh and load-more both go through loadData, which
 * keeps the page counter and steps it back when a load-more fails. The search button only updates
 * the list header, closes the drawer and starts a refresh. Tag check changes are written to the
 * database when the drawer closes, and row or person taps open the detail or profile screens.
 */
package com.ralnetix.ygapp.ui.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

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
import com.ralnetix.ygapp.enity.ChartsBean;
import com.ralnetix.ygapp.enity.HttpResult;
import com.ralnetix.ygapp.enity.OrgCode;
import com.ralnetix.ygapp.enity.PageResult;
import com.ralnetix.ygapp.enity.SpanItem;
import com.ralnetix.ygapp.enity.db.DBTag;
import com.ralnetix.ygapp.enity.db.Deptorg;
import com.ralnetix.ygapp.enity.db.Job;
import com.ralnetix.ygapp.enity.db.Offiorg;
import com.ralnetix.ygapp.enity.db.Regorg;
import com.ralnetix.ygapp.enity.db.User;
import com.ralnetix.ygapp.http.SecureApiFactory;
import com.ralnetix.ygapp.http.error.ApiException;
import com.ralnetix.ygapp.http.subscriber.HttpRequest;
import com.ralnetix.ygapp.http.subscriber.ResultObserver;
import com.ralnetix.ygapp.ui.activity.PersonDesActivity;
import com.ralnetix.ygapp.ui.adapter.BaseRecyclerAdapter;
import com.ralnetix.ygapp.ui.adapter.SjsChartAdapter;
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
 * 员工业绩排行，抽屉中可按日/月、排序、岗位、区/部/处、店号、姓名与列标签筛选
 */
public class SjsChartsActivity extends BaseTintActivity implements DrawerLayout.DrawerListener {
    /**
     * Score format of the current ranking, read by the grids; null when no ranking is open.
     */
    public static String suffixType;
    /**
     * Created on the main thread, so the delayed scroll posted by the tag layout's expand listener
     * runs on the UI thread.
     */
    private Handler handler = new Handler();
    RecyclerView recyclerView;
    SwipeToLoadLayout swipe;
    DrawerLayout drawer_layout;
    FrameLayout leftlayout;
    SjsChartAdapter adapter;
    private DividerItemDecoration itemDecoration;
    private String menuId;
    private String menuName;
    private List<DBTag> tags;
    /**
     * Last page requested, counted from 1; loadData sets it back to 1 on refresh and moves it up
     * by one on load-more.
     */
    private int page = 1;
    /**
     * Chooses both the text format in timeText (yyyy-MM-dd or yyyy-MM) and the dateType sent
     * ("Day" or "Month"); it always follows timeSwitch.
     */
    private boolean isDayMode = false;
    private FlowLayout tagFlowLayout;
    private TextView timeText;
    private TextView departmentText;
    private TextView jobText;
    private ClearEditText shopCodeEdit;
    private ClearEditText nameEdit;
    /**
     * Code of the most specific level chosen in the region/department/office picker; an empty
     * string means no org filter is sent.
     */
    private String orgCode = "";
    /**
     * The three picker levels are aligned by index: deptList.get(r) holds region r's departments,
     * and officeList.get(r).get(d) holds the offices of that department.
     */
    ArrayList<OrgCode> regionList = new ArrayList<>();
    ArrayList<List<OrgCode>> deptList = new ArrayList<>();
    ArrayList<List<List<OrgCode>>> officeList = new ArrayList<>();
    /**
     * Bounds for the time picker: initFilterDrawer fixes startDate and sets endDate to the current
     * time, so no later date can be picked.
     */
    Calendar startDate = Calendar.getInstance();
    Calendar endDate = Calendar.getInstance();
    SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");

    /**
     * Page 1 with a cleared list on refresh, the next page on load-more; 10 rows a page.
     */
    private void loadData(boolean isLoadMore) {
        // A refresh clears the rows before the request so that page 1 replaces them; a load-more
        // raises page first, so after two loaded pages the request asks for page 3.
        if (!isLoadMore) {
            page = 1;
            adapter.clear();
        } else {
            page++;
        }
        String dateType = isDayMode ? "Day" : "Month";
        String date = timeText.getText().toString();
        // The sort column sent is the tag code stored on departmentText, not the name it shows;
        // initFilterDrawer sets it to the first tag's code.
        String orderBy = departmentText.getTag().toString();
        // Checked tag codes as a JSON array without its brackets, like ShopChartsActivity.
        String codes = new Gson().toJson(tagFlowLayout.getCheckedTag()).replace("[", "").replace("]", "");
        // Also read from the view's tag, which holds a job pscode; initFilterDrawer sets it to the
        // first job item.
        String jobCode = jobText.getTag().toString();
        String shopCode = shopCodeEdit.getText().toString();
        String name = nameEdit.getText().toString();
        User user = BaseApplication.getCurrentUser();
        // The endpoint is the lower-cased menu code, e.g. sjsyj_phb.
        Observable<HttpResult<PageResult<ChartsBean>>> observable = SecureApiFactory.getService(this)
                .SJSYJPHB(menuId.toLowerCase(), user.getUlid(), user.getToken(), page, 10, dateType, date, orderBy, codes, "all", jobCode, shopCode, orgCode, name);
        // The same observer handles both refresh and load-more; the isLoadMore captured here
        // decides whether an error rolls the page back.
        new HttpRequest<PageResult<ChartsBean>>().transformResult(observable, this).subscribe(new ResultObserver<PageResult<ChartsBean>>() {

            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void onSuccess(PageResult<ChartsBean> result) {
                // The rows are appended; on a refresh the list was already cleared, so only this
                // page's rows remain.
                adapter.addItems(result.getResultList());
                swipe.setRefreshing(false);
                swipe.setLoadingMore(false);
                // Load-more stays on only while neither the local page nor the server's currPage
                // equals allPage. With allPage 3, pages 1 and 2 leave it on and page 3 turns it
                // off.
                swipe.setLoadMoreEnabled(page != result.getAllPage() && result.getCurrPage() != result.getAllPage());
            }

            @Override
            protected void onApiError(ApiException e) {
                // A failed load-more steps page back, so the next attempt asks for the same page
                // again. For example, a failure on page 2 leaves page at 1, and the next load-more
                // requests 2 again; the rows already shown are kept.
                if (isLoadMore) {
                    page--;
                }
                // Both spinners are stopped on failure as well as on success, so the user can pull
                // again.
                swipe.setRefreshing(false);
                swipe.setLoadingMore(false);
                TipDialog.create(SjsChartsActivity.this).showError(e.getDetail());
            }
        });
    }

    /**
     * Region, department and office lists of the menu's line (MRYGYJ_PHB beauty, the others hair)
     * for the picker, aligned by index as in ShopChartsActivity.
     */
    private void initOrgData() {
        // Menu ids that start with MR read the MR regions and all other ids read the MF regions.
        String type = menuId.startsWith("MR") ? "MR" : "MF";
        List<Regorg> regorgs = BaseApplication.getDaoSession().getRegorgDao().queryBuilder()
                .where(RegorgDao.Properties.Type.eq(type)).list();
        // Each region adds exactly one entry to each of the three lists, so region r, its
        // departments and their offices share index r. The lists are appended to and never
        // cleared; onCreate calls this once.
        for (Regorg regorg : regorgs) {
            ArrayList<OrgCode> depts = new ArrayList<>();
            List<List<OrgCode>> offices = new ArrayList<>();
            // Department d of this region gets its office list at position d of offices, which
            // keeps the second and third picker levels aligned.
            for (Deptorg deptorg : regorg.getDeptorgs()) {
                depts.add(new OrgCode(deptorg.getDeptorgcode(), deptorg.getDeptorgName()));
                ArrayList<OrgCode> deptOffices = new ArrayList<>();
                for (Offiorg offiorg : deptorg.getOffiorgs()) {
                    deptOffices.add(new OrgCode(offiorg.getOffiorgcode(), offiorg.getOffiorgName()));
                }
                offices.add(deptOffices);
            }
            officeList.add(offices);
            deptList.add(depts);
            regionList.add(new OrgCode(regorg.getRegorgcode(), regorg.getRegorgname()));
        }
    }

    /**
     * Fills the filter drawer from pop_mf_sjs_charts; needs at least one tag for this menu.
     */
    private void initFilterDrawer() {
        // The drawer takes three quarters of the screen width, for example 810 px on a 1080 px
        // wide screen.
        int width = ScreenUtil.getScreenWidth(this);
        ScreenUtil.setDrawerEdgeSize(this, drawer_layout, 20.0F);
        final ScrollView scrollView = (ScrollView) View.inflate(this, R.layout.pop_mf_sjs_charts, null);
        leftlayout.addView(scrollView);
        ViewGroup.LayoutParams params = leftlayout.getLayoutParams();
        params.width = (int) (width * 0.75f);
        leftlayout.setLayoutParams(params);
        // Registers this activity, so onDrawerClosed stores the tags' checked state each time the
        // drawer shuts.
        drawer_layout.addDrawerListener(this);

        tagFlowLayout = (FlowLayout) scrollView.findViewById(R.id.checkLayout);
        tagFlowLayout.setBottomOpenListener(new FlowLayout.BottomOpenListener() {
            @Override
            public void onOpenChanged(boolean open) {
                // The scroll to the bottom waits 200 ms after the tag area opens or closes, so the
                // ScrollView scrolls over the new content height.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                }, 200);
            }
        });
        // The flow layout shows the same DBTag objects that onDrawerClosed later writes back, so
        // check changes made here reach the database through them.
        tagFlowLayout.addTags(tags);
        startDate.set(2017, 6, 1);
        endDate.setTime(new Date());

        // Sort options are built from the same tags as the columns: the tag name is shown and the
        // tag code is sent as orderBy.
        final ArrayList<SpanItem> spanItems = new ArrayList<>();
        for (DBTag tag : tags) {
            SpanItem spanItem = new SpanItem();
            spanItem.setItemValue(tag.getCode());
            spanItem.setItemName(tag.getName());
            spanItems.add(spanItem);
        }
        departmentText = (TextView) scrollView.findViewById(R.id.bumen);
        departmentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIpopWindow.show(SjsChartsActivity.this, departmentText, spanItems, new UIpopWindow.ItemSelectListener() {
                    @Override
                    public void onItemSelected(int position, SpanItem item) {
                        departmentText.setText(item.getItemName());
                        departmentText.setTag(item.getItemValue());
                    }
                });
            }
        });
        // The default sort is the first tag in ordernum order; this line needs at least one tag
        // for the menu.
        departmentText.setText(tags.get(0).getName());
        departmentText.setTag(tags.get(0).getCode());

        final CheckSwitchButton timeSwitch = (CheckSwitchButton) scrollView.findViewById(R.id.timeSwitch);
        // Read from the switch's initial state, so the first text in timeText and the first
        // request's dateType agree.
        isDayMode = timeSwitch.isChecked();
        timeText = (TextView) scrollView.findViewById(R.id.time);
        timeText.setText(isDayMode ? dayFormat.format(new Date()) : monthFormat.format(new Date()));
        timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setType always shows the year and month columns, and shows the day column only
                // in day mode; the chosen date is written back in the current mode's format.
                TimePickerView pvTime = new TimePickerView.Builder(SjsChartsActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        timeText.setText(isDayMode ? dayFormat.format(date) : monthFormat.format(date));
                    }
                })
                        .setType(new boolean[]{true, true, isDayMode, false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setContentSize(18)
                        .setTitleSize(16)
                        .setTitleText("选择时间")
                        .setOutSideCancelable(true)
                        .isCyclic(false)
                        .setTitleColor(Color.BLACK)
                        .setSubmitColor(Color.BLACK)
                        .setCancelColor(Color.BLACK)
                        .setTitleBgColor(Color.WHITE)
                        .setBgColor(Color.WHITE)
                        .setRangDate(startDate, endDate)
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(false)
                        .isDialog(false)
                        .build();
                // Opens on the date shown.
                try {
                    // The picker opens on the date currently shown; if the text fails to parse,
                    // the stack trace is printed and the picker keeps its default date.
                    Calendar ca = Calendar.getInstance();
                    ca.setTime(isDayMode ? dayFormat.parse(timeText.getText().toString()) : monthFormat.parse(timeText.getText().toString()));
                    pvTime.setDate(ca);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                pvTime.show();
            }
        });
        // Changing mode resets the text to the current date in the new format, so the text always
        // parses with the format the picker and request use.
        timeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isDayMode = isChecked;
                timeText.setText(isChecked ? dayFormat.format(new Date()) : monthFormat.format(new Date()));
            }
        });

        // Jobs as stored at login, the synthetic 全部 (pscode "", id 0) first.
        final ArrayList<SpanItem> jobItems = new ArrayList<>();
        // One picker item per stored job, in the order loadAll returns them; the pscode is sent
        // and the name is shown.
        for (Job job : BaseApplication.getDaoSession().getJobDao().loadAll()) {
            SpanItem spanItem = new SpanItem();
            spanItem.setItemValue(job.getPscode());
            spanItem.setItemName(job.getName());
            jobItems.add(spanItem);
        }
        jobText = (TextView) scrollView.findViewById(R.id.jobCode);
        jobText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIpopWindow.show(SjsChartsActivity.this, jobText, jobItems, new UIpopWindow.ItemSelectListener() {
                    @Override
                    public void onItemSelected(int position, SpanItem item) {
                        jobText.setText(item.getItemName());
                        jobText.setTag(item.getItemValue());
                    }
                });
            }
        });
        // The job filter starts on the first item, so at least one stored job is needed here.
        jobText.setText(jobItems.get(0).getItemName());
        jobText.setTag(jobItems.get(0).getItemValue());

        final TextView orgCodeView = (TextView) scrollView.findViewById(R.id.orgCode);
        orgCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is rebuilt on each tap and always starts from the same three lists
                // filled by initOrgData.
                OptionsPickerView<OrgCode> picker = new OptionsPickerView.Builder(SjsChartsActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int region, int dept, int office, View v) {
                        // The most specific level that is not "all"; all three "all" clear the filter.
                        OrgCode officeCode = officeList.get(region).get(dept).get(office);
                        OrgCode deptCode = deptList.get(region).get(dept);
                        OrgCode regionCode = regionList.get(region);
                        // Checks from office up to region. For example, picking region A with
                        // department and office both "all" shows A's name and sends A's code,
                        // while a real office wins over its department and region.
                        if (!officeCode.getCode().equals("all")) {
                            orgCodeView.setText(officeCode.getName());
                            orgCode = officeCode.getCode();
                        } else if (!deptCode.getCode().equals("all")) {
                            orgCodeView.setText(deptCode.getName());
                            orgCode = deptCode.getCode();
                        } else if (!regionCode.getCode().equals("all")) {
                            orgCodeView.setText(regionCode.getName());
                            orgCode = regionCode.getCode();
                        } else {
                            orgCodeView.setText("");
                            orgCode = "";
                        }
                    }
                }).setTitleText("选择区/部/处").setCancelColor(Color.RED).setDividerColor(Color.RED).setSubmitColor(Color.RED).build();
                // Takes the three aligned lists; the selection callback reads them back with the
                // same indices.
                picker.setPicker(regionList, deptList, officeList);
                picker.setDialogOutSideCancelable(true);
                picker.show();
            }
        });
        // With no regions for this line, the org row is hidden.
        if (officeList.size() == 0) {
            // Hidden when initOrgData found no regions, so the picker can never open on empty
            // lists.
            scrollView.findViewById(R.id.orgView).setVisibility(View.GONE);
        }
        shopCodeEdit = (ClearEditText) scrollView.findViewById(R.id.shopcode);
        shopCodeEdit.setHint("店号/店名");
        nameEdit = (ClearEditText) scrollView.findViewById(R.id.usercode);
        nameEdit.setHint("工号/姓名");

        // The search button sets the header to the time followed by "/按<sort name>排序", closes the
        // drawer (which stores the tags), and sets refreshing, which calls the refresh listener
        // and so loadData(false).
        Button searchBtn = (Button) scrollView.findViewById(R.id.chaxun);
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemDecoration.setHeaderString(timeText.getText().toString() + "/按" + departmentText.getText() + "排序");
                drawer_layout.closeDrawers();
                swipe.setRefreshing(true);
            }
        });
        // The header starts with the default time and sort, matching the first request.
        itemDecoration.setHeaderString(timeText.getText().toString() + "/按" + departmentText.getText() + "排序");
    }

    /**
     * The toolbar's right icon, the search icon from getDefaultRightIcon, opens the filter drawer
     * from the right.
     */
    @Override
    public void onToolbarItemSelected(int item) {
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
        recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        swipe = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        leftlayout = (FrameLayout) findViewById(R.id.menu_layout_left);
        Intent intent = getIntent();
        if (intent != null) {
            menuId = intent.getStringExtra("menuId");
            menuName = intent.getStringExtra("menuName");
            // Kept in the static field, so the rows' grids can read the score format without it
            // being passed to them.
            suffixType = intent.getStringExtra("sufixtype");
        }
        setToolbarTitle(menuName);

        // Only this menu's tags, in ordernum order; the order decides the default sort and the
        // first entry of the sort list.
        tags = BaseApplication.getDaoSession().getDBTagDao().queryBuilder()
                .where(DBTagDao.Properties.Tablename.eq(menuId))
                .orderAsc(DBTagDao.Properties.Ordernum).build().list();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SjsChartAdapter(this, ListPadding.paddedCount(tags));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        itemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, getResources().getDrawable(R.drawable.list_divider));
        // The header line above the list shows the filter summary that initFilterDrawer and the
        // search button write.
        itemDecoration.setShowHeader(true);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
        // A row tap passes the menu, person, shop and current period to the detail screen. The key
        // names, including "sufixtype" and "switchStauts", and oneType "N" must match what
        // SjsChartsDetailsActivity reads.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ChartsBean>() {
            @Override
            public void onItemClick(int position, ChartsBean item) {
                Bundle bundle = new Bundle();
                bundle.putString("menuId", menuId);
                bundle.putString("menuName", menuName);
                bundle.putString("sufixtype", suffixType);
                bundle.putString("shopid", item.getShopid());
                bundle.putString("eeid", item.getEeid());
                bundle.putString("title", item.getEename());
                bundle.putString("oneType", "N");
                bundle.putString("dateText", timeText.getText().toString());
                bundle.putBoolean("switchStauts", isDayMode);
                launchActivityWithBundle(SjsChartsDetailsActivity.class, bundle);
            }
        });
        // A tap on a person's head image, name, job or shop opens that person's profile, keyed
        // only by eeid.
        adapter.setPersonClick(new PersonClickListener() {
            @Override
            public void onPersonClick(String eeid) {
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

        // The drawer views must exist before the first refresh reads them.
        drawer_layout.closeDrawers();
        // Runs before initFilterDrawer, because the drawer hides the org row when officeList is
        // empty.
        initOrgData();
        initFilterDrawer();
        // Starts the first load through the refresh listener once every view loadData reads
        // exists.
        swipe.setRefreshing(true);
    }

    @Override
    protected void onDestroy() {
        // Cleared so the grids see no open ranking after this screen is gone.
        suffixType = null;
        super.onDestroy();
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // Checked-tag changes made in the drawer are stored.
        for (DBTag tag : tags) {
            // Every tag of the menu is written back, changed or not.
            BaseApplication.getDaoSession().getDBTagDao().update(tag);
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }
}
