/*
 * Pager adapter that builds one zoomable preview page per PrePhotoInfo, loading images with Glide.
 * Each page shows an uncached small image under a loading spinner while the full image loads into
 * a PhotoView with full disk caching; when that load succeeds or fails, the spinner and small
 * image are hidden. Taps on the photo go to the optional PhotoTapListener. getItemPosition always
 * returns POSITION_NONE, so notifyDataSetChanged makes the pager drop and recreate every page.
 */
package com.ralnetix.ygapp.previewphoto;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.ralnetix.ygapp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片预览适配器（使用Glide加载图片）
 */
public class PhotoPagerAdapter extends PagerAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<PrePhotoInfo> photoInfos = new ArrayList<>();
	private int placeholderRes = R.mipmap.applogo;
	private boolean initialized = false;
	public PhotoTapListener photoTapListener;

	/**
	 * Keeps the caller's list itself, not a copy, so getCount follows later changes to it;
	 * placeholderResId is the image shown when a load fails.
	 */
	public PhotoPagerAdapter(Context context, List<PrePhotoInfo> photoInfos, int placeholderResId) {
		this.context = context;
		this.photoInfos = photoInfos;
		this.placeholderRes = placeholderResId;
		inflater = LayoutInflater.from(context);

	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The object passed in is the view that instantiateItem returned.
		View view = (View) object;
		container.removeView(view);
	}

	@Override
	public int getCount() {
		return photoInfos.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	public interface PhotoTapListener {
		void onPhotoTap(View view, float x, float y);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = inflater.inflate(R.layout.item_preview, container, false);
		PhotoView image = (PhotoView) view.findViewById(R.id.iv_pager);
		final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.loading);
		final ImageView smallImg = (ImageView) view.findViewById(R.id.small_img);

		PrePhotoInfo photoInfo = photoInfos.get(position);
		//判断加载本地还是网络，选择加载器
		if (!TextUtils.isEmpty(photoInfo.getPath())) {
			smallImg.setVisibility(View.VISIBLE);
			DrawableTypeRequest<File> fileRequest = Glide.with(context).load(new File(photoInfo.getPath()));
			fileRequest.diskCacheStrategy(DiskCacheStrategy.NONE).fitCenter().error(placeholderRes).into
					(smallImg);
		} else if (!TextUtils.isEmpty(photoInfo.getUrl())) {
			smallImg.setVisibility(View.VISIBLE);
			DrawableTypeRequest<String> urlRequest = Glide.with(context).load(photoInfo.getUrl());
			urlRequest.diskCacheStrategy(DiskCacheStrategy.NONE).fitCenter().error(placeholderRes).into
					(smallImg);
		} else {
			smallImg.setVisibility(View.GONE);
		}
		//使用显示原始图选择加载器，能用缓存
		Glide.with(context).load(TextUtils.isEmpty(photoInfo.getPath()) ? photoInfo.getUrl() : photoInfo.getPath())
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.error(placeholderRes)
				.into(new GlideDrawableImageViewTarget(image) {
					// The spinner appears when the full load starts and is hidden on success and
					// on failure, so it only covers the wait.
					@Override
					public void onLoadStarted(Drawable placeholder) {
						super.onLoadStarted(placeholder);
						if (progressBar != null)
							progressBar.setVisibility(View.VISIBLE);
					}

					@Override
					public void onLoadFailed(Exception e, Drawable errorDrawable) {
						super.onLoadFailed(e, errorDrawable);
						// On failure the small image is hidden too, leaving the error placeholder
						// on the PhotoView.
						if (smallImg != null) {
							smallImg.setVisibility(View.GONE);
						}
						if (progressBar != null)
							progressBar.setVisibility(View.GONE);
					}

					@Override
					public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
						super.onResourceReady(resource, animation);
						if (progressBar != null)
							progressBar.setVisibility(View.GONE);
						if (smallImg != null)
							smallImg.setVisibility(View.GONE);
					}


				});

		//设置点击回调
		image.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
			@Override
			public void onPhotoTap(View view, float x, float y) {
				// The listener is read at tap time, so one set after the page was built still
				// receives taps.
				if (photoTapListener != null) {
					photoTapListener.onPhotoTap(view, x, y);
				}
			}

			public void onOutsidePhotoTap() {
			}
		});
		// The inflated view is both added to the container and returned as the page key, which
		// isViewFromObject and destroyItem rely on.
		container.addView(view);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * Same effect as assigning the public photoTapListener field directly.
	 */
	public void setPhotoViewClickListener(PhotoTapListener listener) {
		photoTapListener = listener;
	}
}
