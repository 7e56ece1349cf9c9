/*
 * Fills a grid with CommissionBean.DetailBean cells from grid_text_item, each showing
 * getReportname and getJes. addItems pads each batch with empty DetailBean objects before passing
 * it to the superclass, and onBindItem casts every item back to DetailBean for bindDetail.
 */
package com.ralnetix.ygapp.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.enity.CommissionBean;

import java.util.List;

public class ItemCommissionRecyclerViewAdapter extends BaseRecyclerAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.grid_text_item, null);
        return new ViewHolder(view);
    }

    public void bindDetail(RecyclerView.ViewHolder viewHolder, final int i, final CommissionBean.DetailBean detail){
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.name.setText(detail.getReportname());
        holder.value.setText(detail.getJes());
    }

    //添加网格item填充，保证数量为3的倍数
    @Override
    public void addItems(List items){
        if(items == null){
            return;
        }
        // The blanks are added to the caller's own list, and the count is based on this batch
        // alone. For example, 4 items (4 % 3 = 1) get two blanks to make 6, 5 items get one, and
        // 0, 3 or 6 items get none. A null list returns without calling the superclass.
        if (items.size() % 3 == 1){
            for (int i = 0; i < 2; i++) {
                CommissionBean.DetailBean itemBean = new CommissionBean.DetailBean();
                items.add(itemBean);
            }
        }else if (items.size() % 3 == 2){
            CommissionBean.DetailBean itemBean = new CommissionBean.DetailBean();
            items.add(itemBean);
        }
        super.addItems(items);
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder viewHolder, int i, Object o) {
        bindDetail(viewHolder, i, (CommissionBean.DetailBean) o);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView value;
        public TextView score;

        ViewHolder(View view) {
            super(view);
            view.setFocusable(false);
            view.setClickable(false);
            name = (TextView) view.findViewById(R.id.itemName);
            value = (TextView) view.findViewById(R.id.itemValue);
            score = (TextView) view.findViewById(R.id.score);
        }
    }
}
