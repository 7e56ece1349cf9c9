/*
 * Shows a report's conversation as detail rows, optionally followed by one input row where the
 * user types a reply, attaches images and confirms. addDetails appends rows and sets whether the
 * input row exists. getItemCount and getItemViewType both rely on that flag and place the input
 * row at index details.size(). The input row's holder creates an AddImageAdapter and publishes it
 * to the outer imageAdapter field, so updateImages and refreshImages can later push the shared
 * images list into it. A scroll listener added on attach issues a payload-only range refresh when
 * scrolling stops, and the payload overload of onBindViewHolder does not rebind for it.
 */
package com.ralnetix.ygapp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jph.takephoto.model.TImage;
import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.listener.TabListener;
import com.ralnetix.ygapp.config.UrlConfig;
import com.ralnetix.ygapp.enity.ImgsBean;
import com.ralnetix.ygapp.enity.ReportDesBean;
import com.ralnetix.ygapp.ninegridimageview.NineGridAdapter;
import com.ralnetix.ygapp.ninegridimageview.NineGridImageView;
import com.ralnetix.ygapp.previewphoto.PhotoPreviewIntent;
import com.ralnetix.ygapp.previewphoto.PrePhotoInfo;
import com.ralnetix.ygapp.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReportDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Rows in display order. details.get(position) in onBindViewHolder assumes every position
     * below details.size() is a detail row.
     */
    private ArrayList<ReportDesBean.DetailsBean> details = new ArrayList<>();
    /**
     * Each addDetails call replaces this flag rather than merging it, so the latest call decides
     * whether the input row is shown.
     */
    private boolean hasInputFooter;
    private ConfirmClickListener confirmListener;
    /**
     * Holds the adapter of the most recently created input holder. It is null until one exists,
     * which refreshImages checks.
     */
    AddImageAdapter imageAdapter;
    private TabListener imageListener;
    private BaseRecyclerAdapter.OnItemClickListener itemClickListener;
    /**
     * True from any non-idle scroll state until the list settles.
     */
    private boolean scrolling = false;



    public ReportDetailsAdapter(Context context, TabListener tabListener) {
        this.context = context;
        this.imageListener = tabListener;
    }
    /**
     * Shared image list passed to each AddImageAdapter this class creates. updateImages swaps the
     * reference, so holders created later get the new list.
     */
    ArrayList<TImage> images = new ArrayList<>();

    public void clearDetails() {
        // removeAll with the list itself empties it. hasInputFooter keeps its value, so the input
        // row can remain as the only item.
        details.removeAll(details);
        notifyDataSetChanged();
    }

    /**
     * Until the input row's holder is created there is no imageAdapter; the holder shows the
     * images when it is.
     */
    public void updateImages(ArrayList<TImage> newImages) {
        images = newImages;
        refreshImages();
    }

    public void addDetails(ArrayList<ReportDesBean.DetailsBean> details, boolean hasInputFooter) {
        this.hasInputFooter = hasInputFooter;
        // Appends rather than replaces; clearDetails is the way to start over.
        this.details.addAll(details);

        notifyDataSetChanged();
    }
    public void refreshImages(){
        if (imageAdapter != null) {
            imageAdapter.setImages(images);
        }
    }
    public ArrayList<TImage> getImages(){
        // Returns the field itself, not a separate list, so the caller sees the same object the
        // adapter passes to its image grid.
        return images;
    }


    @Override
    public int getItemCount() {
        if (!hasInputFooter) {
            return details.size();
        }
        // One extra slot for the input row, e.g. 3 details give 4 items.
        return details.size() + 1;
    }

    // 0: input footer after the last detail, 1: a detail item
    @Override
    public int getItemViewType(int position) {

        // With 3 details and the footer on, position 3 is the input row. Without the footer no
        // position reaches details.size().
        if (hasInputFooter && position == details.size()) {
            return 0;
        }

        return 1;
    }
    LinearLayoutManager layoutManager = null;
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Other layout managers leave layoutManager null, so the idle handler falls back to
        // notifyDataSetChanged.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }
        // A new listener is added on each attach to a RecyclerView.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//当不滚动时
                    scrolling = false;

                    if (layoutManager != null) {
                        int first = layoutManager.findFirstVisibleItemPosition();
                        int last = layoutManager.findLastVisibleItemPosition();
                        Logger.debug("notifyItemRangeChanged", "onScrollStateChanged: " + first + "====" + last);
                        // At least 5 rows are notified even if fewer are visible, e.g. first 2 and
                        // last 3 give a range of 5 starting at 2, but none past the last row, and
                        // none when no row is visible.
                        if (first >= 0) {
                            // With 4 items, first 1 and last 3: max(3, 5) = 5 and min(5, 4 - 1 =
                            // 3) = 3, so rows 1 to 3 are notified.
                            notifyItemRangeChanged(first, Math.min(Math.max(last - first + 1, 5), getItemCount() - first), "payload");
                        }
                    } else {
                        // Without a linear layout manager the visible range is unknown, so every
                        // row is rebound in full rather than by payload.
                        notifyDataSetChanged();
                    }
                } else {
                    scrolling = true;
                }

                super.onScrollStateChanged(recyclerView, newState);
            }

        });
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            ReportDesBean.DetailsBean bean = details.get(position);
            DetailsViewHolder detailsViewHolder = (DetailsViewHolder) holder;
            // getMemo must be non-null here because equals is called on it. A memo of "1" picks a
            // label by position: row 0 gets the first label and later rows the second. Any other
            // memo shows eename with the reply suffix appended.
            if (bean.getMemo().equals("1")) {
                if (position == 0) {
                    detailsViewHolder.typeText.setText("描述：");
                } else {
                    detailsViewHolder.typeText.setText("补充：");
                }
            } else {
                detailsViewHolder.typeText.setText(bean.getEename() + "回复：");
            }

            detailsViewHolder.timeText.setText(bean.getRqsj());
            detailsViewHolder.contentText.setText(bean.getContent());
            // A new NineGridAdapter is created on each bind. Both overrides build the image URL
            // the same way: serverUrl, then File.separator, then the stored image path.
            NineGridAdapter<ImgsBean> gridAdapter = new NineGridAdapter<ImgsBean>() {
                @Override
                protected void onImageClick(Context context, ImageView imageView, int index, List<ImgsBean> list) {
                    super.onImageClick(context, imageView, index, list);
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(context);
                    ArrayList<PrePhotoInfo> prePhotoInfos = new ArrayList<>();
                    // Every image of the row goes into the preview, and setCurrentItem(index)
                    // opens it at the tapped image.
                    for (ImgsBean imgsBean : list) {
                        PrePhotoInfo ppi = new PrePhotoInfo();
                        String imgUrl = UrlConfig.serverUrl + File.separator + imgsBean.getImage();
                        ppi.setUrl(imgUrl);
                        // url and path both get the remote address.
                        ppi.setPath(imgUrl);
                        prePhotoInfos.add(ppi);
                    }
                    intent.setPhotoInfos(prePhotoInfos).setCurrentItem(index).setErrorImage(R.mipmap.image_failed).start();
                }

                @Override
                protected void displayImage(Context context, ImageView imageView, ImgsBean img) {
                    String imgUrl = UrlConfig.serverUrl + File.separator + img.getImage();
                    Glide.with(context).load(imgUrl).placeholder(R.mipmap.image_failed).fitCenter().into(imageView);
                }
            };
            detailsViewHolder.gridView.setAdapter(gridAdapter);
            detailsViewHolder.gridView.setImagesData(bean.getImgages());


        } else {
            final InputViewHolder inputHolder = (InputViewHolder) holder;
            // Any full rebind of the input row clears the typed text. Payload refreshes skip this
            // because the payload overload does not rebind.
            inputHolder.inputEdit.setText("");
            inputHolder.confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String inputText = inputHolder.inputEdit.getText().toString();
                    // Empty text is ignored. Whitespace-only text has a nonzero length and is
                    // still forwarded.
                    if (inputText.length() == 0) {
                        return;
                    }
                    if (confirmListener != null) {
                        confirmListener.onConfirmClick(inputText);
                    }
                }
            });
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // payload-only refreshes leave the bound content as it is
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // 0 is the input-row type from getItemViewType; every other value gets the detail layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_report_details_input, parent, false);
            return new InputViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_report_details, parent, false);
        return new DetailsViewHolder(view);
    }


    class DetailsViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public NineGridImageView gridView;
        public TextView timeText;
        public TextView typeText;
        public TextView contentText;

        public DetailsViewHolder(View itemView) {
            super(itemView);
            typeText = (TextView) itemView.findViewById(R.id.type);
            timeText = (TextView) itemView.findViewById(R.id.time);
            contentText = (TextView) itemView.findViewById(R.id.content);
            titleText = (TextView) itemView.findViewById(R.id.messageTitle);
            gridView = (NineGridImageView) itemView.findViewById(R.id.report_grid);
        }
    }

    class InputViewHolder extends RecyclerView.ViewHolder {

        public EditText inputEdit;
        public GridView imageGrid;
        public Button confirmButton;
        AddImageAdapter imageAdapter;

        public InputViewHolder(View itemView) {
            super(itemView);
            inputEdit = (EditText) itemView.findViewById(R.id.report_et);
            confirmButton = (Button) itemView.findViewById(R.id.confirmButton);
            imageGrid = (GridView) itemView.findViewById(R.id.report_grid);
            // Uses the outer adapter's context and imageListener, which is why the holder is an
            // inner class.
            imageAdapter = new AddImageAdapter(context, imageListener);
            // Publishing to the outer field lets refreshImages reach this grid. A later input
            // holder replaces it.
            ReportDetailsAdapter.this.imageAdapter = imageAdapter;
            imageGrid.setAdapter(imageAdapter);
            // Shows whatever images were set before this holder existed.
            imageAdapter.setImages(images);

        }
    }

    public void setConfirmClick(ConfirmClickListener listener) {
        this.confirmListener = listener;
    }

    public interface ConfirmClickListener {
        void onConfirmClick(String text);
    }

    public void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
