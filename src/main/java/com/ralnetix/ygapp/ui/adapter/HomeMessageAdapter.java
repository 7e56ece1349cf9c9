/*
 * Feeds a list exactly ten rows, each inflated from header_home_message. getItem returns null and
 * the item id is the position, so rows differ only in what the inflated layout itself holds.
 */
package com.ralnetix.ygapp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnetix.ygapp.R;

public class HomeMessageAdapter extends BaseAdapter {
    private Context context;

    public HomeMessageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return 10;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HeaderViewHolder headerViewHolder;
        // A new holder inflates the layout itself and is stored as the tag of that view. A
        // recycled view hands back the same holder, whose view is that same object, so holder.view
        // is the right row to return either way.
        if (view == null){
            headerViewHolder = new HeaderViewHolder(context);
            headerViewHolder.view.setTag(headerViewHolder);
        }else{
            headerViewHolder = (HeaderViewHolder) view.getTag();
        }
        return headerViewHolder.view;
    }

    static class HeaderViewHolder {
        public View view;
        public TextView title;
        public TextView content;
        public TextView time;
        HeaderViewHolder(Context context){
            view = View.inflate(context, R.layout.header_home_message, null);
            title = view.findViewById(R.id.title);
            content = view.findViewById(R.id.content);
            time = view.findViewById(R.id.time);
        }
    }
}
