/*
 * Lists the current user's anonymous reports in a pull-to-refresh RecyclerView. Each refresh
 * clears the adapter and fetches the list again from the server. Tapping a row opens its details
 * by posid, and the toolbar icon opens NewReportActivity. The row delete action asks for
 * confirmation, hides the report on the server, and then refreshes. needsRefresh records whether
 * the user left for the new-report screen, so that coming back through onRestart reloads the list,
 * while opening a detail clears it.
 */
package com.ralnetix.ygapp.ui.activity.home;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mylhyl.circledialog.CircleDialog;
import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.base.BaseApplication;
import com.ralnetix.ygapp.base.BaseTintActivity;
import com.ralnetix.ygapp.enity.HttpResult;
import com.ralnetix.ygapp.enity.ReportBean;
import com.ralnetix.ygapp.enity.db.User;
import com.ralnetix.ygapp.http.SecureApiFactory;
import com.ralnetix.ygapp.http.error.ApiException;
import com.ralnetix.ygapp.http.subscriber.HttpRequest;
import com.ralnetix.ygapp.http.subscriber.ResultObserver;
import com.ralnetix.ygapp.ui.adapter.BaseRecyclerAdapter;
import com.ralnetix.ygapp.ui.adapter.ReportAdapter;
import com.ralnetix.ygapp.util.Logger;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class AnonymousReportActivity extends BaseTintActivity implements ReportAdapter.OnDeleteClickListener {

    /**
     * Non-private because the generated binding class assigns these fields directly.
     */
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipe;

    ReportAdapter adapter;

    /**
     * Set when leaving for NewReportActivity, cleared when opening a detail and after onRestart
     * uses it.
     */
    private boolean needsRefresh = false;

    @Override
    public boolean isTransparent() {
        return false;
    }

    @Override
    public String getPageTitle() {
        return "匿名举报";
    }

    @Override
    public int getDefaultRightIcon() {
        return R.mipmap.head_edit;
    }

    @Override
    public boolean isNavigationEnabled() {
        return true;
    }

    /**
     * The item id is ignored. The flag is set before launching, so that returning to this screen
     * reloads the list.
     */
    @Override
    public void onToolbarItemSelected(int itemId) {
        Logger.warnObject("点击------》");
        needsRefresh = true;
        launchActivity(NewReportActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);

        LinearLayoutManager sLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(sLayoutManager);

        adapter = new ReportAdapter(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(adapter);
        adapter.setDeleteCLickCallBack(this);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ReportBean>() {
            @Override
            public void onItemClick(int position, ReportBean data) {
                // Returning from a detail screen does not reload the list.
                needsRefresh = false;


                Bundle bundle = new Bundle();
                bundle.putString("posid", data.getPosid());
                launchActivityWithBundle(AnonymousReportDetailsActivity.class, bundle);

            }
        });

        swipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is cleared first because loadReports appends with addItems; without
                // this, each refresh would duplicate rows.
                adapter.clear();
                loadReports();
            }
        });
        // Turning the refresh indicator on is how this screen starts loading, because loadReports
        // is called only from the refresh listener.
        swipe.setRefreshing(true);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag is reset so that a later restart, such as coming back from the background, does
        // not reload again.
        if (needsRefresh) {
            swipe.setRefreshing(true);
            needsRefresh = false;
        }

    }

    /**
     * Uses the current user's ulid and token. Both outcomes stop the spinner, and on an API error
     * the list stays empty because onRefresh cleared it first.
     */
    private void loadReports() {
        User user = BaseApplication.getCurrentUser();
        Observable<HttpResult<List<ReportBean>>> observable = SecureApiFactory.getService(AnonymousReportActivity.this).anonyslist(
                user.getUlid(), user.getToken());

        new HttpRequest<List<ReportBean>>().transformResult(observable, this).subscribe(new ResultObserver<List<ReportBean>>() {


            @Override
            protected void onApiError(ApiException ex) {
                Logger.infoObject("onError code:" + ex.getCode() + " msg:" + ex.getDetail());
                swipe.setRefreshing(false);
            }

            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void onSuccess(List<ReportBean> reportBeans) {
                swipe.setRefreshing(false);
                // Appends rather than replaces, which depends on the clear done in onRefresh.
                adapter.addItems(reportBeans);
            }
        });
    }


    @Override
    public void onDeleteClick(final String posId) {
        // The dialog cannot be dismissed with Back or an outside touch, so only 确定 or 取消 closes
        // it. On success the whole list reloads through the refresh indicator instead of one row
        // being removed. An API error is only logged.
        CircleDialog.Builder builder = new CircleDialog.Builder(this)
                .setTitle("提示")
                .setText("确定隐藏？")
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        User user = BaseApplication.getCurrentUser();
                        Observable<HttpResult<Object>> observable = SecureApiFactory.getService(AnonymousReportActivity.this).ycAnony(
                                user.getUlid(), user.getToken(), posId);

                        new HttpRequest<>().transformResult(observable, AnonymousReportActivity.this).subscribe(new ResultObserver<Object>() {


                            @Override
                            protected void onApiError(ApiException ex) {
                                Logger.infoObject("onError code:" + ex.getCode() + " msg:" + ex.getDetail());
                            }

                            @Override
                            protected void onStart(Disposable d) {

                            }

                            @Override
                            protected void onSuccess(Object s) {
                                swipe.setRefreshing(true);
                            }
                        });

                    }
                })
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setNegative("取消", null);
        builder.show();
    }
}
