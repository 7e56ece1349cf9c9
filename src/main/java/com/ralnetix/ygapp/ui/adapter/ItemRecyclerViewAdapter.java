/*
 * Fills a grid with ItemBean cells from grid_text_item_height, showing a name, a value and an
 * optional score. The score's format comes from static suffix-type fields of SjsChartsActivity and
 * ShopChartsActivity, so it follows whatever those fields hold at bind time. addItems pads each
 * batch with empty ItemBean cells before handing it to the superclass, and onBindItem casts each
 * item for bindItem.
 */
package com.ralnetix.ygapp.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.enity.ItemBean;
import com.ralnetix.ygapp.ui.activity.home.ShopChartsActivity;
import com.ralnetix.ygapp.ui.activity.home.SjsChartsActivity;

import java.util.List;

//定义GridView中数据adapter
public class ItemRecyclerViewAdapter extends BaseRecyclerAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.grid_text_item_height, null);
        return new ViewHolder(view);
    }

    public void bindItem(RecyclerView.ViewHolder viewHolder, final int i, final ItemBean itemBean){
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.name.setText(itemBean.getName());
        holder.value.setText(itemBean.getValue());
        String suffixType ;
        // SjsChartsActivity.suffixType wins whenever it is non-null. ShopChartsActivity.sufixType
        // is used only otherwise, and may itself be null.
        if(SjsChartsActivity.suffixType == null){
            suffixType = ShopChartsActivity.sufixType;
        }else{
            suffixType = SjsChartsActivity.suffixType;
        }

        // A score appears only for type "2" when both getValue1 and getValue2 are non-null and
        // non-empty. Every other item gets an empty score.
        if(itemBean.getType() != null && itemBean.getType().equals("2") && itemBean.getValue2() != null && itemBean.getValue1() != null
                && itemBean.getValue2().length()>0 && itemBean.getValue1().length()>0){
            // For example, with getValue2 "8" and getValue1 "10": a null suffix type or "1" shows
            // "8/10", "2" shows "8", "3" shows "10" and "4" shows nothing.
            if(suffixType == null){
                holder.score.setText(itemBean.getValue2() + "/" + itemBean.getValue1());
            }else{
                if (suffixType.equals("1")) {
                    holder.score.setText(itemBean.getValue2() + "/" + itemBean.getValue1());
                } else if (suffixType.equals("2")){
                    holder.score.setText(itemBean.getValue2());
                }else if (suffixType.equals("3")) {
                    holder.score.setText(itemBean.getValue1());
                }else if (suffixType.equals("4")) {
                    holder.score.setText("");
                }else {
                    // Any other suffix type returns without touching the score view, so it keeps
                    // the text it was last given.
                    return;
                }
            }

        }else{
            holder.score.setText("");
        }

    }

    //添加网格item填充，保证数量为3的倍数
    @Override
    public void addItems(List items){
        if(items == null){
            return;
        }
        // For example, 7 items (7 % 3 = 1) gain two empty ItemBean cells to reach 9. The blanks
        // are appended to the caller's list itself, and a null list returns before reaching the
        // superclass.
        if (items.size() % 3 == 1){
            for (int i = 0; i < 2; i++) {
                ItemBean itemBean = new ItemBean();
                items.add(itemBean);
            }
        }else if (items.size() % 3 == 2){
            ItemBean itemBean = new ItemBean();
            items.add(itemBean);
        }
        super.addItems(items);
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder viewHolder, int i, Object o) {
        bindItem(viewHolder, i, (ItemBean) o);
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
