package com.ralnetix.ygapp.previewphoto;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ralnetix.ygapp.R;

import java.util.List;

/**
 * Full-screen pager over the photos a PhotoPreviewIntent carries, opened on its current item; a
 * tap on a photo closes it.
 */
public class PhotoPreviewActivity extends Activity {

    /**
     * Keys shared with PhotoPreviewIntent; the sender and this screen must use these same
     * constants.
     */
    public static final String EXTRA_PHOTO_INFOS = "photoInfos";
    public static final String EXTRA_CURRENT_ITEM = "currentItem";
    public static final String EXTRA_PLACEHOLDER = "placeholder";
    public static final String EXTRA_ERROR_IMAGE = "errorImage";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the starter put no list; it is handed to the adapter unchanged.
        List<PrePhotoInfo> photoInfos = getIntent().getParcelableArrayListExtra(EXTRA_PHOTO_INFOS);
        // The pager shows one image for loading failures; the error image is asked for by most
        // callers, the placeholder by the others.
        int placeholder = getIntent().getIntExtra(EXTRA_ERROR_IMAGE,
                getIntent().getIntExtra(EXTRA_PLACEHOLDER, R.mipmap.applogo));

        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(this, photoInfos, placeholder);
        adapter.setPhotoViewClickListener(new PhotoPagerAdapter.PhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // Any tap on a photo closes the preview, whichever page is showing.
                finish();
            }
        });
        pager.setAdapter(adapter);
        // Set after the adapter because ViewPager clamps the index to the adapter's count, so an
        // out-of-range value opens the nearest end.
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_CURRENT_ITEM, 0));
        setContentView(pager);
    }
}
