package com.ralnetix.ygapp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.config.UrlConfig;
import com.ralnetix.ygapp.enity.CommissionBean;
import com.ralnetix.ygapp.ninegridlayout.ItemCommissionGridView;
import com.ralnetix.ygapp.ui.activity.home.PersonClickListener;

import java.io.File;

/**
 * Commission ranking rows like SjsAblityAdapter, with the commission lines of each person in the
 * grid.
 */
public class SjsCommissionAdapter extends BaseRecyclerAdapter {

    private Context context;
    /**
     * This is handed to each grid only when its holder is created, so changing the field later
     * does not affect existing rows.
     */
    private int MAX_CHILDREN_COUNT = 9;
    PersonClickListener personClickListener;

    public SjsCommissionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.recycler_sjs_commission, null);
        CommissionViewHolder commissionViewHolder = new CommissionViewHolder(view);
        commissionViewHolder.gridView.setMAX_CHILDREN_COUNT(MAX_CHILDREN_COUNT);
        return commissionViewHolder;
    }

    /**
     * bean is final because the click listener captures it, so a click reports the eeid of the
     * item the row was last bound to.
     */
    public void bindCommission(RecyclerView.ViewHolder holder, int position, final CommissionBean bean) {
        CommissionViewHolder commissionHolder = (CommissionViewHolder) holder;
        commissionHolder.shopNameText.setText(bean.getOrgcode() + bean.getOrgname());
        commissionHolder.userNameText.setText(bean.getEename());
        commissionHolder.userJobText.setText(bean.getPsname() + "|" + bean.getClevelname());
        // Avatar, name and job all open the same person.
        View.OnClickListener personClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setPersonClick still takes effect on rows
                // that are already bound.
                if (personClickListener != null) {
                    personClickListener.onPersonClick(bean.getEeid());
                }
            }
        };
        commissionHolder.headImage.setOnClickListener(personClick);
        commissionHolder.userNameText.setOnClickListener(personClick);
        commissionHolder.userJobText.setOnClickListener(personClick);
        //名次从第一开始，不是下标位
        commissionHolder.shadowText.setText(position + 1 + "");
        String url = UrlConfig.serverUrl + File.separator + bean.getImage();
        Glide.with(context).load(url).placeholder(R.mipmap.icon_people).into(commissionHolder.headImage);
        // The lines go in as they are. The details page has to convert its own type first.
        commissionHolder.gridView.bindData(bean.getDetail());
    }

    class CommissionViewHolder extends RecyclerView.ViewHolder {
        public ItemCommissionGridView gridView;
        public TextView shopNameText;
        public ImageView headImage;
        public TextView userNameText;
        public TextView userJobText;
        public TextView shadowText;

        public CommissionViewHolder(View itemView) {
            super(itemView);
            gridView = (ItemCommissionGridView) itemView.findViewById(R.id.commission_grid);
            shopNameText = (TextView) itemView.findViewById(R.id.shop_name);
            headImage = (ImageView) itemView.findViewById(R.id.headImg);
            userNameText = (TextView) itemView.findViewById(R.id.userName);
            userJobText = (TextView) itemView.findViewById(R.id.userJob);
            shadowText = (TextView) itemView.findViewById(R.id.shadow);
        }
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, Object mDate) {
        bindCommission(holder, position, (CommissionBean) mDate);
    }

    /**
     * Passing null turns the person clicks off without rebinding.
     */
    public void setPersonClick(PersonClickListener personClickListener) {
        this.personClickListener = personClickListener;
    }
}
