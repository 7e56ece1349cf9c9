/*
 * Shows the service rows of a chart detail, each with a service name, a quantity and a third value
 * that depends on the chart type fixed at construction. onBindItem casts each item to FwBean, and
 * bindService fills the row's text views.
 */
package com.ralnetix.ygapp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.enity.FwBean;

public class SjsChartsFWDeatilsAdapter extends BaseRecyclerAdapter {

    private Context context;
    /**
     * Must be non-null, because bindService calls equals on it for every row.
     */
    private String chartType;
    public SjsChartsFWDeatilsAdapter(Context context,String chartType) {
        this.chartType=chartType;
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the row gets the parent's layout
        // params.
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_sjs_charts_fw, parent, false);
        return new ServiceViewHolder(view);
    }

    public void bindService(RecyclerView.ViewHolder holder, int position, final FwBean bean) {
        ServiceViewHolder serviceHolder = (ServiceViewHolder) holder;
        serviceHolder.servNameText.setText(bean.getServname());
        serviceHolder.servSlText.setText(bean.getServsl());
        // chartType never changes, so every row takes the same branch and a recycled holder with
        // its third layout hidden stays consistent. For the two listed types that layout is hidden
        // and the third text repeats servsl; other types show servyj.
        if(chartType.equals("ZLYJ_MX")||chartType.equals("ZLYJ_PHB")){
            serviceHolder.threeLayout.setVisibility(View.GONE);
            serviceHolder.servYjText.setText(bean.getServsl());
        }else{
            serviceHolder.servYjText.setText(bean.getServyj());
        }
    }

    class ServiceViewHolder extends RecyclerView.ViewHolder {


        public TextView servNameText;
        public TextView servSlText;
        public TextView servYjText;
        public TextView fourthText;
        public RelativeLayout threeLayout;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            servNameText = (TextView) itemView.findViewById(R.id.firstText);
            servSlText = (TextView) itemView.findViewById(R.id.secondText);
            servYjText = (TextView) itemView.findViewById(R.id.threeText);
            fourthText = (TextView) itemView.findViewById(R.id.fourText);
            threeLayout = (RelativeLayout) itemView.findViewById(R.id.three);
        }
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, Object mDate) {
        bindService(holder,position,(FwBean)mDate);
    }


}
