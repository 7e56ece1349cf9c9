/*
 * Shows a ranked list of people with their shop, name, position, head image, a 1-based rank and an
 * ItemGridView of per-person data. Holders take their grid child limit from MAX_CHILDREN_COUNT
 * when they are created. onBindItem casts each item to AblityBean, and bindAbility fills the row.
 * Taps on the head image, name or job text all report the person's eeid to the PersonClickListener
 * held at click time.
 */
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
import com.ralnetix.ygapp.enity.AblityBean;
import com.ralnetix.ygapp.ninegridlayout.ItemGridView;
import com.ralnetix.ygapp.ui.activity.home.PersonClickListener;

import java.io.File;
import java.util.List;

public class SjsAblityAdapter extends BaseRecyclerAdapter {

    private Context context;
    /**
     * Defaults to 9 and is applied only when a holder is created, so changes through
     * setMAX_CHILDREN_COUNT reach only holders created afterwards.
     */
    private int MAX_CHILDREN_COUNT = 9;
    public SjsAblityAdapter(Context context) {
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.recycler_sjs_charts, null);
        AbilityViewHolder abilityViewHolder = new AbilityViewHolder(view);
        abilityViewHolder.setChildLimit(MAX_CHILDREN_COUNT);
        return abilityViewHolder;
    }

    public void bindAbility(RecyclerView.ViewHolder holder, int position, final AblityBean bean) {
        AbilityViewHolder abilityHolder = (AbilityViewHolder) holder;
        // Shop code and name are joined with no separator, e.g. code 01 and name A show as "01A".
        abilityHolder.shopNameText.setText(bean.getShopcode()+bean.getShopname());
        // The month count is appended in full-width parentheses only when both counts are present
        // and differ. For example, monthnum 2 and monthall 3 show "Name（2）", while equal or
        // missing values show just the name.
        if (bean.getMonthnum()!=null&&bean.getMonthall()!=null&&!bean.getMonthnum().equals(bean
                .getMonthall())){
            abilityHolder.userNameText.setText(bean.getEename()+"（" + bean.getMonthnum() + "）");

        }else {
            abilityHolder.userNameText.setText(bean.getEename() );
        }
        abilityHolder.userJobText.setText(bean.getPsname() + "|" + bean.getClevelname());
        // The head image URL is serverUrl, then File.separator, then the relative image path.
        String url = UrlConfig.serverUrl + File.separator + bean.getImage();
        abilityHolder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(personClickListener!=null){
                    // All three listeners send the same eeid, taken from the bean captured at bind
                    // time. Rebinding a recycled holder replaces them with the new person's
                    // listeners.
                    personClickListener.onPersonClick(bean.getEeid());
                }
            }
        });
        abilityHolder.userNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(personClickListener!=null){
                    personClickListener.onPersonClick(bean.getEeid());
                }
            }
        });
        abilityHolder.userJobText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(personClickListener!=null){
                    personClickListener.onPersonClick(bean.getEeid());
                }
            }
        });
        //名次从第一开始，不是下标位
        abilityHolder.shadowText.setText(position + 1 + "");
        // The people icon shows while the head image loads.
        Glide.with(context).load(url).placeholder(R.mipmap.icon_people).into(abilityHolder.headImage);
        abilityHolder.gridView.bindData(bean.getData());
    }

    class AbilityViewHolder extends RecyclerView.ViewHolder {
        public ItemGridView gridView;
        public TextView shopNameText;
        public ImageView headImage;
        public TextView userNameText;
        public TextView userJobText;
        public TextView shadowText;


        public AbilityViewHolder(View itemView) {
            super(itemView);
            // The row itself takes no clicks or focus; only the three views wired in bindAbility
            // respond.
            itemView.setFocusable(false);
            itemView.setClickable(false);
            gridView = (ItemGridView) itemView.findViewById(R.id.shop_charts_grid);
            shopNameText = (TextView) itemView.findViewById(R.id.shop_name);
            headImage = (ImageView) itemView.findViewById(R.id.headImg);
            userNameText = (TextView) itemView.findViewById(R.id.userName);
            userJobText = (TextView) itemView.findViewById(R.id.userJob);
            shadowText = (TextView) itemView.findViewById(R.id.shadow);
        }

        public void setChildLimit(final int limit) {
            gridView.setMAX_CHILDREN_COUNT(limit);
        }
    }
    @Override
    public void addItems(List mDate) {
        // Delegates unchanged to the base class.
        super.addItems(mDate);
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, Object mDate) {
        bindAbility(holder, position, (AblityBean) mDate);
    }

    public void setMAX_CHILDREN_COUNT(int MAX_CHILDREN_COUNT) {
        this.MAX_CHILDREN_COUNT = MAX_CHILDREN_COUNT;
    }
    PersonClickListener personClickListener;
    public void setPersonClick(PersonClickListener personClickListener){
        this.personClickListener=personClickListener;
    }
}
