/*
 * Stand-in for the Boxing library, which no registry serves: the picker screen that BoxingActivity
 * shows. It lists the device's images (or videos in video mode) from MediaStore with thumbnails
 * from BoxingMediaLoader, lets the user pick up to the config's count, and on "确定" ends through
 * the activity's onBoxingFinish.
 */
package com.bilibili.boxing;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.ImageMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the whole picker itself and queries MediaStore synchronously in onCreateView, which runs
 * on the main thread. In the library this fragment is abstract: a subclass draws the screen and a
 * presenter loads the media in the background.
 */
public class AbsBoxingViewFragment extends Fragment {
    private static final String ARG_SELECTED = "selected";

    private final ArrayList<BaseMedia> selected = new ArrayList<>();
    private Button doneButton;

    /**
     * medias are the files already picked.
     */
    public static AbsBoxingViewFragment newInstance(ArrayList<BaseMedia> medias) {
        AbsBoxingViewFragment fragment = new AbsBoxingViewFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_SELECTED, medias);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = inflater.getContext();
        final BoxingConfig config = ((BoxingActivity) getActivity()).getBoxingConfig();
        if (getArguments() != null && getArguments().getParcelableArrayList(ARG_SELECTED) != null) {
            selected.addAll(getArguments().<BaseMedia>getParcelableArrayList(ARG_SELECTED));
        }
        final int size = context.getResources().getDisplayMetrics().widthPixels / 3;
        final List<String> paths = loadPaths(context, config.isVideoMode());

        doneButton = new Button(context);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BoxingActivity) getActivity()).onBoxingFinish(new Intent(), new ArrayList<>(selected));
            }
        });
        final GridView grid = new GridView(context);
        grid.setNumColumns(3);
        grid.setAdapter(new ArrayAdapter<String>(context, 0, paths) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = (ImageView) convertView;
                if (image == null) {
                    image = new ImageView(context);
                    image.setLayoutParams(new GridView.LayoutParams(size, size));
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    image.setPadding(4, 4, 4, 4);
                }
                String path = getItem(position);
                image.setContentDescription(path);
                image.setBackgroundColor(indexOf(path) >= 0 ? Color.BLUE : Color.TRANSPARENT);
                BoxingMediaLoader.getInstance().displayThumbnail(image, path, size, size);
                return image;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = paths.get(position);
                int index = indexOf(path);
                if (index >= 0) {
                    selected.remove(index);
                } else if (selected.size() < config.getMaxCount()) {
                    // Video picks are wrapped as ImageMedia here too, while the library gives a
                    // VideoMedia for a picked video.
                    selected.add(new ImageMedia(path));
                } else {
                    Toast.makeText(context, "最多只能选择" + config.getMaxCount() + "个", Toast.LENGTH_SHORT).show();
                }
                showCount(config);
                ((ArrayAdapter<?>) grid.getAdapter()).notifyDataSetChanged();
            }
        });
        showCount(config);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(doneButton);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    private int indexOf(String path) {
        for (int i = 0; i < selected.size(); i++) {
            if (path.equals(selected.get(i).getPath())) {
                return i;
            }
        }
        return -1;
    }

    private void showCount(BoxingConfig config) {
        doneButton.setText("确定(" + selected.size() + "/" + config.getMaxCount() + ")");
        doneButton.setEnabled(!selected.isEmpty());
    }

    /**
     * The paths of the device's images, or videos, newest first.
     */
    private static List<String> loadPaths(Context context, boolean video) {
        Uri uri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        List<String> paths = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                null, null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    paths.add(cursor.getString(0));
                }
            } finally {
                cursor.close();
            }
        }
        return paths;
    }
}
