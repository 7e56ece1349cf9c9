/*
 * Shows a ranked list of shops, each row with a composed name line, a 1-based rank and an
 * ItemGridView of the shop's data. Holders get their grid child limit from MAX_CHILDREN_COUNT when
 * they are created. onBindItem casts each item to ShopBean and passes it to bindShop.
 */
package com.ralnetix.ygapp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.enity.ShopBean;
import com.ralnetix.ygapp.ninegridlayout.ItemGridView;

public class ShopChartAdapter extends BaseRecyclerAdapter {

    private Context context;
    private String rankType;
    /**
     * Defaults to 10. It is read only in onCreateItemViewHolder, so a change through
     * setMAX_CHILDREN_COUNT reaches only holders created afterwards.
     */
    private int MAX_CHILDREN_COUNT = 10;
    public ShopChartAdapter(Context context) {
        this.context = context;
    }
    public ShopChartAdapter(Context context,String rankType,int maxCount) {
        this.context = context;
        this.rankType=rankType;
        MAX_CHILDREN_COUNT=maxCount;

    }
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null root gives the row without layout params from the parent.
        View view = View.inflate(parent.getContext(), R.layout.recycler_shop_charts, null);
        ShopViewHolder shopViewHolder= new ShopViewHolder(view);
        shopViewHolder.setChildLimit(MAX_CHILDREN_COUNT);
        return shopViewHolder;
    }

    /**
     * rankType is set through the three-argument constructor; with the one-argument constructor
     * it is null and the shop line keeps the name field.
     */
    public void bindShop(RecyclerView.ViewHolder holder, int position, final ShopBean bean) {
        ShopViewHolder shopHolder = (ShopViewHolder) holder;
        String shopName="";
        // This rank type drops the name field: shopname A, shopcode 01 and clevel 3 give "A / 01 /
        // 3". Otherwise a name B gives "A / 01 / B / 3".
        if("MFMDYJ_PHB".equals(rankType)){
             shopName =  bean.getShopname()+" / "+bean.getShopcode() +" / "+bean.getClevel();
        }else{
            shopName =  bean.getShopname()+" / "+bean.getShopcode() +" / "+bean.getName()+ " / "+bean.getClevel();
        }
        shopHolder.nameText.setText(shopName);
        //名次从第一开始，不是下标位
        shopHolder.scoreText.setText(position+1+"");
        // Passes this shop's data to the grid on every bind, including for recycled holders.
        shopHolder.gridView.bindData(bean.getData());
    }

    class ShopViewHolder extends RecyclerView.ViewHolder {
        public ItemGridView gridView;
        public TextView nameText;
        public TextView scoreText;
        public ShopViewHolder(View itemView) {
            super(itemView);
            gridView = (ItemGridView) itemView.findViewById(R.id.shop_charts_grid);
            nameText= (TextView) itemView.findViewById(R.id.shop_name);
            scoreText= (TextView) itemView.findViewById(R.id.score);
        }
        public void setChildLimit(final int limit) {
          gridView.setMAX_CHILDREN_COUNT(limit);
        }
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, Object mDate) {
        bindShop(holder,position,(ShopBean)mDate);
    }


    public void setMAX_CHILDREN_COUNT(int MAX_CHILDREN_COUNT) {
        this.MAX_CHILDREN_COUNT = MAX_CHILDREN_COUNT;
    }
}
