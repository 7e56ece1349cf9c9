/*
 * Stand-in for the Boxing library's boxing-impl part, which no registry serves: the picker
 * activity. Its subclass sets a layout holding a FrameLayout content_layout, into which it puts
 * the picker fragment that onCreateBoxingView gives; the picker ends through onBoxingFinish.
 */
package com.bilibili.boxing_impl.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.bilibili.boxing.AbsBoxingViewFragment;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.ralnetix.ygapp.R;

import java.util.ArrayList;
import java.util.List;

public class BoxingActivity extends AppCompatActivity {

    /**
     * Adds the picker once the subclass has set its layout in onCreate.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_layout, onCreateBoxingView(new ArrayList<BaseMedia>()))
                    .commit();
        }
    }

    public BoxingConfig getBoxingConfig() {
        return (BoxingConfig) getIntent().getSerializableExtra(Boxing.EXTRA_CONFIG);
    }

    /**
     * The picker fragment, with medias already picked.
     */
    @NonNull
    public AbsBoxingViewFragment onCreateBoxingView(ArrayList<BaseMedia> medias) {
        return AbsBoxingViewFragment.newInstance(medias);
    }

    /**
     * Called with the picked files when the picker is done; returns them as the result.
     */
    public void onBoxingFinish(Intent intent, @Nullable List<BaseMedia> medias) {
        intent.putParcelableArrayListExtra(Boxing.EXTRA_RESULT, new ArrayList<>(medias));
        setResult(RESULT_OK, intent);
        finish();
    }
}
