/*
 * Shows ItemBean entries in a three-column grid. onCreateView binds the RecyclerView, creates the
 * adapter and gives the grid a GridLayoutManager plus a spacing decoration. setData then replaces
 * the adapter's contents, so it depends on onCreateView having run.
 */
package com.ralnetix.ygapp.ui.fragment.charts;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.enity.ItemBean;
import com.ralnetix.ygapp.ui.adapter.ItemRecyclerViewAdapter;
import com.ralnetix.ygapp.ui.adapter.decoration.GridSpacingItemDecoration;
import com.ralnetix.ygapp.util.ScreenUtil;

import java.util.List;

public class SjsZHChartsFragment extends Fragment {
    @BindView(R.id.grid_sjs_fragment)
    RecyclerView gridView;
    private ItemRecyclerViewAdapter adapter;
    private String sufixType;

    public void setData(List<ItemBean> data) {
        adapter.clear();
        adapter.addItems(data);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sjs_zh, container, false);
        ButterKnife.bind(this, view);
        adapter = new ItemRecyclerViewAdapter();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        // The grid's item views are recycled into the pool when the RecyclerView detaches from its
        // window, so they can be reused if it attaches again.
        gridLayoutManager.setRecycleChildrenOnDetach(true);
        gridView.setLayoutManager(gridLayoutManager);
        // Spacing is 1sp in pixels, for example 3 px at a scaled density of 3. The decoration's
        // span count of 3 matches the layout manager's.
        int sp = ScreenUtil.spToPx(getContext(), 1.0F);
        gridView.addItemDecoration(new GridSpacingItemDecoration(3, sp, true));
        gridView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * A null argument is ignored, so an earlier non-null value is kept.
     */
    public void setSufixtype(String sufixtype) {
        if (sufixtype != null)
            sufixType = sufixtype;
    }
}
