/*
 * Shows a ranked list of people for a chart, each row with shop, name, position, head image, a
 * 1-based rank and an ItemGridView of per-person data. MAX_CHILDREN_COUNT comes from the
 * two-argument constructor or the setter and is applied to each holder's grid when the holder is
 * created. onBindItem casts items to ChartsBean for bindChart. Taps on the head image, name or job
 * text report the eeid to the PersonClickListener held at click time.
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
import com.ralnetix.ygapp.enity.ChartsBean;
import com.ralnetix.ygapp.ninegridlayout.ItemGridView;
import com.ralnetix.ygapp.ui.activity.home.PersonClickListener;

import java.io.File;
import java.util.List;

public class SjsChartAdapter extends BaseRecyclerAdapter {

    private Context context;
    /**
     * The default grid limit is 9. Later changes reach only holders created afterwards.
     */
    private int MAX_CHILDREN_COUNT = 9;
    /**
     * Starts empty and keeps its last non-null value, since setSufixtype ignores null.
     */
    private String sufixType="";


    public SjsChartAdapter(Context context) {
        this.context = context;
    }

    public SjsChartAdapter(Context context,int max_children) {
        this.context = context;
        MAX_CHILDREN_COUNT=max_children;

    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.recycler_sjs_charts, null);
        PersonChartViewHolder personChartViewHolder = new PersonChartViewHolder(view);
        personChartViewHolder.setChildLimit(MAX_CHILDREN_COUNT);
        return personChartViewHolder;
    }

    public void bindChart(RecyclerView.ViewHolder holder, int position, final ChartsBean bean) {
        PersonChartViewHolder chartHolder = (PersonChartViewHolder) holder;
        // Code and name are joined directly, e.g. 01 and A give "01A".
        chartHolder.shopNameText.setText(bean.getShopcode() + bean.getShopname());
        chartHolder.userNameText.setText(bean.getEename());
        // A missing clevelname drops the separator too: psname P with clevelname L shows "P|L",
        // and with a null clevelname just "P".
        if (bean.getClevelname() != null) {
            chartHolder.userJobText.setText(bean.getPsname() + "|" + bean.getClevelname());
        } else {
            chartHolder.userJobText.setText(bean.getPsname());
        }
        // Built from serverUrl, File.separator and the stored image path.
        String url = UrlConfig.serverUrl + File.separator + bean.getImage();
        chartHolder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(personClickListener!=null){
                    // The bean is captured per bind, so after recycling the listeners report the
                    // newly bound person.
                    personClickListener.onPersonClick(bean.getEeid());
                }
            }
        });
        chartHolder.userNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(personClickListener!=null){
                    personClickListener.onPersonClick(bean.getEeid());
                }
            }
        });
        chartHolder.userJobText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(personClickListener!=null){
                    personClickListener.onPersonClick(bean.getEeid());
                }
            }
        });
        //名次从第一开始，不是下标位
        chartHolder.shadowText.setText(position + 1 + "");
        // Glide loads into the recycled ImageView, and the people icon shows while it loads.
        Glide.with(context).load(url).placeholder(R.mipmap.icon_people).into(chartHolder.headImage);
        chartHolder.gridView.bindData(bean.getData());
    }

    class PersonChartViewHolder extends RecyclerView.ViewHolder {
        public ItemGridView gridView;
        public TextView shopNameText;
        public ImageView headImage;
        public TextView userNameText;
        public TextView userJobText;
        public TextView shadowText;


        public PersonChartViewHolder(View itemView) {
            super(itemView);
            // Row-level clicks and focus are disabled, so only the head image, name and job text
            // react.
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
        // Passes the list to the base class unchanged.
        super.addItems(mDate);
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, Object mDate) {
        bindChart(holder, position, (ChartsBean) mDate);
    }

    public void setMAX_CHILDREN_COUNT(int MAX_CHILDREN_COUNT ) {
        this.MAX_CHILDREN_COUNT = MAX_CHILDREN_COUNT;
    }

    PersonClickListener personClickListener;
    public void setPersonClick(PersonClickListener personClickListener){
        this.personClickListener=personClickListener;
    }
    public void setSufixtype(String type){
        // A null type leaves the current suffix in place.
        if(type!=null)this.sufixType=type;
    }
}
