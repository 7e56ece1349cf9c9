/*
 * Shows one person's commission for one month as one list block per shop and position, under a
 * header with the person's photo, org, job and name. onCreate builds the list, its header view and
 * the adapter, shows the name passed in the intent, then calls loadData. loadData fills the header
 * from the first block returned and adds all blocks to the adapter. The request always uses month
 * mode.
 */
package com.ralnetix.ygapp.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.base.BaseApplication;
import com.ralnetix.ygapp.base.BaseTintActivity;
import com.ralnetix.ygapp.config.UrlConfig;
import com.ralnetix.ygapp.enity.CommissionBean;
import com.ralnetix.ygapp.enity.CommissionDesBean;
import com.ralnetix.ygapp.enity.HttpResult;
import com.ralnetix.ygapp.enity.db.User;
import com.ralnetix.ygapp.http.SecureApiFactory;
import com.ralnetix.ygapp.http.error.ApiException;
import com.ralnetix.ygapp.http.subscriber.HttpRequest;
import com.ralnetix.ygapp.http.subscriber.ResultObserver;
import com.ralnetix.ygapp.ninegridlayout.ItemCommissionGridView;
import com.ralnetix.ygapp.ui.adapter.BaseRecyclerAdapter;
import com.ralnetix.ygapp.ui.adapter.decoration.DividerItemDecoration;
import com.ralnetix.ygapp.util.ScreenUtil;
import com.ralnetix.ygapp.view.TipDialog;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

/**
 * 员工月度提成明细：每个门店/岗位一块，含合计与各项提成
 */
public class SjsCommissionDetailsActivity extends BaseTintActivity {
    private CommissionDesAdapter adapter;
    private ImageView headImage;
    private TextView orgText;
    private TextView jobText;
    private TextView nameText;

    /**
     * Always requests "Month" data for the given period text, person, shop and position code.
     */
    private void loadData(String dateText, String eeid, String shopid, String pscode) {
        User user = BaseApplication.getCurrentUser();
        Observable<HttpResult<List<CommissionDesBean>>> observable = SecureApiFactory.getService(this)
                .commissionDes(user.getUlid(), user.getToken(), "Month", dateText, eeid, shopid, pscode);
        new HttpRequest<List<CommissionDesBean>>().transformResult(observable, this).subscribe(new ResultObserver<List<CommissionDesBean>>() {
            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void onSuccess(List<CommissionDesBean> result) {
                // The header shows the person from the first block.
                if (result != null && result.size() > 0) {
                    CommissionDesBean first = result.get(0);
                    nameText.setText(first.getEename());
                    // The org code and org name are joined with no separator between them.
                    orgText.setText(first.getOrgcode() + first.getOrgname());
                    jobText.setText(first.getPsname() + "|" + first.getClevelname());
                    // The photo URL is the server URL, a "/" separator and the block's image path;
                    // the people icon shows while the image loads.
                    String headUri = UrlConfig.serverUrl + File.separator + first.getImage();
                    Glide.with(SjsCommissionDetailsActivity.this).load(headUri).placeholder(R.mipmap.icon_people).into(headImage);
                }
                adapter.addItems(result);
            }

            @Override
            protected void onApiError(ApiException ex) {
                TipDialog.create(SjsCommissionDetailsActivity.this).showError(ex.getDetail());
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
        setContentView(R.layout.activity_person_des);
        Intent intent = getIntent();
        String dateText = intent.getStringExtra("dateText");
        setToolbarTitle(dateText + "提成明细");

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, getResources().getDrawable(R.drawable.list_divider_white)));
        adapter = new CommissionDesAdapter();
        recyclerView.setAdapter(adapter);
        View header = LayoutInflater.from(this).inflate(R.layout.header_person_des_title, recyclerView, false);
        headImage = (ImageView) header.findViewById(R.id.headImg);
        orgText = (TextView) header.findViewById(R.id.userOrg);
        jobText = (TextView) header.findViewById(R.id.userJob);
        nameText = (TextView) header.findViewById(R.id.userName);
        // Shown at once and replaced by the first block's name when the data arrives.
        nameText.setText(intent.getStringExtra("name"));
        adapter.setHeaderView(header);

        loadData(dateText, intent.getStringExtra("eeid"), intent.getStringExtra("shopid"), intent.getStringExtra("pscode"));
    }

    /**
     * One block per shop and position: a title with the total, then the commission lines.
     */
    class CommissionDesAdapter extends BaseRecyclerAdapter<CommissionDesBean> {

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            // Each row is built in code: child 0 is the title and child 1 is the commission grid.
            // onBindItem finds both by these positions.
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView title = new TextView(parent.getContext());
            // One 10 sp padding, converted to pixels, is used on all four sides of the title.
            int padding = ScreenUtil.spToPx(parent.getContext(), 10);
            title.setPadding(padding, padding, padding, padding);
            row.addView(title);
            row.addView(new ItemCommissionGridView(parent.getContext()));
            // An empty holder is enough, because binding reaches the views through the row's child
            // positions.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindItem(RecyclerView.ViewHolder holder, int position, CommissionDesBean item) {
            LinearLayout row = (LinearLayout) holder.itemView;
            ((TextView) row.getChildAt(0)).setText(item.getOrgname() + " " + item.getPsname() + " 合计：" + item.getHjjes());
            // The grid takes the ranking's line type; these lines carry the same field names, so
            // they are copied across by name.
            Gson gson = new Gson();
            // The lines are copied through JSON, so Gson matches fields by name. Fields that
            // DetailBean lacks are dropped, and DetailBean fields missing from the source keep
            // their defaults.
            List<CommissionBean.DetailBean> lines = gson.fromJson(gson.toJson(item.getDetails()),
                    new TypeToken<List<CommissionBean.DetailBean>>() {
                    }.getType());
            ((ItemCommissionGridView) row.getChildAt(1)).bindData(lines);
        }
    }
}
