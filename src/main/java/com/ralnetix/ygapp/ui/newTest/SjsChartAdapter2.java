/*
 * Feeds a RecyclerView with an optional header row followed by items grouped in runs of seven: the
 * first item of each run spans the whole grid row, and the other six take one cell each.
 * getItemViewType decides the type for onCreateViewHolder, onBindViewHolder and the span lookup,
 * so all three agree. A header shifts every position by one, which getDataPosition undoes before
 * items are read. Binding only attaches click listeners; row views keep their inflated content.
 */
package com.ralnetix.ygapp.ui.newTest;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.ninegridlayout.ItemGridView;
import com.ralnetix.ygapp.ui.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;

public class SjsChartAdapter2<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int viewTypeFull = 101;
    private final int viewTypeFullAlt = 102;
    private final int viewTypeItem = 103;
    private final int viewTypeItemAlt = 104;
    private final int viewTypeExtra = 105;
    private final int viewTypeExtraAlt = 106;

    protected View headerView;

    private BaseRecyclerAdapter.OnItemClickListener itemClickListener;
    private BaseRecyclerAdapter.OnItemViewClickListener itemViewClickListener;
    private ArrayList<T> items = new ArrayList<>();
    private Context context;

    public SjsChartAdapter2(Context context) {
        this.context = context;
    }

    /**
     * Maps the holder's layout position to an index in items: with a header, layout position 1
     * gives item 0. The header itself would map to -1, so callers must skip it first.
     */
    public int getDataPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        if (headerView != null) {
            position = position - 1;
        }
        return position;
    }

    public void addItems(ArrayList<T> list) {
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    public View getHeaderView() {
        return headerView;
    }

    @Override
    public int getItemCount() {
        // The header, when present, counts as one extra row ahead of the items.
        return headerView == null ? items.size() : (items.size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is type 0 only when it holds the header.
        if (headerView != null && position == 0) {
            return 0;
        } else if (headerView == null && (position % 7 == 0)) {
            return viewTypeFull;
        } else if (headerView == null && (position % 7 > 0)) {
            return viewTypeItem;
        } else if (headerView != null && ((position - 1) % 7 == 0)) {
            return viewTypeFull;
        } else if (headerView != null && ((position - 1) % 7 > 0)) {
            return viewTypeItem;
        } else return 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            // Full-width and header rows take every span; cells take one. With the three spans the
            // activity uses, the six cells after each full row fill two grid rows. The lookup is
            // only installed if the layout manager is already a GridLayoutManager when the adapter
            // is attached, so the manager must be set first.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    return (type == 0 || type == viewTypeFull) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows carry no item, and reading one would index items at -1.
        if (getItemViewType(position) == 0) return;
        final int dataPosition = getDataPosition(holder);
        final T item = items.get(dataPosition);
        // dataPosition and item are captured at bind time, so a click reports the item the row
        // showed when it was bound.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(dataPosition, item);
                }
            });
        }
        // When both listeners are set, this second setOnClickListener replaces the first, so only
        // itemViewClickListener fires.
        if (itemViewClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemViewClickListener.onItemViewClick(holder.itemView);
                }
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A type 0 arriving without a header falls through to the last branch and gets a
        // full-width holder.
        if (headerView != null && viewType == 0) {
            return new SjsChartAdapter2.Holder(headerView);
        } else if (viewType == viewTypeFull) {
            View view = View.inflate(parent.getContext(), R.layout.recycler_sjs_charts, null);
            return new SjsChartAdapter2.FullViewHolder(view);
        } else if (viewType == viewTypeItem) {
            View view = View.inflate(parent.getContext(), R.layout.grid_text_item, null);
            return new SjsChartAdapter2.ItemViewHolder(view);
        } else {
            View view = View.inflate(parent.getContext(), R.layout.recycler_sjs_charts, null);
            return new SjsChartAdapter2.FullViewHolder(view);
        }
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Reports the header as an insertion at 0 so existing rows shift down by one; getItemCount
        // grows by one only when headerView goes from null to a view.
        notifyItemInserted(0);
    }

    public void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;

    }

    public void setOnItemViewClick(BaseRecyclerAdapter.OnItemViewClickListener listener) {
        this.itemViewClickListener = listener;

    }

    /**
     * Holds a full-width row; its chart grid starts hidden, and nothing in this adapter shows it
     * again.
     */
    public class FullViewHolder extends RecyclerView.ViewHolder {
        public ItemGridView chartsGrid;
        public TextView shopNameView;

        public FullViewHolder(View itemView) {
            super(itemView);
            // Clicks are turned off here, but setOnClickListener in onBindViewHolder makes the
            // view clickable again whenever a listener is set.
            itemView.setFocusable(false);
            itemView.setClickable(false);
            chartsGrid = itemView.findViewById(R.id.shop_charts_grid);
            shopNameView = itemView.findViewById(R.id.shop_name);
            chartsGrid.setVisibility(View.GONE);
        }
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public View itemRoot;
        public TextView itemNameView;
        public TextView itemValueView;
        public TextView scoreView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            itemRoot = itemView;
            itemRoot.setFocusable(false);
            itemRoot.setClickable(false);
            itemNameView = itemView.findViewById(R.id.itemName);
            itemValueView = itemView.findViewById(R.id.itemValue);
            scoreView = itemView.findViewById(R.id.score);
        }
    }

    public class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }

    }
}
