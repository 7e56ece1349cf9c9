/*
 * Shows the current user's complaints in a pull-to-refresh list and opens the form for a new one
 * from the toolbar. Each refresh clears the adapter, fetches the list with the user's id and
 * token, and fills the adapter when the reply arrives. Success and error both end the refresh
 * animation. A flag set when the form is opened makes the list reload when the user comes back to
 * this screen.
 */
package com.ralnetix.ygapp.ui.activity.home;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.base.BaseApplication;
import com.ralnetix.ygapp.base.BaseTintActivity;
import com.ralnetix.ygapp.enity.ComplaintBean;
import com.ralnetix.ygapp.enity.HttpResult;
import com.ralnetix.ygapp.enity.db.User;
import com.ralnetix.ygapp.http.SecureApiFactory;
import com.ralnetix.ygapp.http.error.ApiException;
import com.ralnetix.ygapp.http.subscriber.HttpRequest;
import com.ralnetix.ygapp.http.subscriber.ResultObserver;
import com.ralnetix.ygapp.ui.adapter.ComplaintAdapter;
import com.ralnetix.ygapp.util.Logger;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ComplaintActivity extends BaseTintActivity {

    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipe;
    ComplaintAdapter adapter;
    /**
     * Set only when the new-complaint screen is launched, so returning from any other screen does
     * not reload the list.
     */
    private boolean refreshOnRestart = false;

    private void loadComplaints() {
        // The adapter is emptied before the request is made, so the list stays empty if the
        // request fails.
        adapter.clear();
        final User user = BaseApplication.getCurrentUser();
        // The current user's id and token are read again at the start of every refresh.
        Observable<HttpResult<List<ComplaintBean>>> observable = SecureApiFactory.getService(this).getProsalist(user.getUlid(), user.getToken());
        new HttpRequest<List<ComplaintBean>>().transformResult(observable, this).subscribe(new ResultObserver<List<ComplaintBean>>() {
            @Override
            protected void onSuccess(List<ComplaintBean> result) {
                swipe.setRefreshing(false);
                adapter.addItems(result);
            }

            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void onApiError(ApiException ex) {
                Logger.infoObject("onError code:" + ex.getCode() + " msg:" + ex.getDetail());
                swipe.setRefreshing(false);
            }
        });
    }

    @Override
    public void onToolbarItemSelected(int itemId) {
        Logger.warnObject("点击------》");
        refreshOnRestart = true;
        launchActivity(NewComplaintActivity.class);
    }

    @Override
    public boolean isTransparent() {
        return false;
    }

    @Override
    public String getPageTitle() {
        return "投诉建议";
    }

    @Override
    public int getDefaultRightIcon() {
        return R.mipmap.head_edit;
    }

    @Override
    public boolean isNavigationEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ComplaintAdapter(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // A pull on the list runs the same load as the first start and the return from the form.
        swipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadComplaints();
            }
        });
        // loadComplaints is reached only through the refresh listener, so the first load relies on
        // this call starting a refresh.
        swipe.setRefreshing(true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag is cleared here, so only the first restart after the form is opened triggers a
        // refresh.
        if (refreshOnRestart) {
            swipe.setRefreshing(true);
            refreshOnRestart = false;
        }
    }
}
