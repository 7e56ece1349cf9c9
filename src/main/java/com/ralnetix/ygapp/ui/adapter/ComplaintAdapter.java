/*
 * Displays a list of ComplaintBean entries in a RecyclerView using two row layouts: one for
 * complaints without a reply, and one that adds a reply block. getItemViewType returns 5 when a
 * complaint has at least one detail and 1 otherwise. onCreateItemViewHolder inflates the layout
 * and holder that match that type, and onBindItem casts each item and hands it to bindComplaint,
 * which branches on the same type. Every image grid gets its own NineGridAdapter, which builds
 * server image URLs and opens a PhotoPreviewIntent preview on tap. The items list and item click
 * delivery come from BaseRecyclerAdapter.
 */
package com.ralnetix.ygapp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.config.UrlConfig;
import com.ralnetix.ygapp.enity.ComplaintBean;
import com.ralnetix.ygapp.enity.ImgsBean;
import com.ralnetix.ygapp.ninegridimageview.NineGridAdapter;
import com.ralnetix.ygapp.ninegridimageview.NineGridImageView;
import com.ralnetix.ygapp.previewphoto.PhotoPreviewIntent;
import com.ralnetix.ygapp.previewphoto.PrePhotoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ComplaintAdapter extends BaseRecyclerAdapter {
    private Context context;

    public ComplaintAdapter(Context context){
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is the value getItemViewType returned for the position. Only 5 gets the reply
        // layout, so type 1 and any other type from the superclass get the plain complaint layout
        // and holder.
        if (viewType == 5){ //有回复
            View view = View.inflate(parent.getContext(), R.layout.recycler_complaint_replay, null);
            return new ReplayViewHolder(view);
        }else {//无回复
            View view = View.inflate(parent.getContext(), R.layout.recycler_complaint, null);
            return new ComplaintViewHolder(view);
        }
    }

    //按item类型绑定数据，1为无回复，5为有回复
    public void bindComplaint(RecyclerView.ViewHolder viewHolder, final int i, final ComplaintBean complaintBean){
        // The type is recomputed from the position with the same method used when the holder was
        // created, so the cast in each branch matches the holder inflated for this row.
        int type = getItemViewType(i);
        if(type == 1){ //无回复
            ComplaintViewHolder holder = (ComplaintViewHolder) viewHolder;
            holder.content.setText(complaintBean.getContent());
            holder.title.setText(complaintBean.getTetil());
            //Y表示已处理，其他表示未处理
            if (complaintBean.getStatus().equals("Y")) {
                holder.status.setText("已处理");
            } else {
                holder.status.setText("未处理");
            }
            holder.time.setText(complaintBean.getRqsj());

            // A fresh grid adapter is built on every bind. What it shows and previews depends only
            // on the ImgsBean list passed to setImagesData below.
            NineGridAdapter<ImgsBean> adapter = new NineGridAdapter<ImgsBean>() {
                @Override
                protected void displayImage(Context context, ImageView imageView, ImgsBean img) {
                    // Each image path is appended to UrlConfig.serverUrl with File.separator,
                    // which is "/" on Android, so an image "up/1.jpg" loads from serverUrl
                    // followed by "/up/1.jpg".
                    String serverUrl = UrlConfig.serverUrl + File.separator + img.getImage();
                    Glide.with(context)
                            .load(serverUrl)
                            .fitCenter()
                            .placeholder(R.mipmap.image_failed)
                            .into(imageView);
                }

                @Override
                protected void onImageClick(Context context, ImageView imageView, int index, List<ImgsBean> urls) {
                    // The superclass click handling runs first. The preview then receives every
                    // image of the grid, not only the tapped one, and setCurrentItem(index)
                    // selects the tapped one.
                    super.onImageClick(context, imageView, index, urls);
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(context);
                    ArrayList<PrePhotoInfo> photoInfo = new ArrayList<>();
                    for (ImgsBean imgsBean : urls) {
                        PrePhotoInfo info = new PrePhotoInfo();
                        String serverUrl = UrlConfig.serverUrl + File.separator + imgsBean.getImage();
                        info.setUrl(serverUrl);
                        // Both url and path are set to the same remote URL, so no local file path
                        // is given to the preview.
                        info.setPath(serverUrl);
                        photoInfo.add(info);
                    }
                    // The preview's error image is the same image_failed resource this grid uses
                    // as its loading placeholder.
                    intent.setPhotoInfos(photoInfo).setCurrentItem(index).setErrorImage(R.mipmap.image_failed).start();
                }
            };
            holder.gridImages.setAdapter(adapter);
            holder.gridImages.setImagesData(complaintBean.getImgs());
        }else{ //有回复
            // For type 5, getItemViewType has already checked that getDetails is non-null and
            // non-empty, so the get(0) further down always finds an element.
            ReplayViewHolder replyHolder = (ReplayViewHolder) viewHolder;
            replyHolder.content.setText(complaintBean.getContent());
            replyHolder.title.setText(complaintBean.getTetil());
            //Y表示已处理，其他表示未处理
            if (complaintBean.getStatus().equals("Y")) {
                replyHolder.status.setText("已处理");
            } else {
                replyHolder.status.setText("未处理");
            }
            replyHolder.time.setText(complaintBean.getRqsj());

            // Unlike the grid for complaints without a reply, this one sets no placeholder and
            // overrides createImageView to return a plain ImageView for each cell.
            NineGridAdapter<ImgsBean> adapter = new NineGridAdapter<ImgsBean>() {
                @Override
                protected void displayImage(Context context, ImageView imageView, ImgsBean img) {
                    String serverUrl = UrlConfig.serverUrl + File.separator + img.getImage();
                    Glide.with(context)
                            .load(serverUrl)
                            .fitCenter()
                            .into(imageView);
                }

                @Override
                protected void onImageClick(Context context, ImageView imageView, int index, List<ImgsBean> urls) {
                    super.onImageClick(context, imageView, index, urls);
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(context);
                    ArrayList<PrePhotoInfo> photoInfo = new ArrayList<>();
                    for (ImgsBean imgsBean : urls) {
                        PrePhotoInfo info = new PrePhotoInfo();
                        String serverUrl = UrlConfig.serverUrl + File.separator + imgsBean.getImage();
                        info.setUrl(serverUrl);
                        info.setPath(serverUrl);
                        photoInfo.add(info);
                    }
                    intent.setPhotoInfos(photoInfo).setCurrentItem(index).setErrorImage(R.mipmap.image_failed).start();
                }

                @Override
                protected ImageView createImageView(Context context) {
                    return new ImageView(context);
                }
            };
            replyHolder.gridImages.setAdapter(adapter);
            replyHolder.gridImages.setImagesData(complaintBean.getImgs());

            //回复内容
            final ComplaintBean.DetailsBean detailsBean = complaintBean.getDetails().get(0);


            // The reply block takes its content, title, time and images from the detail.
            replyHolder.replyContent.setText(detailsBean.getContent());
            // The reply title is getEename followed by the literal suffix "回复：", so a name "X"
            // shows as "X回复：".
            replyHolder.replyTitle.setText(detailsBean.getEename() + "回复：");
            replyHolder.replyTime.setText(detailsBean.getRqsj());

            // The reply grid loads images without fitCenter or a placeholder, and a tap on it
            // previews only the reply's images.
            NineGridAdapter<ImgsBean> adapter2 = new NineGridAdapter<ImgsBean>() {
                @Override
                protected void displayImage(Context context, ImageView imageView, ImgsBean img) {
                    String serverUrl = UrlConfig.serverUrl + File.separator + img.getImage();
                    Glide.with(context)
                            .load(serverUrl)
                            .into(imageView);
                }

                @Override
                protected void onImageClick(Context context, ImageView imageView, int index, List<ImgsBean> urls) {
                    super.onImageClick(context, imageView, index, urls);
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(context);
                    ArrayList<PrePhotoInfo> photoInfo = new ArrayList<>();
                    for (ImgsBean imgsBean : urls) {
                        PrePhotoInfo info = new PrePhotoInfo();
                        String serverUrl = UrlConfig.serverUrl + File.separator + imgsBean.getImage();
                        info.setUrl(serverUrl);
                        info.setPath(serverUrl);
                        photoInfo.add(info);
                    }
                    intent.setPhotoInfos(photoInfo).setCurrentItem(index).setErrorImage(R.mipmap.image_failed).start();
                }
            };
            replyHolder.replyGridImages.setAdapter(adapter2);
            // Reply images come from getImgages of the first detail only, so any later details are
            // not displayed.
            replyHolder.replyGridImages.setImagesData(detailsBean.getImgages());
        }
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder viewHolder, int i, Object o) {
        // The superclass passes items untyped. Every item must be a ComplaintBean, because
        // getItemViewType casts it as well.
        bindComplaint(viewHolder, i, (ComplaintBean) o);
    }

    //判断是否有回复，1无回复，5有回复
    @Override
    public int getItemViewType(int position) {
        // Only a type of 1 from the superclass is refined, by reading the item at the same
        // position from the inherited items list. Any other type passes through unchanged.
        int type = super.getItemViewType(position);
        if(type == 1){
            ComplaintBean complaintBean = (ComplaintBean) items.get(position);
            // For example, details that are null or empty keep type 1, while one or more details
            // give type 5, which makes bindComplaint read detail 0.
            if (complaintBean.getDetails() != null && complaintBean.getDetails().size() > 0){ //有回复
                type = 5;
            }else{ //无回复
                type = 1;
            }
        }
        return type;
    }

    /**
     * The listener is kept in a separate field too and handed to the superclass, which delivers
     * the item clicks.
     */
    private OnItemClickListener itemClickListener;
    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.itemClickListener = onItemClickListener;
        super.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Holder for the plain layout. Its views are looked up once per inflation, so each bind only
     * sets text and grid adapters.
     */
    class ComplaintViewHolder extends RecyclerView.ViewHolder{
        public TextView time;
        public TextView status;
        public TextView content;
        public TextView title;
        public NineGridImageView gridImages;


        public ComplaintViewHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.time);
            status = (TextView) itemView.findViewById(R.id.stauts);
            content = (TextView) itemView.findViewById(R.id.messageContent);
            title = (TextView) itemView.findViewById(R.id.messageTitle);
            gridImages = itemView.findViewById(R.id.complaintGrid);
        }
    }

    /**
     * Holder for the reply layout: the same four complaint views and grid as ComplaintViewHolder,
     * plus the reply time, title, content and image grid.
     */
    class ReplayViewHolder extends RecyclerView.ViewHolder{
        public TextView time;
        public TextView status;
        public TextView content;
        public TextView title;
        public NineGridImageView gridImages;
        public TextView replyTime;
        public TextView replyTitle;
        public TextView replyContent;
        public NineGridImageView replyGridImages;

        public ReplayViewHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.time);
            status = (TextView) itemView.findViewById(R.id.stauts);
            content = (TextView) itemView.findViewById(R.id.messageContent);
            title = (TextView) itemView.findViewById(R.id.messageTitle);
            gridImages = itemView.findViewById(R.id.complaintGrid);

            replyTime = itemView.findViewById(R.id.messageTimeReplay);
            replyTitle = itemView.findViewById(R.id.messageTitleReplay);
            replyContent = itemView.findViewById(R.id.messageContentReplay);
            replyGridImages = itemView.findViewById(R.id.complaintGridReplay);
        }
    }
}
