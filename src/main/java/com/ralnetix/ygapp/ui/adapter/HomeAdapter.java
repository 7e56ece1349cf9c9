/*
 * Shows Menu entries in a RecyclerView, one recycler_home row per entry, with its name and a logo
 * loaded from the server. onCreateItemViewHolder inflates the row and HomeViewHolder finds its two
 * views. onBindItem casts each item to Menu and passes it to bindMenu.
 */
package com.ralnetix.ygapp.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.config.UrlConfig;
import com.ralnetix.ygapp.enity.db.Menu;

import java.io.File;

public class HomeAdapter extends BaseRecyclerAdapter {
    private Context context;

    public HomeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.recycler_home, null);
        return new HomeViewHolder(view);
    }

    public void bindMenu(RecyclerView.ViewHolder viewHolder, final int i, final Menu menu){
        HomeViewHolder holder = (HomeViewHolder) viewHolder;
        holder.text.setText(menu.getName());
        if(menu.getLogo() != null){
            // The logo path is appended to UrlConfig.serverUrl with File.separator, "/" on
            // Android, and loaded through Uri.parse, with icon_cd03 shown until the image arrives.
            String serverUrl = UrlConfig.serverUrl + File.separator + menu.getLogo();
            Glide.get(context);
            Glide.with(context)
                    .load(Uri.parse(serverUrl))
                    .placeholder(R.mipmap.icon_cd03)//图片加载占位图
                    .into(holder.image);
        }else {
            // Clearing the drawable keeps a recycled row from showing the logo of the menu it
            // displayed before.
            holder.image.setImageDrawable(null);
        }
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder viewHolder, int i, Object o) {
        bindMenu(viewHolder, i, (Menu) o);
    }

    class HomeViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView text;

        public HomeViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.home_image);
            text = (TextView) itemView.findViewById(R.id.home_text);
        }
    }

}
