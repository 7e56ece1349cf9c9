/*
 * Shows one employee's record: a header with photo, name, job level and shop, followed by detail
 * rows fetched from the server. onCreate reads the "eeid" extra, sets up the list and adapter,
 * then attaches the header. Only after that does it request the detail, because the success
 * callback writes into the header views that setHeader assigns. Scrolling by more than a small
 * threshold switches the toolbar: positive dy passes false to setToolbarAlphaWithOutTitle and
 * negative dy passes true.
 */
package com.ralnetix.ygapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.base.BaseApplication;
import com.ralnetix.ygapp.base.BaseTransparentActivity;
import com.ralnetix.ygapp.config.UrlConfig;
import com.ralnetix.ygapp.enity.HttpResult;
import com.ralnetix.ygapp.enity.PersonBean;
import com.ralnetix.ygapp.enity.db.User;
import com.ralnetix.ygapp.http.SecureApiFactory;
import com.ralnetix.ygapp.http.error.ApiException;
import com.ralnetix.ygapp.http.subscriber.HttpRequest;
import com.ralnetix.ygapp.http.subscriber.ResultObserver;
import com.ralnetix.ygapp.ui.adapter.PersonDeatilsAdapter;
import com.ralnetix.ygapp.ui.adapter.decoration.DividerItemDecoration;
import com.ralnetix.ygapp.util.ScreenUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;

public class PersonDesActivity extends BaseTransparentActivity {
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    PersonDeatilsAdapter adapter;
    ImageView headImage;
    TextView orgText;
    TextView jobText;
    TextView nameText;
    /**
     * Minimum vertical scroll in pixels that counts as a change of direction; set in onCreate.
     */
    int scrollThreshold = 0;
    int scrollOffset = 0;
    /**
     * Employee whose record is shown; null when the "eeid" extra is missing.
     */
    private String employeeId;

    private void loadPersonDetail() {
        // Uses the first stored user row for its ulid and token; an empty user table makes get(0)
        // throw.
        User user = BaseApplication.getDaoSession().getUserDao().loadAll().get(0);
        Observable<HttpResult<PersonBean>> restDetail = SecureApiFactory.getService(this).month_hr_analysis_detail(user.getUlid(), user.getToken(), employeeId);
        new HttpRequest<PersonBean>().transformResult(restDetail, this).subscribe(new ResultObserver<PersonBean>() {
            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void onSuccess(PersonBean personBean) {
                // A null body leaves the header and list empty.
                if (null == personBean) return;
                nameText.setText(personBean.getEename());
                // A missing job level is shown as "无".
                jobText.setText(null == personBean.getClevelname() ? "无" : personBean.getClevelname());
                // Code and name are joined with no separator, e.g. "S01" and "Central" give
                // "S01Central".
                orgText.setText(personBean.getShopcode() + personBean.getShopname());
                // The image path is appended to the server URL. The placeholder icon stays if the
                // load fails.
                String headUri = UrlConfig.serverUrl + File.separator + personBean.getImage();
                Glide.with(PersonDesActivity.this).load(headUri).placeholder(R.mipmap.icon_people).into(headImage);
                // Detail rows are added to the adapter, which holds the header set in setHeader.
                adapter.addItems(personBean.getDetail());
            }

            @Override
            protected void onApiError(ApiException ex) {

            }
        });
    }

    private void setHeader(RecyclerView recyclerView) {
        //初始化headerview
        View header =  LayoutInflater.from(this).inflate(R.layout.header_person_des_title, recyclerView, false);
        headImage = header.findViewById(R.id.headImg);  // 头像
        orgText = header.findViewById(R.id.userOrg);
        jobText= header.findViewById(R.id.userJob);
        nameText= header.findViewById(R.id.userName);
        adapter.setHeaderView(header);
    }


    @Override
    public boolean isTransparent() {
        return true;
    }

    @Override
    public String getPageTitle() {
        return "员工履历";
    }

    @Override
    public boolean isNavigationEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_des);
        Intent intent = getIntent();
        if (intent != null) {
            employeeId = intent.getStringExtra("eeid");
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, getResources().getDrawable(R.drawable.list_divider_white));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new PersonDeatilsAdapter(this);
        recyclerView.setAdapter(adapter);
        // One sp in pixels, so the threshold grows with font scale, e.g. about 3 px at a scale of
        // 3.0.
        scrollThreshold = ScreenUtil.spToPx(this, 1);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Small moves are ignored: with a 3 px threshold, a dy of 2 leaves the toolbar as
                // it is.
                boolean isSignificantDelta = Math.abs(dy) > scrollThreshold;
                if (isSignificantDelta) {
                    if (dy > 0) {
                        // scroll up
                        setToolbarAlphaWithOutTitle(false);
                    } else {
                        // scroll down
                        setToolbarAlphaWithOutTitle(true);
                    }
                }
            }
        });
        // Must come before loadPersonDetail, because the success callback writes into these header
        // views.
        setHeader(recyclerView);
        loadPersonDetail();
    }

}
