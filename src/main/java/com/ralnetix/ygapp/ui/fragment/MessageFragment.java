/*
 * Shows the current user's notices as a paged list with pull-to-refresh and load-more. initViews
 * sets up the RecyclerView, adapter and swipe listeners. Both listeners adjust pageIndex and call
 * getNewMessage, which requests that page from the secure API and appends the result to the
 * adapter. Tapping a notice opens its memo as a web page when there is one, otherwise a details
 * screen with its title and content.
 */
package com.ralnetix.ygapp.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.base.BaseApplication;
import com.ralnetix.ygapp.base.BaseFragment;
import com.ralnetix.ygapp.base.BaseWebViewActivity;
import com.ralnetix.ygapp.base.BaseActivity;
import com.ralnetix.ygapp.enity.Message;
import com.ralnetix.ygapp.enity.PageResult;
import com.ralnetix.ygapp.enity.db.User;
import com.ralnetix.ygapp.http.SecureApiFactory;
import com.ralnetix.ygapp.http.error.ApiException;
import com.ralnetix.ygapp.http.subscriber.HttpRequest;
import com.ralnetix.ygapp.http.subscriber.ResultObserver;
import com.ralnetix.ygapp.ui.activity.message.MessageDetails;
import com.ralnetix.ygapp.ui.adapter.BaseRecyclerAdapter;
import com.ralnetix.ygapp.ui.adapter.MessageAdapter;
import com.ralnetix.ygapp.util.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MessageFragment extends BaseFragment {


    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;

    MessageAdapter adapter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipe;

    /**
     * One-based number of the last page requested; refresh resets it to 1, load-more advances it,
     * and a failed load rolls it back.
     */
    int pageIndex = 1;

    @Override
    protected void initArguments(Bundle args) {

    }

    @Override
    protected void initViews() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new MessageAdapter(getContext());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Message>() {
            @Override
            public void onItemClick(int position, Message data) {
                Bundle bundle = new Bundle();
                // A non-empty memo is treated as a URL and opened in BaseWebViewActivity;
                // otherwise title and content go to MessageDetails.
                if (data.getMemo() != null && data.getMemo().length() > 0) {
                    bundle.putString("url", data.getMemo());
                    launchActivity(BaseWebViewActivity.class,bundle);
                }else{
                    bundle.putCharSequence("title", data.getTitle());
                    bundle.putCharSequence("content", data.getContent());
                    launchActivity(MessageDetails.class,false,bundle);
                }
            }
        });

        swipe.setRefreshing(true);
        swipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                // The list is emptied before the request so page 1 replaces the old items instead
                // of adding to them.
                adapter.clear();
                getNewMessage();
            }
        });
        swipe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advanced before the request; a failed load rolls it back, so the next load-more
                // asks for that page again.
                pageIndex += 1;
                getNewMessage();
            }
        });

    }


    /**
     * Requests page pageIndex with 10 notices per page, using the current user's ulid and token.
     * The response is unwrapped by HttpRequest.transformResult with the hosting activity, which
     * must be a BaseActivity.
     */
    private void getNewMessage() {
        User user = BaseApplication.getCurrentUser();
        HttpRequest<PageResult<Message>> pageResultHttpRequest = new HttpRequest<>();
        Observable<com.ralnetix.ygapp.enity.HttpResult<PageResult<Message>>> pageResultObservable = SecureApiFactory.getService(getContext())
                .getEmpnoticesCutPage(user.getUlid(), user.getToken(), pageIndex, 10);

        Observer<PageResult<Message>> setObserver = new ResultObserver<PageResult<Message>>() {
            @Override
            protected void onSuccess(PageResult<Message> pageResult) {
                // Both indicators are stopped whichever gesture started the request.
                swipe.setLoadingMore(false);
                swipe.setRefreshing(false);
                // Load-more is turned off once the page just loaded reaches the total page count
                // (none at all when there are no notices).
                if (pageResult.getAllPage() <= pageIndex) {
                    // For example, with 3 pages in all, loading page 2 keeps load-more on and
                    // loading page 3 turns it off.
                    swipe.setLoadMoreEnabled(false);
                } else {
                    //加载下一页
                    swipe.setLoadMoreEnabled(true);
                }

                // Items are appended; a refresh has already cleared the adapter.
                adapter.addItems(pageResult.getResultList());

            }

            @Override
            protected void onApiError(ApiException e) {
                Logger.infoObject("onError code:" + e.getCode() + " msg:" + e.getDetail());
                swipe.setRefreshing(false);
                swipe.setLoadingMore(false);
                // Page 1 is never rolled back, so pageIndex stays at least 1.
                if (pageIndex > 1) {
                    pageIndex -= 1;
                }
            }

            @Override
            protected void onStart(Disposable d) {

            }
        };
        pageResultHttpRequest.transformResult(pageResultObservable, (BaseActivity) getActivity()).subscribe(setObserver);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initEvents() {
    }


    @Override
    public boolean isTransparent() {
        return false;
    }

    @Override
    public String getPageTitle() {
        return "消息公告";
    }

    @Override
    public boolean isNavigationEnabled() {
        // Always false: the list has no inner navigation for the host to route back into.
        return false;
    }
}
