/*
 * Shows one person's performance for one period on two tabbed pages: overall score and per-service
 * score. onCreate reads the menu, person, shop, period and day/month flag from the intent, builds
 * both fragments and the pager, and posts loadData to run after the first layout. loadData sends
 * two separate requests and gives each result to one fragment. A failure in either request shows
 * its own error dialog and does not stop the other.
 */
package com.ralnetix.ygapp.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.base.BaseApplication;
import com.ralnetix.ygapp.base.BaseTintActivity;
import com.ralnetix.ygapp.enity.ChartsBean;
import com.ralnetix.ygapp.enity.FwBean;
import com.ralnetix.ygapp.enity.HttpResult;
import com.ralnetix.ygapp.enity.PageResult;
import com.ralnetix.ygapp.enity.db.User;
import com.ralnetix.ygapp.http.SecureApiFactory;
import com.ralnetix.ygapp.http.error.ApiException;
import com.ralnetix.ygapp.http.subscriber.HttpRequest;
import com.ralnetix.ygapp.http.subscriber.ResultObserver;
import com.ralnetix.ygapp.ui.adapter.FragmentAdapter;
import com.ralnetix.ygapp.ui.fragment.charts.SjsFWChartsFragment;
import com.ralnetix.ygapp.ui.fragment.charts.SjsZHChartsFragment;
import com.ralnetix.ygapp.view.TipDialog;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 员工业绩明细：综合积分与服务积分两页
 */
public class SjsChartsDetailsActivity extends BaseTintActivity {
    private String menuId;
    private String shopid;
    private String eeid;
    private String oneType;
    private String dateText;
    /**
     * True for a day period and false for a month period; it decides the dateType of both
     * requests.
     */
    private boolean daySwitch;
    private SjsZHChartsFragment zhFragment;
    private SjsFWChartsFragment fwFragment;

    /**
     * Both pages for one person and period. The endpoints follow the menu family: SJSYJ_PHB and
     * SJSYJ_MX give sjsyj_mx (overall) and sjsyj_fw (per service).
     */
    private void loadData() {
        User user = BaseApplication.getCurrentUser();
        String dateType = daySwitch ? "Day" : "Month";
        // Takes the menu id up to its first underscore, lower-cased: SJSYJ_PHB gives sjsyj. The
        // menu id must contain an underscore, or indexOf returns -1 and substring throws.
        String family = menuId.substring(0, menuId.indexOf('_')).toLowerCase();
        // Asks for page 1 with 10 rows in "one" scope for this person and shop; only the first row
        // is used.
        Observable<HttpResult<PageResult<ChartsBean>>> overall = SecureApiFactory.getService(this)
                .ZongheYJ(family + "_mx", user.getUlid(), user.getToken(), 1, 10, dateType, dateText, shopid, eeid, "one", oneType);
        new HttpRequest<PageResult<ChartsBean>>().transformResult(overall, this).subscribe(new ResultObserver<PageResult<ChartsBean>>() {
            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void onSuccess(PageResult<ChartsBean> result) {
                // Only the first row's figures are shown.
                if (result != null && result.getResultList().size() > 0) {
                    zhFragment.setData(result.getResultList().get(0).getData());
                }
            }

            @Override
            protected void onApiError(ApiException ex) {
                TipDialog.create(SjsChartsDetailsActivity.this).showError(ex.getDetail());
            }
        });
        // Same period and person as the overall request; the list goes to the service page as a
        // whole.
        Observable<HttpResult<List<FwBean>>> services = SecureApiFactory.getService(this)
                .fwyj(family + "_fw", user.getUlid(), user.getToken(), 1, 10, dateType, dateText, shopid, eeid, "one", oneType);
        new HttpRequest<List<FwBean>>().transformResult(services, this).subscribe(new ResultObserver<List<FwBean>>() {
            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void onSuccess(List<FwBean> result) {
                fwFragment.setData(result);
            }

            @Override
            protected void onApiError(ApiException ex) {
                TipDialog.create(SjsChartsDetailsActivity.this).showError(ex.getDetail());
            }
        });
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
    public boolean isNavigationEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sjs_charts_details);
        Intent intent = getIntent();
        menuId = intent.getStringExtra("menuId");
        shopid = intent.getStringExtra("shopid");
        eeid = intent.getStringExtra("eeid");
        oneType = intent.getStringExtra("oneType");
        dateText = intent.getStringExtra("dateText");
        // Without the flag the period is treated as a month.
        daySwitch = intent.getBooleanExtra("switchStauts", false);
        setToolbarTitle(intent.getStringExtra("title") + "业绩明细");
        ((TextView) findViewById(R.id.rule)).setText(dateText);

        zhFragment = new SjsZHChartsFragment();
        // The overall page gets the score format directly, while the service page gets the menu id
        // through its arguments.
        zhFragment.setSufixtype(intent.getStringExtra("sufixtype"));
        fwFragment = new SjsFWChartsFragment();
        Bundle args = new Bundle();
        args.putString("menuId", menuId);
        fwFragment.setArguments(args);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(zhFragment);
        fragments.add(fwFragment);
        final ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
        // Posted before the window is attached, so it runs after the first layout, when the pager
        // has created both pages and their lists.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        });
    }
}
