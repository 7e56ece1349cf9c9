/*
 * Backs a grid of up to three picked images, with an add tile after them while there is room.
 * setImages fills two parallel lists: original paths for the thumbnails and compressed-path
 * preview infos. getCount and getItemViewType decide whether the add tile appears, and getView
 * builds either tile kind. Tapping the add tile calls the listener's onReset, tapping a thumbnail
 * opens a preview at its index, and delete removes that index from both lists and reports it
 * through onTabSelected. Grid positions index imagePaths and preview indices index photoInfos, so
 * the two lists must stay the same length and order.
 */
package com.ralnetix.ygapp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.jph.takephoto.model.TImage;
import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.listener.TabListener;
import com.ralnetix.ygapp.previewphoto.PhotoPreviewIntent;
import com.ralnetix.ygapp.previewphoto.PrePhotoInfo;
import com.ralnetix.ygapp.view.ToastUtil;

import java.io.File;
import java.util.ArrayList;

public class AddImageAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private TabListener listener;
    /**
     * View type of the trailing add tile; TYPE_IMAGE marks every thumbnail tile.
     */
    private final int TYPE_ADD = 0;
    private final int TYPE_IMAGE = 1;

    /**
     * Original file paths shown as thumbnails, index-aligned with photoInfos.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    ArrayList<PrePhotoInfo> photoInfos = new ArrayList<>();
    /**
     * Image cap; while fewer images are held, getCount adds one extra position for the add tile.
     */
    private final int maxCount = 3;

    public AddImageAdapter(Context context, TabListener tabListener) {
        this.context = context;
        this.listener = tabListener;
    }

    /**
     * Both lists are emptied before the size check, so an oversized selection leaves the grid
     * empty. For example, passing four images shows the toast and getCount becomes 1, only the add
     * tile.
     */
    public void setImages(ArrayList<TImage> images) {
        imagePaths.removeAll(imagePaths);
        photoInfos.removeAll(photoInfos);
        if (images.size() > maxCount) {//不应该大于3
            try {
                ToastUtil.makeText(context, "图片总数量不能超过3张", 3).show();
            } catch (NullPointerException e) {
                // A NullPointerException thrown while making the toast is printed, and the grid is
                // still refreshed below.
                e.printStackTrace();
            }
            notifyDataSetChanged();
            return;
        }

        for (TImage image : images) {
            // Thumbnails load from the original path while the preview gets the compressed path,
            // at the same index.
            imagePaths.add(image.getOriginalPath());
            PrePhotoInfo photoInfo = new PrePhotoInfo();
            photoInfo.setPath(image.getCompressPath());
            photoInfos.add(photoInfo);
        }
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // Two images give 3 positions (two thumbnails plus the add tile); three images give 3
        // positions with no add tile.
        if(imagePaths.size() < maxCount)
        {
            return imagePaths.size()+1;
        }else
        {
            return imagePaths.size();
        }
    }


    @Override
    public Object getItem(int position) {
        // The add tile position has no path, so it yields null.
        if(position <= imagePaths.size()-1)
        {
            return imagePaths.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        //最后一个item，添加的view
        if(position > imagePaths.size()-1 && imagePaths.size() < maxCount )
        {
            return TYPE_ADD;
        }
        //其他item，图片展示
        else
        {
            return TYPE_IMAGE;
        }
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final View view;
        ImageItemHolder holder;
        if(getItemViewType(position)==TYPE_ADD)
        {
            AddButtonHolder addHolder;
            // The holder class stored in the tag tells which tile kind a recycled view is; a view
            // of the other kind is not reused and a fresh layout is inflated instead.
            if(convertView==null || convertView.getTag() instanceof ImageItemHolder) {
                addHolder = new AddButtonHolder();
                view = View.inflate(parent.getContext(), R.layout.grid_add_image, null);
                addHolder.layout = view.findViewById(R.id.layout);
                // The adapter itself handles this click and forwards it to onReset.
                addHolder.layout.setOnClickListener(this);
                view.setTag(addHolder);
            }
            else
            {
                addHolder  = (AddButtonHolder) convertView.getTag();
                view = convertView;
            }
        }
        else
        {
            if(convertView==null || convertView.getTag() instanceof AddButtonHolder) {
                holder = new ImageItemHolder();
                view = View.inflate(parent.getContext(), R.layout.grid_image_edit, null);
                holder.image = view.findViewById(R.id.image);
                holder.deleteButton = view.findViewById(R.id.deleteImage);
                view.setTag(holder);

                // These listeners are set once at inflate time and read the position from the tags
                // each bind sets, so a view reused for another position acts on that position.
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both lists shrink, so later preview indices match the grid.
                        int at = (Integer) view.getTag(R.id.deleteImage);
                        imagePaths.remove(at);
                        photoInfos.remove(at);
                        if (listener != null) {
                            listener.onTabSelected(at);
                        }
                        notifyDataSetChanged();
                    }
                });

                holder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new PhotoPreviewIntent(context)
                                .setPhotoInfos(photoInfos)
                                .setCurrentItem((Integer) view.getTag(R.id.image))
                                .setPlaceholder(R.mipmap.applogo)
                                .start();
                    }
                });
            }
            else
            {
                view = convertView;
                holder  = (ImageItemHolder) convertView.getTag();
            }
            // Rebinding refreshes the position tags, which the click listeners created at inflate
            // time read back.
            holder.deleteButton.setTag(R.id.deleteImage, position);
            holder.image.setTag(R.id.image, position);
            if (imagePaths.get(position)!= null){

                Glide.with(context).load(new File(imagePaths.get(position))).centerCrop().into(holder.image);

            }
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onReset();
        }
    }

    static class AddButtonHolder
    {
        public RelativeLayout layout;
    }
    static class ImageItemHolder {
        public ImageView image;
        public ImageButton deleteButton;
    }
}
