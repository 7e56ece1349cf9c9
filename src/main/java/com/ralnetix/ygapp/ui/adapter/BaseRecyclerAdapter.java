/*
 * A generic RecyclerView adapter base that lays out an optional header, the data items and a
 * near-full-height empty placeholder. View type 0 is the header, 1 a data item and 2 the empty
 * view. getItemCount and getItemViewType derive this layout from headerView, the item count and
 * the two show flags. onCreateViewHolder builds the header and empty holders itself and asks
 * subclasses for item holders, and onBindViewHolder turns the adapter position into a data index
 * before calling onBindItem. setHeaderView does not notify, so a header set on a live list appears
 * only after the next refresh.
 */
package com.ralnetix.ygapp.ui.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends  RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    protected View headerView;

    /**
     * Set only when attached to a LinearLayoutManager that is not a GridLayoutManager.
     */
    protected LinearLayoutManager linearLayoutManager;
    /**
     * 是否已加载过第一批数据
     */
    protected boolean isLoaded;

    protected RecyclerView recyclerView;
    /**
     * Data list; with a header present, adapter positions run one ahead of indices here.
     */
    protected ArrayList<T> items =  new ArrayList<>();

    /**
     * When false, an empty list shows only the placeholder, without the header.
     */
    private  boolean showEmptyWithHeader = true;
    private boolean showEmpty = true;


    private OnItemViewClickListener onItemViewClickListener;

    public BaseRecyclerAdapter()
    {
        linearLayoutManager=null;
        isLoaded=false;
    }



    /**
     * removeAll on the list itself empties it; the refresh then lets the empty view appear if
     * showEmpty is on.
     */
    public void clear()
    {
        items.removeAll(items);
        notifyDataSetChanged();
    }







    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, T item) {

    }


    /**
     * A null list adds nothing but still refreshes the view.
     */
    public void addItems(List<T> data) {
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }


    public abstract void onBindItem(RecyclerView.ViewHolder holder, int position, T item);
    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);


    public View getHeaderView() {
        return headerView;
    }

    @Override
    public int getItemCount() {

        // Worked cases: header set, no items, both flags on gives 2 (header plus empty view); the
        // same with showEmptyWithHeader off gives 1; no header and no items gives 1; five items
        // under a header give 6.
        if(showEmpty&&!showEmptyWithHeader && items.size()==0)
        {
            return 1;
        }
        if(showEmpty&&headerView==null && items.size()==0 )
        {
            return 1;
        }
        if(showEmpty&&headerView!=null && items.size()==0 )
        {
            return 2;
        }
        // 没有header
        if (headerView == null) {
            return items.size();
        }
        // 有header
        else
        {
            // header本身
            return items.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Checks run in order. With a header, no items and showEmptyWithHeader off, the count is
        // 1, the first three checks fail and the fourth makes position 0 the empty view.
        if (showEmpty && headerView == null && items.size() == 0)
        {
            return 2;
        }
        if (showEmptyWithHeader && headerView != null && items.size() == 0 && position == 0)
        {
            return 0;
        }
        if (showEmpty && headerView != null && items.size() == 0 && position == 1)
        {
            return 2;
        }
        if (showEmpty && !showEmptyWithHeader && items.size() == 0)
        {
            return 2;
        }
        //无头
        if (headerView == null) {
            return 1;
        } else if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {


                    // The header takes every column of the grid; items and the empty view take one
                    // span each.
                    return getItemViewType(position) == 0 ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
        else if (manager instanceof LinearLayoutManager) {
            // GridLayoutManager is a LinearLayoutManager subclass, so it has to be tested first to
            // land in the branch above.
            linearLayoutManager = (LinearLayoutManager) manager;
        }
    }






    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // 填充View
        if (getItemViewType(position) == 0) {
            return;
        }
        if (getItemViewType(position) == 2) {
            return;
        }
        // The index comes from the holder's layout position, not from the position argument.
        final int dataPosition = getDataPosition(holder);
        final T item = items.get(dataPosition);

        onBindItem(holder, dataPosition, item);
        if (onItemClickListener != null) {

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(dataPosition, item);
                }
            });
        }
        if (onItemViewClickListener != null) {

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemViewClickListener.onItemViewClick(holder.itemView);
                }
            });
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // A bind with no payloads falls back to the full bind above.
        if (payloads.isEmpty()) {
            // 如果payloads为空，直接调用上面的onBindViewHolder即可
            onBindViewHolder(holder, position);
        } else {
            if (getItemViewType(position) == 0) {
                return;
            }
            if (getItemViewType(position) == 2) {
                return;
            }

            int dataPosition = getDataPosition(holder);
            T item = items.get(dataPosition);


            onBindItemViewHolder(holder, position, item);
        }
    }






    /**
     * With a header, layout position 3 maps to data index 2; without one, positions and indices
     * match.
     */
    public int getDataPosition(RecyclerView.ViewHolder holder) {



        int pos = holder.getLayoutPosition();
        if (headerView != null) {
            pos -= 1;
        }

        return pos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // 头部的Holder
        if (headerView != null && viewType == 0) {
            // The header holder wraps the same View instance that was passed to setHeaderView.
            return new Holder(headerView);
        }
        if (viewType == 2) {
            View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_view, parent, false);
            emptyView.setTag("EMPTY_VIEW");
            // The height comes from the parent's measured height, or from screen height minus
            // status bar when the parent is not measured yet. It loses the header's height when
            // the header is shown too, then 95dp more; for example, a 1600px parent with a 400px
            // header gives 1200px minus 95dp.
            int heightInt = 0;
            if (headerView != null && showEmptyWithHeader) {
                if (parent.getMeasuredHeight() == 0) {
                    int heightPixels = ScreenUtil.getScreenHeight(parent.getContext());
                    int statusBarHeight = ScreenUtil.getStatusBarHeight(parent.getContext());
                    heightInt = heightPixels - statusBarHeight - headerView.getMeasuredHeight();
                } else {
                    heightInt = parent.getMeasuredHeight() - headerView.getMeasuredHeight();
                }
            } else {
                if (parent.getMeasuredHeight() == 0) {
                    int heightPixels = ScreenUtil.getScreenHeight(parent.getContext());
                    int statusBarHeight = ScreenUtil.getStatusBarHeight(parent.getContext());
                    heightInt = heightPixels - statusBarHeight;
                } else {
                    heightInt = parent.getMeasuredHeight();
                }
            }

            heightInt = heightInt - ScreenUtil.dip2px(parent.getContext(), 95);
            emptyView.setLayoutParams(new RecyclerView.LayoutParams(parent.getMeasuredWidth(), heightInt));
            return new EmptyViewHolder(emptyView);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams
                && headerView != null && holder.getLayoutPosition() == 0) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            // In staggered grids, the header at layout position 0 spans every column.
            p.setFullSpan(true);
        }
    }

    /**
     * 添加头部
     */

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // The header is tagged with a marker string before any holder wraps it.
        this.headerView.setTag("header");
    }

    public class Holder extends RecyclerView.ViewHolder {

        public Holder(View itemView) {
            super(itemView);
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        ImageView emptyImage;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            emptyImage = itemView.findViewById(R.id.emptyImage);
        }
    }


    /**
     * Called for each bound data row with its data index and item.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemViewClick(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }

    /**
     * Declared raw in the field, so the item type is not checked at compile time.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(int position, T t);
    }

    public interface OnItemViewClickListener {
        void onItemViewClick(View view);
    }



    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
    }

    public void setShowEmptyWithHeader(boolean showEmptyWithHeader) {
        this.showEmptyWithHeader = showEmptyWithHeader;
    }
}
