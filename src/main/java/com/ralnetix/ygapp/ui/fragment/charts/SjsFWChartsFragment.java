/*
 * Shows FwBean rows in a vertical list under a three-column header whose titles depend on the
 * menuId argument. onCreateView reads menuId, sets up the RecyclerView with a white divider,
 * creates the details adapter with that menuId, attaches the header and then fills in its titles.
 * Callers push rows through setData, which replaces the adapter's whole contents. setData needs
 * onCreateView to have created the adapter first.
 */
package com.ralnetix.ygapp.ui.fragment.charts;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.enity.FwBean;
import com.ralnetix.ygapp.ui.adapter.ChartsFwAdapter;
import com.ralnetix.ygapp.ui.adapter.SjsChartsFWDeatilsAdapter;
import com.ralnetix.ygapp.ui.adapter.decoration.DividerItemDecoration;

import java.util.List;

public class SjsFWChartsFragment extends Fragment {
    /**
     * Read from the "menuId" argument. It is handed to the details adapter and picks the header
     * titles.
     */
    String menuId;
    @BindView(R.id.recyclerView_fw)
    RecyclerView recyclerView;
    /**
     * Assigned in setHeader. The title block in onCreateView writes to these, so setHeader must
     * run before it.
     */
    TextView headerOne, headerTwo, headerThree;
    ChartsFwAdapter chartsAdapter;
    SjsChartsFWDeatilsAdapter detailsAdapter;

    /**
     * Inflates with the list as parent but without attaching, so the header gets the list's layout
     * params yet is added only through the adapter's setHeaderView.
     */
    private void setHeader(RecyclerView view) {
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.header_charts_fw_title, view, false);
        headerOne = (TextView) header.findViewById(R.id.one);
        headerTwo = (TextView) header.findViewById(R.id.two);
        headerThree = (TextView) header.findViewById(R.id.three);
        detailsAdapter.setHeaderView(header);
    }

    /**
     * Clears before adding, so each call replaces the shown rows rather than appending.
     */
    public void setData(List<FwBean> data) {
        detailsAdapter.clear();
        detailsAdapter.addItems(data);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sjs_charts_fw, container, false);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (bundle != null)
            menuId = bundle.getString("menuId");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, getResources().getDrawable(R.drawable.list_divider_white)));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        detailsAdapter = new SjsChartsFWDeatilsAdapter(getActivity(), menuId);
        detailsAdapter.setShowEmptyWithHeader(false);
        recyclerView.setAdapter(detailsAdapter);
        setHeader(recyclerView);
        // Header column titles depend on the menu type
        if (menuId.equals("ZLYJ_PHB") || menuId.equals("ZLYJ_MX")) {
            // The ZLYJ menus use columns one and three only: column three is shown explicitly and
            // column two is hidden.
            headerThree.setVisibility(View.VISIBLE);
            headerOne.setText("服务项目");
            headerThree.setText("项目数");
            headerTwo.setVisibility(View.GONE);
        } else if (menuId.equals("MRYGYJ_PHB") || menuId.equals("MRYGYJ_MX")) {
            // The other two menu groups keep all three columns, and only the third title differs.
            // Any other menuId leaves the titles from the header layout unchanged.
            headerOne.setText("服务项目");
            headerTwo.setText("项目数");
            headerThree.setText("手工业绩");
        } else if (menuId.equals("SJSYJ_PHB") || menuId.equals("SJSYJ_MX")) {
            headerOne.setText("服务项目");
            headerTwo.setText("项目数");
            headerThree.setText("积分");
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new ChartsFwAdapter is created each time the fragment starts.
        chartsAdapter = ChartsFwAdapter.create(getActivity());
    }
}
