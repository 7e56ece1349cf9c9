/*
 * Backs an image grid with a list of ImgsBean set through setList. It loads each picture from the
 * server and opens a preview of the whole list when one is tapped. Until setList is called the
 * list is null and getCount reports 0. getItem and getItemId both return the position.
 */
package com.ralnetix.ygapp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.config.UrlConfig;
import com.ralnetix.ygapp.enity.ImgsBean;
import com.ralnetix.ygapp.previewphoto.PhotoPreviewIntent;
import com.ralnetix.ygapp.previewphoto.PrePhotoInfo;
import com.ralnetix.ygapp.view.AutoScaleHeightImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends BaseAdapter {
    private Context context;
    /**
     * This list is read both during binding and by the click listener at tap time, so a tap after
     * setList previews the new list.
     */
    List<ImgsBean> images;

    public ImageAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getCount() {
        if(images == null){
            return 0;
        }
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ImageViewHolder viewHolder;
        if (view == null){
            viewHolder = new ImageViewHolder();
            view = View.inflate(parent.getContext(), R.layout.grid_image, null);
            viewHolder.image = view.findViewById(R.id.image);
            view.setTag(viewHolder);
            // The listener is attached once when the view is created and reads the position from
            // the tag each bind sets, so a recycled view opens the preview at its current position.
            viewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(context);
                    ArrayList<PrePhotoInfo> photoInfo = new ArrayList<>();
                    for (ImgsBean imgsBean : images) {
                        PrePhotoInfo info = new PrePhotoInfo();
                        String serverUrl = UrlConfig.serverUrl + File.separator + imgsBean.getImage();
                        info.setUrl(serverUrl);
                        info.setPath(serverUrl);
                        photoInfo.add(info);
                    }
                    // The preview starts at the position stored under R.id.image on the tapped
                    // view. With images A, B and C, tapping the view last bound to position 1
                    // opens the preview on B.
                    intent.setPhotoInfos(photoInfo).setCurrentItem((Integer) view.getTag(R.id.image)).setErrorImage(R.mipmap.image_failed).start();

                }
            });
        }else {
            viewHolder = (ImageViewHolder) view.getTag();
        }
        viewHolder.image.setTag(R.id.image, position);

        ImgsBean imgsBean = images.get(position);
        // A null entry skips the image load, and the row view is still returned.
        if (imgsBean != null) {
            String serverUrl = UrlConfig.serverUrl + File.separator + imgsBean.getImage();
            Glide.with(parent.getContext()).load(serverUrl)
                    .placeholder(R.mipmap.image_failed)
                    .into(viewHolder.image);
        }
        return view;
    }

    public void setList(List<ImgsBean> list){
        this.images = list;
        // Replacing the reference and notifying makes the grid recount its rows through getCount
        // and rebind them.
        notifyDataSetChanged();
    }

    static class ImageViewHolder {
        public AutoScaleHeightImageView image;
    }
}
