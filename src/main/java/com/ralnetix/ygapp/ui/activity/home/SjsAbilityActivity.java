/*
 * Shows a paged list of ability records fetched from the server, with the filters kept in a side
 * drawer. onCreate sets up the list, its header decoration and the swipe layout, then builds the
 * drawer. The department and job views in the drawer store the selected codes in their tags. A
 * refresh runs loadData(false) and a load-more runs loadData(true); loadData reads those tags, the
 * two text fields and the first stored user, requests ten rows for the current page and appends
 * them. Closing the drawer hides the soft keyboard.
 */
package com.ralnetix.ygapp.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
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
import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.base.BaseApplication;
import com.ralnetix.ygapp.base.BaseTintActivity;
import com.ralnetix.ygapp.db.greendao.gen.DBTagDao;
import com.ralnetix.ygapp.enity.AblityBean;
import com.ralnetix.ygapp.enity.HttpResult;
import com.ralnetix.ygapp.enity.PageResult;
import com.ralnetix.ygapp.enity.SpanItem;
import com.ralnetix.ygapp.enity.db.DBTag;
import com.ralnetix.ygapp.enity.db.User;
import com.ralnetix.ygapp.http.SecureApiFactory;
import com.ralnetix.ygapp.http.error.ApiException;
import com.ralnetix.ygapp.http.subscriber.HttpRequest;
import com.ralnetix.ygapp.http.subscriber.ResultObserver;
import com.ralnetix.ygapp.ui.activity.PersonDesActivity;
import com.ralnetix.ygapp.ui.adapter.SjsAblityAdapter;
import com.ralnetix.ygapp.ui.adapter.decoration.DividerItemDecoration;
import com.ralnetix.ygapp.util.Logger;
import com.ralnetix.ygapp.util.ScreenUtil;
import com.ralnetix.ygapp.view.ClearEditText;
import com.ralnetix.ygapp.view.TipDialog;
import com.ralnetix.ygapp.view.UIpopWindow;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The DrawerListener role is used only by onDrawerClosed; the other three callbacks are empty.
 */
public class SjsAbilityActivity extends BaseTintActivity implements DrawerLayout.DrawerListener {

    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipe;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.menu_layout_left)
    FrameLayout leftlayout;

    private Handler handler = new Handler();
    SjsAblityAdapter adapter;

    Calendar calendar = Calendar.getInstance();
    Calendar startCalendar = Calendar.getInstance();
    Calendar endCalendar = Calendar.getInstance();
    SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");


    private TextView departmentView;
    private TextView jobView;
    private ClearEditText usercodeEdit;
    private ClearEditText shopCodeEdit;
    /**
     * Taken from the launching intent and used as the Tablename filter when the drawer's DBTag
     * rows are queried.
     */
    private String menuId;
    private String menuName;
    /**
     * This is a 1-based page number; loadData resets it, advances it, or rolls it back after a
     * failed load-more.
     */
    private int page = 1;
    private boolean loading = false;
    /**
     * Draws the row dividers and a header line, whose text loadData sets after each successful
     * response.
     */
    private DividerItemDecoration itemDecoration;

    /**
     * Resets to page 1 and empties the adapter when loadmore is false, otherwise advances one
     * page; both tags must already be set by initDrawer, or getTag().toString() throws.
     */
    private void loadData(boolean loadmore) {

        if (!loadmore) {
            page = 1;
            adapter.clear();
        } else {
            page++;
        }
        // The tag holds the code of the selected DBTag, set in initDrawer or by the department
        // popup.
        String dept = departmentView.getTag().toString();

        String keywords = shopCodeEdit.getText().toString();

        String userCode = usercodeEdit.getText().toString();

        String orderCode = jobView.getTag().toString();
        // Credentials come from the first stored User row, so at least one user must be saved
        // before this screen loads data.
        User user = BaseApplication.getDaoSession().getUserDao().loadAll().get(0);

        // Job codes 1 and 2 belong to shop type 1, all others to shop type 2
        String shopType = orderCode.equals("1") || orderCode.equals("2") ? "1" : "2";
        // The page size is fixed at 10, and the constant "all" sits between the department code
        // and the job code in the request.
        Observable<HttpResult<PageResult<AblityBean>>> observable = SecureApiFactory.getService(this)
                .ability(user.getUlid(), user.getToken(),
                        page, 10, dept,
                        "all", orderCode, keywords, userCode, shopType);

        new HttpRequest<PageResult<AblityBean>>().transformResult(observable, this).subscribe(new ResultObserver<PageResult<AblityBean>>() {
            @Override
            protected void onSuccess(PageResult<AblityBean> ablityBeanPageResult) {

                // The header joins the server's result string, the job name and the department
                // name, for example "resultStr/jobName/按deptName排序".
                itemDecoration.setHeaderString(ablityBeanPageResult.getResultStr() + "/" + jobView.getText() + "/" + "按" + departmentView.getText() + "排序");
                // New rows are appended; a refresh already emptied the adapter before the request,
                // so page 1 starts from an empty list.
                adapter.addItems(ablityBeanPageResult.getResultList());

                swipe.setRefreshing(false);
                swipe.setLoadingMore(false);

                // Load-more stays on only while pages remain. With allPage 3, the request for page
                // 3 turns it off, and a request for page 2 leaves it on. The currPage check also
                // covers a server that reports its own page differently from the local counter.
                if (page == ablityBeanPageResult.getAllPage() || ablityBeanPageResult.getCurrPage() == ablityBeanPageResult.getAllPage()) {
                    swipe.setLoadMoreEnabled(false);
                } else {
                    swipe.setLoadMoreEnabled(true);
                }

            }

            @Override
            protected void onApiError(ApiException apiException) {
                // In the log line, getDetail supplies the message text.
                Logger.infoObject("onError code:" + apiException.getCode() + " msg:" + apiException.getDetail());

                // Both spinners are stopped on failure too; a failed load-more gives its page
                // back, so the next try asks for it again.
                if (loadmore) {
                    page--;
                }
                swipe.setRefreshing(false);
                swipe.setLoadingMore(false);

                TipDialog.create(SjsAbilityActivity.this).showError(apiException.getDetail());
            }

            @Override
            protected void onStart(Disposable disposable) {
            }
        });

    }

    @Override
    public void onToolbarItemSelected(int itemId) {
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
        // The drawer has to be built before setRefreshing(true) below, because that call starts
        // loadData, which reads views created in initDrawer.
        setContentView(R.layout.activity_person_charts);

        Intent intent = getIntent();
        if (intent != null) {
            menuId = intent.getStringExtra("menuId");
            menuName = intent.getStringExtra("menuName");
        }
        setToolbarTitle(menuName);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SjsAblityAdapter(this);
        // Nested scrolling is turned off so the RecyclerView does not pass scroll events to a
        // parent; the SwipeToLoadLayout wraps it as the swipe target.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        itemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, getResources().getDrawable(R.drawable.list_divider));
        // The header has no text until the first successful loadData.
        itemDecoration.setShowHeader(true);
        recyclerView.addItemDecoration(itemDecoration);

        recyclerView.setAdapter(adapter);
        // Tapping a person opens PersonDesActivity, with the job number passed under the key
        // "eeid".
        adapter.setPersonClick(new PersonClickListener() {
            @Override
            public void onPersonClick(String jobnum) {
                Bundle bundle = new Bundle();
                bundle.putString("eeid", jobnum);
                launchActivityWithBundle(PersonDesActivity.class, bundle);
            }
        });

        adapter.notifyDataSetChanged();

        // A pull-to-refresh, or the setRefreshing(true) calls in this class, reloads from page 1.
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
        initDrawer();
        // The drawer is closed so the screen opens on the list, with the refresh below starting
        // the first load.
        drawer_layout.closeDrawers();
        swipe.setRefreshing(true);
    }

    /**
     * Builds the filter drawer: department, job and shop/user search fields.
     */
    private void initDrawer() {
        int ScreenWidth = ScreenUtil.getScreenWidth(this);
        // This sets how wide the edge area is where a swipe can drag the drawer open.
        ScreenUtil.setDrawerEdgeSize(this, drawer_layout, 20f);
        ScrollView customLayout = (ScrollView) View.inflate(this, R.layout.pop_ability_charts, null);
        leftlayout.addView(customLayout);
        ViewGroup.LayoutParams param = leftlayout.getLayoutParams();
        // The drawer takes three quarters of the screen width; on a screen 1080 pixels wide it is
        // 810 pixels.
        param.width = (int) (ScreenWidth * 0.75f);
        leftlayout.setLayoutParams(param);
        drawer_layout.addDrawerListener(this);

        // The default department list holds this menu's tags with Attach "1", sorted by Ordernum;
        // the tag at index 0 becomes the initial selection.
        tags = BaseApplication.getDaoSession().getDBTagDao().queryBuilder()
                .where(DBTagDao.Properties.Tablename.eq(menuId), DBTagDao.Properties.Attach.eq("1"))
                .orderAsc(DBTagDao.Properties.Ordernum).build().list();
        startCalendar.set(2017, 6, 1);
        endCalendar.setTime(new Date());

        departmentView = (TextView) customLayout.findViewById(R.id.bumen);
        departmentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The shared list is emptied before it is rebuilt, so opening the popup again does
                // not add the tags a second time.
                spanItems.removeAll(spanItems);
                for (int i = 0; i < tags.size(); i++) {
                    DBTag dbTag = tags.get(i);
                    SpanItem spanItem = new SpanItem();
                    spanItem.setItemValue(dbTag.getCode());
                    spanItem.setItemName(dbTag.getName());
                    spanItems.add(spanItem);
                }

                UIpopWindow.showPopup(SjsAbilityActivity.this, departmentView, spanItems, new UIpopWindow.ItemSelectListener() {
                    @Override
                    public void onItemSelected(int position, SpanItem data) {
                        departmentView.setText(data.getItemName());
                        // The tag, not the text, is what loadData sends as the department code.
                        departmentView.setTag(data.getItemValue());

                    }
                });
            }
        });

        // tags.get(0) needs at least one matching DBTag row, or initDrawer throws here.
        departmentView.setText(tags.get(0).getName());
        departmentView.setTag(tags.get(0).getCode());

        jobView = (TextView) customLayout.findViewById(R.id.jobCode);
        LinearLayout menLayout = (LinearLayout) customLayout.findViewById(R.id.mrJob);
        menLayout.setVisibility(View.VISIBLE);
        final ArrayList<SpanItem> items = new ArrayList<>();

        // The stored "org" value decides which job options exist: "all" gives four (values 1 to
        // 4), "mf" gives values 1 and 2, "mr" gives values 3 and 4, and any other value leaves the
        // list empty.
        SharedPreferences sp = getSharedPreferences("org", MODE_PRIVATE);
        String org = sp.getString("org", "");
        if (org != null && org.equals("all")) {

            for (int i = 0; i < 4; i++) {
                SpanItem spanItem = new SpanItem();
                if (i == 0) {
                    spanItem.setItemValue("1");
                    spanItem.setItemName("设计师");
                } else if (i == 1) {
                    spanItem.setItemValue("2");
                    spanItem.setItemName("助理");
                } else if (i == 2) {
                    spanItem.setItemValue("3");
                    spanItem.setItemName("美容师");
                } else if (i == 3) {
                    spanItem.setItemValue("4");
                    spanItem.setItemName("顾问");
                }

                items.add(spanItem);
            }

        } else if (org != null && org.equals("mf")) {

            for (int i = 0; i < 2; i++) {
                SpanItem spanItem = new SpanItem();
                if (i == 0) {
                    spanItem.setItemValue("1");
                    spanItem.setItemName("设计师");
                } else if (i == 1) {
                    spanItem.setItemValue("2");
                    spanItem.setItemName("助理");
                }

                items.add(spanItem);
            }

        } else if (org != null && org.equals("mr")) {

            for (int i = 0; i < 2; i++) {
                SpanItem spanItem = new SpanItem();
                if (i == 0) {
                    spanItem.setItemValue("3");
                    spanItem.setItemName("美容师");
                } else if (i == 1) {
                    spanItem.setItemValue("4");
                    spanItem.setItemName("顾问");
                }

                items.add(spanItem);
            }

        }


        jobView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIpopWindow.showPopup(SjsAbilityActivity.this, jobView, items, new UIpopWindow.ItemSelectListener() {

                    @Override
                    public void onItemSelected(int position, SpanItem data) {
                        jobView.setText(data.getItemName() + "");
                        jobView.setTag(data.getItemValue() + "");
                        // The department list is reloaded for the picked job, using Attach equal
                        // to the popup position plus one rather than the item's value. For org
                        // "mr", picking the first item (value "3") queries Attach "1". The first
                        // result becomes the new department selection.
                        tags = BaseApplication.getDaoSession().getDBTagDao().queryBuilder()
                                .where(DBTagDao.Properties.Tablename.eq(menuId),
                                        DBTagDao.Properties.Attach.eq(position + 1 + ""))
                                .orderAsc(DBTagDao.Properties.Ordernum).build().list();
                        departmentView.setText(tags.get(0).getName());
                        departmentView.setTag(tags.get(0).getCode() + "");
                    }
                });
            }
        });

        // With no job options, the tag becomes an empty string; loadData then sends an empty job
        // code and, under its job-code rule, shop type "2".
        if (items.size() > 0) {
            jobView.setText(items.get(0).getItemName() + "");
            jobView.setTag(items.get(0).getItemValue() + "");
        } else {
            jobView.setText("");
            jobView.setTag("");
        }

        Button searchBtn = (Button) customLayout.findViewById(R.id.chaxun);
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer_layout.closeDrawers();
                // As in onCreate, starting the refresh runs loadData(false), so the search always
                // restarts from page 1 with the drawer's current filters.
                swipe.setRefreshing(true);
            }
        });
        usercodeEdit = (ClearEditText) customLayout.findViewById(R.id.usercode);
        shopCodeEdit = (ClearEditText) customLayout.findViewById(R.id.shopcode);
        shopCodeEdit.setHint("店号/店名");
    }

    /**
     * The department popup lists this data, and a job selection replaces it.
     */
    List<DBTag> tags;

    /**
     * This single list is reused by every department popup and rebuilt from tags on each click.
     */
    ArrayList<SpanItem> spanItems = new ArrayList<>();


    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // The keyboard may still be up from the code fields, so it is hidden once the drawer
        // closes. This happens only when a focused view with a window token exists.
        InputMethodManager methodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (methodManager.isActive()) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

}
