/*
 * Shows the value-added service entries of a MyPlanResponse as a list, or a no-data panel when
 * there are none. It follows the same lifecycle as the subscription fragment: views and the
 * EventBus registration are set up in onCreateView and released in onDestroyView, and each posted
 * MyPlanResponse refreshes the list. Both fragments subscribe to the same event type, so a single
 * post updates both.
 */
package com.talmetec.ui.bill;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talmetec.R;
import com.talmetec.model.json.response.MyPlanResponse;
import com.talmetec.ui.bill.adapter.MyPlanVasDetailAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyPlanServiceFragment extends Fragment {
    @BindView(R.id.rv_service_list)
    RecyclerView recyclerView;
    @BindView(R.id.no_data)
    LinearLayout noDataView;
    private MyPlanVasDetailAdapter adapter;
    private Unbinder mBind;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.layout_common_list, container, false);
        mBind = ButterKnife.bind(this, view);
        adapter = new MyPlanVasDetailAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every row gets a 20 px inset on each side.
                outRect.set(20, 20, 20, 20);
            }
        });
        return view;
    }

    /**
     * Here an empty list counts as no data as well as null; for example, a response with zero
     * entries shows the no-data panel. The adapter receives the response's own list and redraws
     * all rows.
     */
    @Subscribe
    public void onShowPlanData(MyPlanResponse response) {
        if (response.getVasDetails() != null && response.getVasDetails().size() > 0) {
            noDataView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setVasDetails(response.getVasDetails());
            adapter.notifyDataSetChanged();
        } else{
            noDataView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Undoes onCreateView: the bound views are cleared first, then the fragment stops receiving
     * events.
     */
    @Override
    public void onDestroyView() {
        mBind.unbind();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
